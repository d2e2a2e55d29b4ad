/*
 * Pulls new rows for a configured list of tables from remote HTTP endpoints and inserts them into
 * the local database. For each table, synchronizeData reads the largest local key, builds a signed
 * query URL from it, fetches a JSON reply and hands the reply's "retval" array to a WorkerHandler
 * on a one-thread executor, which batch-inserts the rows and bumps the shared currentSynCount.
 * After all tables, one cross-table UPDATE fills CHILD_UNION_ID in union_game_pay from
 * reg_accounts_info. updatePayRegist separately copies registration union data from
 * reg_accounts_info into mbpaylist rows that lack it. tableNames and dataSource must be set
 * through their setters before either public method runs.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.ChineseUtil;
import com.k3k.unplat.utils.UnionUtils;
import com.k3k.unplat.utils.ip.IPSeeker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.sql.DataSource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreDataSyncService {

   /**
    * Endpoint roots are read once at class load; userURL serves only qp_accounts.reg_accounts_info
    * and payURL serves every other table name.
    */
   private static final String payURL = AppConfig.getValue("coresync.payURL");
   private static final String userURL = AppConfig.getValue("coresync.userURL");
   /**
    * getRequestURL fills {0} to {3} with the union id, the largest local key, the millisecond time
    * and the MD5 token.
    */
   private static final String queryStr = "?unionid={0}&minkeyid={1}&unixtime={2}&token={3}";
   /**
    * getRequestURL formats this with the secret key as {3} and hashes the result with MD5 to make
    * the token; the first three fields get the same values as in queryStr.
    */
   private static final String tokenVal = "unionid={0}&minkeyid={1}&unixtime={2}TOKEN_SALT_PLACEHOLDER{3}";

   /**
    * Processed in list order; each name picks the local table queried, the endpoint root and the
    * SQL branch in WorkerHandler.
    */
   private List<String> tableNames;

   private DataSource dataSource;

   //公用日志类
   private static Log logger = LogFactory.getLog(CoreDataSyncService.class);
   /**
    * Reset to 0 for each table on the calling thread and incremented by the worker thread, which
    * is why it is atomic.
    */
   private AtomicLong currentSynCount = new AtomicLong(0);


   private int unionId  = 1;
   private String secretKey = "SECRET_KEY_PLACEHOLDER";

   private static String sinaIP = AppConfig.getValue("coresync.ipLookupURL");

   /**
    * An exception in the table loop skips the remaining tables, but the CHILD_UNION_ID update
    * below still runs.
    */
   public void synchronizeData() {
      try {
         // Sets the MultipleDataSource key before any connection is taken from dataSource, here
         // and in the worker.
         MultipleDataSource.setDataSourceKey("gameloggerDBDS");

         for (String tblName : this.tableNames) {
            this.currentSynCount.set(0);
            logger.info(new StringBuilder("开始同步核心库").append(tblName).append("表数据").toString());
            // -1 means the MAX query failed and the table is skipped; an empty table gives SQL
            // NULL, which getInt reads as 0, so the request then asks for keys above 0.
            int minkeyid = this.getMinkeyId(tblName);
            if (minkeyid < 0) {
               continue;
            }
            // 根据请求接口URL参数获取一些同步数据，如：有效数据条数、同步数据完成、时间戳等信息
            String requestURL = getRequestURL(this.unionId, minkeyid, this.secretKey,
                                                tblName.equals("qp_accounts.reg_accounts_info") ? userURL : payURL);


            logger.info("[COREDATA] [TableName: " + tblName + "], requestURL : " + requestURL);

            // If the request or its reading fails this is null, and the table is skipped.
            JSONObject datas = getSyncData(requestURL);
            if (datas == null) {
               logger.error("[COREDATA] [TableName: " + tblName + "] request failed");
               continue;
            }
            logger.info("[COREDATA] [TableName: " + tblName + " request-done : " + datas.getString("done")
               + " msg : " + datas.getString("msg") + " resultcount : "
               + datas.getString("resultcount"));
            // With a resultcount of 0 nothing is inserted, and the log line below still reports 0
            // rows for the table.
            if (datas.getInt("resultcount") > 0) {
               // A single worker on its own executor, waited on below, so tables are synced one at
               // a time and the count read after the wait is final for this table.
               ExecutorService exec = Executors.newFixedThreadPool(1);

               JSONArray retValues = getJSONArray(datas.getString("retval"));
               logger.info("[COREDATA] [TableName: " + tblName + "]"
                     + ", JSON数量：" + retValues.size());
               // insert is true, so the worker takes the INSERT path; the Thread object serves
               // only as a Runnable for the executor.
               Thread workThread = new Thread(new WorkerHandler(tblName, retValues, unionId, true));
               exec.execute(workThread);
               // shutdown lets the queued task finish and then makes isTerminated return true,
               // which the loop below polls.
               exec.shutdown();
               // 等待同步线程结束
               while (!exec.isTerminated()) ;
            }
            logger.info(new StringBuilder("[COREDATA] 核心库 ").append(tblName).append(" 表的数据同步完成，共同步了 ").append(this.currentSynCount.get()).append(" 条数据").toString());

         }
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
      }



      // Backfills union_game_pay rows whose CHILD_UNION_ID is -9 with the ChindUnionID of the user
      // with the same id in reg_accounts_info.
      logger.info("[COREDATA] [UPDATE GAME_PAY CHILD_UNION_ID .... ]");
      Connection conn = null;
      Statement stmt = null;
      try {
         conn = dataSource.getConnection();

         // The update runs as one transaction, so the rollback in the catch leaves no partial
         // change.
         conn.setAutoCommit(false);
         stmt = conn.createStatement();

         String updSql = "update union_game_pay a,qp_accounts.reg_accounts_info b SET a.CHILD_UNION_ID = b.ChindUnionID where a.CHILD_UNION_ID = -9 and a.USER_ID = b.UserID";
         int rows = stmt.executeUpdate(updSql);
         conn.commit();

         logger.info("[COREDATA] [UPDATE GAME_PAY CHILD_UNION_ID SUCCESS .... ] [" + rows + " rows were affected.]");

      } catch(Exception e) {
         logger.error(e.getMessage(), e);
         try {
            if (conn != null) {
               conn.rollback();
            }
         } catch (SQLException e1) {
         }
      }
      // Outside the try, so the statement and connection are closed on success and on failure
      // alike.
      release(conn, stmt, null);
   }



   /**
    * Takes up to 100000 of the newest mbpaylist rows whose regplat is null, left-joins them to
    * reg_accounts_info by user id and writes that user's UnionID, ChindUnionID and RegPlat back in
    * one batch and one commit. A failing getConnection propagates to the caller; later errors are
    * rolled back and logged.
    */
   public void updatePayRegist() throws Exception {
      MultipleDataSource.setDataSourceKey("gameloggerDBDS");

      logger.info("更新充值列表注册联盟数据开始...");
      Connection conn = dataSource.getConnection();
      conn.setAutoCommit(false);
      PreparedStatement pstmt = null;
      PreparedStatement fetchStmt = null;
      ResultSet rs = null;

      try {
        String fetchSql = "SELECT a.*,b.UnionID AS qpunid,b.ChindUnionID as qpchildunid,b.RegPlat as qpregplat FROM(SELECT * from mb_appitfservice.mbpaylist where regplat is null ORDER BY addtime desc limit 100000) a left join qp_accounts.reg_accounts_info b on a.userid=b.UserID";
        fetchStmt = conn.prepareStatement(fetchSql);
        rs = fetchStmt.executeQuery();

        String updSql = "UPDATE mb_appitfservice.mbpaylist SET regunid=?,regchildunid=?,regplat=? WHERE Id=?";
        pstmt = conn.prepareStatement(updSql);
        int index = 0;
        while(rs.next()) {
           pstmt.setString(1, rs.getString("qpunid"));
           pstmt.setString(2, rs.getString("qpchildunid"));
           pstmt.setString(3, rs.getString("qpregplat"));
           // Id comes from the mbpaylist side of the join and keys the row being updated.
           pstmt.setInt(4, rs.getInt("Id"));
           pstmt.addBatch();
           index++;
        }

       // Every row read above goes in this single batch, and index holds how many were added.
       pstmt.executeBatch();
       pstmt.clearBatch();
       conn.commit();
       logger.info("更新充值列表注册联盟数据条数： " + index + ".");
     } catch (Exception e) {
        conn.rollback();
        logger.error(e.getMessage(), e);
     } finally {
        // The first call closes the fetch statement and its result set, the second the update
        // statement and the shared connection.
        release(null, fetchStmt, rs);
        release(conn, pstmt, null);
     }
     logger.info("更新充值列表注册联盟数据结束...");
  }


   /**
    * Prints the country and area that the IPSeeker singleton returns for a fixed IP string.
    */
   public static void main(String []args) {
      String ip= "203.0.113.10";
      System.out.println(IPSeeker.getInstance().getCountry(ip) + " " + IPSeeker.getInstance().getArea(ip));
   }



   /**
    * Opens the URL, reads the whole body as UTF-8 and parses it; malformed URLs and I/O errors are
    * printed and give null, and the stream is closed whenever it was opened. A reply that does not
    * parse to a JSON object throws, and synchronizeData's catch receives the exception.
    */
   private static JSONObject getSyncData(String requestURL) {
      InputStream is = null;
      try {
         URL url = new URL(requestURL);
         is = url.openStream();
         BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));

         String jsonText = readAll(rd);
         return getJSONObject(jsonText);
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            if (is != null) is.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   private static JSONObject getJSONObject(String jsonText) {
      JSONObject jsonObj = (JSONObject)JSONSerializer.toJSON(jsonText);
      return jsonObj;
   }

   /**
    * The retval text must parse to a JSON array or the cast throws.
    */
   private static JSONArray getJSONArray(String jsonText) {
      JSONArray jsonArr = (JSONArray)JSONSerializer.toJSON(jsonText);
      return jsonArr;
   }

   /**
    * Reads one char at a time until -1; the BufferedReader passed in makes these single reads
    * cheap.
    */
   private static String readAll(Reader rd) throws IOException {
      StringBuilder sb = new StringBuilder();
      int ch;
      while ((ch = rd.read()) != -1) {
         sb.append((char) ch);
      }
      return sb.toString();
   }

   /**
    * minkeyid and the time become strings before formatting so MessageFormat inserts them verbatim
    * rather than as grouped numbers, e.g. a key of 1500 stays 1500 instead of 1,500. One dateStr
    * is used in both the token text and the query, so the time in the URL matches the hashed one;
    * md5Hex gives 32 lowercase hex characters.
    */
   private String getRequestURL(int unionId, int minkeyid, String secretKey, String rootURL) {
      String dateStr = String.valueOf(new Date().getTime()).replace(",", "");

      String token = MessageFormat.format(tokenVal, unionId, String.valueOf(minkeyid).replace(",", ""), dateStr, secretKey);

      String formatter = MessageFormat.format(queryStr, unionId, String.valueOf(minkeyid).replace(",", ""), dateStr, DigestUtils.md5Hex(token));

      String requestURL = rootURL + formatter;
      return requestURL;
   }

   /**
    * Reads MAX(UserID) for reg_accounts_info and MAX(ID) for other tables; any exception is logged
    * and leaves -1.
    */
   private int getMinkeyId(String tblName) {
      Connection connection = null;
      Statement stmt = null;
      ResultSet rs = null;
      int minkeyid = -1;
      try {
         connection = dataSource.getConnection();

         stmt = connection.createStatement();
         rs = stmt.executeQuery(new StringBuilder("SELECT MAX(").append(tblName.equals("qp_accounts.reg_accounts_info") ? "UserID" : "ID")
                                                    .append(") FROM ").append(tblName).toString());
         // An aggregate MAX returns exactly one row, so the result of next() is not checked.
         rs.next();

         minkeyid = rs.getInt(1);
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
      } finally {
         release(connection, stmt, rs);
      }
      return minkeyid;
   }

   /**
    * Closes in reverse order of opening; each close is null-checked and its error logged, so one
    * failure does not stop the others.
    */
   static private void release(Connection conn, Statement stmt, ResultSet rs) {
      if (rs != null) {
         try {
            rs.close();
         } catch (SQLException e) {
            logger.error(e.getMessage(), e);
         }
      }

      if (stmt != null) {
         try {
            stmt.close();
         } catch (SQLException e) {
            logger.error(e.getMessage(), e);
         }
      }

      if (conn != null) {
         try {
            conn.close();
         } catch (SQLException e) {
            logger.error(e.getMessage(), e);
         }
      }
   }


   public void setTableNames(List<String> tableNames) {
      this.tableNames = tableNames;
   }

   public void setDataSource(DataSource dataSource) {
      this.dataSource = dataSource;
   }


   /**
    * Non-static so it can use the outer dataSource, currentSynCount and release; insert chooses
    * between the INSERT path and the PlayTimeCount UPDATE path.
    */
   final class WorkerHandler implements Runnable {
      String targetTblName;
      JSONArray dataArray;
      int unionId;
      boolean insert;
      public WorkerHandler(String targetTblName, JSONArray dataArray, int unionId, boolean insert) {
         this.targetTblName = targetTblName;
         this.dataArray = dataArray;
         this.unionId = unionId;
         this.insert = insert;
      }

      @Override
      public void run() {
         try {
            launchSyncData();
         } catch (Exception e) {
            logger.error(e.getMessage(), e);
         }
      }

      /**
       * The SQL is picked by table name; except for union_online, no column list is given, so each
       * VALUES list must match the table's column count and order.
       */
      void launchSyncData() throws Exception {

         Connection conn = dataSource.getConnection();
         PreparedStatement pstmt = null;
         try {
         conn.setAutoCommit(false);
         String sql = null;
         // Used for column 27: registerdate becomes an eight-digit int, year*10000 + month*100 +
         // day.
         java.text.DateFormat   DATE_FORMAT=new java.text.SimpleDateFormat("yyyyMMdd");
         if (insert) {
            if (targetTblName.equals("qp_accounts.reg_accounts_info")) {
               sql = new StringBuilder("INSERT INTO ").append(targetTblName).append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
            } else if (targetTblName.equals("union_game_pay")) {
               sql = new StringBuilder("INSERT INTO ").append(targetTblName).append(" VALUES (?,?,?,?,?,?,?,?)").toString();
            } else if (targetTblName.equals("union_exchange")) {
               sql = new StringBuilder("INSERT INTO ").append(targetTblName).append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
            } else if (targetTblName.equals("union_online")) {
               sql = new StringBuilder("INSERT INTO ").append(targetTblName).append(" (Timer,OnlineNum,UnionID) VALUES (?,?,?)").toString();
            }
         } else {
            sql = new StringBuilder("UPDATE ").append(targetTblName).append(" SET PlayTimeCount = ? WHERE UserID = ?").toString();
         }

         pstmt = conn.prepareStatement(sql);
         logger.info(new StringBuilder(String.valueOf(Thread.currentThread().getName())).append(" is working, tblName : [").append(targetTblName).append("], dataArray size : [").append(dataArray.size()).append("], sql : [").append(sql).append("]").toString());
         for (int i = 0; i < dataArray.size(); i++) {
            JSONObject obj = (JSONObject) dataArray.get(i);
            if (insert) {
               if (targetTblName.equals("qp_accounts.reg_accounts_info")) {
                  pstmt.setInt(1, obj.getInt("userid"));
                  pstmt.setInt(2, obj.getInt("gameid"));
                  pstmt.setString(3, obj.getString("account"));
                  pstmt.setString(4, obj.getString("nickname"));
                  // Serials that ChineseUtil.isMessyCode flags are stored as empty strings; the
                  // same check guards columns 15 and 28.
                  if (ChineseUtil.isMessyCode(obj.getString("machineserial"))) {
                     pstmt.setString(5, "");
                  } else {
                     pstmt.setString(5, obj.getString("machineserial"));
                  }
                  pstmt.setString(6, obj.getString("regguid"));
                  pstmt.setString(7, obj.getString("registerip"));
                  // registerdate and lastlogindate arrive as epoch milliseconds, which is what the
                  // Timestamp constructor takes.
                  pstmt.setTimestamp(8, new Timestamp(obj.getLong("registerdate")));
                  pstmt.setString(9, obj.getString("plazafilever"));
                  pstmt.setInt(10, obj.getInt("unionid"));
                  pstmt.setInt(11, obj.getInt("childunionid"));
                  pstmt.setInt(12, obj.getInt("regtype"));
                  pstmt.setInt(13, obj.getInt("regclient"));
                  pstmt.setString(14, obj.getString("lastloginip"));
                  if (ChineseUtil.isMessyCode(obj.getString("lastmachineserial"))) {
                     pstmt.setString(15, "");
                  } else {
                     pstmt.setString(15, obj.getString("lastmachineserial"));
                  }
                  pstmt.setString(16, obj.getString("lastclientguid"));
                  pstmt.setTimestamp(17, new Timestamp(obj.getLong("lastlogindate")));
                  pstmt.setInt(18, obj.getInt("gamelogonnumber"));
                  pstmt.setInt(19, obj.getInt("playtimecount"));
                  pstmt.setInt(20, obj.getInt("experience"));
                  pstmt.setInt(21, obj.getInt("regplat"));
                  pstmt.setInt(22, obj.getInt("regkindid"));

                  String country = UnionUtils.sendGet(sinaIP, "format=js&ip=" + obj.getString("registerip"));

                  logger.info("[ip] " + obj.getString("registerip") + ", [country] " + country);
                  String location[] = {"", "", ""};
                  pstmt.setString(23, location[0]);
                  pstmt.setString(24, location[1]);
                  pstmt.setString(25, location[2]);
                  pstmt.setInt(26, obj.getInt("regdevicetype"));

                  Date d=new Date(obj.getLong("registerdate"));
                  pstmt.setInt(27, Integer.parseInt(DATE_FORMAT.format(d)));
                  pstmt.setString(28, ChineseUtil.isMessyCode(obj.getString("regdevice")) ? "" : obj.getString("regdevice"));
                  pstmt.setString(29, obj.getString("regdeviceos"));
               }
               // Counted only on the insert path, so the UPDATE path leaves currentSynCount
               // unchanged.
               currentSynCount.incrementAndGet();
            } else {
               // playtimecount binds the SET value and userid the WHERE key, matching placeholder
               // order.
               pstmt.setInt(1,obj.getInt("playtimecount"));
               pstmt.setInt(2,obj.getInt("userid"));
            }
            pstmt.addBatch();

            // Flushes at i = 0, 10000, 20000 and so on: 25000 rows send 1, then 10000, then 10000,
            // and the final flush below sends the last 4999.
            if (i % 10000 == 0) {
               pstmt.executeBatch();
               pstmt.clearBatch();
               conn.commit();
            }
         }
         // Sends and commits whatever the last periodic flush left.
         pstmt.executeBatch();
         pstmt.clearBatch();
         conn.commit();

         } finally {
            // Statement and connection are closed even on failure; the exception then reaches run,
            // which logs it.
            release(conn, pstmt, null);
         }
      }
   }
}
