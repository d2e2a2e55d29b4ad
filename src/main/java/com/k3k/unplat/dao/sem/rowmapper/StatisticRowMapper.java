/*
 * Maps one visit row into a StatisticVO, copying each visit column by name. The id, PV and DayID
 * columns are read as ints, so SQL NULL becomes 0 there. KeywordID, ReferrerID, SiteID and UnionID
 * are read as strings into the keyword, referrer, site and union fields. Every column must be
 * present in the result set, or the read throws SQLException.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.StatisticVO;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class StatisticRowMapper implements RowMapper<StatisticVO> {

	@Override
	public StatisticVO mapRow(ResultSet rs, int rowNum) throws SQLException {
		StatisticVO o = new StatisticVO();
		o.setAutoId(rs.getInt("AutoID"));
		o.setKeywords(rs.getString("KeywordID"));
		o.setClientIP(rs.getString("ClientIP"));
		o.setReferrer(rs.getString("ReferrerID"));
		o.setSiteId(rs.getString("SiteID"));
		o.setVisitTime(rs.getString("VisitTime"));
		o.setUnionId(rs.getString("UnionID"));
		o.setIfRegist(rs.getString("IfRegist"));
		o.setCookies(rs.getString("Cookies"));
		o.setPv(rs.getInt("PV"));
		o.setDayId(rs.getInt("DayID"));
		o.setIpCountry(rs.getString("IPCountry"));
		o.setIpArea(rs.getString("IPArea"));
		o.setBrowser(rs.getString("Browser"));
		o.setbVersion(rs.getString("BVersion"));
		o.setOs(rs.getString("OS"));
		o.setDeviceType(rs.getString("DeviceType"));
		o.setScreen(rs.getString("Screen"));
		o.setIsp(rs.getString("Isp"));
		o.setDevicePixel(rs.getString("DevicePixel"));
		o.setMobileModel(rs.getString("MobileModel"));
		o.setLeaveTime(rs.getString("LeaveTime"));
		// getObject is checked first so that a NULL stay time stays null instead of becoming the 0
		// that getLong would return.
		o.setStayTime(rs.getObject("StayTime") == null ? null : rs.getLong("StayTime"));
		return o;
	}
}
