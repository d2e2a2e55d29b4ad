/*
 * Reads and edits rows of qpactivities.gametasks. findPage returns one page of all tasks, each
 * with its game name looked up from gamelist by KindID, along with the total row count; the filter
 * argument is not used in either statement. enableUpadte sets one task's Enable value by Id, and
 * taskUpdate rewrites its score and play time. Both update methods log and rethrow failures, while
 * findPage only logs them.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GameTasksRowMapper;
import com.k3k.unplat.entity.webmg.GameTasks;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class GameTasksDao {
    private static final Log LOGGER = LogFactory.getLog(GameTasksDao.class);
    // 查询列表
    private static final String SQL_GAME_TASK_FIND_PAGE = "SELECT a.*,b.gamename FROM qpactivities.gametasks a LEFT JOIN db_56yule_main_site.gamelist b ON a.KindID = b.kindid WHERE 1=1 ";
    // 查询总数
    private static final String SQL_GAME_TASK_FIND_ALL = "SELECT COUNT(1) FROM qpactivities.gametasks WHERE 1=1 ";
    //游戏使能改变
    private static final String SQL_GAME_TASK_ENABLE_UPDATE = "UPDATE qpactivities.gametasks SET Enable = ? where Id = ?";
    //游戏任务修改
    private static final String SQL_GAME_TASK_UPDATE = "UPDATE qpactivities.gametasks SET TaskScore = ? , NeedPlayTime = ? where Id = ?  ";
    
    
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * 查询分页列表
     * 
     * @param page
     * @param filter
     * @return
     */
    public Page<GameTasks> findPage(Page<GameTasks> page, final GameTasks filter) {

        StringBuilder resultSql = new StringBuilder(SQL_GAME_TASK_FIND_PAGE);
        // No conditions are ever appended, so the count covers the whole table whatever the filter
        // holds.
        StringBuilder findall = new StringBuilder(SQL_GAME_TASK_FIND_ALL);

        // MySQL reads LIMIT as offset,count. For example, startIndex 20 with pageSize 10 returns
        // rows 21 to 30, in whatever order the database yields since there is no ORDER BY.
        resultSql.append(" limit ?,? ");

        LOGGER.info("GET GIFTCOUPONLOG LIST SQL : " + resultSql);
        LOGGER.info("GET GIFTCOUPONLOG LIST FIND ALL : " + findall);

        try {
            // The count runs first. If it throws, the list query is skipped and the page keeps its
            // earlier totals and results.
            int totalrows = jdbcTemplate.queryForInt(findall.toString());
            List<GameTasks> results = jdbcTemplate.query(resultSql.toString(),
                    new Object[] { page.getStartIndex(), page.getPageSize() },
                    new GameTasksRowMapper());
            LOGGER.info("TotalRows:" + totalrows + "; Result Size:"
                    + results.size());
            page.setTotalRows(totalrows);
            page.setResults(results);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return page;
    }

    /**
     * 游戏任务上架 下架
     * 
     * @param enable
     * @param id
     */
    public void enableUpadte(final String enable, final String id) {
        try {
            // enable must parse as a short and id as an int. A parse error thrown inside setValues
            // is logged and rethrown, so the caller reports the failure.
            jdbcTemplate.update(SQL_GAME_TASK_ENABLE_UPDATE, new PreparedStatementSetter() {
                // JdbcTemplate calls setValues after preparing the statement. Index 1 fills the
                // Enable placeholder and index 2 fills the Id placeholder in the WHERE clause.
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setShort(1, Short.valueOf(enable));
                    ps.setInt(2, Integer.valueOf(id));
                }
            });
        } catch (Exception e) {
            LOGGER.error(e.getMessage(),e);
            // Wrapping also covers unchecked exceptions such as NumberFormatException, so callers
            // see a RuntimeException whose cause is the original error.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * 游戏任务修改
     * 
     * @param filter
     */
    public void taskUpdate(final GameTasks filter) {
        try {
            // Only TaskScore and NeedPlayTime change. The score is bound as a long and the others
            // as ints, and errors are logged and rethrown.
            jdbcTemplate.update(SQL_GAME_TASK_UPDATE, new PreparedStatementSetter() {
                // The indexes follow the placeholder order in SQL_GAME_TASK_UPDATE: TaskScore,
                // then NeedPlayTime, then the Id in the WHERE clause.
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setLong(1, filter.getTaskScore());
                    ps.setInt(2, filter.getNeedPlayTime());
                    ps.setInt(3, filter.getId());
                }
            });
        } catch (Exception e) {
            LOGGER.error(e.getMessage(),e);
            // The cause is kept inside the wrapper, and the same error was logged just above
            // before being passed on.
            throw new RuntimeException(e);
        }
    }

    
}
