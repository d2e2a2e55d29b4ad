-- payment, part B: news, notices, payments (approval, statistics), settlement, props, tasks, announcements.
-- Unqualified tables of these DAOs live in mb_appitfservice (the default schema of gameloggerDBDS).
CREATE DATABASE IF NOT EXISTS mb_appitfservice;
CREATE DATABASE IF NOT EXISTS k3k_helpsysdb;
CREATE DATABASE IF NOT EXISTS union_promote;

-- games (also used by the other payment part); loginServerAddr = "ip:port|ip:port" of the LoginServers
-- (mbgames, mbpaylist, mbmail, mbactivities and mbactivitieslog are made in 05-shared.sql; a kind already seeded is kept)
-- kind 102 syncs its users through the login-server stand-in (stubs/LoginServer.java, port of app.properties [gamemanage])
INSERT IGNORE INTO mb_appitfservice.mbgames (kindid, gameName, gameText, downloadURL, loginServerAddr, version, uVersion, isHall) VALUES
 (102, 'ddz', '斗地主', '', '127.0.0.1:9701', '1.0.0', '1', '0'),
 (200, 'mj', '麻将', '', '', '1.0.0', '1', '0');

-- pay SDKs (Cps = channel fee in percent) and platform channels
DROP TABLE IF EXISTS mb_appitfservice.mbpaysdk;
CREATE TABLE mb_appitfservice.mbpaysdk (
  SdkId INT PRIMARY KEY,
  SdkName VARCHAR(50) NOT NULL,
  Cps DECIMAL(5,2)
);
INSERT INTO mb_appitfservice.mbpaysdk (SdkId, SdkName, Cps) VALUES (1, '支付宝', 2.00), (2, '苹果', 30.00), (3, '微信', 2.00);

DROP TABLE IF EXISTS mb_appitfservice.mbplatchannelanysdk;
CREATE TABLE mb_appitfservice.mbplatchannelanysdk (
  PlatId INT PRIMARY KEY,
  PlatName VARCHAR(50) NOT NULL,
  PlatSerial VARCHAR(50)
);
INSERT INTO mb_appitfservice.mbplatchannelanysdk (PlatId, PlatName, PlatSerial) VALUES (1, '官方', '000255'), (2, '小米', '000009');

-- payment orders; tradestatus 1 = paid, 0 = waiting (approved by hand), 3 = failed
INSERT INTO mb_appitfservice.mbpaylist (reqid, userid, tpaymoney, score, channelid, unionid, childunionid, regunid, regchildunid, orderserial, tradestatus, addtime, notes, platid, kindid, issandbox, paydevicetype) VALUES
 ('R0001', 10001, 6.00, 60000, 1, 1, 0, 1, 0, 'S0001', 1, CURDATE() - INTERVAL 6 DAY + INTERVAL 10 HOUR, '', 1, 102, '0', 'android'),
 ('R0002', 10002, 12.00, 130000, 3, 1, 0, 1, 0, 'S0002', 1, CURDATE() - INTERVAL 5 DAY + INTERVAL 11 HOUR, '', 1, 102, '0', 'android'),
 ('R0003', 10001, 68.00, 700000, 1, 100, 1, 100, 1, 'S0003', 1, CURDATE() - INTERVAL 3 DAY + INTERVAL 20 HOUR, '', 2, 102, '0', 'android'),
 ('R0004', 10003, 128.00, 1300000, 2, 1, 0, 1, 0, 'S0004', 1, CURDATE() - INTERVAL 2 DAY + INTERVAL 9 HOUR,
  '{"receipt":{"unique_identifier":"ios-udid-0004"}}', 1, 200, '0', 'ios'),
 ('R0005', 10002, 25.00, 250000, 1, 1, 0, 1, 0, 'S0005', 1, CURDATE() - INTERVAL 1 DAY + INTERVAL 15 HOUR, '', 1, 200, '0', 'android'),
 ('R0006', 10004, 3.00, 30000, 3, 100, 1, 100, 1, 'S0006', 1, CURDATE() + INTERVAL 8 HOUR, '', 2, 102, '0', 'android'),
 ('R0007', 10005, 45.00, 0, 1, 1, 0, 1, 0, 'S0007', 0, CURDATE() + INTERVAL 9 HOUR, '', 1, 102, '0', ''),
 ('R0008', 10006, 588.00, 0, 1, 100, 1, 100, 1, 'S0008', 0, CURDATE() - INTERVAL 1 DAY + INTERVAL 21 HOUR, '', 2, 102, '0', '');

