/*
 * Reads and updates rows of mbpropapprovelog, joined to mbgames to pick up the game's gameText
 * when reading. findPage builds three queries from one filter and runs them with one
 * named-parameter map: a page of rows, a row count and a sum of goodsMoney. It stores all three
 * results on the Page it was given. findById loads one row by id, and insertOrUpdate rewrites
 * every column of an existing row keyed by id. Both reads turn rows into Propinfo objects through
 * PropinfoRowMapper.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.PropinfoRowMapper;
import com.k3k.unplat.entity.payment.Propinfo;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PropinfoDao {
	private static final Log LOGGER = LogFactory.getLog(PropinfoDao.class);

	/**
	 * Injected by the container; findPage also wraps its DataSource in a new
	 * NamedParameterJdbcTemplate on each call.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * The thirteen placeholders are bound by position in insertOrUpdate, with the row id last for
	 * the where clause.
	 */
	private static final String SQL_PROP_APPROVE_LOG_UPDATE = "update mbpropapprovelog set userId=?,goodsDesc=?,goodsMoney=?,actionTime=?,status=?,orderId=?,mobileNum=?,approver=?,approveTime=?,approveResult=?,kindId=?,optionReason=? where id=?";
	/**
	 * The fixed "where 1=1" lets each filter be appended as " and ..." without tracking whether it
	 * is the first condition; the sum and count queries below rely on the same trick.
	 */
	private static final String SQL_PROP_APPROVE_LOG_FIND_PAGE = "SELECT a.*,b.gameText FROM mbpropapprovelog a left join mbgames b on a.kindId=b.kindid WHERE 1=1 ";
	private static final String SQL_PROP_APPROVE_LOG_SUM = "SELECT SUM(goodsMoney) from mbpropapprovelog where 1=1 ";
	private static final String SQL_PROP_APPROVE_LOG_FIND_TOTAL = "SELECT COUNT(*) FROM mbpropapprovelog where 1=1 ";
	private static final String SQL_PROP_APPROVE_LOG_FIND_BY_ID = "SELECT a.*,b.gameText FROM mbpropapprovelog a left join mbgames b on a.kindId=b.kindid where a.id=?";

	/**
	 * 修改记录，仅在 insert 为 false 时执行
	 * 
	 * @param info
	 * @param insert
	 */
	@SuppressWarnings("serial")
	public void insertOrUpdate(final Propinfo info, boolean insert) {
		if (!insert)
			jdbcTemplate.update(SQL_PROP_APPROVE_LOG_UPDATE, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {

					// Positions 1 to 12 follow the column order of the update statement; goodsDesc
					// at position 2 is filled from getGoodsName.
					ps.setString(1, info.getUserId());
					ps.setString(2, info.getGoodsName());
					ps.setString(3, info.getGoodsMoney());
					// A null actionTime is written as SQL NULL; otherwise the Date becomes a
					// Timestamp with the same millisecond value.
					if (null == info.getActionTime()) {
						ps.setTimestamp(4, null);
					} else {
						ps.setTimestamp(4, new Timestamp(info.getActionTime().getTime()));
					}
					ps.setString(5, info.getStatus());
					ps.setString(6, info.getOrderId());
					ps.setString(7, info.getMobileNum());
					ps.setString(8, info.getApprover());
					// approveTime gets the same null handling as actionTime.
					if (null == info.getApproveTime()) {
						ps.setTimestamp(9, null);
					} else {
						ps.setTimestamp(9, new Timestamp(info.getApproveTime().getTime()));
					}
					ps.setString(10, info.getApproveResult());
					ps.setString(11, info.getKindId());
					ps.setString(12, info.getOptionReason());
					ps.setString(13, info.getId());
				}
			});
	}

	@SuppressWarnings({ "unchecked" })
	public Page<Propinfo> findPage(Page<Propinfo> page, Propinfo filter) {

		try {

			Map<String, Object> param = new HashMap<String, Object>();
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
			StringBuilder resultSql = new StringBuilder(SQL_PROP_APPROVE_LOG_FIND_PAGE);
			StringBuilder totalSql = new StringBuilder(SQL_PROP_APPROVE_LOG_FIND_TOTAL);
			StringBuilder sumSql = new StringBuilder(SQL_PROP_APPROVE_LOG_SUM);
			// A null filter leaves all three queries unfiltered, and blank strings (null, empty or
			// whitespace only) are skipped just like absent ones.
			if (filter != null) {
				// 订单号
				if (StringUtils.isNotBlank(filter.getOrderId())) {
					// The page query qualifies columns with "a." because it joins mbgames, while
					// the count and sum queries read mbpropapprovelog alone. Each filter must be
					// appended to all three queries so that the totals describe the same rows as
					// the page.
					resultSql.append(" and a.orderId = :orderId");
					totalSql.append(" and orderId = :orderId");
					sumSql.append(" and orderId = :orderId");
					param.put("orderId", filter.getOrderId());
				}
				// 状态
				if (StringUtils.isNotBlank(filter.getStatus())) {
					resultSql.append(" and a.status=:status");
					totalSql.append(" and status=:status");
					sumSql.append(" and status=:status");
					param.put("status", filter.getStatus());
				}
				// 玩家ID
				if (StringUtils.isNotBlank(filter.getUserId())) {
					resultSql.append(" and a.userid=:userid");
					totalSql.append(" and userid=:userid");
					sumSql.append(" and userid=:userid");
					param.put("userid", filter.getUserId());
				}
				// 手机号
				if (StringUtils.isNotBlank(filter.getMobileNum())) {
					resultSql.append(" and a.mobileNum=:mobile");
					totalSql.append(" and mobileNum=:mobile");
					sumSql.append(" and mobileNum=:mobile");
					param.put("mobile", filter.getMobileNum());
				}
				// 物品名称
				if (StringUtils.isNotBlank(filter.getGoodsName())) {
					resultSql.append(" and a.goodsDesc=:goodsName");
					totalSql.append(" and goodsDesc=:goodsName");
					sumSql.append(" and goodsDesc=:goodsName");
					param.put("goodsName", filter.getGoodsName());
				}
				// 物品金额
				if (StringUtils.isNotBlank(filter.getGoodsMoney())) {
					resultSql.append(" and a.goodsMoney=:goodsMoney");
					totalSql.append(" and goodsMoney=:goodsMoney");
					sumSql.append(" and goodsMoney=:goodsMoney");
					param.put("goodsMoney", filter.getGoodsMoney());
				}

				// 申请日期
				// 开始日期
				if (StringUtils.isNotBlank(filter.getStartDate())) {
					// DATE() drops the time part, so both bounds cover whole days: a row stamped
					// late in the evening of the end day still passes the endDate test below.
					resultSql.append(" and DATE(a.actionTime)>=:startDate");
					totalSql.append(" AND DATE(actionTime)>=:startDate");
					sumSql.append(" AND DATE(actionTime)>=:startDate");
					param.put("startDate", filter.getStartDate());
				}
				// 结束日期
				if (StringUtils.isNotBlank(filter.getEndDate())) {
					resultSql.append(" and DATE(a.actionTime)<=:endDate");
					totalSql.append(" AND DATE(actionTime)<=:endDate");
					sumSql.append(" AND DATE(actionTime)<=:endDate");
					param.put("endDate", filter.getEndDate());
				}

				// 审核日期
				// 开始日期
				if (StringUtils.isNotBlank(filter.getApprStartDate())) {
					resultSql.append(" and DATE(a.approveTime)>=:appStartDate");
					totalSql.append(" AND DATE(approveTime)>=:appStartDate");
					sumSql.append(" AND DATE(approveTime)>=:appStartDate");
					param.put("appStartDate", filter.getApprStartDate());
				}
				// 结束日期
				if (StringUtils.isNotBlank(filter.getApprEndDate())) {
					resultSql.append(" and DATE(a.approveTime)<=:appEndDate");
					totalSql.append(" AND DATE(approveTime)<=:appEndDate");
					sumSql.append(" AND DATE(approveTime)<=:appEndDate");
					param.put("appEndDate", filter.getApprEndDate());
				}

				// 游戏ID
				if (StringUtils.isNotBlank(filter.getKindId())) {
					resultSql.append(" and a.kindId=:kindid");
					totalSql.append(" and kindId=:kindid");
					sumSql.append(" and kindId=:kindid");
					param.put("kindid", filter.getKindId());
				}

			}
			// Uses a limit of offset then count, so startIndex 20 with pageSize 10 returns the
			// 21st to 30th newest rows. Only the page query gets the limit; the count and sum
			// queries do not reference these two map entries.
			resultSql.append(" order by actionTime desc limit :startIndex,:pageSize");
			param.put("startIndex", page.getStartIndex());
			param.put("pageSize", page.getPageSize());

			// regCount receives the sum of goodsMoney over every matching row, not just this page;
			// queryForInt gives 0 when SUM yields NULL because nothing matched.
			int regSum = namedParameterJdbcTemplate.queryForInt(sumSql.toString(), param);
			page.setRegCount(regSum);

			List<Propinfo> result = namedParameterJdbcTemplate.query(resultSql.toString(), param, new PropinfoRowMapper());
			int totalRows = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), param);

			page.setResults(result);
			page.setTotalRows(totalRows);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}

		return page;
	}

	public Propinfo findById(String id) {
		try {
			// queryForObject expects exactly one row for the id.
			Propinfo result = jdbcTemplate.queryForObject(SQL_PROP_APPROVE_LOG_FIND_BY_ID, new Object[] { id }, new PropinfoRowMapper());
			return result;
		} catch (DataAccessException e) {
			return null;

		}

	}

}
