/*
 * Spring repository that reads and writes rows of the mbguestbook table through an injected
 * JdbcTemplate. Single lookups and per-user lists join each row to mbgames on kindid and to
 * union_promote.gamechannel on unionid, childunid and kindid, then map it with GuestbookRowMapper.
 * Both paging methods build a row query and a count query side by side from the same optional
 * filter fields. They bind both queries from one parameter map and store the rows and the total in
 * the caller's Page. Deletion takes a comma-separated id list, and insertOrUpdate picks the insert
 * or update statement from a flag.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.GuestbookRowMapper;
import com.k3k.unplat.entity.payment.Guestbook;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class GuestbookDao {

	@Resource
	private JdbcTemplate jdbcTemplate;
	

	/**
	 * Seventeen placeholders in column order; the setter in insertOrUpdate binds indexes 1 to 17
	 * to exactly these columns, so adding a column means shifting both together.
	 */
	private static final String SQL_GUESTBOOK_INSERT = "insert into mbguestbook (userid,linkman,question,ips,unionid,childunid,kindid,version,collectdate,image,answer,status,appraise,answerdate,answercs,mobiletype,os) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Unlike the insert, image is not in the SET list, so an update leaves the stored image as it
	 * is; the id in the WHERE clause is parameter 17.
	 */
	private static final String SQL_GUESTBOOK_UPDATE = "update mbguestbook set userid=?,linkman=?,question=?,ips=?,unionid=?,childunid=?,kindid=?,version=?,collectdate=?,answer=?,status=?,appraise=?,answerdate=?,answercs=?,mobiletype=?,os=? where id=?";
	/**
	 * The parenthesised placeholder list is appended by deleteById, one ? per parsed id.
	 */
	private static final String SQL_GUESTBOOK_DELETE = "delete from mbguestbook where id in ";
	private static final String SQL_GUESTBOOK_FIND_BY_ID = "select * from mbguestbook a left join mbgames b on a.kindid=b.kindid LEFT JOIN union_promote.gamechannel c on a.unionid=c.unionid and a.childunid=c.childunionid and a.kindid=c.kindid where a.id=?";
	private static final String SQL_GUESTBOOK_FIND_BY_USERID_AND_KINDID = "select * from mbguestbook a left join mbgames b on a.kindid=b.kindid LEFT JOIN union_promote.gamechannel c on a.unionid=c.unionid and a.childunid=c.childunionid and a.kindid=c.kindid where userid = ? and a.kindid = ?";
	private static final String SQL_GUESTBOOK_FIND_BY_USERID = "select * from mbguestbook a left join mbgames b on a.kindid=b.kindid LEFT JOIN union_promote.gamechannel c on a.unionid=c.unionid and a.childunid=c.childunionid and a.kindid=c.kindid where userid = ? order by collectdate desc, answer asc";
	/**
	 * Opens a derived table x that pages mbguestbook joined to mbgames; findPage appends filters,
	 * the limit and the closing parenthesis, and only then joins gamechannel, so the channel join
	 * runs on the rows of one page only.
	 */
	private static final String SQL_GUESTBOOK_FIND_PAGE = "SELECT x.*,c.channeldesc FROM (SELECT a.*,b.gameText from mbguestbook a left join mbgames b on a.kindid=b.kindid where 1=1 ";
	/**
	 * The count reads mbguestbook alone, which is why its appended filter conditions carry no
	 * table alias.
	 */
	private static final String SQL_GUESTBOOK_FIND_TOTAL = "SELECT COUNT(*) FROM mbguestbook where 1=1 ";

	/**
	 * Schema-qualified table names make this query read from mb_appitfservice regardless of the
	 * connection's default schema.
	 */
	private static final String SQL_GUESTBOOK_FIND_PAGE_PRODUCTION = "SELECT * FROM mb_appitfservice.mbguestbook a left join mb_appitfservice.mbgames b on a.kindid=b.kindid LEFT JOIN union_promote.gamechannel c on a.unionid=c.unionid and a.childunid=c.childunionid and a.kindid=c.kindid where 1=1 ";
	private static final String SQL_GUESTBOOK_FIND_TOTAL_PRODUCTION = "SELECT COUNT(*) FROM mb_appitfservice.mbguestbook where 1=1 ";
	
	private static final String SQL_GUESTBOOK_FIND_COUNT_BY_STATUS = "SELECT COUNT(*) FROM mbguestbook where status=?";

	/**
	 * 取得单个记录
	 * 
	 * @param id
	 * @return
	 */
	public Guestbook findById(String id) {
		// queryForObject throws EmptyResultDataAccessException when no row matches, and that case
		// becomes a null return; a result of more than one row raises a different exception that
		// is not caught here.
		try {
			return jdbcTemplate.queryForObject(SQL_GUESTBOOK_FIND_BY_ID,
					new Object[] { id }, new GuestbookRowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * 删除记录
	 * 
	 * @param id
	 */
	public void deleteById(String id) {
		// Example: "('3', '7')" parses to ids 3 and 7, so the statement becomes delete ... where
		// id in (?,?) with both values bound as parameters.
		List<String> ids = parseIdList(id);
		StringBuilder sb = new StringBuilder(SQL_GUESTBOOK_DELETE);
		sb.append("(");
		for (int i = 0; i < ids.size(); i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		sb.append(")");
		jdbcTemplate.update(sb.toString(), ids.toArray());
	}

	/**
	 * Accepts ids either bare, like 3,7, or as an SQL literal list, like ('3','7'): strips one
	 * pair of outer parentheses, splits on commas, trims each part and strips one pair of
	 * surrounding single quotes. Blank input yields a list holding one empty string, since split
	 * returns the whole string when there is no comma; a null argument throws NullPointerException
	 * at trim.
	 */
	private static List<String> parseIdList(String ids) {
		String s = ids.trim();
		if (s.startsWith("(") && s.endsWith(")")) {
			s = s.substring(1, s.length() - 1);
		}
		List<String> list = new ArrayList<String>();
		for (String part : s.split(",")) {
			String v = part.trim();
			// The length check stops a lone quote character from being taken as both the opening
			// and the closing quote, which would make substring throw.
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			list.add(v);
		}
		return list;
	}

	/**
	 * 取得列表信息
	 * 
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<Guestbook> findPage(Page<Guestbook> page, Guestbook filter) {
		// Both SQL strings draw on this one map; the count query never references startIndex or
		// pageSize, so those entries are simply not used there.
		Map<String, Object> param = new HashMap<String, Object>();
		// A new NamedParameterJdbcTemplate is made on each call over the same DataSource as
		// jdbcTemplate, so both templates hit the same database.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		StringBuilder resultSql = new StringBuilder(SQL_GUESTBOOK_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_GUESTBOOK_FIND_TOTAL);
		// Each non-blank filter field adds the same condition to both queries, with the a. alias
		// only in the row query; blank fields, or a null filter, add nothing and the whole table
		// is paged.
		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getUserid())) {
				resultSql.append(" and a.userid=:userid");
				totalSql.append(" and userid=:userid");
				param.put("userid", filter.getUserid());
			}
			if (StringUtils.isNotBlank(filter.getKindid())) {
				resultSql.append(" and a.kindid=:kindid");
				totalSql.append(" and kindid=:kindid");
				param.put("kindid", filter.getKindid());
			}
			if (StringUtils.isNotBlank(filter.getIps())) {
				resultSql.append(" and a.ips=:ips");
				totalSql.append(" and ips=:ips");
				param.put("ips", filter.getIps());
			}
			// Only the DATE part of collectdate is compared, so an end date takes in the whole of
			// that day; the bounds are bound as the strings the filter holds.
			if (StringUtils.isNotBlank(filter.getStartDate())) {
				resultSql.append(" and DATE(a.collectdate)>=:sdate");
				totalSql.append(" and DATE(collectdate)>=:sdate");
				param.put("sdate", filter.getStartDate());
			}
			if (StringUtils.isNotBlank(filter.getEndDate())) {
				resultSql.append(" and DATE(a.collectdate)<=:edate");
				totalSql.append(" and DATE(collectdate)<=:edate");
				param.put("edate", filter.getEndDate());
			}
			if (StringUtils.isNotBlank(filter.getUnionid())) {
				resultSql.append(" and a.unionid=:unid");
				totalSql.append(" and unionid=:unid");
				param.put("unid", filter.getUnionid());
			}
			if (StringUtils.isNotBlank(filter.getChildunid())) {
				resultSql.append(" and a.childunid=:childunid");
				totalSql.append(" and childunid=:childunid");
				param.put("childunid", filter.getChildunid());
			}
		}
		// Closes the derived table after its limit, joins gamechannel outside it, and sorts again
		// because the derived table's order is not carried through the outer join.
		resultSql.append(" order by collectdate desc limit :startIndex,:pageSize ) x LEFT JOIN union_promote.gamechannel c on x.unionid=c.unionid and x.childunid=c.childunionid and x.kindid=c.kindid order by collectdate desc ");  
		// Example: startIndex 20 with pageSize 10 gives limit 20,10, the 21st to 30th matching
		// rows.
		param.put("startIndex", page.getStartIndex());
		param.put("pageSize", page.getPageSize());
		List<Guestbook> results = namedParameterJdbcTemplate.query(resultSql.toString(), param, new GuestbookRowMapper());

		// The count has no limit, so totalRows covers every row that matches the filters, not just
		// this page.
		int totalRows = namedParameterJdbcTemplate.queryForInt(
				totalSql.toString(), param);
		page.setResults(results);
		page.setTotalRows(totalRows);
		return page;
	}
	
	/**
	 * 取得product库列表信息
	 * 
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<Guestbook> findPageProduction(Page<Guestbook> page, Guestbook filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		StringBuilder resultSql = new StringBuilder(SQL_GUESTBOOK_FIND_PAGE_PRODUCTION);
		StringBuilder totalSql = new StringBuilder(SQL_GUESTBOOK_FIND_TOTAL_PRODUCTION);
		// Only userid and kindid filter this query; the other filter fields that findPage honours
		// are ignored here.
		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getUserid())) {
				resultSql.append(" and a.userid=:userid");
				totalSql.append(" and userid=:userid");
				param.put("userid", filter.getUserid());
			}
			if (StringUtils.isNotBlank(filter.getKindid())) {
				resultSql.append(" and a.kindid=:kindid");
				totalSql.append(" and kindid=:kindid");
				param.put("kindid", filter.getKindid());
			}
		}
		resultSql.append(" order by collectdate desc limit :startIndex,:pageSize");  
		param.put("startIndex", page.getStartIndex());
		// This method sizes the page with getRows, where findPage uses getPageSize.
		param.put("pageSize", page.getRows());
		// Maps the columns inline instead of using GuestbookRowMapper, which is what lets the
		// image column be rewritten below.
		List<Guestbook> results = namedParameterJdbcTemplate.query(resultSql.toString(), param, new RowMapper<Guestbook>(){
			@Override
			public Guestbook mapRow(ResultSet rs, int rowNum) throws SQLException {
				Guestbook o = new Guestbook();
				o.setId(rs.getString("id"));
				o.setUserid(rs.getString("userid"));
				o.setLinkman(rs.getString("linkman"));
				o.setQuestion(rs.getString("question"));
				o.setIps(rs.getString("ips"));
				o.setUnionid(rs.getString("unionid"));
				o.setChildunid(rs.getString("childunid"));
				o.setKindid(rs.getString("kindid"));
				o.setGameText(rs.getString("gameText"));
				o.setVersion(rs.getString("version"));
				o.setCollectdate(rs.getTimestamp("collectdate"));
				// A non-blank stored image path is prefixed with a fixed host to make a full
				// address; a blank or null one leaves image unset.
				String image = rs.getString("image");
				if (StringUtils.isNotBlank(image)) {
					o.setImage(new StringBuilder("http://itf.mobile.example").append(image).toString());
				}
				o.setAnswer(rs.getString("answer"));
				o.setStatus(rs.getString("status"));
				o.setAppraise(rs.getString("appraise"));
				o.setAnwserdate(rs.getTimestamp("answerdate"));
				o.setAnswercs(rs.getString("answercs"));
				o.setMobileType(rs.getString("mobiletype"));
				o.setOs(rs.getString("os"));
				o.setIshall(rs.getString("ishall"));
				return o;
			}
			
		});
		
		int totalRows = namedParameterJdbcTemplate.queryForInt(
				totalSql.toString(), param);
		page.setResults(results);
		page.setTotalRows(totalRows);
		return page;
	}


	/**
	 * With insert true a new row is written; otherwise the row whose id equals book.getId() is
	 * overwritten with every field but image. getCollectdate must not be null in either branch
	 * because its getTime is called unconditionally, while a null answer date is stored as SQL
	 * NULL.
	 */
	public void insertOrUpdate(final Guestbook book, boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_GUESTBOOK_INSERT, new PreparedStatementSetter() {
						public void setValues(PreparedStatement ps) throws SQLException {
							ps.setString(1, book.getUserid());
							ps.setString(2, book.getLinkman());
							ps.setString(3, book.getQuestion());
							ps.setString(4, book.getIps());
							ps.setString(5, book.getUnionid());
							ps.setString(6, book.getChildunid());
							ps.setString(7, book.getKindid());
							ps.setString(8, book.getVersion());
							ps.setTimestamp(9, new Timestamp(book.getCollectdate().getTime()));
							ps.setString(10, book.getImage());
							ps.setString(11, book.getAnswer());
							ps.setString(12, book.getStatus());
							ps.setString(13, book.getAppraise());
							ps.setTimestamp(14,book.getAnwserdate() == null ? null: new Timestamp(book.getAnwserdate().getTime()));
							ps.setString(15, book.getAnswercs());
							ps.setString(16, book.getMobileType());
							ps.setString(17, book.getOs());
						}
					});
		} else {
			jdbcTemplate.update(SQL_GUESTBOOK_UPDATE, new PreparedStatementSetter() {
						public void setValues(PreparedStatement ps) throws SQLException {
							ps.setString(1, book.getUserid());
							ps.setString(2, book.getLinkman());
							ps.setString(3, book.getQuestion());
							ps.setString(4, book.getIps());
							ps.setString(5, book.getUnionid());
							ps.setString(6, book.getChildunid());
							ps.setString(7, book.getKindid());
							ps.setString(8, book.getVersion());
							ps.setTimestamp(9, new Timestamp(book.getCollectdate().getTime()));
							ps.setString(10, book.getAnswer());
							ps.setString(11, book.getStatus());
							ps.setString(12, book.getAppraise());
							ps.setTimestamp(13,book.getAnwserdate() == null ? null: new Timestamp(book.getAnwserdate().getTime()));
							ps.setString(14, book.getAnswercs());
							ps.setString(15, book.getMobileType());
							ps.setString(16, book.getOs());
							ps.setString(17, book.getId());
						}
					});
		}
	}
	
	/**
	 * JdbcTemplate.query returns an empty list, not null, when nothing matches.
	 */
	public List<Guestbook> findByUserIdAndKindId(String userid, String kindid) {
		return jdbcTemplate.query(SQL_GUESTBOOK_FIND_BY_USERID_AND_KINDID, new Object[] { userid, kindid }, new GuestbookRowMapper());
	}

	public List<Guestbook> findByUserId(String userid) {
		// Rows come back newest collectdate first, ties ordered by answer ascending.
		return jdbcTemplate.query(SQL_GUESTBOOK_FIND_BY_USERID, new Object[] { userid }, new GuestbookRowMapper());
	}

	public int findCountByStatus(int status) {
		return jdbcTemplate.queryForInt(SQL_GUESTBOOK_FIND_COUNT_BY_STATUS, new Object[] { status });
	}



}
