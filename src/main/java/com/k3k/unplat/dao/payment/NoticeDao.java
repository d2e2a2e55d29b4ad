/*
 * Reads and writes notices in mbnotice through a Spring JdbcTemplate, and each query returning
 * Notice rows left-joins mbgames on kindid so NoticeRowMapper also sees game columns. Lookups by
 * id, by kindid and by page skip rows flagged deleted=1, while the max newscount lookup does not.
 * findPage builds a data query and a count query side by side from the same optional filters.
 * insertOrUpdate uses its boolean to choose between an INSERT of a new row and an UPDATE keyed on
 * the notice id.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.NoticeRowMapper;
import com.k3k.unplat.entity.payment.Notice;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class NoticeDao {
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * deleted<>1 also leaves out rows whose deleted is NULL, since a comparison with NULL is never
	 * true in SQL.
	 */
	private static final String SQL_NOTICE_FIND_BY_KINDID = "select * from mbnotice a left join mbgames b on a.kindid=b.kindid where deleted<>1 and a.kindid=?";
	
	private static final String SQL_NOTICE_FIND_BY_FILTER = "SELECT * FROM mbnotice a left join mbgames b on a.kindid=b.kindid where deleted<>1 ";
	
	/**
	 * The count query has no join, so its filter columns are appended without the a. alias.
	 */
	private static final String SQL_NOTICE_FIND_TOTAL = "select count(*) from mbnotice where deleted<>1 ";
	
	private static final String SQL_NOTICE_FIND_BY_ID = "SELECT * FROM mbnotice a left join mbgames b on a.kindid=b.kindid where deleted<>1 and a.id=?";
	
	private static final String SQL_NOTICE_INSERT = "INSERT INTO mbnotice (title,kindid,type,content,is_official,popup,newscount) values (?,?,?,?,?,?,?)";
	
	private static final String SQL_NOTICE_UPDATE = "update mbnotice set title=?,kindid=?,type=?,content=?,is_official=?,popup=?,newscount=?,deleted=? where id=?";
	
	private static final String SQL_NOTICE_FIND_MAX_COUNT_BY_KINDID = "SELECT max(newscount) from mbnotice where kindid=?";
	
	/**
	 * Highest newscount over all rows of a kind, deleted ones included.
	 */
	public int findMaxCountByKindid(String kindid) {
		return jdbcTemplate.queryForInt(SQL_NOTICE_FIND_MAX_COUNT_BY_KINDID, new Object[] {kindid});
	}
	
	/**
	 * queryForObject needs exactly one row, so an unknown or deleted id makes it throw instead of
	 * returning null.
	 */
	public Notice findById(String id) {
		return jdbcTemplate.queryForObject(SQL_NOTICE_FIND_BY_ID, new Object[] {id}, new NoticeRowMapper());
	}
	
	public List<Notice> findByKindid(String kindid) {
		return jdbcTemplate.query(SQL_NOTICE_FIND_BY_KINDID, new Object[] {kindid}, new NoticeRowMapper());
	}
	
	/**
	 * A blank kindid or type adds no condition, so a null filter pages through all undeleted
	 * notices. The limit is MySQL offset,count: startIndex 20 with pageSize 10 gives rows 21 to
	 * 30.
	 */
	public Page<Notice> findPage(Page<Notice> page, Notice filter) {
		StringBuilder sql = new StringBuilder(SQL_NOTICE_FIND_BY_FILTER);
		StringBuilder sqlTotal = new StringBuilder(SQL_NOTICE_FIND_TOTAL);
		Map<String,Object> paramsmap = new HashMap<String,Object>();
		if (filter!=null) {
			if (StringUtils.isNotBlank(filter.getKindid())) {
				sql.append(" and a.kindid = :kindid");
				sqlTotal.append(" and kindid = :kindid");
				paramsmap.put("kindid", filter.getKindid());
			}
			if (StringUtils.isNotBlank(filter.getType())) {
				sql.append(" and a.type=:type");
				sqlTotal.append(" and type=:type");
				paramsmap.put("type", filter.getType());
			}
		}
		// Only the data query gets the limit; the count query names no startIndex or pageSize, so
		// those map entries go unused there.
		sql.append(" limit :startIndex,:pageSize");
		paramsmap.put("startIndex", page.getStartIndex());
		paramsmap.put("pageSize", page.getPageSize());
		List<Notice> result = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(sql.toString(), paramsmap, new NoticeRowMapper());
		int totalRows = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForInt(sqlTotal.toString(), paramsmap);
		page.setResults(result);
		page.setTotalRows(totalRows);
		return page;
	}
	
	/**
	 * Insert leaves id and deleted to the table defaults. Update writes every column including
	 * deleted, so the same path can flag a row deleted.
	 */
	public void insertOrUpdate(final Notice n, final boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_NOTICE_INSERT, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, n.getTitle());
					ps.setString(2, n.getKindid());
					ps.setString(3, n.getType());
					ps.setString(4, n.getContent());
					ps.setString(5, n.getIs_official());
					ps.setInt(6, n.getPopup());
					ps.setInt(7, n.getNewscount());
				}
			});
		} else {
			jdbcTemplate.update(SQL_NOTICE_UPDATE, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, n.getTitle());
					ps.setString(2, n.getKindid());
					ps.setString(3, n.getType());
					ps.setString(4, n.getContent());
					ps.setString(5, n.getIs_official());
					ps.setInt(6, n.getPopup());
					ps.setInt(7, n.getNewscount());
					ps.setInt(8, n.getDeleted());
					ps.setString(9, n.getId());
				}
			});
		}
	}
}
