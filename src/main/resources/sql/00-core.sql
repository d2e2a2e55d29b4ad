-- Core schema: console users and roles, login records, robots, SLG login servers, the start-up
-- caches (games, rooms, union web configs, pay channels), game channels and the SUPER union account.
-- Loaded first; each later part adds its own file. Every table is dropped and made anew.

CREATE DATABASE IF NOT EXISTS qpmbanalysis;
CREATE DATABASE IF NOT EXISTS qpmoney;
CREATE DATABASE IF NOT EXISTS mb_appitfservice;
CREATE DATABASE IF NOT EXISTS db_56yule_main_site;
CREATE DATABASE IF NOT EXISTS db_56yule_pay_site;
CREATE DATABASE IF NOT EXISTS db_56yule_union_site;
CREATE DATABASE IF NOT EXISTS qpserverinfo;
CREATE DATABASE IF NOT EXISTS union_promote;

-- console users: role holds role ids joined by "|", channels "bizId-unionId-childUnionId" joined by ","
DROP TABLE IF EXISTS qpmbanalysis.login_user;
CREATE TABLE qpmbanalysis.login_user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(50) NOT NULL UNIQUE,
  password VARCHAR(64) NOT NULL,
  realname VARCHAR(50),
  roleid INT,
  role VARCHAR(100),
  channels VARCHAR(2000)
);
INSERT INTO qpmbanalysis.login_user (username, password, realname, roleid, role, channels)
VALUES ('admin', 'admin123', '管理员', 1, '1', '');

DROP TABLE IF EXISTS qpmbanalysis.role;
CREATE TABLE qpmbanalysis.role (
  roleid INT AUTO_INCREMENT PRIMARY KEY,
  rolename VARCHAR(50) NOT NULL
);
INSERT INTO qpmbanalysis.role (roleid, rolename) VALUES (1, '超级管理员');

DROP TABLE IF EXISTS qpmbanalysis.role_menu;
CREATE TABLE qpmbanalysis.role_menu (
  roleid INT NOT NULL,
  menu_id VARCHAR(20) NOT NULL
);

-- menus and the user types that may open them (levellist: menu ids joined by ",")
DROP TABLE IF EXISTS qpmbanalysis.menu_column;
CREATE TABLE qpmbanalysis.menu_column (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(50) NOT NULL,
  url VARCHAR(200),
  parentid INT DEFAULT 0,
  orderno VARCHAR(20)
);
INSERT INTO qpmbanalysis.menu_column (id, name, url, parentid, orderno) VALUES
 (1, '系统管理', '', 0, '01'),
 (2, '后台用户', 'sysmanage/sysusers', 1, '0101'),
 (3, '角色管理', 'role/rolepage', 1, '0102'),
 (4, '权限管理', 'admin/rabclist', 1, '0103'),
 (5, '机器人分配', 'robot/view', 1, '0104'),
 (6, 'SLG登录服务器', 'server/list', 1, '0105');

DROP TABLE IF EXISTS qpmbanalysis.user_type;
CREATE TABLE qpmbanalysis.user_type (
  id INT PRIMARY KEY,
  typename VARCHAR(50) NOT NULL,
  levellist VARCHAR(2000)
);
INSERT INTO qpmbanalysis.user_type (id, typename, levellist) VALUES
 (0, '超级管理员', '1,2,3,4,5,6'), (1, '运营', '1,5'), (2, '客服', '');

DROP TABLE IF EXISTS qpmbanalysis.user_permission;
CREATE TABLE qpmbanalysis.user_permission (
  id INT AUTO_INCREMENT PRIMARY KEY,
  userid INT NOT NULL,
  gamechannelid INT NOT NULL
);
INSERT INTO qpmbanalysis.user_permission (userid, gamechannelid) VALUES (1, 1);

DROP TABLE IF EXISTS qpmbanalysis.login_info;
CREATE TABLE qpmbanalysis.login_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(50),
  time VARCHAR(30),
  ip VARCHAR(200),
  result INT,
  info VARCHAR(200),
  host VARCHAR(100)
);
DROP TABLE IF EXISTS qpmbanalysis.login_info_test;
CREATE TABLE qpmbanalysis.login_info_test LIKE qpmbanalysis.login_info;

