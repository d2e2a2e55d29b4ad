-- SEO statistics (sem) and the SEO channel monitor: promoted sites, search engines, keywords, the visit
-- records the stats tracking server writes (statistic, statistic_regist_user, aliyun_whether_download),
-- the keyword ad reports, the views and procedures the reports read, and the SEO channel log.
-- Seed rows: one fixed day (2020-06-15, read by the tests) plus yesterday and today (what each screen
-- shows by default on a first run).

CREATE DATABASE IF NOT EXISTS statistic_schema;
CREATE DATABASE IF NOT EXISTS qp_accounts;
CREATE DATABASE IF NOT EXISTS qpmbanalysis;
CREATE DATABASE IF NOT EXISTS union_promote;
CREATE DATABASE IF NOT EXISTS mb_appitfservice;

-- ---------------------------------------------------------------------------------------------
-- Tables other parts use too (made in 05-shared.sql): the seed rows of this file (ids 8050000-8059999,
-- union 9050) are replaced. reg_accounts_info: RegTimerID is RegTimer as yyyyMMdd, RegPlat 1 = PC,
-- above 1 = mobile, RegCityName "-" = unknown.
-- ---------------------------------------------------------------------------------------------

INSERT IGNORE INTO qp_accounts.provinces (ID, Province) VALUES
 (1, '北京'), (2, '上海'), (3, '广东'), (4, '浙江'), (5, '江苏'), (6, '四川');

DELETE FROM union_promote.union_system_config WHERE UNION_ID IN (9050, 9051);
INSERT INTO union_promote.union_system_config (ID, UNION_ID, UNION_NAME) VALUES
 ('sem-9050', 9050, 'SEO推广联盟'), ('sem-9051', 9051, '官网联盟');
-- their union accounts, with the CUT that the settlement statistics read
DELETE FROM union_promote.union_system_account WHERE ACCOUNT_TYPE = 2 AND UNION_ID IN (9050, 9051);
INSERT INTO union_promote.union_system_account (PK_ID, USERNAME, PASSWORD, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, APPROVAL_STATUS,
  CHILD_UNION_NAME, CLIENT_URL, CUT, CUT_TYPE, IS_REGIST_PARTNER, CREATE_BY, CREATE_DATE) VALUES
 ('sem-account-9050', 'union9050', MD5('123456'), 2, 9050, 1, 1, 'SEO推广联盟', '', '50', '1', '0', 'super', NOW()),
 ('sem-account-9051', 'union9051', MD5('123456'), 2, 9051, 1, 1, '官网联盟', '', '50', '1', '0', 'super', NOW());

-- ---------------------------------------------------------------------------------------------
-- statistic_schema
-- ---------------------------------------------------------------------------------------------

DROP VIEW IF EXISTS statistic_schema.visit_static_view;
DROP VIEW IF EXISTS statistic_schema.visit_static_view_delay;

-- promoted sites; StatisCode is the tracking script tag pasted into the site
DROP TABLE IF EXISTS statistic_schema.site;
CREATE TABLE statistic_schema.site (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  SiteName VARCHAR(100) NOT NULL,
  SiteDomain VARCHAR(200),
  UnionID INT,
  StatisCode VARCHAR(500)
);
INSERT INTO statistic_schema.site (AutoID, SiteName, SiteDomain, UnionID, StatisCode) VALUES
 (1, '官网', 'www.game.example', 9051, '<script type="text/javascript" src="https://hao.stats.example/xmlreq/scripts?siteid=1"></script>'),
 (2, '游戏下载站', 'down.game.example', 9050, '<script type="text/javascript" src="https://hao.stats.example/xmlreq/scripts?siteid=2"></script>'),
 (6, '推广落地页', 'tg.game.example', 9050, '<script type="text/javascript" src="https://hao.stats.example/xmlreq/scripts?siteid=6"></script>');

-- search engines; 1 = no search engine (typed address), its visits carry keyword 1.
-- SearchEngine is the code a keyword report's file name carries: 关键词{baidu}-{游戏下载站}.xls
DROP TABLE IF EXISTS statistic_schema.referrer;
CREATE TABLE statistic_schema.referrer (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  SearchEngine VARCHAR(50) NOT NULL UNIQUE
);
INSERT INTO statistic_schema.referrer (AutoID, SearchEngine) VALUES
 (1, 'direct'), (2, 'baidu'), (3, '360'), (4, 'sogou'), (5, 'google'), (6, 'bing'), (7, 'sm');

