/*
 * Serves a visit-statistics view and a JSON endpoint that groups visits by a dimension chosen with
 * stype. Spring binds the request parameters into a StatisticVO filter. An stype of "8" is routed
 * to staytimeStatis and any other value to visitStatis. A label naming the dimension is added only
 * for stype "1" through "8". Errors are logged and reported through isSuccess.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.entity.sem.StatisticVO;
import com.k3k.unplat.service.sem.VisitStatisticService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("visit")
public class VisitStatisticController {
	
	private static final Log LOGGER = LogFactory.getLog(VisitStatisticController.class);
	
	@Autowired
	private VisitStatisticService visitStatisService;
	
	
	@RequestMapping("spage")
	public String spage(HttpServletRequest request){
		return "admin/sem/statistic/visit_statistic";
	}
	
	@RequestMapping("visitStatis")
	public void visitStatis(StatisticVO filter,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info(filter.getStype()+" "+filter.getStartDate()+" "+filter.getReferrer()+" " + filter.getSiteId());
		Map<String,Object> ret = new HashMap<String,Object>();
		try {
			
			List<StatisticVO>  result = null;
			// Only "8" uses the stay-time query; every other stype, including null or unknown
			// values, goes to visitStatis.
			if("8".equals(filter.getStype())){
				result = visitStatisService.staytimeStatis(filter);
			}else{
				result = visitStatisService.visitStatis(filter);
			}
			
			// An stype outside "1"–"8" still returns data, but the reply has no stype label.
			if("1".equals(filter.getStype())){
				ret.put("stype", "浏览器");
			}else if("2".equals(filter.getStype())){
				ret.put("stype", "操作系统");
			}else if("3".equals(filter.getStype())){
				ret.put("stype",  "地区");
			}else if("4".equals(filter.getStype())){
				ret.put("stype",  "搜索引擎");
			}else if("5".equals(filter.getStype())){
				ret.put("stype",  "分辨率");
			}else if("6".equals(filter.getStype())){
				ret.put("stype",  "运营商");
			}else if("7".equals(filter.getStype())){
				ret.put("stype",  "硬件型号");
			}else if("8".equals(filter.getStype())){
				ret.put("stype",  "停留时长");
			}
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", result);
			// A null result from the service throws here and is caught below. Keys already put,
			// such as the label and aaData, stay in the reply.
			ret.put("iTotalRecords", result.size());
			ret.put("iTotalDisplayRecords", result.size());
			ret.put("isSuccess", true);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			// A failure sets only isSuccess to false and sends no separate error message.
			ret.put("isSuccess", false);
		}
		ServletUtils.responseJson(response, ret);
	}
}
