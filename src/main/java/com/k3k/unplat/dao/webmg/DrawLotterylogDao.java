/*
 * Pages through rows of qploggers.recorddrawlotterylog, each joined by user ID to
 * qpaccounts.accountslogin. findPage builds a list statement and a count statement side by side
 * from the same filter fields. It binds the same filter values to both, adds the offset and page
 * size only to the list statement, and stores the count and the mapped rows on the page it was
 * given.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.DrawLotterylogRowMapper;
import com.k3k.unplat.entity.webmg.DrawLotterylog;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class DrawLotterylogDao {

    private static final Log LOGGER = LogFactory
            .getLog(DrawLotterylogDao.class);

    // 查询列表
    private static final String SQL_DRAW_LIST_PAGE = "SELECT a.* ,b.* FROM qploggers.recorddrawlotterylog a LEFT JOIN qpaccounts.accountslogin b ON a.userid = b.UserID  WHERE 1=1 ";

    // 查询总数
    private static final String SQL_DRAW_FIND_ALL = "SELECT count(1) FROM qploggers.recorddrawlotterylog WHERE 1=1 ";

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * 查询分页列表
     * 
     * @param page
     * @param filter
     * @return
     */
    public Page<DrawLotterylog> findPage(Page<DrawLotterylog> page,
            final DrawLotterylog filter) {

        // Both base statements end in WHERE 1=1, so each optional condition can be appended as "
        // and ..." without checking whether it is the first one.
        StringBuilder resultSql = new StringBuilder(SQL_DRAW_LIST_PAGE);
        StringBuilder findall = new StringBuilder(SQL_DRAW_FIND_ALL);
        // 两条语句的条件顺序一致，共用同一组参数
        List<Object> params = new ArrayList<Object>();

        // lotterys
        if (filter.getLotterys() != 0) {
            // A lotterys value of 0 means no filter. Any other value is written into both
            // statements as literal text rather than as a placeholder, so it adds nothing to
            // params.
            resultSql.append(" and a.lotterys = "
                    + filter.getLotterys());
            // The count statement has no join and no alias, so its column names are written
            // unqualified.
            findall.append(" and lotterys = " + filter.getLotterys());
        }

        // collectdate start
        if (StringUtils.isNotBlank(filter.getSdate())) {
            resultSql.append(" and a.collectdate >= ?");
            findall.append(" and collectdate >= ?");
            // The value is added once but bound to both statements, because each statement gains
            // its own placeholder at the same position.
            params.add(filter.getSdate());
        }

        // collectdate end
        if (StringUtils.isNotBlank(filter.getEdate())) {
            // Together with the start bound this gives a half-open range, so rows whose
            // collectdate equals edate are left out.
            resultSql.append(" and a.collectdate < ?");
            findall.append(" and collectdate < ?");
            params.add(filter.getEdate());
        }

        // userid
        if (StringUtils.isNotBlank(filter.getUserid())) {
            resultSql.append(" and a.userid = ?");
            findall.append(" and userid = ?");
            params.add(filter.getUserid());
        }

        // ips
        if (StringUtils.isNotBlank(filter.getIps())) {
            resultSql.append(" and a.ips = ?"); // ips的查询
            findall.append(" and ips = ?");
            params.add(filter.getIps());
        }

        resultSql.append(" limit ?,? ");

        LOGGER.info("GET DRAW LIST SQL : " + resultSql);
        LOGGER.info("GET DRAW LIST FIND ALL : " + findall);

        try {
            int totalrows = jdbcTemplate.queryForInt(findall.toString(),
                    params.toArray());
            // Copying keeps params as the count statement's argument list. For example, with sdate
            // and userid set, the count binds [sdate, userid] and the list binds [sdate, userid,
            // startIndex, pageSize], matching the final "limit ?,?".
            List<Object> pageParams = new ArrayList<Object>(params);
            pageParams.add(page.getStartIndex());
            pageParams.add(page.getPageSize());
            List<DrawLotterylog> results = jdbcTemplate.query(resultSql
                    .toString(), pageParams.toArray(),
                    new DrawLotterylogRowMapper());
            LOGGER.info("TotalRows:" + totalrows + "; Result Size:"
                    + results.size());
            page.setTotalRows(totalrows);
            page.setResults(results);
        } catch (Exception e) {
            // A failure in either query is only logged, and the page is returned without a new
            // total or new results.
            LOGGER.error(e);
        }
        return page;
    }
}
