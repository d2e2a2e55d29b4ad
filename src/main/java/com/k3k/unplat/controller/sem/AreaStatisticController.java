/*
 * Serves area-level visit and registration statistics as JSON tables and spreadsheet downloads,
 * plus per-area keyword drill-downs. Each handler builds a filter from request parameters or a
 * bound body and fills in a start date when no date range is given: today for the plain views,
 * yesterday for the delayed ones. It then fetches rows from the statistic or keyword service,
 * derives ratios, percentages and a totals row, and writes the result straight to the response.
 * The delayed handlers also fetch a separate payment list and merge its PC and mobile amounts into
 * matching rows before totalling. Sort column and direction are limited to listed column names and
 * "asc" or "desc" before they reach the services.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.sem.AreaPay;
import com.k3k.unplat.entity.sem.AreaStatistic;
import com.k3k.unplat.entity.sem.KeywordPay;
import com.k3k.unplat.entity.sem.KeywordStatistic;
import com.k3k.unplat.service.sem.AreaStatisticService;
import com.k3k.unplat.service.sem.KeywordService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.compare.AreaStatisticPayOfSevComparator;
import com.k3k.unplat.utils.compare.AreaStatisticPayOfSevComparatorDesc;
import com.k3k.unplat.utils.compare.AreaStatisticPayOfThirComparator;
import com.k3k.unplat.utils.compare.AreaStatisticPayOfThirComparatorDesc;
import com.k3k.unplat.utils.compare.AreaStatisticPayOfTotalComparator;
import com.k3k.unplat.utils.compare.AreaStatisticPayOfTotalComparatorDesc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Every handler under the "area" prefix either returns a view name or writes its output itself
 * through the response, and none keeps per-request state in fields.
 */
@Controller
@RequestMapping("area")
public class AreaStatisticController {

	private static final Log LOGGER = LogFactory.getLog(AreaStatisticController.class);

	/**
	 * Whitelist of sort column names accepted from clients; the last three are pay columns, which
	 * only the delayed query sorts in memory.
	 */
	private static final List<String> SORT_COLUMNS = Arrays.asList("area", "visitNum", "registNum", "mbNum",
			"payOfSevenDays", "payOfThirtyDays", "payOfTotal");

	/**
	 * Normalises a direction by trimming and case-insensitive matching, so " DESC " becomes
	 * "desc"; null, blank or any other word yields null, leaving the direction unset.
	 */
	private static String sortOrder(String order)
	{
		if ("asc".equalsIgnoreCase(StringUtils.trim(order)))
			return "asc";
		if ("desc".equalsIgnoreCase(StringUtils.trim(order)))
			return "desc";
		return null;
	}

	/**
	 * Returns the name unchanged only if it appears in SORT_COLUMNS with exact case, so "visitnum"
	 * or null gives null.
	 */
	private static String sortColumn(String sort)
	{
		return SORT_COLUMNS.contains(sort) ? sort : null;
	}

	/**
	 * Services injected by Spring; each data handler calls them once or twice per request.
	 */
	@Autowired
	private AreaStatisticService areaStatisticService;
	@Autowired
	private KeywordService keywordService;

	/**
	 * Returns the view name for the same-day area page; no data is loaded here, because the page
	 * fetches it through query.
	 */
	@RequestMapping("areaStatis")
	public String areaStatis()
	{
		return "admin/sem/statistic/area_statis";
	}

