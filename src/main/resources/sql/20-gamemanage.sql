-- gamemanage, clientconfig, unionprofile: game accounts and their logs, bans, rooms, statistics of scores,
-- registrations and revenue, matches, union client profiles (types, kinds, URLs, command servers) and the
-- per-union game config. The login server address of the seeds (127.0.0.1:9701) is loginserver.port of
-- app.properties, where stubs/LoginServer.java listens.

CREATE DATABASE IF NOT EXISTS qpaccounts;
CREATE DATABASE IF NOT EXISTS qploggers;
CREATE DATABASE IF NOT EXISTS qpmoney;
CREATE DATABASE IF NOT EXISTS qpserverinfo;
CREATE DATABASE IF NOT EXISTS qpunionprofile;
CREATE DATABASE IF NOT EXISTS qpmatch;
CREATE DATABASE IF NOT EXISTS mb_appitfservice;

-- ---------------------------------------------------------------- accounts (shared with the user part)
-- (the shared tables of this file are made in 05-shared.sql; game ids and names here differ from the
-- user part's players 1001-1004)
INSERT INTO qpaccounts.accountslogin (UserID, GameID, Account, NickName, UnionID, MachineSerial, RegPlat) VALUES
 (10001, 610001, 'gmplayer01', '牌友一', 1, 'MC-0001', 1),
 (10002, 610002, 'gmplayer02', '牌友二', 1, 'MC-0002', 2),
 (10003, 610003, 'gmplayer03', '牌友三', 1, 'MC-0003', 3);

INSERT INTO qpaccounts.accountsinfo (UserID, RegisterIP, LastLoginIP, RegisterDate, LastLoginDate) VALUES
 (10001, '58.32.1.10', '58.32.1.10', CURDATE() + INTERVAL 9 HOUR, NOW()),
 (10002, '113.64.2.20', '113.64.2.20', CURDATE() + INTERVAL 9 HOUR + INTERVAL 30 MINUTE, NOW()),
 (10003, '123.112.3.30', '123.112.3.30', CURDATE() - INTERVAL 1 DAY + INTERVAL 20 HOUR, NOW());

INSERT INTO qpmoney.gamescoreinfo (UserID, Score, InsureScore, LastLogonDate) VALUES
 (10001, 52000, 1000, NOW()), (10002, 3000, 0, NOW()), (10003, 880000, 50000, NOW());

-- banned IPs (IntIP = the address as a number), banned machine codes, words refused in new account names
DROP TABLE IF EXISTS qpaccounts.disableip;
CREATE TABLE qpaccounts.disableip (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  StrIP VARCHAR(20) NOT NULL,
  IntIP BIGINT NOT NULL DEFAULT 0,
  BanReason VARCHAR(200),
  UserName VARCHAR(50),
  HandleTime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qpaccounts.disableip (StrIP, IntIP, BanReason, UserName) VALUES
 ('58.32.0.7', INET_ATON('58.32.0.7'), '刷分', 'admin');

DROP TABLE IF EXISTS qpaccounts.banmac;
CREATE TABLE qpaccounts.banmac (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  MichineSerial VARCHAR(64) NOT NULL,
  BanReason VARCHAR(200),
  UserName VARCHAR(50),
  HandleTime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qpaccounts.banmac (MichineSerial, BanReason, UserName) VALUES ('MC-BAD-0001', '多开刷分', 'admin');

DROP TABLE IF EXISTS qpaccounts.disableregkeys;
CREATE TABLE qpaccounts.disableregkeys (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  BadKeys VARCHAR(200) NOT NULL
);
INSERT INTO qpaccounts.disableregkeys (BadKeys) VALUES ('客服'), ('管理员');

-- accounts whose points went below zero (UserCate 0 = player, 1 = robot)
DROP TABLE IF EXISTS qpaccounts.viewminuspointaccounts;
CREATE TABLE qpaccounts.viewminuspointaccounts (
  UserID INT PRIMARY KEY,
  GameID INT NOT NULL DEFAULT 0,
  Account VARCHAR(50),
  NickName VARCHAR(50),
  UserCate INT NOT NULL DEFAULT 0,
  Score BIGINT NOT NULL DEFAULT 0,
  LastLogonDate DATETIME
);
INSERT INTO qpaccounts.viewminuspointaccounts (UserID, GameID, Account, NickName, UserCate, Score, LastLogonDate) VALUES
 (10004, 600004, 'minus01', '负分一', 0, -1200, NOW()), (10005, 600005, 'robot01', '机器人一', 1, -300, NOW());

-- ---------------------------------------------------------------- game kinds and the console's games
INSERT INTO qpserverinfo.gamekinditem (KindID, TypeID, SortID, KindName) VALUES
 (102, 1, 1, '斗地主'), (200, 2, 2, '麻将'), (404, 3, 3, '捕鱼');

-- loginServerAddr: "ip:port|ip:port" of the game's login servers
INSERT INTO mb_appitfservice.mbgames (kindid, gameName, gameText, downloadURL, loginServerAddr, version, uVersion, isHall) VALUES
 ('102', 'ddz', '斗地主', 'http://127.0.0.1/dl/ddz.apk', '127.0.0.1:9701', '1.0.0', '1', '0'),
 ('200', 'mj', '麻将', 'http://127.0.0.1/dl/mj.apk', '127.0.0.1:9701', '1.0.0', '1', '0'),
 ('404', 'fish', '捕鱼', 'http://127.0.0.1/dl/fish.apk', '127.0.0.1:9701', '1.0.0', '1', '0');

-- ---------------------------------------------------------------- logs
INSERT INTO qploggers.recorduserenter (UserID, Score, InsureScore, KindID, ServerID, ClientIP, CollectDate) VALUES
 (10001, 52000, 1000, 102, 1001, '58.32.1.10', NOW() - INTERVAL 2 HOUR),
 (10002, 3000, 0, 200, 2001, '113.64.2.20', NOW() - INTERVAL 1 DAY),
 (10003, 880000, 50000, 404, 4001, '123.112.3.30', NOW() - INTERVAL 3 DAY);

INSERT INTO qploggers.recorduserleave (UserID, Score, Revenue, KindID, ServerID, PlayTimeCount, OnLineTimeCount, LeaveTime, ClientIP) VALUES
 (10001, 51000, 100, 102, 1001, 1800, 2000, NOW() - INTERVAL 1 HOUR, '58.32.1.10'),
 (10002, 200, 30, 200, 2001, 600, 700, NOW() - INTERVAL 1 DAY, '113.64.2.20'),
 (10003, 900000, 800, 404, 4001, 3600, 4000, NOW() - INTERVAL 2 DAY, '123.112.3.30');

INSERT INTO qploggers.recordgiftscorelog (UserID, OnlineTimeCount, GiftScore, GiftCount, OldScore, NewScore, IPs, CollectDate) VALUES
 (10001, 3600, 2000, 1, 50000, 52000, '58.32.1.10', NOW() - INTERVAL 3 HOUR),
 (10002, 1800, 1000, 1, 2000, 3000, '113.64.2.20', NOW() - INTERVAL 1 DAY);

-- score snapshots: one row per change of a player's score seen by qploggers.websp_refresh_scorechange
DROP TABLE IF EXISTS qploggers.gamescoretemp;
CREATE TABLE qploggers.gamescoretemp (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  UserID INT NOT NULL,
  Score BIGINT NOT NULL DEFAULT 0,
  Score_new BIGINT NOT NULL DEFAULT 0,
  InsureScore BIGINT NOT NULL DEFAULT 0,
  InsureScore_new BIGINT NOT NULL DEFAULT 0,
  ScoreChange BIGINT NOT NULL DEFAULT 0,
  ActionTime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  KEY (UserID)
);
INSERT INTO qploggers.gamescoretemp (UserID, Score, Score_new, InsureScore, InsureScore_new, ScoreChange, ActionTime) VALUES
 (10001, 50000, 52000, 1000, 1000, 2000, NOW() - INTERVAL 3 HOUR),
 (10002, 9000, 3000, 0, 0, -6000, NOW() - INTERVAL 2 HOUR),
 (10003, 800000, 880000, 50000, 50000, 80000, NOW() - INTERVAL 1 HOUR);

-- per-player score change of the day, rebuilt from gamescoretemp by the refresh
DROP TABLE IF EXISTS qploggers.gamescorechangelog;
CREATE TABLE qploggers.gamescorechangelog (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  UserID INT NOT NULL,
  GameID INT NOT NULL DEFAULT 0,
  Account VARCHAR(50),
  NickName VARCHAR(50),
  ScoreChange BIGINT NOT NULL DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

DROP PROCEDURE IF EXISTS qploggers.websp_refresh_scorechange;
DELIMITER //
-- Records each player whose score or bank differs from his last snapshot, then rebuilds today's
-- per-player change totals.
CREATE PROCEDURE qploggers.websp_refresh_scorechange()
BEGIN
  INSERT INTO qploggers.gamescoretemp (UserID, Score, Score_new, InsureScore, InsureScore_new, ScoreChange, ActionTime)
  SELECT s.UserID, IFNULL(t.Score_new, 0), s.Score, IFNULL(t.InsureScore_new, 0), s.InsureScore,
         (s.Score + s.InsureScore) - (IFNULL(t.Score_new, 0) + IFNULL(t.InsureScore_new, 0)), NOW()
  FROM qpmoney.gamescoreinfo s
  LEFT JOIN qploggers.gamescoretemp t ON t.ID = (SELECT MAX(x.ID) FROM qploggers.gamescoretemp x WHERE x.UserID = s.UserID)
  WHERE t.ID IS NULL OR t.Score_new <> s.Score OR t.InsureScore_new <> s.InsureScore;

  DELETE FROM qploggers.gamescorechangelog;
  INSERT INTO qploggers.gamescorechangelog (UserID, GameID, Account, NickName, ScoreChange, CollectDate)
  SELECT t.UserID, IFNULL(a.GameID, 0), a.Account, a.NickName, SUM(t.ScoreChange), NOW()
  FROM qploggers.gamescoretemp t LEFT JOIN qpaccounts.accountslogin a ON a.UserID = t.UserID
  WHERE t.ActionTime >= CURDATE()
  GROUP BY t.UserID, a.GameID, a.Account, a.NickName;
END //
DELIMITER ;
CALL qploggers.websp_refresh_scorechange();

-- ---------------------------------------------------------------- statistics (DayID = yyyymmdd)
DROP TABLE IF EXISTS qploggers.recordregcountbyhour;
CREATE TABLE qploggers.recordregcountbyhour (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  RegCount INT NOT NULL DEFAULT 0,
  RegIPCount INT NOT NULL DEFAULT 0,
  RegMachineCount INT NOT NULL DEFAULT 0,
  UnionID INT NOT NULL DEFAULT 0,
  HourID INT NOT NULL,
  DayID INT NOT NULL,
  KEY (UnionID, DayID)
);

DROP PROCEDURE IF EXISTS qploggers.websp_refresh_regcount_byhour;
DELIMITER //
-- Rebuilds the 24 hourly rows of the day (yyyy-MM-dd; NULL = today) for every union with a registration
-- that day and for UnionID 0 (all unions): accounts, distinct register IPs and distinct machines.
CREATE PROCEDURE qploggers.websp_refresh_regcount_byhour(IN p_date VARCHAR(20))
BEGIN
  DECLARE d DATE;
  SET d = IFNULL(STR_TO_DATE(NULLIF(p_date, ''), '%Y-%m-%d'), CURDATE());
  DELETE FROM qploggers.recordregcountbyhour WHERE DayID = DATE_FORMAT(d, '%Y%m%d') + 0;
  INSERT INTO qploggers.recordregcountbyhour (RegCount, RegIPCount, RegMachineCount, UnionID, HourID, DayID)
  SELECT COUNT(r.UserID), COUNT(DISTINCT r.RegisterIP), COUNT(DISTINCT r.MachineSerial), u.UnionID, h.HourID,
         DATE_FORMAT(d, '%Y%m%d') + 0
  FROM (SELECT 0 AS UnionID UNION
        SELECT DISTINCT a.UnionID FROM qpaccounts.accountslogin a JOIN qpaccounts.accountsinfo i ON i.UserID = a.UserID
        WHERE i.RegisterDate >= d AND i.RegisterDate < d + INTERVAL 1 DAY) u
  CROSS JOIN (SELECT seq AS HourID FROM (SELECT 0 seq UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4 UNION
        SELECT 5 UNION SELECT 6 UNION SELECT 7 UNION SELECT 8 UNION SELECT 9 UNION SELECT 10 UNION SELECT 11 UNION SELECT 12
        UNION SELECT 13 UNION SELECT 14 UNION SELECT 15 UNION SELECT 16 UNION SELECT 17 UNION SELECT 18 UNION SELECT 19
        UNION SELECT 20 UNION SELECT 21 UNION SELECT 22 UNION SELECT 23) hs) h
  LEFT JOIN (SELECT a.UnionID, i.RegisterIP, a.MachineSerial, a.UserID, HOUR(i.RegisterDate) AS HourID
             FROM qpaccounts.accountslogin a JOIN qpaccounts.accountsinfo i ON i.UserID = a.UserID
             WHERE i.RegisterDate >= d AND i.RegisterDate < d + INTERVAL 1 DAY) r
         ON r.HourID = h.HourID AND (u.UnionID = 0 OR r.UnionID = u.UnionID)
  GROUP BY u.UnionID, h.HourID;
END //
DELIMITER ;
CALL qploggers.websp_refresh_regcount_byhour(DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y-%m-%d'));
CALL qploggers.websp_refresh_regcount_byhour(NULL);

DROP TABLE IF EXISTS qploggers.recordrevenuedaylog;
CREATE TABLE qploggers.recordrevenuedaylog (
  LogID INT AUTO_INCREMENT PRIMARY KEY,
  KindID INT NOT NULL,
  SumScore BIGINT NOT NULL DEFAULT 0,
  Revenue BIGINT NOT NULL DEFAULT 0,
  DayID INT NOT NULL,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qploggers.recordrevenuedaylog (KindID, SumScore, Revenue, DayID) VALUES
 (102, 1250000, 12500, DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d')),
 (200, 860000, 8600, DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d')),
 (102, 990000, 9900, DATE_FORMAT(CURDATE() - INTERVAL 2 DAY, '%Y%m%d'));

DROP TABLE IF EXISTS qploggers.recordonlineanalyselog;
CREATE TABLE qploggers.recordonlineanalyselog (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  DayID INT NOT NULL,
  HourID INT NOT NULL,
  LockedAccountCount INT NOT NULL DEFAULT 0,
  AverageLockedAccountCount INT NOT NULL DEFAULT 0,
  VIPLockedAccountCount INT NOT NULL DEFAULT 0,
  EnterRoomTotalCount INT NOT NULL DEFAULT 0,
  AverageEnterRoomCount INT NOT NULL DEFAULT 0,
  VIPEnterRoomCount INT NOT NULL DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qploggers.recordonlineanalyselog (DayID, HourID, LockedAccountCount, AverageLockedAccountCount, VIPLockedAccountCount,
  EnterRoomTotalCount, AverageEnterRoomCount, VIPEnterRoomCount) VALUES
 (DATE_FORMAT(CURDATE(), '%Y%m%d'), 9, 120, 100, 8, 340, 300, 20),
 (DATE_FORMAT(CURDATE(), '%Y%m%d'), 10, 150, 130, 10, 410, 380, 25);

DROP TABLE IF EXISTS qploggers.recordblockscorecountlog;
CREATE TABLE qploggers.recordblockscorecountlog (
  LogID INT AUTO_INCREMENT PRIMARY KEY,
  DayID INT NOT NULL,
  Count1d5k INT NOT NULL DEFAULT 0, Score1d5k BIGINT NOT NULL DEFAULT 0,
  Count5k INT NOT NULL DEFAULT 0, Score5k BIGINT NOT NULL DEFAULT 0,
  Count3w INT NOT NULL DEFAULT 0, Score3w BIGINT NOT NULL DEFAULT 0,
  Count5w INT NOT NULL DEFAULT 0, Score5w BIGINT NOT NULL DEFAULT 0,
  Count10w INT NOT NULL DEFAULT 0, Score10w BIGINT NOT NULL DEFAULT 0,
  Count25w INT NOT NULL DEFAULT 0, Score25w BIGINT NOT NULL DEFAULT 0,
  Count100w INT NOT NULL DEFAULT 0, Score100w BIGINT NOT NULL DEFAULT 0,
  Count250w INT NOT NULL DEFAULT 0, Score250w BIGINT NOT NULL DEFAULT 0,
  Count500w INT NOT NULL DEFAULT 0, Score500w BIGINT NOT NULL DEFAULT 0,
  Count1kw INT NOT NULL DEFAULT 0, Score1kw BIGINT NOT NULL DEFAULT 0,
  Count1kwmore INT NOT NULL DEFAULT 0, Score1kwmore BIGINT NOT NULL DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  TotalUsers INT NOT NULL DEFAULT 0,
  TotalScores BIGINT NOT NULL DEFAULT 0,
  StartsDate DATETIME
);
INSERT INTO qploggers.recordblockscorecountlog (DayID, Count1d5k, Count5k, Count3w, Count5w, Count10w, Count25w, Count100w,
  Count250w, Count500w, Count1kw, Count1kwmore, TotalUsers, TotalScores, StartsDate) VALUES
 (DATE_FORMAT(CURDATE() - INTERVAL 3 DAY, '%Y%m%d'), 500, 300, 200, 90, 60, 30, 12, 5, 2, 1, 0, 1200, 98000000, CURDATE() - INTERVAL 3 DAY),
 (DATE_FORMAT(CURDATE() - INTERVAL 2 DAY, '%Y%m%d'), 520, 310, 210, 95, 62, 31, 13, 5, 2, 1, 1, 1250, 99000000, CURDATE() - INTERVAL 2 DAY),
 (DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d'), 540, 320, 220, 99, 64, 33, 14, 6, 3, 1, 1, 1301, 101000000, CURDATE() - INTERVAL 1 DAY);

DROP TABLE IF EXISTS qploggers.recordplatscoreflowlog;
CREATE TABLE qploggers.recordplatscoreflowlog (
  DayID INT PRIMARY KEY,
  Score1 BIGINT DEFAULT 0, Score2 BIGINT DEFAULT 0, Score3 BIGINT DEFAULT 0, Score4 BIGINT DEFAULT 0,
  Score5 BIGINT DEFAULT 0, Score6 BIGINT DEFAULT 0, Score7 BIGINT DEFAULT 0, Score8 BIGINT DEFAULT 0,
  Score9 BIGINT DEFAULT 0, Score10 BIGINT DEFAULT 0, Score11 BIGINT DEFAULT 0, Score12 BIGINT DEFAULT 0,
  Score_exchange BIGINT DEFAULT 0, Score_email BIGINT DEFAULT 0, Score_email_pay BIGINT DEFAULT 0,
  Score_active BIGINT DEFAULT 0, Score_signin BIGINT DEFAULT 0, Score_fish_chouka BIGINT DEFAULT 0,
  Score_fish_mb BIGINT DEFAULT 0, Score_android BIGINT DEFAULT 0, Score_niuniu BIGINT DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  DrawLotterySum BIGINT DEFAULT 0, UserSpreadSum BIGINT DEFAULT 0, ScoreTask BIGINT DEFAULT 0,
  LeaveRoomSumScore BIGINT DEFAULT 0, LeaveRoomSumRevenue BIGINT DEFAULT 0, Match_signup BIGINT DEFAULT 0
);
INSERT INTO qploggers.recordplatscoreflowlog (DayID, Score1, Score2, Score3, Score_exchange, Score_email, Score_signin,
  LeaveRoomSumScore, LeaveRoomSumRevenue) VALUES
 (DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d'), 150000, 32000, 8000, -20000, 5000, 3000, -12000, 9000),
 (DATE_FORMAT(CURDATE() - INTERVAL 2 DAY, '%Y%m%d'), 140000, 30000, 7000, -18000, 4000, 2800, -11000, 8500);

DROP TABLE IF EXISTS qploggers.recordplatscoreflowlogmb;
CREATE TABLE qploggers.recordplatscoreflowlogmb (
  DayID INT PRIMARY KEY,
  ScoreReg BIGINT DEFAULT 0, ScoreGift BIGINT DEFAULT 0, ScoreTask BIGINT DEFAULT 0, ScoreActive BIGINT DEFAULT 0,
  ScoreSignin BIGINT DEFAULT 0, ScoreEmail BIGINT DEFAULT 0, ScorePay BIGINT DEFAULT 0, ScoreShop BIGINT DEFAULT 0,
  ScoreRevenue BIGINT DEFAULT 0, ScoreTodayTotal BIGINT DEFAULT 0, ScoreYestodayTotal BIGINT DEFAULT 0,
  ScoreTodayWinLost BIGINT DEFAULT 0, ScoreTodayVary BIGINT DEFAULT 0, ScoreExchange BIGINT DEFAULT 0,
  UserSpreadSum BIGINT DEFAULT 0, ScoreEmailPay BIGINT DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  LeaveRoomSumScore BIGINT DEFAULT 0, LeaveRoomSumRevenue BIGINT DEFAULT 0, Match_signup BIGINT DEFAULT 0
);
INSERT INTO qploggers.recordplatscoreflowlogmb (DayID, ScoreReg, ScoreGift, ScorePay, ScoreRevenue, ScoreTodayTotal, ScoreYestodayTotal) VALUES
 (DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d'), 60000, 12000, 300000, 9000, 98000000, 97000000);

DROP TABLE IF EXISTS qploggers.recordseoanalyselog;
CREATE TABLE qploggers.recordseoanalyselog (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  UnionID INT NOT NULL,
  DayID INT NOT NULL,
  RegCount INT DEFAULT 0, RegCountDistinctIP INT DEFAULT 0, RegCountDistinctMachine INT DEFAULT 0,
  FailInGameCount INT DEFAULT 0, FailInDistinctIP INT DEFAULT 0, FailInDistinctMachine INT DEFAULT 0,
  VIPUserCount INT DEFAULT 0, PayNumCount INT DEFAULT 0, PayNumCountAll INT DEFAULT 0, UserBackCount INT DEFAULT 0,
  ScoreChangeSum INT DEFAULT 0,
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qploggers.recordseoanalyselog (UnionID, DayID, RegCount, RegCountDistinctIP, RegCountDistinctMachine, VIPUserCount, PayNumCount) VALUES
 (1, DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d'), 35, 30, 28, 3, 5),
 (1, DATE_FORMAT(CURDATE() - INTERVAL 2 DAY, '%Y%m%d'), 31, 27, 25, 2, 4);

-- hourly score totals by kind and user type (isandroid 0 player, 1 robot, 2 table fee)
DROP TABLE IF EXISTS qploggers.scoreanalysis;
CREATE TABLE qploggers.scoreanalysis (
  userid INT AUTO_INCREMENT PRIMARY KEY,
  kindid INT NOT NULL,
  createtime DATETIME NOT NULL,
  score BIGINT NOT NULL DEFAULT 0,
  revenue BIGINT NOT NULL DEFAULT 0,
  isandroid INT NOT NULL DEFAULT 0
);
INSERT INTO qploggers.scoreanalysis (kindid, createtime, score, revenue, isandroid) VALUES
 (102, CURDATE() + INTERVAL 9 HOUR, 12000, 300, 0),
 (102, CURDATE() + INTERVAL 9 HOUR, -11000, 0, 1),
 (102, CURDATE() + INTERVAL 10 HOUR, 8000, 200, 0),
 (200, CURDATE() + INTERVAL 10 HOUR, 5000, 120, 0);

-- ---------------------------------------------------------------- matches
DROP TABLE IF EXISTS qpmatch.match_game;
CREATE TABLE qpmatch.match_game (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  Name VARCHAR(50) NOT NULL,
  Type INT NOT NULL DEFAULT 0,
  Remark VARCHAR(200),
  Status INT NOT NULL DEFAULT 1,
  KindID INT NOT NULL,
  UnionID INT NOT NULL DEFAULT 0,
  SubunionID INT NOT NULL DEFAULT 0,
  StartT DATETIME,
  EndT DATETIME,
  Signupfee INT NOT NULL DEFAULT 0,
  IsShow INT NOT NULL DEFAULT 1
);
INSERT INTO qpmatch.match_game (ID, Name, Remark, KindID, StartT, EndT, Signupfee) VALUES
 (1, 'ddz-daily', '斗地主每日赛', 102, CURDATE(), CURDATE() + INTERVAL 1 DAY, 500),
 (2, 'mj-weekly', '麻将周赛', 200, CURDATE(), CURDATE() + INTERVAL 7 DAY, 1000);

-- Status 0 = playing; Substatus 0 normal, 1 out, 2 absent, 3 quit, 4 unlocked by hand
DROP TABLE IF EXISTS qpmatch.match_register;
CREATE TABLE qpmatch.match_register (
  UserID INT NOT NULL,
  GameID INT NOT NULL,
  MatchID INT NOT NULL,
  RegisterT DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  EndT DATETIME,
  Signorder INT NOT NULL DEFAULT 0,
  Status INT NOT NULL DEFAULT 0,
  Substatus INT NOT NULL DEFAULT 0,
  PRIMARY KEY (GameID, MatchID, UserID)
);
INSERT INTO qpmatch.match_register (UserID, GameID, MatchID, RegisterT, EndT, Signorder, Status, Substatus) VALUES
 (10001, 1, 101, NOW() - INTERVAL 1 HOUR, NULL, 1, 0, 0),
 (10002, 1, 101, NOW() - INTERVAL 50 MINUTE, NOW() - INTERVAL 10 MINUTE, 2, 1, 1),
 (10003, 2, 201, NOW() - INTERVAL 1 DAY, NOW() - INTERVAL 20 HOUR, 1, 1, 0);

DROP TABLE IF EXISTS qpmatch.match_award_record;
CREATE TABLE qpmatch.match_award_record (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  UserID INT NOT NULL,
  GameID INT NOT NULL,
  MatchID INT NOT NULL,
  `Rank` INT NOT NULL,
  AwardT DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO qpmatch.match_award_record (UserID, GameID, MatchID, `Rank`) VALUES (10003, 2, 201, 3);

-- ---------------------------------------------------------------- union client profiles
-- command servers (Type 0 lobby, 1 room) that the push jobs send to
INSERT INTO qpunionprofile.server_list (Type, WanIP, LanIP, Port, `Disable`) VALUES (0, '127.0.0.1', '127.0.0.1', 9701, 0);

-- client URLs of each union (shared with the union-site part)
INSERT INTO qpserverinfo.unionconfig (UnionID, AppName, HomePage, PlazaTopAdUrl, DownUrl, GameInfoUrl, RoomAdUrl,
 GameAdUrl, ShopUrl, PayUrl, MatchUrl, UserCenterUrl) VALUES (1, '官方大厅', 'http://www.union.example/', 'http://www.union.example/ad/top',
 'http://www.union.example/down', 'http://www.union.example/game', 'http://www.union.example/ad/room',
 'http://www.union.example/ad/game', 'http://www.union.example/shop', 'http://www.union.example/pay',
 'http://www.union.example/match', 'http://www.union.example/user');

-- game types of each union
DROP TABLE IF EXISTS qpunionprofile.uniontypelist;
CREATE TABLE qpunionprofile.uniontypelist (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  UnionID INT NOT NULL,
  TypeID INT NOT NULL,
  Name VARCHAR(50) NOT NULL DEFAULT '',
  Sort INT NOT NULL DEFAULT 0
);
INSERT INTO qpunionprofile.uniontypelist (UnionID, TypeID, Name, Sort) VALUES (1, 1, '棋牌游戏', 1), (1, 2, '麻将游戏', 2);

-- games (kinds) of each union under its types
DROP TABLE IF EXISTS qpunionprofile.unionkindlist;
CREATE TABLE qpunionprofile.unionkindlist (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  UnionID INT NOT NULL,
  TypeID INT NOT NULL,
  KindID INT NOT NULL,
  Name VARCHAR(50) NOT NULL DEFAULT '',
  Sort INT NOT NULL DEFAULT 0
);
INSERT INTO qpunionprofile.unionkindlist (UnionID, TypeID, KindID, Name, Sort) VALUES (1, 1, 102, '斗地主', 1), (1, 2, 200, '麻将', 1);

-- URLs of each union by type (3 main/lobby ad, 6 sub-page ad, 9 room ad); Target BROWSER or VIEW
DROP TABLE IF EXISTS qpunionprofile.uniontypeurl;
CREATE TABLE qpunionprofile.uniontypeurl (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  UnionID INT NOT NULL,
  Target VARCHAR(20) NOT NULL DEFAULT 'BROWSER',
  UrlAddr VARCHAR(200) NOT NULL DEFAULT '',
  TypeID INT NOT NULL,
  Name VARCHAR(50) NOT NULL DEFAULT '',
  Sort INT NOT NULL DEFAULT 0
);
INSERT INTO qpunionprofile.uniontypeurl (UnionID, Target, UrlAddr, TypeID, Name, Sort) VALUES
 (1, 'BROWSER', 'http://www.union.example/ad/main', 3, '大厅广告', 1);

-- URLs of each union by kind and room
DROP TABLE IF EXISTS qpunionprofile.unionkindurl;
CREATE TABLE qpunionprofile.unionkindurl (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  UnionID INT NOT NULL,
  KindID INT NOT NULL,
  ServerID INT NOT NULL DEFAULT 0,
  Type VARCHAR(20) NOT NULL DEFAULT '',
  Name VARCHAR(50) NOT NULL DEFAULT '',
  Sort INT NOT NULL DEFAULT 0,
  Target VARCHAR(20) NOT NULL DEFAULT 'VIEW',
  Url VARCHAR(200) NOT NULL DEFAULT ''
);
INSERT INTO qpunionprofile.unionkindurl (UnionID, KindID, ServerID, Type, Name, Sort, Target, Url) VALUES
 (1, 102, 1001, 'RULE', '斗地主规则', 1, 'VIEW', 'http://www.union.example/rule/102');

-- serial numbers of each union's hot-update list file and room file
DROP TABLE IF EXISTS qpunionprofile.unionfilelist;
CREATE TABLE qpunionprofile.unionfilelist (
  UnionID INT PRIMARY KEY,
  ListFileID INT NOT NULL DEFAULT 1,
  RoomFileID INT NOT NULL DEFAULT 1
);
INSERT INTO qpunionprofile.unionfilelist (UnionID, ListFileID, RoomFileID) VALUES (1, 3, 2);

-- room list of each kind by client version and server
DROP TABLE IF EXISTS qpunionprofile.room_list_config;
CREATE TABLE qpunionprofile.room_list_config (
  id INT AUTO_INCREMENT PRIMARY KEY,
  KindId VARCHAR(20) NOT NULL,
  Name VARCHAR(50),
  MinVersion VARCHAR(20),
  MaxVersion VARCHAR(20),
  ServerId VARCHAR(100)
);
INSERT INTO qpunionprofile.room_list_config (KindId, Name, MinVersion, MaxVersion, ServerId) VALUES
 ('102', '斗地主房间列表', '1.0.0', '9.9.9', '1001,1002');

-- game config of each union / child union
DROP TABLE IF EXISTS qpunionprofile.union_game_kind_config;
CREATE TABLE qpunionprofile.union_game_kind_config (
  id INT AUTO_INCREMENT PRIMARY KEY,
  UnionId VARCHAR(20) NOT NULL,
  ChildUnionId VARCHAR(20) NOT NULL,
  AppName VARCHAR(50) NOT NULL,
  RoomKey INT NOT NULL DEFAULT 0,
  NormalRoom INT NOT NULL DEFAULT 1,
  PrivateRoom INT NOT NULL DEFAULT 0,
  MatchRoom INT NOT NULL DEFAULT 0,
  LobbyVersion VARCHAR(20),
  KindId INT NOT NULL DEFAULT 0,
  EntFlag INT NOT NULL DEFAULT 0,
  RoomKeySellNotice VARCHAR(200),
  PackageVersion VARCHAR(20),
  PackageUrl VARCHAR(200),
  ResVersion VARCHAR(20),
  ResUrl VARCHAR(200),
  AdvUrl VARCHAR(200),
  ViewType INT NOT NULL DEFAULT 0,
  SharedTitle VARCHAR(100),
  `Enable` INT NOT NULL DEFAULT 1
);
INSERT INTO qpunionprofile.union_game_kind_config (UnionId, ChildUnionId, AppName, RoomKey, NormalRoom, PrivateRoom, MatchRoom,
  LobbyVersion, KindId, PackageVersion, PackageUrl, ResVersion, ViewType, SharedTitle) VALUES
 ('1', '0', '官方斗地主', 1, 1, 1, 0, '1.0.0', 102, '1.0.3', 'http://www.union.example/pkg/102', '12', 1, '来玩斗地主');
