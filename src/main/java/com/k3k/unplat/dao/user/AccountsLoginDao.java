/*
 * Queries and updates player accounts by joining accountslogin with accountsinfo and
 * qpmoney.gamescoreinfo on UserID, so each mapped AccountsLogin carries login, profile and score
 * columns. findPage turns an AccountsLogin used as a filter into a paged query plus a total count
 * and fills the given Page. findObject, findUserIdIn and findByNick read from the same join. The
 * other methods write Enable, passwords or the nickname, or call stored procedures, all through
 * the shared JdbcTemplate.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.AccountsLoginRowMapper;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.entity.user.AccountsLoginStatus;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class AccountsLoginDao {
	private static final Log LOGGER = LogFactory
			.getLog(AccountsLoginDao.class);
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * The 1=1 lets every filter be appended as " and ..." without tracking whether it is the
	 * first. The inner joins mean an account with no accountsinfo or gamescoreinfo row is never
	 * returned.
	 */
	private static final String SQL_ACCOUNTS_INFO_FIND_PAGE = "SELECT * FROM qpaccounts.accountslogin a "
			+ " INNER JOIN qpaccounts.accountsinfo b on a.UserID=b.UserID "
			+ " INNER JOIN qpmoney.gamescoreinfo c on a.UserID=c.UserID where 1=1";

	/**
	 * Uses the same joins as the page query, so with the same conditions it counts the rows the
	 * flat page query can return.
	 */
	private static final String SQL_ACCOUNTS_INFO_FIND_TOTAL = "SELECT COUNT(*) FROM qpaccounts.accountslogin a "
			+ " INNER JOIN qpaccounts.accountsinfo b on a.UserID=b.UserID "
			+ " INNER JOIN qpmoney.gamescoreinfo c on a.UserID=c.UserID where 1=1";

	private static final String SQL_ACCOUNTS_INFO_UPDATE_ENABLE = "UPDATE qpaccounts.accountslogin SET `Enable`=? WHERE UserID=?";

	/**
	 * This stored procedure takes a UserID, and isGuestStatus reads its RETURN_VALUE and
	 * IsGuestStatus columns.
	 */
	private static final String SQL_ACCOUNTS_GUEST_STATUS = "CALL qpaccounts.MB_GP_CheckAccountLogonStatus(?)";

	/**
	 * Narrows accountslogin by NickName in a derived table before joining.
	 */
	private static final String SQL_ACCOUNTS_INFO_FIND_BY_NICK = "SELECT * FROM (SELECT * FROM qpaccounts.accountslogin WHERE NickName=?) a "
			+ " INNER JOIN qpaccounts.accountsinfo b on a.UserID=b.UserID "
			+ " INNER JOIN qpmoney.gamescoreinfo c on a.UserID=c.UserID";
	
	private static final String SQL_ACCOUNTS_LOGIN_UPDATE_NICK = "call qpaccounts.WebSp_UpdateAccountsNickName(?,?)";
	
	/**
	 * Both password statements write the given string unchanged into their column, matched by
	 * UserID.
	 */
	private static final String SQL_ACCOUNTS_LOGIN_UPDATE_LOGINPWD = "update qpaccounts.accountslogin set `Password`=? where UserID=?";
	private static final String SQL_ACCOUNTS_LOGIN_UPDATE_INSUREPWD = "update qpaccounts.accountslogin set `InsurePass`=? where UserID=?";
	

	/**
	 * @Description 查找帐号分页对象
	 * @param page
	 * @return
	 */
	public Page<AccountsLogin> findPage(Page<AccountsLogin> page,
			AccountsLogin filter) {
		//最终sql查询语句
		String resultSql = "";
		//普通简单Sql语句查询条件表达式
		StringBuilder conditions = new StringBuilder();
		//嵌套Sql语句查询条件表达式
		StringBuilder conditions_a = new StringBuilder();
		// conditions/args describe the flat join. conditions_a/args_a restrict the accountslogin
		// subquery aliased aa, and conditions_b/args_b restrict accountsinfo b outside it. Each
		// filter goes into the flat set and into the one nested set for its table.
		StringBuilder conditions_b = new StringBuilder();
		//各条件表达式对应的参数
		List<Object> args = new ArrayList<Object>();
		List<Object> args_a = new ArrayList<Object>();
		List<Object> args_b = new ArrayList<Object>();
		
		// Dates are bound as the given strings. The range is start inclusive and end exclusive on
		// RegisterDate.
		if (StringUtils.isNotBlank(filter.getStartDate())) {
			conditions.append(" and b.RegisterDate >= ?");
			args.add(filter.getStartDate());
			
			//和accountsinfo表相关联的筛选，新增conditions_b
			conditions_b.append(" and b.RegisterDate >= ?");
			args_b.add(filter.getStartDate());
		}
		if (StringUtils.isNotBlank(filter.getEndDate())) {
			conditions.append(" and b.RegisterDate < ?");
			args.add(filter.getEndDate());
			
			//和accountsinfo表相关联的筛选，新增conditions_b
			conditions_b.append(" and b.RegisterDate < ?");
			args_b.add(filter.getEndDate());
		}
		if (StringUtils.isNotBlank(filter.getFilterField())
				&& StringUtils.isNotBlank(filter.getFilterValue())) {
			// filterField must be numeric, or parseInt throws NumberFormatException. Any number
			// outside 1 to 8 adds no filter.
			int cates = Integer.parseInt(filter.getFilterField());
			switch (cates) {
			case 1:// 用户账号
				conditions.append(" and a.Account like ?");
				// The trailing % makes this a prefix match: a value of abc matches every account
				// starting with abc.
				args.add(filter.getFilterValue() + "%");
				
				//accountslogin子查询的筛选条件
				conditions_a.append(" and aa.Account like ?");
				args_a.add(filter.getFilterValue() + "%");
				
				break;
			case 2:// 昵称
				conditions.append(" and a.NickName like ?");
				args.add(filter.getFilterValue() + "%");
				conditions_a.append(" and aa.NickName like ?");
				args_a.add(filter.getFilterValue() + "%");
				break;
			case 3:// 用户ID
				conditions.append(" and a.UserId = ?");
				args.add(filter.getFilterValue());
				
				//accountslogin子查询的筛选条件
				conditions_a.append(" and aa.UserId = ?");
				args_a.add(filter.getFilterValue());
				break;
			case 4:// 游戏ID
				conditions.append(" and a.GameId = ?");
				args.add(filter.getFilterValue());
				
				//accountslogin子查询的筛选条件
				conditions_a.append(" and aa.GameId = ?");
				args_a.add(filter.getFilterValue());
				break;
			case 5:// 机器码
				conditions.append(" and a.MachineSerial =?");
				args.add(filter.getFilterValue());
				
				//accountslogin子查询的筛选条件
				conditions_a.append(" and aa.MachineSerial =?");
				args_a.add(filter.getFilterValue());
				break;
			// Cases 6 and 7 touch only accountsinfo columns, so they feed conditions_b and, on
			// their own, leave findPage on the flat query.
			case 6:// 注册地址
				conditions.append(" and b.RegisterIP like ?");
				args.add(filter.getFilterValue() + "%");
				
				//和accountsinfo表相关联的筛选，新增conditions_b
				conditions_b.append(" and b.RegisterIP like ?");
				args_b.add(filter.getFilterValue() + "%");
				break;
			case 7:// 登录地址
				conditions.append(" and b.LastLoginIP like ?");
				args.add(filter.getFilterValue() + "%");
				
				//和accountsinfo表相关联的筛选，新增conditions_b
				conditions_b.append(" and b.LastLoginIP like ?");
				args_b.add(filter.getFilterValue() + "%");
				break;
			case 8:// 注册码
				conditions.append(" and a.RegGUID = ?");
				args.add(filter.getFilterValue());
				
				//accountslogin子查询的筛选条件
				conditions_a.append(" and aa.RegGUID = ?");
				args_a.add(filter.getFilterValue());
				break;
			default:
				break;
			}
		}
		
		if (StringUtils.isNotBlank(filter.getUnid())) {
			
			//accountslogin子查询的筛选条件
			conditions_a.append(" and aa.UnionID=?");
			args_a.add(filter.getUnid());
			
			conditions.append(" and a.UnionID=?");
			args.add(filter.getUnid());
		}
		
		//单独增加筛选子渠道id，剥离出来
		if(StringUtils.isNotBlank(filter.getChildunid())){
			
			conditions.append(" and a.OldUnionID=?");
			args.add(filter.getChildunid());
			
			//accountslogin子查询的筛选条件
			conditions_a.append(" and aa.OldUnionID=?");
			args_a.add(filter.getChildunid());
		}
		
		// The flat form is the default. LIMIT start,size is taken from the Page and written into
		// the SQL text rather than bound.
		resultSql = new StringBuilder(SQL_ACCOUNTS_INFO_FIND_PAGE)
				.append(conditions.toString()).append(" ORDER BY a.UserID desc limit ")
				.append(page.getStartIndex()).append(",")
				.append(page.getPageSize()).toString();
		Object[] resultArgs = args.toArray();
		
		//有accountslogin筛选条件时使用嵌套Sql语句
		if(StringUtils.isNotBlank(conditions_a.toString())){
			resultSql = new StringBuilder(
					"select * from (")
					.append("SELECT * FROM qpaccounts.accountslogin aa where 1=1  ")
					.append(conditions_a.toString())
					.append(") a")
					.append(" INNER JOIN qpaccounts.accountsinfo b on a.UserID=b.UserID ")
					.append(" INNER JOIN qpmoney.gamescoreinfo c on a.UserID=c.UserID where 1=1 ")
					.append(conditions_b.toString()).append(" ORDER BY a.UserID desc limit ")
					.append(page.getStartIndex()).append(",")
					.append(page.getPageSize()).toString();
			// In the nested SQL the subquery placeholders come before those of the outer WHERE, so
			// args_a must precede args_b.
			List<Object> nestedArgs = new ArrayList<Object>(args_a);
			nestedArgs.addAll(args_b);
			resultArgs = nestedArgs.toArray();
		}
		
		String totalSql = "";
		// The count always uses the flat conditions and args, whichever form the page query took.
		// With no filter it reads the stored total in accountscount row id=1 instead, with an
		// empty args array.
		if(StringUtils.isNotBlank(conditions.toString()))
			totalSql = new StringBuilder(SQL_ACCOUNTS_INFO_FIND_TOTAL)
					.append(conditions.toString()).toString();
		else
			totalSql = "SELECT accountscount FROM qpaccounts.accountscount where id=1";
		
		LOGGER.info(new StringBuilder("[totalSql] ").append(totalSql).toString());
		int totalRows = jdbcTemplate.queryForInt(totalSql, args.toArray());

		LOGGER.info(new StringBuilder("[resultSql] ").append(resultSql)
				.toString());
		List<AccountsLogin> results = jdbcTemplate.query(resultSql.toString(),
				resultArgs, new AccountsLoginRowMapper());
		// The caller's Page object is filled in place and returned.
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}

	/**
	 * @Description 查找帐号对象
	 * @param filter
	 * @return
	 */
	public AccountsLogin findObject(AccountsLogin filter){
		// Each non-blank field adds an exact-match AND, and blank fields are skipped, so an
		// all-blank filter leaves the join unfiltered. Zero rows return null, and more than one
		// throws IncorrectResultSizeDataAccessException.
		StringBuilder resultSql = new StringBuilder(
				SQL_ACCOUNTS_INFO_FIND_PAGE);
		List<Object> args = new ArrayList<Object>();
		if (StringUtils.isNotBlank(filter.getUserId())) {
			resultSql.append(" AND a.UserId = ?");
			args.add(filter.getUserId());
		}
		if (StringUtils.isNotBlank(filter.getGameId())) {
			resultSql.append(" AND a.GameId = ?");
			args.add(filter.getGameId());
		}
		if (StringUtils.isNotBlank(filter.getAccount())) {
			resultSql.append(" AND a.Account = ?");
			args.add(filter.getAccount());
		}
		if (StringUtils.isNotBlank(filter.getNickName())) {
			resultSql.append(" AND a.NickName =?");
			args.add(filter.getNickName());
		}
		LOGGER.info(new StringBuilder("[findObject ResultSQL] ").append(
				resultSql).toString());
		try {
			AccountsLogin ret = jdbcTemplate.queryForObject(
					resultSql.toString(), args.toArray(), new AccountsLoginRowMapper());
			return ret;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * @Description 根据用户id批量获取帐号信息
	 * @param useridConcat
	 * @return
	 */
	public List<AccountsLogin> findUserIdIn(String useridConcat) {
		// useridConcat is appended verbatim after IN, so it must already be a parenthesised list
		// such as (1,2,3). The results are neither paged nor ordered here.
		return jdbcTemplate.query(new StringBuilder(
				SQL_ACCOUNTS_INFO_FIND_PAGE).append(" AND a.UserId IN ")
				.append(useridConcat).toString(),
				new AccountsLoginRowMapper());
	}
	
	/**
	 * @effect 根据用户昵称获取帐号信息
	 * @param nick
	 * @return
	 */
	public AccountsLogin findByNick(String nick){
		try{
			// If several accounts share the nickname, queryForObject throws instead of returning
			// null.
			return jdbcTemplate.queryForObject(SQL_ACCOUNTS_INFO_FIND_BY_NICK,new Object[]{nick},
					new AccountsLoginRowMapper());
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
	
	/**
	 * @effect 更新账号的开启情况
	 * @param accObj
	 */
	public void updateEnable(final AccountsLogin accObj){
		jdbcTemplate.update(SQL_ACCOUNTS_INFO_UPDATE_ENABLE,new PreparedStatementSetter(){
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setBoolean(1, accObj.getEnable());
				// UserID is bound as a string here, because the entity holds userId as a String.
				ps.setString(2, accObj.getUserId());
			}
		});
	}
	/**
	 * @effect 批量更新账号的开启情况
	 * @param accList
	 */
	public void batchUpdateEnable(final List<AccountsLogin> accList){
		// Spring calls setValues once per index i from 0 to getBatchSize()-1, so the batch has one
		// entry per list element, in list order.
		jdbcTemplate.batchUpdate(SQL_ACCOUNTS_INFO_UPDATE_ENABLE,new BatchPreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				ps.setBoolean(1, accList.get(i).getEnable());
				ps.setString(2, accList.get(i).getUserId());
			}
			@Override
			public int getBatchSize() {
				return accList.size();
			}
		});
	}
	
	
	/**
	 * @effect 查询帐号的游客登录状态
	 * @param userId
	 * @return
	 */
	public AccountsLoginStatus isGuestStatus(final long userId){
		// The callback receives the prepared call from execute, which also closes the statement
		// afterwards. With several rows the last one's values win. With none, the new
		// AccountsLoginStatus is returned with no field set here.
		return jdbcTemplate.execute(SQL_ACCOUNTS_GUEST_STATUS,
				new PreparedStatementCallback<AccountsLoginStatus>() {
			@Override
			public AccountsLoginStatus doInPreparedStatement(
					PreparedStatement ps) throws SQLException,
					DataAccessException {
				ps.setLong(1, userId);
				ResultSet rs = ps.executeQuery();
				AccountsLoginStatus ret = new AccountsLoginStatus();
				while(rs.next()){
					ret.setReturnValue(rs.getInt("RETURN_VALUE"));
					ret.setIsGuestStatus(rs.getInt("IsGuestStatus"));
				}
				return ret;
			}
			
		});
	}
	
	/**
	 * @effect 更新昵称
	 * @param userid
	 * @param nick
	 */
	public void updateNick(final long userid,final String nick){
		// Runs the nickname procedure with the UserID first, then the new nickname. Its result is
		// ignored, and the callback returns null.
		jdbcTemplate.execute(SQL_ACCOUNTS_LOGIN_UPDATE_NICK, new PreparedStatementCallback<Object>(){
			@Override
			public Object doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				ps.setLong(1, userid);
				ps.setString(2, nick);
				ps.execute();
				return null;
			}
		});
	}
	
	/**
	 * @effect 修改登录密码
	 * @param userid
	 * @param pwd
	 */
	public void updatePwd(final long userid,final String pwd){
		// An unknown UserID updates no row and raises no error.
		jdbcTemplate.update(SQL_ACCOUNTS_LOGIN_UPDATE_LOGINPWD, new PreparedStatementSetter(){
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, pwd);
				ps.setLong(2, userid);
			}
		});
	}
	
	/**
	 * @effect 修改安全密码
	 * @param userid
	 * @param insurepwd
	 */
	public void updateInsurePwd(final long userid,final String insurepwd){
		jdbcTemplate.update(SQL_ACCOUNTS_LOGIN_UPDATE_INSUREPWD, new PreparedStatementSetter(){
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, insurepwd);
				ps.setLong(2, userid);
			}
		});
	}
}