-- manual approvals of orders
DROP TABLE IF EXISTS mb_appitfservice.mbpayapprovelog;
CREATE TABLE mb_appitfservice.mbpayapprovelog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  reqid VARCHAR(64),
  orderserial VARCHAR(64),
  ordertime DATETIME,
  userid VARCHAR(20),
  approver VARCHAR(50),
  approvetime DATETIME
);
INSERT INTO mb_appitfservice.mbpayapprovelog (reqid, orderserial, ordertime, userid, approver, approvetime) VALUES
 ('R0004', 'S0004', CURDATE() - INTERVAL 2 DAY + INTERVAL 9 HOUR, '10003', '管理员', CURDATE() - INTERVAL 2 DAY + INTERVAL 10 HOUR);

-- game notices (type: EnumVar.NoticeType; deleted 1 = removed)
DROP TABLE IF EXISTS mb_appitfservice.mbnotice;
CREATE TABLE mb_appitfservice.mbnotice (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(200),
  kindid INT,
  type INT,
  content TEXT,
  is_official VARCHAR(4) DEFAULT '1',
  popup INT DEFAULT 0,
  newscount INT DEFAULT 0,
  deleted INT NOT NULL DEFAULT 0
);
INSERT INTO mb_appitfservice.mbnotice (title, kindid, type, content, is_official, popup, newscount) VALUES
 ('系统维护公告', 102, 1, '周三凌晨维护两小时', '1', 1, 1),
 ('充值活动开启', 102, 2, '累计充值送金币', '1', 0, 2);

-- player mails (also used by the other payment part)
INSERT INTO mb_appitfservice.mbmail (title, content, collectdate, state, type, giftscore, giftvip, giftday, userid, isget, kindid, isnotice) VALUES
 ('首充奖励', '首充赠送金币', CURDATE() - INTERVAL 3 DAY, 0, 2, 20000, 0, 0, 10001, 0, 102, 0);

-- activities (type 1 = pay activity; paycount/payfee = EnumVar.CompareCode code + number)
INSERT INTO mb_appitfservice.mbactivities (title, content, sendscore, kindid, paycount, payfee, type, status, iconid, todo, paytype, sdate, edate, is_official, platid, actid, mailtitle, mailcontent) VALUES
 ('累积充值奖励', '累计充值满30元送5000金币', 5000, 102, '&ge;1', '&ge;30', 1, 1, '1', 1, 2, '2020-01-01', '2099-12-31', '1', 1, 'A1', '累积充值奖励', '累计充值满30元送5000金币');

-- settlements of CPS channels
DROP TABLE IF EXISTS mb_appitfservice.mbpayinvoic;
CREATE TABLE mb_appitfservice.mbpayinvoic (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sdate DATE,
  edate DATE,
  bizchannelid INT,
  kindid INT,
  shouldpay DECIMAL(14,2),
  realpay DECIMAL(14,2),
  addtime DATETIME,
  remark VARCHAR(500)
);
INSERT INTO mb_appitfservice.mbpayinvoic (sdate, edate, bizchannelid, kindid, shouldpay, realpay, addtime, remark) VALUES
 (CURDATE() - INTERVAL 30 DAY, CURDATE() - INTERVAL 8 DAY, 2, 102, 120.50, 120.00, CURDATE() - INTERVAL 7 DAY, '上期结算');

-- CPS flag and share of the business channels (table of 00-core.sql)
ALTER TABLE union_promote.businesschannel ADD COLUMN IF NOT EXISTS cps INT DEFAULT 0;
ALTER TABLE union_promote.businesschannel ADD COLUMN IF NOT EXISTS cps_percent DECIMAL(5,2);
UPDATE union_promote.businesschannel SET cps = 1, cps_percent = 50.00 WHERE id = 2;

