/*
 * Manages rows of the login server address table, each an ip and an integer port with an id.
 * findPage fills a Page with a total count and one slice ordered by descending id. addServer
 * inserts an address, checkServer counts rows with the same ip and port, and delServer removes a
 * row by id. Errors are logged rather than thrown, so callers must rely on return values or
 * unchanged state.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.SlgServer;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class SlgServerDao {
    @Resource
    private JdbcTemplate jdbcTemplate;
    private static final Log LOGGER = LogFactory.getLog(SlgServerDao.class);
    private static final String SQL_ADD_SLG_SERVER = "INSERT INTO mb_appitfservice.slg_login_server_ips " +
            "(login_server_ip,login_server_port) VALUES (?,?)";
    private static final String SQL_DELETE_SLG_SERVER = "DELETE FROM mb_appitfservice.slg_login_server_ips WHERE id = ?";
    private static final String SQL_EDIT_SLG_SERVER = "UPDATE mb_appitfservice.slg_login_server_ips SET login_server_ip = ? , login_server_port = ? WHERE id = ?";
    private static final String SQL_GET_SLG_SERVER = "SELECT * FROM mb_appitfservice.slg_login_server_ips ";
    private static final String SQL_SLG_SERVER_FIND_ALL = "SELECT count(1) FROM mb_appitfservice.slg_login_server_ips ";
    /**
     * The always-true "where 1=1" lets checkServer append clauses that all start with "and".
     */
    private static final String SQL_CHECK_SLG_SERVER = "SELECT count(1) FROM mb_appitfservice.slg_login_server_ips where 1=1 ";

    public Page<SlgServer> findPage(final Page<SlgServer> page) {
        final StringBuilder resultSql = new StringBuilder(SQL_GET_SLG_SERVER);
        final StringBuilder tatalSql = new StringBuilder(SQL_SLG_SERVER_FIND_ALL);
        // With MySQL-style "limit offset,count", a start index of 20 and a page size of 10 returns
        // the 21st through 30th rows.
        resultSql.append(" order by id desc limit ?,? ");
        LOGGER.info("resultSQL : " + resultSql.toString());
        LOGGER.info("findALL : " + tatalSql.toString());
        try {
            final int totalrows = jdbcTemplate.queryForInt(tatalSql.toString());
            LOGGER.info("Total Rows : " + totalrows);

            final List<SlgServer> results = jdbcTemplate.query(resultSql.toString(),
                    new Object[]{page.getStartIndex(), page.getPageSize()}, new SqlServerRowMapper());
            // Both values are set only after both queries succeed; on failure the page is returned
            // unchanged.
            page.setTotalRows(totalrows);
            page.setResults(results);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return page;
    }

    public void addServer(final SlgServer slgServer) {
        try {
            jdbcTemplate.update(SQL_ADD_SLG_SERVER, new PreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setString(1, slgServer.getIp());
                    // A non-numeric port makes Integer.valueOf throw; the exception is caught and
                    // logged, so nothing is inserted.
                    ps.setInt(2, Integer.valueOf(slgServer.getPort()));
                }
            });
        } catch (Exception e) {
            LOGGER.error(e);
        }
    }

    public int checkServer(String ip, String port) {
        // Both the default and the failure path report 1, which looks the same as one existing
        // match.
        int count = 1;
        StringBuilder countSql = new StringBuilder(SQL_CHECK_SLG_SERVER);
        // The port is bound as a string, while the insert binds it as an integer.
        countSql.append("and login_server_ip = ?").append(" and login_server_port = ?");
        LOGGER.info("Check Server SQL : " + countSql.toString());
        try {
            count = jdbcTemplate.queryForInt(countSql.toString(), ip, port);
        } catch (Exception e) {
            LOGGER.error(e);
            count = 1;
        }
        return count;
    }

    public void delServer(final int id) {
        try {
            jdbcTemplate.execute(SQL_DELETE_SLG_SERVER, new PreparedStatementCallback<String>() {
                @Override
                public String doInPreparedStatement(PreparedStatement ps)
                        throws SQLException, DataAccessException {
                    ps.setInt(1, id);
                    ps.execute();
                    return "succ";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
