/*
 * Sums payments per day for users registered on a given day, reading a mobile pay table and a PC
 * pay table through Spring's JdbcTemplate. A user-id subquery is built from the registration day
 * and optional filters, then spliced into both pay queries, which share one argument list.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.dto.RegMonitorDto;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.utils.Page;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class RegMonitorDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log LOGGER = LogFactory.getLog(RegMonitorDao.class);

	public void payTracing(Page<RegMonitorDto> page,AccountsLogin filter,String regDate){
		// Strips the hyphens, so "YYYY-MM-DD" becomes "YYYYMMDD" before it is bound to RegTimerID.
		regDate = regDate.replaceAll("-", "");
		// bound values for the user subquery followed by the date range
		List<Object> params = new ArrayList<Object>();
		String USER_COLLECT_SQL = "SELECT userid from qp_accounts.reg_accounts_info where RegTimerID=?";
		params.add(regDate);

		// Each optional filter appends one placeholder and adds its value in the same order, which
		// keeps params aligned with the subquery's markers.
		if(StringUtils.isNotBlank(filter.getUnid())){
			USER_COLLECT_SQL = new StringBuilder(USER_COLLECT_SQL).append(" and unionid=?").toString();
			params.add(filter.getUnid());
		}

		if(StringUtils.isNotBlank(filter.getChildunid())){
			USER_COLLECT_SQL = new StringBuilder(USER_COLLECT_SQL).append(" and ChindUnionID=?").toString();
			params.add(filter.getChildunid());
		}

		// %s receives the user subquery, so its placeholders come before the BETWEEN pair; for
		// that reason the start and end dates are added only after the filters.
		String PAY_PC_STATIS = "SELECT SUM(PAY_MONEY) as totalpay,date(ADD_TIME) as dayid from union_promote.union_game_pay where user_id in (%s) and ADD_TIME BETWEEN ? and ? GROUP BY DATE(ADD_TIME)";
		String PAY_MB_STATIS = "SELECT SUM(tpaymoney) as totalpay,date(addtime) as dayid from mb_appitfservice.mbpaylist where userid in (%s) and addtime BETWEEN ? and ? GROUP BY DATE(addtime)";

		PAY_MB_STATIS = String.format(PAY_MB_STATIS, USER_COLLECT_SQL);
		PAY_PC_STATIS = String.format(PAY_PC_STATIS, USER_COLLECT_SQL);
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());

		// Both queries embed the subquery once, so one params array serves both; with only a union
		// filter, for example, the values are regDate, unid, startDate and endDate.
		List<RegMonitorDto> list_mb = jdbcTemplate.query(PAY_MB_STATIS,
				params.toArray(),
				new RowMapper<RegMonitorDto>() {
					@Override
					public RegMonitorDto mapRow(ResultSet rs, int rowNum) throws SQLException {
						RegMonitorDto bc = new RegMonitorDto();
						bc.setDateid(rs.getString("dayid"));
						bc.setMbTotalPay(rs.getLong("totalpay"));
						return bc;
					}
				});

		List<RegMonitorDto> list_pc = jdbcTemplate.query(PAY_PC_STATIS,
				params.toArray(),
				new RowMapper<RegMonitorDto>() {
					@Override
					public RegMonitorDto mapRow(ResultSet rs, int rowNum) throws SQLException {
						RegMonitorDto bc = new RegMonitorDto();
						bc.setDateid(rs.getString("dayid"));
						bc.setPcTotalPay(rs.getLong("totalpay"));
						return bc;
					}
				});

		// The lists are not merged: if there are mobile rows, the PC totals are dropped. totalRows
		// is not set.
		if (list_mb==null||list_mb.isEmpty()) {
			page.setResults(list_pc);
		} else {
			page.setResults(list_mb);
		}

	}
}
