/*
 * Lists matches page by page, fetches one match with its detail row, and loads the game list
 * through Spring's JdbcTemplate. findPage builds a list query, left-joined to games for the game
 * name, and a count query over matches alone. It applies the same optional match-id and game-kind
 * filters to both. Bound filter values are gathered once so both queries share them, and the page
 * bounds are added only to the list query's copy. Failures are logged, and each method then
 * returns its fallback: the page as given, null, or an empty list.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GameListRowMapper;
import com.k3k.unplat.dao.webmg.rowmapper.MatchDetailRowMapper;
import com.k3k.unplat.dao.webmg.rowmapper.MatchListRowMapper;
import com.k3k.unplat.entity.webmg.GameList;
import com.k3k.unplat.entity.webmg.MatchDetail;
import com.k3k.unplat.entity.webmg.MatchList;
import com.k3k.unplat.utils.Page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class MatchListDao {
	private static final Log LOGGER = LogFactory.getLog(MatchListDao.class);
	
	private static final String SQL_MATCH_LIST_PAGE = "SELECT a.*,b.gamename FROM db_56yule_main_site.matchlist a LEFT JOIN db_56yule_main_site.gamelist b ON a.KindId = b.kindid WHERE 1=1  ";
	
	private static final String SQL_MATCH_LIST_TOTAL = "SELECT COUNT(1) FROM db_56yule_main_site.matchlist WHERE 1=1 ";
	
	private static final String SQL_GAME_LIST = "select * from db_56yule_main_site.gamelist ";
	
	private static final String SQL_MATCH_DETAIL_LIST = "SELECT a.* , b.gamename ,c.* FROM db_56yule_main_site.matchlist a INNER JOIN db_56yule_main_site.gamelist b ON a.KindId = b.kindid INNER JOIN db_56yule_main_site.matchdetail c ON a.Id = c.matchid WHERE 1=1 ";
	
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public Page<MatchList> findPage (Page<MatchList> page,MatchList filter){
		
		StringBuilder resultSql = new StringBuilder(SQL_MATCH_LIST_PAGE);
		StringBuilder findall = new StringBuilder(SQL_MATCH_LIST_TOTAL);
		// Holds values for the filter placeholders in the order they are appended, which is the
		// order they must be bound in.
		List<Object> filterArgs = new ArrayList<Object>();
		
		try {
			// A blank or null id skips this filter; the id is bound as a parameter, while a
			// non-zero KindId below is written straight into the SQL text.
			if(StringUtils.isNotBlank(filter.getId())){
				resultSql.append(" and a.Id = ?");
				// The count query has no join or alias, so its columns stay unqualified.
				findall.append(" and Id = ?");
				filterArgs.add(filter.getId());
			}
			if(filter.getKindId()!=0){
				resultSql.append(new StringBuilder(" and a.KindId = ").append(filter.getKindId()).toString());
				findall.append(new StringBuilder(" and KindId = ").append(filter.getKindId()).toString());
			}
			resultSql.append(" limit ?,? ");
			
			LOGGER.info(new StringBuilder("GET Match LIST SQL : ").append(resultSql).toString());
			LOGGER.info(new StringBuilder("GET Match LIST FIND ALL : ").append(findall).toString());
			
			int totalrows = jdbcTemplate.queryForInt(findall.toString(), filterArgs.toArray());
			// A copy is taken so the limit values follow the filter values without changing the
			// array already used for the count; with an id filter the list arguments are id, start
			// index and page size.
			List<Object> queryArgs = new ArrayList<Object>(filterArgs);
			queryArgs.add(page.getStartIndex());
			queryArgs.add(page.getPageSize());
			List<MatchList> results = jdbcTemplate.query(resultSql.toString(), queryArgs.toArray(), new MatchListRowMapper());
			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size()).toString());
			page.setTotalRows(totalrows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		return page;
	}
	
	public MatchDetail getMatchDetail(String matchid){
		StringBuilder resSql = new StringBuilder(SQL_MATCH_DETAIL_LIST);
		resSql.append(" and a.Id = ?");
		
		LOGGER.info(new StringBuilder("GET Match detail SQL : ").append(resSql).toString());
		
		try {
			// If the join yields several rows for one match, only the first is returned; an empty
			// result makes get(0) throw, which the catch turns into null.
			List<MatchDetail> res = jdbcTemplate.query(resSql.toString(), new Object[] { matchid }, new MatchDetailRowMapper() );
			return res.get(0);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		return null;
	}
	
	public List<GameList> gameLists(){
		
		StringBuilder resultSql = new StringBuilder(SQL_GAME_LIST);
		// The list starts empty, so a failed query returns an empty list rather than null.
		List<GameList> result = new ArrayList<GameList>();
		try {
			result = jdbcTemplate.query(resultSql.toString(), new GameListRowMapper());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		
		return result;
	}
	
	
	
	
}
