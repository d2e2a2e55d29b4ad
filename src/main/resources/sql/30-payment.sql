-- Payment part A: recharge-reward activities and their log, in-game mail and its props, the game
-- catalogue, game-hall entries, player feedback, the iOS device black list and payers per device,
-- mobile registrations (list, daily statistics, contrast, per business channel, per phone model)
-- and the per-province analysis. Unqualified mb* tables live in mb_appitfservice (the default
-- schema of gameloggerDBDS). Seed rows are dated relative to today so that each screen's default
-- date range shows something.

CREATE DATABASE IF NOT EXISTS mb_appitfservice;
CREATE DATABASE IF NOT EXISTS union_promote;
CREATE DATABASE IF NOT EXISTS qp_accounts;

-- ---------------------------------------------------------------- games
-- (mbgames, mbactivities, mbactivitieslog, mbmail, mbpaylist, union_system_config, union_game_pay, provinces and
-- reg_accounts_info are made in 05-shared.sql; a kind already seeded by another part is kept)
INSERT IGNORE INTO mb_appitfservice.mbgames (kindid, gameName, gameText, downloadURL, loginServerAddr, version, uVersion, uContent, isHall) VALUES
 (102, 'ddz', '斗地主', 'http://127.0.0.1/download/ddz.apk', '', '1.0.0', '1.0.1', '修复已知问题', '0'),
 (200, 'mj', '麻将', 'http://127.0.0.1/download/mj.apk', '', '1.2.0', '1.2.0', '', '0'),
 (9, 'hall', '游戏大厅', 'http://127.0.0.1/download/hall.apk', '', '2.0.0', '2.0.3', '新增比赛场', '1');

DROP TABLE IF EXISTS mb_appitfservice.mbgameshotupdate;
CREATE TABLE mb_appitfservice.mbgameshotupdate (
  id INT AUTO_INCREMENT PRIMARY KEY,
  gameName VARCHAR(50),
  kindid INT NOT NULL,
  unid VARCHAR(20),
  childunid VARCHAR(20),
  pic VARCHAR(255),
  hotupdateurl VARCHAR(255),
  version VARCHAR(20),
  isShowHall VARCHAR(2),
  directory VARCHAR(100),
  hotupdateitf VARCHAR(255),
  dwurl VARCHAR(255),
  latestversion VARCHAR(20),
  channel VARCHAR(50),
  isHotGame VARCHAR(2),
  haveMatch VARCHAR(2)
);
INSERT INTO mb_appitfservice.mbgameshotupdate (gameName, kindid, unid, childunid, pic, hotupdateurl, version, isShowHall, directory, hotupdateitf, dwurl, latestversion, channel, isHotGame, haveMatch) VALUES
 ('斗地主', 102, '1', '0', '/pic/ddz.png', 'http://127.0.0.1/hot/ddz/', '1.0.1', '1', 'ddz', 'http://127.0.0.1/hot/ddz/check', 'http://127.0.0.1/download/ddz.apk', '1.0.1', 'official', '1', '1'),
 ('麻将', 200, '1', '0', '/pic/mj.png', 'http://127.0.0.1/hot/mj/', '1.2.0', '1', 'mj', 'http://127.0.0.1/hot/mj/check', 'http://127.0.0.1/download/mj.apk', '1.2.0', 'official', '0', '0');

-- ---------------------------------------------------------------- activities
-- paycount / payfee: "<EnumVar.CompareCode code><number>", e.g. "&ge;30"
INSERT INTO mb_appitfservice.mbactivities (title, content, sendscore, kindid, paycount, payfee, type, status, iconid, todo, paytype, sdate, edate, is_official, platid, actid, mailtitle, mailcontent) VALUES
 ('首充送金币', '单笔充值满30元送5000金币', 5000, 102, '&ge;1', '&ge;30', 1, 1, '1', 1, 1, CURDATE() - INTERVAL 10 DAY, CURDATE() + INTERVAL 20 DAY, '1', '', 'A001', '首充奖励', '恭喜获得首充奖励'),
 ('累积充值送金币', '累计充值满100元送20000金币', 20000, 200, '&gt;0', '&ge;100', 1, 0, '2', 1, 2, CURDATE() - INTERVAL 30 DAY, CURDATE() - INTERVAL 1 DAY, '2', '', 'A002', '累积充值奖励', '恭喜获得累积充值奖励');

