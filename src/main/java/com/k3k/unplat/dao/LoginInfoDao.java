/*
 * Writes and pages login records through Spring's JdbcTemplate, using a main table and a test
 * table with the same columns. insert looks the login IP up in an IP range table, appends the
 * location it finds to the IP text, then picks a table by host name. findPage picks a table by a
 * flag, counts its rows and reads one page, newest first. Both methods catch every exception and
 * only log it, so callers get no failure signal.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.LoginInfo;
import com.k3k.unplat.utils.Page;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class LoginInfoDao {
	private static final Log logger = LogFactory.getLog(LoginInfoDao.class);
	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_INSERT_LOGIN_INFO = "insert into qpmbanalysis.login_info(username,time,ip,result,info,host) "
			+ "values(?,?,?,?,?,?) ";
	
	private static final String SQL_INSERT_LOGIN_INFO_TEST = "insert into qpmbanalysis.login_info_test(username,time,ip,result,info,host) "
			+ "values(?,?,?,?,?,?) ";

	/**
	 * The constant 1=1 condition lets further clauses be appended as " and ..." without checking
	 * whether a WHERE clause already has one.
	 */
	private static final String SQL_FIND_LOGIN_INFO_PAGE = "select * from qpmbanalysis.login_info where 1=1 ";
	
	private static final String SQL_FIND_LOGIN_INFO_PAGE_TEST = "select * from qpmbanalysis.login_info_test where 1=1 ";
	
	private static final String SQL_FIND_IP_INFO_PAGE = "select Country,Province,City from qpmbanalysis.ip_newqqwrys where 1=1 ";

	private static final String SQL_FIND_ALL_LOGIN_INFO = "select count(*) from qpmbanalysis.login_info where 1=1 ";
	
	private static final String SQL_FIND_ALL_LOGIN_INFO_TEST = "select count(*) from qpmbanalysis.login_info_test where 1=1 ";

	public void insert(LoginInfo record) {
		try {
			StringBuilder ipSql = new StringBuilder(SQL_FIND_IP_INFO_PAGE);
			Object[] ipArgs = new Object[0];
			
			String recIp = record.getIp();
			logger.info(new StringBuilder("Login IP:").append(record.getIp()).toString());
			logger.info(new StringBuilder("Login Time:").append(record.getTime()).toString());
			logger.info(new StringBuilder("Login Username:").append(record.getUsername()).toString());
			logger.info(new StringBuilder("Login Info:").append(record.getInfo()).toString());
			logger.info(new StringBuilder("Login Host:").append(record.getHost()).toString());
			if (StringUtils.isNotBlank(recIp)) {
				// INET_ATON turns dotted IPv4 text into a number, so this keeps the ranges that
				// start at or below and end at or above the login IP; the same IP is bound once
				// for each placeholder.
				ipSql.append(" and StartIPtoInt <= INET_ATON(?) and EndIPtoInt >= INET_ATON(?)");
				ipArgs = new Object[] { recIp, recIp };
				logger.info(new StringBuilder("Ip SQL: ").append(ipSql.toString()).toString());
			}
			List<LoginInfo> ip = jdbcTemplate.query(ipSql.toString(), ipArgs, new IpInfoRowMapper());
			
			// Only the first matching range is used: country C, province P and an empty city turn
			// IP text a into "a【C P 】". With no match, the IP is stored as given.
			if (!ip.isEmpty()) {
				record.setIp(new StringBuilder(String.valueOf(recIp)).append("【").append(ip.get(0).getCountry()).append(" ")
						.append(ip.get(0).getProvince()).append(" ").append(ip.get(0).getCity()).append("】").toString());
			}

			logger.info(new StringBuilder("Insert IP Info: ").append(record.getIp()).toString());
			// Records whose host equals the fixed test host go to the test table; every other
			// host, null included, goes to the main table.
			if("test.console.example".equals(record.getHost())){
				// Result is bound through Integer.valueOf, so the column receives an integer.
				jdbcTemplate.update(SQL_INSERT_LOGIN_INFO_TEST, new Object[] { record.getUsername(),
						record.getTime(), record.getIp(), Integer.valueOf(record.getResult()), record.getInfo(), record.getHost()
				});
			} else {
				jdbcTemplate.update(SQL_INSERT_LOGIN_INFO, new Object[] { record.getUsername(),
						record.getTime(), record.getIp(), Integer.valueOf(record.getResult()), record.getInfo(), record.getHost()
				});
			}
		
		} catch (Exception e) {
			// The exception is logged at info level and swallowed, so the caller cannot tell a
			// failed insert from one that succeeded.
			logger.info(e);
		}

	}

	/**
	 * iftest selects the test tables; the page supplies startIndex and pageSize and receives
	 * totalRows and results.
	 */
	public Page<LoginInfo> findPage(Page<LoginInfo> page,boolean iftest) {
		StringBuilder loginfoSql;
		StringBuilder tatalSql;
		if(iftest){
			loginfoSql = new StringBuilder(SQL_FIND_LOGIN_INFO_PAGE_TEST);
			tatalSql = new StringBuilder(SQL_FIND_ALL_LOGIN_INFO_TEST);
		} else {
			loginfoSql = new StringBuilder(SQL_FIND_LOGIN_INFO_PAGE);
			tatalSql = new StringBuilder(SQL_FIND_ALL_LOGIN_INFO);
		}
		// LIMIT takes an offset and then a count: startIndex 20 and pageSize 10 return the 21st to
		// 30th rows, counted down from the highest id.
		loginfoSql.append(" order by id desc limit ?,? ");
		logger.info(new StringBuilder("resultSQL : ").append(loginfoSql).toString());
		logger.info(new StringBuilder("findALL : ").append(tatalSql).toString());
		try {
			// No filter is appended to the count query, so it counts the whole chosen table.
			int totalrows = jdbcTemplate.queryForInt(tatalSql.toString());
			logger.info(new StringBuilder("Total Rows : ").append(totalrows).toString());
			
			List<LoginInfo> results = jdbcTemplate.query(loginfoSql.toString(),
					new Object[] { page.getStartIndex(), page.getPageSize() }, new LoginInfoRowMapper());
			
			// Both fields are set only after both queries succeed, so on failure the page keeps
			// the totalRows and results it came in with.
			page.setTotalRows(totalrows);
			page.setResults(results);
			
		} catch (Exception e) {
			logger.error(e);
		}
		
		return page;
	}
}
