/*
 * Reads and writes package build requests in qp_accounts.pkg_request. A request is inserted with
 * its build settings and a generated id is handed back; later it is updated only in State, Message
 * and DownloadUrl, which are the fields a processing step fills in. Readers fetch one request by
 * id, a page of requests newest first together with a total count, or all requests in a given
 * state. Rows map to PackageRequest by matching column and property names.
 */
package com.k3k.unplat.dao.devcontext.pkg;

import com.k3k.unplat.entity.devcontext.pkg.PackageRequest;
import com.k3k.unplat.utils.Page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class PackageRequestDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * @param id
	 * @return PackageRequest
	 */
	public PackageRequest findById(int id) {
		String sql = "select * from qp_accounts.pkg_request where id=?";
		try {
			// A missing id gives null instead of the EmptyResultDataAccessException that
			// queryForObject raises for zero rows.
			return jdbcTemplate.queryForObject(sql, new Object[] { id }, new BeanPropertyRowMapper<PackageRequest>(PackageRequest.class));
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * @param page
	 * @return Page<PackageRequest>
	 */
	public Page<PackageRequest> findPage(Page<PackageRequest> page) {
		// MySQL's limit takes an offset and then a row count: startIndex 20 with pageSize 10
		// returns the 21st to 30th rows by descending id.
		String sql = "select * from qp_accounts.pkg_request order by id desc limit ?,?";
		List<PackageRequest> result = jdbcTemplate.query(sql, new Object[] { page.getStartIndex(), page.getPageSize() }, new BeanPropertyRowMapper<PackageRequest>(PackageRequest.class));
		sql = "SELECT COUNT(*) from qp_accounts.pkg_request";
		// The total counts every row in the table and is taken in a separate query, so a row added
		// between the two queries can make it differ from the page.
		int total = jdbcTemplate.queryForObject(sql, Integer.class);
		page.setTotalRows(total);
		page.setResults(result);
		return page;
	}

	public List<PackageRequest> findByState(int state){
		// All rows with the given state are returned, unpaged, in no stated order.
		String sql = "select * from qp_accounts.pkg_request where state=?";
		return jdbcTemplate.query(sql, new Object[] { state }, new BeanPropertyRowMapper<PackageRequest>(PackageRequest.class));
	}
	
	public void delete(final int id) {
		String sql = "delete from qp_accounts.pkg_request WHERE id=?";
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setInt(1, id);
			}
		});
	}

	/**
	 * 更新或者插入PackageRequest
	 * @param obj
	 * @param insert 
	 */
	public int insertOrUpdate(final PackageRequest obj, boolean insert) {
		if (insert) {
			KeyHolder keyHolder = new GeneratedKeyHolder();
			jdbcTemplate.update(new PreparedStatementCreator() {
				@Override
				public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
					// The 21 placeholders must stay in the same order as the column list and the
					// setter calls below. Message and DownloadUrl are not inserted and are left to
					// the update branch.
					PreparedStatement ps = con.prepareStatement("insert into qp_accounts.pkg_request (`AppID`,`Game`,`Platform`,`Master`,`Debug`,`Test`,`Channel`,`KeyStore`,`Ent`,`UnionID`,`ChildUnionID`,`PreInstall`,`Include`,`VersionCode`,`VersionName`,`DisplayName`,`PackageName`,`BundleID`,`State`,`AddTime`,`Anchor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
					ps.setString(1, obj.getAppId());
					ps.setString(2, obj.getGame());
					ps.setString(3, obj.getPlatform());
					ps.setString(4, obj.getMaster());
					ps.setString(5, obj.getDebug());
					ps.setString(6, obj.getTest());
					ps.setString(7, obj.getChannel());
					ps.setString(8, obj.getKeyStore());
					ps.setString(9, obj.getEnt());
					ps.setString(10, obj.getUnionId());
					ps.setString(11, obj.getChildUnionId());
					ps.setString(12, obj.getPreInstall());
					ps.setString(13, obj.getInclude());
					ps.setString(14, obj.getVersionCode());
					ps.setString(15, obj.getVersionName());
					ps.setString(16, obj.getDisplayName());
					ps.setString(17, obj.getPackageName());
					ps.setString(18, obj.getBundleId());
					ps.setInt(19, obj.getState());
					// addTime must be non-null; it is stored as a Timestamp that keeps the time of
					// day.
					ps.setTimestamp(20, new Timestamp(obj.getAddTime().getTime()));
					ps.setString(21, obj.getAnchor());
					return ps;
				}
			}, keyHolder);
			// getKey returns the single generated key as a Number, so it is converted to int to
			// become the new request's id.
			return ((Number) keyHolder.getKey()).intValue();
		} else {
			// Only State, Message and DownloadUrl change, matched by the object's id; the other
			// build settings stay as first inserted.
			String sql = "UPDATE qp_accounts.pkg_request SET State=?,Message=?,DownloadUrl=? WHERE id=?";
			jdbcTemplate.update(sql, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, obj.getState());
					ps.setString(2, obj.getMessage());
					ps.setString(3, obj.getDownloadUrl());
					ps.setInt(4, obj.getId());
				}
			});
		}
		// The update branch always returns 0, not the new id or a row count.
		return 0;
	}
}
