-- Tables that several parts use: each is made once here, with the columns of all of its readers and
-- writers. The parts' own files add their seed rows (and their routines on these tables).

CREATE DATABASE IF NOT EXISTS qpaccounts;
CREATE DATABASE IF NOT EXISTS qpmoney;
CREATE DATABASE IF NOT EXISTS qploggers;
CREATE DATABASE IF NOT EXISTS qpserverinfo;
CREATE DATABASE IF NOT EXISTS qpunionprofile;
CREATE DATABASE IF NOT EXISTS qp_accounts;
CREATE DATABASE IF NOT EXISTS mb_appitfservice;
CREATE DATABASE IF NOT EXISTS union_promote;
CREATE DATABASE IF NOT EXISTS db_56yule_pay_site;

-- ---------------------------------------------------------------- game accounts (gamemanage, supers, user)
DROP TABLE IF EXISTS qpaccounts.accountslogin;
CREATE TABLE qpaccounts.accountslogin (
  UserID INT AUTO_INCREMENT PRIMARY KEY,
  GameID INT NOT NULL DEFAULT 0,
  Account VARCHAR(50) NOT NULL,
  Password VARCHAR(100) DEFAULT '',
  InsurePass VARCHAR(100) DEFAULT '',
  NickName VARCHAR(50),
  ProtectID TINYINT NOT NULL DEFAULT 0,
  `Enable` TINYINT(1) NOT NULL DEFAULT 1,
  MoorMachine TINYINT NOT NULL DEFAULT 0,
  UnionID INT NOT NULL DEFAULT 0,
  SpreaderID BIGINT NOT NULL DEFAULT 0,
  MachineSerial VARCHAR(64),
  RegGUID VARCHAR(64),
  OldUnionID INT NOT NULL DEFAULT 0,
  RegPlat SMALLINT NOT NULL DEFAULT 1,
  KEY (NickName), KEY (GameID), KEY (RegGUID)
);

DROP TABLE IF EXISTS qpaccounts.accountsinfo;
CREATE TABLE qpaccounts.accountsinfo (
  UserID INT PRIMARY KEY,
  FaceID SMALLINT NOT NULL DEFAULT 0,
  UnderWrite VARCHAR(250) DEFAULT '',
  Experience INT NOT NULL DEFAULT 0,
  Loveliness INT NOT NULL DEFAULT 0,
  Gender SMALLINT NOT NULL DEFAULT 0,
  LastMachineSerial VARCHAR(64),
  GameLogonNumber INT NOT NULL DEFAULT 0,
  WebLogonNumber INT NOT NULL DEFAULT 0,
  RegisterIP VARCHAR(20),
  LastLoginIP VARCHAR(20),
  RegisterDate DATETIME DEFAULT CURRENT_TIMESTAMP,
  LastLoginDate DATETIME,
  CustomFaceVer INT NOT NULL DEFAULT 0,
  CustFacePath VARCHAR(200),
  GroupID INT NOT NULL DEFAULT 0,
  LastPlazaFileVer VARCHAR(20),
  LastGUID VARCHAR(64),
  lastOldUnionID INT NOT NULL DEFAULT 0,
  KEY (RegisterDate)
);

DROP TABLE IF EXISTS qpmoney.gamescoreinfo;
CREATE TABLE qpmoney.gamescoreinfo (
  UserID INT PRIMARY KEY,
  Score BIGINT NOT NULL DEFAULT 0,
  Revenue BIGINT NOT NULL DEFAULT 0,
  InsureScore BIGINT NOT NULL DEFAULT 0,
  WinCount INT NOT NULL DEFAULT 0,
  LostCount INT NOT NULL DEFAULT 0,
  DrawCount INT NOT NULL DEFAULT 0,
  FleeCount INT NOT NULL DEFAULT 0,
  UserRight INT NOT NULL DEFAULT 0,
  MasterRight INT NOT NULL DEFAULT 0,
  MasterOrder SMALLINT NOT NULL DEFAULT 0,
  RegisterIP VARCHAR(20),
  LastLogonIP VARCHAR(20),
  RegisterDate DATETIME,
  LastLogonDate DATETIME,
  AllLogonTimes INT NOT NULL DEFAULT 0,
  PlayTimeCount INT NOT NULL DEFAULT 0,
  OnLineTimeCount INT NOT NULL DEFAULT 0
);

