/*
 * Builds and runs a filtered, paged query over game entry log records, joined with account, game
 * kind and room names. findPage builds one condition fragment with its parameter list and appends
 * ORDER BY to it. It reuses that fragment for a COUNT query and for a LIMIT page query. The total
 * and rows are written into the caller's Page, which is returned.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.RecordUserEnterRowMapper;
import com.k3k.unplat.entity.user.RecordUserEnter;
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
 * 游戏日志
 * @ClassName: RecordUserEnterDao
 */
@Repository
public class RecordUserEnterDao {
	private static final Log LOGGER = LogFactory
			.getLog(RecordUserEnterDao.class);
	@Resource
	private JdbcTemplate jdbcTemplate;
	/**
	 * 游戏登入日志记录
	 */
	private static final String SQL_RECORD_USER_ENTER_FIND_PAGE = "select r.*,u.GameID,u.Account,u.NickName,g.kindname AS GameName,s.roomname AS RoomName "
			+ "\tfrom qploggers.recorduserenter r LEFT JOIN qpaccounts.accountslogin u on r.UserID=u.UserID  LEFT JOIN qpserverinfo.gamekinditem g on r.KindID=g.kindid  LEFT JOIN qpserverinfo.gameserveritem s on r.ServerID=s.serverid WHERE 1=1 ";
	/**
	 * The count also joins the account table, because filter fields 1, 2 and 4 test u.Account,
	 * u.NickName and u.GameID.
	 */
	private static final String SQL_RECORD_USER_ENTER_FIND_TOTAL = "SELECT COUNT(*) FROM qploggers.recorduserenter r LEFT JOIN "
			+ " qpaccounts.accountslogin u on r.UserID=u.UserID where 1=1 ";

	/**
	 * 游戏登入日志记录
	 * 
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<RecordUserEnter> findPage(final Page<RecordUserEnter> page,
			final RecordUserEnter filter) {
		final StringBuilder filedsql = new StringBuilder();
		// 查询参数，与 filedsql 中的占位符一一对应
		final List<Object> params = new ArrayList<Object>();
		// 查询条件 时间段查询
		if (StringUtils.isNotBlank(filter.getStartDate())) {
			filedsql.append(" and CollectDate >= ?");
			params.add(filter.getStartDate());
		}
		if (StringUtils.isNotBlank(filter.getEndDate())) {
			filedsql.append(" and CollectDate < ?");
			params.add(filter.getEndDate());
		}
		/**
		 * 选择查询字段
		 */
		if (StringUtils.isNotBlank(filter.getFilterField())
				&& StringUtils.isNotBlank(filter.getFilterValue())) {
			// filterField must be numeric: a non-number makes parseInt throw NumberFormatException
			// before any query runs, and numbers other than 1 to 5 add no condition.
			final int field = Integer.parseInt(filter.getFilterField());
			switch (field) {
			case 1:// 帐号
				// Account, nickname and IP match by prefix: "abc" becomes "abc%", so "abcd"
				// matches but "xabc" does not.
				filedsql.append(" and u.Account like ?");
				params.add(filter.getFilterValue() + "%");
				break;
			case 2:// 呢称
				filedsql.append(" and u.NickName like ?");
				params.add(filter.getFilterValue() + "%");
				break;
			case 3:// 玩家I D
				// ID fields match exactly, with no wildcard added.
				filedsql.append(" and r.UserID=?");
				params.add(filter.getFilterValue());
				break;
			case 4:// 玩家游戏I D
				filedsql.append(" and u.GameID = ?");
				params.add(filter.getFilterValue());
				break;
			case 5:// 登录IP
				filedsql.append(" and r.ClientIP like ?");
				params.add(filter.getFilterValue() + "%");
				break;
			default:
				break;
			}
		}

		/**
		 * 游戏类型
		 */
		if (StringUtils.isNotBlank(filter.getKindId())) {
			filedsql.append(" and r.KindID = ?");
			params.add(filter.getKindId());
		}
		// 排序
		filedsql.append(" ORDER BY CollectDate DESC ");
		// 查询结果
		final String resultSql = new StringBuilder(SQL_RECORD_USER_ENTER_FIND_PAGE)
				.append(filedsql).append(" limit ").append(page.getStartIndex())
				.append(",").append(page.getPageSize()).toString();
		// 查询总数结果
		final String totalSql = new StringBuilder(SQL_RECORD_USER_ENTER_FIND_TOTAL)
				.append(filedsql).toString();

		LOGGER.info(new StringBuilder("[totalSql] ").append(totalSql)
				.toString());
		// Parameters bind in the order their clauses were appended, so each params.add must stay
		// paired with its append.
		final int totalRows = jdbcTemplate.queryForInt(totalSql, params.toArray());
		LOGGER.info(new StringBuilder("[resultSql] ").append(resultSql)
				.toString());
		final List<RecordUserEnter> results = jdbcTemplate.query(resultSql,
				params.toArray(), new RecordUserEnterRowMapper());
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}

}