-- search keywords; 1 = no keyword
DROP TABLE IF EXISTS statistic_schema.keyword;
CREATE TABLE statistic_schema.keyword (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  Keyword VARCHAR(200) NOT NULL UNIQUE
);
INSERT INTO statistic_schema.keyword (AutoID, Keyword) VALUES
 (1, '-'), (2, '斗地主'), (3, '麻将'), (4, '棋牌游戏');

-- one page visit; DayID is VisitTime as yyyyMMdd, StayTime in seconds (NULL = not known)
DROP TABLE IF EXISTS statistic_schema.statistic;
CREATE TABLE statistic_schema.statistic (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  KeywordID INT,
  ClientIP VARCHAR(40),
  ReferrerID INT,
  SiteID INT,
  VisitTime DATETIME,
  UnionID INT,
  IfRegist VARCHAR(10),
  Cookies VARCHAR(200),
  PV INT DEFAULT 1,
  DayID INT,
  IPCountry VARCHAR(100),
  IPArea VARCHAR(100),
  Browser VARCHAR(50),
  BVersion VARCHAR(50),
  OS VARCHAR(50),
  DeviceType VARCHAR(50),
  Screen VARCHAR(50),
  Isp VARCHAR(50),
  DevicePixel VARCHAR(50),
  MobileModel VARCHAR(100),
  LeaveTime DATETIME,
  StayTime BIGINT,
  KEY idx_statistic_day (DayID, ReferrerID, SiteID),
  KEY idx_statistic_time (VisitTime),
  KEY idx_statistic_ip (ClientIP)
);

-- a registered player and the visit that brought him (written by the stats server at registration)
DROP TABLE IF EXISTS statistic_schema.statistic_regist_user;
CREATE TABLE statistic_schema.statistic_regist_user (
  UserID INT PRIMARY KEY,
  KeywordID INT,
  ReferrerID INT,
  SiteID INT,
  VisitTime DATETIME,
  IPCountry VARCHAR(100)
);

-- the same, for registrations made during a live visit
DROP TABLE IF EXISTS statistic_schema.statistic_regist_user_live;
CREATE TABLE statistic_schema.statistic_regist_user_live (
  UserID INT PRIMARY KEY,
  KeywordID INT,
  ReferrerID INT,
  SiteID INT,
  VisitTime DATETIME
);

-- client download results from the CDN log; download_status 1 = finished
DROP TABLE IF EXISTS statistic_schema.aliyun_whether_download;
CREATE TABLE statistic_schema.aliyun_whether_download (
  res_ip VARCHAR(40),
  download_status INT,
  vtime DATETIME,
  referrer VARCHAR(500),
  KEY idx_download_ip (res_ip)
);

-- staging table of an uploaded IP list
DROP TABLE IF EXISTS statistic_schema.ip_statistic;
CREATE TABLE statistic_schema.ip_statistic (
  ClientIP VARCHAR(40),
  AddTime DATETIME
);

-- imported search-engine ad report: one keyword on one day
DROP TABLE IF EXISTS statistic_schema.keyword_report;
CREATE TABLE statistic_schema.keyword_report (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sdate DATE,
  dayid INT,
  keyword_text VARCHAR(200),
  punit VARCHAR(100),
  account VARCHAR(100),
  `show` INT,
  hit_num INT,
  paid DECIMAL(12,2),
  pv INT,
  ave_paid DECIMAL(12,2),
  page_conv VARCHAR(20),
  busi_conv VARCHAR(20),
  ave_rank VARCHAR(20),
  plan VARCHAR(100),
  referrer_id INT,
  site_id INT,
  KEY idx_report_day (dayid, referrer_id, site_id)
);

-- a visit with the registrations made from its IP on its day (CountNum PC, MobileNum mobile) and
-- its keyword text
CREATE VIEW statistic_schema.visit_static_view AS
SELECT s.*,
  (SELECT COUNT(*) FROM qp_accounts.reg_accounts_info r
    WHERE r.RegIP = s.ClientIP AND r.RegTimerID = s.DayID AND r.RegPlat = 1) AS CountNum,
  (SELECT COUNT(*) FROM qp_accounts.reg_accounts_info r
    WHERE r.RegIP = s.ClientIP AND r.RegTimerID = s.DayID AND r.RegPlat > 1) AS MobileNum,
  k.Keyword
