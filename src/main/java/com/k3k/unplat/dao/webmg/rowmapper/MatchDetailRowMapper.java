/*
 * Maps a match detail row into MatchDetail, copying its descriptive and schedule columns and
 * deriving display text. The derived text is a status label, three yes/no labels for flag columns,
 * and four date strings built from integer second counts.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.MatchDetail;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

public class MatchDetailRowMapper implements RowMapper<MatchDetail> {

	@Override
	public MatchDetail mapRow(ResultSet rs, int rowNum) throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			
		MatchDetail matchDetail = new MatchDetail();
		matchDetail.setKindId(rs.getInt("KindId"));
		matchDetail.setMatchName(rs.getString("MatchName"));
		matchDetail.setMatchIntros(rs.getString("MatchIntros"));
		matchDetail.setMatchStartDate(rs.getDate("MatchStartDate"));
		matchDetail.setMatchEndDate(rs.getDate("MatchEndDate"));	
		matchDetail.setStates(rs.getShort("States"));
		// States 0, 1 and 2 have their own labels; any other value gets the last one.
		if(matchDetail.getStates()==0)matchDetail.setCstate("未审核");
		else if(matchDetail.getStates()==1)matchDetail.setCstate("公告");
		else if(matchDetail.getStates()==2)matchDetail.setCstate("开始");		
		else matchDetail.setCstate("结束");
		
		matchDetail.setTitle(rs.getString("title"));
		matchDetail.setIntros(rs.getString("intros"));
				
		matchDetail.setDateint(rs.getInt("dateint"));	
		matchDetail.setIsactived(rs.getInt("isactived"));
		// Each of isactived, needsignup and isended is treated as a flag. Only 1 gives the yes
		// label, and 0, NULL (read as 0) or any other value gives no.
		if(matchDetail.getIsactived()==1)matchDetail.setCisactived("是");
		else matchDetail.setCisactived("否");
		
		matchDetail.setNeedsignup(rs.getInt("needsignup"));
		if(matchDetail.getNeedsignup()==1)matchDetail.setCneedsignup("是");
		else matchDetail.setCneedsignup("否");
		
		matchDetail.setIsended(rs.getInt("isended"));
		if(matchDetail.getIsended()==1)matchDetail.setCisended("是");
		else matchDetail.setCisended("否");
		
		matchDetail.setMatchid(rs.getInt("matchid"));
		
		matchDetail.setSignuptime(rs.getInt("signuptime")); 
		matchDetail.setMatchTypes(rs.getString("matchTypes"));
		
		matchDetail.setSignupnum(rs.getInt("signupnum"));
		
		matchDetail.setStarttime(rs.getInt("starttime"));	
		matchDetail.setEndtime(rs.getInt("endtime"));
		
		// 时间字段以秒存储，格式化前转换为毫秒
		matchDetail.setCendtime(sdf.format(matchDetail.getEndtime().intValue()*1000L));
		matchDetail.setCstarttime(sdf.format(matchDetail.getStarttime().intValue()*1000L));
		matchDetail.setDate(sdf.format(matchDetail.getDateint().intValue()*1000L));
		matchDetail.setCsignuptime(sdf.format(matchDetail.getSignuptime().intValue()*1000L));
		
		return matchDetail;
	}
}