	/**
	 * Answers a server-side table request; the parameter names iSortCol_0, sSortDir_0 and sEcho
	 * follow the legacy DataTables protocol, and the echo is sent back so the client can match the
	 * reply to its request.
	 */
	@RequestMapping("query")
	public void query(HttpServletRequest request, HttpServletResponse response) 
	{
		AreaStatistic filter = new AreaStatistic();
		filter.setStartDate(request.getParameter("sdate"));
		filter.setEndDate(request.getParameter("edate"));
		filter.setSiteId(request.getParameter("siteId"));
		String iSortCol = request.getParameter("iSortCol_0");
		String sSortDir = request.getParameter("sSortDir_0");
		// Only the first four table columns map to a sort field; any other index, or a missing
		// one, leaves the filter's sort as constructed.
		if ("0".equals(iSortCol))
			filter.setSort("area");
		else if ("1".equals(iSortCol))
			filter.setSort("visitNum");
		else if ("2".equals(iSortCol))
			filter.setSort("registNum");
		else if ("3".equals(iSortCol))
			filter.setSort("mbNum");

		filter.setOrder(sortOrder(sSortDir));
		LOGGER.info(filter.getSort() + " " + filter.getOrder() + " " + filter.getSiteId());

		// A date is filled in only when both ends are blank; if either end is given, the range is
		// passed on as received, so a lone end date gets no start date.
		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
			filter.setStartDate(Constants.DATE_FORMAT.format(new Date()));

		List<AreaStatistic> ret = areaStatisticService.findByFilter(filter);
		int totalVisit = 0;
		int totalRegist = 0;
		// First pass sums visits and registrations across all rows and sets each row's
		// registration-to-visit ratio.
		for (AreaStatistic as : ret)
		{
			totalVisit += as.getVisitNum();
			totalRegist += as.getRegistNum();
			// Ratio is computed in float, scaled by 100, then rounded half up to 2 places: 1
			// registration of 3 visits gives 33.333334, then 33.33. A row with zero visits gets 0
			// instead of a division error.
			BigDecimal bd = new BigDecimal(as.getVisitNum() == 0 ? 0 : (float)as.getRegistNum() / as.getVisitNum() * 100);
			as.setRegistThanVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		LOGGER.info("TotalVisit : " + totalVisit + ", TotalRegist : " + totalRegist);

		// Shares need the grand totals, so they run in a second pass after the sums are complete;
		// 20 visits out of a total of 80 gives 25.0, and a zero total gives 0 for every row.
		for (AreaStatistic as : ret)
		{
			BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)as.getVisitNum() / totalVisit * 100);
			as.setPercentageOfVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			bd = new BigDecimal(totalRegist == 0 ? 0 : (float)as.getRegistNum() / totalRegist * 100);
			as.setPercentageOfRegist(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}

		Map<String, Object> retVal = new HashMap<String, Object>();
		List<AreaStatistic> footer = new ArrayList<AreaStatistic>();
		// The totals row is sent in a separate footer list so it is not counted in iTotalRecords;
		// it carries only the counts and the overall ratio, not the share fields.
		AreaStatistic as = new AreaStatistic();
		as.setArea("总计");
		as.setVisitNum(totalVisit);
		as.setRegistNum(totalRegist);
		BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)totalRegist / totalVisit * 100);
		as.setRegistThanVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		footer.add(as);
		retVal.put("sEcho", request.getParameter("sEcho"));
		retVal.put("aaData" , ret);
		// Both record counts equal the row count because the whole result is returned at once,
		// with no server-side paging.
		retVal.put("iTotalRecords" , ret.size());
		retVal.put("iTotalDisplayRecords" , ret.size());
		retVal.put("footer", footer);

		ServletUtils.responseJson(response, retVal);
	}

	/**
	 * Filter fields are bound from request parameters by Spring; unlike query, the sort arrives as
	 * a column name and is checked against SORT_COLUMNS instead of being mapped from an index.
	 */
	@RequestMapping("export")
	public String export(AreaStatistic filter, HttpServletRequest request, HttpServletResponse response) 
	{
		filter.setSort(sortColumn(filter.getSort()));
		filter.setOrder(sortOrder(filter.getOrder()));
		LOGGER.info("Export : " + filter.getSort() + " " + filter.getOrder());

		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
			filter.setStartDate(Constants.DATE_FORMAT.format(new Date()));

		// Ratios and shares are recomputed with the same formulas as query, so the sheet and the
		// table agree for the same filter.
		List<AreaStatistic> ret = areaStatisticService.findByFilter(filter);
		int totalVisit = 0;
		int totalRegist = 0;
		for (AreaStatistic as : ret)
		{
			totalVisit += as.getVisitNum();
			totalRegist += as.getRegistNum();
			BigDecimal bd = new BigDecimal(as.getVisitNum() == 0 ? 0 : (float)as.getRegistNum() / as.getVisitNum() * 100);
			as.setRegistThanVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}

		LOGGER.info("TotalVisit : " + totalVisit + ", TotalRegist : " + totalRegist);

		// Each data row is six strings in header order: area, visits, registrations, ratio, visit
		// share and registration share.
		List<String[]> dataSet = new ArrayList<String[]>();
		for (AreaStatistic as : ret)
		{
			BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)as.getVisitNum() / totalVisit * 100);
			as.setPercentageOfVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			bd = new BigDecimal(totalRegist == 0 ? 0 : (float)as.getRegistNum() / totalRegist * 100);
			as.setPercentageOfRegist(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			String[] ele = {as.getArea(), String.valueOf(as.getVisitNum()), String.valueOf(as.getRegistNum()),
				String.valueOf(as.getRegistThanVisit()), String.valueOf(as.getPercentageOfVisit()),
				String.valueOf(as.getPercentageOfRegist())};
			dataSet.add(ele);
		}

		// Footer
		BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)totalRegist / totalVisit * 100);
		// The totals row is appended last, with dashes in the two share columns.
		String[] footer = {"总计", String.valueOf(totalVisit), String.valueOf(totalRegist),
			String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()), "-", "-"};
		dataSet.add(footer);

		String[] headers = { "地区", "访问数", "注册人数", "注册数占访问数比例(%)", "访问数占总访问数比例(%)", "注册数占总注册数比例(%)"};
		try
		{
			// reset clears any buffered output and headers before the file headers are set; if the
			// response is already committed it throws, and the catch below only logs that.
			response.reset();
			// The filename bytes encoded as GB2312 are reinterpreted as ISO-8859-1 characters, so
			// the header carries that exact byte sequence for clients that decode it as GB2312.
			response.setHeader("Content-disposition", "attachment; filename=" +
					new String("注册人数地区统计".getBytes("GB2312"), "8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			ExportExcel.exportExcel("注册人数地区统计", headers, dataSet, out, "yyyy-MM-dd");
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		// Returning null gives no view name, because the body has already been written to the
		// output stream.
		return null;
	}

	/**
	 * View for the delayed page, whose data comes from query_delay and export_delay.
	 */
	@RequestMapping("areaStatisDelay")
	public String areaStatisDelay()
	{
		return "admin/sem/statistic/area_statis_delay";
	}

	/**
	 * The whole body sits in one try, so any failure, such as a row with a null area during the
	 * pay merge, is only logged and no JSON is written.
	 */
	@RequestMapping("query_delay")
	public void query_delay(HttpServletRequest request, HttpServletResponse response) 
	{
		try
		{
			AreaStatistic filter = new AreaStatistic();
			filter.setStartDate(request.getParameter("sdate"));
			filter.setEndDate(request.getParameter("edate"));
			filter.setSiteId(request.getParameter("siteId"));
			String iSortCol = request.getParameter("iSortCol_0");
			String sSortDir = request.getParameter("sSortDir_0");
			if ("0".equals(iSortCol))
				filter.setSort("area");
			else if ("1".equals(iSortCol))
				filter.setSort("visitNum");
			else if ("2".equals(iSortCol))
				filter.setSort("registNum");
			else if ("3".equals(iSortCol))
				filter.setSort("mbNum");
			else if (iSortCol != null)
				filter.setSort(sortColumn(request.getParameter("mDataProp_" + iSortCol)));

			filter.setOrder(sortOrder(sSortDir));
			LOGGER.info("Delay : " + filter.getSort() + " " + filter.getOrder() + " " + filter.getSiteId());

			// Delayed data defaults to yesterday, found by moving the current calendar back one
			// day; a request on the 10th filters from the 9th.
			if (StringUtils.isBlank(filter.getStartDate()) &&
					StringUtils.isBlank(filter.getEndDate()))
			{
				Calendar instance = Calendar.getInstance();
				instance.add(Calendar.DATE, -1);
				filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
			}

			// Statistics and payments come from two service calls with the same filter and are
			// joined here by area name.
			List<AreaStatistic> ret = areaStatisticService.findByFilterDelay(filter);
			List<AreaPay> paylist = areaStatisticService.findAreaPayByFilterDelay(filter);
			LOGGER.info("Delay : " + ret.size() + ", " + paylist.size());

			// For each payment record, the first row whose area equals ipCountry receives the PC
			// plus mobile amounts, and the scan stops. Cost grows with rows times payments. A
			// second payment for the same area overwrites rather than adds, and rows with no
			// payment keep their constructed pay values.
			for (AreaPay pay : paylist)
			{
				for (int i = 0; i < ret.size(); i ++)
				{
					AreaStatistic as = ret.get(i);
					if (as.getArea().equals(pay.getIpCountry()))
					{
						as.setPayOfTotal(pay.getPayOfTotalPC() + pay.getPayOfTotalMB());
						as.setPayOfSevenDays(pay.getPayOfSevenDayPC() + pay.getPayOfSevenDayMB());
						as.setPayOfThirtyDays(pay.getPayOfThirtyDayPC() + pay.getPayOfThirtyDayMB());
						break;
					}
				}
			}

			int totalVisit = 0;
			int totalRegistPC = 0;
			int totalRegistMB = 0;
			int totalComplete = 0;
			int totalUncomplete = 0;
			double totalPayOfTotal = 0;
			double totalPayOfSevenDay = 0;
			double totalPayOfThirtyDay = 0;
			// Pay totals are summed after the merge, so they include only merged amounts; counts
			// are kept in int while the pay sums use double.
			for (AreaStatistic as : ret)
			{
				totalVisit += as.getVisitNum();
				totalComplete += as.getCompleteNum();
				totalUncomplete += as.getUncompleteNum();
				totalRegistPC += as.getRegistNum();
				totalRegistMB += as.getMbNum();
				totalPayOfTotal += as.getPayOfTotal();
				totalPayOfSevenDay += as.getPayOfSevenDays();
				totalPayOfThirtyDay += as.getPayOfThirtyDays();
				BigDecimal bd = new BigDecimal(as.getVisitNum() == 0 ? 0 : (float)as.getRegistNum() / as.getVisitNum() * 100);
				as.setRegistThanVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}
			LOGGER.info("Delay :  TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC +
					", TotalRegistMB : " + totalRegistMB + ", TotalPayOfTotal : " + totalPayOfTotal +
					", TotalPayOfSevenDay : " + totalPayOfSevenDay);

			for (AreaStatistic as : ret)
			{
				BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)as.getVisitNum() / totalVisit * 100);
				as.setPercentageOfVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				// The registration share uses the PC registration count only; mobile registrations
				// are totalled separately and do not affect it.
				bd = new BigDecimal(totalRegistPC == 0 ? 0 : (float)as.getRegistNum() / totalRegistPC * 100);
				as.setPercentageOfRegist(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}

			// Pay columns are sorted in memory after the totals are computed. "asc" picks the
			// ascending comparator, and anything else, including a null direction, picks the Desc
			// one. Other sort fields keep the order the service returned.
			if ("payOfSevenDays".equals(filter.getSort()))
				Collections.sort(ret, "asc".equals(filter.getOrder()) ? 
						new AreaStatisticPayOfSevComparator() : new AreaStatisticPayOfSevComparatorDesc());
			else if ("payOfThirtyDays".equals(filter.getSort()))
				Collections.sort(ret, "asc".equals(filter.getOrder()) ? 
						new AreaStatisticPayOfThirComparator() : new AreaStatisticPayOfThirComparatorDesc());
			else if ("payOfTotal".equals(filter.getSort()))
				Collections.sort(ret, "asc".equals(filter.getOrder()) ? 
						new AreaStatisticPayOfTotalComparator() : new AreaStatisticPayOfTotalComparatorDesc());

			Map<String, Object> retVal = new HashMap<String, Object>();
			List<AreaStatistic> footer = new ArrayList<AreaStatistic>();
			// The footer row carries every summed count and pay total, plus the overall ratio
			// computed from PC registrations.
			AreaStatistic as = new AreaStatistic();

			as.setArea("总计");
			as.setVisitNum(totalVisit);
			as.setCompleteNum(totalComplete);
			as.setUncompleteNum(totalUncomplete);
			as.setRegistNum(totalRegistPC);
			as.setMbNum(totalRegistMB);
			as.setPayOfTotal(totalPayOfTotal);
			as.setPayOfSevenDays(totalPayOfSevenDay);
			as.setPayOfThirtyDays(totalPayOfThirtyDay);
			BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)totalRegistPC / totalVisit * 100);
			as.setRegistThanVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			footer.add(as);

			retVal.put("sEcho", request.getParameter("sEcho"));
			retVal.put("aaData" , ret);
			retVal.put("iTotalRecords" , ret.size());
			retVal.put("iTotalDisplayRecords" , ret.size());
			retVal.put("footer", footer);

			ServletUtils.responseJson(response, retVal);
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Merges and totals the same way as query_delay but has no surrounding try, so an exception
	 * before the file write reaches the framework. Rows are written in the order the service
	 * returns, because the in-memory pay sort is not applied here.
	 */
	@RequestMapping("export_delay")
	public String export_delay(AreaStatistic filter, HttpServletRequest request, HttpServletResponse response) 
	{
		filter.setSort(sortColumn(filter.getSort()));
		filter.setOrder(sortOrder(filter.getOrder()));
		LOGGER.info("Delay :  Export : " + filter.getSort() + " " + filter.getOrder());

		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
		{
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, -1);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}

		List<AreaStatistic> ret = areaStatisticService.findByFilterDelay(filter);
		List<AreaPay> paylist = areaStatisticService.findAreaPayByFilterDelay(filter);

		for (AreaPay pay : paylist)
		{
			for (int i = 0; i < ret.size(); i ++)
			{
				AreaStatistic as = ret.get(i);
				if (as.getArea().equals(pay.getIpCountry()))
				{
					as.setPayOfTotal(pay.getPayOfTotalPC() + pay.getPayOfTotalMB());
					as.setPayOfSevenDays(pay.getPayOfSevenDayPC() + pay.getPayOfSevenDayMB());
					as.setPayOfThirtyDays(pay.getPayOfThirtyDayPC() + pay.getPayOfThirtyDayMB());
					break;
				}
			}
		}

		int totalVisit = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		int totalComplete = 0;
		int totalUncomplete = 0;
		double totalPayOfTotal = 0;
		double totalPayOfSevenDay = 0;
		double totalPayOfThirtyDay = 0;
		for (AreaStatistic as : ret)
		{
			totalVisit += as.getVisitNum();
			totalComplete += as.getCompleteNum();
			totalUncomplete += as.getUncompleteNum();
			totalRegistPC += as.getRegistNum();
			totalRegistMB += as.getMbNum();
			totalPayOfTotal += as.getPayOfTotal();
			totalPayOfSevenDay += as.getPayOfSevenDays();
			totalPayOfThirtyDay += as.getPayOfThirtyDays();
			BigDecimal bd = new BigDecimal(as.getVisitNum() == 0 ? 0 : (float)as.getRegistNum() / as.getVisitNum() * 100);
			as.setRegistThanVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		LOGGER.info("Delay :  TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC +
				", TotalPayOfTotal : " + totalPayOfTotal + ", TotalPayOfSevenDay : " + totalPayOfSevenDay);

		// Twelve columns per row, matching the headers below; pay values are written with
		// String.valueOf of the double, giving text such as 12.5 or 0.0.
		List<String[]> dataSet = new ArrayList<String[]>();
		for (AreaStatistic as : ret)
		{
			BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)as.getVisitNum() / totalVisit * 100);
			as.setPercentageOfVisit(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			bd = new BigDecimal(totalRegistPC == 0 ? 0 : (float)as.getRegistNum() / totalRegistPC * 100);
			as.setPercentageOfRegist(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			String[] ele = {as.getArea(), String.valueOf(as.getVisitNum()), String.valueOf(as.getCompleteNum()),
				String.valueOf(as.getUncompleteNum()), String.valueOf(as.getRegistNum()),
				String.valueOf(as.getMbNum()),
				String.valueOf(as.getPayOfSevenDays()), String.valueOf(as.getPayOfThirtyDays()),
				String.valueOf(as.getPayOfTotal()), String.valueOf(as.getRegistThanVisit()),
				String.valueOf(as.getPercentageOfVisit()), String.valueOf(as.getPercentageOfRegist())};
			dataSet.add(ele);
		}

		// Footer
		BigDecimal bd = new BigDecimal(totalVisit == 0 ? 0 : (float)totalRegistPC / totalVisit * 100);
		// The totals row mirrors the data columns, with dashes for the two share columns.
		String[] footer = {"总计", String.valueOf(totalVisit), String.valueOf(totalComplete),
			String.valueOf(totalUncomplete), String.valueOf(totalRegistPC), String.valueOf(totalRegistMB),
			String.valueOf(totalPayOfSevenDay), String.valueOf(totalPayOfThirtyDay),
			String.valueOf(totalPayOfTotal),
			String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()), "-", "-"};
		dataSet.add(footer);

		String[] headers = { "地区", "访问数", "下载完成数", "未下载完成数", "PC注册", "手机注册", "7天充值", "30天充值",
			"总充值", "注册数占访问数比例(%)", "访问数占总访问数比例(%)", "注册数占总注册数比例(%)"};
		try
		{
			response.reset();
			response.setHeader("Content-disposition", "attachment; filename=" +
					new String("注册人数地区统计".getBytes("GB2312"), "8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			ExportExcel.exportExcel("注册人数地区统计", headers, dataSet, out, "yyyy-MM-dd");
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Drill-down for one area: the filter comes from a JSON body, and keyword rows fetched with
	 * the flag false are summed into a footer and into separate top-level totals.
	 */
	@RequestMapping("viewdetail")
	public void viewDetail(@RequestBody KeywordStatistic filter, HttpServletRequest request, HttpServletResponse response) 
	{
		LOGGER.info("[AreaStatistic View Detail]" + filter.getStartDate() + " " + filter.getEndDate()
				+ " " + filter.getSiteId() + " " + filter.getArea());

		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
			filter.setStartDate(Constants.DATE_FORMAT.format(new Date()));
		List<KeywordStatistic> result =
			keywordService.findKSByArea(filter, false);

		int totalVisit = 0;
		int totalVisitNum = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		// totalVisit sums client IP counts while totalVisitNum sums total visits; both are
		// returned under those keys as they stand.
		for (KeywordStatistic ks : result)
		{
			totalVisitNum += ks.getNumberOfTotalVisit();
			totalVisit += ks.getNumberOfClientIP();
			totalRegistPC += ks.getNumberOfRegisterPC();
			totalRegistMB += ks.getNumberOfRegisterMB();
		}

		List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
		KeywordStatistic ks = new KeywordStatistic();
		ks.setKeywordText("总计");
		ks.setNumberOfTotalVisit(totalVisitNum);
		ks.setNumberOfClientIP(totalVisit);
		ks.setNumberOfRegisterPC(totalRegistPC);
		ks.setNumberOfRegisterMB(totalRegistMB);
		footer.add(ks);

		Map<String, Object> ret = new HashMap<String, Object>();
		// The title joins the area, start date and end date; a missing end date is concatenated as
		// the text "null".
		ret.put("title", filter.getArea() + "-[" + filter.getStartDate() + "-" + filter.getEndDate() + "]");
		ret.put("rows", result);
		ret.put("footer", footer);
		ret.put("totalVisit", totalVisit);
		ret.put("totalVisitNum", totalVisitNum);
		ret.put("totalRegistPC", totalRegistPC);
		ret.put("totalRegistMB", totalRegistMB);

		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Works like viewDetail but passes true to findKSByArea and shortens the title.
	 */
	@RequestMapping("viewdetailprovince")
	public void viewDetailProvince(@RequestBody KeywordStatistic filter, HttpServletRequest request, HttpServletResponse response) 
	{
		LOGGER.info("[AreaStatistic View Detail Province]" + filter.getStartDate() + " " + filter.getEndDate()
				+ " " + filter.getSiteId() + " " + filter.getArea());

		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
			filter.setStartDate(Constants.DATE_FORMAT.format(new Date()));
		List<KeywordStatistic> result =
			keywordService.findKSByArea(filter, true);

		int totalVisit = 0;
		int totalVisitNum = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		for (KeywordStatistic ks : result)
		{
			totalVisitNum += ks.getNumberOfTotalVisit();
			totalVisit += ks.getNumberOfClientIP();
			totalRegistPC += ks.getNumberOfRegisterPC();
			totalRegistMB += ks.getNumberOfRegisterMB();
		}

		List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
		KeywordStatistic ks = new KeywordStatistic();
		ks.setKeywordText("总计");
		ks.setNumberOfTotalVisit(totalVisitNum);
		ks.setNumberOfClientIP(totalVisit);
		ks.setNumberOfRegisterPC(totalRegistPC);
		ks.setNumberOfRegisterMB(totalRegistMB);
		footer.add(ks);

		Map<String, Object> ret = new HashMap<String, Object>();
		// The title keeps the area text up to the first space when that space is past position 0,
		// so "A B" gives "A"; text with no space, or starting with one, is kept whole. A null area
		// throws here.
		int index = filter.getArea().indexOf(" ");
		ret.put("title", (index > 0 ? filter.getArea().substring(0, index) : filter.getArea())
				+ "-[" + filter.getStartDate() + "-" + filter.getEndDate() + "]");
		ret.put("rows", result);
		ret.put("footer", footer);
		ret.put("totalVisit", totalVisit);
		ret.put("totalVisitNum", totalVisitNum);
		ret.put("totalRegistPC", totalRegistPC);
		ret.put("totalRegistMB", totalRegistMB);

		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Delayed drill-down: defaults to yesterday and joins keyword payments onto the keyword rows
	 * before totalling.
	 */
	@RequestMapping("viewdetaildelay")
	public void viewDetailDelay(@RequestBody KeywordStatistic filter, HttpServletRequest request, HttpServletResponse response) 
	{
		LOGGER.info("[AreaStatistic View Detail Delay]" + filter.getStartDate() + " " + filter.getEndDate()
				+ " " + filter.getSiteId() + " " + filter.getArea());

		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
		{
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, -1);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}

		List<KeywordStatistic> result =
			keywordService.findKSByArea(filter, false);
		List<KeywordPay> keywordPayList =
			keywordService.findKPByAreaDelay(filter, false);

		int totalVisit = 0;
		int totalVisitNum = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		double totalPayOfTotal = 0;
		double totalPayOfSevenDay = 0;
		double totalPayOfThirtyDay = 0;
		for (KeywordStatistic ks : result)
		{
			totalVisitNum += ks.getNumberOfTotalVisit();
			totalVisit += ks.getNumberOfClientIP();
			totalRegistPC += ks.getNumberOfRegisterPC();
			totalRegistMB += ks.getNumberOfRegisterMB();

			// Each keyword row takes the first payment whose keyword id matches; pay totals grow
			// only on a match, so unmatched keywords add nothing to them.
			for (int i = 0; i < keywordPayList.size(); i ++)
			{
				KeywordPay pay = keywordPayList.get(i);
				if (ks.getKeywordId() == pay.getKeywordId())
				{
					ks.setPayOfTotal(pay.getPayOfTotalPC() + pay.getPayOfTotalMB());
					ks.setPayOfSevenDays(pay.getPayOfSevenDayPC() + pay.getPayOfSevenDayMB());
					ks.setPayOfThirtyDays(pay.getPayOfThirtyDayPC() + pay.getPayOfThirtyDayMB());
					totalPayOfTotal += ks.getPayOfTotal();
					totalPayOfSevenDay += ks.getPayOfSevenDays();
					totalPayOfThirtyDay += ks.getPayOfThirtyDays();
					break;
				}
			}
		}

		List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
		KeywordStatistic ks = new KeywordStatistic();
		ks.setKeywordText("总计");
		ks.setNumberOfTotalVisit(totalVisitNum);
		ks.setNumberOfClientIP(totalVisit);
		ks.setNumberOfRegisterPC(totalRegistPC);
		ks.setNumberOfRegisterMB(totalRegistMB);
		ks.setPayOfTotal(totalPayOfTotal);
		ks.setPayOfSevenDays(totalPayOfSevenDay);
		ks.setPayOfThirtyDays(totalPayOfThirtyDay);
		footer.add(ks);

		Map<String, Object> ret = new HashMap<String, Object>();
		// Pay totals appear only in the footer row, not as top-level keys like the counts.
		ret.put("title", filter.getArea() + "-[" + filter.getStartDate() + "-" + filter.getEndDate() + "]");
		ret.put("rows", result);
		ret.put("footer", footer);
		ret.put("totalVisit", totalVisit);
		ret.put("totalVisitNum", totalVisitNum);
		ret.put("totalRegistPC", totalRegistPC);
		ret.put("totalRegistMB", totalRegistMB);

		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Province form of viewDetailDelay: both service calls pass true, and the title is cut at the
	 * first space.
	 */
	@RequestMapping("viewdetaildelayprovince")
	public void viewDetailDelayProvince(@RequestBody KeywordStatistic filter, HttpServletRequest request, HttpServletResponse response) 
	{
		LOGGER.info("[AreaStatistic View Detail Delay]" + filter.getStartDate() + " " + filter.getEndDate()
				+ " " + filter.getSiteId() + " " + filter.getArea());

		if (StringUtils.isBlank(filter.getStartDate()) &&
				StringUtils.isBlank(filter.getEndDate()))
		{
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, -1);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}

		List<KeywordStatistic> result =
			keywordService.findKSByArea(filter, true);
		List<KeywordPay> keywordPayList =
			keywordService.findKPByAreaDelay(filter, true);

		int totalVisit = 0;
		int totalVisitNum = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		double totalPayOfTotal = 0;
		double totalPayOfSevenDay = 0;
		double totalPayOfThirtyDay = 0;
		for (KeywordStatistic ks : result)
		{
			totalVisitNum += ks.getNumberOfTotalVisit();
			totalVisit += ks.getNumberOfClientIP();
			totalRegistPC += ks.getNumberOfRegisterPC();
			totalRegistMB += ks.getNumberOfRegisterMB();

			for (int i = 0; i < keywordPayList.size(); i ++)
			{
				KeywordPay pay = keywordPayList.get(i);
				if (ks.getKeywordId() == pay.getKeywordId())
				{
					ks.setPayOfTotal(pay.getPayOfTotalPC() + pay.getPayOfTotalMB());
					ks.setPayOfSevenDays(pay.getPayOfSevenDayPC() + pay.getPayOfSevenDayMB());
					ks.setPayOfThirtyDays(pay.getPayOfThirtyDayPC() + pay.getPayOfThirtyDayMB());
					totalPayOfTotal += ks.getPayOfTotal();
					totalPayOfSevenDay += ks.getPayOfSevenDays();
					totalPayOfThirtyDay += ks.getPayOfThirtyDays();
					break;
				}
			}
		}

		List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
		KeywordStatistic ks = new KeywordStatistic();
		ks.setKeywordText("总计");
		ks.setNumberOfTotalVisit(totalVisitNum);
		ks.setNumberOfClientIP(totalVisit);
		ks.setNumberOfRegisterPC(totalRegistPC);
		ks.setNumberOfRegisterMB(totalRegistMB);
		ks.setPayOfTotal(totalPayOfTotal);
		ks.setPayOfSevenDays(totalPayOfSevenDay);
		ks.setPayOfThirtyDays(totalPayOfThirtyDay);
		footer.add(ks);

		Map<String, Object> ret = new HashMap<String, Object>();
		int index = filter.getArea().indexOf(" ");
		ret.put("title", (index > 0 ? filter.getArea().substring(0, index) : filter.getArea())
				+ "-[" + filter.getStartDate() + "-" + filter.getEndDate() + "]");
		ret.put("rows", result);
		ret.put("footer", footer);
		ret.put("totalVisit", totalVisit);
		ret.put("totalVisitNum", totalVisitNum);
		ret.put("totalRegistPC", totalRegistPC);
		ret.put("totalRegistMB", totalRegistMB);

		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Standalone demo that sorts three records with pay totals 3.0, 1.0 and 5.0 using the Desc
	 * pay-total comparator, then prints the values in the resulting order.
	 */
	public static void main(String args[])
	{
		java.util.List<AreaStatistic> list = new ArrayList<AreaStatistic>();
		AreaStatistic a1 = new AreaStatistic();
		a1.setPayOfTotal(3.0);
		AreaStatistic a2 = new AreaStatistic();
		a2.setPayOfTotal(1.0);
		AreaStatistic a3 = new AreaStatistic();
		a3.setPayOfTotal(5.0);
		list.add(a1);
		list.add(a2);
		list.add(a3);

		Collections.sort(list, new AreaStatisticPayOfTotalComparatorDesc());

		for (AreaStatistic as : list)
		{
			System.out.println(as.getPayOfTotal());
		}
	}
}
