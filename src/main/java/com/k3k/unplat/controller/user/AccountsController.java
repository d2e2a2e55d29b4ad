/*
 * Serves the admin pages under "accounts": account lists, online users, game rooms and several
 * registration and top-up statistics. Most features pair a GET that returns a view name, often
 * with game and channel lists for its filter dropdowns, with a POST that takes a filter object
 * bound from request parameters, calls a service and sends the result through
 * ServletUtils.responseJson. Table endpoints answer in the DataTables shape: sEcho echoed back,
 * rows under aaData, and iTotalRecords and iTotalDisplayRecords. Date ranges arrive as one
 * "start&end" string that is split into start and end fields, and blank dates get defaults
 * computed from the current time. The export handler streams the registration statistics as a
 * spreadsheet, and region analysis returns a prebuilt HTML table string.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.EnumMapper;
import com.k3k.unplat.dto.OnlineUserDto;
import com.k3k.unplat.dto.OnlineWatchDto;
import com.k3k.unplat.entity.GameServerItem;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.payment.MobileAnalysis;
import com.k3k.unplat.entity.payment.MobileUserStatis;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.service.AccountService;
import com.k3k.unplat.service.GameServerService;
import com.k3k.unplat.service.WatchOnlineService;
import com.k3k.unplat.service.payment.BizChannelService;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.payment.MbuserService;
import com.k3k.unplat.service.payment.MobileAnalysisService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "accounts")
public class AccountsController {
	/**
	 * Shared logger. Most POST handlers catch exceptions, log them here and still answer with an
	 * empty or partial result.
	 */
	private final static Log LOGGER = LogFactory.getLog(AccountsController.class);
	/**
	 * Static "yyyy-MM-dd" formatter that supplies default dates in postRegUserStatistic, export
	 * and postRegionanalysis. The other handlers build a new SimpleDateFormat on each call.
	 */
	final static private DateFormat formatter = new SharedDateFormat("yyyy-MM-dd");

	/**
	 * Services are set by Spring field injection. Apart from these and the two static fields, the
	 * controller keeps no state between requests.
	 */
	@Autowired
	private BizChannelService bizChannelService;
	@Autowired
	private GameService gameService;
	@Autowired
	private MbuserService mbuserService;
	@Autowired
	private GameServerService gameServerService;
	@Autowired
	private AccountService accountService;
	@Autowired
	private MobileAnalysisService mobileAnalysisService;
	@Autowired
	private WatchOnlineService watchOnlineService;
	
	@RequestMapping(value = "list", method = RequestMethod.GET)
	public ModelAndView accountslist() {
		// Loads every game and business channel so the user list view can fill its filter
		// dropdowns. The rows themselves come from the POST handler below.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/user/user_list");
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		List<BizChannel> channelList = bizChannelService.findAllBizChannels();
		mav.addObject("channelList", channelList);
		return mav;
	}

	@RequestMapping(value = "list", method = RequestMethod.POST)
	public void postAccountsList(Page<AccountsLogin> page, AccountsLogin filter, HttpServletRequest request, HttpServletResponse response){
		// The whole handler runs inside try. A missing or non-numeric paging parameter, a zero
		// page size or a malformed date range still produces a well-formed empty response instead
		// of an error page.
		try{
			String regDateRange = filter.getRegDateRange();
			if(regDateRange!=null&&!regDateRange.equals("")){
				// Expects "start&end". If there is no "&", dateStr[1] throws, and the catch
				// answers with an empty table.
				String[] dateStr = regDateRange.split("&");
				filter.setStartDate(dateStr[0].trim());
				filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));//结束日期加一天，否则会遗漏最后一天的查询数据
			}
			// DataTables sends a zero-based row offset and a row count. parseInt on a missing
			// parameter throws NumberFormatException, which the catch handles.
			int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
			int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
			// Turns the row offset into a one-based page number. With an offset of 20 and a page
			// size of 10, (20+10)/10 gives page 3. A page size of 0 throws ArithmeticException
			// here.
			page.setPage((startIndex+pageSize)/pageSize);
			page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
			// The service returns the page that holds both the rows and the total count. The same
			// total is reported as both the overall and the filtered count.
			page = accountService.findPage(page, filter);
			Map<String, Object> ret = new HashMap<String, Object>();
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", page.getResults());
			ret.put("iTotalRecords", page.getTotalRows());
			ret.put("iTotalDisplayRecords", page.getTotalRows());
			ServletUtils.responseJson(response, ret);
		}catch(Exception e){
			// Fallback response: an empty row list and zero totals. sEcho is still echoed so the
			// client can match this reply to its request.
			List<AccountsLogin> datalist = new ArrayList<AccountsLogin>();
			e.printStackTrace();
			LOGGER.error(new StringBuilder("ERROR msg is:").append(e.getMessage()).toString());
			LOGGER.error("",e);
			Map<String, Object> ret = new HashMap<String, Object>();
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", datalist);
			ret.put("iTotalRecords", 0);
			ret.put("iTotalDisplayRecords", 0);
			ServletUtils.responseJson(response, ret);
		}
	}

	/*
	 * 在线状态与用户相关的
	 */
	
	//获取在线用户
	@RequestMapping(value="onlinewatch",method=RequestMethod.GET)
	public ModelAndView accountsOnlineWatch(){
		// Returns only the view. The data is fetched later by the POST mapping on the same path.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/user/online_watch");
		return mav;
	}
	
	@RequestMapping(value="onlinewatch",method=RequestMethod.POST)
	public void postOnlineWatch(OnlineWatchDto filter,HttpServletRequest request, HttpServletResponse response){
		// Passes the bound filter straight to the service. The reply carries only aaData, with no
		// sEcho or totals. Nothing is caught here, so a service failure goes up to Spring.
		List<OnlineWatchDto> result = watchOnlineService.onlineWatchUsers(filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("aaData", result);
		ServletUtils.responseJson(response, ret);
	}
	
	//游戏内的用户所有
	@RequestMapping(value="onlinelist",method=RequestMethod.GET)
	public ModelAndView accountsOnlineList(){
		// Only games are loaded for this view, not channels.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/user/user_online");
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		return mav;
	}
	
	@RequestMapping(value="onlinelist",method=RequestMethod.POST)
	public void accountsOnlineList(OnlineUserDto filter,HttpServletRequest request, HttpServletResponse response){

		// sEcho is parsed as an int and sent back as a number, whereas the other handlers echo the
		// raw string. None of these parses is caught, so a missing or non-numeric value throws to
		// the framework.
		int curpage = Integer.parseInt(request.getParameter("sEcho"));
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		
		// Passes the raw offset and page size to the service. This differs from postAccountsList,
		// which converts them into a page number first.
		Page<OnlineUserDto> page = accountService.findPage(startIndex,pageSize,filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", curpage);
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value="online/roomlist")
	public void roomlist(String kindid,HttpServletRequest request,HttpServletResponse response){
		// No HTTP method is set in the mapping, so any method reaches this handler. It returns
		// key/value pairs of server id and room name for a room dropdown.
		LOGGER.debug(new StringBuilder("kindid:").append(kindid).toString());
		List<EnumMapper> result = new ArrayList<EnumMapper>();
		// A null or empty kindid yields an empty JSON list. A non-numeric kindid makes
		// Integer.valueOf throw NumberFormatException, which is not caught.
		if(kindid!=null&&!kindid.equals("")){
			List<GameServerItem> items = gameServerService.getGameServerItemListByKindid(Integer.valueOf(kindid));
			for(GameServerItem item:items){
				EnumMapper obj = new EnumMapper();
				obj.setKey(item.getServerid());
				obj.setValue(item.getRoomname());
				result.add(obj);
			}
		}
		ServletUtils.responseJson(response, result);
	}
	
	/*
	 * 注册统计 start
	 */
	//注册与在线统计
	@RequestMapping(value = "reguserstatistic", method = RequestMethod.GET)
	public ModelAndView regUserStatistic() {
		// Loads games and channels for the registration statistics filter form.
		ModelAndView mav = new ModelAndView();
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		List<BizChannel> channelList = bizChannelService.findAllBizChannels();
		mav.addObject("channelList", channelList);
		mav.setViewName("admin/user/reg_user_statistic");
		return mav;
	}

	@RequestMapping(value = "reguserstatistic", method = RequestMethod.POST)
	public void postRegUserStatistic(MobileUserStatis filter, HttpServletRequest request, HttpServletResponse response) {
		// The range is split before the try block. A non-empty value without "&" throws out of the
		// handler instead of producing an empty table.
		String regDateRange = filter.getRegDateRange();
		if(regDateRange!=null&&!regDateRange.equals("")){
			String[] dateS = regDateRange.split("&");
			filter.setSdate(dateS[0].trim());
			filter.setEdate(dateS[1].trim());
		}
		// The same Calendar provides both defaults. A blank end becomes today, and a blank start
		// becomes exactly one week before now, because WEEK_OF_MONTH is shifted by -1 on that same
		// instance.
		Calendar instance = Calendar.getInstance();
		if(StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.WEEK_OF_MONTH,-1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		List<MobileUserStatis> rows = null;
		int total = 0;
		try {
			// Runs inside try, so a service failure, or a null row list failing at rows.size(),
			// falls through to an empty result.
			rows = mbuserService.mbuserStatis(filter, false);
			int totalIpUni = 0;
			int totalMsUni = 0;
			int totalPayNum = 0;
			int totalPayUserCount = 0;
			BigDecimal totalPayMoney = new BigDecimal(0);
			// Fills each row's display pay fields from its PC or MB figures and adds them to the
			// running totals. platType "1" picks PC only and "2" picks MB only. Blank sums the
			// two, so a row with 3 PC and 2 MB payments shows 5. Any other non-blank platType
			// leaves the pay fields as they are and adds nothing to the pay totals.
			for (int i = 0; i < rows.size(); i++) {

				MobileUserStatis row = rows.get(i);
				total += row.getNumb();
				totalIpUni +=row.getIpUnique();
				totalMsUni +=row.getMsUnique();
				if(StringUtils.isNotBlank(filter.getPlatType())){
					if("1".equals(filter.getPlatType())){
						row.setPayNum(row.getPayNumPC());
						totalPayNum +=row.getPayNum();
						row.setPayUserCount(row.getPayUserCountPC());
						totalPayUserCount +=row.getPayUserCount();
						row.setPayAmount(row.getPayMoneyPC());
						totalPayMoney = totalPayMoney.add(row.getPayAmount());
					}else if("2".equals(filter.getPlatType())){
						row.setPayNum(row.getPayNumMB());
						totalPayNum +=row.getPayNum();
						row.setPayUserCount(row.getPayUserCountMB());
						totalPayUserCount +=row.getPayUserCount();
						row.setPayAmount(row.getPayMoneyMB());
						totalPayMoney = totalPayMoney.add(row.getPayAmount());
					}
				}else{
					row.setPayNum(row.getPayNumPC()+row.getPayNumMB());
					totalPayNum +=row.getPayNum();
					row.setPayUserCount(row.getPayUserCountPC()+row.getPayUserCountMB());
					totalPayUserCount +=row.getPayUserCount();
					// BigDecimal.add throws on a null amount. That aborts the whole response into
					// the empty-list fallback, not just this row.
					row.setPayAmount(row.getPayMoneyMB().add(row.getPayMoneyPC()));
					totalPayMoney = totalPayMoney.add(row.getPayAmount());
				}

			}
			// Adds a summary row labelled "总计" after the data rows. Because it is added before the
			// counts are taken, iTotalRecords and iTotalDisplayRecords include it: 7 daily rows
			// report 8.
			MobileUserStatis obj = new MobileUserStatis();
			obj.setDateid("总计");
			obj.setNumb(total);
			obj.setIpUnique(totalIpUni);
			obj.setMsUnique(totalMsUni);
			obj.setPayAmount(totalPayMoney);
			obj.setPayNum(totalPayNum);
			obj.setPayUserCount(totalPayUserCount);
			rows.add(obj);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Replaces any partial result with an empty list, so the JSON keeps its shape and
			// reports zero rows.
			rows = new ArrayList<MobileUserStatis>();
		}

		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", rows);
		ret.put("iTotalRecords", rows.size());
		ret.put("iTotalDisplayRecords", rows.size());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="export",method=RequestMethod.POST)
	public void export(MobileUserStatis filter,HttpServletRequest request,HttpServletResponse response){
		// Uses the same range parsing, default dates and per-row pay selection as
		// postRegUserStatistic. Keep the two in step, or the export will disagree with the
		// on-screen table.
		String regDateRange = filter.getRegDateRange();
		if(regDateRange!=null&&!regDateRange.equals("")){
			String[] dateS = regDateRange.split("&");
			filter.setSdate(dateS[0].trim());
			filter.setEdate(dateS[1].trim());
		}
		Calendar instance = Calendar.getInstance();
		if(StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.WEEK_OF_MONTH,-1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		List<MobileUserStatis> rows = null;
		int total = 0;
		try {
			rows = mbuserService.mbuserStatis(filter, false);
			int totalIpUni = 0;
			int totalMsUni = 0;
			int totalPayNum = 0;
			int totalPayUserCount = 0;
			BigDecimal totalPayMoney = new BigDecimal(0);

			// Each entry becomes one spreadsheet row. The seven values must stay in the order of
			// the headers array below.
			List<String[]> dataSet = new ArrayList<String[]>();
			for (int i = 0; i < rows.size(); i++) {

				MobileUserStatis row = rows.get(i);
				total += row.getNumb();
				totalIpUni +=row.getIpUnique();
				totalMsUni +=row.getMsUnique();
				if(StringUtils.isNotBlank(filter.getPlatType())){
					if("1".equals(filter.getPlatType())){
						row.setPayNum(row.getPayNumPC());
						totalPayNum +=row.getPayNum();
						row.setPayUserCount(row.getPayUserCountPC());
						totalPayUserCount +=row.getPayUserCount();
						row.setPayAmount(row.getPayMoneyPC());
						totalPayMoney = totalPayMoney.add(row.getPayAmount());
					}else if("2".equals(filter.getPlatType())){
						row.setPayNum(row.getPayNumMB());
						totalPayNum +=row.getPayNum();
						row.setPayUserCount(row.getPayUserCountMB());
						totalPayUserCount +=row.getPayUserCount();
						row.setPayAmount(row.getPayMoneyMB());
						totalPayMoney = totalPayMoney.add(row.getPayAmount());
					}
				}else{
					row.setPayNum(row.getPayNumPC()+row.getPayNumMB());
					totalPayNum +=row.getPayNum();
					row.setPayUserCount(row.getPayUserCountPC()+row.getPayUserCountMB());
					totalPayUserCount +=row.getPayUserCount();
					row.setPayAmount(row.getPayMoneyMB().add(row.getPayMoneyPC()));
					totalPayMoney = totalPayMoney.add(row.getPayAmount());
				}
				// Pay amounts are formatted with Constants.DECIMAL_FORMATTER. Counts are written
				// with String.valueOf.
				String[] ele = new String[]{row.getDateid(),String.valueOf(row.getNumb()),String.valueOf(row.getIpUnique()),String.valueOf(row.getMsUnique()),String.valueOf(row.getPayNum()),String.valueOf(row.getPayUserCount()),Constants.DECIMAL_FORMATTER.format(row.getPayAmount())};
				dataSet.add(ele);
			}
			// The totals row is built from the same accumulators as the per-row loop, so it always
			// has the same seven columns.
			dataSet.add(new String[]{"总计",String.valueOf(total),String.valueOf(totalIpUni),String.valueOf(totalMsUni),String.valueOf(totalPayNum),String.valueOf(totalPayUserCount),Constants.DECIMAL_FORMATTER.format(totalPayMoney)});
			String[] headers = new String[]{"日期", "注册数", "IP去重注册数", "机器码去重注册数", "充值数", "充值人数", "充值金额"};
			// reset clears any buffered headers and content. It must come before the download
			// headers and before getOutputStream.
			response.reset();
			// The Chinese file name is encoded as GB2312 bytes and read back as ISO-8859-1, so
			// each byte travels as one character of the header value.
			response.setHeader("Content-disposition", "attachment; filename=" + new String("注册充值统计".getBytes("GB2312"), "8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			
			ExportExcel.exportExcel("注册充值统计", headers, dataSet, out);
			
		} catch (Exception e) {
			// Failures are only logged. No status is set and no fallback body is written, so the
			// client may get an empty or cut-off file.
			LOGGER.error(e.getMessage(), e);
		}
	}

	//登录方式
	@RequestMapping(value = "regmobilestatistic", method = RequestMethod.GET)
	public ModelAndView regMobileStatistic() {
		// Loads games and channels for the login-method statistics filter form.
		ModelAndView mav = new ModelAndView();
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		List<BizChannel> channelList = bizChannelService.findAllBizChannels();
		mav.addObject("channelList", channelList);
		mav.setViewName("admin/user/reg_mobile_statistic");
		return mav;
	}

	@RequestMapping(value = "regmobilestatistic", method = RequestMethod.POST)
	public void postRegMobileStatistic(MobileUserStatis filter, HttpServletResponse response) {
		// Only the start date gets a default, today. The end date is passed to the service as
		// bound.
		if (StringUtils.isBlank(filter.getSdate())) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		List<MobileUserStatis> rows = null;
		try {
			rows = mbuserService.mbtypeStatis(filter);
			// Logs the row count. A null result makes this throw inside the try, which leaves rows
			// null.
			LOGGER.info((rows.size()));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		Map<String, Object> ret = new HashMap<String, Object>();
		// After a caught failure rows is null, so aaData is sent as null rather than as an empty
		// list.
		ret.put("aaData", rows);
		ServletUtils.responseJson(response, ret);
	}

	
	//注册数量对比
	@RequestMapping(value = "regcontrast", method = RequestMethod.GET)
	public ModelAndView regContrast() {
		ModelAndView mav = new ModelAndView();
		// Offers date choices from one month before now up to now. DateUtils.getDates is given the
		// order argument "desc".
		Calendar begin = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		begin.add(Calendar.MONTH, -1);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		List<String> dates = DateUtils.getDates(df.format(begin.getTime()), df.format(end.getTime()), "desc");
		mav.addObject("dates", dates);
		mav.setViewName("admin/user/reg_contrast");
		return mav;
	}

	@RequestMapping(value = "regcontrast", method = RequestMethod.POST)
	public void postRegContrast(MobileUserStatis filter, HttpServletResponse response, HttpServletRequest request) {
		if (StringUtils.isBlank(filter.getSdate())) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		List<String> dates = new ArrayList<String>();
		// sdate may hold several comma-separated dates. Each one becomes a key in the map returned
		// by mbuserContrast.
		if (filter.getSdate().indexOf(",") != -1) {
			String[] arr = filter.getSdate().split("[,]");
			dates = Arrays.asList(arr);
		} else {
			dates.add(filter.getSdate());
		}
		Map<String, List<MobileUserStatis>> ret = mbuserService.mbuserContrast(dates, filter);
		// A total is built only when there are results for at least two dates. A single date is
		// returned unchanged.
		if (ret.size() >= 2) {
			// 将多个日期的注册数量进行叠加
			LOGGER.info(new StringBuilder("Ret Before: ").append(ret.get(dates.get(0)).get(0).getDateid()).toString());
			// Copies the first date's rows into new objects, so the summation below does not
			// change that date's own list in the response.
			List<MobileUserStatis> r = ret.get(dates.get(0));
			List<MobileUserStatis> add = new ArrayList<MobileUserStatis>();
			for (int l = 0; l < r.size(); l++) {
				MobileUserStatis o = new MobileUserStatis();
				o.setDateid(r.get(l).getDateid());
				o.setNumb(r.get(l).getNumb());
				o.setAccumulationNumb(r.get(l).getAccumulationNumb());
				add.add(o);
			}

			// Starts at 1 because the list of the first date is already the starting value. Each
			// later date is looked up by its position in dates, so the map needs one entry per
			// requested date.
			for (int i = 1; i < ret.size(); i++) {
				List<MobileUserStatis> a = ret.get(dates.get(i));
				LOGGER.info(new StringBuilder("Add info: ").append(a.get(0).getDateid()).toString());
				// Adds counts position by position. With two dates whose numb values are [3,5] and
				// [4,1], the result is [7,6]. A later list longer than the first throws
				// IndexOutOfBoundsException, which is not caught here.
				for (int j = 0; j < a.size(); j++) {
					// Each summed entry takes the dateid of the most recent date that has a value
					// at that position.
					add.get(j).setDateid(a.get(j).getDateid());
					int num = add.get(j).getNumb() + a.get(j).getNumb();
					add.get(j).setNumb(num);
					int accnum = add.get(j).getAccumulationNumb() + a.get(j).getAccumulationNumb();
					add.get(j).setAccumulationNumb(accnum);
				}

			}
			// Only the first summed entry is relabelled "总计". The others keep the dateids copied
			// in the loop. The list is stored under the key "总计" next to the per-date lists.
			add.get(0).setDateid("总计");
			ret.put("总计", add);
		}
		LOGGER.info(new StringBuilder("List Size: ").append(ret.size()).toString());
		ServletUtils.responseJson(response, ret);
	}

	//按渠道统计
	@RequestMapping(value = "bizchannelstatistic", method = RequestMethod.GET)
	public ModelAndView bizChannelStatistic() {
		// Returns only the view. The data comes from the POST handlers for channel and
		// channel-plus-game statistics.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/user/bizchannelstatistic");
		return mav;
	}

	@RequestMapping(value = "bizchannelstatistic", method = RequestMethod.POST)
	public void postBizChannelStatistic(MobileUserStatis filter, HttpServletResponse response) {
		LOGGER.info("按渠道统计");
		// Defaults a blank start date to today. Nothing is caught, so service failures go up to
		// Spring.
		if (StringUtils.isBlank(filter.getSdate())) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		List<MobileUserStatis> rows = mbuserService.mbuserStatisByPromotion(filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("aaData", rows);
		ServletUtils.responseJson(response, ret);
	}
	
	//按渠道 KINDID 统计
	@RequestMapping(value = "bizgamestatistic", method = RequestMethod.POST)
	public void postBizChannelStatisticByKindID(MobileUserStatis filter, HttpServletResponse response){
		// Only a POST mapping exists for this path. It uses the same start-date default and
		// response shape as the channel statistics above, but calls the grouping by kind id.
		LOGGER.info("按渠道-游戏统计");
		if (StringUtils.isBlank(filter.getSdate())) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		List<MobileUserStatis> rows = mbuserService.mbuserStatisByKindID(filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("aaData", rows);
		ServletUtils.responseJson(response, ret);
	}

	//地域统计
	@RequestMapping(value = "regionanalysis", method = RequestMethod.GET)
	public ModelAndView regionanalysis() {
		// Returns only the view. The table markup itself is produced by the POST handler.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/user/region_analysis");
		return mav;
	}

	@RequestMapping(value = "regionanalysis", method = RequestMethod.POST)
	public void postRegionanalysis(MobileAnalysis filter, HttpServletRequest request, HttpServletResponse response) {
		String date;
		try {
			date = request.getParameter("regDateRange");
			// regDateRange is split on "&" without trimming. A missing parameter or one without
			// "&" throws, and the catch logs it and sets an error status, with no body written.
			String[] strArray = date.split("&");
			filter.setSdate(strArray[0]);
			filter.setEdate(strArray[1]);
			String unionId = request.getParameter("unionId");
			String childUnionId = request.getParameter("childUnionId");
			// A blank or missing type becomes "0".
			String type = (StringUtils.isNotBlank(request.getParameter("type"))?request.getParameter("type"):"0");
			filter.setType(type);
			// Only non-empty union ids are copied onto the filter.
			if (unionId != null && unionId.length() != 0) {
				filter.setUnionId(unionId);
			}
			if (childUnionId != null && childUnionId.length() != 0) {
				filter.setChildUnionId(childUnionId);
			}
			
			LOGGER.info(new StringBuilder("Before init Sdate : ").append(filter.getSdate()).append(", Edate : ").append(filter.getEdate()).toString());
			Calendar instance = Calendar.getInstance();
			// Defaults apply when a side of the split is blank. For "&x", split gives an empty
			// start, which becomes two days before now. For " & " the end is blank and becomes
			// today. "x&" gives a single element, and strArray[1] throws before this point.
			if(StringUtils.isBlank(filter.getEdate())){
				filter.setEdate(formatter.format(instance.getTime()));
			}
			if (StringUtils.isBlank(filter.getSdate())) {
				instance.add(Calendar.DATE,-2);
				filter.setSdate(formatter.format(instance.getTime()));
			}
			LOGGER.info(new StringBuilder("After init Sdate : ").append(filter.getSdate()).append(", Edate : ").append(filter.getEdate()).append(", Chk_value : ").append(request.getParameter("chk_value")).append(", Field : ").append(filter.getField()).append(", Order : ").append(filter.getOrder()).toString());
			
			// The list of dates from start to end. It drives the metric columns and the data
			// lookups, and it supplies the keys into dataMap.
			List<String> dateArr = DateUtils.getDates(filter.getSdate(), filter.getEdate(), "asc");
			
			Map<String, List<MobileAnalysis>> dataMap = mobileAnalysisService.findByFilter(filter);
			
			StringBuilder columnStr = new StringBuilder("<table class='datagrid-btable' cellpadding='0' cellspacing='0' style='border:1px solid #95B8E7;width:100%;'>");
			// chk_value is a comma-separated list of chosen metric ids, 1 to 5. The column count
			// is the number of items, or 5 when nothing is chosen, so "1,3" gives 2 columns per
			// date.
			String chk_value = request.getParameter("chk_value");
			int chk_nums = 0;
			if(StringUtils.isNotBlank(chk_value)){
				chk_nums = chk_value.split(",").length;
			}
			int columns = 5;
			// A selection of exactly five items takes the columns == 5 paths below and shows all
			// five metrics, whatever the items are. The other paths test each id with indexOf, so
			// a repeated id changes the column count but not the number of cells.
			if(chk_nums != 0){
				columns = chk_nums;
			}
			Iterator<String> it = dataMap.keySet().iterator();
			int index = 0;
			// Width of each cell as a share of the table. The +1 is the province column. With 3
			// dates and 5 columns, 100/16 gives "6.25%".
			String percent = String.valueOf(1.0/(float)(dateArr.size()*columns+1)*100.0)+"%";
			LOGGER.info(new StringBuilder("Percent : ").append(percent).toString());
			columnStr.append("<tr class='datagrid-row datagrid-header'>");
			// The date header row follows the iteration order of dataMap's keys, not dateArr. Only
			// the first date is preceded by an empty corner cell above the province column. Each
			// date spans as many columns as there are metrics.
			while (it.hasNext()) {
				String dateid = it.next();
				if (index == 0) {
					columnStr.append(new StringBuilder("<th class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;'></th>"))
							.append(new StringBuilder("<th class='datagrid-cell' colspan=").append(columns).append(" style='border-width:1px;border-color:#ccc;border-style:dotted;'>").append(dateid).append("</th>").toString());
				} else {
					columnStr.append(new StringBuilder("<th class='datagrid-cell' colspan=").append(columns).append(" style='border-width:1px;border-color:#ccc;border-style:solid;'>").append(dateid).append("</th>").toString());
				}
				index++;
			}
			columnStr.append("</tr>");

			// Only the size of this list is used. It sets how many province rows are emitted.
			List<String[]> provinceArr = mobileAnalysisService.findProvinces();
			String provinceName;
			// Row -1 is the sub-header with metric names and sort buttons that call the page's
			// sort function with a metric id and a direction. Rows 0 and up are provinces.
			for (int rowNum = -1; rowNum < provinceArr.size(); rowNum++) {
				columnStr.append("<tr class='datagrid-row datagrid-header'>");
				if (rowNum == -1) {
					columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">省份</td>").toString());
				} else {
					//只取第一天的数据显示
					List<MobileAnalysis> ms = dataMap.get(dateArr.get(0));
					// If the first date has no data, each province row is written as an empty row,
					// and the loop moves on.
					if(ms == null || ms.size() == 0){
						columnStr.append("</tr>");
						continue;
					}
					// Province names are taken by position from the first date's list, so that
					// list must have at least provinceArr.size() entries.
					provinceName = ms.get(rowNum).getProvinceName();
					columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(provinceName).append("</td>").toString());
				}
				for (String dateid : dateArr) {
					if (rowNum == -1) {
						if (columns == 5) {
							columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">总注册<img src=\"images/up.png\" onclick=\"sort(1,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(1,'desc')\" style=\"cursor: pointer;\"/></td>").toString())
							.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">IP去重<img src=\"images/up.png\" onclick=\"sort(2,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(2,'desc')\" style=\"cursor: pointer;\"/></td>").toString())
							.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">机器码去重<img src=\"images/up.png\" onclick=\"sort(3,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(3,'desc')\" style=\"cursor: pointer;\"/></td>").toString())
							.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值条数<img src=\"images/up.png\" onclick=\"sort(4,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(4,'desc')\" style=\"cursor: pointer;\"/></td>").toString())
							.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值金额<img src=\"images/up.png\" onclick=\"sort(5,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(5,'desc')\" style=\"cursor: pointer;\"/></td>").toString());
						} else {
							if(chk_value.indexOf("1") != -1){
								columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">总注册<img src=\"images/up.png\" onclick=\"sort(1,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(1,'desc')\" style=\"cursor: pointer;\"/></td>").toString());
							}if(chk_value.indexOf("2") != -1){
								columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">IP去重<img src=\"images/up.png\" onclick=\"sort(2,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(2,'desc')\" style=\"cursor: pointer;\"/></td>").toString());
							}if(chk_value.indexOf("3") != -1){
								columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">机器码去重<img src=\"images/up.png\" onclick=\"sort(3,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(3,'desc')\" style=\"cursor: pointer;\"/></td>").toString());
							}if(chk_value.indexOf("4") != -1){
								columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值条数<img src=\"images/up.png\" onclick=\"sort(4,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(4,'desc')\" style=\"cursor: pointer;\"/></td>").toString());
							}if(chk_value.indexOf("5") != -1){
								columnStr.append(new StringBuilder("<td class='datagrid-cell' style=\"width:").append(percent).append(";border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;\">充值金额<img src=\"images/up.png\" onclick=\"sort(5,'asc')\" style=\"cursor: pointer;\"/><img src=\"images/down.png\" onclick=\"sort(5,'desc')\" style=\"cursor: pointer;\"/></td>").toString());
							}
						}
					} else {
						// Each date's list is read at the same position as the province name, so
						// all lists must share one province order. A date missing from dataMap
						// returns null and throws here, which ends in the 500 status below.
						List<MobileAnalysis> data = dataMap.get(dateid);
						if (data.size() > 0) {
							MobileAnalysis ma = data.get(rowNum);
							if (columns == 5) {
								columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getRegtotalnum()).append("</td>").toString())
										.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getRegipuniquenum()).append("</td>").toString())
										.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getRegmsuniquenum()).append("</td>").toString())
										.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getPaynum()).append("</td>").toString())
										.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getPayfee()).append("</td>").toString());
							} else {
								if(chk_value.indexOf("1") != -1){
									columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getRegtotalnum()).append("</td>").toString());
								}if(chk_value.indexOf("2") != -1){
									columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getRegipuniquenum()).append("</td>").toString());
								}if(chk_value.indexOf("3") != -1){
									columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getRegmsuniquenum()).append("</td>").toString());
								}if(chk_value.indexOf("4") != -1){
									columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getPaynum()).append("</td>").toString());
								}if(chk_value.indexOf("5") != -1){
									columnStr.append(new StringBuilder("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'>").append(ma.getPayfee()).append("</td>").toString());
								}
							}
						} else {
							// Blank cells mirror the metric columns of the header, so rows stay
							// aligned when a date has no data.
							if (columns == 5) {
								columnStr.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>")
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>")
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>")
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>")
										.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
							} else {
								if(chk_value.indexOf("1") != -1){
									columnStr.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}if(chk_value.indexOf("2") != -1){
									columnStr.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}if(chk_value.indexOf("3") != -1){
									columnStr.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}if(chk_value.indexOf("4") != -1){
									columnStr.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}if(chk_value.indexOf("5") != -1){
									columnStr.append("<td class='datagrid-cell' style='border-width:1px;border-color:#ccc;border-style:dotted;text-align:center;'></td>");
								}
							}
						}
					}
				}
				columnStr.append("</tr>");
			}
			// The finished HTML string is sent through responseJson, not rendered as a view.
			ServletUtils.responseJson(response, columnStr.toString());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Any failure yields status 500 with no body. Nothing partial from the table is
			// written.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/*
	 * 注册统计 end
	 */
}
