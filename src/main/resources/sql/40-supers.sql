-- Part supers: pay-site payments and statistics (payment/supers), the union accounts, channels, configs,
-- game pays and settlements (payment/union), the union web sites (unionsite), agents (qpagent), the business
-- channel statistic (channels) and the game list of the cms page. Loaded after 00-core.sql.
-- Seed rows are dated relative to the load time, so that the default date ranges of the pages show them.

CREATE DATABASE IF NOT EXISTS db_56yule_pay_site;
CREATE DATABASE IF NOT EXISTS db_56yule_union_site;
CREATE DATABASE IF NOT EXISTS qpserverinfo;
CREATE DATABASE IF NOT EXISTS union_promote;
CREATE DATABASE IF NOT EXISTS mb_appitfservice;
CREATE DATABASE IF NOT EXISTS qpmoney;
CREATE DATABASE IF NOT EXISTS qpaccounts;
CREATE DATABASE IF NOT EXISTS qp_accounts;
CREATE DATABASE IF NOT EXISTS qploggers;
CREATE DATABASE IF NOT EXISTS qpagent;
CREATE DATABASE IF NOT EXISTS qpunionprofile;

-- ---------------------------------------------------------------------------------------------
-- game accounts (qpaccounts, qpmoney): read through AccountService (game id -> user id, register IP)
-- ---------------------------------------------------------------------------------------------
-- (the tables shared with other parts are made in 05-shared.sql; 60-user.sql seeds players 1001-1003 too, its rows win)
INSERT INTO qpaccounts.accountslogin (UserID, GameID, Account, Password, NickName, UnionID, OldUnionID, MachineSerial, RegPlat) VALUES
 (1001, 600001, 'player01', MD5('p1'), '玩家一', 1, 0, 'MS-1001', 1),
 (1002, 600002, 'player02', MD5('p2'), '玩家二', 100, 1, 'MS-1002', 2),
 (1003, 600003, 'player03', MD5('p3'), '玩家三', 100, 2, 'MS-1003', 2);
INSERT INTO qpaccounts.accountsinfo (UserID, RegisterIP, LastLoginIP, RegisterDate, LastLoginDate) VALUES
 (1001, '58.32.1.10', '58.32.1.10', NOW() - INTERVAL 3 DAY, NOW()),
 (1002, '113.64.2.20', '113.64.2.20', NOW() - INTERVAL 2 DAY, NOW()),
 (1003, '123.112.3.30', '123.112.3.30', NOW() - INTERVAL 1 DAY, NOW());
INSERT INTO qpmoney.gamescoreinfo (UserID, Score, LastLogonIP, LastLogonDate) VALUES
 (1001, 5000, '58.32.1.10', NOW()), (1002, 300, '113.64.2.20', NOW()), (1003, 0, '123.112.3.30', NOW());

-- ---------------------------------------------------------------------------------------------
-- pay site: channels (core table, more rows), requests, successful payments, member order log,
-- cards and the statistic procedures
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO db_56yule_pay_site.channels (id, channelname, partnerid, status, forward, intros, className, isdividend, ischarged) VALUES
 (11, 'QQ钱包', 2, 1, '', 'QQ钱包充值', 'QQWalletChannel', 0, 1),
 (12, '实体卡', 1, 1, '', '实体卡充值', 'CardChannel', 0, 0),
 (13, '新手卡', 1, 1, '', '新手卡', 'NewUserCardChannel', 0, 0);

DROP TABLE IF EXISTS db_56yule_pay_site.payrequest;
CREATE TABLE db_56yule_pay_site.payrequest (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL,
  ordersnumber VARCHAR(64) NOT NULL,
  channelid INT NOT NULL,
  unionid INT DEFAULT 0,
  paymoney DECIMAL(12,2) NOT NULL,
  addtime DATETIME NOT NULL
);

DROP TABLE IF EXISTS db_56yule_pay_site.paymemberorderlog;
CREATE TABLE db_56yule_pay_site.paymemberorderlog (
  PayID INT PRIMARY KEY,
  UserID INT NOT NULL,
  OldVip SMALLINT DEFAULT 0,
  OldOverDate DATETIME,
  NewVip SMALLINT DEFAULT 0,
  NewOverDate DATETIME,
  CollectDate DATETIME
);

INSERT INTO db_56yule_pay_site.payrequest (id, userid, ordersnumber, channelid, unionid, paymoney, addtime) VALUES
 (1, 1001, 'A20240001', 1, 1, 6.00, NOW() - INTERVAL 3 DAY),
 (2, 1002, 'A20240002', 2, 100, 30.00, NOW() - INTERVAL 2 DAY),
 (3, 1002, 'A20240003', 11, 100, 128.00, NOW() - INTERVAL 1 DAY),
 (4, 1003, 'B20240004', 2, 100, 648.00, NOW() - INTERVAL 1 DAY),
 (5, 1001, 'B20240005', 1, 1, 68.00, NOW());