-- prop / goods (phone credit) exchange requests; status 0 = waiting, 1 = passed, 2 = refused
DROP TABLE IF EXISTS mb_appitfservice.mbpropapprovelog;
CREATE TABLE mb_appitfservice.mbpropapprovelog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userId INT,
  goodsDesc VARCHAR(200),
  goodsMoney INT DEFAULT 0,
  actionTime DATETIME,
  status INT NOT NULL DEFAULT 0,
  orderId VARCHAR(64),
  mobileNum VARCHAR(20),
  approver VARCHAR(50),
  approveTime DATETIME NULL,
  approveResult VARCHAR(50),
  kindId INT,
  optionReason VARCHAR(500)
);
INSERT INTO mb_appitfservice.mbpropapprovelog (userId, goodsDesc, goodsMoney, actionTime, status, orderId, mobileNum, kindId) VALUES
 (10001, '话费充值卡', 50, CURDATE() - INTERVAL 1 DAY + INTERVAL 12 HOUR, 0, 'P0001', '13800000001', 102),
 (10002, '话费充值卡', 30, CURDATE() + INTERVAL 7 HOUR, 0, 'P0002', '13800000002', 200);
INSERT INTO mb_appitfservice.mbpropapprovelog (userId, goodsDesc, goodsMoney, actionTime, status, orderId, mobileNum, approver, approveTime, approveResult, kindId, optionReason) VALUES
 (10003, '话费充值卡', 10, CURDATE() - INTERVAL 4 DAY, 1, 'P0000', '13800000003', '管理员', CURDATE() - INTERVAL 3 DAY, '通过', 102, '已充值');

-- tasks (type: EnumVar.TaskType, taskType: TaskPlayType, todo: TaskTODO) and their award log
DROP TABLE IF EXISTS mb_appitfservice.mbtask;
CREATE TABLE mb_appitfservice.mbtask (
  taskid INT AUTO_INCREMENT PRIMARY KEY,
  content VARCHAR(200),
  type INT,
  taskType INT,
  complete INT,
  kindid INT,
  giftscore INT DEFAULT 0,
  giftvip INT DEFAULT 0,
  giftday INT DEFAULT 0,
  iconid VARCHAR(50),
  todo INT,
  giftexp INT,
  plan_taskid INT
);
INSERT INTO mb_appitfservice.mbtask (content, type, taskType, complete, kindid, giftscore, giftvip, giftday, iconid, todo, giftexp) VALUES
 ('每日玩10局', 1, 1, 10, 102, 1000, 0, 0, '1', 1, 10),
 ('每周胜利20局', 2, 2, 20, 102, 5000, 1, 1, '2', 2, 50);

DROP TABLE IF EXISTS mb_appitfservice.mbtasklog;
CREATE TABLE mb_appitfservice.mbtasklog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  taskid INT,
  giftscore INT,
  giftvip INT,
  giftday INT,
  giftexp INT,
  userid INT,
  awardtime DATETIME
);
INSERT INTO mb_appitfservice.mbtasklog (taskid, giftscore, giftvip, giftday, giftexp, userid, awardtime) VALUES
 (1, 1000, 0, 0, 10, 10001, CURDATE() - INTERVAL 1 DAY + INTERVAL 22 HOUR),
 (2, 5000, 1, 1, 50, 10002, CURDATE() + INTERVAL 6 HOUR);