FROM statistic_schema.statistic s
LEFT JOIN statistic_schema.keyword k ON s.KeywordID = k.AutoID;

-- the same, read a day later, with one registered PC and one mobile player of the visit (0 = none)
CREATE VIEW statistic_schema.visit_static_view_delay AS
SELECT v.*,
  IFNULL((SELECT MIN(r.UserID) FROM qp_accounts.reg_accounts_info r
    WHERE r.RegIP = v.ClientIP AND r.RegTimerID = v.DayID AND r.RegPlat = 1), 0) AS PCUserID,
  IFNULL((SELECT MIN(r.UserID) FROM qp_accounts.reg_accounts_info r
    WHERE r.RegIP = v.ClientIP AND r.RegTimerID = v.DayID AND r.RegPlat > 1), 0) AS MBUserID
FROM statistic_schema.visit_static_view v;

DELIMITER //

-- Daily visitors (client IPs) and their PC and mobile registrations from sdate to edate (yyyy-MM-dd,
-- both included). condText: extra conditions on the visit columns, e.g. " AND ReferrerID=2 AND SiteID=5".
DROP PROCEDURE IF EXISTS statistic_schema.websp_keyword_contrast //
CREATE PROCEDURE statistic_schema.websp_keyword_contrast(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20),
  IN p_cond VARCHAR(2000))
BEGIN
  SET @kc_s = REPLACE(p_sdate, '-', ''), @kc_e = REPLACE(p_edate, '-', '');
  SET @kc_sql = CONCAT(
    'SELECT DATE_FORMAT(STR_TO_DATE(DayID, ''%Y%m%d''), ''%Y-%m-%d'') AS DateID, COUNT(*) AS VisitCount,',
    ' SUM(CountNum) AS PCReg, SUM(MobileNum) AS MBReg FROM (',
    'SELECT DayID, ClientIP, MAX(CountNum) AS CountNum, MAX(MobileNum) AS MobileNum',
    ' FROM statistic_schema.visit_static_view WHERE DayID >= ? AND DayID <= ?', IFNULL(p_cond, ''),
    ' GROUP BY DayID, ClientIP) x GROUP BY DayID ORDER BY DayID');
  PREPARE kc_stmt FROM @kc_sql;
  EXECUTE kc_stmt USING @kc_s, @kc_e;
  DEALLOCATE PREPARE kc_stmt;
END //

-- Daily visitors, registrations and pay of one promoted site (delay view). Pay is what the players
-- registered from the site that day have paid, PC (union_game_pay) and mobile (mbpaylist).
-- condText: extra conditions, e.g. " and ReferrerID = 2".
DROP PROCEDURE IF EXISTS statistic_schema.websp_site_statis_delay //
CREATE PROCEDURE statistic_schema.websp_site_statis_delay(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20),
  IN p_site INT, IN p_cond VARCHAR(2000))
BEGIN
  SET @ss_s = REPLACE(p_sdate, '-', ''), @ss_e = REPLACE(p_edate, '-', ''), @ss_site = p_site;
  SET @ss_sd = p_sdate, @ss_ed = p_edate;
  SET @ss_sql = CONCAT(
    'SELECT v.DateID, v.VisitCount, v.RegistCount, v.MobileCount, IFNULL(p.PayPC, 0) AS PayPC,',
    ' IFNULL(p.PayMB, 0) AS PayMB FROM (',
    'SELECT DayID, DATE_FORMAT(STR_TO_DATE(DayID, ''%Y%m%d''), ''%Y-%m-%d'') AS DateID, COUNT(*) AS VisitCount,',
    ' SUM(CountNum) AS RegistCount, SUM(MobileNum) AS MobileCount FROM (',
    'SELECT DayID, ClientIP, MAX(CountNum) AS CountNum, MAX(MobileNum) AS MobileNum',
    ' FROM statistic_schema.visit_static_view_delay WHERE DayID >= ? AND DayID <= ? AND SiteID = ?',
    IFNULL(p_cond, ''), ' GROUP BY DayID, ClientIP) a GROUP BY DayID) v LEFT JOIN (',
    'SELECT DATE_FORMAT(u.VisitTime, ''%Y%m%d'') AS DayID,',
    ' SUM((SELECT IFNULL(SUM(g.PAY_MONEY), 0) FROM union_promote.union_game_pay g WHERE g.USER_ID = u.UserID)) AS PayPC,',
    ' SUM((SELECT IFNULL(SUM(m.tpaymoney), 0) FROM mb_appitfservice.mbpaylist m WHERE m.userid = u.UserID)) AS PayMB',
    ' FROM statistic_schema.statistic_regist_user u WHERE u.VisitTime >= ? AND u.VisitTime < DATE(?) + INTERVAL 1 DAY',
    ' AND u.SiteID = ?', IFNULL(p_cond, ''), ' GROUP BY DATE_FORMAT(u.VisitTime, ''%Y%m%d'')',
    ') p ON p.DayID = v.DayID ORDER BY v.DayID');
  PREPARE ss_stmt FROM @ss_sql;
  EXECUTE ss_stmt USING @ss_s, @ss_e, @ss_site, @ss_sd, @ss_ed, @ss_site;
  DEALLOCATE PREPARE ss_stmt;