INSERT INTO db_56yule_pay_site.paylist (id, reqid, userid, gameid, accounts, nickname, tpaymoney, score, channelid, unionid, orderserial, tradestatus, addtime) VALUES
 (1, 1, 1001, 600001, 'player01', '玩家一', 6.00, 60000, 1, 1, 'T0001', 'TRADE_SUCCESS', NOW() - INTERVAL 3 DAY),
 (2, 2, 1002, 600002, 'player02', '玩家二', 30.00, 300000, 2, 100, 'T0002', 'SUCCESS', NOW() - INTERVAL 2 DAY),
 (3, 3, 1002, 600002, 'player02', '玩家二', 128.00, 1280000, 11, 100, 'T0003', 'SUCCESS', NOW() - INTERVAL 1 DAY),
 (4, 4, 1003, 600003, 'player03', '玩家三', 648.00, 6480000, 2, 100, 'T0004', 'SUCCESS', NOW() - INTERVAL 1 DAY),
 (5, 5, 1001, 600001, 'player01', '玩家一', 68.00, 680000, 1, 1, 'T0005', 'TRADE_SUCCESS', NOW()),
 (6, NULL, 1003, 600003, 'player03', '玩家三', 50.00, 500000, 12, 100, 'k1000001', 'CARD', NOW() - INTERVAL 1 DAY),
 (7, NULL, 1002, 600002, 'player02', '玩家二', 10.00, 100000, 13, 100, 'N1000001', 'CARD', NOW());
INSERT INTO db_56yule_pay_site.paymemberorderlog (PayID, UserID, OldVip, OldOverDate, NewVip, NewOverDate, CollectDate) VALUES
 (4, 1003, 0, NULL, 2, NOW() + INTERVAL 30 DAY, NOW() - INTERVAL 1 DAY);