INSERT INTO mb_appitfservice.mbactivitieslog (userid, activityid, paydate, payfee, score, status, machineserial) VALUES
 (10001, 1, NOW() - INTERVAL 2 DAY, 30, 5000, 3, 'MS-10001'),
 (10002, 1, NOW() - INTERVAL 1 DAY, 50, 5000, 3, 'MS-10002'),
 (10003, 2, NOW() - INTERVAL 3 DAY, 120, 20000, 3, 'MS-10003');

-- ---------------------------------------------------------------- in-game mail
INSERT INTO mb_appitfservice.mbmail (title, content, collectdate, state, type, giftscore, giftvip, giftday, userid, isget, kindid, isnotice, noticeid, getdate, downkindid, machineserial) VALUES
 ('系统维护补偿', '感谢您的耐心等待，送上补偿金币', NOW() - INTERVAL 2 DAY, 1, 1, 2000, 0, 0, 10001, 1, 102, 0, NULL, NOW() - INTERVAL 1 DAY, NULL, NULL),
 ('首充送金币', '恭喜获得首充奖励', NOW() - INTERVAL 1 DAY, 0, 2, 5000, 1, 7, 10002, 0, 102, 0, NULL, NULL, NULL, NULL),
 ('新游戏上线', '麻将已上线，下载即送道具', NOW() - INTERVAL 3 HOUR, 0, 3, 0, 0, 0, 10003, 0, 9, 0, NULL, NULL, 200, 'MS-10003');

DROP TABLE IF EXISTS mb_appitfservice.mbpropmail;
CREATE TABLE mb_appitfservice.mbpropmail (
  id INT AUTO_INCREMENT PRIMARY KEY,
  mailid INT NOT NULL,
  propid INT NOT NULL,
  numb INT NOT NULL DEFAULT 1
);
INSERT INTO mb_appitfservice.mbpropmail (mailid, propid, numb) VALUES (2, 1001, 2), (2, 1002, 1), (3, 2001, 5);

-- ---------------------------------------------------------------- player feedback
DROP TABLE IF EXISTS mb_appitfservice.mbguestbook;
CREATE TABLE mb_appitfservice.mbguestbook (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT,
  linkman VARCHAR(500),
  question VARCHAR(1000),
  ips VARCHAR(50),
  unionid INT,
  childunid INT,
  kindid INT,
  version VARCHAR(20),
  collectdate DATETIME,
  image VARCHAR(255),
  answer VARCHAR(1000),
  status INT DEFAULT 0,
  appraise VARCHAR(50),
  answerdate DATETIME,
  answercs VARCHAR(100),
  mobiletype VARCHAR(100),
  os VARCHAR(50),
  ishall VARCHAR(2) DEFAULT '0'
);
INSERT INTO mb_appitfservice.mbguestbook (userid, linkman, question, ips, unionid, childunid, kindid, version, collectdate, image, answer, status, appraise, answerdate, answercs, mobiletype, os, ishall) VALUES
 (10001, 'QQ 12345', '充值后金币没有到账', '10.0.0.11', 1, 0, 102, '1.0.0', NOW() - INTERVAL 2 DAY, '/upload/feedback/1.png', NULL, 0, NULL, NULL, NULL, 'MI 6', 'android', '0'),
 (10002, '13800000000', '游戏卡顿', '10.0.0.12', 100, 1, 102, '1.0.0', NOW() - INTERVAL 1 DAY, NULL, '已优化，请更新到最新版本', 1, '满意', NOW() - INTERVAL 20 HOUR, 'admin[admin]', 'iPhone8', 'ios', '1'),
 (10001, 'QQ 12345', '比赛场什么时候开放', '10.0.0.11', 1, 0, 200, '1.2.0', NOW() - INTERVAL 3 HOUR, NULL, NULL, 0, NULL, NULL, NULL, 'MI 6', 'android', '1');

-- ---------------------------------------------------------------- iOS devices
DROP TABLE IF EXISTS mb_appitfservice.mbiosblack;
CREATE TABLE mb_appitfservice.mbiosblack (
  id INT AUTO_INCREMENT PRIMARY KEY,
  ios_unique_identifier VARCHAR(100) NOT NULL,
  addtime DATETIME,
  adder VARCHAR(100),
  isblack INT DEFAULT 1
);
INSERT INTO mb_appitfservice.mbiosblack (ios_unique_identifier, addtime, adder, isblack) VALUES
 ('IOS-UDID-0001', NOW() - INTERVAL 5 DAY, 'admin[admin]', 1),
 ('IOS-UDID-0002', NOW() - INTERVAL 1 DAY, 'admin[admin]', 0);

