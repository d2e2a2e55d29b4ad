/*
 * Reads and writes rows of the k3k_helpsysdb.newslist table through the injected JdbcTemplate,
 * mapping rows with NewsListRowMapper. findPage builds a count query and a select query from the
 * same filter conditions. It runs the count first, then appends the page bounds and fills the
 * given Page. insertOrUpdate uses one column order for both its insert and its update, and the
 * update binds the id last. deleteById removes a single row by ID.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.NewsListRowMapper;
import com.k3k.unplat.entity.payment.NewsList;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

/**
 * 新闻操作
 */
@Repository
public class NewsListDao {
    @Resource
    private JdbcTemplate jdbcTemplate;
    private static final Log LOGGER = LogFactory.getLog(NewsListDao.class);
    /**
     * Placeholder order is title, category, game, add time, hots, commends, auditing, contents;
     * the update statement below repeats it and binds id ninth.
     */
    private String SAVA_SQL_INSERT = "INSERT INTO k3k_helpsysdb.newslist (TITLE,CATEGORYID,GAMEID,ADDTIMES,HOTS,COMMENDS,AUDITING,CONTENTS) values (?,?,?,?,?,?,?,?)";
    private String SAVA_SQL_UPDATE = "UPDATE k3k_helpsysdb.newslist set TITLE=?,CATEGORYID=?,GAMEID=?,ADDTIMES=?,HOTS=?,COMMENDS=?,AUDITING=?,CONTENTS=? where id=?";

    public List<NewsList> findAll() {
        // Uses the unqualified table name, so it reads newslist from the connection's default
        // schema.
        return jdbcTemplate.query("select * from newslist", new NewsListRowMapper());
    }

    public void deleteById(final String id) {
        jdbcTemplate.update("DELETE FROM k3k_helpsysdb.newslist where ID=?", new PreparedStatementSetter() {
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setString(1, id);
            }
        });
    }

    /**
     * 新闻列表
     */
    public Page<NewsList> findPage(Page<NewsList> page, NewsList filter) {
        String SAVA_SQL_SELECT = "SELECT * FROM k3k_helpsysdb.newslist where 1=1";
        String SAVA_SQL_COUNT = "SELECT COUNT(*) FROM k3k_helpsysdb.newslist where 1=1";
        List<Object> args = new ArrayList<Object>();
        // Both queries get the same conditions in the same order so the count matches the paged
        // select, and "where 1=1" lets every condition start with "and". Only the title uses a
        // placeholder, as a prefix match: "abc" becomes "abc%". The numeric filters are written
        // into the SQL text and add nothing to args.
        if (filter != null) {
            if (StringUtils.isNotBlank(filter.getTitle())) {
                SAVA_SQL_SELECT += " and TITLE like ?";
                SAVA_SQL_COUNT += " and TITLE like ?";
                args.add(filter.getTitle() + "%");
            }
            if (filter.getGameid() != null) {
                SAVA_SQL_SELECT += " and GAMEID=" + filter.getGameid();
                SAVA_SQL_COUNT += " and GAMEID=" + filter.getGameid();
            }
            if (filter.getCategoryid() != null) {
                SAVA_SQL_SELECT += " and CATEGORYID=" + filter.getCategoryid();
                SAVA_SQL_COUNT += " and CATEGORYID=" + filter.getCategoryid();
            }
            if (filter.getHots() != null) {
                SAVA_SQL_SELECT += " and HOTS=" + filter.getHots();
                SAVA_SQL_COUNT += " and HOTS=" + filter.getHots();
            }
            if (filter.getCommends() != null) {
                SAVA_SQL_SELECT += " and COMMENDS=" + filter.getCommends();
                SAVA_SQL_COUNT += " and COMMENDS=" + filter.getCommends();
            }
        }
        LOGGER.info(new StringBuilder("[NewsListDao]>SAVA_SQL:").append(SAVA_SQL_SELECT).toString());
        // The count runs before the page bounds are appended, so at that point args holds at most
        // the title value. The two values appended afterwards fill LIMIT's offset and row count.
        // Example: startIndex 20 and pageSize 10 return the 21st to 30th rows by descending id.
        int totalrows = jdbcTemplate.queryForInt(SAVA_SQL_COUNT, args.toArray());
        args.add(page.getStartIndex());
        args.add(page.getPageSize());
        List<NewsList> results = jdbcTemplate.query(SAVA_SQL_SELECT + " order by id desc limit ?,?", args.toArray(), new NewsListRowMapper());
        page.setTotalRows(totalrows);
        page.setResults(results);
        return page;
    }

    /**
     * insert or update news
     */
    public void insertOrUpdate(final NewsList news, boolean isupdate) {
        // Both branches stamp ADDTIMES with the current time, so an update replaces the stored
        // time. Category, game, hots and commends are objects (findPage tests them against null),
        // so a null value fails when setInt unboxes it.
        if (isupdate) {
            jdbcTemplate.update(SAVA_SQL_UPDATE, new PreparedStatementSetter() {
                public void setValues(PreparedStatement ps) throws SQLException {
                    LOGGER.info(new StringBuilder(" ").append(news.getTitle()).append(" ").append(news.getCategoryid()).append(" ").append(news.getGameid()).append(" ").append(news.getHots()).append(" ").append(news.getCommends()).append(" ").append(news.getAuditing()).append(" ")
                            .append(news.getContents()).append(" ").append(news.getId()).toString());
                    ps.setString(1, news.getTitle());
                    ps.setInt(2, news.getCategoryid());
                    ps.setInt(3, news.getGameid());
                    ps.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                    ps.setInt(5, news.getHots());
                    ps.setInt(6, news.getCommends());
                    ps.setInt(7, news.getAuditing());
                    ps.setString(8, news.getContents());
                    ps.setInt(9, news.getId());
                }
            });
        } else {
            jdbcTemplate.update(SAVA_SQL_INSERT, new PreparedStatementSetter() {
                public void setValues(PreparedStatement ps) throws SQLException {
                    LOGGER.info(new StringBuilder(" ").append(news.getTitle()).append(" ").append(news.getCategoryid()).append(" ").append(news.getGameid()).append(" ").append(news.getHots()).append(" ").append(news.getCommends()).append(" ").append(news.getAuditing()).append(" ")
                            .append(news.getContents()).toString());
                    ps.setString(1, news.getTitle());
                    ps.setInt(2, news.getCategoryid());
                    ps.setInt(3, news.getGameid());
                    ps.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                    ps.setInt(5, news.getHots());
                    ps.setInt(6, news.getCommends());
                    ps.setInt(7, news.getAuditing());
                    ps.setString(8, news.getContents());
                }
            });
        }

    }
}
