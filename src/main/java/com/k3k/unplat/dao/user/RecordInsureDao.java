/*
 * Builds and runs a filtered, paged query over bank vault transfer records, joined with game and
 * room names. findPage assembles one shared condition fragment and a matching parameter list. It
 * reuses both for a COUNT query and for a page query, so the total and the rows always reflect the
 * same filter. The total and rows are stored back into the caller's Page, which is then returned.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.RecordInsureRowMapper;
import com.k3k.unplat.entity.user.RecordInsure;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 银行保险柜记录
 * @ClassName: RecordInsureDao
 */
@Repository
public class RecordInsureDao {
	private static final Log LOGGER = LogFactory.getLog(RecordInsureDao.class);
	@Resource
	private JdbcTemplate jdbcTemplate;
	/**
	 * 银行保险柜记录
	 */
	private static final String SQL_RECORD_INSURE_FIND_PAGE = "SELECT v.*,g.gamename AS GameName,s.roomname AS RoomName FROM qploggers.viewrecordinsure v LEFT JOIN db_56yule_main_site.gamelist g on v.KindID=g.kindid LEFT JOIN qpserverinfo.gameserveritem s on v.ServerID=s.serverid WHERE 1=1 ";
	/**
	 * Counts from the view alone, with no joins, so every condition appended to it must name a
	 * column of the view.
	 */
	private static final String SQL_RECORD_INSURE_FIND_TOTAL = "SELECT COUNT(*) FROM qploggers.viewrecordinsure where 1=1";
	/**
	 * 银行保险柜记录
	 * 
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<RecordInsure> findPage(final Page<RecordInsure> page,
			final RecordInsure filter) {
		// Holds only " and ..." clauses; both base queries end in WHERE 1=1, so any number of
		// clauses, including none, can follow.
		final StringBuilder filedsql = new StringBuilder();
		// 查询参数，与 filedsql 中的占位符一一对应
		final List<Object> params = new ArrayList<Object>();
		// 查询条件
		if (StringUtils.isNotBlank(filter.getStartDate())) {
			filedsql.append(" and CollectDate >= ?");
			params.add(filter.getStartDate());
		}
		if (StringUtils.isNotBlank(filter.getEndDate())) {
			// Start is inclusive and end exclusive, so back-to-back ranges never count the same
			// record twice.
			filedsql.append(" and CollectDate < ?");
			params.add(filter.getEndDate());
		}
		/**
		 * 玩家ID
		 */
		if ("3".equals(filter.getFilterField())
				&& StringUtils.isNotBlank(filter.getFilterValue())) {
			filedsql.append(" and (SourceUserID = ? OR TargetUserID = ?)");
			params.add(filter.getFilterValue());
			params.add(filter.getFilterValue());
		}
		/**
		 * 交易类型
		 */
		if (StringUtils.isNotBlank(filter.getTradeType())) {
			filedsql.append(" and TradeType = ?");
			params.add(filter.getTradeType());
		}

		// 查询结果
		final String resultSql = new StringBuilder(
				SQL_RECORD_INSURE_FIND_PAGE).append(filedsql)
				.append(" ORDER BY CollectDate DESC limit ")
				.append(page.getStartIndex()).append(",")
				.append(page.getPageSize()).toString();
		// 查询总数结果
		final String totalSql = new StringBuilder(SQL_RECORD_INSURE_FIND_TOTAL)
				.append(filedsql).toString();

		LOGGER.info(new StringBuilder("[TotalSQL] ").append(totalSql)
				.toString());
		// One params array serves both queries because the page query adds only ORDER BY and
		// LIMIT, which hold no placeholders.
		final int totalRows = jdbcTemplate.queryForInt(totalSql, params.toArray());
		LOGGER.info(new StringBuilder("[ResultSQL] ").append(resultSql)
				.toString());
		final List<RecordInsure> results = jdbcTemplate.query(resultSql,
				params.toArray(), new RecordInsureRowMapper());
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}

}
