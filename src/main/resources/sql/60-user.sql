-- Players and web shop (user and webmg screens): accounts, money, logs, statistics, web-shop tables.
-- Dates of the seed rows are relative to the day the schema is loaded, so the default date ranges
-- of the statistic screens (today, yesterday, the last 7 days) show rows.

CREATE DATABASE IF NOT EXISTS qpaccounts;
CREATE DATABASE IF NOT EXISTS qpmoney;
CREATE DATABASE IF NOT EXISTS qploggers;
CREATE DATABASE IF NOT EXISTS qpextenddbs;
CREATE DATABASE IF NOT EXISTS qpserverinfo;
CREATE DATABASE IF NOT EXISTS qpunionprofile;
CREATE DATABASE IF NOT EXISTS qpmbanalysis;
CREATE DATABASE IF NOT EXISTS qpactivities;
CREATE DATABASE IF NOT EXISTS db_56yule_main_site;
CREATE DATABASE IF NOT EXISTS db_56yule_pay_site;
CREATE DATABASE IF NOT EXISTS db_56yule_union_site;

-- ============================== accounts (qpaccounts) ==============================

-- Password / InsurePass hold the hex AES cipher of utils.password.PassSecu under the setting
-- password.secuKeys (AES_ENCRYPT below uses that key). UnionID 500 accounts refuse password changes.
-- (accounts, money, room logs, gamekinditem, server_list, paylist and cardserial are made in 05-shared.sql;
-- 40-supers.sql seeds players 1001-1003 too: these rows replace them)
REPLACE INTO qpaccounts.accountslogin
 (UserID, GameID, Account, Password, InsurePass, NickName, `Enable`, UnionID, OldUnionID, MachineSerial, RegGUID, RegPlat) VALUES
 (1001, 600001, 'player01', LOWER(HEX(AES_ENCRYPT('abc123', 'unplat-secu-key1'))), LOWER(HEX(AES_ENCRYPT('888888', 'unplat-secu-key1'))), '玩家一', 1, 1, 0, 'MS-0001', 'GUID-A', 1),
 (1002, 600002, 'player02', LOWER(HEX(AES_ENCRYPT('pass456', 'unplat-secu-key1'))), LOWER(HEX(AES_ENCRYPT('888888', 'unplat-secu-key1'))), '玩家二', 1, 100, 1, 'MS-0002', 'GUID-A', 2),
 (1003, 600003, 'player03', LOWER(HEX(AES_ENCRYPT('abc123', 'unplat-secu-key1'))), LOWER(HEX(AES_ENCRYPT('666666', 'unplat-secu-key1'))), '玩家三', 0, 1, 0, 'MS-0003', 'GUID-B', 3),
 (1004, 600004, 'xichu01', LOWER(HEX(AES_ENCRYPT('abc123', 'unplat-secu-key1'))), LOWER(HEX(AES_ENCRYPT('888888', 'unplat-secu-key1'))), '西楚玩家', 1, 500, 0, 'MS-0004', 'GUID-C', 1);

REPLACE INTO qpaccounts.accountsinfo
 (UserID, FaceID, UnderWrite, Experience, Gender, LastMachineSerial, GameLogonNumber, RegisterIP, LastLoginIP, RegisterDate, LastLoginDate, LastGUID, lastOldUnionID) VALUES
 (1001, 1, '天天开心', 120, 1, 'MS-0001', 35, '58.32.1.10', '113.64.2.20', NOW() - INTERVAL 3 DAY, NOW() - INTERVAL 1 HOUR, 'GUID-A', 0),
 (1002, 2, '', 40, 2, 'MS-0002', 8, '113.64.2.21', '113.64.2.21', NOW() - INTERVAL 1 DAY, NOW() - INTERVAL 2 HOUR, 'GUID-A', 1),
 (1003, 0, '', 5, 1, 'MS-0003', 2, '123.112.3.30', '123.112.3.30', NOW() - INTERVAL 20 DAY, NOW() - INTERVAL 10 DAY, 'GUID-B', 0),
 (1004, 0, '', 0, 1, 'MS-0004', 1, '10.0.0.8', '10.0.0.8', NOW() - INTERVAL 40 DAY, NOW() - INTERVAL 30 DAY, 'GUID-C', 0);

-- total shown by the account list when no filter is set: the number of accounts, always current
DROP TABLE IF EXISTS qpaccounts.accountscount;
DROP VIEW IF EXISTS qpaccounts.accountscount;
CREATE VIEW qpaccounts.accountscount AS SELECT 1 AS id, COUNT(*) AS accountscount FROM qpaccounts.accountslogin;

