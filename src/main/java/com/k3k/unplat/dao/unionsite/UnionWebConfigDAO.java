/*
 * Manages union web-site settings: name, domain, title, logo, theme, several on/off flags, key and
 * IP lists, registration limits and an initial score. findAll and findPage list rows by id
 * descending, the latter filling a caller's Page with one slice and the full table count.
 * insertOrUpdate runs one of two statements whose setters bind the same fifteen fields in the same
 * order, with the same null defaults; the update adds the row id as a sixteenth parameter for its
 * WHERE clause. Any change to a column must be made in both setters to keep them in step.
 */
package com.k3k.unplat.dao.unionsite;

import com.k3k.unplat.entity.unionsite.UnionWebConfig;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class UnionWebConfigDAO {
	
	@Resource
	private JdbcTemplate jdbcTemplate;

	public List<UnionWebConfig> findAll() {
		String sql = "select * from db_56yule_union_site.unionwebconfig ORDER BY id DESC";
		// Whole table with no paging; an empty table gives an empty list.
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(UnionWebConfig.class));
	}
	
	public Page<UnionWebConfig> findPage(Page<UnionWebConfig> page) {
		String sql = "SELECT * FROM db_56yule_union_site.unionwebconfig ORDER BY id DESC LIMIT ?,?";
		// Start index and page size feed LIMIT offset,count; for example 0 and 15 return the first
		// fifteen rows by id descending.
		List<UnionWebConfig> results = jdbcTemplate.query(sql, new Object[] {page.getStartIndex(), page.getPageSize() }, new BeanPropertyRowMapper(UnionWebConfig.class));
		
		sql = "SELECT COUNT(*) FROM db_56yule_union_site.unionwebconfig";
		// The count ignores the limit, so it gives the total rows of the table, not of the slice.
		int total = jdbcTemplate.queryForInt(sql);
		page.setTotalRows(total);
		page.setResults(results);
		
		return page;
	}

	public void insertOrUpdate(final UnionWebConfig obj, boolean insert) {
		if (insert) {
			// No id is bound on insert; only the fifteen settings columns are written.
			String sql = "insert into db_56yule_union_site.unionwebconfig (unionname,domain,sitetitle,logourl,themefolder,memberlogstates,states,jsonactiveaccount,jsonstates,securekeys,jsonips,platrootips,reghourlimit,regcountlimit,initscore) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			
			jdbcTemplate.update(sql, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, obj.getUnionname());
					ps.setString(2, obj.getDomain());
					ps.setString(3, obj.getSitetitle());
					ps.setString(4, obj.getLogourl());
					ps.setString(5, obj.getThemefolder());
					ps.setBoolean(6, obj.getMemberlogstates());
					ps.setBoolean(7, obj.getStates());
					ps.setBoolean(8, obj.getJsonactiveaccount());
					ps.setBoolean(9, obj.getJsonstates());
					ps.setString(10, obj.getSecurekeys());
					ps.setString(11, obj.getJsonips());
					ps.setString(12, obj.getPlatrootips());
					// Null registration limits are stored as 0.
					ps.setInt(13, obj.getReghourlimit() == null ? 0 : obj.getReghourlimit());
					ps.setInt(14, obj.getRegcountlimit() == null ? 0 : obj.getRegcountlimit());
					// A null initial score is stored as 1, unlike the other numeric fields that
					// default to 0; an unset initscore writes 1.
					ps.setLong(15, obj.getInitscore() == null ? 1 : obj.getInitscore());
				}
			});
		} else {
			// Same fifteen columns in the same order as the insert, so parameters 1 to 15 line up
			// with the insert setter.
			String sql = "UPDATE db_56yule_union_site.unionwebconfig SET unionname=?,domain=?,sitetitle=?,logourl=?,themefolder=?,memberlogstates=?,states=?,jsonactiveaccount=?,jsonstates=?,securekeys=?,jsonips=?,platrootips=?,reghourlimit=?,regcountlimit=?,initscore=? WHERE id=?";
			
			jdbcTemplate.update(sql, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, obj.getUnionname());
					ps.setString(2, obj.getDomain());
					ps.setString(3, obj.getSitetitle());
					ps.setString(4, obj.getLogourl());
					ps.setString(5, obj.getThemefolder());
					ps.setBoolean(6, obj.getMemberlogstates());
					ps.setBoolean(7, obj.getStates());
					ps.setBoolean(8, obj.getJsonactiveaccount());
					ps.setBoolean(9, obj.getJsonstates());
					ps.setString(10, obj.getSecurekeys());
					ps.setString(11, obj.getJsonips());
					ps.setString(12, obj.getPlatrootips());
					ps.setInt(13, obj.getReghourlimit() == null ? 0 : obj.getReghourlimit());
					ps.setInt(14, obj.getRegcountlimit() == null ? 0 : obj.getRegcountlimit());
					ps.setLong(15, obj.getInitscore() == null ? 1 : obj.getInitscore());
					// The sixteenth parameter is the row id for WHERE; this is the only binding
					// the insert setter lacks.
					ps.setInt(16, obj.getId());
				}
			});
		}
	}
}
