/*
 * Serves the CMS game-introduction page. A GET to cms/gameintros renders an admin view holding
 * every game from GameService, and a POST to the same path answers with an empty JSON map. The two
 * handlers share only the path and are told apart by HTTP method.
 */
package com.k3k.unplat.controller.cms;

import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.service.payment.GameService;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("cms")
public class GameIntroController {
	private static final Log LOGGER = LogFactory.getLog(GameIntroController.class);
	
	
	@Autowired
	private GameService gameService;
	
	//进入查看页面，可编辑
	@RequestMapping(value="gameintros",method=RequestMethod.GET)
	public ModelAndView gameintrolist(){
		LOGGER.debug("进入游戏介绍页面, 可编辑，添加游戏介绍");
		// The view name selects the admin game-intro list template, which reads the games under
		// the key gameList.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/cms/gameintrolist");
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList",gameList);
		return mav;
	}
	
	//返回空的JSON结果
	@RequestMapping(value="gameintros",method=RequestMethod.POST)
	public void gameintrolist(HttpServletRequest request,HttpServletResponse response){
		// Nothing is ever put into this map, so the POST always answers with an empty object.
		Map<String,Object> ret = new HashMap<String,Object>();
		ServletUtils.responseJson(response, ret);
	}

}
