/*
 * Reads and updates gift-coupon log rows in qploggers.recordgiftcouponlog together with player
 * score data in qpmoney. findPage and findByID read log rows, update sets a row's iseffective
 * value, ifInGame counts a user's gamescorelocker rows, getInsureScore reads a user's InsureScore,
 * and returnScore overwrites it. Each method runs its own statement, so combining them, such as
 * reading a score and then writing a new total, is left to the caller.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GiftCouponlogRowMapper;
import com.k3k.unplat.entity.webmg.GiftCouponlog;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class GiftCouponlogDao {
    private static final Log LOGGER = LogFactory
            .getLog(GiftCouponlogDao.class);

    // 查询列表
    private static final String SQL_GOODSEXCHANGE_LIST_PAGE = "SELECT * FROM qploggers.recordgiftcouponlog  WHERE 1=1 ";

    // 查询总数
    private static final String SQL_GOODSEXCHANGE_FIND_ALL = "SELECT count(1) FROM qploggers.recordgiftcouponlog WHERE 1=1 ";

    // 更新状态
    private static final String SQL_GOODSEXCHANGE_UPDATE = "UPDATE  qploggers.recordgiftcouponlog SET iseffective = ?  WHERE id = ? ";
    
    // 根据ID查询信息 
    private static final String SQL_GOODSEXCHANGE_FIND_BY_ID = "SELECT * FROM qploggers.recordgiftcouponlog  WHERE id =  ";
    
    // 查询用户是否在游戏中 
    private static final String SQL_CHECK_IF_IN_GAME = "SELECT COUNT(1) FROM qpmoney.gamescorelocker where userId = ";
    
    // 获得保险箱中的分数
    private static final String SQL_GET_INSURE_SCORE = "SELECT InsureScore FROM qpmoney.gamescoreinfo where UserID = ";

    // 更新保险箱中分数
    private static final String SQL_USER_INSURE_SCORE_UPDATE = "UPDATE qpmoney.gamescoreinfo SET InsureScore = ? where UserID = ?";
    
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * 查询分页列表
     * 
     * @param page
     * @param filter
     * @return
     */
    public Page<GiftCouponlog> findPage(Page<GiftCouponlog> page,
            final GiftCouponlog filter) {

        StringBuilder resultSql = new StringBuilder(SQL_GOODSEXCHANGE_LIST_PAGE);
        StringBuilder findall = new StringBuilder(SQL_GOODSEXCHANGE_FIND_ALL);
        List<Object> params = new ArrayList<Object>();

        // A blank iseffective means no filter. Otherwise the same placeholder is appended to both
        // statements and the value is added once to params.
        if (StringUtils.isNotBlank(filter.getIseffective())) {
            resultSql.append(" and iseffective = ?");
            findall.append(" and iseffective = ?");
            params.add(filter.getIseffective());
        }

        resultSql.append(" limit ?,? ");

        LOGGER.info("GET GIFTCOUPONLOG LIST SQL : " + resultSql);
        LOGGER.info("GET GIFTCOUPONLOG LIST FIND ALL : " + findall);

        try {
            int totalrows = jdbcTemplate.queryForInt(findall.toString(),
                    params.toArray());
            // The count binds only the optional iseffective value, either [] or [iseffective]. The
            // list binds that same value followed by startIndex and pageSize for "limit ?,?".
            List<Object> pageParams = new ArrayList<Object>(params);
            pageParams.add(page.getStartIndex());
            pageParams.add(page.getPageSize());
            List<GiftCouponlog> results = jdbcTemplate.query(resultSql.toString(),
                    pageParams.toArray(),
                    new GiftCouponlogRowMapper());
            LOGGER.info("TotalRows:" + totalrows + "; Result Size:"
                    + results.size());
            page.setTotalRows(totalrows);
            page.setResults(results);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return page;
    }
    
    public GiftCouponlog findByID(int id){
        StringBuilder resSql = new StringBuilder(SQL_GOODSEXCHANGE_FIND_BY_ID);
        // This empty object is what gets returned if the query fails or finds no row. get(0) on an
        // empty list throws IndexOutOfBoundsException, which is caught and logged below, so
        // callers receive an empty GiftCouponlog rather than null.
        GiftCouponlog res = new GiftCouponlog();
        
        // id is an int, so the appended text is only digits, for example "WHERE id =  42".
        resSql.append(id);
        LOGGER.info(new StringBuilder("GET GIFTCOUNPONLOG BY ID SQL:")
                .append(resSql.toString()));
        try {
            res = jdbcTemplate.query(resSql.toString(),
                    new GiftCouponlogRowMapper())
                    .get(0);
            LOGGER.info(new StringBuilder("USER NAME:")
                    .append(res.getNickname()));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return res;
    }
    
    // 判断是否在游戏中 0 代表不在
    public int ifInGame(String userid){
        StringBuilder resSql = new StringBuilder(SQL_CHECK_IF_IN_GAME);
        // The base text ends in "= ", so appending "?" gives "userId = ?", which is then bound to
        // userid.
        resSql.append("?");
        LOGGER.info(new StringBuilder("CHECK IF IN GAME SQL:")
                .append(resSql.toString()));
        // A COUNT query always returns one row, so the result is 0 or more.
        return jdbcTemplate.queryForInt(resSql.toString(), userid);
    }
    
    // 获取保险箱分数
    public Long getInsureScore(String userid){
        StringBuilder resSql = new StringBuilder(SQL_GET_INSURE_SCORE);
        resSql.append("?");
        LOGGER.info(new StringBuilder("GET INSURE SCORE SQL:")
                .append(resSql.toString()));
        // queryForLong expects exactly one row. If the user has no gamescoreinfo row, Spring
        // throws an empty-result exception, which is not caught here.
        return jdbcTemplate.queryForLong(resSql.toString(), userid);
    }

    /**
     * 更新状态
     * 
     * @param id
     * @param iseffective
     */
    public void update(final String id,final String iseffective) {
        LOGGER.info(new StringBuilder("UPDATE GIFTCOUPONLOG Iseffective STATE ID:")
        .append(id)
        .append(" Iseffective:")
        .append(iseffective));

        try {
            // iseffective is bound as text and id must parse as an int. Parse and database errors
            // are logged and rethrown.
            jdbcTemplate.update(SQL_GOODSEXCHANGE_UPDATE, new PreparedStatementSetter() {
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setString(1, iseffective);
                    ps.setInt(2, Integer.valueOf(id));
                }
            });
        } catch (Exception e) {
            LOGGER.error(e.getMessage(),e);
            // The cause is kept inside the wrapper, so the caller sees both the
            // NumberFormatException and any database error.
            throw new RuntimeException(e);
        }

    }
    
    // 修改分数
    public void returnScore(final String userid , final Long newScore) {
        LOGGER.info(new StringBuilder("Return Score Userid:")
        .append(userid)
        .append(" NewScore:")
        .append(newScore));

        try {
            // This overwrites InsureScore instead of adding to it, so the caller passes the final
            // total. For example, read 500 with getInsureScore, add 200 and pass 700. A null
            // newScore fails when unboxed; the error is logged and rethrown.
            jdbcTemplate.update(SQL_USER_INSURE_SCORE_UPDATE, new PreparedStatementSetter() {
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setLong(1, newScore);
                    // UserID is bound as a long, so userid must be numeric text such as "1001".
                    ps.setLong(2, Long.valueOf(userid));
                }
            });
        } catch (Exception e) {
            LOGGER.error(e.getMessage(),e);
            throw new RuntimeException(e);
        }

    }

    
}