DROP TABLE IF EXISTS qpaccounts.accountssafe;
CREATE TABLE qpaccounts.accountssafe (
  UserID INT PRIMARY KEY,
  Name VARCHAR(50),
  Card VARCHAR(30),
  Birthday DATETIME,
  HomePhone VARCHAR(30),
  MobilePhone VARCHAR(30),
  Proinces VARCHAR(30),
  City VARCHAR(30),
  Address VARCHAR(200),
  ZIP VARCHAR(10),
  EMAIL VARCHAR(100),
  QQ VARCHAR(20),
  SafeProblemOne VARCHAR(100),
  SafeAnswer VARCHAR(100)
);
INSERT INTO qpaccounts.accountssafe VALUES
 (1001, '张三', '310101199001010011', '1990-01-01', '021-5555555', '13800000001', '上海', '上海', '人民路1号', '200000', 'p1@mail.example', '10001', '母亲的名字', '李四');

DROP TABLE IF EXISTS qpaccounts.accountsright;
CREATE TABLE qpaccounts.accountsright (
  UserID INT PRIMARY KEY,
  UserRight INT NOT NULL DEFAULT 0,
  MasterRight INT NOT NULL DEFAULT 0,
  ServiceRight INT NOT NULL DEFAULT 0,
  MasterOrder TINYINT NOT NULL DEFAULT 0,
  MemberOrder TINYINT NOT NULL DEFAULT 0,
  MemberOverDate DATETIME
);
INSERT INTO qpaccounts.accountsright VALUES
 (1001, 0, 0, 0, 0, 2, NOW() + INTERVAL 30 DAY),
 (1002, 0, 0, 0, 0, 1, NOW() + INTERVAL 7 DAY);

