/*
 * Reads match data from the gameloggerDBDS store: a paged match list, the list of games, and the
 * detail of one match by ID. Each method sets that data source key before its DAO call and runs in
 * a read-only transaction.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.MatchListDao;
import com.k3k.unplat.entity.webmg.GameList;
import com.k3k.unplat.entity.webmg.MatchDetail;
import com.k3k.unplat.entity.webmg.MatchList;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class MatchService   {
	private static final Log LOGGER = LogFactory.getLog(MatchService.class);
	@Autowired
	private MatchListDao matchListDao;
	
	@Transactional(readOnly=true)
	public Page<MatchList> findPage(Page<MatchList> page, MatchList filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<MatchList> result = matchListDao.findPage(page, filter);
		return result;
	}
	@Transactional(readOnly=true)
	public List<GameList> gameLists() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Takes no filter and returns the DAO's full game list.
		return  matchListDao.gameLists();
	};
	@Transactional(readOnly=true)
	public MatchDetail matchDetails(String matchid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// matchid goes to the DAO as given; what a missing match returns is up to getMatchDetail.
		return matchListDao.getMatchDetail(matchid);
	}
	
}
