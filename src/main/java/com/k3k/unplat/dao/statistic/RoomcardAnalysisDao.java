/*
 * Builds per-day statistics over a date range, either for an app channel (unionid, optionally a
 * child id) or for a game kind. Each public method runs a parameterized JdbcTemplate query and
 * returns a map from a yyyyMMdd day key to a RoomcardStatistic holding only the fields that method
 * fills. All maps format their keys with df, so entries for the same day share a key. Every public
 * method returns an empty map when its required filter field, unionid or kindid, is empty.
 * Consumption and login data are split into monthly tables, so those two methods first call
 * monthSuffixes and join one SELECT per month with union all.
 */
package com.k3k.unplat.dao.statistic;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.dto.RoomcardStatistic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class RoomcardAnalysisDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * Formats a date as year and month; the output is the suffix of the monthly table names and is
	 * compared as text in monthSuffixes.
	 */
	SimpleDateFormat dateFormater = new SharedDateFormat("yyyyMM");

	/**
	 * Produces the yyyyMMdd keys of every result map.
	 */
	SimpleDateFormat df = new SharedDateFormat("yyyyMMdd");

	/**
	 * Parses the filter's start and end dates in monthSuffixes; a string this pattern rejects
	 * raises ParseException, which the callers turn into an empty result.
	 */
	SimpleDateFormat df2 = new SharedDateFormat("yyyy-MM-dd");

	/**
	 * Lists the yyyyMM suffix of every month from the start date's month through the end date's
	 * month, inclusive. For example, a start on the 20th of one month and an end on the 3rd of the
	 * month two later gives three suffixes. If the end falls in an earlier month than the start,
	 * only the start month is returned.
	 */
	private List<String> monthSuffixes(String startDate, String endDate) throws ParseException {
		List<String> months = new ArrayList<String>();
		Calendar cal = Calendar.getInstance();
		// last is the end month, the stop value of the loop below.
		String last = dateFormater.format(df2.parse(endDate));
		cal.setTime(df2.parse(startDate));
		// Pinning the day to the first makes each later one-month add land on the first of the
		// next month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		String month = dateFormater.format(cal.getTime());
		months.add(month);
		// Fixed-width yyyyMM strings sort like the months themselves, so this text comparison
		// stops the loop right after the end month has been added.
		while (month.compareTo(last) < 0) {
			cal.add(Calendar.MONTH, 1);
			month = dateFormater.format(cal.getTime());
			months.add(month);
		}
		return months;
	}

	/**
	 * 获取music缴费信息
	 */
	public Map<String, RoomcardStatistic> getPayInfo(RoomcardStatistic filter) {
		// Sums paid amounts per day in two queries: channel id 2 fills iosPay and any other
		// channel fills androidPay. A day found only by the second query gets a new entry with
		// just androidPay.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getUnionid())) {
			return result;
		}

		// ios
		String rawSql = "SELECT SUM(tpaymoney) as money,DATE(addtime) as dates from mbpaylist where unionid=? and addtime BETWEEN ? and ? and channelid=2 ";
		// These three or four values serve both queries, since the second SQL adds the child-id
		// clause under the same condition and keeps the same placeholder order.
		List<Object> params = new ArrayList<Object>();
		params.add(filter.getUnionid());
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());
		if (StringUtils.isNotEmpty(filter.getChildunid())) {
			rawSql += " and childunionid=?";
			params.add(filter.getChildunid());
		}
		rawSql += " GROUP BY DATE(addtime)";
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(rawSql, params.toArray());
		// Rows are walked from last to first; with one row per day from GROUP BY, the order does
		// not change the map.
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			info.setDateStr(df.format((Date) _map.get("dates")));
			info.setIosPay(_map.get("money").toString());
			result.put(info.getDateStr(), info);
		}
		// android
		rawSql = "SELECT SUM(tpaymoney) as money,DATE(addtime) as dates from mbpaylist where unionid=? and addtime BETWEEN ? and ? and channelid<>2 ";
		if (StringUtils.isNotEmpty(filter.getChildunid())) {
			rawSql += " and childunionid=?";
		}
		rawSql += " GROUP BY DATE(addtime)";
		rows = jdbcTemplate.queryForList(rawSql, params.toArray());
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			String key = df.format((Date) _map.get("dates"));
			// Merges into the same day's iOS entry so one object carries both totals.
			if (result.containsKey(key)) {
				RoomcardStatistic info = result.get(key);
				info.setAndroidPay(_map.get("money").toString());
			} else {
				RoomcardStatistic info = new RoomcardStatistic();
				info.setDateStr(key);
				info.setAndroidPay(_map.get("money").toString());
				result.put(key, info);
			}
		}
		return result;
	}

	/**
	 * 获取Music安装下载信息
	 */
	public Map<String, RoomcardStatistic> getDownloadInfo(RoomcardStatistic filter) {
		// Counts detection rows per day from the install-tracking table into totalDownloads.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getUnionid())) {
			return result;
		}
		String rawSql = "SELECT COUNT(1) as downtimes, DATE(AddTime) as dates from app_distrbution.ios_detect_info where UnionId=? and AddTime BETWEEN ? and ? ";
		List<Object> params = new ArrayList<Object>();
		params.add(filter.getUnionid());
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());
		if (StringUtils.isNotEmpty(filter.getChildunid())) {
			rawSql += " and ChildId=?";
			params.add(filter.getChildunid());
		}
		rawSql += " GROUP BY DATE(AddTime)";
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(rawSql, params.toArray());
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			// The cast expects the driver to return COUNT as a Long; the value is stored as text.
			info.setTotalDownloads((Long) _map.get("downtimes") + "");
			info.setDateStr(df.format((Date) _map.get("dates")));
			result.put(info.getDateStr(), info);
		}
		return result;
	}

	/**
	 * 获取注册信息
	 */
	public Map<String, RoomcardStatistic> getRegInfo(RoomcardStatistic filter) {
		// Counts registrations per day and device type; grouping on both can give two rows for a
		// day, which are merged into one entry.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getUnionid())) {
			return result;
		}

		String raw_sql = "SELECT COUNT(1) as amount,DATE(RegTimer) dates, RegDeviceType from qp_accounts.reg_accounts_info where UnionID=? and RegTimer BETWEEN ? and ? ";
		List<Object> params = new ArrayList<Object>();
		params.add(filter.getUnionid());
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());
		if (StringUtils.isNotEmpty(filter.getChildunid())) {
			raw_sql += " and ChindUnionID=?";
			params.add(filter.getChildunid());
		}
		raw_sql += " GROUP BY DATE(RegTimer),RegDeviceType";
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(raw_sql, params.toArray());
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			String _dates = df.format((Date) _map.get("dates"));
			// Both casts unbox, so they need the driver to return the count as a Long and
			// RegDeviceType as an Integer; any other type throws ClassCastException, and a null
			// device type throws NullPointerException.
			long amount = (long) _map.get("amount");
			int devicetype = (int) _map.get("RegDeviceType");
			if (result.containsKey(_dates)) {
				RoomcardStatistic _r = result.get(_dates);
				// Device type 1 counts as iOS; every other value goes to androidReg.
				if (devicetype == 1) {
					_r.setIosReg(amount + "");
				} else {
					_r.setAndroidReg(amount + "");
				}
			} else {
				info.setDateStr(_dates);
				if (devicetype == 1) {
					info.setIosReg(amount + "");
				} else {
					info.setAndroidReg(amount + "");
				}
				result.put(_dates, info);
			}

		}
		return result;
	}

	/**
	 * 获取微信分享信息
	 */
	public Map<String, RoomcardStatistic> getWechatShareInfo(RoomcardStatistic filter) {
		// Counts share-log rows per day into shareNum.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getUnionid())) {
			return result;
		}
		String raw_sql = "SELECT COUNT(1) as sharetimes,DATE(sharetime) as dates from mbwechatsharelog where sharetime BETWEEN ? and ? and unionid=? ";
		List<Object> params = new ArrayList<Object>();
		// Values are added in placeholder order, which here puts the two dates before unionid.
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());
		params.add(filter.getUnionid());
		if (StringUtils.isNotEmpty(filter.getChildunid())) {
			raw_sql += " and childunid=?";
			params.add(filter.getChildunid());
		}
		raw_sql += " GROUP BY DATE(sharetime)";

		List<Map<String, Object>> rows = jdbcTemplate.queryForList(raw_sql, params.toArray());
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			info.setShareNum((Long) _map.get("sharetimes") + "");
			info.setDateStr(df.format((Date) _map.get("dates")));
			result.put(info.getDateStr(), info);
		}
		return result;
	}

	/**
	 * 获取房卡消耗信息
	 */
	public Map<String, RoomcardStatistic> getConsumeInfo(RoomcardStatistic filter) {
		// Sums consumed amounts per day for one game kind, reading the monthly tables that cover
		// the range; if a date cannot be parsed, it returns an empty map without querying.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getKindid())) {
			return result;
		}
		String tbl_start = "", tbl_end = "";
		List<String> months;
		try {
			months = monthSuffixes(filter.getStartDate(), filter.getEndDate());
			tbl_end = new StringBuilder("game_box_pay_cast_").append(
					months.get(months.size() - 1)).toString();
			tbl_start = new StringBuilder("game_box_pay_cast_").append(
					months.get(0)).toString();
		} catch (ParseException e) {
			return result;
		}
		// table names come from parsed dates; all other values are bound as parameters
		String raw_sql = "SELECT SUM(amount) as amount,DATE(time) as dates from %s where kindid=? and time BETWEEN ? and ? GROUP BY DATE(time)";
		// Only the table name goes into the SQL text, and it is built from formatted dates rather
		// than from raw filter input.
		String sql = String.format(raw_sql, tbl_start);
		List<Object> params = new ArrayList<Object>();
		params.add(filter.getKindid());
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());
		// Every month's table from the start month to the end month is queried. Each further
		// SELECT has its own placeholders, so all three values are bound again for it.
		if (!tbl_start.equals(tbl_end)) {
			for (int m = 1; m < months.size(); m++) {
				sql += " union all "
						+ String.format(raw_sql, "game_box_pay_cast_" + months.get(m));
				params.add(filter.getKindid());
				params.add(filter.getStartDate());
				params.add(filter.getEndDate());
			}
		}
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(sql, params.toArray());
		// If two rows carry the same day, the one earlier in the list is put last and replaces the
		// other.
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			info.setConsumeCard(_map.get("amount").toString());
			info.setDateStr(df.format((Date) _map.get("dates")));
			result.put(info.getDateStr(), info);
		}

		return result;
	}

	/**
	 * 获取游戏次数信息
	 */
	public Map<String, RoomcardStatistic> getPlayInfo(RoomcardStatistic filter) {
		// Counts distinct SerialNumber values per day for a game kind, so rows sharing a serial
		// number count once. It reads a single table and passes the three values directly as
		// varargs.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getKindid())) {
			return result;
		}
		String sql = "SELECT COUNT(DISTINCT(SerialNumber)) as playtimes,DATE(CollectTime) as dates from gamebox_game_result where KindID=? and CollectTime BETWEEN ? and ? GROUP BY DATE(CollectTime)";
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(sql,
				filter.getKindid(), filter.getStartDate(), filter.getEndDate());
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> _map = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			info.setPlayTimes((Long) _map.get("playtimes") + "");
			info.setDateStr(df.format((Date) _map.get("dates")));
			result.put(info.getDateStr(), info);
		}

		return result;
	}

	/**
	 * 获取登录信息
	 */
	public Map<String, RoomcardStatistic> getLoginInfo(RoomcardStatistic filter) {
		// Counts logins and distinct users per day from the monthly login tables, filtered by
		// unionid and, when given, the child id.
		Map<String, RoomcardStatistic> result = new HashMap<String, RoomcardStatistic>();
		if (StringUtils.isEmpty(filter.getUnionid())) {
			return result;
		}
		String tblName_start = "", tblName_end = "";
		List<String> months;
		try {
			months = monthSuffixes(filter.getStartDate(), filter.getEndDate());
			tblName_end = new StringBuilder("login_").append(months.get(months.size() - 1))
					.toString();
			tblName_start = new StringBuilder("login_").append(months.get(0))
					.toString();
		} catch (ParseException e) {
			return result;
		}

		StringBuilder loginfoSql = new StringBuilder();
		loginfoSql
				.append("SELECT COUNT(1) as totaltimes, COUNT(DISTINCT UserID) as usertimes,DATE(LoginTime) as dates from %s where unionid=? ");
		List<Object> params = new ArrayList<Object>();
		params.add(filter.getUnionid());
		if (StringUtils.isNotEmpty(filter.getChildunid())) {
			loginfoSql.append(" and ChindUnionID=?");
			params.add(filter.getChildunid());
		}
		// The date placeholders follow the optional child-id one, matching the order in which
		// params is filled.
		loginfoSql.append(" and LoginTime BETWEEN ? and ? GROUP BY DATE(LoginTime) order by DATE(LoginTime)");
		params.add(filter.getStartDate());
		params.add(filter.getEndDate());
		String sql = String.format(loginfoSql.toString(), tblName_start);
		// When several tables are used, the same params are appended again for each further
		// SELECT.
		List<Object> allParams = new ArrayList<Object>(params);
		if (!tblName_start.equals(tblName_end)) {
			// Each SELECT ends with its own ORDER BY, so every part is wrapped in parentheses
			// before union all joins them, keeping each ordering inside its own part.
			sql = new StringBuilder("(").append(sql).append(")").toString();
			for (int m = 1; m < months.size(); m++) {
				sql = new StringBuilder(sql).append(" union all (").append(String.format(loginfoSql.toString(),
						"login_" + months.get(m))).append(")")
						.toString();
				allParams.addAll(params);
			}
		}

		List<Map<String, Object>> rows = jdbcTemplate.queryForList(sql, allParams.toArray());
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> loginStatsMap = rows.get(i);
			RoomcardStatistic info = new RoomcardStatistic();
			// logonTimes holds both counts in one text; for example, 120 logins by 45 users gives
			// "120 |去重： 45".
			info.setLogonTimes((Long) loginStatsMap.get("totaltimes") + " |去重： "
					+ (Long) loginStatsMap.get("usertimes"));
			info.setDateStr(df.format((Date) loginStatsMap.get("dates")));
			result.put(info.getDateStr(), info);
		}
		return result;
	}
}