DROP TABLE IF EXISTS qpaccounts.accountsfreeze;
CREATE TABLE qpaccounts.accountsfreeze (
  UserID INT PRIMARY KEY,
  FreezeHour INT NOT NULL DEFAULT 0,
  ReasonID INT NOT NULL DEFAULT 0,
  CollectDate DATETIME,
  Statute TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS qpaccounts.userinfoextend;
CREATE TABLE qpaccounts.userinfoextend (
  UserID INT PRIMARY KEY,
  Mobiles VARCHAR(30),
  MobileBind TINYINT(1) NOT NULL DEFAULT 0,
  MobileBindDate DATETIME,
  bindfrom INT NOT NULL DEFAULT 0
);
INSERT INTO qpaccounts.userinfoextend VALUES (1001, '13800000001', 1, NOW() - INTERVAL 2 DAY, 1);

DROP TABLE IF EXISTS qpaccounts.accountsweixin;
CREATE TABLE qpaccounts.accountsweixin (
  UserID INT PRIMARY KEY,
  GameID INT NOT NULL DEFAULT 0,
  OpenIDs VARCHAR(100),
  `Enable` TINYINT(1) NOT NULL DEFAULT 1,
  CollectDate DATETIME,
  BindPassWord VARCHAR(100),
  Ips VARCHAR(15),
  States TINYINT(1) NOT NULL DEFAULT 0,
  bindfrom INT NOT NULL DEFAULT 0
);
INSERT INTO qpaccounts.accountsweixin VALUES (1002, 600002, 'oWX-player02', 1, NOW() - INTERVAL 1 DAY, '', '113.64.2.21', 1, 2);

DELIMITER //
-- RETURN_VALUE 0 = the account exists, 1 = it does not; IsGuestStatus 1 = a guest account, that is
-- one bound neither to a mobile number nor to WeChat.
DROP PROCEDURE IF EXISTS qpaccounts.MB_GP_CheckAccountLogonStatus //
CREATE PROCEDURE qpaccounts.MB_GP_CheckAccountLogonStatus(IN pUserID INT)
BEGIN
  IF EXISTS (SELECT 1 FROM qpaccounts.accountslogin WHERE UserID = pUserID) THEN
    SELECT 0 AS RETURN_VALUE,
      IF(EXISTS (SELECT 1 FROM qpaccounts.userinfoextend WHERE UserID = pUserID AND MobileBind = 1)
         OR EXISTS (SELECT 1 FROM qpaccounts.accountsweixin WHERE UserID = pUserID AND `Enable` = 1), 0, 1) AS IsGuestStatus;
  ELSE
    SELECT 1 AS RETURN_VALUE, 0 AS IsGuestStatus;
  END IF;
END //

DROP PROCEDURE IF EXISTS qpaccounts.WebSp_UpdateAccountsNickName //
CREATE PROCEDURE qpaccounts.WebSp_UpdateAccountsNickName(IN pUserID INT, IN pNickName VARCHAR(50))
BEGIN
  UPDATE qpaccounts.accountslogin SET NickName = pNickName WHERE UserID = pUserID;
END //
DELIMITER ;

-- ============================== money (qpmoney) ==============================

REPLACE INTO qpmoney.gamescoreinfo
 (UserID, Score, Revenue, InsureScore, WinCount, LostCount, DrawCount, FleeCount, LastLogonIP, LastLogonDate, AllLogonTimes, PlayTimeCount, OnLineTimeCount) VALUES
 (1001, 150000, 1200, 300000, 20, 15, 2, 1, '113.64.2.20', NOW() - INTERVAL 1 HOUR, 35, 36000, 72000),
 (1002, 88000, 300, 5000, 5, 3, 0, 0, '113.64.2.21', NOW() - INTERVAL 2 HOUR, 8, 7200, 9000),
 (1003, 1000, 0, 20000, 1, 1, 0, 0, '123.112.3.30', NOW() - INTERVAL 10 DAY, 2, 600, 900),
 (1004, 0, 0, 0, 0, 0, 0, 0, '10.0.0.8', NOW() - INTERVAL 30 DAY, 1, 0, 60);

-- players now in a game room (the online lists; a locked player gets no coupon refund)
DROP TABLE IF EXISTS qpmoney.gamescorelocker;
CREATE TABLE qpmoney.gamescorelocker (
  UserID INT PRIMARY KEY,
  KindID INT NOT NULL,
  ServerID INT NOT NULL,
  ClientIP VARCHAR(15),
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qpmoney.gamescorelocker VALUES
 (1001, 102, 1001, '113.64.2.20', NOW() - INTERVAL 30 MINUTE),
 (1002, 404, 4001, '113.64.2.21', NOW() - INTERVAL 10 MINUTE);

-- the fishing game's difficulty level of each player (online watch)
DROP TABLE IF EXISTS qpmoney.fishhardlocker;
CREATE TABLE qpmoney.fishhardlocker (
  UserID INT PRIMARY KEY,
  HardLevel INT NOT NULL DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qpmoney.fishhardlocker VALUES (1002, 2, NOW() - INTERVAL 1 DAY);

-- ============================== logs (qploggers) ==============================

DROP TABLE IF EXISTS qploggers.recorduserloginips;
CREATE TABLE qploggers.recorduserloginips (
  UserID INT PRIMARY KEY,
  LastLoginIP VARCHAR(15),
  LastLoginProvID INT NOT NULL DEFAULT 0,
  LastLoginProvince VARCHAR(30),
  CurrLoginIP VARCHAR(15),
  CurrLoginProvID INT NOT NULL DEFAULT 0,
  CurrLoginProvince VARCHAR(30),
  CollectDate DATETIME
);
INSERT INTO qploggers.recorduserloginips VALUES (1001, '58.32.1.10', 1, '上海', '113.64.2.20', 2, '广东', NOW() - INTERVAL 1 HOUR);

DROP TABLE IF EXISTS qploggers.recordupdateaccountsinfolog;
CREATE TABLE qploggers.recordupdateaccountsinfolog (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  UpdateType SMALLINT NOT NULL,
  UserID INT NOT NULL,
  GameID INT,
  Accounts VARCHAR(50),
  UnionID INT,
  OldValues VARCHAR(200),
  NewValues VARCHAR(200),
  CollectDate DATETIME
);

INSERT INTO qploggers.recorduserenter (UserID, InsureScore, Score, KindID, ServerID, ClientIP, CollectDate) VALUES
 (1001, 300000, 140000, 102, 1001, '113.64.2.20', NOW() - INTERVAL 2 DAY),
 (1001, 300000, 150000, 102, 1001, '113.64.2.20', NOW() - INTERVAL 30 MINUTE),
 (1002, 5000, 90000, 404, 4001, '113.64.2.21', NOW() - INTERVAL 10 MINUTE);

INSERT INTO qploggers.recorduserleave (UserID, Score, Revenue, KindID, ServerID, PlayTimeCount, OnLineTimeCount, LeaveTime, ClientIP) VALUES
 (1001, 10000, 200, 102, 1001, 1800, 2000, NOW() - INTERVAL 2 DAY + INTERVAL 40 MINUTE, '113.64.2.20'),
 (1001, -3000, 50, 200, 2001, 600, 700, NOW() - INTERVAL 1 DAY, '113.64.2.20'),
 (1002, 500, 10, 404, 4001, 300, 400, NOW() - INTERVAL 5 HOUR, '113.64.2.21');

-- safe-box transactions; the view adds the names of both sides
DROP TABLE IF EXISTS qploggers.recordinsure;
CREATE TABLE qploggers.recordinsure (
  InsureID BIGINT AUTO_INCREMENT PRIMARY KEY,
  KindID INT NOT NULL DEFAULT 0,
  ServerID INT NOT NULL DEFAULT 0,
  SourceUserID INT NOT NULL,
  TargetUserID INT NOT NULL DEFAULT 0,
  InsureScore BIGINT NOT NULL DEFAULT 0,
  SwapScore BIGINT NOT NULL DEFAULT 0,
  Revenue BIGINT NOT NULL DEFAULT 0,
  TradeType TINYINT NOT NULL,
  ClientIP VARCHAR(15),
  CollectDate DATETIME NOT NULL,
  CollectNote VARCHAR(200),
  CurrentScore BIGINT NOT NULL DEFAULT 0,
  CurrentBankScore BIGINT NOT NULL DEFAULT 0,
  `Enable` TINYINT(1) NOT NULL DEFAULT 1
);
INSERT INTO qploggers.recordinsure
 (KindID, ServerID, SourceUserID, TargetUserID, InsureScore, SwapScore, Revenue, TradeType, ClientIP, CollectDate, CollectNote, CurrentScore, CurrentBankScore) VALUES
 (102, 1001, 1001, 1001, 300000, 50000, 0, 1, '113.64.2.20', NOW() - INTERVAL 3 DAY, '存款', 100000, 350000),
 (102, 1001, 1001, 1001, 350000, 50000, 0, 2, '113.64.2.20', NOW() - INTERVAL 2 DAY, '取款', 150000, 300000),
 (0, 0, 1001, 1002, 300000, 10000, 100, 3, '113.64.2.20', NOW() - INTERVAL 1 DAY, '转账', 150000, 290000);

DROP VIEW IF EXISTS qploggers.viewrecordinsure;
CREATE VIEW qploggers.viewrecordinsure AS
SELECT r.InsureID, r.KindID, r.ServerID,
  r.SourceUserID, s.GameID AS SourceGameID, s.Account AS SourceAccounts, s.NickName AS sourceNickName, s.UnionID AS sourceUnionID,
  r.TargetUserID, t.GameID AS TargetGameID, t.Account AS TargetAccounts, t.NickName AS targetNickName, t.UnionID AS targetUnionID,
  r.InsureScore, r.SwapScore, r.Revenue, r.TradeType, r.ClientIP, r.CollectDate, r.CollectNote, r.CurrentScore, r.CurrentBankScore, r.`Enable`
FROM qploggers.recordinsure r
LEFT JOIN qpaccounts.accountslogin s ON r.SourceUserID = s.UserID
LEFT JOIN qpaccounts.accountslogin t ON r.TargetUserID = t.UserID;

-- ---- the sources of a player's coin income (coin-income log, types 1..16) ----
DROP TABLE IF EXISTS qpextenddbs.mbmaillog;
CREATE TABLE qpextenddbs.mbmaillog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, giftscore BIGINT NOT NULL DEFAULT 0, collectdate DATETIME NOT NULL);
INSERT INTO qpextenddbs.mbmaillog (userid, giftscore, collectdate) VALUES (1001, 2000, NOW() - INTERVAL 2 DAY);

DROP TABLE IF EXISTS qpextenddbs.mbtasklog;
CREATE TABLE qpextenddbs.mbtasklog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, awardmoney BIGINT NOT NULL DEFAULT 0, awardtime DATETIME NOT NULL);
INSERT INTO qpextenddbs.mbtasklog (userid, awardmoney, awardtime) VALUES (1001, 500, NOW() - INTERVAL 1 DAY);

DROP TABLE IF EXISTS qpextenddbs.mbgiftscore;
CREATE TABLE qpextenddbs.mbgiftscore (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, score BIGINT NOT NULL DEFAULT 0, collectdate DATETIME NOT NULL);

DROP TABLE IF EXISTS qpextenddbs.mbloginscore;
CREATE TABLE qpextenddbs.mbloginscore (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, logscore BIGINT NOT NULL DEFAULT 0, signinscore BIGINT NOT NULL DEFAULT 0, collectdate DATETIME NOT NULL);
INSERT INTO qpextenddbs.mbloginscore (userid, logscore, signinscore, collectdate) VALUES (1001, 100, 200, NOW() - INTERVAL 3 HOUR);

DROP TABLE IF EXISTS qpextenddbs.paylist;
CREATE TABLE qpextenddbs.paylist (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, Score BIGINT NOT NULL DEFAULT 0, addtime DATETIME NOT NULL);

DROP TABLE IF EXISTS qploggers.choukaawardslog;
CREATE TABLE qploggers.choukaawardslog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, score BIGINT NOT NULL DEFAULT 0, addtime DATETIME NOT NULL);

