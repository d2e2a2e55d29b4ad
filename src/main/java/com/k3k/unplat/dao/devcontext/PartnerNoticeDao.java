/*
 * Pages, inserts, updates and deletes partner notices in one table through JdbcTemplate, binding
 * every value as a parameter. getPage builds the page and count SQL side by side from one argument
 * list, insert and update parse the string union, child union and kind IDs into ints, and each
 * public method logs any failure and rethrows it wrapped in a RuntimeException.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.entity.devcontext.PartnerNotice;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class PartnerNoticeDao {

	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log LOGGER = LogFactory.getLog(PartnerNoticeDao.class);

	/**
	 * Formats insert's creation time as a 24-hour timestamp; the same instance serves every call
	 * on this bean.
	 */
	SimpleDateFormat df = new SharedDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Both base queries end in WHERE 1=1 so each optional filter can be appended as " and ..."
	 * without tracking whether it is the first.
	 */
	private static final String SQL_PARTNER_NOTICE_GET_PAGE = "SELECT * FROM qpserverinfo.partnernotice WHERE 1=1 ";
	private static final String SQL_PARTNER_NOTICE_GET_ALL = "SELECT COUNT(1) FROM qpserverinfo.partnernotice WHERE 1=1 ";
	private static final String SQL_PARTNER_NOTICE_INSERT = "INSERT INTO qpserverinfo.partnernotice(unionid,childunionid,kindid,starttime,endtime,notice,noticetype,createtime,writer) VALUES (?,?,?,?,?,?,?,?,?)";
	private static final String SQL_PARTNER_NOTICE_UPDATE = "UPDATE  qpserverinfo.partnernotice set unionid = ?,childunionid = ?,kindid = ?,starttime = ?,endtime=?,notice=? WHERE id = ?";
	private static final String SQL_PARTNER_NOTICE_DELETE = "DELETE FROM  qpserverinfo.partnernotice WHERE id = ?";


	public Page<PartnerNotice> getPage(final PartnerNotice filter, final Page<PartnerNotice> page) {
		StringBuilder sql = new StringBuilder(SQL_PARTNER_NOTICE_GET_PAGE);
		StringBuilder count = new StringBuilder(SQL_PARTNER_NOTICE_GET_ALL);
		List<Object> args = new ArrayList<Object>();

		// isNotBlank skips null, empty and whitespace-only values; each accepted filter goes into
		// both queries with a single argument, keeping the two argument lists aligned.
		if (StringUtils.isNotBlank(filter.getUnionid())) {
			sql.append(" and unionid = ?");
			count.append(" and unionid = ?");
			args.add(filter.getUnionid());
		}
		if (StringUtils.isNotBlank(filter.getChildunionid())) {
			sql.append(" and childunionid = ?");
			count.append(" and childunionid = ?");
			args.add(filter.getChildunionid());
		}
		
		sql.append(" LIMIT ?,? ");
		// The logged SQL shows placeholders, not bound values.
		LOGGER.info(new StringBuilder("GET PAGE SQL:").append(sql.toString()).toString());
		LOGGER.info(new StringBuilder("GET ALL SQL:").append(count.toString()).toString());
		try {
			// The count runs before the offset and size are added, so it gets only the filter
			// arguments; e.g. unionid "3", start 0 and size 20 give count args [3] and page args
			// [3, 0, 20].
			int totalRows = jdbcTemplate.queryForInt(count.toString(), args.toArray());
			args.add(page.getStartIndex());
			args.add(page.getPageSize());
			List<PartnerNotice> results = jdbcTemplate.query(sql.toString(), args.toArray(), new PartnerNoticeRowMapper());
			// On failure the page is left unchanged, because totals and results are set only after
			// both queries succeed.
			page.setTotalRows(totalRows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}

		return page;
	}

	public void insert(final PartnerNotice filter) {
		try {
			// Captured once, before the statement runs, so the stored creation time is when insert
			// was called.
			final Calendar instance = Calendar.getInstance();
			jdbcTemplate.update(SQL_PARTNER_NOTICE_INSERT, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					// The IDs are held as strings and parsed here. Non-numeric text throws, and
					// the catch below logs and rethrows it.
					ps.setInt(1, Integer.valueOf(filter.getUnionid()));
					ps.setInt(2,Integer.valueOf(filter.getChildunionid()));
					ps.setInt(3, Integer.valueOf(filter.getKindid()));
					ps.setString(4, filter.getStarttime());
					ps.setString(5, filter.getEndtime());
					ps.setString(6, filter.getNotice());
					// New notices always get type 0 and the fixed writer; update never touches
					// type, creation time or writer.
					ps.setInt(7, 0);
					ps.setString(8, df.format(instance.getTime()));
					ps.setString(9, "admin");
					
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Parses IDs as insert does; the id goes last into the WHERE clause, and an id that matches no
	 * row changes nothing without an error.
	 */
	public void update(final PartnerNotice filter) {
		try {
			jdbcTemplate.update(SQL_PARTNER_NOTICE_UPDATE, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, Integer.valueOf(filter.getUnionid()));
					ps.setInt(2,Integer.valueOf(filter.getChildunionid()));
					ps.setInt(3, Integer.valueOf(filter.getKindid()));
					ps.setString(4, filter.getStarttime());
					ps.setString(5, filter.getEndtime());
					ps.setString(6, filter.getNotice());
					ps.setInt(7, filter.getId());
					
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Returns no row count; a failure is logged and rethrown.
	 */
	public void delete(final int id) {
		try {
			jdbcTemplate.update(SQL_PARTNER_NOTICE_DELETE, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, id);
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
}
