/*
 * Builds one AccountsLogin from a wide joined row and attaches two child objects filled from the
 * same row: an AccountsInfo with profile, login counts and IP areas, and a GameScoreInfo with
 * score, rights and play statistics. JdbcTemplate calls mapRow once per row, and rowNum is not
 * used. The query must return every label read here, including both LastLoginIP and LastLogonIP,
 * or the getter throws SQLException.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.AccountsInfo;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.entity.user.GameScoreInfo;
import com.k3k.unplat.utils.ip.IpSearch;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 
 * 公共用户信息，关联属性参阅AccountsInfo及GameScoreInfo
 * 
 *
 */
public class AccountsLoginRowMapper implements RowMapper<AccountsLogin> {

	@Override
	public AccountsLogin mapRow(ResultSet rs, int rowNum) throws SQLException {
		AccountsLogin ret = new AccountsLogin();
		// UserID is kept as a String on the top object but is read again as long for both
		// children, so all three carry the same id in different types.
		ret.setUserId(rs.getString("UserID"));
		ret.setGameId(rs.getString("GameID"));
		ret.setAccount(rs.getString("Account"));
		ret.setPassword(rs.getString("Password"));
		ret.setInsurePass(rs.getString("InsurePass"));
		ret.setNickName(rs.getString("NickName"));
		ret.setProtectId(rs.getBoolean("ProtectID"));
		ret.setEnable(rs.getBoolean("Enable"));
		ret.setMoorMachine(rs.getBoolean("MoorMachine"));
		// UnionID is read as int before conversion, so a NULL becomes the string "0" and never
		// null; OldUnionID below behaves the same way.
		ret.setUnid(String.valueOf(rs.getInt("UnionID")));// 代理商ID
		ret.setSpreaderId(rs.getLong("SpreaderID")); // 推广帐号的来源ID
		ret.setMachineSerial(rs.getString("MachineSerial"));
		ret.setRegGuid(rs.getString("RegGUID"));
		ret.setChildunid(String.valueOf(rs.getInt("OldUnionID")));// 渠道号
		ret.setRegPlat(rs.getShort("RegPlat"));// 用户注册平台

		// 帐号信息
		AccountsInfo ai = new AccountsInfo();
		ai.setUserId(rs.getLong("UserID"));
		ai.setFaceId(rs.getShort("FaceID"));
		ai.setUnderWrite(rs.getString("UnderWrite"));
		ai.setExperience(rs.getInt("Experience"));
		ai.setLoveliness(rs.getInt("Loveliness"));
		ai.setGender(rs.getShort("Gender"));
		ai.setLastMachineSerial(rs.getString("LastMachineSerial"));
		ai.setGameLogonNumber(rs.getInt("GameLogonNumber"));
		ai.setWebLogonNumber(rs.getInt("WebLogonNumber"));
		// IP信息
		ai.setRegisterIp(rs.getString("RegisterIP"));
		// IP归属地转换
		ai.setRegArea(IpSearch.getAreaInfo(rs.getString("RegisterIP")));
		ai.setLastLoginIp(rs.getString("LastLoginIP"));
		// IP归属地转换
		ai.setLastLoginArea(IpSearch.getAreaInfo(rs.getString("LastLoginIP")));
		ai.setRegisterDate(rs.getTimestamp("RegisterDate"));
		ai.setLastLoginDate(rs.getTimestamp("LastLoginDate"));
		ai.setCustomFaceVer(rs.getInt("CustomFaceVer"));
		ai.setCustFacePath(rs.getString("CustFacePath"));
		ai.setGroupId(rs.getInt("GroupID"));
		ai.setLastPlazaFileVer(rs.getString("LastPlazaFileVer"));
		ai.setLastGUID(rs.getString("LastGUID"));
		ai.setLastChildunid(rs.getInt("lastOldUnionID"));// 用户最后登陆时的渠道号
		ret.setAccountsInfo(ai);

		// 游戏相关资料
		GameScoreInfo gi = new GameScoreInfo();
		gi.setUserId(rs.getLong("UserID"));
		gi.setScore(rs.getLong("Score"));
		gi.setRevenue(rs.getLong("Revenue"));
		gi.setInsureScore(rs.getLong("InsureScore"));
		gi.setWinCount(rs.getInt("WinCount"));
		gi.setLostCount(rs.getInt("LostCount"));
		gi.setDrawCount(rs.getInt("DrawCount"));
		gi.setFleeCount(rs.getInt("FleeCount"));
		gi.setUserRight(rs.getInt("UserRight"));
		gi.setMasterRight(rs.getInt("MasterRight"));
		gi.setMasterOrder(rs.getShort("MasterOrder"));
		// IP信息
		gi.setRegisterIp(rs.getString("RegisterIP"));
		// This reads LastLogonIP, a different label from the LastLoginIP used for ai, so the two
		// children can carry different addresses.
		gi.setLastLogonIp(rs.getString("LastLogonIP"));
		gi.setRegisterDate(rs.getTimestamp("RegisterDate"));
		gi.setLastLogonDate(rs.getTimestamp("LastLogonDate"));
		gi.setAllLogonTimes(rs.getInt("AllLogonTimes"));
		gi.setPlayTimeCount(rs.getInt("PlayTimeCount"));
		gi.setOnLineTimeCount(rs.getInt("OnLineTimeCount"));
		ret.setGamescoreInfo(gi);

		return ret;
	}

}