DROP TABLE IF EXISTS qploggers.mbgoodsexchangelog;
CREATE TABLE qploggers.mbgoodsexchangelog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, goodsid INT NOT NULL, `status` TINYINT NOT NULL DEFAULT 0, updatetime DATETIME NOT NULL);

DROP TABLE IF EXISTS qploggers.recorddrawlotterylog;
CREATE TABLE qploggers.recorddrawlotterylog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL,
  lotteryname VARCHAR(50) NOT NULL,
  lotterys INT NOT NULL DEFAULT 0,
  collectdate DATETIME NOT NULL,
  ips VARCHAR(15),
  playtimecount INT NOT NULL DEFAULT 0,
  states TINYINT NOT NULL DEFAULT 0
);
INSERT INTO qploggers.recorddrawlotterylog (userid, lotteryname, lotterys, collectdate, ips, playtimecount, states) VALUES
 (1001, '3000游戏金币', 1, NOW() - INTERVAL 5 HOUR, '113.64.2.20', 3600, 1);

DROP TABLE IF EXISTS qploggers.recordwxdrawlotterylog;
CREATE TABLE qploggers.recordwxdrawlotterylog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, Score BIGINT NOT NULL DEFAULT 0, collectdate DATETIME NOT NULL);

DROP TABLE IF EXISTS qploggers.recordtaskscorelog;
CREATE TABLE qploggers.recordtaskscorelog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, Score BIGINT NOT NULL DEFAULT 0, GiftCate TINYINT NOT NULL, CollectDate DATETIME NOT NULL);