-- IP ranges and their places (INET_ATON numbers)
DROP TABLE IF EXISTS qpmbanalysis.ip_newqqwrys;
CREATE TABLE qpmbanalysis.ip_newqqwrys (
  StartIPtoInt BIGINT UNSIGNED NOT NULL,
  EndIPtoInt BIGINT UNSIGNED NOT NULL,
  Country VARCHAR(50) NOT NULL DEFAULT '',
  Province VARCHAR(50) NOT NULL DEFAULT '',
  City VARCHAR(50) NOT NULL DEFAULT '',
  KEY (StartIPtoInt)
);
INSERT INTO qpmbanalysis.ip_newqqwrys (StartIPtoInt, EndIPtoInt, Country, Province, City) VALUES
 (INET_ATON('0.0.0.0'), INET_ATON('0.255.255.255'), '保留', '', ''),
 (INET_ATON('10.0.0.0'), INET_ATON('10.255.255.255'), '局域网', '', ''),
 (INET_ATON('127.0.0.0'), INET_ATON('127.255.255.255'), '本机地址', '', ''),
 (INET_ATON('172.16.0.0'), INET_ATON('172.31.255.255'), '局域网', '', ''),
 (INET_ATON('192.168.0.0'), INET_ATON('192.168.255.255'), '局域网', '', ''),
 (INET_ATON('58.32.0.0'), INET_ATON('58.47.255.255'), '中国', '上海', '上海'),
 (INET_ATON('113.64.0.0'), INET_ATON('113.111.255.255'), '中国', '广东', '广州'),
 (INET_ATON('123.112.0.0'), INET_ATON('123.127.255.255'), '中国', '北京', '北京');

-- robots: free when Nullity = 0 and KindID = ServerID = 0
DROP TABLE IF EXISTS qpmoney.androiduserinfo;
CREATE TABLE qpmoney.androiduserinfo (
  UserID INT AUTO_INCREMENT PRIMARY KEY,
  KindID INT NOT NULL DEFAULT 0,
  ServerID INT NOT NULL DEFAULT 0,
  Nullity TINYINT NOT NULL DEFAULT 0
);
INSERT INTO qpmoney.androiduserinfo (KindID, ServerID, Nullity) VALUES
 (0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),
 (0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),(0,0,0),
 (102,1001,0),(102,1001,0),(0,0,1),(0,0,1);

DROP TABLE IF EXISTS mb_appitfservice.slg_login_server_ips;
CREATE TABLE mb_appitfservice.slg_login_server_ips (
  id INT AUTO_INCREMENT PRIMARY KEY,
  login_server_ip VARCHAR(50) NOT NULL,
  login_server_port INT NOT NULL,
  remark VARCHAR(200)
);
INSERT INTO mb_appitfservice.slg_login_server_ips (login_server_ip, login_server_port, remark)
VALUES ('127.0.0.1', 8600, '本机登录服');

-- games and rooms (start-up caches)
DROP TABLE IF EXISTS db_56yule_main_site.gamelist;
CREATE TABLE db_56yule_main_site.gamelist (
  kindid INT PRIMARY KEY,
  gamename VARCHAR(50) NOT NULL,
  sortid INT,
  gamecategoryid INT
);
INSERT INTO db_56yule_main_site.gamelist (kindid, gamename, sortid, gamecategoryid) VALUES
 (102, '斗地主', 1, 1), (200, '麻将', 2, 1), (404, '捕鱼', 3, 2);

DROP TABLE IF EXISTS qpserverinfo.gameserveritem;
CREATE TABLE qpserverinfo.gameserveritem (
  id INT AUTO_INCREMENT PRIMARY KEY,
  serverid INT NOT NULL,
  kindid INT NOT NULL,
  roomname VARCHAR(50),
  ismbroom TINYINT(1) NOT NULL DEFAULT 0,
  scorelimit BIGINT NOT NULL DEFAULT 0,
  serversuspend TINYINT(1) NOT NULL DEFAULT 0
);
INSERT INTO qpserverinfo.gameserveritem (serverid, kindid, roomname, ismbroom, scorelimit, serversuspend) VALUES
 (1001, 102, '斗地主初级场', 0, 0, 0), (1002, 102, '斗地主手游场', 1, 0, 0), (2001, 200, '麻将初级场', 0, 0, 0),
 (4001, 404, '捕鱼场', 1, 0, 0);