END //

-- Daily sums of the imported ad report (shows, clicks, cost, cost per click) and the registrations of
-- the visits that came through the report's keywords. condText and extText: extra conditions on the
-- report columns, e.g. " and site_id=6 and referrer_id=2 and keyword_text='斗地主'".
DROP PROCEDURE IF EXISTS statistic_schema.websp_report_statis //
CREATE PROCEDURE statistic_schema.websp_report_statis(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20),
  IN p_cond VARCHAR(2000), IN p_ext VARCHAR(2000))
BEGIN
  SET @rs_s = REPLACE(p_sdate, '-', ''), @rs_e = REPLACE(p_edate, '-', '');
  SET @rs_sql = CONCAT(
    'SELECT DATE_FORMAT(STR_TO_DATE(r.dayid, ''%Y%m%d''), ''%Y-%m-%d'') AS DateID, r.showSum, r.hitNum, r.paidSum,',
    ' IF(r.hitNum = 0, 0, ROUND(r.paidSum / r.hitNum, 2)) AS paidAvg, IFNULL(g.registPC, 0) AS registPC,',
    ' IFNULL(g.registMB, 0) AS registMB, IFNULL(g.registPC, 0) + IFNULL(g.registMB, 0) AS registSum FROM (',
    'SELECT dayid, IFNULL(SUM(`show`), 0) AS showSum, IFNULL(SUM(hit_num), 0) AS hitNum, IFNULL(SUM(paid), 0) AS paidSum',
    ' FROM statistic_schema.keyword_report WHERE dayid >= ? AND dayid <= ?', IFNULL(p_cond, ''), IFNULL(p_ext, ''),
    ' GROUP BY dayid) r LEFT JOIN (',
    'SELECT DayID, SUM(CountNum) AS registPC, SUM(MobileNum) AS registMB FROM (',
    'SELECT DayID, ClientIP, MAX(CountNum) AS CountNum, MAX(MobileNum) AS MobileNum',
    ' FROM statistic_schema.visit_static_view v WHERE DayID >= ? AND DayID <= ? AND EXISTS (',
    'SELECT 1 FROM statistic_schema.keyword_report WHERE dayid = v.DayID AND site_id = v.SiteID',
    ' AND referrer_id = v.ReferrerID AND keyword_text = v.Keyword', IFNULL(p_cond, ''), IFNULL(p_ext, ''),
    ') GROUP BY DayID, ClientIP) x GROUP BY DayID) g ON g.DayID = r.dayid ORDER BY r.dayid');
  PREPARE rs_stmt FROM @rs_sql;
  EXECUTE rs_stmt USING @rs_s, @rs_e, @rs_s, @rs_e;
  DEALLOCATE PREPARE rs_stmt;
END //