DROP TABLE IF EXISTS qploggers.recordcompengetlog;
CREATE TABLE qploggers.recordcompengetlog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, Score BIGINT NOT NULL DEFAULT 0, collectdate DATETIME NOT NULL);

DROP TABLE IF EXISTS qploggers.recordwxsignineverydaylog;
CREATE TABLE qploggers.recordwxsignineverydaylog (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, score BIGINT NOT NULL DEFAULT 0, collectdate DATETIME NOT NULL);

INSERT INTO db_56yule_pay_site.paylist (userid, Score, addtime) VALUES (1001, 60000, NOW() - INTERVAL 4 DAY);

DROP TABLE IF EXISTS db_56yule_union_site.wcuserbet;
CREATE TABLE db_56yule_union_site.wcuserbet (id INT AUTO_INCREMENT PRIMARY KEY, userid INT NOT NULL, score BIGINT NOT NULL DEFAULT 0, awardstime DATETIME, states TINYINT NOT NULL DEFAULT 0);

-- web-shop goods exchanges and coupon orders
DROP TABLE IF EXISTS qploggers.recordgoodsexchange;
CREATE TABLE qploggers.recordgoodsexchange (
  id INT AUTO_INCREMENT PRIMARY KEY,
  goodid INT NOT NULL,
  userid INT NOT NULL,
  costscore BIGINT NOT NULL DEFAULT 0,
  GameID INT,
  unionid INT NOT NULL DEFAULT 0,
  Account VARCHAR(50),
  NickName VARCHAR(50),
  CollectDate DATETIME,
  oldscore BIGINT NOT NULL DEFAULT 0,
  newscore BIGINT NOT NULL DEFAULT 0,
  oldinsurescore BIGINT NOT NULL DEFAULT 0,
  newinsurescore BIGINT NOT NULL DEFAULT 0,
  qq VARCHAR(20),
  truename VARCHAR(50),
  cardserials VARCHAR(100),
  addr VARCHAR(200),
  phone VARCHAR(30),
  states TINYINT NOT NULL DEFAULT 0
);
INSERT INTO qploggers.recordgoodsexchange
 (goodid, userid, costscore, GameID, unionid, Account, NickName, CollectDate, oldscore, newscore, oldinsurescore, newinsurescore, qq, truename, cardserials, addr, phone, states) VALUES
 (1, 1001, 100000, 600001, 1, 'player01', '玩家一', NOW() - INTERVAL 2 DAY, 250000, 150000, 300000, 300000, '10001', '张三', '', '上海人民路1号', '13800000001', 0),
 (2, 1002, 30000, 600002, 100, 'player02', '玩家二', NOW() - INTERVAL 1 DAY, 118000, 88000, 5000, 5000, '10002', '王五', 'CARD-0001', '', '13800000002', 1);

DROP TABLE IF EXISTS qploggers.recordgiftcouponlog;
CREATE TABLE qploggers.recordgiftcouponlog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL,
  nickname VARCHAR(50),
  goodsname VARCHAR(100),
  goodscount INT NOT NULL DEFAULT 1,
  couponnum INT NOT NULL DEFAULT 0,
  score BIGINT NOT NULL DEFAULT 0,
  insurescoreold BIGINT NOT NULL DEFAULT 0,
  insurescorenew BIGINT NOT NULL DEFAULT 0,
  collectdate DATETIME,
  unionid INT NOT NULL DEFAULT 0,
  orderserial VARCHAR(50),
  ips VARCHAR(15),
  machinecodes VARCHAR(64),
  iseffective VARCHAR(2) NOT NULL DEFAULT '1',
  truename VARCHAR(50),
  phone VARCHAR(30),
  sfz VARCHAR(30),
  homeaddr VARCHAR(200),
  qq VARCHAR(20)
);
INSERT INTO qploggers.recordgiftcouponlog
 (userid, nickname, goodsname, goodscount, couponnum, score, insurescoreold, insurescorenew, collectdate, unionid, orderserial, ips, machinecodes, iseffective, truename, phone, sfz, homeaddr, qq) VALUES
 (1003, '玩家三', '话费充值卡50元', 1, 50, 5000, 25000, 20000, NOW() - INTERVAL 1 DAY, 1, 'GC-0001', '123.112.3.30', 'MS-0003', '1', '赵六', '13800000003', '110101199202020022', '北京长安街1号', '10003'),
 (1001, '玩家一', '话费充值卡100元', 1, 100, 10000, 310000, 300000, NOW() - INTERVAL 2 DAY, 1, 'GC-0002', '113.64.2.20', 'MS-0001', '1', '张三', '13800000001', '310101199001010011', '上海人民路1号', '10001');

-- ============================== games (qpserverinfo, qpunionprofile) ==============================

INSERT IGNORE INTO qpserverinfo.gamekinditem (KindID, KindName) VALUES (102, '斗地主'), (200, '麻将'), (404, '捕鱼');