-- union web configs (start-up cache)
DROP TABLE IF EXISTS db_56yule_union_site.unionwebconfig;
CREATE TABLE db_56yule_union_site.unionwebconfig (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unionname VARCHAR(50),
  domain VARCHAR(100),
  sitetitle VARCHAR(100),
  logourl VARCHAR(200),
  themefolder VARCHAR(50),
  memberlogstates TINYINT(1) DEFAULT 0,
  states TINYINT(1) DEFAULT 0,
  jsonactiveaccount TINYINT(1) DEFAULT 0,
  jsonstates TINYINT(1) DEFAULT 0,
  securekeys VARCHAR(100),
  jsonips VARCHAR(500),
  platrootips VARCHAR(500),
  reghourlimit INT DEFAULT 0,
  regcountlimit INT DEFAULT 0,
  initscore BIGINT DEFAULT 1
);
INSERT INTO db_56yule_union_site.unionwebconfig (id, unionname, domain, sitetitle, themefolder, states) VALUES
 (1, '官方', 'www.union.example', '官方游戏', 'default', 1);

-- pay channels (start-up cache)
DROP TABLE IF EXISTS db_56yule_pay_site.compartner;
CREATE TABLE db_56yule_pay_site.compartner (
  id INT AUTO_INCREMENT PRIMARY KEY,
  comname VARCHAR(100)
);
INSERT INTO db_56yule_pay_site.compartner (id, comname) VALUES (1, '支付宝'), (2, '微信支付');

DROP TABLE IF EXISTS db_56yule_pay_site.channels;
CREATE TABLE db_56yule_pay_site.channels (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channelname VARCHAR(50),
  partnerid INT,
  status TINYINT(1) DEFAULT 1,
  forward VARCHAR(200),
  intros VARCHAR(500),
  className VARCHAR(100),
  isdividend TINYINT(1) DEFAULT 0,
  ischarged TINYINT(1) DEFAULT 0
);
INSERT INTO db_56yule_pay_site.channels (id, channelname, partnerid, status, forward, intros, className, isdividend, ischarged) VALUES
 (1, '支付宝', 1, 1, '', '支付宝充值', 'AlipayChannel', 0, 1), (2, '微信', 2, 1, '', '微信充值', 'WechatChannel', 0, 1);

-- business channels and the game channels under them
DROP TABLE IF EXISTS union_promote.businesschannel;
CREATE TABLE union_promote.businesschannel (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL
);
INSERT INTO union_promote.businesschannel (id, name) VALUES (1, '官方渠道'), (2, '合作渠道');

DROP TABLE IF EXISTS union_promote.gamechannel;
CREATE TABLE union_promote.gamechannel (
  id INT AUTO_INCREMENT PRIMARY KEY,
  kindid INT NOT NULL,
  bizchannelid INT NOT NULL,
  unionid INT NOT NULL,
  childunionid INT NOT NULL,
  gamedesc VARCHAR(100),
  channeldesc VARCHAR(100),
  platform INT DEFAULT 0
);
INSERT INTO union_promote.gamechannel (kindid, bizchannelid, unionid, childunionid, gamedesc, channeldesc, platform) VALUES
 (102, 1, 1, 0, '斗地主', '官方', 1), (200, 1, 1, 0, '麻将', '官方', 1), (102, 2, 100, 1, '斗地主', '合作1', 2);

-- union accounts: the SUPER account (ACCOUNT_TYPE 1) that the union pages act as
DROP TABLE IF EXISTS union_promote.union_system_account;
CREATE TABLE union_promote.union_system_account (
  PK_ID VARCHAR(36) PRIMARY KEY,
  USERNAME VARCHAR(50) NOT NULL,
  PASSWORD VARCHAR(64),
  ACCOUNT_TYPE INT NOT NULL,
  UNION_ID INT,
  CHILD_UNION_ID INT,
  APPROVAL_STATUS INT DEFAULT 0,
  CHILD_UNION_NAME VARCHAR(100),
  CLIENT_URL VARCHAR(200),
  CUT VARCHAR(20),
  FK_ID VARCHAR(36),
  CUT_TYPE VARCHAR(10),
  IS_REGIST_PARTNER VARCHAR(10),
  CREATE_BY VARCHAR(50),
  CREATE_DATE DATETIME
);
INSERT INTO union_promote.union_system_account
 (PK_ID, USERNAME, PASSWORD, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, APPROVAL_STATUS, CHILD_UNION_NAME,
  CLIENT_URL, CUT, FK_ID, CUT_TYPE, IS_REGIST_PARTNER, CREATE_BY, CREATE_DATE)
VALUES ('b8dd16ee-75c3-42c4-ae1c-983f424f1382', 'super', MD5('123456'), 1, 0, 0, 1, '平台',
  '', '0', NULL, '1', '0', 'admin', NOW());
