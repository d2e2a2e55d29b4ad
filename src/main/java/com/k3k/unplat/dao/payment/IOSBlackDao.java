/*
 * Spring repository for the mbiosblack table, which stores iOS device identifiers with the time
 * added, who added them and an isblack flag. It inserts rows, pages through them with optional
 * filters, and deletes by a comma-separated id list parsed the same way as in GuestbookDao. Paging
 * builds a row query and a count query from the same conditions and binds both from one positional
 * argument list.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.IOSBlackRowMapper;
import com.k3k.unplat.entity.payment.IOSBlack;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class IOSBlackDao {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final Log LOGGER = LogFactory.getLog(IOSBlackDao.class);

	private static final String SQL_IOS_BLACK_INSERT = "insert into mbiosblack (ios_unique_identifier,addtime,adder,isblack) values (?,?,?,?)";
	
	private static final String SQL_IOS_BLACK_DELETE = "DELETE from mbiosblack where id in ";
	
	private static final String SQL_IOS_BLACK_FIND_PAGE = "SELECT * FROM mbiosblack where 1=1 ";
	private static final String SQL_IOS_BLACK_FIND_TOTAL = "SELECT COUNT(*) FROM mbiosblack where 1=1 ";
	
	/**
	 * Binds the four insert columns in statement order; getAddTime must not be null since its time
	 * is read unconditionally.
	 */
	public void insertOrUpdate(final IOSBlack black, boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_IOS_BLACK_INSERT, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, black.getUniqueIdentifier());
					ps.setTimestamp(2, new Timestamp(black.getAddTime().getTime()));
					ps.setString(3, black.getAdder());
					ps.setString(4, black.getIsblack());
				}
			});
		}
	}

	public Page<IOSBlack> findPage(Page<IOSBlack> page, IOSBlack filter){
		StringBuilder resultSql = new StringBuilder(SQL_IOS_BLACK_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_IOS_BLACK_FIND_TOTAL);
		// Arguments are added in the same order their conditions are appended, which keeps them
		// aligned with the ? positions in both queries.
		List<Object> args = new ArrayList<Object>();
		
		if(filter != null){
			if(StringUtils.isNotBlank(filter.getUniqueIdentifier())){
				resultSql.append(" and `ios_unique_identifier` = ?");
				totalSql.append(" and `ios_unique_identifier` = ?");
				args.add(filter.getUniqueIdentifier());
			}
			
			if(StringUtils.isNotBlank(filter.getIsblack())){
				resultSql.append(" and `isblack` = ?");
				totalSql.append(" and `isblack` = ?");
				args.add(filter.getIsblack());
			}
		}
		
		// Start index and page size are written into the SQL as numbers rather than bound, so args
		// holds only the filter values. Example: startIndex 0 and pageSize 15 give limit 0,15.
		resultSql.append(new StringBuilder(" order by addtime desc limit ").append(page.getStartIndex()).append(",").append(page.getPageSize()).toString());
		LOGGER.info(new StringBuilder("resultSql : ").append(resultSql.toString()).toString());
		List<IOSBlack> result = new ArrayList<IOSBlack>();
		int total = 0;
		// A failure in either query is logged and swallowed, so the page still returns: with no
		// rows and total 0, or, if only the count fails, with the rows read and a total of 0.
		try{
			result = jdbcTemplate.query(resultSql.toString(), args.toArray(), new IOSBlackRowMapper());
			
			total = jdbcTemplate.queryForInt(totalSql.toString(), args.toArray());
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		
		LOGGER.info(result.size());
		
		page.setResults(result);
		page.setTotalRows(total);
		return page;
	}
	
	/**
	 * Example: "4,9" or "('4','9')" both delete ids 4 and 9 through in (?,?).
	 */
	public void delete(String id) {
		List<String> ids = parseIdList(id);
		StringBuilder sb = new StringBuilder(SQL_IOS_BLACK_DELETE);
		sb.append("(");
		for (int i = 0; i < ids.size(); i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		sb.append(")");
		jdbcTemplate.update(sb.toString(), ids.toArray());
	}

	/**
	 * Strips one pair of outer parentheses, then trims each comma-separated part and strips one
	 * pair of surrounding single quotes; blank input yields one empty id, and null throws at trim.
	 */
	private static List<String> parseIdList(String ids) {
		String s = ids.trim();
		if (s.startsWith("(") && s.endsWith(")")) {
			s = s.substring(1, s.length() - 1);
		}
		List<String> list = new ArrayList<String>();
		for (String part : s.split(",")) {
			String v = part.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			list.add(v);
		}
		return list;
	}

}