-- Daily visitors, registrations and their players' pay over all sites (delay view).
DROP PROCEDURE IF EXISTS statistic_schema.websp_regist_statis //
CREATE PROCEDURE statistic_schema.websp_regist_statis(IN p_sdate VARCHAR(20), IN p_edate VARCHAR(20))
BEGIN
  SELECT v.DateID, v.VisitCount, v.RegistCountPC, v.RegistCountMB, IFNULL(p.PayPC, 0) AS PayPC,
    IFNULL(p.PayMB, 0) AS PayMB
  FROM (
    SELECT DayID, DATE_FORMAT(STR_TO_DATE(DayID, '%Y%m%d'), '%Y-%m-%d') AS DateID, COUNT(*) AS VisitCount,
      SUM(CountNum) AS RegistCountPC, SUM(MobileNum) AS RegistCountMB
    FROM (
      SELECT DayID, ClientIP, MAX(CountNum) AS CountNum, MAX(MobileNum) AS MobileNum
      FROM statistic_schema.visit_static_view_delay
      WHERE DayID >= REPLACE(p_sdate, '-', '') AND DayID <= REPLACE(p_edate, '-', '')
      GROUP BY DayID, ClientIP) a
    GROUP BY DayID) v
  LEFT JOIN (
    SELECT DATE_FORMAT(u.VisitTime, '%Y%m%d') AS DayID,
      SUM((SELECT IFNULL(SUM(g.PAY_MONEY), 0) FROM union_promote.union_game_pay g WHERE g.USER_ID = u.UserID)) AS PayPC,
      SUM((SELECT IFNULL(SUM(m.tpaymoney), 0) FROM mb_appitfservice.mbpaylist m WHERE m.userid = u.UserID)) AS PayMB
    FROM statistic_schema.statistic_regist_user u
    WHERE u.VisitTime >= p_sdate AND u.VisitTime < DATE(p_edate) + INTERVAL 1 DAY
    GROUP BY DATE_FORMAT(u.VisitTime, '%Y%m%d')) p ON p.DayID = v.DayID
  ORDER BY v.DayID;
END //

DELIMITER ;

-- ---------------------------------------------------------------------------------------------
-- SEO channels and their daily log (qpmbanalysis)
-- ---------------------------------------------------------------------------------------------

DROP TABLE IF EXISTS qpmbanalysis.seochannel;
CREATE TABLE qpmbanalysis.seochannel (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channelname VARCHAR(100) NOT NULL,
  unionid INT,
  childunid INT,
  createtime DATETIME
);
INSERT INTO qpmbanalysis.seochannel (id, channelname, unionid, childunid, createtime) VALUES
 (1, 'SEO-百度', 9050, 1, NOW()), (2, 'SEO-落地页', 9050, 2, NOW());

-- one channel on one day: its figures as entered (visits, clicks, click rate, cost per click, cost)
-- and ours worked out at entry (registrations, their pay, the channel's pay)
DROP TABLE IF EXISTS qpmbanalysis.seolog;
CREATE TABLE qpmbanalysis.seolog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channelid INT,
  unionid INT,
  childunid INT,
  descript VARCHAR(200),
  statisdate DATE,
  visitnum INT,
  clicknum INT,
  seomoney DECIMAL(12,2),
  regnum INT,
  regunionpay DECIMAL(12,2),
  packunionpay DECIMAL(12,2),
  clickrate DECIMAL(8,2),
  acp DECIMAL(8,2),
  createtime DATETIME
);

DELIMITER //

-- Adds the log of one channel for one day (yyyy-MM-dd). regnum: players registered that day under the
-- channel's union and child union; regunionpay: what they paid that day; packunionpay: all pay of the
-- channel's union and child union that day. Returns the new row's id.
DROP PROCEDURE IF EXISTS qpmbanalysis.SP_Addseolog //
CREATE PROCEDURE qpmbanalysis.SP_Addseolog(IN p_channelid INT, IN p_statisdate VARCHAR(20), IN p_visitnum INT,
  IN p_clicknum INT, IN p_clickrate FLOAT, IN p_acp FLOAT, IN p_seomoney FLOAT)
