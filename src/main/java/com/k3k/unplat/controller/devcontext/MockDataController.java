/*
 * Resolves the devcontext/datamock request to the admin/devcontext/mockdata view without adding
 * model data, so the page itself must load whatever it shows.
 */
package com.k3k.unplat.controller.devcontext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Mock接口数据管理
 *
 */

@Controller
@RequestMapping("devcontext")
public class MockDataController {
	private static final Log LOGGER = LogFactory.getLog(MockDataController.class);
	
	@RequestMapping(value = "datamock")
	public String mockdata(){
		return "admin/devcontext/mockdata";
	}
}
