/*
 * Lists a user's gift score income by merging many log tables into one union, then filtering,
 * ordering and paging it. The two SQL constants each hold the same union with #userid markers.
 * findPage appends the date and type conditions to both, swaps every marker for a bound
 * placeholder or NULL, and builds a matching argument list for each. The count query runs first to
 * get the page total, then the page query runs, with its limit values written into the text rather
 * than bound. The left join to the accounts table adds gameid and nickName and keeps union rows
 * that have no account, leaving nulls in those two columns.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.RecordGiftScoreRowMapper;
import com.k3k.unplat.entity.user.RecordGiftScore;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class RecordGiftScoreDao {
	/**
	 * Logs both SQL texts at info level on every call, after the markers have been replaced.
	 */
	private static final Log LOGGER = LogFactory.getLog(RecordGiftScoreDao.class);

	/**
	 * Injected by the container and used for both queries in findPage.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * Every branch yields userid, score, type and actiontime, in that order, so the union all
	 * lines up by column. A new branch needs the same four columns in the same order. "#userid" is
	 * not SQL; findPage replaces each one with a bound placeholder, or with NULL when no user is given.
	 */
	private static final String SQL_RECORD_GIFTSCORE_FIND_PAGE = new StringBuilder(
			"SELECT x.*,u.GameID as gameid,u.NickName as nickName FROM (")
			.append("       select userid,giftscore as score,1 as type,collectdate as actiontime from qpextenddbs.mbmaillog where userid=#userid  ")// 邮件收入
			.append("		union all  ")
			.append("		select userid,awardmoney as score,2 as type,awardtime as actiontime from qpextenddbs.mbtasklog where userid=#userid  ")// 任务收入
			.append("		union all  ")
			.append("		select userid,score,3 as type,collectdate as actiontime from qpextenddbs.mbgiftscore where userid=#userid  ")// 领取礼券
			.append("		union all  ")
			.append("		select userid,(logscore+signinscore) as score,4 as type,collectdate as actiontime from qpextenddbs.mbloginscore where userid=#userid  ")// 每日登录
			.append("		union all  ")
			.append("		select userid,score,5 as type,addtime as actiontime from qploggers.choukaawardslog where userid=#userid  ")// 转盘
			.append("		union all   ")
			.append("		select userid,10000 as score,6 as type,updatetime as actiontime from qploggers.mbgoodsexchangelog where userid=#userid and `status`=2 and goodsid in (4,5)  ")// 兑换提现
			.append("		union all   ")
			.append("		select userid,Score as score,7 as type,addtime as actiontime from db_56yule_pay_site.paylist where userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,8 as type,addtime as actiontime from qpextenddbs.paylist where userid=#userid  ")
			.append("		union all   ")
			.append("		select userid, SUBSTRING_INDEX(lotteryname,'游戏金币',1) as score,9 as type,collectdate as actiontime from qploggers.recorddrawlotterylog where userid=#userid  AND lotteryname like '%游戏金币' AND states=1 ")
			.append("		union all   ")
			.append("		select userid,Score as score,10 as type,collectdate as actiontime from qploggers.recordwxdrawlotterylog where userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,11 as type,CollectDate as actiontime from qploggers.recordtaskscorelog where GiftCate=1 AND userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,12 as type,CollectDate as actiontime from qploggers.recordtaskscorelog where GiftCate=2 AND userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,13 as type,collectdate as actiontime from qploggers.recordcompengetlog where userid=#userid  ")
			.append("		union all        ")
			.append("select userid,GiftScore as score,14 as type,CollectDate as actiontime from qploggers.recordgiftscorelog where userid=#userid  ")
			.append("		union all        ")
			.append("select userid,score,15 as type,collectdate as actiontime from qploggers.recordwxsignineverydaylog where userid=#userid  ")
			.append("		union all        ")
			.append("select userid,score,16 as type,awardstime as actiontime from db_56yule_union_site.wcuserbet where userid=#userid  AND states=2 ")
			.append(") x left JOIN qpaccounts.accountslogin u on x.userid=u.UserID WHERE 1=1 ")
			.toString();
	
	/**
	 * Count query with its own copy of the page query's union, so the two queries get separate
	 * argument lists.
	 */
	private static final String SQL_RECORD_GIFTSCORE_FIND_TOTAL = new StringBuilder(
			"SELECT COUNT(*) FROM (")
			.append("       select userid,giftscore as score,1 as type,collectdate as actiontime from qpextenddbs.mbmaillog where userid=#userid  ")// 邮件收入
			.append("		union all  ")
			.append("		select userid,awardmoney as score,2 as type,awardtime as actiontime from qpextenddbs.mbtasklog where userid=#userid  ")// 任务收入
			.append("		union all  ")
			.append("		select userid,score,3 as type,collectdate as actiontime from qpextenddbs.mbgiftscore where userid=#userid  ")// 领取礼券
			.append("		union all  ")
			.append("		select userid,(logscore+signinscore) as score,4 as type,collectdate as actiontime from qpextenddbs.mbloginscore where userid=#userid  ")// 每日登录
			.append("		union all  ")
			.append("		select userid,score,5 as type,addtime as actiontime from qploggers.choukaawardslog where userid=#userid  ")// 转盘
			.append("		union all   ")
			.append("		select userid,10000 as score,6 as type,updatetime as actiontime from qploggers.mbgoodsexchangelog where userid=#userid and `status`=2 and goodsid in (4,5)  ")// 兑换提现
			.append("		union all   ")
			.append("		select userid,Score as score,7 as type,addtime as actiontime from db_56yule_pay_site.paylist where userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,8 as type,addtime as actiontime from qpextenddbs.paylist where userid=#userid  ")
			.append("	    union all   ")
			.append("		select userid, SUBSTRING_INDEX(lotteryname,'游戏金币',1) as score,9 as type,collectdate as actiontime from qploggers.recorddrawlotterylog where userid=#userid  AND lotteryname like '%游戏金币' AND states=1 ")
			.append("		union all   ")
			.append("		select userid,Score as score,10 as type,collectdate as actiontime from qploggers.recordwxdrawlotterylog where userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,11 as type,CollectDate as actiontime from qploggers.recordtaskscorelog where GiftCate=1 AND userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,12 as type,CollectDate as actiontime from qploggers.recordtaskscorelog where GiftCate=2 AND userid=#userid  ")
			.append("		union all   ")
			.append("		select userid,Score as score,13 as type,collectdate as actiontime from qploggers.recordcompengetlog where userid=#userid  ")
			.append("		union all        ")
			.append("select userid,GiftScore as score,14 as type,CollectDate as actiontime from qploggers.recordgiftscorelog where userid=#userid  ")
			.append("		union all        ")
			.append("select userid,score,15 as type,collectdate as actiontime from qploggers.recordwxsignineverydaylog where userid=#userid  ")
			.append("		union all        ")
			.append("select userid,score,16 as type,awardstime as actiontime from db_56yule_union_site.wcuserbet where userid=#userid  AND states=2  ")
			.append("		) x left JOIN qpaccounts.accountslogin u on x.userid=u.UserID WHERE 1=1 ")
			.toString();
	
	/**
	 * Fills and returns the page passed in, setting its total row count and the rows of the
	 * requested slice.
	 */
	public Page<RecordGiftScore> findPage(Page<RecordGiftScore> page, RecordGiftScore filter) {
		// Built once and appended to both queries, so their condition placeholders stay in the
		// same order as conditionArgs.
		StringBuilder conditions = new StringBuilder();
		List<Object> conditionArgs = new ArrayList<Object>();
		if (StringUtils.isNotBlank(filter.getStartDate())) {
			// The start bound is inclusive and the end bound below is exclusive, so a row whose
			// actiontime equals the end value is left out.
			conditions.append(" AND x.actiontime>=?");
			conditionArgs.add(filter.getStartDate());
		}
		if (StringUtils.isNotBlank(filter.getEndDate())) {
			conditions.append(" AND x.actiontime<?");
			conditionArgs.add(filter.getEndDate());
		}
		// Matches the constant type number that each union branch assigns, from 1 to 16.
		if (StringUtils.isNotBlank(filter.getType())) {
			conditions.append(" AND x.type=?");
			conditionArgs.add(filter.getType());
		}
		
		// Offset and size are concatenated as numbers rather than bound, so resultArgs needs no
		// entries for them; startIndex 40 with pageSize 20 gives limit 40,20.
		String resultSql = new StringBuilder(SQL_RECORD_GIFTSCORE_FIND_PAGE)
				.append(conditions)
				.append(" ORDER BY x.actiontime desc limit ")
				.append(page.getStartIndex()).append(",")
				.append(page.getPageSize()).toString();
		
		// No order or limit here, so the count covers every matching row.
		String totalSql = new StringBuilder(SQL_RECORD_GIFTSCORE_FIND_TOTAL)
				.append(conditions).toString();

		// Kept as separate lists because the marker count is taken from each string on its own;
		// each string holds 16 markers, one per union branch.
		List<Object> resultArgs = new ArrayList<Object>();
		List<Object> totalArgs = new ArrayList<Object>();
		// Markers are counted in each string separately. Each marker gets one copy of the userid.
		if (StringUtils.isNotBlank(filter.getUserid())) {
			// every #userid marker becomes a bound parameter, ahead of the condition parameters
			for (int i = StringUtils.countMatches(resultSql, "#userid"); i > 0; i--) {
				// The count must be taken before the replace below, which removes the markers.
				resultArgs.add(filter.getUserid());
			}
			for (int i = StringUtils.countMatches(totalSql, "#userid"); i > 0; i--) {
				totalArgs.add(filter.getUserid());
			}
			// All markers sit inside the union, before the appended conditions, so the userid
			// copies come first among the arguments. With userid, startDate and type given, each
			// query binds 16 userid values and then the two condition values.
			resultSql = resultSql.replace("#userid", "?");
			totalSql = totalSql.replace("#userid", "?");
		} else {
			// no user given: no marker may stay in the SQL, and no row matches
			resultSql = resultSql.replace("#userid", "NULL");
			totalSql = totalSql.replace("#userid", "NULL");
		}
		// Appended after the userid copies so the arguments follow the placeholder order in the
		// text.
		resultArgs.addAll(conditionArgs);
		totalArgs.addAll(conditionArgs);

		LOGGER.info(new StringBuilder("[TotalSQL] ").append(totalSql).toString());
		// Uses the count copy of the union with its own argument list, and runs before the page
		// query.
		int totalRows = jdbcTemplate.queryForInt(totalSql, totalArgs.toArray());

		LOGGER.info(new StringBuilder("[ResultSQL] ").append(resultSql).toString());

		// Each returned row goes through RecordGiftScoreRowMapper; the list holds at most pageSize
		// rows, newest actiontime first.
		List<RecordGiftScore> results = jdbcTemplate.query(resultSql, resultArgs.toArray(), new RecordGiftScoreRowMapper());
		// The total comes from the count query and can exceed the number of rows in results.
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}
}