DROP TABLE IF EXISTS mb_appitfservice.mbpaylist_ios_unique_identifier;
CREATE TABLE mb_appitfservice.mbpaylist_ios_unique_identifier (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unique_identifier VARCHAR(100) NOT NULL,
  userid INT NOT NULL,
  orderserial VARCHAR(64),
  tpaymoney DECIMAL(10,2),
  addtime DATETIME
);
INSERT INTO mb_appitfservice.mbpaylist_ios_unique_identifier (unique_identifier, userid, orderserial, tpaymoney, addtime) VALUES
 ('IOS-UDID-0001', 10002, 'IOS-O-1', 6, NOW() - INTERVAL 3 DAY),
 ('IOS-UDID-0001', 10002, 'IOS-O-2', 30, NOW() - INTERVAL 2 DAY),
 ('IOS-UDID-0001', 10004, 'IOS-O-3', 6, NOW() - INTERVAL 1 DAY),
 ('IOS-UDID-0003', 10005, 'IOS-O-4', 68, NOW() - INTERVAL 1 DAY);

-- ---------------------------------------------------------------- mobile payments
-- regunid / regchildunid: the union pair the paying user registered under
INSERT INTO mb_appitfservice.mbpaylist (reqid, userid, tpaymoney, score, channelid, unionid, childunionid, orderserial, tradestatus, addtime, notes, platid, kindid, issandbox, paydevicetype, regunid, regchildunid) VALUES
 ('R1', 10001, 30, 30000, 1, 1, 0, 'MB-O-1', '1', CURDATE() - INTERVAL 2 DAY + INTERVAL 10 HOUR, '', '1', 102, 1, 'android', 1, 0),
 ('R2', 10002, 50, 50000, 1, 100, 1, 'MB-O-2', '1', CURDATE() - INTERVAL 1 DAY + INTERVAL 11 HOUR, '', '1', 102, 1, 'ios', 100, 1),
 ('R3', 10003, 128, 128000, 2, 1, 0, 'MB-O-3', '1', CURDATE() + INTERVAL 1 HOUR, '', '1', 200, 1, 'android', 1, 0),
 ('R4', 10006, 6, 6000, 2, 1, 0, 'MB-O-4', '1', CURDATE() + INTERVAL 2 HOUR, '', '1', 9, 1, 'android', 1, 0);

-- ---------------------------------------------------------------- unions
-- one row per union: unions that another part has seeded already are kept
INSERT INTO union_promote.union_system_config (ID, UNION_ID, UNION_NAME)
SELECT v.ID, v.UNION_ID, v.UNION_NAME FROM (SELECT 'pa-union-0' AS ID, 0 AS UNION_ID, '平台' AS UNION_NAME
 UNION ALL SELECT 'pa-union-1', 1, '官方' UNION ALL SELECT 'pa-union-100', 100, '合作伙伴一') v
WHERE NOT EXISTS (SELECT 1 FROM union_promote.union_system_config c WHERE c.UNION_ID = v.UNION_ID);

-- PC payments
INSERT INTO union_promote.union_game_pay (ORDER_SERIAL, USER_ID, PAY_MONEY, ADD_TIME, UNION_ID, CHILD_UNION_ID, CHANNEL_ID) VALUES
 ('PC-O-1', 20001, 100, CURDATE() - INTERVAL 1 DAY + INTERVAL 9 HOUR, 1, 0, 1),
 ('PC-O-2', 20002, 20, CURDATE() + INTERVAL 3 HOUR, 1, 0, 2);

