/*
 * Maintains a list of banned IP addresses for an admin page, with paged search, insert, update and
 * delete, each answering with JSON. Writes carry the logged-in admin's name and the address both
 * as text and as the number that ServletUtils.ipAsNumeric derives from it. Reads add location text
 * to each address, looked up through IPUtils, before sending. Insert, update and delete pass the
 * service's int code unchanged to responseJsonForCode.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.entity.gamemanage.Disableip;
import com.k3k.unplat.service.gamemanage.BanIpService;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;
import com.k3k.unplat.utils.ip.IPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value="banip")
public class BanIpController {
	private static final Log LOGGER = LogFactory.getLog(BanIpController.class);
	@Autowired
	private BanIpService	banIpService;

	@RequestMapping(value="query")
	public void query(HttpServletRequest request, HttpServletResponse response){
		String logId = "[banip/query]";
		// Holds the zero-based row offset from iDisplayStart, not a total. A missing or
		// non-numeric paging parameter makes parseInt throw before any query runs.
		int iTotalRecords= Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength= Integer.parseInt(request.getParameter("iDisplayLength"));	
		String ip = request.getParameter("ip");
		LOGGER.info(logId+"   ip:"+ip+"  iTotalRecords:"+iTotalRecords+"   iDisplayLength:"+iDisplayLength);
		
		List<Disableip>	List	= banIpService.query(ip,iTotalRecords,iDisplayLength);
		List<Disableip> retList = new ArrayList<Disableip>();
		
		// The entities from the service are changed in place, so retList holds the same objects in
		// the same order, only with their strIp text rewritten.
		for (Disableip d : List) {
			JSONObject data = IPUtils.getIpInfo(d.getStrIp());
			String srtIP = d.getStrIp();
			// The suffix is added only when the lookup returns a country. For an address a.b.c.d
			// whose lookup yields country C, province P, city T and isp I, the row shows "a.b.c.d
			// [C-P-T-I]".
			if(data.getString("country") != null) {
				srtIP += " [" + data.getString("country") + "-" 
						+ data.getString("province") + "-"
						+ data.getString("city") + "-"
						+ data.getString("isp") + "]";
			}
			d.setStrIp(srtIP);
			retList.add(d);
		}
		
		// The total is counted with the raw ip filter, and the same number is reported under both
		// total keys.
		int		pageSize	= banIpService.queryPageSize(ip);
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", retList);
		ret.put("iTotalRecords", pageSize);
	    ret.put("iTotalDisplayRecords", pageSize);
	    
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="delete")
	public void delete(HttpServletRequest request, HttpServletResponse response){
		String logId = "[banip/delete]";
		String id = request.getParameter("id");								//主键
		LOGGER.info(logId+"   id:"+id);
		
		int		code	= banIpService.delete(id);
		ServletUtils.responseJsonForCode(response, code);
	}
	
	@RequestMapping(value="insert")
	public void insert(HttpServletRequest request, HttpServletResponse response){
		String logId = "[banip/insert]";
		String strIp = request.getParameter("strip");							//添加的ip
		String reason = request.getParameter("reason");							//检查原因
		String admin = UserUtils.getCurrentUser().getUserName();				//管理员
		// The numeric form is computed here, before logging, so the log line shows exactly the
		// value handed to the service alongside the text form.
		long	intIP	= ServletUtils.ipAsNumeric(strIp);						//ip转换为数字
		
		LOGGER.info(logId+"   strip:"+strIp+"  reason:"+reason+"   admin:"+admin+"  intip:"+intIP);
		int		code	= banIpService.insert(strIp,reason,admin,intIP);
		
		ServletUtils.responseJsonForCode(response, code);
	}
	
	@RequestMapping(value="update")
	public void update(HttpServletRequest request, HttpServletResponse response){
		String logId = "[banip/update]";
		String admin = UserUtils.getCurrentUser().getUserName();				//管理员
		String strIp = request.getParameter("strip");							//添加的ip
		String id = request.getParameter("id");									//主键
		long	intIP	= ServletUtils.ipAsNumeric(strIp);						//ip转换为数字
		
		LOGGER.info(logId+"   id:"+id+"  admin:"+admin+"   strIp:"+strIp+"  intip:"+intIP);
		// Update reads no reason parameter; only the id, the new text and numeric address, and the
		// admin name reach the service.
		int		code	= banIpService.update(id,strIp,admin,intIP);						
						
		ServletUtils.responseJsonForCode(response, code);
	}
	
	
	@RequestMapping(value="view")
	public String view(){
		return "admin/gamemanage/banip";
	}
}
