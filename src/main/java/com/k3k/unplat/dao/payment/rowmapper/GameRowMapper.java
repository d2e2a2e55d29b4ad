/*
 * Copies each column of a game list row into a Game as a string, including the SDK keys, the login
 * server address and the version and hot-update version fields.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.Game;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 游戏列表查询
 *
 */
public class GameRowMapper implements RowMapper<Game> {

	@Override
	public Game mapRow(ResultSet rs, int rowNum) throws SQLException {		
		Game o = new Game();
		o.setId(rs.getString("id"));
		o.setGameName(rs.getString("gameName"));
		o.setKindid(rs.getString("kindid"));
		o.setGameText(rs.getString("gameText"));
		o.setDownloadURL(rs.getString("downloadURL"));
		// The two anysdk key columns are stored exactly as read, with no processing here.
		o.setAnysdkPrivateKey(rs.getString("anysdkPrivateKey"));
		o.setAnysdkEnhancedKey(rs.getString("anysdkEnhancedKey"));
		o.setLoginServerAddr(rs.getString("loginServerAddr"));
		o.setVersion(rs.getString("version")); // 版本号
		o.setuVersion(rs.getString("uVersion")); //热更新版本号
		o.setuContent(rs.getString("uContent")); //更新内容
		o.setIsHall(rs.getString("isHall"));
		
		return o;
	}

}
