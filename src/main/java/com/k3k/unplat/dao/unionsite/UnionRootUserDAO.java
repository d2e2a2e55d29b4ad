/*
 * Keeps the root user accounts of unions: owning union id, name, password and a state flag. Reads
 * left-join the union name from the web config table, so a user whose union has no web config row
 * still loads. insertOrUpdate picks its statement from the flag and binds the row id only when
 * updating.
 */
package com.k3k.unplat.dao.unionsite;

import com.k3k.unplat.entity.unionsite.UnionRootUser;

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
public class UnionRootUserDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	
	public UnionRootUser findById(int id) {
		// only the union name is taken from the joined table, so its id and states don't overwrite the user's
		String sql = "select a.*,b.unionname from db_56yule_union_site.unionrootusers a left join db_56yule_union_site.unionwebconfig b on a.unionid=b.id where a.id=?";
		try {
			// Returns the single user with that id, or null when none matches.
			return (UnionRootUser)jdbcTemplate.queryForObject(sql, new Object[]{id}, new BeanPropertyRowMapper(UnionRootUser.class));
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	public List<UnionRootUser> findAll() {
		// Every user is returned, highest id first; an empty table yields an empty list.
		String sql = "SELECT a.*,b.unionname FROM db_56yule_union_site.unionrootusers a left join db_56yule_union_site.unionwebconfig b on a.unionid=b.id order by id desc";
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(UnionRootUser.class));
	}
	
	public void insertOrUpdate(final UnionRootUser obj, final boolean insert) {
		String sql = null;
		if (insert) {
			sql = "insert into db_56yule_union_site.unionrootusers (unionid,rootname,rootpass,states) values (?,?,?,?)";
		} else {
			sql = "update db_56yule_union_site.unionrootusers set unionid=?,rootname=?,rootpass=?,states=? where id=?";
		}
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				// A null union id is written as 0.
				ps.setInt(1, obj.getUnionid() == null ? 0 : obj.getUnionid());
				ps.setString(2, obj.getRootname());
				ps.setString(3, obj.getRootpass());
				ps.setBoolean(4, obj.getStates());
				// The insert has only four placeholders, so the fifth, the row id for the WHERE
				// clause, is bound only on update; the insert parameter is final so the anonymous
				// setter can read it.
				if (!insert) {
					ps.setInt(5, obj.getId());
				}
			}
		});
	}
}
