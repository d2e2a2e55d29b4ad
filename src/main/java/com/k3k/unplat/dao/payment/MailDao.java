/*
 * Reads and writes mail rows in the mbmail table, and the prop rows in mbpropmail that hang off a
 * mail, through one Spring JdbcTemplate. The mail lookups left-join mbgames on kindid and hand
 * each row to MailRowMapper. All single and batch writes reuse the same insert and update SQL, so
 * each binds the same parameter positions. findPage builds a data query and a count query side by
 * side from the same filter, then fills the caller's Page with both results.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.MailRowMapper;
import com.k3k.unplat.entity.payment.Mail;
import com.k3k.unplat.entity.payment.PropMail;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 邮件数据访问类
 */
@Repository
public class MailDao {

    /**
     * Injected template that every method runs its SQL through; findPage also takes its DataSource
     * to build a named-parameter template.
     */
    @Resource
    private JdbcTemplate jdbcTemplate;

    private static final Log LOGGER = LogFactory.getLog(MailDao.class);

    /**
     * "where 1=1" lets findPage append each filter as " and ..." without tracking whether a WHERE
     * clause already exists.
     */
    private static final String SQL_MAIL_FIND_TOTAL =
            "select count(*) from mbmail a where 1=1";

    /**
     * insert sql
     */
    private static final String SQL_MAIL_INSERT =
            "insert into mbmail(title,content,collectdate,state,type,giftscore,"
                    + "giftvip,giftday,userid,isget,kindid,isnotice,noticeid,downkindid,machineserial) "
                    + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * update data sql
     */
    private static final String SQL_MAIL_UPDATE =
            "update mbmail set title=?,content=?,collectdate=?,state=?,"
                    + "type=?,giftscore=?,giftvip=?,giftday=?,userid=?,isget=?,kindid=?,isnotice=?,noticeid=?,getdate=?,downkindid=?,machineserial=? where mailid=?";

    /**
     * remove data sql
     */
    private static final String SQL_MAIL_DELETE =
            "DELETE from mbmail where mailid=?";

    /**
     * Matches on two non-key columns, so one call can delete any number of rows, including none.
     */
    private static final String SQL_MAIL_DELETE_BY_KINDID_AND_NOTICEID =
            "DELETE FROM mbmail where kindid=? and noticeid=?";

    /**
     * find data by userid and kindid sql
     */
    private static final String SQL_MAIL_FIND_BY_USERID_AND_KINDID =
            "select * from mbmail a left join mbgames b on a.kindid = b.kindid "
                    + "where userid=? and a.kindid=? and state<>1";

    /**
     * find data by userid and kindid and state sql
     */
    private static final String SQL_MAIL_FIND_BY_USERID_AND_KINDID_AND_STATE =
            "select * from mbmail a left join mbgames b on a.kindid = b.kindid "
                    + "where userid=? and a.kindid=? and state=?";

    /**
     * find data by userid and kindid and type sql
     */
    private static final String SQL_MAIL_FIND_BY_USERID_AND_KINDID_AND_TYPE =
            "select * from mbmail a left join mbgames b on a.kindid = b.kindid "
                    + "where userid=? and a.kindid=? and type=?";

    /**
     * find data by mail id sql
     */
    private static final String SQL_MAIL_FIND_BY_MAILID =
            "select * from mbmail a left join mbgames b on a.kindid = b.kindid "
                    + "where mailid=?";

    /**
     * Adds up giftscore over type 2 rows collected on or after the given date whose title starts
     * with one of three fixed prefixes.
     */
    private static final String SQL_MAIL_FIND_SUM_SCORE_BY_DATE_TYPE_TITLE =
            "SELECT SUM(giftscore) "
                    + "from mbmail where collectdate>=? and type=2 and "
                    + "(title like '累积充值%' or title like '欢乐送金币%' or title like '首充%')";

    private static final String SQL_PROP_MAIL_FIND_BY_MAILID =
            "SELECT * FROM mbpropmail where mailid=?";

