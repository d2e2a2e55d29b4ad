/*
 * Serves the mobile-user statistics screens. Some handlers only return view names; the others read
 * a filter bound from request parameters or a JSON body, fill in missing dates, call MbuserService
 * and write the result as JSON through ServletUtils. Date defaults come from the current time, use
 * "yyyy-MM-dd" formatting and differ per handler. Two handlers pass an isMarket flag to the
 * service, taken from the role string of a newly constructed K3KUser. The listing and total
 * handlers catch service exceptions and still answer, with null in place of the parts that failed.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.K3KUser;
import com.k3k.unplat.entity.payment.MobileUser;
import com.k3k.unplat.entity.payment.MobileUserStatis;
import com.k3k.unplat.service.payment.BizChannelService;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.payment.MbuserService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("mbuser")
public class MbuserController {

	private static final Log LOGGER = LogFactory.getLog(MbuserController.class);


	@Autowired
	private MbuserService mbuserService;
	@Autowired
	private GameService gameService;
	@Autowired
	private BizChannelService bizChannelService;
	
	@RequestMapping("mbuserstp")
	public String mbuserstp(){
		return "mbuser/mbuserstatis";
	}
	
	@RequestMapping("initpage")
	public void initpage(HttpServletResponse response){
		Map<String, Object> ret = new HashMap<String, Object>();
		// Sends both lookup lists the statistics page needs in one response, under the keys "bc"
		// for business channels and "game" for games.
		ret.put("bc", bizChannelService.findAllBizChannels());
		ret.put("game", gameService.findAll());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("mbuser_statis_pro")
	public void mbuserstatispro(MobileUserStatis filter,HttpServletResponse response) {
		Calendar instance = Calendar.getInstance();
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		// The end date is formatted before the calendar is moved, so it stays today even when the
		// start date is derived from the same Calendar below.
		if (StringUtils.isBlank(filter.getEdate()))
			filter.setEdate(formatter.format(instance.getTime()));
		if (StringUtils.isBlank(filter.getSdate())) {
			// Defaults the start to the first day of the current month, so an empty filter covers
			// the month so far.
			instance.set(Calendar.DAY_OF_MONTH, 1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		LOGGER.info(filter.getSdate()+"  "+filter.getEdate());
		List<MobileUserStatis> rows = null;
		// On a service exception the error is logged and the response still goes out, with rows
		// set to null.
		try {
			rows = mbuserService.mbuserStatis(filter, false);
			LOGGER.info(new StringBuilder("result size : ").append(rows.size()).toString());
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		Map<String,Object> ret = new HashMap<String, Object>();
		ret.put("rows", rows);
		ServletUtils.responseJson(response,ret);
	}

	@RequestMapping("mbuserstatis")
	public void mbuserstatis(@RequestBody MobileUserStatis filter,
			HttpServletResponse response) {
		
		LOGGER.info("kindid:"+filter.getKindid()+", bizChannelId:"+filter.getBizChannelId());
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		Calendar instance = Calendar.getInstance();

		// As above, the end date is fixed before the calendar is shifted for the start date.
		if (StringUtils.isBlank(filter.getEdate()))
			filter.setEdate(formatter.format(instance.getTime()));
		if (StringUtils.isBlank(filter.getSdate())) {
			// Subtracting one WEEK_OF_MONTH moves the calendar back seven days, so the default
			// range is the last week up to today.
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}

		List<MobileUserStatis> rows = null;
		List<MobileUserStatis> footer = null;
		try {
			K3KUser user = new K3KUser();
			// The flag is true only when the role string contains "K3K_MARKET", and the service
			// uses it to decide which rows to return.
			boolean isMarket = user.getRoleStr().indexOf("K3K_MARKET") != -1;
			rows = mbuserService.mbuserStatis(filter, isMarket);
			
			// Sums three counters over all rows into a single footer row labelled total. For rows
			// with numb 3 and 4, the footer numb is 7. An empty result gives a footer of zeros. A
			// service exception leaves both rows and footer null.
			int total = 0, totalIpUni = 0, totalMsUni = 0;
			for(int i = 0; i < rows.size(); i++){
				total += rows.get(i).getNumb();
				totalIpUni += rows.get(i).getIpUnique();
				totalMsUni += rows.get(i).getMsUnique();
			}
			
			footer = new ArrayList<MobileUserStatis>();
			MobileUserStatis obj = new MobileUserStatis();
			obj.setDateid("总计");
			obj.setNumb(total);
			obj.setIpUnique(totalIpUni);
			obj.setMsUnique(totalMsUni);
			footer.add(obj);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		Map<String,Object> ret = new HashMap<String, Object>();
		ret.put("rows", rows);
		ret.put("footer", footer);
		ServletUtils.responseJson(response,ret);
	}

	@RequestMapping("mbusers")
	public String mbusers() {
		return "mbuser/userlist";
	}

	@RequestMapping("query")
	public void query(Page<MobileUser> page, MobileUser filter,
			HttpServletResponse response) {
		LOGGER.info(filter.getBizChannelId()+" "+filter.getKindid()+" "+filter.getUserId()+" "+filter.getGameId());
		K3KUser user = new K3KUser();
		boolean isMarket = user.getRoleStr().indexOf("K3K_MARKET") != -1;
		// The service fills the page from the filter and the role flag, and toGridMap shapes the
		// page for the grid on the client.
		page = this.mbuserService.findPage(page, filter, isMarket);
		ServletUtils.responseJson(response, page.toGridMap());
	}
	
	@RequestMapping("contrastpage")
	public String contrastpage(HttpServletRequest request){
		Calendar begin = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		// Offers the dates from one month ago through today, requested from DateUtils in "desc"
		// order, as choices for the contrast page.
		begin.add(Calendar.MONTH, -1);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		List<String> dates = DateUtils.getDates(df.format(begin.getTime()), df.format(end.getTime()), "desc");
        
		request.setAttribute("dates", dates);
		return "mbuser/mbusercontrast";
	}
	
	@RequestMapping("mbusercontrast")
	public void mbusercontrast(@RequestBody MobileUserStatis filter,HttpServletResponse response){
		LOGGER.info("sdate:"+filter.getSdate()+", uniqueType:"+filter.getUniqueType())	;
		// With no date given, the contrast covers today alone.
		if(StringUtils.isBlank(filter.getSdate())){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		List<String> dates = new ArrayList<String>();
		// sdate may hold several dates separated by commas, so "a,b" becomes two entries, and
		// split drops trailing empty pieces. The list from Arrays.asList is fixed-size, so adding
		// to it throws.
		if(filter.getSdate().indexOf(",") != -1){
			String[] arr = filter.getSdate().split("[,]");
			dates = Arrays.asList(arr);
		} else {
			dates.add(filter.getSdate());
		}
		
		Map<String,List<MobileUserStatis>> ret = mbuserService.mbuserContrast(dates, filter);
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("mbuser_promotion_page")
	public String toPromotion(){
		return "mbuser/mbuserpromotion";
	}
	
	@RequestMapping("mbuserpromotion")
	public void mbuserpromotion(@RequestBody MobileUserStatis filter,HttpServletResponse response){
		LOGGER.info("mbuserpromotion : "+filter.getSdate());
		// Without a date, the promotion statistics default to today only.
		if(StringUtils.isBlank(filter.getSdate())){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		
		List<MobileUserStatis> ret = mbuserService.mbuserStatisByPromotion(filter);
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("mbtypepage")
	public String mbtypePage(){
		return "mbuser/mbtypestatis";
	}
	
	@RequestMapping("mbtypeStatis")
	public void mbtypeStatis(@RequestBody MobileUserStatis filter,
			HttpServletResponse response) {
		LOGGER.info("[Sdate] "+filter.getSdate());
		// Without a date, the type statistics default to today only.
		if(StringUtils.isBlank(filter.getSdate())){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			filter.setSdate(df.format(new Date()));
		}
		
		List<MobileUserStatis> rows = null;
		// A failure is logged and the response carries rows as null rather than an error status.
		try {
			rows = mbuserService.mbtypeStatis(filter);
			LOGGER.info(rows.size());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		Map<String,Object> ret = new HashMap<String, Object>();
		ret.put("rows", rows);
		ServletUtils.responseJson(response, ret);
	}
}
