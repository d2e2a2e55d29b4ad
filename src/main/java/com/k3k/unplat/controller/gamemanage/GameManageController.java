/*
 * Backs several admin pages for game rooms, score analysis and matches. GET handlers build
 * ModelAndView pages, loading the room list, the game list or one room as needed. POST handlers
 * bind form fields to an entity or DTO, call the matching service and reply with JSON. Room writes
 * reply with a fixed success message that is written only after the service call returns, so an
 * exception from the service leaves that reply unwritten.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.dto.GameServerItemDto;
import com.k3k.unplat.dto.MatchRegisterDto;
import com.k3k.unplat.dto.ScoreAnalysisDto;
import com.k3k.unplat.entity.GameServerItem;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.service.GameServerService;
import com.k3k.unplat.service.ScoreAnalysisService;
import com.k3k.unplat.service.gamemanage.GameManageService;
import com.k3k.unplat.service.gamemanage.MatchRegisterService;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("gamemanage")
public class GameManageController {

	@Autowired
	private GameManageService gameManageService;

    @Autowired
    private GameService gameService;

    @Autowired
    private GameServerService gameServerService;

    @Autowired
    private ScoreAnalysisService scoreAnalysisService;

    @Autowired
    private MatchRegisterService matchRegisterService;


	/*<ො============ 房间列表 ================ො*/
	@RequestMapping("serverlist")
	public ModelAndView serverlist(HttpServletRequest request) {
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/gamemanage/serverlist");

		// The rows come from GameManageService already shaped as DTOs and reach the page under
		// serverList.
		List<GameServerItemDto> serverList =  gameManageService.getServerList();
		mav.addObject("serverList", serverList);
		return mav;
	}

    /*<ො================ 添加房间 ====================ො*/
    @RequestMapping(value="addserver",method=RequestMethod.GET)
    public ModelAndView addserver(HttpServletRequest request){
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/gamemanage/addserver");

		// The game list is loaded so the add-room form can offer the existing games.
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
        return mav;
    }
    @RequestMapping(value="addserver",method=RequestMethod.POST)
    public void postAddserver(GameServerItem dto ,HttpServletRequest request, HttpServletResponse response) {
		// These two values overwrite whatever the form sent, so every new room is stored with a
		// score limit of 0 and marked suspended.
		dto.setScorelimit(0L);
		dto.setServersuspend(true);

		gameManageService.addServer(dto);
    	
    	Map<String,Object> ret = new HashMap<String,Object>();
    	ret.put("msg", "succ");
    	ServletUtils.responseJson(response, ret);
    }

	/*<ො================ 删除房间 ====================ො*/
	@RequestMapping(value="delServer",method=RequestMethod.POST)
	public void delServer(String pk ,HttpServletRequest request, HttpServletResponse response) {
		// pk is a bound request parameter. Integer.valueOf throws NumberFormatException when it is
		// missing or not numeric, before anything is deleted.
		gameServerService.delGameServerItem(Integer.valueOf(pk));
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("msg", "succ");
		ServletUtils.responseJson(response, ret);
	}
	/*<ො================ 修改房间 ====================ො*/
    @RequestMapping(value="modifyserver",method=RequestMethod.GET)
    public ModelAndView modifyserver(String pk){
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/gamemanage/modifyserver");
		// pk is parsed the same way as in delete, and the loaded room is passed to the form as
		// gameserver.
		GameServerItem gameserver = gameServerService.findByPrimarykey(Integer.valueOf(pk));
		mav.addObject("gameserver", gameserver);
        return mav;
    }
    @RequestMapping(value="modifyServer" ,method=RequestMethod.POST)
    public void modifyServer(GameServerItem dto ,HttpServletRequest request, HttpServletResponse response) {
        // The stored room is loaded first and only its room name is replaced. Other fields bound
        // into dto are discarded, and the saved record keeps its stored values.
        GameServerItem gameserver = gameServerService.findByPrimarykey(dto.getId());
        gameserver.setRoomname(dto.getRoomname());
		gameServerService.updateGameServerItem(gameserver);
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("msg", "succ");
		ServletUtils.responseJson(response, ret);
    }
    /*<ෆ============ 分数分析 ============ෆ*/
	@RequestMapping(value="scoreanalysis")
	public ModelAndView scoreanalysis(HttpServletRequest request){
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/gamemanage/scoreanalysis");

		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		return mav;
	}
	@RequestMapping(value="scoreanalysis",method=RequestMethod.POST)
	public void postScoreanalysis(ScoreAnalysisDto dto,HttpServletRequest request, HttpServletResponse response) {
        // The bound dto acts as the filter. The matching rows are returned under aaData alone,
        // without paging or totals.
        List<ScoreAnalysisDto> rows = scoreAnalysisService.findByParams(dto);

		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("aaData", rows);
		ServletUtils.responseJson(response, ret);
	}
    /*<ෆ================ 比赛列表 ================*/
	@RequestMapping(value="matchlist",method=RequestMethod.GET)
	public ModelAndView matchlist(HttpServletRequest request){
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/gamemanage/matchlist");
		return mav;
	}
    @RequestMapping(value="matchlist",method=RequestMethod.POST)
    public void postMatchlist(MatchRegisterDto filter,HttpServletRequest request, HttpServletResponse response) {
        // Here sEcho is parsed as an int and echoed back as a number; a non-numeric sEcho throws
        // NumberFormatException.
        int curpage = Integer.parseInt(request.getParameter("sEcho"));
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // startIndex is the zero-based offset and pageSize the row count. The page's total row
        // count fills both total keys.
        Page<MatchRegisterDto> page = matchRegisterService.findPage(startIndex,pageSize,filter);

        Map<String,Object> ret = new HashMap<String,Object>();
        ret.put("sEcho", curpage);
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    @RequestMapping(value="match/unlock",method=RequestMethod.POST)
    public void unlockMatch(MatchRegisterDto filter,HttpServletRequest request, HttpServletResponse response) {
    	// The bound filter identifies what to unlock, and the reply carries a fixed message
    	// meaning the unlock succeeded.
    	matchRegisterService.unlockMatch(filter);
    	Map<String,Object> ret = new HashMap<String,Object>();
    	ret.put("msg","解锁成功");
    	ServletUtils.responseJson(response, ret);
    }

	/*<ෆ================ 登入登出日志 ================ෆ*/
	@RequestMapping(value="enterleave")
	public ModelAndView enterleave(HttpServletRequest request){
		// This only names the view; no data is loaded here.
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/gamemanage/enterleave");
		return mav;
	}

}