BEGIN
  DECLARE v_union INT;
  DECLARE v_child INT;
  DECLARE v_name VARCHAR(100);
  DECLARE v_day DATE DEFAULT DATE(p_statisdate);
  DECLARE v_dayid INT DEFAULT DATE_FORMAT(DATE(p_statisdate), '%Y%m%d');
  DECLARE v_regnum INT DEFAULT 0;
  DECLARE v_regpay DECIMAL(12,2) DEFAULT 0;
  DECLARE v_packpay DECIMAL(12,2) DEFAULT 0;

  SELECT unionid, childunid, channelname INTO v_union, v_child, v_name
  FROM qpmbanalysis.seochannel WHERE id = p_channelid;

  SELECT COUNT(*) INTO v_regnum FROM qp_accounts.reg_accounts_info
  WHERE UnionID = v_union AND ChindUnionID = v_child AND RegTimerID = v_dayid;

  SELECT (SELECT IFNULL(SUM(PAY_MONEY), 0) FROM union_promote.union_game_pay
          WHERE ADD_TIME >= v_day AND ADD_TIME < v_day + INTERVAL 1 DAY
            AND USER_ID IN (SELECT UserID FROM qp_accounts.reg_accounts_info
                            WHERE UnionID = v_union AND ChindUnionID = v_child AND RegTimerID = v_dayid))
       + (SELECT IFNULL(SUM(tpaymoney), 0) FROM mb_appitfservice.mbpaylist
          WHERE addtime >= v_day AND addtime < v_day + INTERVAL 1 DAY
            AND userid IN (SELECT UserID FROM qp_accounts.reg_accounts_info
                           WHERE UnionID = v_union AND ChindUnionID = v_child AND RegTimerID = v_dayid))
  INTO v_regpay;

  SELECT (SELECT IFNULL(SUM(PAY_MONEY), 0) FROM union_promote.union_game_pay
          WHERE UNION_ID = v_union AND CHILD_UNION_ID = v_child
            AND ADD_TIME >= v_day AND ADD_TIME < v_day + INTERVAL 1 DAY)
       + (SELECT IFNULL(SUM(tpaymoney), 0) FROM mb_appitfservice.mbpaylist
          WHERE unionid = v_union AND childunionid = v_child
            AND addtime >= v_day AND addtime < v_day + INTERVAL 1 DAY)
  INTO v_packpay;

  INSERT INTO qpmbanalysis.seolog (channelid, unionid, childunid, descript, statisdate, visitnum, clicknum,
    seomoney, regnum, regunionpay, packunionpay, clickrate, acp, createtime)
  VALUES (p_channelid, v_union, v_child, v_name, v_day, p_visitnum, p_clicknum, p_seomoney, v_regnum, v_regpay,
    v_packpay, p_clickrate, p_acp, NOW());
  SELECT LAST_INSERT_ID() AS id;
END //

