/*
 * Builds and runs a filtered, paged query over game leave log records, joined with account, game
 * kind and room names. findPage grows one condition fragment and a parallel parameter list, then
 * adds ORDER BY LeaveTime. It uses the result for both a COUNT query and a LIMIT page query. The
 * total and rows are stored in the caller's Page, which is returned.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.RecordUserLeaveRowMapper;
import com.k3k.unplat.entity.user.RecordUserLeave;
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
 * @ClassName: RecordUserLeaveDao
 */
@Repository
public class RecordUserLeaveDao {
	private static final Log LOGGER = LogFactory
			.getLog(RecordUserLeaveDao.class);
	@Resource
	private JdbcTemplate jdbcTemplate;
	/**
	 * 游戏离开日志记录
	 */
	private static final String SQL_RECORD_USER_LEAVE_FIND_PAGE = "select r.*,u.GameID,u.Account,u.NickName,g.kindname AS GameName,s.roomname AS RoomName from qploggers.recorduserleave r "
			+ "left join qpaccounts.accountslogin u on r.UserID=u.UserID LEFT JOIN qpserverinfo.gamekinditem g on r.KindID=g.kindid LEFT JOIN qpserverinfo.gameserveritem s on r.ServerID=s.serverid "
			+ "WHERE 1=1";
	/**
	 * Joins accounts like the page query, so the u.Account, u.NickName and u.GameID filters
	 * resolve in the count as well.
	 */
	private static final String SQL_RECORD_USER_LEAVE_FIND_TOTAL = "select COUNT(*) from qploggers.recorduserleave r "
			+ "left join qpaccounts.accountslogin u on r.UserID=u.UserID WHERE 1=1";

	/**
	 * 游戏离开日志记录
	 * 
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<RecordUserLeave> findPage(final Page<RecordUserLeave> page,
			final RecordUserLeave filter) {
		final StringBuilder filedsql = new StringBuilder();
		// 查询参数，与 filedsql 中的占位符一一对应
		final List<Object> params = new ArrayList<Object>();
		// 查询条件 时间段查询
		if (StringUtils.isNotBlank(filter.getStartDate())) {
			// The time range filters on LeaveTime, with the start inclusive and the end exclusive.
			filedsql.append(" and LeaveTime >= ?");
			params.add(filter.getStartDate());
		}
		if (StringUtils.isNotBlank(filter.getEndDate())) {
			filedsql.append(" and LeaveTime < ?");
			params.add(filter.getEndDate());
		}
		/**
		 * 选择查询字段
		 */
		if (StringUtils.isNotBlank(filter.getFilterField())
				&& StringUtils.isNotBlank(filter.getFilterValue())) {
			// A non-numeric filterField makes parseInt throw NumberFormatException; values outside
			// 1 to 5 fall to default and add nothing.
			final int field = Integer.parseInt(filter.getFilterField());
			switch (field) {
			case 1:// 帐号
				filedsql.append(" and u.Account like ?");
				// Text fields get a trailing %, giving a prefix match: "ab" finds "abc" but not
				// "cab".
				params.add(filter.getFilterValue() + "%");
				break;
			case 2:// 呢称
				filedsql.append(" and u.NickName like ?");
				params.add(filter.getFilterValue() + "%");
				break;
			case 3:// 玩家I D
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
		/**
		 * 游戏房间
		 */
		if (StringUtils.isNotBlank(filter.getServerId())) {
			filedsql.append(" and r.ServerID = ?");
			params.add(filter.getServerId());
		}
		/**
		 * 携带游戏币大于或小于
		 */
		if (StringUtils.isNotBlank(filter.getCompareType())
				&& StringUtils.isNotBlank(filter.getCompareValue())) {
			// compareType "1" keeps scores at or above compareValue and "2" keeps scores at or
			// below it, both bounds inclusive; for example "1" with 500 keeps 500 and 800 and
			// drops 499. Any other type adds no condition.
			if ("1".equals(filter.getCompareType())) {
				filedsql.append(" and r.Score >= ?");
				params.add(filter.getCompareValue());
			} else if ("2".equals(filter.getCompareType())) {
				filedsql.append(" and r.Score <= ?");
				params.add(filter.getCompareValue());
			}
		}
		// 排序
		filedsql.append(" ORDER BY LeaveTime DESC ");
		// 查询结果
		final String resultSql = new StringBuilder(SQL_RECORD_USER_LEAVE_FIND_PAGE)
				.append(filedsql).append(" limit ").append(page.getStartIndex())
				.append(",").append(page.getPageSize()).toString();
		// 查询总数结果
		final String totalSql = new StringBuilder(
				SQL_RECORD_USER_LEAVE_FIND_TOTAL).append(filedsql).toString();

		LOGGER.info(new StringBuilder("[totalSql] ").append(totalSql)
				.toString());
		// Both queries take the same params array, because neither ORDER BY nor LIMIT adds a
		// placeholder.
		final int totalRows = jdbcTemplate.queryForInt(totalSql, params.toArray());
		LOGGER.info(new StringBuilder("[resultSql] ").append(resultSql)
				.toString());
		final List<RecordUserLeave> results = jdbcTemplate.query(resultSql,
				params.toArray(), new RecordUserLeaveRowMapper());
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}

}
