/*
 * Builds a report of score and revenue records for one day from the logger database, optionally
 * narrowed to one game kind. It first loads all games to map kind ids to display text. It then
 * queries score records by kind and date, and turns each record into a DTO holding the game text,
 * the record's hour, its score, its revenue and a user-type label.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.ScoreAnalysisMapper;
import com.k3k.unplat.dto.ScoreAnalysisDto;
import com.k3k.unplat.entity.ScoreAnalysis;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.service.payment.GameService;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class ScoreAnalysisService {

	// These formatters are shared statics: formatter gives the day string used as the query date,
	// and hourformatter gives the two-digit hour used as each row's point.
	private static final DateFormat formatter = new SharedDateFormat("yyyy-MM-dd");
	private static final DateFormat hourformatter = new SharedDateFormat("HH");
	
	@Autowired
	private ScoreAnalysisMapper scoreAnalysisMapper;
	
	@Autowired
	private GameService gameService;
	
	public List<ScoreAnalysisDto> findByParams(ScoreAnalysisDto dto){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Labels are keyed by the string form of isandroid, so only "0", "1" and "2" get a label
		// and any other value leaves usertypedesc null.
		Map<String, String> userTypeMap = new HashMap<>();
		userTypeMap.put("0", "普通玩家");
		userTypeMap.put("1", "机器人");
		userTypeMap.put("2", "台费");
		
		List<Game> gameList = gameService.findAll();
		Map<String, String> gameMap = new HashMap<>();
		
		for(Game item : gameList){
			gameMap.put(item.getKindid(), item.getGameText());
		}
		
		List<ScoreAnalysisDto> result = new ArrayList<>();
		Map<String, Object> params = new HashMap<>();
		Calendar instance = Calendar.getInstance();
		// A blank date defaults to today and is written back into the caller's dto, so the caller
		// sees the date that was actually queried.
		if(StringUtils.isBlank(dto.getSdate())){
			dto.setSdate(formatter.format(instance.getTime()));
		}

		params.put("kindid", dto.getKindid());
		params.put("cdate", dto.getSdate());
		
		List<ScoreAnalysis> scoreAnalysisList = scoreAnalysisMapper.selectByParams(params);
		
		for(ScoreAnalysis scoreAnalysis : scoreAnalysisList){
			ScoreAnalysisDto item = new ScoreAnalysisDto();
			
			// The kind id is turned into a string to match the gameMap keys, and a kind with no
			// matching game gives a null description.
			item.setGamedesc(gameMap.get(scoreAnalysis.getKindid()+""));
			// A record created at 14:35, for example, gets point "14".
			item.setPoint(hourformatter.format(scoreAnalysis.getCreatetime()));
			item.setScore(scoreAnalysis.getScore().doubleValue());
			item.setRevenue(scoreAnalysis.getRevenue().doubleValue());
			item.setUsertypedesc(userTypeMap.get(scoreAnalysis.getIsandroid()+""));
			item.setStype(scoreAnalysis.getIsandroid()+"");
			
			result.add(item);
		}
		
		return result;
	}
}
