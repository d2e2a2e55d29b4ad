/*
 * Reads and writes activity rows in the mbactivities table through Spring's JdbcTemplate. Both
 * kind-id lookups return plain lists, and the kind-and-type lookup also keeps only activities
 * whose date range covers today. findPage builds a filtered, ordered page query and a matching
 * count query from one parameter map, then stores both results in the Page it was given.
 * insertOrUpdate and deleteById bind every value positionally as a string, so each setter index
 * must stay aligned with the column order in the SQL constants.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.ActivityRowMapper;
import com.k3k.unplat.entity.payment.Activity;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ActivityDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_ACTIVITIES_FIND_BY_KINDID = "select * from mbactivities where kindid = ?";

	/**
	 * Compares calendar days against the database's CURDATE(), so an activity is returned on every
	 * day from its sdate day through its edate day, whatever the time parts hold. The three NULL
	 * columns pad the row, and the mapper below does not read them.
	 */
	private static final String SQL_ACTIVITIES_FIND_BY_KINDID_AND_TYPE = "SELECT *, NULL as userid, NULL as readStatus, NULL as logid from mbactivities where CURDATE()>= DATE(sdate) AND CURDATE() <= DATE(edate) AND kindid=? AND type=?";

	/**
	 * Both the page and the count query end in where 1=1 so filters can always be appended as
	 * "and" clauses. They share the same join, so the count covers exactly the rows the page is
	 * drawn from.
	 */
	private static final String SQL_ACTIVITIES_FIND_PAGE = "select a.*,b.gameText from mbactivities a left join mbgames b on a.kindid = b.kindid where 1=1 ";
	private static final String SQL_ACTIVITIES_FIND_TOTAL = "select count(*) from mbactivities a left join mbgames b on a.kindid = b.kindid where 1=1 ";

	/**
	 * This column order fixes the 18 placeholder positions used by insertOrUpdate; the UPDATE uses
	 * the same order plus id as the 19th.
	 */
	private static final String SQL_ACTIVITIES_INSERT = "insert into mbactivities (title,content,sendscore,kindid,paycount,payfee,type,status,iconid,todo,paytype,sdate,edate,is_official,platid,actid,mailtitle,mailcontent) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_ACTIVITIES_UPDATE = "update mbactivities set title=?,content=?,sendscore=?,kindid=?,paycount=?,payfee=?,type=?,status=?,iconid=?,todo=?,paytype=?,sdate=?,edate=?,is_official=?,platid=?,actid=?,mailtitle=?,mailcontent=? where id=?";

	private static final String SQL_ACTIVITIES_DELETE = "delete from mbactivities where id=?";

	/**
	 * Maps each column to the same-named Activity field, with mailtitle and mailcontent feeding
	 * setMailTitle and setMailContent.
	 */
	public List<Activity> findByKindidAndType(String kindid, int type) {
		return jdbcTemplate.query(SQL_ACTIVITIES_FIND_BY_KINDID_AND_TYPE, new Object[] { kindid, type },
				new RowMapper<Activity>() {
					@Override
					public Activity mapRow(ResultSet rs, int rowNum) throws SQLException {
						Activity a = new Activity();
						a.setId(rs.getString("id"));
						a.setTitle(rs.getString("title"));
						a.setContent(rs.getString("content"));
						a.setSendscore(rs.getString("sendscore"));
						a.setKindid(rs.getString("kindid"));
						a.setPaycount(rs.getString("paycount"));
						a.setPayfee(rs.getString("payfee"));
						a.setType(rs.getString("type"));
						a.setStatus(rs.getString("status"));
						a.setIconid(rs.getString("iconid"));
						a.setTodo(rs.getString("todo"));
						a.setPaytype(rs.getString("paytype"));
						a.setSdate(rs.getString("sdate"));
						a.setEdate(rs.getString("edate"));
						a.setIs_official(rs.getString("is_official"));
						a.setPlatid(rs.getString("platid"));
						a.setActid(rs.getString("actid"));
						a.setMailTitle(rs.getString("mailtitle"));
						a.setMailContent(rs.getString("mailcontent"));
						return a;
					}
				});
	}

	public List<Activity> findByKindid(String kindid) {
		return jdbcTemplate.query(SQL_ACTIVITIES_FIND_BY_KINDID, new Object[] { kindid },
				new ActivityRowMapper());
	}

	/**
	 * A null filter, or a field that is null, empty or whitespace, leaves that condition out of
	 * both queries.
	 */
	public Page<Activity> findPage(Page<Activity> page, Activity filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());

		StringBuilder resultSql = new StringBuilder(SQL_ACTIVITIES_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_ACTIVITIES_FIND_TOTAL);

		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getKindid())) {
				// Each condition goes onto both builders with the same named value, so the total
				// stays in step with the filtered rows.
				resultSql.append(" and a.kindid = :kindid");
				totalSql.append(" and a.kindid = :kindid");
				param.put("kindid", filter.getKindid());
			}

			if (StringUtils.isNotBlank(filter.getType())) {
				resultSql.append(" and a.type = :type");
				totalSql.append(" and a.type = :type");
				param.put("type", filter.getType());
			}

			if (StringUtils.isNotBlank(filter.getStatus())) {
				resultSql.append(" and a.status = :status");
				totalSql.append(" and a.status = :status");
				param.put("status", filter.getStatus());
			}
		}

		// Only the result query gets ordering and LIMIT, and ordering by id keeps pages from
		// overlapping. With startIndex 20 and rows 10 the clause becomes limit 20,10, which
		// returns the 21st to 30th matching rows.
		resultSql.append(" order by a.id asc limit :startIndex,:pageSize");
		param.put("startIndex", page.getStartIndex());
		param.put("pageSize", page.getRows());

		List<Activity> result = namedParameterJdbcTemplate.query(resultSql.toString(), param,
				new ActivityRowMapper());
		// The count query shares param; it does not reference the startIndex and pageSize entries,
		// so they have no effect there.
		int total = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), param);

		// The caller's Page object is filled in place and returned.
		page.setResults(result);
		page.setTotalRows(total);

		return page;
	}

	/**
	 * act is final because the anonymous setters read it. A true insert runs the INSERT, and false
	 * runs the UPDATE keyed on act.getId(). Every value is bound with setString, which leaves type
	 * conversion to the driver and database.
	 */
	public void insertOrUpdate(final Activity act, boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_ACTIVITIES_INSERT, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, act.getTitle());
					ps.setString(2, act.getContent());
					ps.setString(3, act.getSendscore());
					ps.setString(4, act.getKindid());
					ps.setString(5, act.getPaycount());
					ps.setString(6, act.getPayfee());
					ps.setString(7, act.getType());
					ps.setString(8, act.getStatus());
					ps.setString(9, act.getIconid());
					ps.setString(10, act.getTodo());
					ps.setString(11, act.getPaytype());
					ps.setString(12, act.getSdate());
					ps.setString(13, act.getEdate());
					ps.setString(14, act.getIs_official());
					ps.setString(15, act.getPlatid());
					ps.setString(16, act.getActid());
					ps.setString(17, act.getMailTitle());
					ps.setString(18, act.getMailContent());
				}
			});
		} else {
			// Same 18 bindings as the insert, then the id at index 19 for the where clause.
			jdbcTemplate.update(SQL_ACTIVITIES_UPDATE, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, act.getTitle());
					ps.setString(2, act.getContent());
					ps.setString(3, act.getSendscore());
					ps.setString(4, act.getKindid());
					ps.setString(5, act.getPaycount());
					ps.setString(6, act.getPayfee());
					ps.setString(7, act.getType());
					ps.setString(8, act.getStatus());
					ps.setString(9, act.getIconid());
					ps.setString(10, act.getTodo());
					ps.setString(11, act.getPaytype());
					ps.setString(12, act.getSdate());
					ps.setString(13, act.getEdate());
					ps.setString(14, act.getIs_official());
					ps.setString(15, act.getPlatid());
					ps.setString(16, act.getActid());
					ps.setString(17, act.getMailTitle());
					ps.setString(18, act.getMailContent());
					ps.setString(19, act.getId());
				}
			});
		}
	}

	/**
	 * The affected-row count is discarded, so an id that matches nothing returns normally.
	 */
	public void deleteById(final String id) {
		jdbcTemplate.update(SQL_ACTIVITIES_DELETE, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, id);
			}
		});
	}
}
