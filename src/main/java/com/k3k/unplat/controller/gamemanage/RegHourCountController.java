/*
 * Serves the hourly registration page. An act=form request asks RegHourCountService to refresh the
 * hourly counts for the posted day, then answers with a script that reloads the page. Any other
 * request builds a list of day ids running backwards from beginTime to endTime, loads the union's
 * hourly records and renders them as FusionCharts XML. view gathers the parameters and day ids,
 * checkInData tests whether a day id was chosen, and getChartsXML turns the matching records into
 * per-hour rows for the chart.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.gamemanage.Recordregcountbyhour;
import com.k3k.unplat.service.gamemanage.RegHourCountService;
import com.k3k.unplat.utils.DateComputer;
import com.k3k.unplat.utils.FormatDate;
import com.k3k.unplat.utils.FusionChartsXMLGenerator;
import com.k3k.unplat.utils.ParseNumber;
import com.k3k.unplat.utils.Validator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("reghourcount")
public class RegHourCountController {
	private static final Log LOGGER = LogFactory
			.getLog(RegHourCountController.class);
	@Autowired
	private RegHourCountService regHourCountService;

	@RequestMapping("view")
	public String view(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		String act = (Validator.isEmpty(request.getParameter("act"))) ? ""
				: request.getParameter("act").trim();
		// The daytime parameter is passed to the service as received, with no date check, and is
		// null when absent.
		if ("form".equals(act)) {
			String formDate = request.getParameter("daytime");
			regHourCountService.refreshTodayRegCountByHour(formDate);

			request.setCharacterEncoding("UTF-8");
			response.setCharacterEncoding("UTF-8");
			response.setContentType("text/html; charset=UTF-8");// 转码

			PrintWriter out = response.getWriter();

			out
					.print("<script language=javascript>alert('执行成功!');window.location='view';</script>");

			out.flush();
			out.close();

			return "admin/gamemanage/reghourcount";
		}

		// id设置
		int unionid = ParseNumber.parseInt(request.getParameter("unionid"), 0); // 联盟ID

		// unionid defaults to 0 and types to 1; in getChartsXML, types 2 charts IP counts, 3
		// charts machine counts and any other value charts plain registrations.
		int types = ParseNumber.parseInt(request.getParameter("types"), 1); // 类型

		String dateidsarray = (Validator
				.isEmpty(request.getParameter("dateidsarray"))) ? ""
				: request.getParameter("dateidsarray").trim();

		// 时间设置
		String beginTime = request.getParameter("beginTime"); // 开始时间
		String endTime = request.getParameter("endTime"); // 结束时间

		// When both dates are given, each one that fails the yyyy-MM-dd check is replaced by the
		// yyyy-MM-dd date from FormatDate.sipDate; a date given alone is not checked here.
		if (!(Validator.isEmpty(beginTime))
				&& !(Validator.isEmpty(endTime))) {
			if (!(DateComputer.isDate(beginTime, "yyyy-MM-dd"))) {
				beginTime = FormatDate.sipDate("yyyy-MM-dd").toString();
			}
			if (!(DateComputer.isDate(endTime, "yyyy-MM-dd"))) {
				endTime = FormatDate.sipDate("yyyy-MM-dd").toString();
			}
		}

		if (Validator.isEmpty(beginTime)) {
			beginTime = FormatDate.sipDate("yyyy-MM-dd").toString();
		}
		// endTime defaults to three days before beginTime, so the range runs backwards: a
		// beginTime of day D with no endTime yields the ids for D, D-1, D-2 and D-3.
		if (Validator.isEmpty(endTime)) {
			endTime = FormatDate.toStringDate(FormatDate.addingDay(FormatDate
					.parseStringTime(beginTime, "yyyy-MM-dd"), -3),
					"yyyy-MM-dd");
		}
		int temp_dayid = 0;
		ArrayList<Integer> date_dayid = new ArrayList<Integer>();

		String tempTime = beginTime;
		// Dates become yyyyMMdd integers, whose numeric order matches calendar order, so the loop
		// below can compare them directly.
		int intBeginTime = ParseNumber.parseInt(FormatDate.parseTimeToId(
				tempTime, "yyyyMMdd"));
		int intEndTime = ParseNumber.parseInt(FormatDate.parseTimeToId(endTime,
				"yyyyMMdd"));

		// Each pass adds one id, newest first, and steps back one day until the id passes endTime;
		// if endTime is later than beginTime the loop never runs and date_dayid stays empty.
		while (intBeginTime >= intEndTime) {
			temp_dayid = intBeginTime;
			date_dayid.add(temp_dayid);
			tempTime = FormatDate.toStringDate(FormatDate.addingDay(FormatDate
					.parseStringTime(tempTime, "yyyy-MM-dd"), -1), "yyyy-MM-dd");

			intBeginTime = ParseNumber.parseInt(FormatDate.parseTimeToId(
					tempTime, "yyyyMMdd"));
		}
		ArrayList<Integer> hourlist = new ArrayList<Integer>();
		for (int k = 0; k < 24; k++) {
			hourlist.add(Integer.valueOf(k));
		}
		List<Recordregcountbyhour> reglist = regHourCountService
				.getRecordregcountbyhour(unionid);

		// With no days chosen, only the first id, beginTime's day, is charted. If date_dayid
		// holds no id, dateidsarray stays empty.
		if (Validator.isEmpty(dateidsarray) && !date_dayid.isEmpty()) {
			dateidsarray = date_dayid.get(0).toString();
		}

		// Splitting an empty string yields one empty element, which matches no day id, so the
		// chart then has only its header row.
		String[] dateidarr = dateidsarray.split(",");
		request.setAttribute("xmlchart", getChartsXML(reglist, date_dayid,
				dateidarr, types));

		request.setAttribute("types", Integer.valueOf(types));
		request.setAttribute("dateidsarray", dateidsarray);
		request.setAttribute("dateidarr", dateidarr);
		request.setAttribute("reglist", reglist);
		request.setAttribute("datedayid", date_dayid);
		request.setAttribute("hourlist", hourlist);

		request.setAttribute("unionid", Integer.valueOf(unionid));
		request.setAttribute("unionwebconfig", CacheMap.getCacheMap().get(
				"CACHE_UNION_WEB_CONFIG"));

		return "admin/gamemanage/reghourcount";
	}

	/**
	 * Compares by exact string equality with no trimming, so a chosen id with surrounding spaces
	 * never matches the plain Integer text passed in.
	 */
	public boolean checkInData(String days, String[] dateidarr) {
		for (int p = 0; p < dateidarr.length; p++) {
			if (dateidarr[p].toString().equals(days))
				return true;
		}

		return false;
	}

	public String getChartsXML(List<Recordregcountbyhour> olist,
			ArrayList<Integer> date_dayid, String[] dateidarr, int type) {
		// The first row is the hour header: an empty leading cell followed by 0 to 23, for 25
		// cells in all.
		String xml = "";
		List list = new ArrayList();

		ArrayList al_hour = new ArrayList();
		al_hour.add("");
		for (int h = 0; h < 24; h++) {
			al_hour.add(String.valueOf(h));
		}
		list.add(al_hour);

		// Day rows follow date_dayid's newest-first order, not the order of dateidarr, and a
		// chosen id outside date_dayid is never charted.
		for (int i = 0; i < date_dayid.size(); i++) {
			if (checkInData(date_dayid.get(i).toString(), dateidarr)) {
				ArrayList al_day = new ArrayList();
				al_day.add(date_dayid.get(i).toString());

				// For each hour the whole record list is scanned from the end; an hour with no
				// matching record adds no cell and each matching record adds one, so a row holds
				// as many values as there are matching records.
				for (int h = 0; h < 24; h++) {
					for (int j = olist.size() - 1; j >= 0; j--) {
						if ((olist.get(j)).getDayid() == date_dayid.get(i)
								.intValue()
								&& (olist.get(j)).getHourid() == h) {
							if (type == 2) {
								al_day.add(String.valueOf(((Recordregcountbyhour) olist
										.get(j)).getRegipcount().toString()));
							} else if (type == 3) {
								al_day
										.add(String
												.valueOf(((Recordregcountbyhour) olist
														.get(j))
														.getRegmachinecount()
														.toString()));
							} else {
								al_day.add(String
										.valueOf(((Recordregcountbyhour) olist
												.get(j)).getRegcount()
												.toString()));
							}
						}
					}
				}
				list.add(al_day);
				al_day = null;
			}
		}
		// The caption uses the same type codes as the value choice above: 2 for IP, 3 for machine,
		// anything else for plain registrations.
		String caption = "平台注册-小时统计";
		if (type == 2) {
			caption = "平台注册(IP)-小时统计";
		}
		if (type == 3) {
			caption = "平台注册(机器)-小时统计";
		}
		String subCaption = "";
		String xAxisName = "";
		String yAxisName = "";
		int showNames = 1;
		int showValues = 1;
		int decimalPrecision = 0;
		int rotateNames = 1;
		xml = FusionChartsXMLGenerator.getInstance().getMultiDSXML(list,
				caption, subCaption, xAxisName, yAxisName, showNames,
				showValues, decimalPrecision, rotateNames);

		return xml;
	}
}