-- prepaid cards; customer service draws the new-user cards (channel 13) one by one
-- (createid 0: no batch of recordcreatecard, whose batch 1 is the user part's)
INSERT INTO db_56yule_pay_site.cardserial (channelid, valuemoney, serial, password, expirytimes, yeahstr, mothstr, daystr, batch, createid) VALUES
 (13, 10.00, 'N1000002', '83920174', NOW() + INTERVAL 180 DAY, DATE_FORMAT(NOW(), '%Y'), DATE_FORMAT(NOW(), '%m'), DATE_FORMAT(NOW(), '%d'), 'B001', 0),
 (13, 10.00, 'N1000003', '19283746', NOW() + INTERVAL 180 DAY, DATE_FORMAT(NOW(), '%Y'), DATE_FORMAT(NOW(), '%m'), DATE_FORMAT(NOW(), '%d'), 'B001', 0),
 (13, 10.00, 'N1000004', '56473829', NOW() + INTERVAL 180 DAY, DATE_FORMAT(NOW(), '%Y'), DATE_FORMAT(NOW(), '%m'), DATE_FORMAT(NOW(), '%d'), 'B001', 0),
 (12, 50.00, 'k1000002', '99887766', NOW() + INTERVAL 180 DAY, DATE_FORMAT(NOW(), '%Y'), DATE_FORMAT(NOW(), '%m'), DATE_FORMAT(NOW(), '%d'), 'K001', 0);

DELIMITER //

-- Hands out the oldest unused, unexpired new-user card: marks it activated and returns its row
-- (no row when none is left).
DROP PROCEDURE IF EXISTS db_56yule_pay_site.WebSp_KefuDrawNewUserCard //
CREATE PROCEDURE db_56yule_pay_site.WebSp_KefuDrawNewUserCard()
BEGIN
  DECLARE v_id BIGINT DEFAULT NULL;
  SELECT MIN(id) INTO v_id FROM db_56yule_pay_site.cardserial
   WHERE channelid = 13 AND isexchange = 0 AND isactivate = 0 AND (expirytimes IS NULL OR expirytimes > NOW());
  UPDATE db_56yule_pay_site.cardserial SET isactivate = 1 WHERE id = v_id AND isactivate = 0;
  IF ROW_COUNT() = 0 THEN
    SET v_id = NULL;
  END IF;
  SELECT * FROM db_56yule_pay_site.cardserial WHERE id = v_id;
END //

-- Payments per day (dateid yyyyMMdd) from start to end, both days included. Union 0 and an empty
-- channel list (comma separated ids) mean all.
DROP PROCEDURE IF EXISTS db_56yule_pay_site.WebSp_PayDayCount //
CREATE PROCEDURE db_56yule_pay_site.WebSp_PayDayCount(IN p_end VARCHAR(20), IN p_start VARCHAR(20), IN p_unionid INT, IN p_channelids VARCHAR(1000))
BEGIN
  SELECT CAST(DATE_FORMAT(p.addtime, '%Y%m%d') AS UNSIGNED) AS dateid, COUNT(*) AS count, IFNULL(SUM(p.tpaymoney), 0) AS sumMoney
    FROM db_56yule_pay_site.paylist p
   WHERE p.addtime >= p_start AND p.addtime < DATE_ADD(p_end, INTERVAL 1 DAY)
     AND (p_unionid = 0 OR p.unionid = p_unionid)
     AND (p_channelids = '' OR FIND_IN_SET(p.channelid, REPLACE(p_channelids, ' ', '')) > 0)
   GROUP BY dateid ORDER BY dateid;
END //

-- As WebSp_PayDayCount, counting only the real (charged) channels.
DROP PROCEDURE IF EXISTS db_56yule_pay_site.WebSp_PayDayCountTrue //
CREATE PROCEDURE db_56yule_pay_site.WebSp_PayDayCountTrue(IN p_end VARCHAR(20), IN p_start VARCHAR(20), IN p_unionid INT, IN p_channelids VARCHAR(1000))
BEGIN
  SELECT CAST(DATE_FORMAT(p.addtime, '%Y%m%d') AS UNSIGNED) AS dateid, COUNT(*) AS count, IFNULL(SUM(p.tpaymoney), 0) AS sumMoney
    FROM db_56yule_pay_site.paylist p
    JOIN db_56yule_pay_site.channels c ON c.id = p.channelid AND c.ischarged = 1
   WHERE p.addtime >= p_start AND p.addtime < DATE_ADD(p_end, INTERVAL 1 DAY)
     AND (p_unionid = 0 OR p.unionid = p_unionid)
     AND (p_channelids = '' OR FIND_IN_SET(p.channelid, REPLACE(p_channelids, ' ', '')) > 0)
   GROUP BY dateid ORDER BY dateid;
END //

-- Payments per day in five amount bands: <10, 10-<50, 50-<100, 100-<500, 500 and more.
DROP PROCEDURE IF EXISTS db_56yule_pay_site.WebSp_PayMoneyBlockCount //
CREATE PROCEDURE db_56yule_pay_site.WebSp_PayMoneyBlockCount(IN p_end VARCHAR(20), IN p_start VARCHAR(20), IN p_channelids VARCHAR(1000))
BEGIN
  SELECT CAST(DATE_FORMAT(p.addtime, '%Y%m%d') AS UNSIGNED) AS dayid,
         SUM(p.tpaymoney < 10) AS count1,
         SUM(p.tpaymoney >= 10 AND p.tpaymoney < 50) AS count2,
         SUM(p.tpaymoney >= 50 AND p.tpaymoney < 100) AS count3,
         SUM(p.tpaymoney >= 100 AND p.tpaymoney < 500) AS count4,
         SUM(p.tpaymoney >= 500) AS count5
    FROM db_56yule_pay_site.paylist p
   WHERE p.addtime >= p_start AND p.addtime < DATE_ADD(p_end, INTERVAL 1 DAY)
     AND (p_channelids = '' OR FIND_IN_SET(p.channelid, REPLACE(p_channelids, ' ', '')) > 0)
   GROUP BY dayid ORDER BY dayid;
END //

-- Registrations (accounts by register day; regCond on UnionID / OldUnionID) and payments (pay-site
-- payments; payCond on the payment's unionid and the payer's sub-union childunid) per day from
-- start to end. The two conditions are SQL text made of numbers by UnionStatisticDAO.
DROP PROCEDURE IF EXISTS qpaccounts.GSP_GP_UnionStatistic //
CREATE PROCEDURE qpaccounts.GSP_GP_UnionStatistic(IN p_start VARCHAR(20), IN p_end VARCHAR(20), IN p_paycond VARCHAR(500), IN p_regcond VARCHAR(500))
BEGIN
  SET @us_start = p_start, @us_end = p_end;
  SET @us_sql = CONCAT(
    'WITH RECURSIVE d(day) AS (SELECT CAST(? AS DATE) UNION ALL SELECT day + INTERVAL 1 DAY FROM d WHERE day < CAST(? AS DATE)) ',
    'SELECT DATE_FORMAT(d.day, ''%Y-%m-%d'') AS date, IFNULL(p.total, 0) AS totalPay, IFNULL(r.total, 0) AS totalReg FROM d ',
    'LEFT JOIN (SELECT DATE(addtime) AS day, SUM(tpaymoney) AS total FROM (SELECT x.addtime, x.tpaymoney, x.unionid, ',
    'IFNULL(y.OldUnionID, 0) AS childunid FROM db_56yule_pay_site.paylist x LEFT JOIN qpaccounts.accountslogin y ON y.UserID = x.userid) t ',
    'WHERE 1=1', p_paycond, ' GROUP BY DATE(addtime)) p ON p.day = d.day ',
    'LEFT JOIN (SELECT DATE(b.RegisterDate) AS day, COUNT(*) AS total FROM qpaccounts.accountslogin a ',
    'JOIN qpaccounts.accountsinfo b ON b.UserID = a.UserID WHERE 1=1', p_regcond, ' GROUP BY DATE(b.RegisterDate)) r ON r.day = d.day ',
    'ORDER BY d.day');
  PREPARE us_stmt FROM @us_sql;
  EXECUTE us_stmt USING @us_start, @us_end;
  DEALLOCATE PREPARE us_stmt;
END //

DELIMITER ;

-- payments per hour (dayid yyyyMMdd, hourid 0-23): yesterday complete, today up to 09:00
DROP TABLE IF EXISTS qploggers.recordpayhourcount;
CREATE TABLE qploggers.recordpayhourcount (
  logid INT AUTO_INCREMENT PRIMARY KEY,
  dayid INT NOT NULL,
  hourid INT NOT NULL,
  paycount INT NOT NULL DEFAULT 0,
  paysum DECIMAL(12,2) NOT NULL DEFAULT 0,
  collectdate DATETIME
);
INSERT INTO qploggers.recordpayhourcount (dayid, hourid, paycount, paysum, collectdate)
WITH RECURSIVE h(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM h WHERE n < 23)
SELECT DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d'), n, n % 5, (n % 5) * 30, NOW() FROM h;
INSERT INTO qploggers.recordpayhourcount (dayid, hourid, paycount, paysum, collectdate)
WITH RECURSIVE h(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM h WHERE n < 9)
SELECT DATE_FORMAT(CURDATE(), '%Y%m%d'), n, n % 3 + 1, (n % 3 + 1) * 25, NOW() FROM h;

-- ---------------------------------------------------------------------------------------------
-- union web sites: bank settings, root users (unionwebconfig is a core table), client URL configs
-- and the game command servers
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO db_56yule_union_site.unionwebconfig (id, unionname, domain, sitetitle, themefolder, states, reghourlimit, regcountlimit, initscore) VALUES
 (100, '合作联盟', 'www.partner.example', '合作游戏', 'blue', 1, 10, 100, 1000);

DROP TABLE IF EXISTS db_56yule_union_site.unionbankpay;
CREATE TABLE db_56yule_union_site.unionbankpay (
  unionid INT PRIMARY KEY,
  totalmoney DOUBLE DEFAULT 0,
  paymoney DOUBLE DEFAULT 0,
  bankname VARCHAR(100),
  bankaccount VARCHAR(100),
  bankcardid VARCHAR(50)
);
INSERT INTO db_56yule_union_site.unionbankpay (unionid, totalmoney, paymoney, bankname, bankaccount, bankcardid) VALUES
 (100, 5000, 1200, '招商银行', '合作联盟有限公司', '6225880000000001');

DROP TABLE IF EXISTS db_56yule_union_site.unionrootusers;
CREATE TABLE db_56yule_union_site.unionrootusers (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unionid INT NOT NULL,
  rootname VARCHAR(50) NOT NULL,
  rootpass VARCHAR(64),
  states TINYINT(1) DEFAULT 1
);
INSERT INTO db_56yule_union_site.unionrootusers (unionid, rootname, rootpass, states) VALUES
 (1, 'siteadmin', MD5('site123'), 1), (100, 'partneradmin', MD5('partner123'), 1);

INSERT IGNORE INTO qpserverinfo.unionconfig (UnionID, AppName, HomePage, PlazaTopAdUrl, DownUrl, GameInfoUrl, RoomAdUrl,
 GameAdUrl, ShopUrl, PayUrl, MatchUrl, UserCenterUrl) VALUES
 (1, '官方大厅', 'http://www.union.example/', 'http://www.union.example/ad/top', 'http://www.union.example/down',
  'http://www.union.example/game', 'http://www.union.example/ad/room', 'http://www.union.example/ad/game',
  'http://www.union.example/shop', 'http://www.union.example/pay', 'http://www.union.example/match', 'http://www.union.example/user');

-- the login-server stand-in's address (loginserver.port of app.properties)
INSERT INTO qpunionprofile.server_list (Type, WanIP, LanIP, Port, `Disable`) VALUES
 (1, '127.0.0.1', '127.0.0.1', 9701, 0), (2, '127.0.0.1', '127.0.0.1', 9701, 0);

-- ---------------------------------------------------------------------------------------------
-- union_promote: union accounts (core table), configs, pay channels, game pays, settlements,
-- kinds and the recharge procedures
-- ---------------------------------------------------------------------------------------------
-- Every reader takes UNION_NAME from union_system_config (joined); a column of the same name here
-- would come first in the row and hide it.
ALTER TABLE union_promote.union_system_account DROP COLUMN IF EXISTS UNION_NAME;
-- Account passwords are single MD5 (SystemAccountController.save, confirmpwd).
UPDATE union_promote.union_system_account SET PASSWORD = MD5('123456') WHERE PK_ID = 'b8dd16ee-75c3-42c4-ae1c-983f424f1382';
-- children of union 100 (charged by recharge): 2 approved, 3 pending; union 200 charged by registration
-- (CUT_TYPE 1 = recharge, 2 = registration; ACCOUNT_TYPE 2 = union, 3 = its child)
DELETE FROM union_promote.union_system_account WHERE PK_ID IN ('5f0c1a2e-0000-4000-8000-000000000100',
 '5f0c1a2e-0000-4000-8000-000000000101', '5f0c1a2e-0000-4000-8000-000000000102', '5f0c1a2e-0000-4000-8000-000000000200');
INSERT INTO union_promote.union_system_account
 (PK_ID, USERNAME, PASSWORD, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, APPROVAL_STATUS, CHILD_UNION_NAME, CLIENT_URL, CUT, FK_ID,
  CUT_TYPE, IS_REGIST_PARTNER, CREATE_BY, CREATE_DATE) VALUES
 ('5f0c1a2e-0000-4000-8000-000000000101', 'partner100c2', MD5('123456'), 3, 100, 2, 1, '合作渠道二', 'http://downloads.example/app/2_partner.apk',
  '40', NULL, '1', '0', 'partner100', NOW() - INTERVAL 10 DAY),
 ('5f0c1a2e-0000-4000-8000-000000000102', 'partner100c3', MD5('123456'), 3, 100, 3, 0, '合作渠道三', '',
  '40', NULL, '1', '0', 'partner100', NOW() - INTERVAL 5 DAY),
 ('5f0c1a2e-0000-4000-8000-000000000200', 'reg200', MD5('123456'), 2, 200, 1, 1, '注册联盟', 'http://downloads.example/app/reg.apk',
  '30', NULL, '2', '0', 'super', NOW() - INTERVAL 15 DAY);

-- the union account itself, unless union 100 has one already (one ACCOUNT_TYPE 2 account per union:
-- GamePayDao reads its CUT with queryForLong)
INSERT INTO union_promote.union_system_account
 (PK_ID, USERNAME, PASSWORD, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, APPROVAL_STATUS, CHILD_UNION_NAME, CLIENT_URL, CUT, FK_ID,
  CUT_TYPE, IS_REGIST_PARTNER, CREATE_BY, CREATE_DATE)
SELECT '5f0c1a2e-0000-4000-8000-000000000100', 'partner100', MD5('123456'), 2, 100, 1, 1, '合作联盟', 'http://downloads.example/app/partner.apk',
  '50', NULL, '1', '0', 'super', NOW() - INTERVAL 20 DAY FROM DUAL
 WHERE NOT EXISTS (SELECT 1 FROM union_promote.union_system_account WHERE (ACCOUNT_TYPE = 2 AND UNION_ID = 100) OR USERNAME = 'partner100');

-- one row per union: unions that another part has seeded already are kept
INSERT INTO union_promote.union_system_config (ID, UNION_ID, UNION_NAME, SECRET_KEY)
SELECT v.ID, v.UNION_ID, v.UNION_NAME, v.SECRET_KEY FROM (
 SELECT '0b6f3c52-0000-4000-8000-000000000001' AS ID, 1 AS UNION_ID, '官方' AS UNION_NAME, 'k-official-01' AS SECRET_KEY
 UNION ALL SELECT '0b6f3c52-0000-4000-8000-000000000100', 100, '合作联盟', 'k-partner-100'
 UNION ALL SELECT '0b6f3c52-0000-4000-8000-000000000200', 200, '注册联盟', NULL) v
WHERE NOT EXISTS (SELECT 1 FROM union_promote.union_system_config c WHERE c.UNION_ID = v.UNION_ID);

-- every union offered by the pages has its ACCOUNT_TYPE 2 account with a CUT (GamePayDao reads it)
INSERT INTO union_promote.union_system_account
 (PK_ID, USERNAME, PASSWORD, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, APPROVAL_STATUS, CHILD_UNION_NAME, CLIENT_URL, CUT, FK_ID,
  CUT_TYPE, IS_REGIST_PARTNER, CREATE_BY, CREATE_DATE)
SELECT UUID(), CONCAT('union', c.UNION_ID), MD5('123456'), 2, c.UNION_ID, 1, 1, c.UNION_NAME, '', '50', NULL, '1', '0', 'super', NOW()
  FROM union_promote.union_system_config c
 WHERE NOT EXISTS (SELECT 1 FROM union_promote.union_system_account a WHERE a.ACCOUNT_TYPE = 2 AND a.UNION_ID = c.UNION_ID);

-- columns in this order: the INSERT of ChannelDao names none
DROP TABLE IF EXISTS union_promote.union_channel;
CREATE TABLE union_promote.union_channel (
  ID INT PRIMARY KEY,
  CHANNEL_NAME VARCHAR(50) NOT NULL,
  CHANNEL_PROVIDER VARCHAR(100),
  CHANNEL_PERCENT DECIMAL(5,2)
);
INSERT INTO union_promote.union_channel VALUES
 (1, '支付宝', '支付宝', 1.20), (2, '微信', '财付通', 1.00), (11, 'QQ钱包', '财付通', 1.50), (12, '实体卡', '自有', 0.00),
 (13, '新手卡', '自有', 0.00);

INSERT INTO union_promote.union_game_pay (USER_ID, UNION_ID, CHILD_UNION_ID, PAY_MONEY, CHANNEL_ID, ORDER_SERIAL, ADD_TIME) VALUES
 (1002, 100, 1, 100.00, 1, 'ALI0001', NOW() - INTERVAL 3 DAY),
 (1003, 100, 2, 200.00, 2, 'WX0001', NOW() - INTERVAL 2 DAY),
 (1001, 1, 0, 30.00, 2, 'WX0002', NOW() - INTERVAL 1 DAY),
 (1002, 100, 1, 50.00, 12, 'k2000001', NOW() - INTERVAL 2 DAY),
 (1003, 100, 2, 100.00, 12, 'E2000002', NOW() - INTERVAL 1 DAY),
 (1003, 100, 2, 10.00, 13, 'N2000003', NOW());

DROP TABLE IF EXISTS union_promote.union_invoicing;
CREATE TABLE union_promote.union_invoicing (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  SDate DATE,
  EDate DATE,
  DateID DATETIME,
  UnionID INT,
  ChildUnionID INT,
  ShouldPay DECIMAL(12,2),
  RealPay DECIMAL(12,2),
  HasPay TINYINT(1) DEFAULT 0
);
INSERT INTO union_promote.union_invoicing (SDate, EDate, DateID, UnionID, ChildUnionID, ShouldPay, RealPay, HasPay) VALUES
 (CURDATE() - INTERVAL 30 DAY, CURDATE() - INTERVAL 1 DAY, NOW() - INTERVAL 1 DAY, 100, 1, 150.00, 150.00, 0);

DROP TABLE IF EXISTS union_promote.gamekinditem;
CREATE TABLE union_promote.gamekinditem (
  KindID INT PRIMARY KEY,
  KindName VARCHAR(50),
  IsDefault TINYINT(1) DEFAULT 0
);
INSERT INTO union_promote.gamekinditem VALUES (102, '斗地主', 1), (200, '麻将', 0);

-- registration partner data of the union accounts (unqualified in PartnerInfoDao: default schema)
DROP TABLE IF EXISTS mb_appitfservice.union_system_partner_info;
CREATE TABLE mb_appitfservice.union_system_partner_info (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  ContactName VARCHAR(50),
  SiteName VARCHAR(100),
  SiteDomain VARCHAR(100),
  UnionName VARCHAR(100),
  SecondaryDomain VARCHAR(100),
  Icon VARCHAR(200),
  SelectedGame VARCHAR(200),
  Publicity VARCHAR(500),
  Cooperation VARCHAR(500),
  QQ VARCHAR(20),
  Prov VARCHAR(50),
  City VARCHAR(50),
  Dist VARCHAR(50),
  HomeGame VARCHAR(100),
  GameType VARCHAR(50),
  IsExist VARCHAR(10),
  GameSite VARCHAR(200),
  AccountID VARCHAR(36)
);

DELIMITER //

-- Union game pays per day from start to end (both included); cond is SQL text on UnionID and
-- ChindUnionID, made of numbers by GamePayDao.
DROP PROCEDURE IF EXISTS union_promote.websp_pay_sum_statis //
CREATE PROCEDURE union_promote.websp_pay_sum_statis(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20), IN p_cond VARCHAR(500))
BEGIN
  SET @ps_start = p_sdate, @ps_end = p_edate;
  SET @ps_sql = CONCAT('SELECT DATE_FORMAT(ADD_TIME, ''%Y-%m-%d'') AS DateID, COUNT(*) AS paycount, SUM(PAY_MONEY) AS paysum ',
    'FROM (SELECT ADD_TIME, PAY_MONEY, UNION_ID AS UnionID, CHILD_UNION_ID AS ChindUnionID FROM union_promote.union_game_pay) t ',
    'WHERE ADD_TIME >= ? AND ADD_TIME < DATE_ADD(?, INTERVAL 1 DAY)', p_cond, ' GROUP BY DateID ORDER BY DateID');
  PREPARE ps_stmt FROM @ps_sql;
  EXECUTE ps_stmt USING @ps_start, @ps_end;
  DEALLOCATE PREPARE ps_stmt;