-- ---------------------------------------------------------------- registrations
-- RegPlat: 1 PC (website), 2 single game, 3 game hall. RegTimerID: yyyyMMdd of RegTimer.
DROP TABLE IF EXISTS qp_accounts.reg_mobile_accounts;
CREATE TABLE qp_accounts.reg_mobile_accounts (
  UserID INT PRIMARY KEY,
  GameID INT,
  Account VARCHAR(50),
  Nickname VARCHAR(50),
  MachineSerial VARCHAR(64),
  ClientGUID VARCHAR(64),
  RegIP VARCHAR(50),
  RegTimer DATETIME,
  RegTimerID VARCHAR(8),
  PlazaVersion VARCHAR(20),
  UnionID INT,
  ChindUnionID INT,
  RegType INT,
  RegClient INT,
  LastIP VARCHAR(50),
  LastMachineSerial VARCHAR(64),
  LastClientGUID VARCHAR(64),
  LastTimer DATETIME,
  GameLogonNumber INT DEFAULT 0,
  PlayTimeCount INT DEFAULT 0,
  Experience INT DEFAULT 0,
  RegKindid INT,
  RegPlat INT,
  RegMobileType VARCHAR(100),
  KEY idx_rma_timer (RegTimer)
);
INSERT INTO qp_accounts.reg_mobile_accounts (UserID, GameID, Account, Nickname, MachineSerial, ClientGUID, RegIP, RegTimer, PlazaVersion, UnionID, ChindUnionID, RegType, RegClient, LastIP, LastMachineSerial, LastClientGUID, LastTimer, GameLogonNumber, PlayTimeCount, Experience, RegKindid, RegPlat, RegMobileType) VALUES
 (10001, 610001, 'player01', '快乐小鱼', 'MS-10001', 'G-10001', '10.0.0.11', CURDATE() - INTERVAL 2 DAY + INTERVAL 9 HOUR, '1.0.0', 1, 0, 1, 2, '10.0.0.11', 'MS-10001', 'G-10001', NOW() - INTERVAL 1 HOUR, 12, 3600, 150, 102, 2, 'MI 6'),
 (10002, 610002, 'player02', 'Tom', 'MS-10002', 'G-10002', '10.0.0.12', CURDATE() - INTERVAL 1 DAY + INTERVAL 10 HOUR, '1.0.0', 100, 1, 1, 3, '10.0.0.12', 'MS-10002', 'G-10002', NOW() - INTERVAL 2 HOUR, 5, 1200, 40, 102, 2, 'iPhone8'),
 (10003, 610003, 'player03', '麻将高手', 'MS-10003', 'G-10003', '10.0.0.13', CURDATE() - INTERVAL 1 DAY + INTERVAL 14 HOUR, '1.2.0', 1, 0, 1, 2, '10.0.0.13', 'MS-10003', 'G-10003', NOW() - INTERVAL 3 HOUR, 30, 9000, 500, 200, 2, 'MI 6'),
 (10004, 610004, 'player04', 'Jerry', 'MS-10004', 'G-10004', '10.0.0.12', CURDATE() + INTERVAL 0 HOUR + INTERVAL 30 MINUTE, '2.0.0', 1, 0, 1, 3, '10.0.0.12', 'MS-10004', 'G-10004', NOW(), 1, 60, 5, 9, 3, 'iPhone8'),
 (10005, 610005, 'player05', '小明', 'MS-10005', 'G-10005', '10.0.0.15', CURDATE() + INTERVAL 1 HOUR, '2.0.0', 100, 1, 1, 2, '10.0.0.15', 'MS-10005', 'G-10005', NOW(), 2, 300, 10, 9, 3, NULL),
 (10006, 610006, 'player06', '小红', 'MS-10005', 'G-10006', '10.0.0.15', CURDATE() + INTERVAL 1 HOUR + INTERVAL 20 MINUTE, '1.0.0', 1, 0, 1, 2, '10.0.0.15', 'MS-10005', 'G-10006', NOW(), 3, 500, 20, 102, 2, 'HUAWEI P20'),
 (20001, 620001, 'pcuser01', 'PC玩家1', 'PC-20001', 'G-20001', '10.0.1.1', CURDATE() - INTERVAL 1 DAY + INTERVAL 8 HOUR, '5.0', 1, 0, 1, 1, '10.0.1.1', 'PC-20001', 'G-20001', NOW(), 4, 800, 30, 0, 1, NULL);
UPDATE qp_accounts.reg_mobile_accounts SET RegTimerID = DATE_FORMAT(RegTimer, '%Y%m%d');

INSERT INTO qp_accounts.provinces (ID, Province) VALUES (1, '北京'), (2, '上海'), (3, '广东'), (4, '浙江'), (5, '江苏');

INSERT INTO qp_accounts.reg_accounts_info (UserID, GameID, Nickname, RegTimer, RegProvinceID, UnionID, ChindUnionID, RegPlat, RegIP, MachineSerial)
 SELECT UserID, GameID, Nickname, RegTimer, 1 + MOD(UserID, 5), UnionID, ChindUnionID, RegPlat, RegIP, MachineSerial FROM qp_accounts.reg_mobile_accounts;

-- ---------------------------------------------------------------- routines
-- The cond arguments are SQL fragments built by MbuserDao (" and RegPlat > 1 and UnionID = '1'" ...):
-- cond on reg_mobile_accounts, mbcond on mb_appitfservice.mbpaylist, pccond on union_promote.union_game_pay.
DELIMITER $$

-- One row per day from sdate to edate (both included): registrations, distinct IPs and machines,
-- and mobile / PC payments (count, amount, paying users).
DROP PROCEDURE IF EXISTS qp_accounts.websp_reg_mobile_statis$$
CREATE PROCEDURE qp_accounts.websp_reg_mobile_statis(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20),
  IN p_cond TEXT, IN p_mbcond TEXT, IN p_pccond TEXT)
