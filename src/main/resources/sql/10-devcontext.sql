-- devcontext: IP lists, iOS products and bundle ids, WeChat configs and share rewards, room activities and
-- share titles, union accounts, registration-IP whitelist, ads, union notices and app package builds.
-- Loaded after 00-core.sql (whose union_promote gamechannel/businesschannel/union_system_account it reuses).

CREATE DATABASE IF NOT EXISTS mb_appitfservice;
CREATE DATABASE IF NOT EXISTS mb_appitfservice_test;
CREATE DATABASE IF NOT EXISTS qpextenddbs;
CREATE DATABASE IF NOT EXISTS qpserverinfo;
CREATE DATABASE IF NOT EXISTS qp_accounts;
CREATE DATABASE IF NOT EXISTS union_promote;

-- ---- MyBatis mapper tables (mapper/devcontext/*.xml, mapper/gamemanage/WeChatShareConfigMapper.xml) ----

-- IP address list (IPManageMapper)
DROP TABLE IF EXISTS mb_appitfservice.ip_manage;
CREATE TABLE mb_appitfservice.ip_manage (
  id INT AUTO_INCREMENT PRIMARY KEY,
  ip VARCHAR(64) NOT NULL,
  groupid VARCHAR(32),
  location VARCHAR(100)
);
INSERT INTO mb_appitfservice.ip_manage (ip, groupid, location) VALUES ('10.0.0.11', '1', '机房A'), ('10.0.0.12', '2', '机房B');

-- black IP list (BlackIPMapper)
DROP TABLE IF EXISTS mb_appitfservice.black_ip;
CREATE TABLE mb_appitfservice.black_ip (
  id INT AUTO_INCREMENT PRIMARY KEY,
  groupid VARCHAR(32),
  ip VARCHAR(64) NOT NULL
);
INSERT INTO mb_appitfservice.black_ip (groupid, ip) VALUES ('1', '192.0.2.66');

-- client IPs, game server IP lists, group port lists (ClientIPMapper, GameIPMapper, GroupIpListMapper; no screen)
DROP TABLE IF EXISTS mb_appitfservice.client_ip;
CREATE TABLE mb_appitfservice.client_ip (
  id INT AUTO_INCREMENT PRIMARY KEY,
  clientip VARCHAR(64) NOT NULL
);
DROP TABLE IF EXISTS mb_appitfservice.game_ip;
CREATE TABLE mb_appitfservice.game_ip (
  id INT AUTO_INCREMENT PRIMARY KEY,
  groupid VARCHAR(32),
  serveriplist VARCHAR(1000)
);
DROP TABLE IF EXISTS mb_appitfservice.group_ip_list;
CREATE TABLE mb_appitfservice.group_ip_list (
  id INT AUTO_INCREMENT PRIMARY KEY,
  groupid VARCHAR(32),
  portlist VARCHAR(1000)
);

-- ads: one image per union / child union / game (ADManageMapper)
DROP TABLE IF EXISTS mb_appitfservice.ad_manage;
CREATE TABLE mb_appitfservice.ad_manage (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unid VARCHAR(20),
  childunid VARCHAR(20),
  kindid VARCHAR(20),
  imgurl VARCHAR(500)
);
INSERT INTO mb_appitfservice.ad_manage (unid, childunid, kindid, imgurl) VALUES
 ('100', '1', '102', 'https://file.cache.example/console/dev/ad/100/1/img');

-- WeChat official-account configs (WeChatConfigMapper)
DROP TABLE IF EXISTS mb_appitfservice.wechat_config;
CREATE TABLE mb_appitfservice.wechat_config (
  id INT AUTO_INCREMENT PRIMARY KEY,
  appid VARCHAR(64) NOT NULL,
  appsecret VARCHAR(128),
  partnerid VARCHAR(64),
  partnerkey VARCHAR(128),
  `desc` VARCHAR(200),
  addtime DATETIME DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO mb_appitfservice.wechat_config (appid, appsecret, partnerid, partnerkey, `desc`) VALUES
 ('wx0000000000000001', 'secret-1', '1900000001', 'partner-key-1', '主公众号');

-- WeChat share config: image and return URL per union / child union / game (gamemanage WeChatShareConfigMapper)
DROP TABLE IF EXISTS mb_appitfservice.wechat_share_config;
CREATE TABLE mb_appitfservice.wechat_share_config (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unid INT NOT NULL,
  childunid INT NOT NULL,
  kindid INT NOT NULL,
  imgurl VARCHAR(500),
  returnurl VARCHAR(500),
  addtime DATETIME DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO mb_appitfservice.wechat_share_config (unid, childunid, kindid, imgurl, returnurl) VALUES
 (100, 1, 102, 'https://file.cache.example/share/100_1.png', 'https://app.platform.example/share/100/1');

-- ---- iOS products and bundle ids: mb_appitfservice when system.env=true, else mb_appitfservice_test ----
DROP TABLE IF EXISTS mb_appitfservice.mbiosproducts;
CREATE TABLE mb_appitfservice.mbiosproducts (
  id INT AUTO_INCREMENT PRIMARY KEY,
  ProductId VARCHAR(100) NOT NULL,
  Amount DECIMAL(10,2) NOT NULL
);
DROP TABLE IF EXISTS mb_appitfservice_test.mbiosproducts;
CREATE TABLE mb_appitfservice_test.mbiosproducts LIKE mb_appitfservice.mbiosproducts;
INSERT INTO mb_appitfservice.mbiosproducts (ProductId, Amount) VALUES ('com.game.card6', 6), ('com.game.card30', 30);
INSERT INTO mb_appitfservice_test.mbiosproducts (ProductId, Amount) VALUES ('com.game.card6', 6), ('com.game.card30', 30);

DROP TABLE IF EXISTS mb_appitfservice.mbiosbundles;
CREATE TABLE mb_appitfservice.mbiosbundles (
  id INT AUTO_INCREMENT PRIMARY KEY,
  BundleId VARCHAR(200) NOT NULL
);
DROP TABLE IF EXISTS mb_appitfservice_test.mbiosbundles;
CREATE TABLE mb_appitfservice_test.mbiosbundles LIKE mb_appitfservice.mbiosbundles;
INSERT INTO mb_appitfservice.mbiosbundles (BundleId) VALUES ('com.game.hall');
INSERT INTO mb_appitfservice_test.mbiosbundles (BundleId) VALUES ('com.game.hall');

-- ---- room activities and room share titles ----
DROP TABLE IF EXISTS mb_appitfservice.mb_room_activities;
CREATE TABLE mb_appitfservice.mb_room_activities (
  id INT AUTO_INCREMENT PRIMARY KEY,
  Content VARCHAR(1000),
  IconUrl VARCHAR(500),
  ButtonState INT DEFAULT 0,
  ShareImageUrl VARCHAR(500),
  UnionId INT NOT NULL,
  ChildId INT NOT NULL,
  KindId INT DEFAULT 0,
  Enable INT DEFAULT 0
);
INSERT INTO mb_appitfservice.mb_room_activities (Content, IconUrl, ButtonState, ShareImageUrl, UnionId, ChildId, KindId, Enable) VALUES
 ('开房送房卡', 'http://file.cache.platform.example/mobileitf/prod/res/room_activities_icon/100/1/0.png', 1,
  'https://app.platform.example/service/ShareRequestImage', 100, 1, 0, 1);

DROP TABLE IF EXISTS mb_appitfservice.mb_room_share_title;
CREATE TABLE mb_appitfservice.mb_room_share_title (
  id INT AUTO_INCREMENT PRIMARY KEY,
  UnionId INT NOT NULL,
  ChildId INT NOT NULL,
  State INT DEFAULT 0,
  Title VARCHAR(200)
);
INSERT INTO mb_appitfservice.mb_room_share_title (UnionId, ChildId, State, Title) VALUES (100, 1, 1, '快来一起打牌');

-- ---- WeChat share rewards and the registration-IP whitelist ----
DROP TABLE IF EXISTS qpextenddbs.wechatshareawardsconfig;
CREATE TABLE qpextenddbs.wechatshareawardsconfig (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unid INT NOT NULL,
  childunid INT NOT NULL,
  propid INT DEFAULT 0,
  regpropnum INT DEFAULT 0,
  sharepropnum INT DEFAULT 0,
  recommendpropnum INT DEFAULT 0,
  recommendregpropnum INT DEFAULT 0,
  addtime DATETIME
);
INSERT INTO qpextenddbs.wechatshareawardsconfig (unid, childunid, propid, regpropnum, sharepropnum, recommendpropnum, recommendregpropnum, addtime)
 VALUES (100, 1, 1, 2, 1, 3, 5, NOW());

DROP TABLE IF EXISTS qpextenddbs.regip_whitelist;
CREATE TABLE qpextenddbs.regip_whitelist (
  id INT AUTO_INCREMENT PRIMARY KEY,
  regip VARCHAR(15) NOT NULL,
  addtime DATETIME,
  `desc` VARCHAR(200)
);
INSERT INTO qpextenddbs.regip_whitelist (regip, addtime, `desc`) VALUES ('198.51.100.7', NOW(), '测试机房');

-- ---- union notices ----
DROP TABLE IF EXISTS qpserverinfo.partnernotice;
CREATE TABLE qpserverinfo.partnernotice (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unionid INT NOT NULL,
  childunionid INT NOT NULL,
  kindid INT NOT NULL,
  starttime DATETIME,
  endtime DATETIME,
  notice VARCHAR(2000),
  noticetype INT DEFAULT 0,
  createtime DATETIME,
  writer VARCHAR(50)
);
INSERT INTO qpserverinfo.partnernotice (unionid, childunionid, kindid, starttime, endtime, notice, noticetype, createtime, writer)
 VALUES (100, 1, 102, '2024-01-01 00:00:00', '2030-12-31 00:00:00', '欢迎来到合作联盟', 0, NOW(), 'admin');

-- ---- app package builds: requests (State 2 requested, 3 built) and the form options ----
DROP TABLE IF EXISTS qp_accounts.pkg_request;
CREATE TABLE qp_accounts.pkg_request (
  id INT AUTO_INCREMENT PRIMARY KEY,
  AppID VARCHAR(64),
  Game VARCHAR(100),
  Platform VARCHAR(20),
  Master VARCHAR(10),
  Debug VARCHAR(10),
  Test VARCHAR(10),
  Channel VARCHAR(50),
  KeyStore VARCHAR(50),
  Ent VARCHAR(10),
  UnionID VARCHAR(20),
  ChildUnionID VARCHAR(20),
  PreInstall VARCHAR(500),
  Include VARCHAR(500),
  VersionCode VARCHAR(20),
  VersionName VARCHAR(50),
  DisplayName VARCHAR(100),
  PackageName VARCHAR(200),
  BundleID VARCHAR(200),
  State INT DEFAULT 0,
  AddTime DATETIME,
  Anchor VARCHAR(50),
  Message VARCHAR(500),
  DownloadUrl VARCHAR(500)
);

DROP TABLE IF EXISTS qp_accounts.pkg_platform;
CREATE TABLE qp_accounts.pkg_platform (
  id INT AUTO_INCREMENT PRIMARY KEY,
  platformVal VARCHAR(20) NOT NULL,
  platformText VARCHAR(50)
);
INSERT INTO qp_accounts.pkg_platform (id, platformVal, platformText) VALUES (1, 'android', 'Android'), (2, 'ios', 'iOS');

DROP TABLE IF EXISTS qp_accounts.pkg_channel;
CREATE TABLE qp_accounts.pkg_channel (
  id INT AUTO_INCREMENT PRIMARY KEY,
  channelVal VARCHAR(50) NOT NULL,
  channelText VARCHAR(50),
  platId INT
);
INSERT INTO qp_accounts.pkg_channel (channelVal, channelText, platId) VALUES
 ('official', '官方', 1), ('partner', '合作', 1), ('appstore', 'App Store', 2), ('enterprise', '企业签', 2);

DROP TABLE IF EXISTS qp_accounts.pkg_game;
CREATE TABLE qp_accounts.pkg_game (
  id INT AUTO_INCREMENT PRIMARY KEY,
  game VARCHAR(100) NOT NULL
);
INSERT INTO qp_accounts.pkg_game (game) VALUES ('ZiYouMaJiang'), ('LePingMaJiang'), ('DouDiZhu');

-- ---- union configs and a union account of the seeded game channel (union 100, child 1) ----
-- (union_system_config: 05-shared.sql)
INSERT INTO union_promote.union_system_config (ID, UNION_ID, UNION_NAME, SECRET_KEY) VALUES
 ('5f0b7c52-2a39-4a8e-9a55-000000000100', 100, '合作联盟', NULL);

INSERT INTO union_promote.union_system_account
 (PK_ID, USERNAME, PASSWORD, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, APPROVAL_STATUS, CHILD_UNION_NAME,
  CLIENT_URL, CUT, FK_ID, CUT_TYPE, IS_REGIST_PARTNER, CREATE_BY, CREATE_DATE)
VALUES ('5f0b7c52-2a39-4a8e-9a55-000000000101', 'partner100', MD5(MD5('123456')), 2, 100, 1, 1, '合作1',
  'http://downloads.example/100/game.apk', '0', NULL, '1', '0', 'admin', NOW());
