/*
 * Reads and writes role rows and role-to-menu links in the qpmbanalysis schema through the
 * injected Spring JdbcTemplate. findPage runs a count query and a limited page query, then stores
 * both on the caller's Page. findById maps one row with RoleRowMapper. insert, insertMenu and
 * deleteById issue single-row statements.
 */
package com.k3k.unplat.dao.system;

import com.k3k.unplat.dao.system.mapper.RoleRowMapper;
import com.k3k.unplat.entity.system.Role;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class RoleDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_ROLE_FIND_BY_ID = "SELECT * FROM qpmbanalysis.role where roleid=?";
	private static final String SQL_ROLE_FIND_PAGE = "SELECT * FROM qpmbanalysis.role order by roleid desc limit ?,?";
	private static final String SQL_ROLE_FIND_TOTAL = "SELECT COUNT(*) FROM qpmbanalysis.role";
	private static final String SQL_ROLE_INSERT = "INSERT INTO qpmbanalysis.role (rolename) values (?)";
	private static final String SQL_ROLE_UPDATE = "UPDATE qpmbanalysis.role set rolename=? where roleid=?";
	private static final String SQL_ROLE_DELETE = "DELETE FROM qpmbanalysis.role where roleid=?";

	private static final String SQL_ROLE_MENU_INSERT = "INSERT INTO qpmbanalysis.role_menu (roleid,menu_id) values (?,?)";

	/**
	 * 根据 Role 获取分页对象
	 * 
	 * @return 分页对象
	 */
	public Page<Role> findPage(Page<Role> page) {
		// The count and the page are two separate queries, so rows added or removed between them
		// can make the total and the returned list disagree.
		int totalrows = jdbcTemplate.queryForInt(SQL_ROLE_FIND_TOTAL);

		// LIMIT takes offset then row count, so startIndex 20 and pageSize 10 returns the 21st to
		// 30th roles in descending roleid order.
		List<Role> results = jdbcTemplate.query(SQL_ROLE_FIND_PAGE, new Object[] { page.getStartIndex(), page.getPageSize() }, new RoleRowMapper());
		page.setTotalRows(totalrows);
		page.setResults(results);
		return page;
	}

	/**
	 * 根据 Id 获取 Role
	 * 
	 * @return Role
	 */
	public Role findById(Integer id) {
		// queryForObject throws EmptyResultDataAccessException when no role has this id, rather
		// than returning null as ChannelDao.findById does.
		Role result = jdbcTemplate.queryForObject(SQL_ROLE_FIND_BY_ID, new Object[] { id }, new RoleRowMapper());
		return result;
	}

	/**
	 * 插入 Role
	 * 
	 * @param role
	 */
	public void insert(final Role role) {
		jdbcTemplate.update(SQL_ROLE_INSERT, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				// Only rolename is bound; the statement gives no roleid, so the id comes from the
				// table itself.
				ps.setString(1, role.getRolename());
			}
		});
	}
	
	/**
	 * Sends one INSERT per menu id rather than a batch; an empty list inserts nothing.
	 */
	public void insertMenu(ArrayList<String> reslist,String id) {
		for (int i = 0; i < reslist.size(); i++) {
			// Each element is copied into a final local so the anonymous setter can capture it.
			final String menuid = reslist.get(i);
			jdbcTemplate.update(SQL_ROLE_MENU_INSERT, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, id);
					ps.setString(2, menuid);
				}
			});
		}
		
	}

	/**
	 * 根 据Id删除Role
	 * 
	 * @param id
	 */
	public void deleteById(final String id) {
		// Only the role row is deleted; role_menu rows with this roleid are not removed here.
		jdbcTemplate.update(SQL_ROLE_DELETE, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, id);
			}
		});
	}

}
