/*
 * Builds hourly keyword statistics for an admin grid and for an .xls export. Both handlers resolve
 * the date window from regDateRange, or default to the last full hour, and default the engine to
 * "1" and the site to "2". They then load rows with KeywordService.findLive and pay figures with
 * findLivePay, fold each keyword's PC and mobile pay into its row, and sort when one of four
 * columns is requested. Finally they add a totals row: liveStatis returns grid JSON, while
 * liveStatisExport writes an attachment through ExportExcel. TIMEFORMAT is shared by both handlers
 * and main to round times down to the hour.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.entity.sem.KeywordPay;
import com.k3k.unplat.entity.sem.KeywordStatistic;
import com.k3k.unplat.service.sem.KeywordService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticNumOfVisitComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticNumOfVisitComparatorDesc;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfSevComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfSevComparatorDesc;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfThirComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfThirComparatorDesc;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfTotalComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfTotalComparatorDesc;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>Description:关键词实时统计</p>
 */
@Controller
public class KeywordLiveStatisticController {
    private static final Log LOGGER = LogFactory
            .getLog(KeywordLiveStatisticController.class);
    /**
     * The pattern fixes minutes and seconds to literal zeros, so formatting and then parsing a
     * time drops everything below the hour. Being static, one instance serves every request.
     */
    private static final DateFormat TIMEFORMAT = new SharedDateFormat(
            "yyyy-MM-dd HH:00:00");
    @Autowired
    private KeywordService keywordService;

    @RequestMapping("keyword/statistic/live/page")
    public String livePage() {
        return "admin/sem/statistic/keyword_live_statistic";
    }

