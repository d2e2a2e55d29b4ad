/*
 * Reads per-day registration and payment statistics by calling a stored procedure with a start and
 * end date, turning each result row into a RegistStatistic. The procedure supplies visit count, PC
 * and MB registrations, and PC and MB pay. The total pay is computed here from the two pay values
 * rather than read from the procedure.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.entity.sem.RegistStatistic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.stereotype.Repository;

@Repository
public class RegistStatisticDao {

    @Resource
    private JdbcTemplate jdbcTemplate;

    private static final String SQL_REGIST_STATISTIC_FIND_BY_FILTER = "CALL statistic_schema.websp_regist_statis(?,?)";

    @SuppressWarnings("unchecked")
    public List<RegistStatistic> findByFilter(final RegistStatistic filter) {

        // execute prepares the CALL statement and hands it to the callback, which binds both
        // dates, runs the query and maps every row itself.
        return jdbcTemplate.execute(SQL_REGIST_STATISTIC_FIND_BY_FILTER, new PreparedStatementCallback<List<RegistStatistic>>() {

            @Override
            public List<RegistStatistic> doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {

                List<RegistStatistic> ret = new ArrayList();
                // Dates are passed as strings in the order start, end, matching the procedure's
                // two parameters.
                ps.setString(1, filter.getStartDate());
                ps.setString(2, filter.getEndDate());
                ResultSet rs = ps.executeQuery();
                while(rs.next()) {
                    RegistStatistic o = new RegistStatistic();
                    o.setDate(rs.getString("DateID"));
                    o.setNumberOfClientIP(rs.getInt("VisitCount"));
                    o.setNumberOfRegisterPC(rs.getInt("RegistCountPC"));
                    o.setNumberOfRegisterMB(rs.getInt("RegistCountMB"));
                    o.setPayOfPC(rs.getInt("PayPC"));
                    o.setPayOfMB(rs.getInt("PayMB"));
                    // Example: PayPC 300 and PayMB 200 give a total of 500.
                    o.setPayOfTotal(o.getPayOfPC() + o.getPayOfMB());
                    ret.add(o);
                }
                return ret;
            }
        });
    }
}