END //

-- Payers (distinct users) per day, same rules.
DROP PROCEDURE IF EXISTS union_promote.websp_pay_user_statis //
CREATE PROCEDURE union_promote.websp_pay_user_statis(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20), IN p_cond VARCHAR(500))
BEGIN
  SET @pu_start = p_sdate, @pu_end = p_edate;
  SET @pu_sql = CONCAT('SELECT DATE_FORMAT(ADD_TIME, ''%Y-%m-%d'') AS DateID, COUNT(DISTINCT USER_ID) AS usercount ',
    'FROM (SELECT ADD_TIME, USER_ID, UNION_ID AS UnionID, CHILD_UNION_ID AS ChindUnionID FROM union_promote.union_game_pay) t ',
    'WHERE ADD_TIME >= ? AND ADD_TIME < DATE_ADD(?, INTERVAL 1 DAY)', p_cond, ' GROUP BY DateID ORDER BY DateID');
  PREPARE pu_stmt FROM @pu_sql;
  EXECUTE pu_stmt USING @pu_start, @pu_end;
  DEALLOCATE PREPARE pu_stmt;
END //

DELIMITER ;

-- ---------------------------------------------------------------------------------------------
-- registrations and mobile payments per business channel (ChannelsController)
-- ---------------------------------------------------------------------------------------------
INSERT INTO qp_accounts.reg_accounts_info (UserID, GameID, Account, Nickname, MachineSerial, RegIP, RegTimer, RegTimerID, UnionID, ChindUnionID, RegPlat, RegProvinceID)
SELECT a.UserID, a.GameID, a.Account, a.NickName, a.MachineSerial, b.RegisterIP, b.RegisterDate, DATE_FORMAT(b.RegisterDate, '%Y%m%d'),
       a.UnionID, a.OldUnionID, a.RegPlat, a.UserID - 1000
  FROM qpaccounts.accountslogin a JOIN qpaccounts.accountsinfo b ON b.UserID = a.UserID
 WHERE a.UserID BETWEEN 1001 AND 1003;
