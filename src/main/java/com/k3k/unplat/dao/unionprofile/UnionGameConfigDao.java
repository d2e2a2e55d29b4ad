/*
 * Manages rows of qpunionprofile.union_game_kind_config through an injected JdbcTemplate. Lookup,
 * deletion, the enable toggle and insert or update use positional parameters. The paged list and
 * the export build SQL from a filter and run it through a NamedParameterJdbcTemplate created on
 * the same DataSource for each call. Both filtered queries share one rule: a non-blank union id
 * and a non-blank child union id each add an equality condition.
 */
package com.k3k.unplat.dao.unionprofile;

import com.k3k.unplat.entity.unionprofile.UnionGameConfig;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class UnionGameConfigDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 查找详情
	 * 
	 * @param id
	 * @return
	 */
	public UnionGameConfig findById(String id) {
		try {
			String sql = "select * from qpunionprofile.union_game_kind_config where id=?";
			// The id is passed as a String, and the driver and database compare it with the id
			// column.
			return (UnionGameConfig) jdbcTemplate.queryForObject(sql,
					new Object[] { id },
					new BeanPropertyRowMapper(UnionGameConfig.class));
		} catch (EmptyResultDataAccessException emp) {
			// A missing id gives null; more than one matching row still throws.
			return null;
		}
	}

	/**
	 * 分页查询
	 * 
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<UnionGameConfig> findPage(Page<UnionGameConfig> page,
			UnionGameConfig filter) {

		// The constant 1=1 condition lets each optional filter be appended with a leading and,
		// whether or not an earlier one was added.
		StringBuilder resSql = new StringBuilder(
				"select * from qpunionprofile.union_game_kind_config where 1=1 ");
		// The count query gets the same filters but no order or limit, so its total covers all
		// matching rows, not just the page.
		StringBuilder totalSql = new StringBuilder(
				"select count(*) from qpunionprofile.union_game_kind_config where 1=1 ");

		Map<String, Object> paramMap = new HashMap<String, Object>();

		// isNotBlank skips null, empty and whitespace-only values, so a filter with both ids blank
		// lists every row; filter itself must not be null.
		if (StringUtils.isNotBlank(filter.getUnionId())) {
			resSql.append(" and UnionId=:unid");
			totalSql.append(" and UnionId=:unid");
			// One named parameter serves both statements; the count query ignores map entries it
			// does not reference, such as startIndex.
			paramMap.put("unid", filter.getUnionId());
		}

		if (StringUtils.isNotBlank(filter.getChildUnionId())) {
			resSql.append(" and ChildUnionId=:childunid");
			totalSql.append(" and ChildUnionId=:childunid");
			paramMap.put("childunid", filter.getChildUnionId());
		}

		// Example: union id U1 with a blank child id yields where 1=1 and UnionId=:unid order by
		// UnionId,ChildUnionId limit :startIndex,:pageSize.
		resSql.append(" order by UnionId,ChildUnionId limit :startIndex,:pageSize");
		paramMap.put("startIndex", page.getStartIndex());
		paramMap.put("pageSize", page.getPageSize());

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				jdbcTemplate.getDataSource());

		// The total is read before the slice, in a separate statement.
		int totalrows = namedParameterJdbcTemplate.queryForInt(
				totalSql.toString(), paramMap);

		List<UnionGameConfig> result = namedParameterJdbcTemplate
				.query(resSql.toString(), paramMap, new BeanPropertyRowMapper(
						UnionGameConfig.class));

		page.setTotalRows(totalrows);
		page.setResults(result);

		return page;
	}

	/**
	 * 导出excel
	 * 
	 * @param filter
	 * @return
	 */
	public List<UnionGameConfig> excelList(UnionGameConfig filter) {
		// Uses the same filter rules as the paged query but has no limit, so every matching row is
		// loaded at once, in the same order as the pages.
		StringBuilder resSql = new StringBuilder(
				"select * from qpunionprofile.union_game_kind_config where 1=1 ");

		Map<String, Object> paramMap = new HashMap<String, Object>();

		if (StringUtils.isNotBlank(filter.getUnionId())) {
			resSql.append(" and UnionId=:unid");
			paramMap.put("unid", filter.getUnionId());
		}

		if (StringUtils.isNotBlank(filter.getChildUnionId())) {
			resSql.append(" and ChildUnionId=:childunid");
			paramMap.put("childunid", filter.getChildUnionId());
		}

		resSql.append(" order by UnionId,ChildUnionId ");

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				jdbcTemplate.getDataSource());

		List<UnionGameConfig> result = namedParameterJdbcTemplate
				.query(resSql.toString(), paramMap, new BeanPropertyRowMapper(
						UnionGameConfig.class));

		return result;
	}

	/**
	 * 删除
	 * 
	 * @param ugc
	 */
	public void delete(final UnionGameConfig ugc) {
		String sql = "delete from qpunionprofile.union_game_kind_config where id=?";
		jdbcTemplate.update(sql, new PreparedStatementSetter() {

			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				// The id is bound as an int from the entity; only that row is removed, and a
				// missing id changes nothing.
				ps.setInt(1, ugc.getId());
			}
		});
	}

	/**
	 * 开启或关闭是否启用状态
	 * 
	 * @param id
	 */
	public void updateEnable(final String id) {
		// Flips the flag: 1 becomes 0, while 0, NULL or any other value becomes 1. The backticks
		// quote Enable as a MySQL identifier.
		String sql = "UPDATE qpunionprofile.union_game_kind_config SET `Enable`= (CASE WHEN `Enable`=1 THEN 0 ELSE 1 END) WHERE id=?";
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, id);
			}
		});
	}

	/**
	 * 新增或修改
	 * 
	 * @param ugc
	 * @param insert
	 */
	public void insertOrUpdate(
			final com.k3k.unplat.entity.unionprofile.UnionGameConfig ugc,
			boolean insert) {
		String sql = null;
		// True inserts a new row without an id; false updates the row whose id is ugc.getId().
		// Both branches bind the same eighteen columns in the same order.
		if (insert) {
			// Adding or reordering a column means changing this list, the placeholders and the
			// setter indexes in both branches together.
			sql = "insert into qpunionprofile.union_game_kind_config (UnionId,ChildUnionId,AppName,RoomKey,NormalRoom,PrivateRoom,MatchRoom,LobbyVersion,KindId,EntFlag,RoomKeySellNotice,PackageVersion,PackageUrl,ResVersion,ResUrl,AdvUrl,ViewType,SharedTitle) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			jdbcTemplate.update(sql, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, ugc.getUnionId());
					ps.setString(2, ugc.getChildUnionId());
					ps.setString(3, ugc.getAppName());
					// Positions 4 to 7, 9, 10 and 17 are bound with setInt; the rest use
					// setString.
					ps.setInt(4, ugc.getRoomKey());
					ps.setInt(5, ugc.getNormalRoom());
					ps.setInt(6, ugc.getPrivateRoom());
					ps.setInt(7, ugc.getMatchRoom());
					ps.setString(8, ugc.getLobbyVersion());
					ps.setInt(9, ugc.getKindId());
					ps.setInt(10, ugc.getEntFlag());
					ps.setString(11, ugc.getRoomKeySellNotice());
					ps.setString(12, ugc.getPackageVersion());
					ps.setString(13, ugc.getPackageUrl());
					ps.setString(14, ugc.getResVersion());
					ps.setString(15, ugc.getResUrl());
					ps.setString(16, ugc.getAdvUrl());
					ps.setInt(17, ugc.getViewType());
					ps.setString(18, ugc.getSharedTitle());
				}
			});
		} else {
			// The update sets every column the insert sets, so all editable fields are overwritten
			// and only the id is kept.
			sql = "update qpunionprofile.union_game_kind_config SET UnionId=?,ChildUnionId=?,AppName=?,RoomKey=?,NormalRoom=?,PrivateRoom=?,MatchRoom=?,LobbyVersion=?,KindId=?,EntFlag=?,RoomKeySellNotice=?,PackageVersion=?,PackageUrl=?,ResVersion=?,ResUrl=?,AdvUrl=?,ViewType=?,SharedTitle=? where id=?";
			jdbcTemplate.update(sql, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, ugc.getUnionId());
					ps.setString(2, ugc.getChildUnionId());
					ps.setString(3, ugc.getAppName());
					ps.setInt(4, ugc.getRoomKey());
					ps.setInt(5, ugc.getNormalRoom());
					ps.setInt(6, ugc.getPrivateRoom());
					ps.setInt(7, ugc.getMatchRoom());
					ps.setString(8, ugc.getLobbyVersion());
					ps.setInt(9, ugc.getKindId());
					ps.setInt(10, ugc.getEntFlag());
					ps.setString(11, ugc.getRoomKeySellNotice());
					ps.setString(12, ugc.getPackageVersion());
					ps.setString(13, ugc.getPackageUrl());
					ps.setString(14, ugc.getResVersion());
					ps.setString(15, ugc.getResUrl());
					ps.setString(16, ugc.getAdvUrl());
					ps.setInt(17, ugc.getViewType());
					ps.setString(18, ugc.getSharedTitle());
					// The id fills the nineteenth placeholder, in the WHERE clause after the
					// eighteen SET values.
					ps.setInt(19, ugc.getId());
				}
			});
		}

	}

}