-- ---------------------------------------------------------------- game logs (gamemanage, user)
DROP TABLE IF EXISTS qploggers.recorduserenter;
CREATE TABLE qploggers.recorduserenter (
  LogID BIGINT AUTO_INCREMENT PRIMARY KEY,
  UserID INT NOT NULL,
  Score BIGINT NOT NULL DEFAULT 0,
  InsureScore BIGINT NOT NULL DEFAULT 0,
  KindID INT NOT NULL,
  ServerID INT NOT NULL,
  ClientIP VARCHAR(20),
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

DROP TABLE IF EXISTS qploggers.recorduserleave;
CREATE TABLE qploggers.recorduserleave (
  LogID BIGINT AUTO_INCREMENT PRIMARY KEY,
  UserID INT NOT NULL,
  Score BIGINT NOT NULL DEFAULT 0,
  Revenue BIGINT NOT NULL DEFAULT 0,
  KindID INT NOT NULL,
  ServerID INT NOT NULL,
  PlayTimeCount INT NOT NULL DEFAULT 0,
  OnLineTimeCount INT NOT NULL DEFAULT 0,
  LeaveTime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  ClientIP VARCHAR(20)
);

DROP TABLE IF EXISTS qploggers.recordgiftscorelog;
CREATE TABLE qploggers.recordgiftscorelog (
  LogID INT AUTO_INCREMENT PRIMARY KEY,
  UserID INT NOT NULL,
  OnlineTimeCount INT NOT NULL DEFAULT 0,
  GiftScore BIGINT NOT NULL DEFAULT 0,
  GiftCount SMALLINT NOT NULL DEFAULT 0,
  OldScore BIGINT NOT NULL DEFAULT 0,
  NewScore BIGINT NOT NULL DEFAULT 0,
  IPs VARCHAR(20),
  CollectDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- ---------------------------------------------------------------- game kinds, union client URLs, command servers
DROP TABLE IF EXISTS qpserverinfo.gamekinditem;
CREATE TABLE qpserverinfo.gamekinditem (
  KindID INT PRIMARY KEY,
  TypeID INT NOT NULL DEFAULT 0,
  SortID INT NOT NULL DEFAULT 0,
  KindName VARCHAR(50) NOT NULL
);

DROP TABLE IF EXISTS qpserverinfo.unionconfig;
CREATE TABLE qpserverinfo.unionconfig (
  UnionID INT PRIMARY KEY,
  AppName VARCHAR(50) DEFAULT '',
  HomePage VARCHAR(200) DEFAULT '',
  PlazaTopAdUrl VARCHAR(200) DEFAULT '',
  DownUrl VARCHAR(200) DEFAULT '',
  GameInfoUrl VARCHAR(200) DEFAULT '',
  RoomAdUrl VARCHAR(200) DEFAULT '',
  GameAdUrl VARCHAR(200) DEFAULT '',
  ShopUrl VARCHAR(200) DEFAULT '',
  PayUrl VARCHAR(200) DEFAULT '',
  MatchUrl VARCHAR(200) DEFAULT '',
  UserCenterUrl VARCHAR(200) DEFAULT ''
);

-- Type 0 lobby, 1 room; the seeds point at the login-server stand-in (127.0.0.1:9701)
DROP TABLE IF EXISTS qpunionprofile.server_list;
CREATE TABLE qpunionprofile.server_list (
  AutoID INT AUTO_INCREMENT PRIMARY KEY,
  Type SMALLINT NOT NULL DEFAULT 0,
  WanIP VARCHAR(50),
  LanIP VARCHAR(50),
  Port INT NOT NULL DEFAULT 0,
  `Disable` TINYINT(1) NOT NULL DEFAULT 0
);

-- ---------------------------------------------------------------- mobile games, payments, activities, mail
-- one row per kindid (the payment screens join it on kindid); loginServerAddr "ip:port|ip:port"
DROP TABLE IF EXISTS mb_appitfservice.mbgames;
CREATE TABLE mb_appitfservice.mbgames (
  id INT AUTO_INCREMENT PRIMARY KEY,
  kindid INT NOT NULL,
  gameName VARCHAR(100),
  gameText VARCHAR(500),
  downloadURL VARCHAR(500),
  anysdkPrivateKey VARCHAR(200),
  anysdkEnhancedKey VARCHAR(200),
  loginServerAddr VARCHAR(500),
  version VARCHAR(20),
  uVersion VARCHAR(20),
  uContent VARCHAR(1000),
  isHall VARCHAR(4) DEFAULT '0',
  UNIQUE KEY uk_mbgames_kindid (kindid)
);

-- tradestatus 1 = paid, 0 = waiting, 3 = failed; regunid / regchildunid / regplat: the payer's registration
-- (NULL regplat = not yet filled by the core-data sync)
DROP TABLE IF EXISTS mb_appitfservice.mbpaylist;
CREATE TABLE mb_appitfservice.mbpaylist (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  reqid VARCHAR(64),
  userid INT,
  tpaymoney DECIMAL(12,2) NOT NULL DEFAULT 0,
  score BIGINT DEFAULT 0,
  channelid INT,
  unionid INT,
  childunionid INT,
  regunid INT,
  regchildunid INT,
  regplat SMALLINT,
  orderserial VARCHAR(64),
  tradestatus INT DEFAULT 0,
  addtime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  notes TEXT DEFAULT '',
  platid VARCHAR(20),
  kindid INT,
  loginServerResult VARCHAR(20),
  loginServerMessage VARCHAR(255),
  addtimeutc DATETIME NULL,
  receipt TEXT,
  issandbox INT DEFAULT 1,
  paydevicetype VARCHAR(32),
  KEY idx_mbpaylist_addtime (addtime),
  KEY idx_mbpaylist_userid (userid)
);

-- paycount / payfee: "<EnumVar.CompareCode code><number>", e.g. "&ge;30"
DROP TABLE IF EXISTS mb_appitfservice.mbactivities;
CREATE TABLE mb_appitfservice.mbactivities (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(200),
  content TEXT,
  sendscore INT DEFAULT 0,
  kindid INT,
  paycount VARCHAR(50),
  payfee VARCHAR(50),
  type INT,
  status INT DEFAULT 1,
  iconid VARCHAR(50),
  todo INT DEFAULT 1,
  paytype INT DEFAULT 1,
  sdate DATETIME,
  edate DATETIME,
  is_official VARCHAR(4) DEFAULT '1',
  platid VARCHAR(20),
  actid VARCHAR(50),
  mailtitle VARCHAR(200),
  mailcontent TEXT
);

DROP TABLE IF EXISTS mb_appitfservice.mbactivitieslog;
CREATE TABLE mb_appitfservice.mbactivitieslog (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT,
  activityid INT,
  paydate DATETIME,
  payfee DECIMAL(12,2),
  score INT,
  status INT,
  machineserial VARCHAR(100)
);

DROP TABLE IF EXISTS mb_appitfservice.mbmail;
CREATE TABLE mb_appitfservice.mbmail (
  mailid INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(200),
  content TEXT,
  collectdate DATETIME,
  state INT DEFAULT 0,
  type INT,
  giftscore INT DEFAULT 0,
  giftvip INT DEFAULT 0,
  giftday INT DEFAULT 0,
  userid INT,
  isget INT DEFAULT 0,
  kindid INT,
  isnotice INT DEFAULT 0,
  noticeid INT,
  getdate DATETIME NULL,
  downkindid INT,
  machineserial VARCHAR(100),
  KEY idx_mbmail_user (userid, kindid)
);

-- ---------------------------------------------------------------- registrations, unions, PC payments
-- Registered players. The columns are the 29 values of CoreDataSyncService's positional INSERT, in its order;
-- its three location values (empty texts) go to RegProvinceID, RegProvinceName and RegCityName.
-- RegTimerID is yyyyMMdd of RegTimer; RegPlat 1 = PC, above 1 = mobile.
DROP TABLE IF EXISTS qp_accounts.reg_accounts_info;
CREATE TABLE qp_accounts.reg_accounts_info (
  UserID INT PRIMARY KEY,
  GameID INT,
  Account VARCHAR(50),
  Nickname VARCHAR(50),
  MachineSerial VARCHAR(64),
  ClientGUID VARCHAR(64),
  RegIP VARCHAR(50),
  RegTimer DATETIME,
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
  RegPlat INT,
  RegKindid INT,
  RegProvinceID VARCHAR(10) DEFAULT '',
  RegProvinceName VARCHAR(50),
  RegCityName VARCHAR(50),
  RegDeviceType INT,
  RegTimerID INT,
  RegDevice VARCHAR(100),
  RegDeviceOS VARCHAR(50),
  KEY idx_rai_timer (RegTimer),
  KEY idx_rai_timerid (RegTimerID),
  KEY idx_reg_ip_day (RegIP, RegTimerID)
);

DROP TABLE IF EXISTS qp_accounts.provinces;
CREATE TABLE qp_accounts.provinces (
  ID INT PRIMARY KEY,
  Province VARCHAR(50) NOT NULL
);

DROP TABLE IF EXISTS union_promote.union_system_config;
CREATE TABLE union_promote.union_system_config (
  ID VARCHAR(36) PRIMARY KEY,
  UNION_ID INT NOT NULL,
  UNION_NAME VARCHAR(100),
  SECRET_KEY VARCHAR(100)
);

-- PC payments
DROP TABLE IF EXISTS union_promote.union_game_pay;
CREATE TABLE union_promote.union_game_pay (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  USER_ID INT NOT NULL,
  UNION_ID INT NOT NULL DEFAULT 0,
  CHILD_UNION_ID INT NOT NULL DEFAULT 0,
  PAY_MONEY DECIMAL(12,2) NOT NULL DEFAULT 0,
  CHANNEL_ID INT NOT NULL DEFAULT 0,
  ORDER_SERIAL VARCHAR(64),
  ADD_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- ---------------------------------------------------------------- pay site (supers, user)
DROP TABLE IF EXISTS db_56yule_pay_site.paylist;
CREATE TABLE db_56yule_pay_site.paylist (
  id INT AUTO_INCREMENT PRIMARY KEY,
  reqid INT,
  userid INT NOT NULL,
  gameid INT,
  accounts VARCHAR(50),
  nickname VARCHAR(50),
  tpaymoney DECIMAL(12,2) NOT NULL DEFAULT 0,
  score BIGINT NOT NULL DEFAULT 0,
  channelid INT NOT NULL DEFAULT 0,
  unionid INT DEFAULT 0,
  orderserial VARCHAR(64),
  tradestatus VARCHAR(100),
  addtime DATETIME NOT NULL,
  isdividend TINYINT(1) DEFAULT 0,
  ischarged TINYINT(1) DEFAULT 0
);

-- prepaid cards: channelid 12 = 实体卡, 13 = 新手卡; createid is the recordcreatecard id of the batch
DROP TABLE IF EXISTS db_56yule_pay_site.cardserial;
CREATE TABLE db_56yule_pay_site.cardserial (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  channelid INT NOT NULL,
  valuemoney DECIMAL(10,2) NOT NULL DEFAULT 0,
  serial VARCHAR(32) NOT NULL,
  password VARCHAR(32) NOT NULL,
  isexchange TINYINT(1) NOT NULL DEFAULT 0,
  isactivate TINYINT(1) NOT NULL DEFAULT 0,
  expirytimes DATETIME,
  yeahstr VARCHAR(10),
  mothstr VARCHAR(10),
  daystr VARCHAR(10),
  batch VARCHAR(50),
  userid BIGINT NOT NULL DEFAULT 0,
  accounts VARCHAR(50),
  nickname VARCHAR(50),
  usetimes DATETIME,
  unionid INT NOT NULL DEFAULT 0,
  machinecodes VARCHAR(100),
  createid INT NOT NULL DEFAULT 0,
  KEY (createid)
);