BEGIN
  SET @rs_s = CAST(p_sdate AS DATE), @rs_e = CAST(p_edate AS DATE);
  SET @rs_q = CONCAT(
    'WITH RECURSIVE days AS (SELECT CAST(? AS DATE) AS dt UNION ALL SELECT dt + INTERVAL 1 DAY FROM days WHERE dt < ?) ',
    'SELECT DATE_FORMAT(d.dt, ''%Y-%m-%d'') AS DateID, IFNULL(r.regcount, 0) AS regcount, IFNULL(r.ipunique, 0) AS ipunique, ',
    'IFNULL(r.msunique, 0) AS msunique, IFNULL(m.paycount, 0) AS paycountmb, IFNULL(m.paymoney, 0) AS paymoneymb, ',
    'IFNULL(m.payusercount, 0) AS payusercountmb, IFNULL(p.paycount, 0) AS paycountpc, IFNULL(p.paymoney, 0) AS paymoneypc, ',
    'IFNULL(p.payusercount, 0) AS payusercountpc FROM days d ',
    'LEFT JOIN (SELECT DATE(RegTimer) AS dt, COUNT(*) AS regcount, COUNT(DISTINCT RegIP) AS ipunique, COUNT(DISTINCT MachineSerial) AS msunique ',
    'FROM qp_accounts.reg_mobile_accounts WHERE RegTimer >= ? AND RegTimer < ? + INTERVAL 1 DAY', IFNULL(p_cond, ''),
    ' GROUP BY DATE(RegTimer)) r ON r.dt = d.dt ',
    'LEFT JOIN (SELECT DATE(addtime) AS dt, COUNT(*) AS paycount, SUM(tpaymoney) AS paymoney, COUNT(DISTINCT userid) AS payusercount ',
    'FROM mb_appitfservice.mbpaylist WHERE addtime >= ? AND addtime < ? + INTERVAL 1 DAY', IFNULL(p_mbcond, ''),
    ' GROUP BY DATE(addtime)) m ON m.dt = d.dt ',
    'LEFT JOIN (SELECT DATE(ADD_TIME) AS dt, COUNT(*) AS paycount, SUM(PAY_MONEY) AS paymoney, COUNT(DISTINCT USER_ID) AS payusercount ',
    'FROM union_promote.union_game_pay WHERE ADD_TIME >= ? AND ADD_TIME < ? + INTERVAL 1 DAY', IFNULL(p_pccond, ''),
    ' GROUP BY DATE(ADD_TIME)) p ON p.dt = d.dt ORDER BY d.dt');
  PREPARE rs_stmt FROM @rs_q;
  EXECUTE rs_stmt USING @rs_s, @rs_e, @rs_s, @rs_e, @rs_s, @rs_e, @rs_s, @rs_e;
  DEALLOCATE PREPARE rs_stmt;
END$$

-- One row per hour (DateID "00".."23") of one day: registrations and the running total. cond may end
-- with " GROUP BY RegIP" or " GROUP BY MachineSerial", which counts each IP / machine once.
DROP PROCEDURE IF EXISTS qp_accounts.websp_reg_mobile_contrast$$
CREATE PROCEDURE qp_accounts.websp_reg_mobile_contrast(IN p_day VARCHAR(20), IN p_cond TEXT)
BEGIN
  SET @rc_d = CAST(p_day AS DATE);
  SET @rc_q = CONCAT(
    'WITH RECURSIVE hours AS (SELECT 0 AS h UNION ALL SELECT h + 1 FROM hours WHERE h < 23) ',
    'SELECT LPAD(hours.h, 2, ''0'') AS DateID, IFNULL(x.regcount, 0) AS regcount, ',
    'CAST(SUM(IFNULL(x.regcount, 0)) OVER (ORDER BY hours.h) AS SIGNED) AS accumulation_regcount ',
    'FROM hours LEFT JOIN (SELECT HOUR(RegTimer) AS h, COUNT(*) AS regcount FROM (SELECT RegTimer FROM qp_accounts.reg_mobile_accounts ',
    'WHERE RegTimer >= ? AND RegTimer < ? + INTERVAL 1 DAY', IFNULL(p_cond, ''),
    ') r GROUP BY HOUR(RegTimer)) x ON x.h = hours.h ORDER BY hours.h');
  PREPARE rc_stmt FROM @rc_q;
  EXECUTE rc_stmt USING @rc_d, @rc_d;
  DEALLOCATE PREPARE rc_stmt;
END$$

DELIMITER ;
