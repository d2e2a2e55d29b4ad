/*
 * Reads and writes rows of union_system_account through a Spring JdbcTemplate, joining
 * union_system_config for the union name and gamechannel for the platform. Queries extend the
 * fixed statements below with filter clauses and bind every caller value as a parameter, and
 * UnAccountRowMapper turns each row into an UnAccount. getPage runs a count query and a limited
 * page query over the same filters; the other methods handle one account or one union's child
 * accounts. Read methods log a failure and fall back to a default result, while write methods wrap
 * the failure in a RuntimeException.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.devcontext.UnAccount;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.UserUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class UnAccountDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log LOGGER = LogFactory.getLog(UnAccountDao.class);
	
	/**
	 * ACCOUNT_TYPE 1 is excluded and both joins are inner, so an account without matching config
	 * and gamechannel rows never appears in a page. The count query in getPage repeats the same
	 * joins and condition so its total matches.
	 */
	private static final String SQL_SYSTEM_ACCOUNT_GET_PAGE
	 = "SELECT "
			+ "a.*,b.UNION_NAME,c.platform "
			+ "FROM union_promote.union_system_account a "
			+ "INNER JOIN union_promote.union_system_config b on a.UNION_ID = b.UNION_ID "
			+ "INNER JOIN union_promote.gamechannel c ON a.UNION_ID = c.unionid and a.CHILD_UNION_ID = c.childunionid "
			+ "where a.ACCOUNT_TYPE <> 1 ";
	
	/**
	 * Fifteen placeholders in column order; the insert setter in saveOrUpdate binds them by
	 * position 1 to 15, so adding a column means renumbering there.
	 */
	private static final String SQL_SYSTEM_ACCOUNT_INSERT
	 = "insert into union_promote.union_system_account "
			+ "(PK_ID,USERNAME,PASSWORD,ACCOUNT_TYPE,UNION_ID,CHILD_UNION_ID,APPROVAL_STATUS,CHILD_UNION_NAME,CLIENT_URL,CUT,FK_ID,CUT_TYPE,IS_REGIST_PARTNER,CREATE_BY,CREATE_DATE) values"
			+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
	
	
	/**
	 * The first fourteen placeholders follow the SET list and PK_ID is the fifteenth.
	 */
	private static final String SQL_SYSTEM_ACCOUNT_UPDATE
	 = "update union_promote.union_system_account set "
			+ "USERNAME=?,PASSWORD=?,ACCOUNT_TYPE=?,UNION_ID=?,CHILD_UNION_ID=?,APPROVAL_STATUS=?,CHILD_UNION_NAME=?,CLIENT_URL=?,CUT=?,FK_ID=?,CUT_TYPE=?,IS_REGIST_PARTNER=?,CREATE_BY=?,CREATE_DATE=? WHERE PK_ID=?";
	
	/**
	 * Left joins keep child accounts even when no config or gamechannel row matches, and
	 * UNION_NAME and platform then come back NULL.
	 */
	private static final String SQL_GET_CHILID_UNION
	 = "SELECT a.*,b.UNION_NAME,c.platform FROM union_promote.union_system_account a LEFT JOIN union_promote.union_system_config b on a.UNION_ID = b.UNION_ID LEFT JOIN union_promote.gamechannel c ON a.UNION_ID = c.unionid and a.CHILD_UNION_ID = c.childunionid WHERE 1=1 ";
	
	private static final String SQL_SYSTEM_ACCOUNT_DELETE
	 = "DELETE FROM union_promote.union_system_account where PK_ID = ?";
	
	/**
	 * Left joins the config table but inner joins gamechannel, so an account with no gamechannel
	 * row is not found by getByID.
	 */
	private static final String SQL_SYSTEM_ACCOUNT_FIND_BY_ID
	 = "SELECT a.*,b.UNION_NAME ,c.platform FROM union_promote.union_system_account a left join union_promote.union_system_config b on a.UNION_ID = b.UNION_ID INNER JOIN union_promote.gamechannel c ON a.UNION_ID = c.unionid and a.CHILD_UNION_ID = c.childunionid where 1=1 ";

	/**
	 * Fills page with one page of accounts matching the non-blank fields of filter plus the total
	 * match count, and returns the same page object. Both queries get the same clauses in the same
	 * order so they can share one parameter list. On any failure the error is logged and page is
	 * returned without new results or total.
	 */
	public Page<UnAccount> getPage(UnAccount filter, Page<UnAccount> page) {
		StringBuilder sql = new StringBuilder(SQL_SYSTEM_ACCOUNT_GET_PAGE);
		StringBuilder count = new StringBuilder("SELECT COUNT(DISTINCT a.PK_ID) FROM union_promote.union_system_account a INNER JOIN union_promote.union_system_config b on a.UNION_ID = b.UNION_ID INNER JOIN union_promote.gamechannel c ON a.UNION_ID = c.unionid and a.CHILD_UNION_ID = c.childunionid where a.ACCOUNT_TYPE <> 1 ");
		List<Object> params = new ArrayList<>();
		String orderBy = " ORDER BY a.CREATE_DATE DESC";
		
		// A null filter adds no clauses, giving every account whose ACCOUNT_TYPE is not 1, newest
		// first.
		if(filter != null){
			if (StringUtils.isNotBlank(filter.getAccountType())) {
				sql.append(" and a.ACCOUNT_TYPE <> ?");
				count.append(" and a.ACCOUNT_TYPE <> ?");
				params.add(filter.getAccountType());
			}
			if (StringUtils.isNotBlank(filter.getUnionId())) {
				sql.append(" and a.UNION_ID = ?");
				count.append(" and a.UNION_ID = ?");
				params.add(filter.getUnionId());
			}
			
			// Name and user filters wrap the value in % for a contains match, e.g. "abc" is bound
			// as "%abc%".
			if (StringUtils.isNotBlank(filter.getChildUnionName())) {
				sql.append(" and a.CHILD_UNION_NAME like ?");
				count.append(" and a.CHILD_UNION_NAME like ?");
				params.add("%" + filter.getChildUnionName() + "%");
			}
			
			if (StringUtils.isNotBlank(filter.getPlatform())) {
				sql.append(" and c.platform = ?");
				count.append(" and c.platform = ?");
				params.add(filter.getPlatform());
			}
			
			if (StringUtils.isNotBlank(filter.getChildUnionId())) {
				sql.append(" and a.CHILD_UNION_ID = ?");
				count.append(" and a.CHILD_UNION_ID = ?");
				params.add(filter.getChildUnionId());
			}
			
			if (StringUtils.isNotBlank(filter.getUserName())) {
				sql.append(" and UPPER(a.USERNAME) like ?");
				count.append(" and UPPER(a.USERNAME) like ?");
				params.add("%" + filter.getUserName() + "%");
			}
			
			if (StringUtils.isNotBlank(filter.getChildUnionName())) {
				sql.append(" and UPPER(a.CHILD_UNION_NAME) like ?");
				count.append(" and UPPER(a.CHILD_UNION_NAME) like ?");
				params.add("%" + filter.getChildUnionName() + "%");
			}
			
			if (StringUtils.isNotBlank(filter.getApprovalStatus())) {
				sql.append(" and a.APPROVAL_STATUS = ?");
				count.append(" and a.APPROVAL_STATUS = ?");
				params.add(filter.getApprovalStatus());
			}
			
			if(StringUtils.isNotBlank(filter.getCutType())) {
				sql.append(" and a.CUT_TYPE = ?");
				count.append(" and a.CUT_TYPE = ?");
				params.add(filter.getCutType());
			}
			
			// Only the three keys below change the order; any other sort key keeps the default
			// newest-first order. For example sort "unionNameWithId" with order "DESC" gives "
			// order by a.UNION_ID desc".
			if (StringUtils.isNotBlank(filter.getSort())) {
				// only a fixed sort direction goes into the SQL
				String order = "desc".equalsIgnoreCase(filter.getOrder()) ? "desc" : "asc";
				if(filter.getSort().equals("createDateDisplay")) {
					orderBy = " order by a.CREATE_DATE " + order;
				} else if(filter.getSort().equals("unionNameWithId")) {
					orderBy = " order by a.UNION_ID " + order;
				} else if(filter.getSort().equals("childNameWithId")) {
					orderBy = " order by a.CHILD_UNION_ID " + order;
				}
			}
		}
		// Grouping by PK_ID collapses rows repeated by the joins into one per account, matching
		// COUNT(DISTINCT a.PK_ID) in the count query.
		sql.append(" GROUP BY a.PK_ID");
		sql.append(orderBy + " limit ?,?");

		LOGGER.info("Result Sql:" + sql.toString());
		LOGGER.info("TotalCount Sql:" + count.toString());

		try {
			// The count runs before the paging values are appended because its SQL has no LIMIT
			// placeholders. With only unionId "5", startIndex 20 and pageSize 10, the count binds
			// [5] and the page query binds [5, 20, 10].
			int totalRows = jdbcTemplate.queryForInt(count.toString(), params.toArray());
			params.add(page.getStartIndex());
			params.add(page.getPageSize());
			List<UnAccount> results = jdbcTemplate.query(sql.toString(),
					params.toArray(), new UnAccountRowMapper());
			page.setTotalRows(totalRows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return page;
	}
	
	/**
	 * Returns the account with the given PK_ID, or null when the query fails. Spring's
	 * queryForObject throws when no row matches, so an unknown id is logged as an error and also
	 * yields null.
	 */
	public UnAccount getByID(String id) {

		StringBuilder sql = new StringBuilder(SQL_SYSTEM_ACCOUNT_FIND_BY_ID);
		sql.append(" and a.PK_ID = ? ");
		sql.append(" GROUP BY a.PK_ID");
		
		LOGGER.info(new StringBuilder("GET BY ID SQL: ").append(sql.toString()).toString());
		
		try {
			return jdbcTemplate.queryForObject(sql.toString(), new Object[] { id }, new UnAccountRowMapper());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	/**
	 * Inserts a new account when insert is true; otherwise overwrites every column of the row
	 * whose PK_ID equals account.getId(). Any failure is logged and rethrown as a
	 * RuntimeException, including a union or child union id that Integer.valueOf rejects.
	 */
	public void saveOrUpdate(final UnAccount account, final boolean insert) {
		try {
			
			// Read before either branch so the insert can stamp CREATE_BY with the current user's
			// real name; the update branch keeps the CREATE_BY held on account.
			LoginUserEntity admin = UserUtils.getCurrentUser();
			Calendar instance = Calendar.getInstance();
			
			if(insert) {
				jdbcTemplate.update(
						SQL_SYSTEM_ACCOUNT_INSERT, 
						new PreparedStatementSetter() {
							@Override
							public void setValues(PreparedStatement ps) throws SQLException {
								ps.setString(1, account.getId());
								ps.setString(2, account.getUserName());
								// The insert stores the lowercase hex MD5 digest of the submitted
								// password.
								ps.setString(3, DigestUtils.md5Hex(account.getPassword()));
								ps.setString(4, account.getAccountType());
								ps.setInt(5, Integer.valueOf(account.getUnionId()));
								ps.setInt(6, Integer.valueOf(account.getChildUnionId()));
								// New accounts always start as PENDING, whatever approval status
								// account carries.
								ps.setString(7, String.valueOf(Enums.ApprovalStatus.PENDING.getKey()));
								ps.setString(8, account.getChildUnionName());
								ps.setString(9, account.getClientURL());
								ps.setString(10, account.getCut());
								ps.setString(11, account.getFkId());
								ps.setString(12, account.getCutType());
								ps.setString(13, account.getRegistPartner());
								ps.setString(14, admin.getRealName());
								// CREATE_DATE is bound as yyyy-MM-dd HH:mm:ss text taken from the
								// Calendar created above, so milliseconds are dropped.
								ps.setString(15, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.getTime()));
							}
						});
			} else {
				jdbcTemplate.update(SQL_SYSTEM_ACCOUNT_UPDATE, 
						new PreparedStatementSetter() {
							@Override
							public void setValues(PreparedStatement ps) throws SQLException {
								ps.setString(1, account.getUserName());
								ps.setString(2, account.getPassword());
								ps.setString(3, account.getAccountType());
								ps.setInt(4, Integer.valueOf(account.getUnionId()));
								ps.setInt(5, Integer.valueOf(account.getChildUnionId()));
								ps.setString(6, account.getApprovalStatus());
								ps.setString(7, account.getChildUnionName());
								ps.setString(8, account.getClientURL());
								ps.setString(9, account.getCut());
								ps.setString(10, account.getFkId());
								ps.setString(11, account.getCutType());
								ps.setString(12, account.getRegistPartner());
								ps.setString(13, account.getCreateBy());
								// Formatting the stored date and parsing it back with
								// Timestamp.valueOf truncates it to whole seconds.
								ps.setTimestamp(14, Timestamp.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(account.getCreateDate())));
								ps.setString(15, account.getId());
							}
						});
			}
			
		} catch (Exception e) {
			LOGGER.error(new StringBuilder("Account SaveOrUpdate:").append(e.getMessage()).toString(), e);
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * Lists the child-union accounts under one union, one row per CHILD_UNION_ID because of the
	 * GROUP BY, and returns an empty list when the query fails.
	 */
	public List<UnAccount> findChildUnion(String unionId) {
		List<UnAccount> result = new ArrayList<>();
		StringBuilder sql = new StringBuilder(SQL_GET_CHILID_UNION);
		
		sql.append(" and a.UNION_ID = ?").append(" GROUP BY a.CHILD_UNION_ID");
		
		LOGGER.info(new StringBuilder("GET ChildUnion SQL:").append(sql).toString());
		
		try {
			result = jdbcTemplate.query(sql.toString(), new Object[] { unionId }, new UnAccountRowMapper());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		
		return result;
	}
	
	/**
	 * Deletes the account row with the given PK_ID; an id with no row deletes nothing and raises
	 * no error. The callback's "succ" result is discarded, and any failure is printed and rethrown
	 * as a RuntimeException.
	 */
	public void removeAccount(String pkid) {
		try {
			jdbcTemplate.execute(SQL_SYSTEM_ACCOUNT_DELETE, new PreparedStatementCallback<String>() {
				@Override
				public String doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
					ps.setString(1, pkid);
					ps.execute();
					return "succ";
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
