/*
 * Reads and writes rows of the statistic_schema.site table through the injected JdbcTemplate,
 * lists unions, and runs a site statistics stored procedure. Every site query left-joins
 * union_promote.union_system_config so that SiteVORowMapper can read UNION_NAME; a site with no
 * matching union still comes back, with a null union name. Single-row lookups turn an empty result
 * into null instead of an exception. findPage runs a count query and a limit query one after the
 * other and stores both results on the caller's Page.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.common.EnumMapper;
import com.k3k.unplat.dao.sem.rowmapper.SiteVORowMapper;
import com.k3k.unplat.entity.sem.SiteStatistic;
import com.k3k.unplat.entity.sem.SiteVO;
import com.k3k.unplat.utils.Page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class SiteDao {
	/**
	 * Injected by the container and shared by every method; the class holds no other state.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * MySQL-style limit with offset first and row count second, so a startIndex of 20 and a
	 * pageSize of 10 return rows 21 to 30 of the joined result.
	 */
	private static final String SQL_SITE_FIND_PAGE = "select a.*,b.UNION_NAME from statistic_schema.site a left join union_promote.union_system_config b on a.UnionID = b.UNION_ID limit ?,?";
	/**
	 * Counts the site table without the join; the left join in the page query keeps every site
	 * row.
	 */
	private static final String SQL_SITE_FIND_PAGE_TOTAL = "SELECT count(*) from statistic_schema.site";
	private static final String SQL_SITE_FIND_BY_SITENAME = "SELECT a.*,b.UNION_NAME from statistic_schema.site a left join union_promote.union_system_config b on a.UnionID = b.UNION_ID WHERE a.SiteName=?";
	private static final String SQL_SITE_FIND_BY_ID = "SELECT a.*,b.UNION_NAME FROM statistic_schema.site a left join union_promote.union_system_config b on a.UnionID = b.UNION_ID where a.AutoID = ?";
	private static final String SQL_SITE_INSERT = "INSERT INTO statistic_schema.site (SiteName,SiteDomain,UnionID,StatisCode) VALUES (?,?,?,?)";
	private static final String SQL_SITE_UPDATE = "UPDATE statistic_schema.site SET SiteName=?,SiteDomain=?,UnionID=?,StatisCode=? WHERE AutoID = ?";
	private static final String SQL_SITE_DELETE = "DELETE from statistic_schema.site where AutoID = ?";
	private static final String SQL_SITE_FIND_ALL = "SELECT a.*,b.UNION_NAME from statistic_schema.site a left join union_promote.union_system_config b on a.UnionID = b.UNION_ID";
	/**
	 * Takes four parameters in order: start date, end date, site id and a filter text that is
	 * either a referrer condition or an empty string.
	 */
	private static final String SQL_SITE_STATISTIC = "CALL statistic_schema.websp_site_statis_delay(?,?,?,?)";
	private static final String SQL_UNION_FIND_ALL = "SELECT * FROM union_promote.union_system_config order by UNION_ID asc";

	/**
	 * 根据站点名称查找站点
	 * 
	 * @param siteName
	 *            站点名称
	 * @return 站点对象
	 */
	public SiteVO findBySiteName(String siteName) {
		try {
			// queryForObject throws EmptyResultDataAccessException when no row matches, which is
			// turned into null below; more than one site with the same name raises a different
			// exception that is not caught here.
			return jdbcTemplate.queryForObject(SQL_SITE_FIND_BY_SITENAME, new Object[] { siteName },
					new SiteVORowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * 查找站点分页记录
	 * 
	 * @param page
	 *            当前页
	 * @return 分页对象
	 */
	public Page<SiteVO> findPage(Page<SiteVO> page) {
		// The total is counted in its own query before the page is fetched, so a row inserted
		// between the two queries can make them disagree.
		int total = jdbcTemplate.queryForInt(SQL_SITE_FIND_PAGE_TOTAL);
		List<SiteVO> results = jdbcTemplate.query(SQL_SITE_FIND_PAGE,
				new Object[] { page.getStartIndex(), page.getPageSize() }, new SiteVORowMapper());
		page.setResults(results);
		page.setTotalRows(total);
		return page;
	}

	/**
	 * 根据站点ID查找站点对象
	 * 
	 * @param autoId
	 *            站点ID
	 * @return 站点对象
	 */
	public SiteVO findById(int autoId) {
		try {
			return jdbcTemplate.queryForObject(SQL_SITE_FIND_BY_ID, new Object[] { autoId }, new SiteVORowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * 查找所有联盟对象
	 */
	public List<EnumMapper> findAllUnions() {
		// Each union becomes a key/value pair with UNION_ID as key and UNION_NAME as value,
		// ordered by UNION_ID ascending.
		return jdbcTemplate.query(SQL_UNION_FIND_ALL, new RowMapper<EnumMapper>() {
			@Override
			public EnumMapper mapRow(ResultSet rs, int rowNum) throws SQLException {
				EnumMapper o = new EnumMapper();
				o.setKey(rs.getInt("UNION_ID"));
				o.setValue(rs.getString("UNION_NAME"));
				return o;
			}
		});
	}

	/**
	 * 添加站点对象
	 * 
	 * @param site
	 *            站点对象
	 * @return 增加后的站点ID
	 */
	public int insert(final SiteVO site) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		jdbcTemplate.update(new PreparedStatementCreator() {
			@Override
			public PreparedStatement createPreparedStatement(Connection conn) throws SQLException {
				// RETURN_GENERATED_KEYS lets the keyHolder receive the AutoID the database assigns
				// to the new row.
				PreparedStatement ps = conn.prepareStatement(SQL_SITE_INSERT, Statement.RETURN_GENERATED_KEYS);
				ps.setString(1, site.getSiteName());
				ps.setString(2, site.getSiteDomain());
				ps.setString(3, site.getUnionId());
				ps.setString(4, site.getStatisCode());
				return ps;
			}
		}, keyHolder);
		// getKey returns the single generated key as a Number, which is narrowed to int as the new
		// site id.
		return keyHolder.getKey().intValue();
	}

	/**
	 * 更新站点对象
	 * 
	 * @param site
	 *            站点对象
	 */
	public void update(final SiteVO site) {
		// Binds the four editable columns and then the id for the WHERE clause; if no row has that
		// AutoID the update changes nothing and reports nothing.
		jdbcTemplate.update(SQL_SITE_UPDATE, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, site.getSiteName());
				ps.setString(2, site.getSiteDomain());
				ps.setString(3, site.getUnionId());
				ps.setString(4, site.getStatisCode());
				ps.setString(5, site.getAutoId());
			}
		});
	}

	/**
	 * 根据站点ID删除站点
	 * 
	 * @param autoId
	 *            站点ID
	 */
	public void delete(final String autoId) {
		jdbcTemplate.update(SQL_SITE_DELETE, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				// The id is bound as a string; an id with no matching row deletes nothing without
				// any error.
				ps.setString(1, autoId);
			}
		});
	}

	/**
	 * 查找所有站点对象
	 * 
	 * @return 站点对象列表
	 */
	public List<SiteVO> findAll() {
		return jdbcTemplate.query(SQL_SITE_FIND_ALL, new SiteVORowMapper());
	}

	/**
	 * 统计站点数据
	 * 
	 * @param filter
	 *            过滤参数
	 */
	public List<SiteStatistic> findSiteStatistic(final SiteStatistic filter) {
		// execute with a callback is used because the fourth parameter is chosen at run time and
		// the procedure's rows are mapped by hand into the list.
		return jdbcTemplate.execute(SQL_SITE_STATISTIC, new PreparedStatementCallback<List<SiteStatistic>>() {
			@Override
			public List<SiteStatistic> doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				// An empty list is returned when the procedure yields no rows.
				List<SiteStatistic> ret = new ArrayList<SiteStatistic>();
				ps.setString(1, filter.getStartDate());
				ps.setString(2, filter.getEndDate());
				// A null or non-numeric site id throws NumberFormatException before the procedure
				// runs.
				ps.setInt(3, Integer.parseInt(filter.getSiteId()));
				if (StringUtils.isNotBlank(filter.getSearchEngine())) {
					// The engine id is trimmed and parsed first, so only an integer ends up in the
					// text; for example " 3 " becomes " and ReferrerID = 3", and a non-numeric
					// value throws NumberFormatException.
					ps.setString(4, new StringBuilder().append(" and ReferrerID = ")
							.append(Integer.parseInt(filter.getSearchEngine().trim())).toString());
				} else {
					// A blank or null search engine passes an empty string as the fourth
					// parameter.
					ps.setString(4, "");
				}
				ResultSet rs = ps.executeQuery();
				SiteStatistic ss = null;
				while (rs.next()) {
					ss = new SiteStatistic();
					ss.setDateId(rs.getString("DateID"));
					ss.setNumberOfClientIP(rs.getInt("VisitCount"));
					ss.setNumberOfRegisterPC(rs.getInt("RegistCount"));
					ss.setNumberOfRegisterMB(rs.getInt("MobileCount"));
					ss.setPayOfPC(rs.getInt("PayPC"));
					ss.setPayOfMB(rs.getInt("PayMB"));
					// The total is the sum of the two columns read above; for example PayPC 120
					// and PayMB 30 give 150. getInt gives 0 for SQL NULL, so a missing column
					// value adds nothing.
					ss.setPayOfTotal(ss.getPayOfPC() + ss.getPayOfMB());
					ret.add(ss);
				}
				return ret;
			}
		});
	}
}
