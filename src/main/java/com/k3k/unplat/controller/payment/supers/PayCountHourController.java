/*
 * Hourly payment statistics. The page endpoint gives the view every date from one month ago to
 * today, newest first. The statistic endpoint loads the hourly rows for one day ID, the date with
 * its dashes removed. It groups the rows into one JSON array per dayid, with running count and sum
 * totals, then pads each array to 24 entries with zero rows so hours 0–23 are all present. main is
 * a standalone JSONArray demo that the endpoints do not use.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.payment.supers.PayHourCount;
import com.k3k.unplat.service.payment.supers.PayHourCountService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.ServletUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 按小时统计充值数据
 */
@Controller
@RequestMapping(value = "pay/count/hour")
public class PayCountHourController {

	private static final Log LOGGER = LogFactory.getLog(PayCountHourController.class);
	
	@Autowired
	private PayHourCountService payHourCountService;
	
	@RequestMapping(value = "page")
	public String page(HttpServletRequest request) {
		Calendar begin = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		begin.add(Calendar.MONTH, -1);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// DateUtils.getDates is given both ends as yyyy-MM-dd strings and the "desc" order, and
		// its list goes to the view as "dates".
		List<String> dates = DateUtils.getDates(df.format(begin.getTime()), df.format(end.getTime()), "desc");
		request.setAttribute("dates", dates);
		return "admin/payment/pay_count_hour";
	}
	
	@RequestMapping(value = "statistic")
	public void statistic(PayHourCount filter, HttpServletResponse response) {
		// The default day is today, formatted with Constants.DATE_FORMAT and with any dashes
		// removed. The calls below also remove dashes, so a caller's dashed date works too.
		if (StringUtils.isBlank(filter.getStartDate())) { // 未设置开始时间，默认为当天
			Calendar instance = Calendar.getInstance();
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()).replace("-", ""));
		}

		LOGGER.info("[pay/count/hour/statistic] [filter] " + filter.getStartDate().replace("-", ""));
		List<PayHourCount> list = this.payHourCountService.findByDayId(filter.getStartDate().replace("-", ""));
		Map<String, Object> ret = new HashMap<String, Object>(); // 返回结果
		
		int accu_count = 0;
		double accu_sum = 0.0;
		int tempDayId = 0;
		// This loop assumes each day's rows arrive together and in ascending hour order. Totals
		// reset whenever dayid changes, and tempDayId starts at 0, so the first row starts fresh.
		// For example, hour 0 (count 2, sum 10.0) and hour 1 (count 3, sum 5.0) give running
		// totals of 2/10.0 and then 5/15.0.
		for (PayHourCount phc : list) {
			if (tempDayId != phc.getDayid()) { // 是否是同一天的数据
				accu_count = 0;
				accu_sum = 0.0;
			}
			tempDayId = phc.getDayid();
			JSONArray arr = null;
			// Arrays are keyed by the dayid as a string. An existing array is appended to; a new
			// one is stored only on the first row of its day.
			if (ret.containsKey(String.valueOf(phc.getDayid()))) {
				arr = (JSONArray) ret.get(String.valueOf(phc.getDayid()));
			} else {
				arr = new JSONArray();
			}
			JSONObject j = new JSONObject();
			j.put("hourid", phc.getHourid());
			j.put("paycount", phc.getPaycount());
			j.put("paysum", phc.getPaysum());
			accu_count += phc.getPaycount();
			accu_sum += phc.getPaysum();
			j.put("paycount_accu", accu_count);
			j.put("paysum_accu", accu_sum);
			arr.add(j);
			if (!ret.containsKey(String.valueOf(phc.getDayid()))) {
				ret.put(String.valueOf(phc.getDayid()), arr);
			}
		}
		
		// 补齐每天的24小时数据
		Iterator<String> it = ret.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			JSONArray arr = (JSONArray) ret.get(key);
			// Every missing hour 0–23, before, between or after the rows, is added with zero
			// amounts and the previous running totals carried forward.
			for (int i = 0; i < 24; i++) {
				// A slot counts as present only if position i already holds hourid i. For example,
				// with rows for hours 0 and 3 only, i=1 sees hour 3 at position 1 and inserts hour
				// 1, i=2 inserts hour 2, and i=3 then finds hour 3 and skips it.
				if (i < arr.size() && arr.getJSONObject(i).getInt("hourid") == i) {
					continue;
				}
				// Position i-1 always holds hour i-1 by now, having been either matched or
				// inserted on the previous pass. Its running totals are therefore the right ones
				// to carry forward.
				JSONObject last = i == 0 ? null : arr.getJSONObject(i - 1);
				JSONObject sup = new JSONObject();
				sup.put("hourid", i);
				sup.put("paycount", 0);
				sup.put("paysum", 0);
				sup.put("paycount_accu", last == null ? 0 : last.get("paycount_accu"));
				sup.put("paysum_accu", last == null ? 0.0 : last.get("paysum_accu"));
				arr.add(i, sup);
			}
			// Only the value of an existing key is replaced, which is not a structural change, so
			// the key iterator stays valid.
			ret.put(key, arr);
		}
		LOGGER.info(ret.toString());
		ServletUtils.responseJson(response, ret);
	}
	
	
	/**
	 * Starts from [1] and appends the last value plus one until the size is 5, printing [1] and
	 * then [1,2,3,4,5].
	 */
	public static void main(String[] args) {
		JSONArray arr = new JSONArray();
		arr.add(1);
		System.out.println(arr.toString());
		while(arr.size() < 5) {
			int t = arr.getInt(arr.size() - 1);
			arr.add(t + 1);
		}
		System.out.println(arr.toString());
	}
}
