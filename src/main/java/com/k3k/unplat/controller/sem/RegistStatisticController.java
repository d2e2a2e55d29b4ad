/*
 * Serves an admin page of registration and payment statistics: two view routes, two JSON endpoints
 * shaped for a DataTables-style grid (sEcho, aaData, iTotalRecords), two Excel downloads and two
 * lookup lists. Daily summary rows come from RegistStatisticService.findByFilter. They are summed
 * into period totals and given PC and mobile registration percentages, then returned with a
 * one-row footer or written as sheet rows plus a total line. Visit detail rows are paged through
 * the same service for the grid and fetched unpaged by findForExport for the spreadsheet. Several
 * handlers catch and log exceptions instead of rethrowing them.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.sem.Referrer;
import com.k3k.unplat.entity.sem.RegistStatistic;
import com.k3k.unplat.entity.sem.SiteVO;
import com.k3k.unplat.entity.sem.StatisticVO;
import com.k3k.unplat.service.sem.ReferrerService;
import com.k3k.unplat.service.sem.RegistStatisticService;
import com.k3k.unplat.service.sem.SiteService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("regp")
public class RegistStatisticController {

    /**
     * Shared logger for request parameters, computed totals and caught exceptions.
     */
    private static final Log LOGGER = LogFactory.getLog(RegistStatisticController.class);

    /**
     * Source of both the daily summary rows and the visit detail rows; the other two services only
     * back the lookup endpoints.
     */
    @Autowired
    private RegistStatisticService registStatisticService;
    @Autowired
    private ReferrerService referrerService;
    @Autowired
    private SiteService siteService;

    /**
     * Returns the view name of the registration percentage page for Spring's view resolver.
     */
    @RequestMapping("regpercent")
    public String registPercent() {
        return "admin/sem/statistic/regist_percent";
    }

    /**
     * Builds the summary grid JSON from the sdate and edate parameters, filling in a default range
     * when either is blank.
     */
    @RequestMapping("regstatis")
    public void registStatis(HttpServletRequest request,HttpServletResponse response) {
        RegistStatistic filter = new RegistStatistic();
        filter.setStartDate(request.getParameter("sdate"));
        filter.setEndDate(request.getParameter("edate"));
	LOGGER.info(filter.getStartDate()+" " + filter.getEndDate());
        try {

            // With no end date the range ends yesterday, e.g. a request on the 10th gets the 9th,
            // formatted by Constants.DATE_FORMAT.
            if( StringUtils.isBlank(filter.getEndDate())  ) {
                Calendar instance = Calendar.getInstance();
                //-1 昨天
                instance.add(Calendar.DATE,-1);
		filter.setEndDate( Constants.DATE_FORMAT.format( instance.getTime() ));
            }

            // Start defaults to seven days back, six days before the default end; it is applied on
            // its own, so a given end with no start still starts seven days before today.
            if( StringUtils.isBlank(filter.getStartDate() )) {
                Calendar instance = Calendar.getInstance();
                //-7 昨天前6天
                instance.add(Calendar.DATE,-7);
                filter.setStartDate( Constants.DATE_FORMAT.format( instance.getTime()));
            }

            List<RegistStatistic> list = registStatisticService.findByFilter(filter);

            Map<String,Object> ret=new HashMap<String,Object>();
            // Running totals over every returned day; they feed the footer row and the top-level
            // totals in the response.
            int totalVisit = 0,totalRegistPC = 0;
            int totalRegistMB = 0; //手机注册
            int totalPayPC = 0; //充值
            int totalPayMB = 0; //手机充值
            int totalPayTotal = 0; //总充值

            for( RegistStatistic rs : list ) {
                totalVisit += rs.getNumberOfClientIP();
                totalRegistPC += rs.getNumberOfRegisterPC();
                totalRegistMB += rs.getNumberOfRegisterMB();

                totalPayPC += rs.getPayOfPC();
                totalPayMB += rs.getPayOfMB();
                totalPayTotal += rs.getPayOfTotal();

                // Share of the day's unique IPs that registered on PC, as a percentage rounded
                // half-up to two places; the float cast keeps the fraction, e.g. 3 over 40 gives
                // 0.075 × 100 = 7.5. Zero IPs yields 0 instead of dividing by zero.
                BigDecimal bd = new BigDecimal( rs.getNumberOfClientIP() == 0 ? 0 : ((float)rs.getNumberOfRegisterPC() / rs.getNumberOfClientIP() ) * 100 );
                rs.setPercentageOfPC( bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

                BigDecimal bd2 = new BigDecimal( rs.getNumberOfClientIP() == 0 ? 0 : ( (float)rs.getNumberOfRegisterMB() / rs.getNumberOfClientIP() ) * 100 );
            	rs.setPercentageOfMB( bd2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            }

            LOGGER.info("[RegistStatis]  TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC + ", TotalRegistMB ： " + totalRegistMB);

            //计算总计记录
            List<RegistStatistic> footer = new ArrayList<RegistStatistic>();
            // Total row: its percentages are recomputed from the summed counts, not averaged from
            // the daily rates, e.g. 10 registrations over 400 IPs gives 2.5 whatever the daily
            // figures were.
            RegistStatistic rs = new RegistStatistic();
            rs.setDate("总计"); 
            rs.setNumberOfClientIP(totalVisit);
            rs.setNumberOfRegisterPC(totalRegistPC);
            rs.setNumberOfRegisterMB(totalRegistMB);
            rs.setPayOfPC( totalPayPC );
            rs.setPayOfMB( totalPayMB );
            rs.setPayOfTotal( totalPayTotal );

            BigDecimal bd = new BigDecimal( totalVisit == 0 ? 0 : ((float)totalRegistPC / totalVisit ) * 100 );
            rs.setPercentageOfPC( bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

            BigDecimal bd2 = new BigDecimal( totalVisit == 0 ? 0 : ((float)totalRegistMB / totalVisit ) * 100 );
            rs.setPercentageOfMB( bd2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            footer.add( rs );

	    // sEcho is echoed back so the grid can pair the response with its request; both record
	    // counts equal the list size because this endpoint returns the whole range unpaged.
	    ret.put("sEcho", request.getParameter("sEcho") );
            ret.put("totalVisit",totalVisit);
            ret.put("totalRegistPC",totalRegistPC);
            ret.put("totalRegistMB",totalRegistMB);
            ret.put( "aaData", list );
            ret.put("iTotalRecords", list.size());
            ret.put("iTotalDisplayRecords", list.size());
            ret.put("footer", footer);

            ServletUtils.responseJson(response,ret);
        } catch ( Exception e ) {
            LOGGER.error( e.getMessage(),e);
        }
    }


    /**
     * Spreadsheet form of the summary, with the filter bound from request parameters by Spring.
     * Unlike registStatis, the default range runs through today: end is today, start six days
     * earlier. findByFilter sits outside the try, so its exceptions propagate to the caller.
     */
    @RequestMapping("exportRegister")
    public String exportRegister( RegistStatistic filter, HttpServletRequest request,HttpServletResponse response) {
        LOGGER.info(filter.getStartDate()+" " + filter.getEndDate());

        if( StringUtils.isBlank(filter.getEndDate())  ) {
            Date now = new Date();
	    filter.setEndDate( Constants.DATE_FORMAT.format( now ));
        }

        if( StringUtils.isBlank(filter.getStartDate() )) {
            Calendar instance = Calendar.getInstance();
            //-6 今天前6天
            instance.add(Calendar.DATE,-6);
            filter.setStartDate( Constants.DATE_FORMAT.format( instance.getTime()));
        }

        List<RegistStatistic> list = registStatisticService.findByFilter(filter);

        int totalVisit = 0,totalRegistPC = 0;
        int totalRegistMB = 0; //手机注册
        int totalPayPC = 0; //充值
        int totalPayMB = 0; //手机充值
        int totalPayTotal = 0; //总充值

        // First pass, as in registStatis: sums the totals and sets each row's percentages against
        // that row's own IP count.
        for( RegistStatistic rs : list ) {
            totalVisit += rs.getNumberOfClientIP();
            totalRegistPC += rs.getNumberOfRegisterPC();
            totalRegistMB += rs.getNumberOfRegisterMB();

            totalPayPC += rs.getPayOfPC();
            totalPayMB += rs.getPayOfMB();
            totalPayTotal += rs.getPayOfTotal();


            BigDecimal bd = new BigDecimal( rs.getNumberOfClientIP() == 0 ? 0 : ((float)rs.getNumberOfRegisterPC() / rs.getNumberOfClientIP() ) * 100 );
            rs.setPercentageOfPC( bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

            BigDecimal bd2 = new BigDecimal( rs.getNumberOfClientIP() == 0 ? 0 : ( (float)rs.getNumberOfRegisterMB() / rs.getNumberOfClientIP() ) * 100 );
            rs.setPercentageOfMB( bd2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

        List<String[]> dataSet = new ArrayList<String[]>();
        // Second pass, needed because it uses totals only known after the first pass; it
        // overwrites each row's percentages with its registrations over the period's total IPs,
        // e.g. 5 PC registrations in a period with 200 IPs gives 2.5.
        for( RegistStatistic rs : list ) {
            //导出的日期还是算总登录人数的百分比
            BigDecimal bd = new BigDecimal( totalVisit == 0 ? 0 : ((float)rs.getNumberOfRegisterPC() / totalVisit ) * 100 );
            rs.setPercentageOfPC( bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

            BigDecimal bd2 = new BigDecimal( totalVisit == 0 ? 0 : ((float)rs.getNumberOfRegisterMB() / totalVisit ) * 100 );
            rs.setPercentageOfMB( bd2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

            // Cell order must match the headers array below: date, IPs, PC and mobile
            // registrations, three payment sums, two percentages.
            String o[] = new String[] { rs.getDate(), String.valueOf( rs.getNumberOfClientIP()), String.valueOf( rs.getNumberOfRegisterPC()), String.valueOf(rs.getNumberOfRegisterMB()), String.valueOf( rs.getPayOfPC()),String.valueOf( rs.getPayOfMB()),String.valueOf( rs.getPayOfTotal()),String.valueOf( rs.getPercentageOfPC()),String.valueOf( rs.getPercentageOfMB()) };
            dataSet.add( o );
        }
        LOGGER.info(dataSet.size() +" " + totalVisit );

        //添加总计行
        BigDecimal bd = new BigDecimal( totalVisit == 0 ? 0 : ((float)totalRegistPC / totalVisit ) * 100 );
        BigDecimal bd2 = new BigDecimal( totalVisit == 0 ? 0 : ((float)totalRegistMB / totalVisit ) * 100 );
        String totalLine[] = new String[]{ "总计",String.valueOf( totalVisit ), String.valueOf(totalRegistPC),String.valueOf( totalRegistMB ),String.valueOf(totalPayPC),String.valueOf(totalPayMB),String.valueOf(totalPayTotal),String.valueOf( bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() ), String.valueOf( bd2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() ) };
        dataSet.add( totalLine );
        String[] headers = new String[]{ "日期", "独立IP数", "PC注册", "手机注册", "PC充值","手机充值","总充值", "PC占比(%)","手机占比(%)" };

        try {
            // reset drops any buffered body and headers before the attachment headers are set; on
            // an already committed response it throws IllegalStateException, which the catch logs.
            response.reset();
            // The file name is encoded as GB2312 bytes and reread as ISO-8859-1, so each byte
            // passes through the header as one character for the browser to decode.
            response.setHeader("Content-disposition", "attachment; filename="+new String( "注册人数比例统计".getBytes("GB2312"), "8859_1")+".xls");
            response.setContentType("application/msexcel");

            ServletOutputStream out = response.getOutputStream();

            ExportExcel.exportExcel("注册人数比例", headers, dataSet, out, "yyyy-MM-dd");
        } catch ( Exception e ) {
            LOGGER.error(e.getMessage(),e);
        }

        // Returns null after writing the workbook straight to the response, so no view name is
        // resolved.
        return null;
    }


    /**
     * Returns the view name of the visit detail page.
     */
    @RequestMapping("regpdetail")
    public String regpDetail() {
        return "admin/sem/statistic/visit_detail";
    }

    /**
     * Paged visit detail JSON for the grid, filtered by dates, site, referrer, client IP and a
     * registration-count comparison.
     */
    @RequestMapping("query")
    public void query(Page<StatisticVO> page,HttpServletRequest request,HttpServletResponse response) {
        StatisticVO filter = new StatisticVO();
        filter.setStartDate( request.getParameter("sdate"));
        filter.setEndDate( request.getParameter("edate"));
        filter.setSiteId( request.getParameter("siteId"));
        filter.setReferrer( request.getParameter("searchEngine"));
        filter.setClientIP( request.getParameter("clientIP"));

        filter.setCompareType( request.getParameter("compareType"));
        filter.setRegistNum( request.getParameter("registNum"));

        // Missing or non-numeric paging parameters throw NumberFormatException here, outside the
        // try, and a length of 0 throws ArithmeticException in the page division.
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int length = Integer.parseInt(request.getParameter("iDisplayLength"));
        //pageNo >= 1
        page.setPage( ( startIndex + length ) / length );
        page.setPageSize( Integer.parseInt( request.getParameter("iDisplayLength") ));

        String col = request.getParameter("iSortCol_0");
        String dir = request.getParameter("sSortDir_0");

        //日期排序  index=11
        if("11".equals(col)){
		filter.setSort("visitTime");
        }
        filter.setOrder(sortDirection(dir));

        LOGGER.info(filter.getSort()+" " + filter.getOrder() +" " + page.getStartIndex() +" " + page.getPageSize());
        LOGGER.info(filter.getCompareType()+" " + filter.getRegistNum() +" " + filter.getUnionId() +" " + filter.getReferrer() +" " + filter.getSiteId() + " " + filter.getClientIP() + " " + filter.getStartDate() + " " +  filter.getEndDate() );

        //条件为空则默认今天
        if( StringUtils.isBlank( filter.getStartDate() ) && StringUtils.isBlank( filter.getEndDate())) {
            filter.setStartDate( Constants.DATE_FORMAT.format( new Date() ) );
            filter.setEndDate( Constants.DATE_FORMAT.format( new Date() ));
        }

        try {
        	// page is replaced by the service's result, and its total row count fills both record
        	// counts.
        	page = registStatisticService.findByFilter( page , filter );
	        Map<String,Object> ret=new HashMap<String,Object>();
	        ret.put("sEcho", request.getParameter("sEcho") );
	        ret.put("aaData", page.getResults() );
	        ret.put("iTotalRecords",  page.getTotalRows() );
	        ret.put("iTotalDisplayRecords", page.getTotalRows() );
	        ServletUtils.responseJson(response,ret);
        } catch( Exception e ) {
            LOGGER.error(e.getMessage(),e);
        }
    }

    //访问信息，导出
    @RequestMapping("exportDetail")
    public String exportDetail( HttpServletRequest request,HttpServletResponse response) {
    	StatisticVO filter = new StatisticVO();
        filter.setStartDate( request.getParameter("startDate"));
        filter.setEndDate( request.getParameter("endDate"));
        filter.setSiteId( request.getParameter("siteId"));
        filter.setReferrer( request.getParameter("searchEngine"));
        filter.setClientIP( request.getParameter("clientIP"));

        filter.setCompareType( request.getParameter("compareType"));
        filter.setRegistNum( request.getParameter("registNum"));

        filter.setSort( sortColumn(request.getParameter("sort")));
        filter.setOrder( sortDirection(request.getParameter("order")));

        LOGGER.info("EXPORT : "  + filter.getSort()+" " + filter.getOrder() );
        LOGGER.info("EXPORT : "  +filter.getCompareType()+" " + filter.getRegistNum() +" " + filter.getUnionId() +" " + filter.getReferrer() +" " + filter.getSiteId() + " "  + filter.getStartDate() + " " +  filter.getEndDate() );

    	List<StatisticVO> result = null;
    	// A query failure is logged and result stays null, so the block below is skipped and no
    	// file is written.
    	try {
    		result = registStatisticService.findForExport( filter );
    	} catch( Exception e ) {
    		LOGGER.error(e.getMessage(),e);
    	}
    	List<String[]> dataSet = new ArrayList<String[]>();
    	if( result != null ) {
    		try {

	    		for( StatisticVO sv : result ) {
	    			// Cell order must match the headers array built after the loop.
	    			String ele[] = new String[] {
	    					  sv.getClientIP()
	    					, sv.getIpCountry()
	    					, sv.getReferrerText()
	    					, sv.getKeywordText()
	    					, sv.getSiteName()
	    					, sv.getUnionName()
	    					, String.valueOf( sv.getPv() )
	    					, String.valueOf( sv.getRegistNum() )
	    					, String.valueOf( sv.getMobileNum() )
	    					, sv.getVisitTime()
	    			};
	    			dataSet.add( ele );
	    		}
	    		String[] headers = new String[] { "客户端IP","地区 ","来自搜索引擎","关键词","推广网站","联盟名称","点击量","PC注册量","手机注册量","访问时间" };
	    		// Same header reset and GB2312 file name handling as in exportRegister.
	    		response.reset();
                response.setHeader("Content-disposition", "attachment; filename="+new String( "访问明细".getBytes("GB2312"), "8859_1")+".xls");
                response.setContentType("application/msexcel");

                ServletOutputStream out = response.getOutputStream();

                ExportExcel.exportExcel("访问明细", headers, dataSet, out, "yyyy-MM-dd");
    		} catch( Exception e ) {
    			LOGGER.error(e.getMessage(),e);
    		}
    	}
        return null;
    }

    /**
     * Passes asc or desc through in whatever letter case was sent, e.g. "DESC" stays "DESC";
     * anything else, null included, becomes null, so only those two words reach the filter's
     * order.
     */
    private static String sortDirection(String dir) {
        return "asc".equalsIgnoreCase(dir) || "desc".equalsIgnoreCase(dir) ? dir : null;
    }

    /**
     * Keeps a value only if the whole string is one or more letters, digits or underscores:
     * "visitTime" passes, while "visitTime desc", "" and null all become null.
     */
    private static String sortColumn(String col) {
        return col != null && col.matches("\\w+") ? col : null;
    }

    /**
     * Writes every referrer from ReferrerService as JSON; the request is not read.
     */
    @RequestMapping("getAllReferrer")
    public void getAllReferrer(HttpServletRequest request,HttpServletResponse response) {
        List<Referrer> ret = referrerService.findAll();
        ServletUtils.responseJson(response,ret);
    }

    /**
     * Writes every site from SiteService through the collection variant of the JSON helper.
     */
    @RequestMapping("getAllSite")
    public void getAllSite(HttpServletRequest request,HttpServletResponse response) {
        List<SiteVO> ret = siteService.findAll();
        ServletUtils.responseJsonForCollection(response,ret);
    }

    /**
     * Standalone entry point, not a request handler; prints the moment one day back, the same
     * calculation as registStatis's default end date.
     */
    public static void main( String[] args ) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE,-1);
        System.out.println( instance.getTime() );
    }
}
