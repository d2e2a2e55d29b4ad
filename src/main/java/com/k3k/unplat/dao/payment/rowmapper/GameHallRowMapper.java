/*
 * Maps each row of a game hall query to GameHallInfo, copying string columns for identity,
 * channel, display flags and hot-update settings.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.GameHallInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 游戏大厅
 *
 */
public class GameHallRowMapper implements RowMapper<GameHallInfo> {

	@Override
	public GameHallInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		GameHallInfo o = new GameHallInfo();
		// The row's id column goes into hid.
		o.setHid(rs.getString("id"));
		o.setKindid(rs.getString("kindid"));
		o.setUnid(rs.getString("unid"));
		o.setChildunid(rs.getString("childunid"));
		o.setPic(rs.getString("pic"));
		// The columns hotupdateurl, version, hotupdateitf, dwurl and latestversion fill the
		// h-prefixed fields under other names, so renaming a column means changing its string
		// here.
		o.sethUpdateUrl(rs.getString("hotupdateurl")); // 可热更新的地址
		o.sethVersion(rs.getString("version")); // 可热更新的版本
		o.setGameName(rs.getString("gameName")); // 游戏名称
		o.setIsShowHall(rs.getString("isShowHall")); // 是否在游戏大厅显示
		o.setDirectory(rs.getString("directory")); // 游戏大厅匹配项目名
		o.sethUpdateItf(rs.getString("hotupdateitf")); // 热更新查询接口
		o.sethDwUrl(rs.getString("dwurl")); // 下载链接
		o.sethLatestVersion(rs.getString("latestversion")); // 最新版本号
		o.setChannel(rs.getString("channel"));
		// The isHotGame column fills isHot.
		o.setIsHot(rs.getString("isHotGame"));
		o.setHaveMatch(rs.getString("haveMatch"));
		
		return o;
	}

}
