/*
 * Fetches hourly recharge records for a set of day ids given as comma-separated text, sorted
 * newest day first and by logid within a day. inPlaceholders turns the text into one bind
 * placeholder per id and fills the parameter list that the query then binds.
 */
package com.k3k.unplat.dao.payment.supers;

import com.k3k.unplat.entity.payment.supers.PayHourCount;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 1、分时充值统计
 */
@Repository
public class PayHourCountDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 1、分时充值统计
	 * @param dayIds
	 * 			dayid列表(逗号分隔)
	 * @return
	 * 			List
	 */
	public List<PayHourCount> findByDayId(String dayIds){
		List<Object> params = new ArrayList<Object>();
		// inPlaceholders must run before the query, because it fills params. For example, "3, 7"
		// gives "in (?,?)" with params ["3","7"].
		String sql = new StringBuilder("select * from qploggers.recordpayhourcount where dayid in (")
			.append(inPlaceholders(dayIds, params)).append(") order by dayid desc,logid asc").toString();
		return jdbcTemplate.query(sql, params.toArray(), new BeanPropertyRowMapper<PayHourCount>(PayHourCount.class));
	}
	
	/**
	 * Splits on commas, trims each item and skips empty ones. Null or blank input yields "NULL",
	 * so the clause becomes in (NULL), which matches no rows.
	 */
	private static String inPlaceholders(String csv, List<Object> params){
		StringBuilder sb = new StringBuilder();
		String[] items = StringUtils.split(csv, ',');
		if(items != null){
			for(String item : items){
				String v = StringUtils.trim(item);
				if(StringUtils.isEmpty(v)) continue;
				if(sb.length() > 0) sb.append(',');
				sb.append('?');
				params.add(v);
			}
		}
		return sb.length() > 0 ? sb.toString() : "NULL";
	}
}