INSERT INTO qp_accounts.reg_accounts_info (UserID, GameID, Account, Nickname, MachineSerial, RegIP, RegTimer, RegTimerID, UnionID, ChindUnionID, RegPlat, RegProvinceID) VALUES
 (1004, 600004, 'player04', '玩家四', 'MS-1003', '113.64.9.9', NOW() - INTERVAL 1 DAY, DATE_FORMAT(NOW() - INTERVAL 1 DAY, '%Y%m%d'), 100, 1, 2, 4);

INSERT INTO mb_appitfservice.mbpaylist (userid, kindid, channelid, unionid, childunionid, regunid, regchildunid, tpaymoney, addtime) VALUES
 (1002, 102, 1, 100, 1, 100, 1, 6.00, NOW() - INTERVAL 2 DAY),
 (1002, 102, 1, 100, 1, 100, 1, 30.00, NOW() - INTERVAL 1 DAY),
 (1004, 102, 2, 100, 1, 100, 1, 12.00, NOW() - INTERVAL 1 DAY),
 (1001, 200, 2, 1, 0, 1, 0, 68.00, NOW());

DELIMITER //

-- Per day from sdate to edate (both included): registrations with distinct IPs and machines
-- (conditions: " WHERE 1=1 and (...)" on UnionID / ChindUnionID) and mobile payments
-- (mbconditions: " and (...)" on regunid / regchildunid). Both are SQL text built by ChannelsController.
DROP PROCEDURE IF EXISTS qp_accounts.websp_reg_statis_channels //
CREATE PROCEDURE qp_accounts.websp_reg_statis_channels(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20), IN p_conditions VARCHAR(4000), IN p_mbconditions VARCHAR(4000))
BEGIN
  SET @rc_s1 = p_sdate, @rc_e1 = p_edate, @rc_s2 = p_sdate, @rc_e2 = p_edate, @rc_s3 = p_sdate, @rc_e3 = p_edate;
  SET @rc_sql = CONCAT(
    'WITH RECURSIVE d(day) AS (SELECT CAST(? AS DATE) UNION ALL SELECT day + INTERVAL 1 DAY FROM d WHERE day < CAST(? AS DATE)) ',
    'SELECT DATE_FORMAT(d.day, ''%Y-%m-%d'') AS DateID, IFNULL(r.regcount, 0) AS regcount, IFNULL(r.ipunique, 0) AS ipunique, ',
    'IFNULL(r.msunique, 0) AS msunique, IFNULL(p.paycountmb, 0) AS paycountmb, IFNULL(p.paymoneymb, 0) AS paymoneymb, ',
    'IFNULL(p.payusercountmb, 0) AS payusercountmb FROM d ',
    'LEFT JOIN (SELECT DATE(RegTimer) AS day, COUNT(*) AS regcount, COUNT(DISTINCT RegIP) AS ipunique, COUNT(DISTINCT MachineSerial) AS msunique ',
    'FROM qp_accounts.reg_accounts_info', p_conditions, ' AND RegTimer >= ? AND RegTimer < DATE_ADD(?, INTERVAL 1 DAY) GROUP BY DATE(RegTimer)) r ON r.day = d.day ',
    'LEFT JOIN (SELECT DATE(addtime) AS day, COUNT(*) AS paycountmb, SUM(tpaymoney) AS paymoneymb, COUNT(DISTINCT userid) AS payusercountmb ',
    'FROM mb_appitfservice.mbpaylist WHERE addtime >= ? AND addtime < DATE_ADD(?, INTERVAL 1 DAY)', p_mbconditions,
    ' GROUP BY DATE(addtime)) p ON p.day = d.day ORDER BY d.day');
  PREPARE rc_stmt FROM @rc_sql;
  EXECUTE rc_stmt USING @rc_s1, @rc_e1, @rc_s2, @rc_e2, @rc_s3, @rc_e3;
  DEALLOCATE PREPARE rc_stmt;