-- the command servers listed on the account page
-- (the login-server stand-in, unless another part has seeded it already)
INSERT INTO qpunionprofile.server_list (Type, WanIP, LanIP, Port, `Disable`)
SELECT 1, '127.0.0.1', '127.0.0.1', 9701, 0 FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM qpunionprofile.server_list WHERE Type = 1 AND WanIP = '127.0.0.1' AND Port = 9701);

-- ============================== statistics (qpmbanalysis) ==============================

-- type 1 = PC, otherwise mobile
DROP TABLE IF EXISTS qpmbanalysis.onlinestatistic;
CREATE TABLE qpmbanalysis.onlinestatistic (
  id INT AUTO_INCREMENT PRIMARY KEY,
  kindid INT NOT NULL,
  createtime DATETIME NOT NULL,
  onlineuser INT NOT NULL DEFAULT 0,
  type INT NOT NULL DEFAULT 2
);
INSERT INTO qpmbanalysis.onlinestatistic (kindid, createtime, onlineuser, type) VALUES
 (102, CURDATE() - INTERVAL 1 DAY + INTERVAL 10 HOUR, 120, 2),
 (102, CURDATE() - INTERVAL 1 DAY + INTERVAL 20 HOUR, 260, 2),
 (404, CURDATE() - INTERVAL 1 DAY + INTERVAL 20 HOUR, 80, 2),
 (102, CURDATE() - INTERVAL 1 DAY + INTERVAL 21 HOUR, 45, 1);

DROP TABLE IF EXISTS qpmbanalysis.activeuser;
CREATE TABLE qpmbanalysis.activeuser (
  id INT AUTO_INCREMENT PRIMARY KEY,
  kindid INT NOT NULL,
  collecttime DATE NOT NULL,
  activeuser INT NOT NULL DEFAULT 0,
  unionid INT NOT NULL DEFAULT 0,
  childunionid INT NOT NULL DEFAULT 0,
  type INT NOT NULL DEFAULT 2
);
INSERT INTO qpmbanalysis.activeuser (kindid, collecttime, activeuser, unionid, childunionid, type) VALUES
 (102, CURDATE() - INTERVAL 2 DAY, 310, 1, 0, 2),
 (102, CURDATE() - INTERVAL 1 DAY, 342, 1, 0, 2),
 (404, CURDATE() - INTERVAL 1 DAY, 95, 100, 1, 2),
 (102, CURDATE() - INTERVAL 1 DAY, 60, 1, 0, 1);

DELIMITER //
-- Active users from sdate to edate (both days included); cond is the caller's " and ..." text
-- (it may end with an ORDER BY).
DROP PROCEDURE IF EXISTS qpmbanalysis.activeuser_proc //
CREATE PROCEDURE qpmbanalysis.activeuser_proc(IN sdate VARCHAR(20), IN edate VARCHAR(20), IN cond VARCHAR(1000))
BEGIN
  SET @au_s = sdate, @au_e = edate;
  SET @au_sql = CONCAT('SELECT id, kindid, collecttime, activeuser, unionid, childunionid, type FROM qpmbanalysis.activeuser',
    ' WHERE collecttime >= ? AND collecttime <= ?', IFNULL(cond, ''));
  PREPARE au_stmt FROM @au_sql;
  EXECUTE au_stmt USING @au_s, @au_e;
  DEALLOCATE PREPARE au_stmt;
END //
DELIMITER ;

DROP TABLE IF EXISTS qpmbanalysis.channel_statistic_new;
CREATE TABLE qpmbanalysis.channel_statistic_new (
  id INT AUTO_INCREMENT PRIMARY KEY,
  dayid INT NOT NULL,
  channeldesc VARCHAR(100),
  loginnum INT NOT NULL DEFAULT 0,
  regnum INT NOT NULL DEFAULT 0,
  payusercount INT NOT NULL DEFAULT 0,
  unionid INT NOT NULL DEFAULT 0,
  childunionid INT NOT NULL DEFAULT 0,
  kindid INT NOT NULL DEFAULT 0,
  paycount INT NOT NULL DEFAULT 0,
  paymoney DECIMAL(12,2) NOT NULL DEFAULT 0,
  active2 INT NOT NULL DEFAULT 0, active3 INT NOT NULL DEFAULT 0, active4 INT NOT NULL DEFAULT 0,
  active5 INT NOT NULL DEFAULT 0, active6 INT NOT NULL DEFAULT 0, active7 INT NOT NULL DEFAULT 0,
  active15 INT NOT NULL DEFAULT 0
);
INSERT INTO qpmbanalysis.channel_statistic_new
 (dayid, channeldesc, loginnum, regnum, payusercount, unionid, childunionid, kindid, paycount, paymoney, active2, active3, active4, active5, active6, active7, active15) VALUES
 (DATE_FORMAT(CURDATE() - INTERVAL 3 DAY, '%Y%m%d'), '官方', 400, 200, 20, 1, 0, 102, 30, 1500.00, 100, 80, 70, 60, 50, 45, 20),
 (DATE_FORMAT(CURDATE() - INTERVAL 2 DAY, '%Y%m%d'), '官方', 380, 150, 12, 1, 0, 102, 15, 680.00, 70, 60, 0, 0, 0, 0, 0),
 (DATE_FORMAT(CURDATE() - INTERVAL 2 DAY, '%Y%m%d'), '合作1', 90, 40, 3, 100, 1, 102, 4, 120.00, 15, 10, 0, 0, 0, 0, 0);

