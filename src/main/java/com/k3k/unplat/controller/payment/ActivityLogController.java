/*
 * Renders the activity log page and answers its grid queries, filtering ActivityLog records
 * through ActivityLogService and returning the page as grid JSON.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.ActivityLog;
import com.k3k.unplat.service.payment.ActivityLogService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "activitylog")
public class ActivityLogController {
	
	private static final Log LOGGER = LogFactory.getLog(ActivityLogController.class);
	
	@Autowired
	private ActivityLogService  activitylogService;
	@RequestMapping(value="activitylogs")
	public String activitylogs(){
		return "activities/activitylog";
	}
	@RequestMapping("query")
	public void query(Page<ActivityLog> page,ActivityLog filter,HttpServletResponse response){
		LOGGER.info("Filter > userid:"+filter.getUserid());
		// The page returned by findPage, not the one passed in, is what gets sent back through
		// toGridMap.
		page=activitylogService.findPage(page, filter);
		ServletUtils.responseJson(response, page.toGridMap());
	}
	

}