-- ---------------------------------------------------------------------------------------------
-- Seed: one day of visits, registrations, pay, downloads and ad report; p_ub is the first user id.
-- (dropped again below)
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS statistic_schema.sem_seed_day //
CREATE PROCEDURE statistic_schema.sem_seed_day(IN d DATE, IN p_ub INT)
BEGIN
  DECLARE did INT DEFAULT DATE_FORMAT(d, '%Y%m%d');

  -- site 2 from baidu: 10.50.1.1 and 10.50.1.2 by 斗地主 (10.50.1.2 twice), 10.50.1.3 by 麻将,
  -- 10.50.1.4 by 棋牌游戏; site 2 typed in: 10.50.1.5; site 6 from baidu: 10.50.1.6 by 麻将
  INSERT INTO statistic_schema.statistic (KeywordID, ClientIP, ReferrerID, SiteID, VisitTime, UnionID, IfRegist,
    Cookies, PV, DayID, IPCountry, IPArea, Browser, BVersion, OS, DeviceType, Screen, Isp, DevicePixel,
    MobileModel, LeaveTime, StayTime) VALUES
   (2, '10.50.1.1', 2, 2, d + INTERVAL '10:15' HOUR_MINUTE, 9050, '0', CONCAT('c1-', did), 3, did, '广东 广州', '广东',
    'Chrome', '120', 'Windows', 'PC', '1920*1080', '电信', '1920*1080', '', d + INTERVAL '10:15:30' HOUR_SECOND, 30),
   (2, '10.50.1.2', 2, 2, d + INTERVAL '10:40' HOUR_MINUTE, 9050, '1', CONCAT('c2-', did), 1, did, '广东 深圳', '广东',
    'Firefox', '115', 'Windows', 'PC', '1366*768', '联通', '1366*768', '', d + INTERVAL '10:40:04' HOUR_SECOND, 4),
   (2, '10.50.1.2', 2, 2, d + INTERVAL '11:05' HOUR_MINUTE, 9050, '1', CONCAT('c2-', did), 2, did, '广东 深圳', '广东',
    'Firefox', '115', 'Windows', 'PC', '1366*768', '联通', '1366*768', '', d + INTERVAL '11:05:12' HOUR_SECOND, 12),
   (3, '10.50.1.3', 2, 2, d + INTERVAL '13:20' HOUR_MINUTE, 9050, '0', CONCAT('c3-', did), 1, did, '北京 北京', '北京',
    'Safari', '17', 'iOS', 'Mobile', '390*844', '移动', '1170*2532', 'iPhone', d + INTERVAL '13:22' HOUR_MINUTE, 120),
   (4, '10.50.1.4', 2, 2, d + INTERVAL '15:00' HOUR_MINUTE, 9050, '1', CONCAT('c4-', did), 2, did, '广东 广州', '广东',
    'Chrome', '120', 'Android', 'Mobile', '412*915', '移动', '1080*2400', 'Xiaomi 13', NULL, NULL),
   (1, '10.50.1.5', 1, 2, d + INTERVAL '09:00' HOUR_MINUTE, 9050, '0', CONCAT('c5-', did), 1, did, '浙江 杭州', '浙江',
    'Edge', '120', 'Windows', 'PC', '1920*1080', '电信', '1920*1080', '', d + INTERVAL '09:03' HOUR_MINUTE, 180),
   (3, '10.50.1.6', 2, 6, d + INTERVAL '16:30' HOUR_MINUTE, 9050, '0', CONCAT('c6-', did), 1, did, '上海 上海', '上海',
    'Chrome', '120', 'Android', 'Mobile', '412*915', '联通', '1080*2400', 'HUAWEI P60', d + INTERVAL '16:31' HOUR_MINUTE, 60);

  -- players registered that day from those IPs, and one registered two days earlier
  DELETE FROM qp_accounts.reg_accounts_info WHERE UserID BETWEEN p_ub AND p_ub + 9;
  INSERT INTO qp_accounts.reg_accounts_info (UserID, RegIP, RegTimer, RegTimerID, RegPlat, RegProvinceID,
    RegProvinceName, RegCityName, UnionID, ChindUnionID) VALUES
   (p_ub + 1, '10.50.1.1', d + INTERVAL '10:20' HOUR_MINUTE, did, 1, 3, '广东', '广州', 9050, 1),
   (p_ub + 2, '10.50.1.1', d + INTERVAL '10:25' HOUR_MINUTE, did, 2, 3, '广东', '广州', 9050, 1),
   (p_ub + 3, '10.50.1.3', d + INTERVAL '13:25' HOUR_MINUTE, did, 1, 1, '北京', '北京', 9050, 1),
   (p_ub + 4, '10.50.1.6', d + INTERVAL '16:35' HOUR_MINUTE, did, 3, 2, '上海', '上海', 9050, 2),
   (p_ub + 5, '10.50.1.5', d + INTERVAL '09:05' HOUR_MINUTE, did, 1, 4, '浙江', '杭州', 9050, 1),
   (p_ub + 6, '10.50.2.6', d - INTERVAL 2 DAY + INTERVAL '11:05' HOUR_MINUTE,
    DATE_FORMAT(d - INTERVAL 2 DAY, '%Y%m%d'), 1, 3, '广东', '深圳', 9050, 1);

  INSERT INTO statistic_schema.statistic_regist_user (UserID, KeywordID, ReferrerID, SiteID, VisitTime, IPCountry) VALUES
   (p_ub + 1, 2, 2, 2, d + INTERVAL '10:15' HOUR_MINUTE, '广东 广州'),
   (p_ub + 2, 2, 2, 2, d + INTERVAL '10:15' HOUR_MINUTE, '广东 广州'),
   (p_ub + 3, 3, 2, 2, d + INTERVAL '13:20' HOUR_MINUTE, '北京 北京'),
   (p_ub + 4, 3, 2, 6, d + INTERVAL '16:30' HOUR_MINUTE, '上海 上海'),
   (p_ub + 5, 1, 1, 2, d + INTERVAL '09:00' HOUR_MINUTE, '浙江 杭州'),
   (p_ub + 6, 2, 2, 2, d - INTERVAL 2 DAY + INTERVAL '11:00' HOUR_MINUTE, '广东 深圳');
  INSERT INTO statistic_schema.statistic_regist_user_live (UserID, KeywordID, ReferrerID, SiteID, VisitTime)
  SELECT UserID, KeywordID, ReferrerID, SiteID, VisitTime FROM statistic_schema.statistic_regist_user
  WHERE UserID BETWEEN p_ub + 1 AND p_ub + 5;

  -- pay: PC 100 + 40 (next day), 30, 10, 50 (the day before); mobile 60 + 6 (two days later), 20
  DELETE FROM union_promote.union_game_pay WHERE USER_ID BETWEEN p_ub AND p_ub + 9;
  INSERT INTO union_promote.union_game_pay (ORDER_SERIAL, USER_ID, PAY_MONEY, ADD_TIME, UNION_ID, CHILD_UNION_ID, CHANNEL_ID) VALUES
   (CONCAT('SEM-', p_ub + 1, '-1'), p_ub + 1, 100, d + INTERVAL '12:00' HOUR_MINUTE, 9050, 1, 1),
   (CONCAT('SEM-', p_ub + 1, '-2'), p_ub + 1, 40, d + INTERVAL 1 DAY + INTERVAL '10:00' HOUR_MINUTE, 9050, 1, 1),
   (CONCAT('SEM-', p_ub + 3, '-1'), p_ub + 3, 30, d + INTERVAL '14:00' HOUR_MINUTE, 9050, 1, 1),
   (CONCAT('SEM-', p_ub + 5, '-1'), p_ub + 5, 10, d + INTERVAL '09:30' HOUR_MINUTE, 9050, 1, 1),
   (CONCAT('SEM-', p_ub + 6, '-1'), p_ub + 6, 50, d - INTERVAL 1 DAY + INTERVAL '09:00' HOUR_MINUTE, 9050, 1, 1);
  DELETE FROM mb_appitfservice.mbpaylist WHERE userid BETWEEN p_ub AND p_ub + 9;
  INSERT INTO mb_appitfservice.mbpaylist (userid, tpaymoney, addtime, unionid, childunionid) VALUES
   (p_ub + 2, 60, d + INTERVAL '11:00' HOUR_MINUTE, 9050, 1),
   (p_ub + 2, 6, d + INTERVAL 2 DAY + INTERVAL '08:00' HOUR_MINUTE, 9050, 1),
   (p_ub + 4, 20, d + INTERVAL '17:00' HOUR_MINUTE, 9050, 2);

  -- downloads: 10.50.1.1 finished, 10.50.1.2 broke off
  INSERT INTO statistic_schema.aliyun_whether_download (res_ip, download_status, vtime, referrer) VALUES
   ('10.50.1.1', 1, d + INTERVAL '10:30' HOUR_MINUTE, 'https://down.game.example/'),
   ('10.50.1.2', 0, d + INTERVAL '10:50' HOUR_MINUTE, 'https://down.game.example/');

  -- baidu ad report of sites 2 and 6 (德州扑克 had no visit)
  INSERT INTO statistic_schema.keyword_report (sdate, dayid, keyword_text, punit, account, `show`, hit_num, paid, pv,
    ave_paid, page_conv, busi_conv, ave_rank, plan, referrer_id, site_id) VALUES
   (d, did, '斗地主', '棋牌单元', 'sem01', 1000, 50, 75.50, 60, 1.51, '2.00%', '0', '1.8', '棋牌计划', 2, 2),
   (d, did, '麻将', '棋牌单元', 'sem01', 800, 20, 30.00, 25, 1.50, '1.00%', '0', '2.3', '棋牌计划', 2, 2),
   (d, did, '德州扑克', '棋牌单元', 'sem01', 300, 5, 12.00, 5, 2.40, '0', '0', '3.1', '棋牌计划', 2, 2),
   (d, did, '麻将', '落地页单元', 'sem02', 500, 10, 20.00, 12, 2.00, '0', '0', '2.0', '落地页计划', 2, 6);

  -- the SEO log of both channels
  CALL qpmbanalysis.SP_Addseolog(1, DATE_FORMAT(d, '%Y-%m-%d'), 1200, 300, 25.0, 0.5, 150.0);
  CALL qpmbanalysis.SP_Addseolog(2, DATE_FORMAT(d, '%Y-%m-%d'), 400, 40, 10.0, 1.2, 48.0);
END //

DELIMITER ;

CALL statistic_schema.sem_seed_day('2020-06-15', 8050000);
CALL statistic_schema.sem_seed_day(CURDATE() - INTERVAL 1 DAY, 8051000);
CALL statistic_schema.sem_seed_day(CURDATE(), 8052000);
DROP PROCEDURE statistic_schema.sem_seed_day;
