-- Core-data sync (service/CoreDataSyncService): the tables it reads and writes.
-- Its INSERTs are positional (no column list), so each table has exactly the columns below, in this order.

CREATE DATABASE IF NOT EXISTS qp_accounts;
CREATE DATABASE IF NOT EXISTS mb_appitfservice;

-- Accounts pulled from the account list (userlist.cgi) go to qp_accounts.reg_accounts_info (05-shared.sql):
-- its visible columns are the 29 values of WorkerHandler, in its order. The key sent as minkeyid is
-- MAX(UserID). RegTimerID is yyyyMMdd of RegTimer. The three location columns are written as '' (the IP
-- lookup's reply is only logged).

-- Unqualified in the service, so in the default schema of the gameloggerDBDS key (mb_appitfservice).
-- PC pay rows; CHILD_UNION_ID -9 = not known yet: a sync run fills it from the account's ChindUnionID.
DROP TABLE IF EXISTS mb_appitfservice.union_game_pay;
CREATE TABLE mb_appitfservice.union_game_pay (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  ORDER_SERIAL VARCHAR(64),
  USER_ID INT,
  PAY_MONEY DECIMAL(12,2) DEFAULT 0,
  ADD_TIME DATETIME,
  UNION_ID INT,
  CHILD_UNION_ID INT,
  CHANNEL_ID INT
);
-- a payment of the stand-in's first account (stubs/DataSync.java), waiting for its child union
INSERT INTO mb_appitfservice.union_game_pay (ORDER_SERIAL, USER_ID, PAY_MONEY, ADD_TIME, UNION_ID, CHILD_UNION_ID, CHANNEL_ID) VALUES
 ('SYNC-PC-1', 1900000001, 30, '2016-06-02 20:15:00', 1, -9, 1);

-- Online counts (insert of Timer, OnlineNum, UnionID; key MAX(ID)).
DROP TABLE IF EXISTS mb_appitfservice.union_online;
CREATE TABLE mb_appitfservice.union_online (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  Timer DATETIME,
  OnlineNum INT,
  UnionID INT
);