-- ============================== web shop (db_56yule_main_site, qpactivities) ==============================

DROP TABLE IF EXISTS db_56yule_main_site.goodscategory;
CREATE TABLE db_56yule_main_site.goodscategory (
  id INT AUTO_INCREMENT PRIMARY KEY,
  goodcatename VARCHAR(50) NOT NULL,
  topcateid INT NOT NULL DEFAULT 0,
  sortid INT NOT NULL DEFAULT 0
);
INSERT INTO db_56yule_main_site.goodscategory (id, goodcatename, topcateid, sortid) VALUES
 (1, '实物商品', 0, 1), (2, '虚拟商品', 0, 2), (3, '数码产品', 1, 1), (4, '话费卡', 2, 1);

DROP TABLE IF EXISTS db_56yule_main_site.goodslist;
CREATE TABLE db_56yule_main_site.goodslist (
  id INT AUTO_INCREMENT PRIMARY KEY,
  goodsname VARCHAR(100) NOT NULL,
  goodintros VARCHAR(500),
  categoryid INT NOT NULL,
  topcategoryid INT NOT NULL DEFAULT 0,
  costmoney INT NOT NULL DEFAULT 0,
  postmethods VARCHAR(50),
  unionid INT NOT NULL DEFAULT 0,
  states INT NOT NULL DEFAULT 0,
  stockquantity INT NOT NULL DEFAULT 0,
  costcount INT NOT NULL DEFAULT 0
);
INSERT INTO db_56yule_main_site.goodslist (id, goodsname, goodintros, categoryid, topcategoryid, costmoney, postmethods, unionid, states, stockquantity, costcount) VALUES
 (1, '蓝牙耳机', '无线蓝牙耳机', 3, 1, 100000, '快递', 1, 1, 20, 3),
 (2, '话费充值卡30元', '全国通用', 4, 2, 30000, '卡密', 1, 1, 100, 12);

DROP TABLE IF EXISTS db_56yule_main_site.newscategory;
CREATE TABLE db_56yule_main_site.newscategory (
  id INT AUTO_INCREMENT PRIMARY KEY,
  catename VARCHAR(50) NOT NULL,
  topid INT NOT NULL DEFAULT 0
);
INSERT INTO db_56yule_main_site.newscategory (id, catename, topid) VALUES (1, '新闻中心', 0), (2, '游戏公告', 1), (3, '活动资讯', 1);

DROP TABLE IF EXISTS db_56yule_main_site.gamecategory;
CREATE TABLE db_56yule_main_site.gamecategory (
  id INT AUTO_INCREMENT PRIMARY KEY,
  categoryname VARCHAR(50) NOT NULL,
  sortid INT NOT NULL DEFAULT 0
);
INSERT INTO db_56yule_main_site.gamecategory (id, categoryname, sortid) VALUES (1, '棋牌游戏', 1), (2, '休闲游戏', 2);

DROP TABLE IF EXISTS db_56yule_main_site.matchlist;
CREATE TABLE db_56yule_main_site.matchlist (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  KindId INT NOT NULL,
  MatchName VARCHAR(100) NOT NULL,
  MatchIntros VARCHAR(500),
  MatchStartDate DATE,
  MatchEndDate DATE,
  States TINYINT NOT NULL DEFAULT 0
);
INSERT INTO db_56yule_main_site.matchlist (Id, KindId, MatchName, MatchIntros, MatchStartDate, MatchEndDate, States) VALUES
 (1, 102, '斗地主周赛', '每周六晚八点开赛', CURDATE() - INTERVAL 1 DAY, CURDATE() + INTERVAL 6 DAY, 2),
 (2, 200, '麻将月赛', '月底决赛', CURDATE() + INTERVAL 3 DAY, CURDATE() + INTERVAL 30 DAY, 1);

