/*
 * Reads and writes rows of qpunionprofile.room_list_config through one injected JdbcTemplate.
 * Lookups map columns onto RoomConfig by property name. The page query fills a caller-supplied
 * Page with one slice plus the table total. Insert, update and delete bind the editable columns by
 * position.
 */
package com.k3k.unplat.dao.unionprofile;

import com.k3k.unplat.entity.unionprofile.RoomConfig;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class RoomConfigDAO {

    @Resource
    private JdbcTemplate jdbcTemplate;

    public RoomConfig findById(int id) {
        String sql = "SELECT * FROM qpunionprofile.room_list_config where id=?";
        try {
            // BeanPropertyRowMapper matches columns to RoomConfig properties by name, so a column
            // with no matching property is skipped; queryForObject throws if the id matches more
            // than one row.
            return (RoomConfig) jdbcTemplate.queryForObject(sql, new Object[]{id}, new BeanPropertyRowMapper(RoomConfig.class));
        } catch (EmptyResultDataAccessException e) {
            // When no row has the id, the method returns null instead of throwing, so callers must
            // check for null.
            return null;
        }
    }

    public Page<RoomConfig> findPage(Page<RoomConfig> page) {
        // MySQL LIMIT offset,count: with a start index of 20 and a page size of 10 it returns the
        // 21st to 30th rows, newest ids first.
        String sql = "SELECT * FROM qpunionprofile.room_list_config ORDER BY id desc LIMIT ?,?";
        List<RoomConfig> result = jdbcTemplate.query(sql,
                new Object[]{page.getStartIndex(), page.getPageSize()},
                new BeanPropertyRowMapper(RoomConfig.class));

        // The total counts every row regardless of the slice, so the caller gets the full size
        // beside the page.
        sql = "SELECT COUNT(*) FROM qpunionprofile.room_list_config";
        int total = jdbcTemplate.queryForInt(sql);

        page.setResults(result);
        page.setTotalRows(total);

        return page;
    }

    public void insert(final RoomConfig conf) {
        // No id is supplied, so the database has to assign it.
        final String sql = "INSERT INTO qpunionprofile.room_list_config (KindId,Name,MinVersion,MaxVersion,ServerId) VALUES (?,?,?,?,?)";
        jdbcTemplate.update(sql, new PreparedStatementSetter() {
            public void setValues(PreparedStatement ps) throws SQLException {
                // These five bindings must follow the order of the column list in the statement.
                ps.setString(1, conf.getKindId());
                ps.setString(2, conf.getName());
                ps.setString(3, conf.getMinVersion());
                ps.setString(4, conf.getMaxVersion());
                ps.setString(5, conf.getServerId());
            }
        });
    }

    public void update(final RoomConfig conf) {
        String sql = "UPDATE qpunionprofile.room_list_config SET KindId=?,Name=?,MinVersion=?,MaxVersion=?,ServerId=? WHERE id=?";
        jdbcTemplate.update(sql, new PreparedStatementSetter() {
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setString(1, conf.getKindId());
                ps.setString(2, conf.getName());
                ps.setString(3, conf.getMinVersion());
                ps.setString(4, conf.getMaxVersion());
                ps.setString(5, conf.getServerId());
                // The id goes last because the WHERE placeholder follows the five SET
                // placeholders.
                ps.setInt(6, conf.getId());
            }
        });
    }

    public void delete(final int id){
        String sql = "DELETE FROM qpunionprofile.room_list_config where id=?";
        // Deleting an id that does not exist changes no rows and raises no error; the affected
        // count is discarded.
        jdbcTemplate.update(sql,new PreparedStatementSetter(){
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setInt(1,id);
            }
        });
    }
}
