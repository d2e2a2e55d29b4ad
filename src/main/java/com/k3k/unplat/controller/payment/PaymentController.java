/*
 * Backs the payment admin screens: methods returning a String give a view name, and the paired
 * data methods bind a filter from request parameters, fill in default dates, call the payment,
 * game, biz-channel and mail services, and write the result as JSON through
 * ServletUtils.responseJson. The paged grid methods turn iDisplayStart and iDisplayLength into a
 * 1-based page number and echo sEcho with the total row count. Several statistics methods add a
 * footer row of summed recharge and counts, and two derive a percentage with getPercent. Across
 * requests the methods share only the logger and the static yyyy-MM-dd formatter used for default
 * dates.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.payment.PayApproveLog;
import com.k3k.unplat.entity.payment.PaySDK;
import com.k3k.unplat.entity.payment.Payment;
import com.k3k.unplat.entity.payment.PaymentStatis;
import com.k3k.unplat.entity.payment.PlatChannel;
import com.k3k.unplat.service.payment.BizChannelService;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.payment.MailService;
import com.k3k.unplat.service.payment.PaymentService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("payment")
public class PaymentController {

	private static final Log LOGGER = LogFactory.getLog(PaymentController.class);
	/**
	 * One static instance is used by every request that fills in a default date, so the statistics
	 * methods format through this shared object rather than building their own, unlike
	 * paycontrast, paycontrasthour and paypromote.
	 */
	private static final DateFormat formatter = new SharedDateFormat("yyyy-MM-dd");
	@Autowired
	private PaymentService paymentService;
	@Autowired
	private GameService gameService;
	@Autowired
	private BizChannelService bizChannelService;
	@Autowired
	private MailService mailService;
	
	@RequestMapping(value="paylist")
	public String paylist(){
		
		return "admin/payment/payments";
	}
	
	@RequestMapping(value = "initpage")
	public void initpage(HttpServletResponse response) {
		
		// Four lists are put in the reply under the keys game, paysdk, plat and bc, each holding
		// objects with an id and a text field; the client reads these keys by name, so renaming
		// one changes the response contract.
		Map<String, Object> ret = new HashMap<String, Object>();
		List<Game> gameServiceList = gameService.findAll();
		JSONArray gameServiceJson = new JSONArray();
		for (Game s : gameServiceList) {
			JSONObject o = new JSONObject();
			// Games are identified by kindid here, which is the same value the query and
			// statistics filters take as kindid.
			o.put("id",s.getKindid());
			o.put("text", s.getGameText());
			gameServiceJson.add(o);
		}
		ret.put("game", gameServiceJson);
		
		List<PaySDK> paymentServiceSDKList = paymentService.findAllSDK();
		JSONArray paymentServiceSDKJson = new JSONArray();
		for (PaySDK s : paymentServiceSDKList) {
			JSONObject o = new JSONObject();
			o.put("id",s.getSdkId());
			o.put("text", s.getSdkName());
			paymentServiceSDKJson.add(o);
		}
		ret.put("paysdk", paymentServiceSDKJson);
		
		
		List<PlatChannel> paymentServicePlatList = paymentService.findAllPlat();
		JSONArray paymentServicePlatJson = new JSONArray();
		for (PlatChannel s : paymentServicePlatList) {
			JSONObject o = new JSONObject();
			o.put("id",s.getPlatId());
			o.put("text", s.getPlatName());
			paymentServicePlatJson.add(o);
		}
		ret.put("plat", paymentServicePlatJson);
		
		List<BizChannel> bizChannelServiceList = bizChannelService.findAllBizChannels();
		JSONArray bizChannelServiceJson = new JSONArray();
		for (BizChannel s : bizChannelServiceList) {
			JSONObject o = new JSONObject();
			o.put("id",s.getBizChannelId());
			o.put("text", s.getBizChannelName());
			bizChannelServiceJson.add(o);
		}
		ret.put("bc", bizChannelServiceJson);
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="query")
	public void query(Page<Payment> page,Payment filter,HttpServletRequest request,HttpServletResponse response) {
		// These explicit reads replace whatever Spring bound into the filter for the same names,
		// so the raw request parameter always wins, and a parameter that is absent sets the field
		// to null.
		filter.setStartDate(request.getParameter("sdate"));
		filter.setEndDate(request.getParameter("edate"));
		filter.setReqid(request.getParameter("reqid"));
		filter.setChildunid(request.getParameter("childunid"));
		filter.setUserid(request.getParameter("userid"));
		filter.setUnionid(request.getParameter("unionid"));
		filter.setPlatid(request.getParameter("platid"));
		filter.setIosUniqueIdent(request.getParameter("iosUniqueIdent"));
		filter.setOrderserial(request.getParameter("orderserial"));
		filter.setTradestatus(request.getParameter("tradestatus"));
		filter.setBizChannelId(request.getParameter("bizChannelId"));
		filter.setChannelid(request.getParameter("channelid"));		
		filter.setKindid(request.getParameter("kindid"));	
		filter.setInvoicType(request.getParameter("invoicType"));

		// Index 2 of the current stack trace is the frame two above getStackTrace, that is, the
		// caller of query, so the logged prefix names the invoking method and not query itself.
		LOGGER.info(
				Thread.currentThread().getStackTrace()[2].getMethodName()
				+ "Filter > userid:" + filter.getUserid() + ", kindid:"
						+ filter.getKindid() + ", platid:" + filter.getPlatid()
						+ ", reqid:" + filter.getReqid() + ", orderserial:"
						+ filter.getOrderserial() + ", channelid:"
						+ filter.getChannelid() + ", sdate:"
						+ filter.getStartDate() + ", edate:"
						+ filter.getEndDate() + "childunid:"+filter.getChildunid()
						+"unionid:"+filter.getUnionid()+"bizChannelId:"+filter.getBizChannelId());
				// Both paging parameters must be present and numeric, or parseInt throws before
				// any query runs.
				int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
				int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
				LOGGER.info(startIndex + " " +pageSize);
				
				// Converts a zero-based row offset into a 1-based page number, e.g. iDisplayStart
				// 20 and iDisplayLength 10 give (20+10)/10 = 3; an offset that is not a multiple
				// of the page size rounds down to the page that contains it.
				page.setPage((startIndex+pageSize)/pageSize);
				page.setPageSize(pageSize);
		// The returned Page replaces the bound one and carries the results, the total row count
		// and the aggregates that the footer reads.
		page = paymentService.findPage(page, filter, false);
		
		// toGridMap supplies the base map, and the grid keys written below overwrite any entries
		// of the same name.
		Map<String,Object> ret = page.toGridMap();
		//add footer
		List<Payment> footer = new ArrayList<Payment>();
		Payment f = new Payment();
		// The footer is a synthetic Payment whose columns are reused as labels and totals: reqid
		// holds the total label, tpaymoney holds the page's registration count, score holds the
		// total score, and unionid holds the percentage string.
		f.setReqid("总计");
		f.setTpaymoney(new BigDecimal(page.getRegCount()));
		f.setScore(page.getTotalScore());
		// The ratio treats each unit of tpaymoney as 10000 score and reports the excess score over
		// that, e.g. a count of 50 and a total score of 600000 give (600000 - 500000) / 500000 =
		// "20.00%".
		String perc = getPercent(page.getTotalScore().longValue() - f.getTpaymoney().longValue()*10000, f.getTpaymoney().longValue()*10000);
		f.setChannelName("充值赠送比");
		f.setUnionid(perc);
		footer.add(f);
		
		// sEcho is returned unchanged so the client can pair this reply with its request; both
		// total counts are the same because no separate unfiltered count is computed.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords",page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		
		ret.put("footer", footer);
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	 * IOS审批页面
	 * @return
	 */
	@RequestMapping(value="logpage")
	public String logPage() {
		return "admin/payment/iosapproves";
	}
	
	@RequestMapping(value="approvelogs")
	public void approveLog(Page<PayApproveLog> page,PayApproveLog filter,HttpServletRequest request,HttpServletResponse response) {
		// Same offset-to-page conversion as in query; the filter fields such as approver and the
		// date range come from Spring binding, not from explicit parameter reads.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex+pageSize)/pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));

		LOGGER.info(filter.getApprover()+" "+filter.getStartDate()+" "+filter.getEndDate());
		page = paymentService.findLogPage(page,filter);
		LOGGER.info(page.getResults().size()+" "+page.getTotalRows());
		Map<String,Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords",page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="approveOrder")
	public void approveOrder(@RequestBody Payment order,HttpServletRequest request,HttpServletResponse response) {
		LOGGER.info("OrderId:"+order.getId()+", UserId:"+order.getUserid()+", BizID:"+order.getBizChannelId()+", KindId:"+order.getKindid());
		Map<String,Object> ret = new HashMap<String, Object>();
		try {
			// Order id, user id and kindid are required; bizChannelId is passed through as given
			// and may be blank or null.
			if (StringUtils.isBlank(order.getId()) ||
				StringUtils.isBlank(order.getUserid()) ||
				StringUtils.isBlank(order.getKindid())) {
					ret.put("message", "参数有误！");
			} else { 
				// The logged-in user is handed to the service along with the order so the approval
				// is tied to whoever made it.
				LoginUserEntity user = UserUtils.getCurrentUser();
				paymentService.approveOrder(order.getId(), order.getUserid(),
						order.getKindid(), order.getBizChannelId(), user);
				ret.put("message", "操作成功！");
			}
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	* 支付统计分析
	* @return 支付统计分析页面 
	*/
	@RequestMapping(value="paystp")
	public String paystp(){
		return "admin/payment/paystatis";
	}	
	/**
	 * 
	 * @param x
	 * @param total
	 * @return百分比例
	 * 
	 */
	public static String getPercent(long x,long total){ 
		// DecimalFormat with "0.00%" multiplies by 100 and keeps two decimals, e.g. x 1 and total
		// 8 give 0.125, printed as "12.50%". The division is done in double, so a zero total does
		// not throw.
		String result="";//接受百分比的值
		double x_double = x*1.0;
	    double tempresult = x_double/total; 
	    DecimalFormat df1 = new DecimalFormat("0.00%");    //百分比格式，保留两位小数，不足的用0补齐
	    result = df1.format(tempresult); 
	    return result; 
	}
	
	/**
	 * Prints getPercent for a zero total, showing the output the method gives in that case.
	 */
	public static void main(String[] args) {
		System.out.println(getPercent(30, 0));
	}
	@RequestMapping(value="pay_statis_pro")
	public void pay_statis_pro(PaymentStatis filter,HttpServletResponse response){
		LOGGER.info("Kindid:"+ filter.getKindid() +" "+filter.getSdate()+" "+ filter.getEdate());
		Calendar instance = Calendar.getInstance();
		// The end date defaults to today; it is formatted before the calendar is moved, so the
		// start-date default below cannot change it.
		if (StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())){
			// The start date defaults to the first day of the current month, giving a
			// month-to-date range when neither date is sent.
			instance.set(Calendar.DAY_OF_MONTH, 1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		
		List<PaymentStatis> rows = null;
		
		try {
			LOGGER.info(filter.getSdate()+" "+ filter.getEdate());
			rows = paymentService.paymentStatisPro(filter);
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		BigDecimal totalRecharge = new BigDecimal(0);
		int totalNumb = 0;
		String percent = "";
		if (rows != null) {
			for (int i = 0; i < rows.size(); i++) {
				PaymentStatis s = rows.get(i);
				
				if (s.getRecharge() != null)
					totalRecharge = totalRecharge.add(s.getRecharge());				
				// Only recharge and count are summed into the footer; scores are not totalled.
				totalNumb += s.getNumb();
				// the last row carries the mail/pay score split and the bonus percentage
				if(i == rows.size()-1){
					// Only the last row is reworked: its mail score starts as the mail sum for
					// that row's date, then takes the part of payScore above the recharge
					// converted at 10000 score per unit, and payScore is replaced by that
					// converted value. E.g. recharge 12.5 gives 125000; with payScore 150000 and a
					// mail sum of 20000, mailScore becomes 45000, payScore 125000 and percent
					// "36.00%".
					long mailScore = mailService.findSumByDate(s.getDate());
					if (s.getRecharge() != null){
						// longValue drops any fraction left after multiplying by 10000.
						long rechargeScore = s.getRecharge().multiply(BigDecimal.valueOf(10000)).longValue();
						LOGGER.info(rechargeScore);
						mailScore += (s.getPayScore()-rechargeScore);
						s.setMailScore(mailScore);
						s.setPayScore(rechargeScore);
						
						
						percent = getPercent(s.getMailScore(), s.getPayScore());
						LOGGER.info(s.getMailScore()+" "+s.getPayScore()+" "+percent);
					}
				}
			}
		}
		
		//add footer
		List<PaymentStatis> footer = new ArrayList<PaymentStatis>();
		PaymentStatis ps = new PaymentStatis();
		ps.setDate("总计");
		ps.setNumb(totalNumb);
		ps.setRecharge(totalRecharge);
		footer.add(ps);
		
		Map<String,Object> ret = new HashMap<String, Object>();
		// rows may be null here and is sent as is; percent stays empty unless the last row had a
		// recharge.
		ret.put("rows", rows);
		ret.put("footer", footer);
		ret.put("percent", percent);
		ServletUtils.responseJson(response, ret);
	
	}
	
	@RequestMapping(value = "paystatis")
	public void paystatis(PaymentStatis filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("Kindid:"+ filter.getKindid() +" "+filter.getSdate()+" "+ filter.getEdate()+" "+filter.getBizChannelId()+" "+filter.getChannelid()+" "+filter.getTimeType());
		Calendar instance = Calendar.getInstance();
		if (StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())){
			// Moving back one week of the month sets the default start seven days before today.
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		// The unpaged list is returned twice, under rows and aaData, so it can feed both the
		// footer-style table and the paged grid format.
		List<PaymentStatis> rows = paymentService.paymentStatis(filter, false);
		
				
		BigDecimal totalRecharge = new BigDecimal(0);
		int totalNumb = 0;
		if (rows != null) {
			for (int i = 0; i < rows.size(); i++) {
				PaymentStatis s = rows.get(i);
				if (s.getRecharge() != null)
					totalRecharge = totalRecharge.add(s.getRecharge());				
				totalNumb += s.getNumb();
			}
		}
		
		//add footer
		List<PaymentStatis> footer = new ArrayList<PaymentStatis>();
		PaymentStatis ps = new PaymentStatis();
		ps.setDate("总计");
		ps.setNumb(totalNumb);
		ps.setRecharge(totalRecharge);
		footer.add(ps);
		
		List<PaymentStatis> total = null;
		// When any of kindid, channelid or bizChannelId narrows the query, these are cleared and
		// the statistics run again, so total carries the unfiltered figures for the same dates
		// alongside the filtered rows. The clearing happens after rows is fetched, so rows keeps
		// the filter.
		if (StringUtils.isNotBlank(filter.getKindid())
				|| StringUtils.isNotBlank(filter.getChannelid())
				|| StringUtils.isNotBlank(filter.getBizChannelId())) {
			filter.setKindid("");
			filter.setChannelid("");
			filter.setBizChannelId("");
			total = paymentService.paymentStatis(filter, false);
		}
		
		Map<String,Object> ret = new HashMap<String, Object>();
		ret.put("rows", rows);
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", rows);
		// rows.size() is read directly, so the service call above must return a list here.
		ret.put("iTotalRecords",rows.size());
		ret.put("iTotalDisplayRecords", rows.size());
		ret.put("footer", footer);
		if (total != null)
			ret.put("total", total);
		ServletUtils.responseJson(response, ret);
	}
	
	
	/**
	* 支付统计分析(按小时)
	* @return 支付统计分析页面 
	*/
	@RequestMapping(value="paystphour")
	public String paystphour(){
		return "admin/payment/paystatishour";
	}
	
	@RequestMapping(value = "paystatishour")
	public void paystatishour(PaymentStatis filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info(request.getParameter("sdate"));
		LOGGER.info("Kindid:"+ filter.getKindid() +" "+filter.getSdate()+" "+ filter.getEdate()+" "+filter.getBizChannelId());
		Calendar instance = Calendar.getInstance();
		// Both dates default to today, so an empty request covers a single day hour by hour.
		if (StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())){
			filter.setSdate(formatter.format(instance.getTime()));
		}
		Map<String, List<PaymentStatis>> ret = paymentService.paymentStatisHour(filter);
		ServletUtils.responseJson(response, ret);
	}
	

	
	/**
	* 支付统计分析(按SDK)
	* @return 支付统计分析页面 
	*/
	@RequestMapping(value="paystpbysdk")
	public String paystpbysdk(){
		return "admin/payment/paystatisbysdk";
	}
	
	@RequestMapping(value = "paystatisbysdk")
	public void paystatisbysdk(PaymentStatis filter, HttpServletRequest request, HttpServletResponse response) {
		
		LOGGER.info("Kindid:"+ filter.getKindid()+"sdata:"+filter.getSdate()+"edata:"+filter.getEdate());

		Calendar instance = Calendar.getInstance();
		// Defaults match paystatis: today as end and seven days back as start.
		if (StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())){
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		LOGGER.info(filter.getSdate()+" "+ filter.getEdate());
		Map<String, List<PaymentStatis>> ret = paymentService.paymentStatisBySDK(filter);
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	* 支付统计分析(按SDK按小时)
	* @return 支付统计分析页面 
	*/
	@RequestMapping(value="paystpbysdkhour")
	public String paystpbysdkhour(){
		return "admin/payment/paystatisbysdkhour";
	}
	
	@RequestMapping(value = "paystatisbysdkhour")
	public void paystatisbysdkhour(PaymentStatis filter, HttpServletResponse response) {
		
		LOGGER.info("Kindid:"+ filter.getKindid());
		Calendar instance = Calendar.getInstance();
		// Only the start date gets a default; edate is passed to the service as sent, which may be
		// blank.
		if (StringUtils.isBlank(filter.getSdate())){
			filter.setSdate(formatter.format(instance.getTime()));
		}
		LOGGER.info(filter.getSdate()+" "+ filter.getEdate());
		Map<String, List<PaymentStatis>> ret = paymentService.paymentStatisBySDKHour(filter);
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	* 支付统计分析(按金额)
	* @return 支付统计分析页面 
	*/
	@RequestMapping(value="paystpmoney")
	public String paystpmoney(){
		return "admin/payment/paystatismoney";
	}
	
	@RequestMapping(value = "paystatismoney")
	public void paystatismoney(PaymentStatis filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("Kindid:"+ filter.getKindid() +" , Channelid:"+filter.getChannelid());
		// The filter is first bound by Spring (the log line above shows those values), then these
		// four fields are overwritten from raw parameters, so a missing parameter nulls the field
		// before the date defaults apply.
		filter.setKindid(request.getParameter("kindid"));
		filter.setSdate(request.getParameter("sdate"));
		filter.setChannelid(request.getParameter("channelid"));
		filter.setEdate(request.getParameter("edate"));
		LOGGER.info("Kindid:"+ filter.getKindid() +" , Channelid:"+filter.getChannelid()+"Sdate"+filter.getSdate()+"edata"+filter.getEdate());
		Calendar instance = Calendar.getInstance();
		if (StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())){
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		// The service map must accept new entries: rows is copied under aaData, and the paging
		// parameters are echoed back as strings.
		Map<String, Object> ret = paymentService.paymentStatisMoney(filter);
		ret.put("aaData", ret.get("rows"));
		ret.put("iDisplayLength", request.getParameter("iDisplayLength"));
		ret.put("iDisplayStart", request.getParameter("iDisplayStart"));
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="viewdetail")
	public void viewDetail(Page<Payment> page,HttpServletRequest request,HttpServletResponse response) {
		LOGGER.info(page.getPageSize()+" "+page.getStartIndex() + " " + request.getParameter("dateid")+" "+request.getParameter("compareType"));
		
		// Paging parameters are required and converted to a 1-based page as in query; dateid and
		// compareType go to the service without any checks here.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		LOGGER.info(startIndex + " " +pageSize);
		
		page.setPage((startIndex+pageSize)/pageSize);
		page.setPageSize(pageSize);
		page = paymentService.findPage2(page,request.getParameter("dateid"),request.getParameter("compareType"));
		
		Map<String,Object> ret = page.toGridMap();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords",page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="contrastpage")
	public String paycontrast(HttpServletRequest request){
		Calendar begin = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		// The view receives every date from one month ago through today, in the order DateUtils
		// gives for "desc", as the request attribute dates.
		begin.add(Calendar.MONTH, -1);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		List<String> dates = DateUtils.getDates(df.format(begin.getTime()), df.format(end.getTime()),"desc");
		request.setAttribute("dates", dates);
		return "admin/payment/paycontrasthour";
	}
	
	@RequestMapping(value="paycontrasthour")
	public void paycontrasthour(PaymentStatis filter,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info("sdate:"+filter.getSdate()+", kindid:"+filter.getKindid());
		// A missing sdate defaults to today, formatted with a new local formatter rather than the
		// shared one.
		if (StringUtils.isBlank(filter.getSdate())){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		List<String> dates = new ArrayList<String>();
		// sdate may hold several dates separated by commas, e.g. "d1,d2" gives two dates;
		// Arrays.asList returns a fixed-size view of the split array, so the list cannot grow
		// afterward.
		if (filter.getSdate().indexOf(",") != -1){
			String[] arr = filter.getSdate().split("[,]");
			dates = Arrays.asList(arr);
		} else {
			dates.add(filter.getSdate());
		}
		LOGGER.info(dates);
		Map<String, List<PaymentStatis>> ret = paymentService.paymentContrastHour(dates,filter);
		
		// Each key of the result map is logged, one log line per key.
		Iterator<String> keySet = ret.keySet().iterator();
		while (keySet.hasNext()){
			LOGGER.info(keySet.next());
		}
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="promotepage")
	public String promotepage(){
		
		return "payment/paypromotion";
	}
	
	@RequestMapping(value="paypromote")
	public void paypromote(@RequestBody PaymentStatis filter,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info("paypromote sdate:"+filter.getSdate());
		if (StringUtils.isBlank(filter.getSdate())){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		
		List<PaymentStatis> ret = paymentService.paymentStatisPromotion(filter);
		// ret.size() is read directly, so the service call above must return a list for the log
		// line to succeed.
		LOGGER.info("ret size : "+ret.size());
		ServletUtils.responseJson(response, ret);
	}
}
