/*
 * Reads every game type row into GameType beans in descending GameType order, matching columns to
 * bean properties by name.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.profiles.GameType;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 游戏类型dao
 * @className	：GameTypeDAO
*/
@Repository
public class GameTypeDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 查询所有游戏类型
	 * @return
	 */
	public List<GameType> findAll(){
		// Columns without a matching property are ignored, and an empty table yields an empty
		// list.
		String sql="Select * from qpgameprofile.game_type ORDER BY GameType desc";
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GameType>(
				GameType.class));
	}
	
}