    /**
     * Resolved dates, engine and site are written into filter itself before it reaches the
     * service, so the service sees the final values.
     */
    @RequestMapping("keyword/statistic/live")
    public void liveStatis(KeywordStatistic filter, HttpServletRequest request,
            HttpServletResponse response) {
        try {
            String regDateRange = filter.getRegDateRange();
            // regDateRange has the form "start & end", and both halves are trimmed and passed on
            // as strings. A value without "&" throws on dateStr[1], which the outer catch turns
            // into a 500.
            if (StringUtils.isNotBlank(regDateRange)) {
                String[] dateStr = regDateRange.split("&");
                filter.setStartDate(dateStr[0].trim());
                filter.setEndDate(dateStr[1].trim());
            } else {
                // The default window is the last complete hour. At 14:37:12 the format/parse round
                // trip gives 14:00:00, which becomes the end date; one hour earlier, 13:00:00,
                // becomes the start.
                Calendar instance = Calendar.getInstance();
                instance.setTime(TIMEFORMAT.parse(TIMEFORMAT.format(instance
                        .getTime())));
                filter.setEndDate(TIMEFORMAT.format(instance.getTime()));
                instance.add(Calendar.HOUR, -1);
                filter.setStartDate(TIMEFORMAT.format(instance.getTime()));
            }
            // Code "1" has no case in getSearchEngineText, so the default title uses that method's
            // default name, the same one as code 2.
            if (StringUtils.isBlank(filter.getSearchEngine())) {
                filter.setSearchEngine("1");
            }
            if (StringUtils.isBlank(filter.getSiteId())) {
                filter.setSiteId("2");
            }
            // Logs the resolved window, engine and site exactly as they are sent to the service.
            LOGGER.info(new StringBuilder("[KeywordLiveStatistic]")
                    .append(filter.getStartDate()).append(" ")
                    .append(filter.getEndDate()).append(" ")
                    .append(filter.getSearchEngine()).append(" ")
                    .append(filter.getSiteId()).toString());
            // findLive gives the rows. findLivePay gives a map whose values are cast to
            // KeywordPay; its keys serve only to iterate.
            List<KeywordStatistic> result = this.keywordService
                    .findLive(filter);
            Map<String, Object> keywordPayMap = this.keywordService
                    .findLivePay(filter);
            Set<String> keySet = keywordPayMap.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                KeywordPay pay = (KeywordPay) keywordPayMap.get(key);
                // Each pay entry's PC and mobile parts are logged separately before they are
                // combined.
                LOGGER.info(new StringBuilder("[KeywordLiveStatistic]")
                        .append(pay.getKeywordId()).append(" ")
                        .append(pay.getPayOfTotalPC()).append(" ")
                        .append(pay.getPayOfTotalMB()).append(" ")
                        .append(pay.getPayOfActualPC()).append(" ")
                        .append(pay.getPayOfActualMB()).append(" ")
                        .append(" ").append(pay.getPayOfSevenDayPC())
                        .append(" ").append(pay.getPayOfSevenDayMB())
                        .append(" ").append(pay.getPayOfThirtyDayPC())
                        .append(" ").append(pay.getPayOfThirtyDayMB())
                        .toString());
                // A linear search finds the row with the same keyword id; only the first match
                // receives the pay. A pay entry with no matching row is dropped, and rows without
                // pay keep their values from findLive. Each stored figure is PC plus mobile, e.g.
                // total PC 120 and MB 30 become 150.
                for (int i = 0; i < result.size(); i++) {
                    KeywordStatistic ks = result.get(i);
                    if (ks.getKeywordId() == pay.getKeywordId()) {
                        ks.setPayOfTotal(pay.getPayOfTotalPC()
                                + pay.getPayOfTotalMB());
                        ks.setPayOfActual(pay.getPayOfActualMB()
                                + pay.getPayOfActualPC());
                        ks.setPayOfSevenDays(pay.getPayOfSevenDayPC()
                                + pay.getPayOfSevenDayMB());
                        ks.setPayOfThirtyDays(pay.getPayOfThirtyDayPC()
                                + pay.getPayOfThirtyDayMB());
                        break;
                    }
                }
            }
            Map<String, Object> ret = new HashMap<String, Object>();
            // Totals are taken before sorting, which only reorders rows, so the sums are the same
            // either way. Visit and registration sums are int; pay sums are double.
            int totalVisit = 0;
            int totalVisitNum = 0;
            int totalRegistPC = 0;
            int totalRegistMB = 0;
            double totalPayOfTotal = 0.0;
            double totalPayOfActual = 0.0;
            double totalPayOfSevenDay = 0.0;
            double totalPayOfThirtyDay = 0.0;
            for (KeywordStatistic ks : result) {
                totalVisit = totalVisit + ks.getNumberOfClientIP();
                totalVisitNum = totalVisitNum + ks.getNumberOfTotalVisit();
                totalRegistPC = totalRegistPC + ks.getNumberOfRegisterPC();
                totalRegistMB = totalRegistMB + ks.getNumberOfRegisterMB();
                totalPayOfTotal = totalPayOfTotal + ks.getPayOfTotal();
                totalPayOfActual = totalPayOfActual + ks.getPayOfActual();
                totalPayOfSevenDay = totalPayOfSevenDay
                        + ks.getPayOfSevenDays();
                totalPayOfThirtyDay = totalPayOfThirtyDay
                        + ks.getPayOfThirtyDays();
            }

            // Only grid columns 1, 6, 7 and 8 are sorted here; any other column, or a missing
            // parameter, keeps the service's order. Any direction other than exactly "asc",
            // including a missing one, uses the descending comparator.
            String iSortCol = request.getParameter("iSortCol_0");
            String sSortDir = request.getParameter("sSortDir_0");
            if ("1".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticNumOfVisitComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticNumOfVisitComparatorDesc());
                }
            } else if ("6".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticPayOfSevComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticPayOfSevComparatorDesc());
                }
            } else if ("7".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticPayOfThirComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticPayOfThirComparatorDesc());
                }
            } else if ("8".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticPayOfTotalComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticPayOfTotalComparatorDesc());
                }
            }

            // The totals row goes in its own one-element list under "footer", apart from aaData,
            // so it is not counted in iTotalRecords.
            List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
            KeywordStatistic ks = new KeywordStatistic();
            ks.setKeywordText("总计");
            ks.setNumberOfClientIP(totalVisit);
            ks.setNumberOfTotalVisit(totalVisitNum);
            ks.setNumberOfRegisterPC(totalRegistPC);
            ks.setNumberOfRegisterMB(totalRegistMB);
            ks.setPayOfTotal(totalPayOfTotal);
            ks.setPayOfActual(totalPayOfActual);
            ks.setPayOfSevenDays(totalPayOfSevenDay);
            ks.setPayOfThirtyDays(totalPayOfThirtyDay);
            footer.add(ks);
            // A search engine value that is not numeric throws here. The outer catch logs it and
            // sets an error status, so no JSON is written in that case.
            String title = getSearchEngineText(Integer.parseInt(filter
                    .getSearchEngine())) + "搜索引擎下的关键词统计";
            // sEcho is returned unchanged. Both record counts equal the full result size because
            // every row is returned without paging.
            ret.put("sEcho", request.getParameter("sEcho"));
            ret.put("aaData", result);
            ret.put("iTotalRecords", result.size());
            ret.put("iTotalDisplayRecords", result.size());
            ret.put("title", title);
            ret.put("footer", footer);
            // The count totals are also sent as top-level keys, alongside the footer row.
            ret.put("totalVisit", totalVisit);
            ret.put("totalVisitNum", totalVisitNum);
            ret.put("totalRegistPC", totalRegistPC);
            ret.put("totalRegistMB", totalRegistMB);
            ServletUtils.responseJson(response, ret);
        } catch (Exception e) {
            // Any failure, including a malformed date range, a non-numeric engine or a service
            // error, is logged and answered with status 500.
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Repeats the resolution, merge and sort steps of liveStatis, then writes the rows as strings
     * into a spreadsheet instead of JSON.
     */
    @RequestMapping("keyword/statistic/live/export")
    public void liveStatisExport(KeywordStatistic filter,
            HttpServletRequest request, HttpServletResponse response) {
        try {
            String regDateRange = filter.getRegDateRange();
            if (StringUtils.isNotBlank(regDateRange)) {
                String[] dateStr = regDateRange.split("&");
                filter.setStartDate(dateStr[0].trim());
                filter.setEndDate(dateStr[1].trim());
            } else {
                Calendar instance = Calendar.getInstance();
                instance.setTime(TIMEFORMAT.parse(TIMEFORMAT.format(instance
                        .getTime())));
                filter.setEndDate(TIMEFORMAT.format(instance.getTime()));
                instance.add(Calendar.HOUR, -1);
                filter.setStartDate(TIMEFORMAT.format(instance.getTime()));
                // The computed default window is also written back to regDateRange, in the same
                // "start & end" form that the parsing branch accepts.
                filter.setRegDateRange(filter.getStartDate() + " & "
                        + filter.getEndDate());
            }
            if (StringUtils.isBlank(filter.getSearchEngine())) {
                filter.setSearchEngine("1");
            }
            if (StringUtils.isBlank(filter.getSiteId())) {
                filter.setSiteId("2");
            }
            LOGGER.info(new StringBuilder("[KeywordLiveStatistic]")
                    .append(filter.getStartDate()).append(" ")
                    .append(filter.getEndDate()).append(" ")
                    .append(filter.getSearchEngine()).append(" ")
                    .append(filter.getSiteId()).toString());
            List<KeywordStatistic> result = this.keywordService
                    .findLive(filter);
            Map<String, Object> keywordPayMap = this.keywordService
                    .findLivePay(filter);
            // Same merge as in liveStatis: each pay entry updates at most the first row carrying
            // its keyword id.
            Set<String> keySet = keywordPayMap.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                KeywordPay pay = (KeywordPay) keywordPayMap.get(key);
                LOGGER.info(new StringBuilder("[KeywordLiveStatistic]")
                        .append(pay.getKeywordId()).append(" ")
                        .append(pay.getPayOfTotalPC()).append(" ")
                        .append(pay.getPayOfTotalMB()).append(" ")
                        .append(pay.getPayOfActualPC()).append(" ")
                        .append(pay.getPayOfActualMB()).append(" ")
                        .append(" ").append(pay.getPayOfSevenDayPC())
                        .append(" ").append(pay.getPayOfSevenDayMB())
                        .append(" ").append(pay.getPayOfThirtyDayPC())
                        .append(" ").append(pay.getPayOfThirtyDayMB())
                        .toString());
                for (int i = 0; i < result.size(); i++) {
                    KeywordStatistic ks = result.get(i);
                    if (ks.getKeywordId() == pay.getKeywordId()) {
                        ks.setPayOfTotal(pay.getPayOfTotalPC()
                                + pay.getPayOfTotalMB());
                        ks.setPayOfActual(pay.getPayOfActualMB()
                                + pay.getPayOfActualPC());
                        ks.setPayOfSevenDays(pay.getPayOfSevenDayPC()
                                + pay.getPayOfSevenDayMB());
                        ks.setPayOfThirtyDays(pay.getPayOfThirtyDayPC()
                                + pay.getPayOfThirtyDayMB());
                        break;
                    }
                }
            }
            // Sorting reads the same grid parameters as the JSON view, so the sheet follows the
            // same order when those parameters are sent with the export request.
            String iSortCol = request.getParameter("iSortCol_0");
            String sSortDir = request.getParameter("sSortDir_0");
            if ("1".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticNumOfVisitComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticNumOfVisitComparatorDesc());
                }
            } else if ("6".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticPayOfSevComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticPayOfSevComparatorDesc());
                }
            } else if ("7".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticPayOfThirComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticPayOfThirComparatorDesc());
                }
            } else if ("8".equals(iSortCol)) {
                if ("asc".equals(sSortDir)) {
                    Collections.sort(result,
                            new KeywordStatisticPayOfTotalComparator());
                } else {
                    Collections.sort(result,
                            new KeywordStatisticPayOfTotalComparatorDesc());
                }
            }

            // Totals and cell strings are built in one pass after sorting, so the sheet rows
            // follow the requested order.
            int totalVisit = 0;
            int totalVisitNum = 0;
            int totalRegistPC = 0;
            int totalRegistMB = 0;
            double totalPayOfTotal = 0.0;
            double totalPayOfActual = 0.0;
            double totalPayOfSevenDay = 0.0;
            double totalPayOfThirtyDay = 0.0;
            List<String[]> dataSet = new ArrayList<String[]>();
            for (KeywordStatistic ks : result) {
                totalVisit = totalVisit + ks.getNumberOfClientIP();
                totalVisitNum = totalVisitNum + ks.getNumberOfTotalVisit();
                totalRegistPC = totalRegistPC + ks.getNumberOfRegisterPC();
                totalRegistMB = totalRegistMB + ks.getNumberOfRegisterMB();
                totalPayOfTotal = totalPayOfTotal + ks.getPayOfTotal();
                totalPayOfActual = totalPayOfActual + ks.getPayOfActual();
                totalPayOfSevenDay = totalPayOfSevenDay
                        + ks.getPayOfSevenDays();
                totalPayOfThirtyDay = totalPayOfThirtyDay
                        + ks.getPayOfThirtyDays();
                // Cells follow the order of headers, with the total visit count before the
                // client-IP count. String.valueOf renders pay doubles as e.g. "150.0".
                String[] ele = { ks.getKeywordText(),
                        String.valueOf(ks.getNumberOfTotalVisit()),
                        String.valueOf(ks.getNumberOfClientIP()),
                        String.valueOf(ks.getNumberOfRegisterPC()),
                        String.valueOf(ks.getNumberOfRegisterMB()),
                        String.valueOf(ks.getPayOfActual()),
                        String.valueOf(ks.getPayOfSevenDays()),
                        String.valueOf(ks.getPayOfThirtyDays()),
                        String.valueOf(ks.getPayOfTotal()) };
                dataSet.add(ele);
            }

            // The totals row is appended as the last data row. It is written like any other row
            // and sits after all the sorted rows.
            String[] footer = { "总计", String.valueOf(totalVisitNum),
                    String.valueOf(totalVisit),
                    String.valueOf(totalRegistPC),
                    String.valueOf(totalRegistMB),
                    String.valueOf(totalPayOfActual),
                    String.valueOf(totalPayOfSevenDay),
                    String.valueOf(totalPayOfThirtyDay),
                    String.valueOf(totalPayOfTotal) };
            dataSet.add(footer);
            // The engine name goes only into the sheet title; the download filename below is a
            // fixed string whatever the engine.
            String title = getSearchEngineText(Integer.parseInt(filter
                    .getSearchEngine())) + "搜索引擎下的关键词统计";
            String[] headers = { "关键词", "总访问数", "独立IP数", "PC注册", "手机注册", "实时充值",
                    "7天内充值", "30天充值", "总充值" };
            try {
                // reset discards buffered output and headers, so only the attachment headers and
                // the spreadsheet bytes are sent. The filename's GB2312 bytes are carried as
                // ISO-8859-1 characters.
                response.reset();
                response.setHeader("Content-disposition",
                        "attachment; filename=" + new String(
                                "搜索引擎关键词统计".getBytes("GB2312"), "8859_1")
                                + ".xls");
                response.setContentType("application/msexcel");
                ServletOutputStream out = response.getOutputStream();
                ExportExcel.exportExcel(title, headers, dataSet, out,
                        "yyyy-MM-dd");
            } catch (Exception e) {
                // Errors while writing the sheet are handled here, separately from errors while
                // building the data; both end in a logged 500.
                LOGGER.error(e.getMessage(), e);
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Maps engine codes 2 to 7 to display names. Every other code, including the default "1",
     * returns the same name as code 2.
     */
    private static String getSearchEngineText(int searchEngine) {
        String retVal = "";
        switch (searchEngine) {
        case 2:
            retVal = "百度";
            break;
        case 3:
            retVal = "360";
            break;
        case 4:
            retVal = "搜狗";
            break;
        case 5:
            retVal = "谷歌";
            break;
        case 6:
            retVal = "必应";
            break;
        case 7:
            retVal = "神马";
            break;
        default:
            retVal = "百度";
            break;
        }
        return retVal;
    }

    /**
     * Prints the default hour window, computed the same way as in the handlers, e.g. "13:00:00"
     * and "14:00:00" after the date when run at 14:37.
     */
    public static void main(String[] args) throws ParseException {
        KeywordStatistic filter = new KeywordStatistic();
        Calendar instance = Calendar.getInstance();
        instance.setTime(TIMEFORMAT.parse(TIMEFORMAT.format(instance.getTime())));
        filter.setEndDate(TIMEFORMAT.format(instance.getTime()));
        instance.add(Calendar.HOUR, -1);
        filter.setStartDate(TIMEFORMAT.format(instance.getTime()));
        System.out.println(new StringBuilder(String.valueOf(filter.getStartDate())).append(" ")
                .append(filter.getEndDate()).toString());
    }
}