END //

DELIMITER ;

-- ---------------------------------------------------------------------------------------------
-- agents (qpagent): agents, their props inventory and pay rate, sale log and purchase orders
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS qpagent.tbl_agent;
CREATE TABLE qpagent.tbl_agent (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(50) NOT NULL,
  phonenum VARCHAR(20) NOT NULL,
  idcard VARCHAR(18),
  state INT DEFAULT 1,
  province VARCHAR(50),
  city VARCHAR(50),
  saleable INT DEFAULT 0,
  agent_level INT DEFAULT 1,
  creator_name VARCHAR(50),
  channels VARCHAR(200),
  allowCity VARCHAR(200),
  payable INT DEFAULT 0,
  password VARCHAR(64)
);

DROP TABLE IF EXISTS qpagent.tbl_props;
CREATE TABLE qpagent.tbl_props (
  prop_id INT PRIMARY KEY,
  prop_name VARCHAR(50) NOT NULL
);

DROP TABLE IF EXISTS qpagent.tbl_inventory;
CREATE TABLE qpagent.tbl_inventory (
  id INT AUTO_INCREMENT PRIMARY KEY,
  phonenum VARCHAR(20) NOT NULL,
  prop_id INT NOT NULL,
  prop_num INT NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS qpagent.tbl_props_pay_rate;
CREATE TABLE qpagent.tbl_props_pay_rate (
  phonenum VARCHAR(20) PRIMARY KEY,
  rate DOUBLE
);

DROP TABLE IF EXISTS qpagent.tbl_salelog;
CREATE TABLE qpagent.tbl_salelog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  prop_id INT,
  prop_sale_num INT,
  from_phone VARCHAR(50),
  to_phone VARCHAR(20),
  actiontime DATETIME,
  action_year INT,
  action_month INT,
  action_day INT
);

