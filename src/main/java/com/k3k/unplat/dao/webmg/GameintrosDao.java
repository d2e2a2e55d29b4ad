/*
 * Returns one page of rows from db_56yule_main_site.goodscategory, mapped by GameintrosRowMapper,
 * together with the table's total row count. The filter argument is not used, and a failing query
 * is logged while the page is returned as it came in.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GameintrosRowMapper;
import com.k3k.unplat.entity.webmg.Gameintros;
import com.k3k.unplat.utils.Page;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class GameintrosDao {
    private static final Log LOGGER = LogFactory.getLog(GameintrosDao.class);

    // 查询列表
    private static final String SQL_MATCH_LIST_PAGE = "SELECT * FROM db_56yule_main_site.goodscategory WHERE 1=1 ";
    // 查询总数
    private static final String SQL_MATCH_LIST_TOTAL = "SELECT COUNT(1) FROM db_56yule_main_site.goodscategory WHERE 1=1";
    
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * 查询分页列表
     * 
     * @param page
     * @param filter
     * @return
     */
    public Page<Gameintros> findPage(Page<Gameintros> page, final Gameintros filter) {

        StringBuilder resultSql = new StringBuilder(SQL_MATCH_LIST_PAGE);
        StringBuilder findall = new StringBuilder(SQL_MATCH_LIST_TOTAL);

        // The offset and count are bound from the page. For example, startIndex 0 with pageSize 15
        // returns the first 15 rows, with no ORDER BY applied.
        resultSql.append(" limit ?,? ");

        LOGGER.info("GET AGENT LIST SQL : " + resultSql);
        LOGGER.info("GET AGENT LIST FIND ALL : " + findall);

        try {
            // The count runs first. setTotalRows and setResults are reached only when both queries
            // succeed.
            int totalrows = jdbcTemplate.queryForInt(findall.toString());
            List<Gameintros> results = jdbcTemplate.query(resultSql.toString(),
                    new Object[] { page.getStartIndex(), page.getPageSize() },
                    new GameintrosRowMapper());
            LOGGER.info("TotalRows:" + totalrows + "; Result Size:"
                    + results.size());
            page.setTotalRows(totalrows);
            page.setResults(results);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return page;
    }

    
}
