/*
 * Hourly registration counts: one call rebuilds the stored figures for a date string, and the
 * other reads the rows for one hour.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.Recordregcountbyhour;

import java.util.List;

public interface RegHourCountMapper {
	
	/**
	 * 刷新数据库表
	 * @param date
	 */
	public void refreshTodayRegCountByHour(String date);
	
	
	/**
	 * 获取某个小时注册用户人数
	 * @param hour
	 */
	public List<Recordregcountbyhour> getRecordregcountbyhour(int hour);

}