DROP TABLE IF EXISTS qpagent.tbl_payrecords_succ;
CREATE TABLE qpagent.tbl_payrecords_succ (
  id INT AUTO_INCREMENT PRIMARY KEY,
  cp_order VARCHAR(64),
  th_order VARCHAR(64),
  phonenum VARCHAR(20),
  addtime DATETIME,
  propnum INT,
  propid INT,
  amount DECIMAL(12,2),
  channel INT,
  state INT
);

INSERT INTO qpagent.tbl_props (prop_id, prop_name) VALUES (1, '房卡'), (2, '钻石');
INSERT INTO qpagent.tbl_agent (name, phonenum, idcard, state, province, city, saleable, agent_level, creator_name, channels, allowCity, payable, password) VALUES
 ('张代理', '13800138000', '11010519491231002X', 1, '北京', '北京', 1, 1, 'admin', '1-1-0', '北京', 1, MD5('CHANGE_ME')),
 ('李代理', '13900139000', '31011519880512123X', 1, '上海', '上海', 1, 1, 'admin', '2-100-1', '上海', 0, MD5('CHANGE_ME'));
INSERT INTO qpagent.tbl_inventory (phonenum, prop_id, prop_num) VALUES ('13800138000', 1, 100);
INSERT INTO qpagent.tbl_props_pay_rate (phonenum, rate) VALUES ('13800138000', 0.5), ('13900139000', 1);
INSERT INTO qpagent.tbl_payrecords_succ (cp_order, th_order, phonenum, addtime, propnum, propid, amount, channel, state) VALUES
 ('CP0001', 'TH0001', '13800138000', NOW() - INTERVAL 2 DAY, 50, 1, 300.00, 1, 1),
 ('CP0002', 'TH0002', '13900139000', NOW() - INTERVAL 1 DAY, 20, 1, 120.00, 2, 1),
 ('CP0003', 'TH0003', '13900139000', NOW(), 10, 2, 60.00, 2, 0);

-- ---------------------------------------------------------------------------------------------
-- mobile games (unqualified mbgames: default schema), listed on the game introductions page
-- ---------------------------------------------------------------------------------------------
-- (a kind already seeded by another part is kept)
INSERT IGNORE INTO mb_appitfservice.mbgames (kindid, gameName, gameText, downloadURL, loginServerAddr, version, uVersion, uContent, isHall) VALUES
 (102, '斗地主', '经典三人斗地主', 'http://downloads.example/app/ddz.apk', '127.0.0.1:9701', '1.0.0', '1.0.1', '修复已知问题', '0'),
 (200, '麻将', '四人麻将', 'http://downloads.example/app/mj.apk', '127.0.0.1:9701', '1.2.0', '1.2.0', '', '0');
