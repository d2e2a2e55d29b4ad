/*
 * Lists, inserts, updates and deletes rows of db_56yule_main_site.gamecategory. findPage pages
 * through all categories ordered by sortid. save inserts when the entity's id is blank and
 * otherwise updates the row with that id, and deleteById removes one row. IDs and sortid arrive as
 * strings and are parsed to ints while parameters are bound, so non-numeric text makes the
 * statement fail before it runs.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GameCateRowMapper;
import com.k3k.unplat.entity.webmg.Gamecate;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class GamecateDao {
    private static final Log LOGGER = LogFactory.getLog(GamecateDao.class);

    // 查询列表
    private static final String SQL_Gamecate_LIST_PAGE = "SELECT * FROM db_56yule_main_site.gamecategory WHERE 1=1 ";
    // 查询总数
    private static final String SQL_Gamecate_FIND_ALL = "SELECT count(1) FROM db_56yule_main_site.gamecategory WHERE 1=1 ";

    private static final String SQL_Gamecate_DELETE = "DELETE FROM db_56yule_main_site.gamecategory WHERE id = ?";

    /**
     * The insert names only categoryname and sortid; the id column does not appear in the
     * statement.
     */
    private static final String SQL_Gamecate_INSERT = "INSERT INTO db_56yule_main_site.gamecategory(categoryname,sortid) VALUES (?,?) ";

    private static final String SQL_Gamecate_UPDATE = "UPDATE  db_56yule_main_site.gamecategory SET categoryname = ?,sortid = ?  WHERE id = ? ";
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * 查询分页列表
     * 
     * @param page
     * @param filter
     * @return
     */
    public Page<Gamecate> findPage(Page<Gamecate> page, final Gamecate filter) {

        StringBuilder resultSql = new StringBuilder(SQL_Gamecate_LIST_PAGE);
        StringBuilder findall = new StringBuilder(SQL_Gamecate_FIND_ALL);

        // The base statement ends with a space, so "ORDER BY" joins it correctly. Rows that share
        // a sortid may come back in any order relative to each other.
        resultSql.append("ORDER BY sortid limit ?,? ");

        LOGGER.info("GET Gamecate LIST SQL : " + resultSql);
        LOGGER.info("GET Gamecate LIST FIND ALL : " + findall);

        try {
            // The filter is not used, so this counts every category.
            int totalrows = jdbcTemplate.queryForInt(findall.toString());
            List<Gamecate> results = jdbcTemplate.query(resultSql.toString(),
                    new Object[] { page.getStartIndex(), page.getPageSize() },
                    new GameCateRowMapper());
            LOGGER.info("TotalRows:" + totalrows + "; Result Size:"
                    + results.size());
            page.setTotalRows(totalrows);
            page.setResults(results);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets the page back without updated totals or
            // results.
            LOGGER.error(e);
        }
        return page;
    }
    
    /**
     * 删除
     * 
     * @param id
     */
    public void deleteById(final String id) {
        // There is no try/catch here, so a non-numeric id or a database error reaches the caller
        // directly and is not logged.
        jdbcTemplate.update(SQL_Gamecate_DELETE, new PreparedStatementSetter() {
            public void setValues(PreparedStatement ps) throws SQLException {

                ps.setInt(1, Integer.valueOf(id));

            }
        });

    }

    public void save(final Gamecate gamecate) {
        try {
            // isBlank treats null, empty and whitespace-only strings alike, so any of them leads
            // to an insert. An id such as "7" leads to an update.
            if (StringUtils.isBlank(gamecate.getId())) {
                // 新建
                jdbcTemplate.update(SQL_Gamecate_INSERT, new PreparedStatementSetter() {
                    public void setValues(PreparedStatement ps)
                            throws SQLException {  
                        ps.setString(1, gamecate.getCategoryname());
                        // sortid is held as text and must parse as an int. Otherwise the exception
                        // is logged and passed to the caller, and nothing is written.
                        ps.setInt(2, Integer.valueOf(gamecate.getSortid()));
                        
                    }
                });
            }else {
                // 维护
                jdbcTemplate.update(SQL_Gamecate_UPDATE, new PreparedStatementSetter() {
                    public void setValues(PreparedStatement ps)
                            throws SQLException {
                        ps.setString(1, gamecate.getCategoryname());
                        ps.setInt(2, Integer.valueOf(gamecate.getSortid()));
                        // The third placeholder is the WHERE id. If no row has that id, nothing
                        // changes and no error is raised, because the update count is not checked.
                        ps.setInt(3, Integer.valueOf(gamecate.getId()));
                    }
                });
            }
        } catch (RuntimeException e) {
            LOGGER.error(e.getMessage(),e);
            throw e;
        }
    }

    
}