-- times are epoch seconds
DROP TABLE IF EXISTS db_56yule_main_site.matchdetail;
CREATE TABLE db_56yule_main_site.matchdetail (
  id INT AUTO_INCREMENT PRIMARY KEY,
  matchid INT NOT NULL,
  title VARCHAR(100),
  intros VARCHAR(500),
  dateint INT NOT NULL DEFAULT 0,
  isactived INT NOT NULL DEFAULT 0,
  needsignup INT NOT NULL DEFAULT 0,
  isended INT NOT NULL DEFAULT 0,
  signuptime INT NOT NULL DEFAULT 0,
  matchTypes VARCHAR(50),
  signupnum INT NOT NULL DEFAULT 0,
  allowaccountnum INT NOT NULL DEFAULT 0,
  starttime INT NOT NULL DEFAULT 0,
  endtime INT NOT NULL DEFAULT 0
);
INSERT INTO db_56yule_main_site.matchdetail (matchid, title, intros, dateint, isactived, needsignup, isended, signuptime, matchTypes, signupnum, allowaccountnum, starttime, endtime) VALUES
 (1, '斗地主周赛第一场', '64人淘汰赛', UNIX_TIMESTAMP(CURDATE()), 1, 1, 0, UNIX_TIMESTAMP(CURDATE() + INTERVAL 19 HOUR), '淘汰赛', 64, 128,
  UNIX_TIMESTAMP(CURDATE() + INTERVAL 20 HOUR), UNIX_TIMESTAMP(CURDATE() + INTERVAL 22 HOUR)),
 (2, '麻将月赛决赛', '前16名晋级', UNIX_TIMESTAMP(CURDATE() + INTERVAL 30 DAY), 0, 1, 0, UNIX_TIMESTAMP(CURDATE() + INTERVAL 29 DAY), '积分赛', 0, 16,
  UNIX_TIMESTAMP(CURDATE() + INTERVAL 30 DAY + INTERVAL 19 HOUR), UNIX_TIMESTAMP(CURDATE() + INTERVAL 30 DAY + INTERVAL 23 HOUR));

DROP TABLE IF EXISTS qpactivities.gametasks;
CREATE TABLE qpactivities.gametasks (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  UnionID INT NOT NULL DEFAULT 0,
  Titles VARCHAR(100) NOT NULL,
  Notes VARCHAR(500),
  KindID INT NOT NULL,
  ServerID INT NOT NULL DEFAULT 0,
  NeedPlayTime INT NOT NULL DEFAULT 0,
  DayLimitTime INT NOT NULL DEFAULT 1,
  TaskScore BIGINT NOT NULL DEFAULT 0,
  `Enable` TINYINT NOT NULL DEFAULT 1
);
INSERT INTO qpactivities.gametasks (Id, UnionID, Titles, Notes, KindID, ServerID, NeedPlayTime, DayLimitTime, TaskScore, `Enable`) VALUES
 (1, 1, '斗地主在线30分钟', '每日在斗地主房间累计游戏30分钟', 102, 1001, 1800, 1, 500, 1),
 (2, 1, '麻将在线1小时', '每日在麻将房间累计游戏1小时', 200, 2001, 3600, 1, 1000, 0);

-- ============================== prepaid cards (db_56yule_pay_site) ==============================

-- channelid 12 = 实体卡, 13 = 新手卡; cardserial.createid is the recordcreatecard id of the batch
DROP TABLE IF EXISTS db_56yule_pay_site.recordcreatecard;
CREATE TABLE db_56yule_pay_site.recordcreatecard (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channelid INT NOT NULL,
  batch VARCHAR(50) NOT NULL,
  unionid INT NOT NULL DEFAULT 0,
  title VARCHAR(100) NOT NULL,
  valuemoney DECIMAL(10,2) NOT NULL DEFAULT 0,
  cardcount INT NOT NULL DEFAULT 0,
  createdate DATETIME NOT NULL
);
INSERT INTO db_56yule_pay_site.recordcreatecard (id, channelid, batch, unionid, title, valuemoney, cardcount, createdate) VALUES
 (1, 12, 'B0001', 1, '首批实体卡', 10.00, 3, NOW() - INTERVAL 5 DAY);

INSERT INTO db_56yule_pay_site.cardserial (channelid, valuemoney, serial, password, isexchange, isactivate, yeahstr, mothstr, daystr, batch, userid, accounts, nickname, usetimes, unionid, machinecodes, createid) VALUES
 (12, 10.00, '2000100001', '4827361950', 1, 1, '', '', '', 'B0001', 1001, 'player01', '玩家一', NOW() - INTERVAL 4 DAY, 1, 'MS-0001', 1),
 (12, 10.00, '2000100002', '7361950482', 0, 1, '', '', '', 'B0001', 0, '', '', NOW() - INTERVAL 5 DAY, 1, '', 1),
 (12, 10.00, '2000100003', '1950482736', 0, 1, '', '', '', 'B0001', 0, '', '', NOW() - INTERVAL 5 DAY, 1, '', 1);

-- ============================== payments of the players above ==============================
-- mb_appitfservice.mbpaylist and the registration tables and routines of the statistic screens
-- (qp_accounts.reg_mobile_accounts, reg_accounts_info, provinces, websp_reg_mobile_statis,
-- websp_reg_mobile_contrast, union_promote.union_game_pay, mb_appitfservice.mbgames) are those of
-- 05-shared.sql and the payment part (30-payment.sql), loaded before this file. Successful payments have tradestatus 1.
INSERT INTO mb_appitfservice.mbpaylist (userid, kindid, unionid, childunionid, regunid, regchildunid, tpaymoney, score, addtime, issandbox, tradestatus) VALUES
 (1002, 404, 100, 1, 100, 1, 6.00, 6000, NOW() - INTERVAL 2 HOUR, 1, 1);
