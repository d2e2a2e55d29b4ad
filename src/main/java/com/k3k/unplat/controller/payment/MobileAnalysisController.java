/*
 * Builds an HTML table of per-province registration and payment figures over a range of dates and
 * returns it as a string through ServletUtils.responseJson, for the page that mbanalysis names.
 * query defaults the range to the two days before today plus today. It fetches a map from date to
 * MobileAnalysis rows and reads the province list from the same service. Each date gets a group of
 * metric columns chosen by the comma-separated chk_value request parameter. The codes 1 to 5 stand
 * for total registrations, IP-unique registrations, machine-code-unique registrations, payment
 * count and payment amount. Any exception is logged and leaves the response unwritten.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.MobileAnalysis;
import com.k3k.unplat.service.payment.MobileAnalysisService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.ServletUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("analysis")
public class MobileAnalysisController {
	private static final Log LOGGER = LogFactory
			.getLog(MobileAnalysisController.class);
	@Autowired
	private MobileAnalysisService mobileAnalysisService;


	/**
	 * Returns only the view name; the table itself arrives later from query.
	 */
	@RequestMapping("mbanalysis")
	public String mbanalysis() {
		return "mbuser/mobileanalysis";
	}

	@RequestMapping(value = "query", method = RequestMethod.POST)
	public void query(MobileAnalysis filter, HttpServletRequest request,
			HttpServletResponse response) {
		try {
			LOGGER.info("Before init Sdate : " + filter.getSdate()
					+ ", Edate : " + filter.getEdate());
			// Edate is formatted first; the calendar is then moved back two days for Sdate, so the
			// default range spans three days ending today.
			Calendar instance = Calendar.getInstance();
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			if (StringUtils.isBlank(filter.getEdate()))
				filter.setEdate(formatter.format(instance.getTime()));
			if (StringUtils.isBlank(filter.getSdate())) {
				instance.add(Calendar.DAY_OF_MONTH, -2);
				filter.setSdate(formatter.format(instance.getTime()));
			}
			LOGGER.info("After init Sdate : " + filter.getSdate()
					+ ", Edate : " + filter.getEdate() + ", Chk_value : "
					+ request.getParameter("chk_value") + ", Field : "
					+ filter.getField() + ", Order : " + filter.getOrder());
			// dateArr, built in ascending order, drives the body columns and the width percentage,
			// while the header cells come from the keys of dataMap.
			List<String> dateArr = DateUtils.getDates(filter.getSdate(),
					filter.getEdate(), "asc");
			Map<String, List<MobileAnalysis>> dataMap = mobileAnalysisService
					.findByFilter(filter);

			StringBuilder columnStr = new StringBuilder(
					"<table class='datagrid-btable' cellpadding='0' cellspacing='0' style='border:1px solid #95B8E7;width:100%;'>");

			// chk_value is read straight from the request rather than from the bound filter
			// object.
			String chk_value = request.getParameter("chk_value");
			int chk_nums = 0;
			// 默认显示5项
			if (StringUtils.isNotBlank(chk_value)) {
				// chk_nums counts the comma-separated entries, so "1,3" gives two columns per
				// date; when it stays zero, the default of five columns applies.
				chk_nums = chk_value.split(",").length;
			}
			int columns = 5;

			// A selection of exactly five entries cannot be told apart from the default and takes
			// the branches that print all five metrics.
			if (chk_nums != 0) {
				columns = chk_nums;
			}

			Iterator<String> it = dataMap.keySet().iterator();

			int index = 0;
			// Each cell gets an equal share of the width: one province column plus columns cells
			// per date. With three dates and five columns that is 1/16 of 100, written as "6.25%".
			String percent = new StringBuilder(String
					.valueOf((1.0 / (float) (dateArr.size() * columns + 1)) * 100.0))
					.append("%").toString();
			LOGGER.info("Percent : " + percent);

			// 日期标题
			columnStr.append("<tr class='datagrid-row datagrid-header'>");
			// Header cells follow dataMap's key iteration order, which the service's map decides,
			// and each spans columns cells.
			while (it.hasNext()) {
				String dateid = it.next();

				// Only the first date header is preceded by an empty corner cell above the
				// province column, and it uses a dotted border where later headers use solid ones.
				if (index == 0) {
					columnStr
							.append("<th class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;'></th>")
							.append("<th class='datagrid-cell' colspan=")
							.append(columns)
							.append(" style='border-width:1px;border-color:#ccc;border-style:dotted;'>")
							.append(dateid).append("</th>");
				} else {
					columnStr
							.append("<th class='datagrid-cell' colspan=")
							.append(columns)
							.append(" style='border-width:1px;border-color:#ccc;border-style:solid;'>")
							.append(dateid).append("</th>");
				}
				index++;
			}
			columnStr.append("</tr>");

			List<String[]> provinceArr = mobileAnalysisService.findProvinces();

			// 标题头及各省份数据行
			for (int rowNum = -1; rowNum < provinceArr.size(); rowNum++) {
				columnStr.append("<tr class='datagrid-row datagrid-header'>");
				if (rowNum == -1) {
					// 省份
					columnStr
							.append("<td class='datagrid-cell' style=\"width:")
							.append(percent)
							.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">省份</td>");
				} else {
					// The province name comes from the first date in dateArr that has data, read
					// at index rowNum. This relies on every non-empty date list keeping its
					// provinces in the same order and having at least as many entries as
					// findProvinces returns.
					List<MobileAnalysis> ms = null;
					for (String d : dateArr) {
						ms = dataMap.get(d);
						if (ms != null && ms.size() > 0)
							break;
					}
					// When no date has data, the row is closed empty and its metric cells are
					// skipped.
					if (ms == null || ms.size() == 0) {
						columnStr.append("</tr>");
						continue;
					}
					String provinceName = ms.get(rowNum).getProvinceName();
					columnStr
							.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
							.append(provinceName).append("</td>");
				}

				for (String dateid : dateArr) {
					if (rowNum == -1) {
						// Title cells carry up and down arrows that call the page's sort function
						// with the metric code and a direction, the same codes used in chk_value.
						if (columns == 5) {
							columnStr
									.append("<td class='datagrid-cell' style=\"width:")
									.append(percent)
									.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">总注册<img src=\"images/up.png\" onclick=\"sort(1,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(1,'desc')\" style=\"cursor: pointer;\"/></td>")
									.append("<td class='datagrid-cell' style=\"width:")
									.append(percent)
									.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">IP去重<img src=\"images/up.png\" onclick=\"sort(2,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(2,'desc')\" style=\"cursor: pointer;\"/></td>")
									.append("<td class='datagrid-cell' style=\"width:")
									.append(percent)
									.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">机器码去重<img src=\"images/up.png\" onclick=\"sort(3,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(3,'desc')\" style=\"cursor: pointer;\"/></td>")
									.append("<td class='datagrid-cell' style=\"width:")
									.append(percent)
									.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值条数<img src=\"images/up.png\" onclick=\"sort(4,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(4,'desc')\" style=\"cursor: pointer;\"/></td>")
									.append("<td class='datagrid-cell' style=\"width:")
									.append(percent)
									.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值金额<img src=\"images/up.png\" onclick=\"sort(5,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(5,'desc')\" style=\"cursor: pointer;\"/></td>");
						} else {
							// indexOf looks for the digit anywhere in chk_value, so cells always
							// come out in code order 1 to 5, whatever order the selection lists
							// them in.
							if (chk_value.indexOf("1") != -1) {
								// 总注册
								columnStr
										.append("<td class='datagrid-cell' style=\"width:")
										.append(percent)
										.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">总注册<img src=\"images/up.png\" onclick=\"sort(1,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(1,'desc')\" style=\"cursor: pointer;\"/></td>");
							}
							if (chk_value.indexOf("2") != -1) {
								// IP去重
								columnStr
										.append("<td class='datagrid-cell' style=\"width:")
										.append(percent)
										.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">IP去重<img src=\"images/up.png\" onclick=\"sort(2,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(2,'desc')\" style=\"cursor: pointer;\"/></td>");
							}
							if (chk_value.indexOf("3") != -1) {
								// 机器码去重
								columnStr
										.append("<td class='datagrid-cell' style=\"width:")
										.append(percent)
										.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">机器码去重<img src=\"images/up.png\" onclick=\"sort(3,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(3,'desc')\" style=\"cursor: pointer;\"/></td>");
							}
							if (chk_value.indexOf("4") != -1) {
								// 充值条数
								columnStr
										.append("<td class='datagrid-cell' style=\"width:")
										.append(percent)
										.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值条数<img src=\"images/up.png\" onclick=\"sort(4,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(4,'desc')\" style=\"cursor: pointer;\"/></td>");
							}
							if (chk_value.indexOf("5") != -1) {
								// 充值金额
								columnStr
										.append("<td class='datagrid-cell' style=\"width:")
										.append(percent)
										.append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值金额<img src=\"images/up.png\" onclick=\"sort(5,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(5,'desc')\" style=\"cursor: pointer;\"/></td>");
							}
						}
					} else {
						// dataMap.get must return a list for every date in dateArr; a missing key
						// raises an exception that the outer catch logs.
						List<MobileAnalysis> data = dataMap.get(dateid);
						if (data.size() > 0) {
							// The entry at rowNum is taken as this province's figures for the
							// date, by the same index alignment as the name lookup.
							MobileAnalysis ma = data.get(rowNum);
							if (columns == 5) {
								// 总注册
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
										.append(ma.getRegtotalnum())
										.append("</td>");
								// IP去重
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
										.append(ma.getRegipuniquenum())
										.append("</td>");
								// 机器码去重
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
										.append(ma.getRegmsuniquenum())
										.append("</td>");
								// 充值条数
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
										.append(ma.getPaynum()).append("</td>");
								// 充值金额
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
										.append(ma.getPayfee()).append("</td>");
							} else {
								// Filled cells use the same selection tests as the title row, so
								// each value lands under its matching title.
								if (chk_value.indexOf("1") != -1) {
									// 总注册
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
											.append(ma.getRegtotalnum())
											.append("</td>");
								}
								if (chk_value.indexOf("2") != -1) {
									// IP去重
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
											.append(ma.getRegipuniquenum())
											.append("</td>");
								}
								if (chk_value.indexOf("3") != -1) {
									// 机器码去重
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
											.append(ma.getRegmsuniquenum())
											.append("</td>");
								}
								if (chk_value.indexOf("4") != -1) {
									// 充值条数
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
											.append(ma.getPaynum())
											.append("</td>");
								}
								if (chk_value.indexOf("5") != -1) {
									// 充值金额
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>")
											.append(ma.getPayfee())
											.append("</td>");
								}
							}
						} else {
							// A date with an empty list still emits blank cells, the same number
							// and order as filled ones, so the columns under each date header stay
							// aligned.
							if (columns == 5) {
								// 总注册
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								// IP去重
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								// 机器码去重
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								// 充值条数
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								// 充值金额
								columnStr
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
							}
							else {
								// Blank cells follow the selection as well, keeping their count
								// equal to the columns span of the date header.
								if (chk_value.indexOf("1") != -1) {
									// 总注册
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}
								if (chk_value.indexOf("2") != -1) {
									// IP去重
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}
								if (chk_value.indexOf("3") != -1) {
									// 机器码去重
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}
								if (chk_value.indexOf("4") != -1) {
									// 充值条数
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}
								if (chk_value.indexOf("5") != -1) {
									// 充值金额
									columnStr
											.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}
							}
						}
					}
				}

				// Each row is closed here, including title and data rows.
				columnStr.append("</tr>");
			}

			// The HTML string itself is handed to responseJson, so the client receives the markup
			// as the JSON payload.
			ServletUtils.responseJson(response, columnStr.toString());
		} catch (Exception e) {
			// This catch covers the service calls and the table build alike, and any partly built
			// table is discarded.
			LOGGER.error(e.getMessage(), e);
		}
	}
}
