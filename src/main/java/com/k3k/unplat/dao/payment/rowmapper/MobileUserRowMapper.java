package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.MobileUser;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps one user account row, including the registration and last-login details.
 */
public class MobileUserRowMapper implements RowMapper<MobileUser> {

	@Override
	public MobileUser mapRow(ResultSet rs, int rowNum) throws SQLException {
		MobileUser obj = new MobileUser();
		obj.setUserId(rs.getString("UserID")); // 用户标识
		obj.setGameId(rs.getString("GameID")); // I D 号码
		obj.setAccount(rs.getString("Account")); // 用户账号
		obj.setNickName(rs.getString("Nickname")); // 用户昵称
		obj.setMachineSerial(rs.getString("MachineSerial"));
		obj.setClientGUID(rs.getString("ClientGUID")); // 客户端标识
		obj.setRegIP(rs.getString("RegIP")); // 注册 I P 注册家庭 I P，而非 log ip
		obj.setRegTimer(rs.getTimestamp("RegTimer")); // 注册时间(与注册家庭同时间)，而非log 时间
		obj.setPlazaVersion(rs.getString("PlazaVersion")); // 游戏广场版本
		obj.setUnionId(rs.getString("UnionID")); // 注册推广员标识
		// UNION_NAME and CHILD_UNION_NAME are upper-case labels, unlike the other columns. The
		// query must alias them this way.
		obj.setUnionName(rs.getString("UNION_NAME")); // 注册推广员渠道号 Name
		obj.setChildUnionName(rs.getString("CHILD_UNION_NAME")); // 注册推广员子渠道Name
		// The column label is ChindUnionID as it stands, and it must match the query exactly.
		obj.setChildUnionId(rs.getString("ChindUnionID")); // 注册推广员子标识
		obj.setRegType(rs.getString("RegType")); // 注册方式(标识)
		obj.setRegClient(rs.getString("RegClient")); // 注册客户端(标识)
		obj.setLastIP(rs.getString("LastIP")); // 最后登录 I P
		obj.setLastMachineSerial(rs.getString("LastMachineSerial")); // 最后登录機器
		obj.setLastClentGUID(rs.getString("LastClientGUID")); // 最后登录 G U I D
		obj.setLastTimer(rs.getTimestamp("LastTimer")); // 最后登陆时间
		// GameLogonNumber is kept as a string. PlayTimeCount and Experience are ints, so NULL
		// becomes 0 for them.
		obj.setLogonNumber(rs.getString("GameLogonNumber")); // 游戏登录次数
		obj.setPlaytimeCount(rs.getInt("PlayTimeCount")); // 游戏时长
		obj.setExperience(rs.getInt("Experience")); // 经验值
		return obj;
	}

}