-- announcements / documents per union (XiNewsMapper)
DROP TABLE IF EXISTS mb_appitfservice.mbxinews;
CREATE TABLE mb_appitfservice.mbxinews (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(200),
  synopsis VARCHAR(500),
  content TEXT,
  unid INT,
  childunid INT,
  msgtime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO mb_appitfservice.mbxinews (title, synopsis, content, unid, childunid, msgtime) VALUES
 ('结算通知', '本月结算安排', '本月结算于5日前完成', 100, 1, CURDATE() - INTERVAL 2 DAY);

-- help-system news articles
DROP TABLE IF EXISTS k3k_helpsysdb.newslist;
CREATE TABLE k3k_helpsysdb.newslist (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  TITLE VARCHAR(200),
  CONTENTS TEXT,
  AUTHOR VARCHAR(50),
  CATEGORYID INT DEFAULT 0,
  GAMEID INT DEFAULT 0,
  ADDTIMES DATETIME,
  TITLECOLOR VARCHAR(20),
  ALLOWDEL INT DEFAULT 1,
  HOTS INT DEFAULT 0,
  COMMENDS INT DEFAULT 0,
  AUDITING INT DEFAULT 1,
  UPLOADFILEIDS VARCHAR(200)
);
INSERT INTO k3k_helpsysdb.newslist (TITLE, CONTENTS, AUTHOR, CATEGORYID, GAMEID, ADDTIMES, HOTS, COMMENDS, AUDITING) VALUES
 ('如何充值', '在游戏商城选择充值金额即可', '客服', 1, 102, NOW(), 1, 0, 1);

-- ---- statistics routines: cond is the code's " and ..." fragment on mbpaylist columns; paid orders only ----
DELIMITER //

-- per day (timeType 1), week (2, DateID = its Monday) or month (3), one row per period of [sdate, edate]
DROP PROCEDURE IF EXISTS mb_appitfservice.websp_paystatis //
CREATE PROCEDURE mb_appitfservice.websp_paystatis(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20), IN p_cond VARCHAR(8000), IN p_timetype INT)
BEGIN
  SET @ps_s = p_sdate, @ps_e = p_edate, @ps_t = p_timetype;
  SET @ps_sql = CONCAT(
    'WITH RECURSIVE d AS (SELECT DATE(?) AS dt UNION ALL SELECT dt + INTERVAL 1 DAY FROM d WHERE dt < DATE(?)) ',
    'SELECT x.DateID, COUNT(p.Id) AS paycount, IFNULL(SUM(p.tpaymoney), 0) AS paysum, IFNULL(SUM(p.score), 0) AS payscore, ',
    'COUNT(DISTINCT p.userid) AS payusercount FROM (SELECT dt, CASE ? WHEN 2 THEN DATE_FORMAT(dt - INTERVAL WEEKDAY(dt) DAY, ''%Y-%m-%d'') ',
    'WHEN 3 THEN DATE_FORMAT(dt, ''%Y-%m'') ELSE DATE_FORMAT(dt, ''%Y-%m-%d'') END AS DateID FROM d) x ',
    'LEFT JOIN mbpaylist p ON p.addtime >= x.dt AND p.addtime < x.dt + INTERVAL 1 DAY AND p.tradestatus = 1 ', IFNULL(p_cond, ''),
    ' GROUP BY x.DateID ORDER BY x.DateID');
  PREPARE st FROM @ps_sql;
  EXECUTE st USING @ps_s, @ps_e, @ps_t;
  DEALLOCATE PREPARE st;
END //

-- per day for one pay SDK
DROP PROCEDURE IF EXISTS mb_appitfservice.websp_paystatis_channel //
CREATE PROCEDURE mb_appitfservice.websp_paystatis_channel(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20), IN p_sdk INT, IN p_cond VARCHAR(8000))
BEGIN
  SET @ps_s = p_sdate, @ps_e = p_edate, @ps_c = p_sdk;
  SET @ps_sql = CONCAT(
    'WITH RECURSIVE d AS (SELECT DATE(?) AS dt UNION ALL SELECT dt + INTERVAL 1 DAY FROM d WHERE dt < DATE(?)) ',
    'SELECT DATE_FORMAT(d.dt, ''%Y-%m-%d'') AS DateID, COUNT(p.Id) AS paycount, IFNULL(SUM(p.tpaymoney), 0) AS paysum FROM d ',
    'LEFT JOIN mbpaylist p ON p.addtime >= d.dt AND p.addtime < d.dt + INTERVAL 1 DAY AND p.tradestatus = 1 AND p.channelid = ? ', IFNULL(p_cond, ''),
    ' GROUP BY d.dt ORDER BY d.dt');
  PREPARE st FROM @ps_sql;
  EXECUTE st USING @ps_s, @ps_e, @ps_c;
  DEALLOCATE PREPARE st;
END //

