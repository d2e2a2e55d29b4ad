/*
 * Stores per-union client configuration, a set of application URLs keyed by UnionID. Reads
 * left-join the union's name from the web config table by id, so a config with no matching web
 * config row still loads with a null unionname. findPage fills a caller-supplied Page with one
 * slice of rows plus a total count and returns that same object. insertOrUpdate either creates a
 * row or rewrites the one for the given union.
 */
package com.k3k.unplat.dao.unionsite;

import com.k3k.unplat.entity.unionsite.UnionConfig;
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
public class UnionConfigDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	public UnionConfig findByUnid(int unionId) {
		String sql = "select a.*,b.unionname from qpserverinfo.unionconfig a left join db_56yule_union_site.unionwebconfig b on a.UnionID=b.id where a.UnionID=?";
		try {
			// Selected columns, including the joined unionname, are matched to UnionConfig
			// properties by name; no match returns null.
			return (UnionConfig)jdbcTemplate.queryForObject(sql, new Object[]{unionId}, new BeanPropertyRowMapper(UnionConfig.class));
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	public Page<UnionConfig> findPage(Page<UnionConfig> page) {
		// LIMIT offset,count takes the page's start index and size; for example start 20 and size
		// 10 return the 21st to 30th rows by UnionID descending.
		String sql = "select a.*,b.unionname from qpserverinfo.unionconfig a left join db_56yule_union_site.unionwebconfig b on a.UnionID=b.id ORDER BY UnionID DESC LIMIT ?,?";
		List<UnionConfig> results = jdbcTemplate.query(sql, new Object[] {page.getStartIndex(), page.getPageSize() }, new BeanPropertyRowMapper(UnionConfig.class));
		
		// The count is taken on the config table alone, without the join or the limit.
		sql = "SELECT COUNT(*) FROM qpserverinfo.unionconfig";
		int total = jdbcTemplate.queryForInt(sql);
		// Total and results are written into the Page passed in, which is also the return value.
		page.setTotalRows(total);
		page.setResults(results);
		
		return page;
	}
	
	public void insertOrUpdate(final UnionConfig obj, boolean insert) {
		String sql = null;
		if (insert) {
			sql = "insert into qpserverinfo.unionconfig (AppName,HomePage,PlazaTopAdUrl,DownUrl,GameInfoUrl,RoomAdUrl,GameAdUrl,ShopUrl,PayUrl,MatchUrl,UserCenterUrl,UnionID) values (?,?,?,?,?,?,?,?,?,?,?,?)";
		} else {
			sql = "UPDATE qpserverinfo.unionconfig SET AppName=?,HomePage=?,PlazaTopAdUrl=?,DownUrl=?,GameInfoUrl=?,RoomAdUrl=?,GameAdUrl=?,ShopUrl=?,PayUrl=?,MatchUrl=?,UserCenterUrl=? WHERE UnionID=?";
		}
		// Both statements list the same twelve values in the same order with UnionID last, so one
		// setter serves both: for insert it fills the UnionID column, for update the WHERE key.
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, obj.getAppName());
				ps.setString(2, obj.getHomePage());
				ps.setString(3, obj.getPlazaTopAdUrl());
				ps.setString(4, obj.getDownUrl());
				ps.setString(5, obj.getGameInfoUrl());
				ps.setString(6, obj.getRoomAdUrl());
				ps.setString(7, obj.getGameAdUrl());
				ps.setString(8, obj.getShopUrl());
				ps.setString(9, obj.getPayUrl());
				ps.setString(10, obj.getMatchUrl());
				ps.setString(11, obj.getUserCenterUrl());
				ps.setInt(12, obj.getUnionId());
			}
		});
	}
}