    /**
     * Returns every mbpropmail row for the mail id, each mapped to a PropMail from the id, mailid,
     * propid and numb columns; an unknown id yields an empty list.
     */
    public List<PropMail> findPropMailByMailId(String mailid) {

        List<PropMail> rs = jdbcTemplate.query(SQL_PROP_MAIL_FIND_BY_MAILID,
                new Object[] { mailid }, new RowMapper<PropMail>() {

                    @Override
                    public PropMail mapRow(ResultSet rs, int rowNum)
                            throws SQLException {
                        PropMail o = new PropMail();

                        o.setId(rs.getString("id"));

                        o.setMailid(rs.getString("mailid"));

                        o.setPropid(rs.getString("propid"));

                        o.setNumb(rs.getInt("numb"));

                        return o;
                    }

                });

        return rs;
    }

    /**
     * SUM gives NULL when no row matches, and queryForLong turns that NULL into 0, so callers get
     * 0 rather than an exception.
     */
    public long findSumByDate(String dateId) {
        return jdbcTemplate.queryForLong(
                SQL_MAIL_FIND_SUM_SCORE_BY_DATE_TYPE_TITLE,
                new Object[] { dateId });
    }

    /**
     * Filters, orders and limits inside the mbmail subquery before joining mbgames, so the limit
     * counts mail rows only. For startIndex 20 and pageSize 10 the inner query ends "limit 20,10"
     * and returns the 21st to 30th newest mails.
     */
    public Page<Mail> findPage(Page<Mail> page, final Mail filter) {
        try {
            Map<String, Object> param = new HashMap<String, Object>();
            // Built per call from the injected template's DataSource, because the filters use
            // named parameters that the plain JdbcTemplate cannot bind.
            NamedParameterJdbcTemplate namedParameterJdbcTemplate =
                    new NamedParameterJdbcTemplate(
                            jdbcTemplate.getDataSource());
            StringBuilder resultSql =
                    new StringBuilder(
                            "select a.*,b.gameText from (select * from mbmail where 1=1 ");
            StringBuilder totalSql = new StringBuilder(SQL_MAIL_FIND_TOTAL);
            // A null filter, or one whose fields are all blank, adds no conditions, so the page
            // and the count cover the whole table.
            if (filter != null) {
                // Each non-blank field adds the same clause to both SQL builders and one map
                // entry, which keeps the page and its total counting the same rows.
                if (StringUtils.isNotBlank(filter.getUserid())) {
                    resultSql.append(" and userid=:userid");
                    totalSql.append(" and userid=:userid");
                    param.put("userid", filter.getUserid());
                }

                if (StringUtils.isNotBlank(filter.getState())) {
                    resultSql.append(" and state=:state");
                    totalSql.append(" and state=:state");
                    param.put("state", filter.getState());
                }

                if (StringUtils.isNotBlank(filter.getType())) {
                    resultSql.append(" and type=:type");
                    totalSql.append(" and type=:type");
                    param.put("type", filter.getType());
                }

                if (StringUtils.isNotBlank(filter.getKindid())) {
                    resultSql.append(" and kindid=:kindid");
                    totalSql.append(" and kindid=:kindid");
                    param.put("kindid", filter.getKindid());
                }
            }

            // Closes the subquery; the join to mbgames for gameText happens after paging, outside
            // the limit.
            resultSql
                    .append(
                            " order by collectdate desc limit :startIndex,:pageSize) a"
                                    + " left join mbgames b on a.kindid = b.kindid");

            // Only the data query refers to these two keys; the count query gets the same map and
            // does not use them.
            param.put("startIndex", page.getStartIndex());
            param.put("pageSize", page.getPageSize());

            List<Mail> results =
                    namedParameterJdbcTemplate.query(resultSql.toString(),
                            param, new MailRowMapper());
            // Counts all matching rows regardless of paging, so the caller can work out how many
            // pages exist.
            int totalRows =
                    namedParameterJdbcTemplate.queryForInt(totalSql.toString(),
                            param);
            page.setResults(results);
            page.setTotalRows(totalRows);
            return page;
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Deletes the one row whose mailid equals id; an unknown id deletes nothing and raises no
     * error.
     */
    public void deleteById(final String id) {
        jdbcTemplate.update(SQL_MAIL_DELETE, new PreparedStatementSetter() {

            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setString(1, id);
            }

        });
    }

    /**
     * Binds kindid then noticeid in the order of the DELETE statement's placeholders.
     */
    public void deleteByKindidAndNoticeid(final String kindid,
            final String noticeid) {
        jdbcTemplate.update(SQL_MAIL_DELETE_BY_KINDID_AND_NOTICEID,
                new PreparedStatementSetter() {

                    @Override
                    public void setValues(PreparedStatement ps)
                            throws SQLException {
                        ps.setString(1, kindid);
                        ps.setString(2, noticeid);
                    }

                });
    }

    /**
     * insert or update data
     * 
     * @param mail
     * @param insert
     *            true if insert
     * @return affected rows
     */
    public int insertOrUpdate(final Mail mail, boolean insert) {
        // Insert returns straight from this branch; only when insert is false does control reach
        // the update below.
        if (insert) {
            return jdbcTemplate.update(SQL_MAIL_INSERT,
                    new PreparedStatementSetter() {

                        @Override
                        public void setValues(PreparedStatement ps)
                                throws SQLException {
                            ps.setString(1, mail.getTitle());
                            ps.setString(2, mail.getContent());
                            // collectdate is dereferenced with no null check, so a Mail without it
                            // throws NullPointerException while binding; the update and both batch
                            // methods do the same.
                            ps.setTimestamp(3, new Timestamp(mail
                                    .getCollectdate().getTime()));
                            ps.setString(4, mail.getState());
                            ps.setString(5, mail.getType());
                            ps.setString(6, mail.getGiftscore());
                            ps.setString(7, mail.getGiftvip());
                            ps.setString(8, mail.getGiftday());
                            ps.setString(9, mail.getUserid());
                            ps.setString(10, mail.getIsget());
                            ps.setString(11, mail.getKindid());
                            ps.setString(12, mail.getIsnotice());
                            ps.setString(13, mail.getNoticeid());
                            ps.setString(14, mail.getDownKindid());
                            ps.setString(15, mail.getMachineSerial());
                        }

                    });
        }

        // Identifies the row by mail.getMailid(); if no row has that id the update changes nothing
        // and returns 0.
        return jdbcTemplate.update(SQL_MAIL_UPDATE,
                new PreparedStatementSetter() {

                    @Override
                    public void setValues(PreparedStatement ps)
                            throws SQLException {
                        ps.setString(1, mail.getTitle());
                        ps.setString(2, mail.getContent());
                        ps.setTimestamp(3, new Timestamp(mail
                                .getCollectdate().getTime()));
                        ps.setString(4, mail.getState());
                        ps.setString(5, mail.getType());
                        ps.setString(6, mail.getGiftscore());
                        ps.setString(7, mail.getGiftvip());
                        ps.setString(8, mail.getGiftday());
                        ps.setString(9, mail.getUserid());
                        ps.setString(10, mail.getIsget());
                        ps.setString(11, mail.getKindid());
                        ps.setString(12, mail.getIsnotice());
                        ps.setString(13, mail.getNoticeid());

                        // Unlike collectdate, getdate may be null and is then bound as SQL NULL,
                        // clearing the column.
                        if (mail.getGetdate() == null) {
                            ps.setTimestamp(14, null);
                        } else {
                            ps.setTimestamp(14,
                                    new Timestamp(mail.getGetdate().getTime()));
                        }

                        ps.setString(15, mail.getDownKindid());
                        ps.setString(16, mail.getMachineSerial());
                        ps.setString(17, mail.getMailid());
                    }

                });
    }

    /**
     * Returns the user's mails for one game with state other than 1; no match gives an empty list.
     */
    public List<Mail> findByUseridAndKindid(String userid, String kindid) {
        return jdbcTemplate.query(SQL_MAIL_FIND_BY_USERID_AND_KINDID,
                new Object[] { userid, kindid }, new MailRowMapper());
    }

    /**
     * Same join as the other lookups, but requires state to equal the given value exactly.
     */
    public List<Mail> findByUseridAndKindidAndState(String userid,
            String kindid, String state) {
        return jdbcTemplate.query(SQL_MAIL_FIND_BY_USERID_AND_KINDID_AND_STATE,
                new Object[] { userid, kindid, state }, new MailRowMapper());
    }

    /**
     * Filters on type instead of state; every row of that type is returned whatever its state.
     */
    public List<Mail> findByUseridAndKindidAndType(String userid,
            String kindid, String type) {
        return jdbcTemplate.query(SQL_MAIL_FIND_BY_USERID_AND_KINDID_AND_TYPE,
                new Object[] { userid, kindid, type }, new MailRowMapper());
    }

    /**
     * queryForObject throws EmptyResultDataAccessException when no row matches, caught here so an
     * unknown mail id yields null.
     */
    public Mail findByMailid(String mailid) {
        try {
            return jdbcTemplate.queryForObject(SQL_MAIL_FIND_BY_MAILID,
                    new Object[] { mailid }, new MailRowMapper());
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * 批量更新数据
     * 
     * @return affected rows per mail
     */
    public int[] batchUpdate(final List<Mail> list) {
        // Sends the whole list to the shared update statement as one batch; element i binds the
        // same 17 positions as insertOrUpdate's update, with getdate at 14 and mailid at 17. The
        // returned array has one update count per element, in list order.
        return this.jdbcTemplate.batchUpdate(SQL_MAIL_UPDATE,
                new BatchPreparedStatementSetter() {

                    @Override
                    public void setValues(PreparedStatement ps, int i)
                            throws SQLException {
                        // The list is read by index for each statement, so it must not change size
                        // between getBatchSize and the last setValues call.
                        Mail mail = list.get(i);
                        ps.setString(1, mail.getTitle());
                        ps.setString(2, mail.getContent());
                        ps.setTimestamp(3, new Timestamp(mail
                                .getCollectdate().getTime()));
                        ps.setString(4, mail.getState());
                        ps.setString(5, mail.getType());
                        ps.setString(6, mail.getGiftscore());
                        ps.setString(7, mail.getGiftvip());
                        ps.setString(8, mail.getGiftday());
                        ps.setString(9, mail.getUserid());
                        ps.setString(10, mail.getIsget());
                        ps.setString(11, mail.getKindid());
                        ps.setString(12, mail.getIsnotice());
                        ps.setString(13, mail.getNoticeid());
                        if (mail.getGetdate() == null) {
                            ps.setTimestamp(14, null);
                        } else {
                            ps.setTimestamp(14,
                                    new Timestamp(mail.getGetdate().getTime()));
                        }
                        ps.setString(15, mail.getDownKindid());
                        ps.setString(16, mail.getMachineSerial());
                        ps.setString(17, mail.getMailid());
                    }

                    @Override
                    public int getBatchSize() {
                        // The batch runs once per element; an empty list sends an empty batch.
                        return list.size();
                    }

                });
    }

    /**
     * Batch form of the insert: element i binds the 15 insert positions, with no getdate, and the
     * result holds one insert count per element in list order.
     */
    public int[] batchInsert(final List<Mail> list) {
        return this.jdbcTemplate.batchUpdate(SQL_MAIL_INSERT,
                new BatchPreparedStatementSetter() {

                    @Override
                    public void setValues(PreparedStatement ps, int i)
                            throws SQLException {
                        // A null collectdate in any element makes the whole batch call fail while
                        // binding.
                        Mail mail = list.get(i);
                        ps.setString(1, mail.getTitle());
                        ps.setString(2, mail.getContent());
                        ps.setTimestamp(3, new Timestamp(mail
                                .getCollectdate().getTime()));
                        ps.setString(4, mail.getState());
                        ps.setString(5, mail.getType());
                        ps.setString(6, mail.getGiftscore());
                        ps.setString(7, mail.getGiftvip());
                        ps.setString(8, mail.getGiftday());
                        ps.setString(9, mail.getUserid());
                        ps.setString(10, mail.getIsget());
                        ps.setString(11, mail.getKindid());
                        ps.setString(12, mail.getIsnotice());
                        ps.setString(13, mail.getNoticeid());
                        ps.setString(14, mail.getDownKindid());
                        ps.setString(15, mail.getMachineSerial());
                    }

                    @Override
                    public int getBatchSize() {
                        // Batch size is taken from the list, so every element becomes one insert.
                        return list.size();
                    }

                });
    }

}