-- per hour of one day (DateID 00..23), with the running totals of the day
DROP PROCEDURE IF EXISTS mb_appitfservice.websp_paystatis_hour //
CREATE PROCEDURE mb_appitfservice.websp_paystatis_hour(IN p_day VARCHAR(20), IN p_cond VARCHAR(8000))
BEGIN
  SET @ps_d = p_day;
  SET @ps_sql = CONCAT(
    'SELECT DateID, paycount, paysum, SUM(paycount) OVER (ORDER BY DateID) AS accumulation_count, ',
    'SUM(paysum) OVER (ORDER BY DateID) AS accumulation_pay FROM (',
    'WITH RECURSIVE h AS (SELECT 0 AS hr UNION ALL SELECT hr + 1 FROM h WHERE hr < 23), ',
    'dd AS (SELECT DATE(?) AS dt) ',
    'SELECT LPAD(h.hr, 2, ''0'') AS DateID, COUNT(p.Id) AS paycount, IFNULL(SUM(p.tpaymoney), 0) AS paysum FROM h CROSS JOIN dd ',
    'LEFT JOIN mbpaylist p ON p.addtime >= dd.dt + INTERVAL h.hr HOUR AND p.addtime < dd.dt + INTERVAL (h.hr + 1) HOUR AND p.tradestatus = 1 ',
    IFNULL(p_cond, ''), ' GROUP BY h.hr) x ORDER BY DateID');
  PREPARE st FROM @ps_sql;
  EXECUTE st USING @ps_d;
  DEALLOCATE PREPARE st;
END //

-- per hour of one day for one pay SDK
DROP PROCEDURE IF EXISTS mb_appitfservice.websp_paystatis_channel_hour //
CREATE PROCEDURE mb_appitfservice.websp_paystatis_channel_hour(IN p_day VARCHAR(20), IN p_sdk INT, IN p_cond VARCHAR(8000))
BEGIN
  SET @ps_d = p_day, @ps_c = p_sdk;
  SET @ps_sql = CONCAT(
    'WITH RECURSIVE h AS (SELECT 0 AS hr UNION ALL SELECT hr + 1 FROM h WHERE hr < 23), dd AS (SELECT DATE(?) AS dt) ',
    'SELECT LPAD(h.hr, 2, ''0'') AS DateID, COUNT(p.Id) AS paycount, IFNULL(SUM(p.tpaymoney), 0) AS paysum FROM h CROSS JOIN dd ',
    'LEFT JOIN mbpaylist p ON p.addtime >= dd.dt + INTERVAL h.hr HOUR AND p.addtime < dd.dt + INTERVAL (h.hr + 1) HOUR AND p.tradestatus = 1 AND p.channelid = ? ',
    IFNULL(p_cond, ''), ' GROUP BY h.hr ORDER BY h.hr');
  PREPARE st FROM @ps_sql;
  EXECUTE st USING @ps_d, @ps_c;
  DEALLOCATE PREPARE st;
END //

-- per day, orders of exactly this amount: one zero-filled row per day, ascending
DROP PROCEDURE IF EXISTS mb_appitfservice.websp_paystatis_money //
CREATE PROCEDURE mb_appitfservice.websp_paystatis_money(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20), IN p_amount INT, IN p_cond VARCHAR(8000))
BEGIN
  SET @ps_s = p_sdate, @ps_e = p_edate, @ps_a = p_amount;
  SET @ps_sql = CONCAT(
    'WITH RECURSIVE d AS (SELECT DATE(?) AS dt UNION ALL SELECT dt + INTERVAL 1 DAY FROM d WHERE dt < DATE(?)) ',
    'SELECT DATE_FORMAT(d.dt, ''%Y-%m-%d'') AS DateID, COUNT(p.Id) AS paycount, IFNULL(SUM(p.tpaymoney), 0) AS paysum FROM d ',
    'LEFT JOIN mbpaylist p ON p.addtime >= d.dt AND p.addtime < d.dt + INTERVAL 1 DAY AND p.tradestatus = 1 AND p.tpaymoney = ? ', IFNULL(p_cond, ''),
    ' GROUP BY d.dt ORDER BY d.dt');
  PREPARE st FROM @ps_sql;
  EXECUTE st USING @ps_s, @ps_e, @ps_a;
  DEALLOCATE PREPARE st;
END //

DELIMITER ;
