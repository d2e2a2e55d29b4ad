/*
 * Builds per-key room card statistics by merging seven DAO maps into the records from the login
 * map. The registration, download and pay maps are read under the "gameloggerDBDS" key. The key is
 * then switched to "newloggerDBDS" for the login, play, consume and share maps, so the switch must
 * come between those two groups. The merged list is sorted by date and placed whole into the page.
 */
package com.k3k.unplat.service.statistic;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.statistic.RoomcardAnalysisDao;
import com.k3k.unplat.dto.RoomcardStatistic;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 房卡统计分析
 * @ClassName: RoomcardAnalysisService 
 *
 */
@Service
public class RoomcardAnalysisService {
	
	@Autowired
	private RoomcardAnalysisDao roomcardDao;
	
	// 按日期升序排列
	class ComparatorCard implements Comparator<RoomcardStatistic> {
        @Override
        public int compare(RoomcardStatistic left, RoomcardStatistic right) {
        	// Both date strings must parse as integers, or a NumberFormatException is thrown; for
        	// "20170101" against "20170102" the result is -1, so the earlier date sorts first.
        	return Integer.parseInt(left.getDateStr()) - Integer.parseInt(right.getDateStr());
        }
    }

	
	public Page<RoomcardStatistic> findPage(Page<RoomcardStatistic> page, RoomcardStatistic filter){
		List<RoomcardStatistic> result = new ArrayList<RoomcardStatistic>();
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Map<String, RoomcardStatistic> _regInfo = roomcardDao.getRegInfo(filter);//注册
		Map<String, RoomcardStatistic> downloadInfo = roomcardDao.getDownloadInfo(filter);
		Map<String, RoomcardStatistic> payInfo = roomcardDao.getPayInfo(filter);
		MultipleDataSource.setDataSourceKey("newloggerDBDS");
		Map<String, RoomcardStatistic> loginInfoList = roomcardDao.getLoginInfo(filter);
		Map<String, RoomcardStatistic> _playInfo = roomcardDao.getPlayInfo(filter);
		Map<String, RoomcardStatistic> _consumeInfo = roomcardDao.getConsumeInfo(filter);
		Map<String, RoomcardStatistic> _wechatShareInfo = roomcardDao.getWechatShareInfo(filter);
		String _key = "";
		// Only keys in the login map produce rows; data under keys missing there is dropped, and
		// the login map's own objects are filled in place.
		for(Map.Entry<String, RoomcardStatistic> entry : loginInfoList.entrySet()){
			RoomcardStatistic _statistic = entry.getValue();
			_key = entry.getKey();
			if(_playInfo.containsKey(_key)){
				_statistic.setPlayTimes(_playInfo.get(_key).getPlayTimes());
			}
			if(_consumeInfo.containsKey(_key)){
				_statistic.setConsumeCard(_consumeInfo.get(_key).getConsumeCard());
			}
			if(_wechatShareInfo.containsKey(_key)){
				_statistic.setShareNum(_wechatShareInfo.get(_key).getShareNum());
			}
			if(downloadInfo.containsKey(_key)){
				_statistic.setTotalDownloads(downloadInfo.get(_key).getTotalDownloads());
			}
			if(payInfo.containsKey(_key)){
				_statistic.setIosPay(payInfo.get(_key).getIosPay());
				_statistic.setAndroidPay(payInfo.get(_key).getAndroidPay());
			}
			
			if(_regInfo.containsKey(_key)){
				int iosReg = 0;
				int androidReg = 0;
				// A null or empty count is taken as zero; for iosReg "3" and androidReg "" the row
				// gets iosReg "3", androidReg "0" and totalReg "3".
				if(StringUtils.isNotEmpty(_regInfo.get(_key).getIosReg()))
					iosReg = Integer.parseInt(_regInfo.get(_key).getIosReg());
				if(StringUtils.isNotEmpty(_regInfo.get(_key).getAndroidReg()))
					androidReg = Integer.parseInt(_regInfo.get(_key).getAndroidReg());
				
				_statistic.setIosReg(iosReg+ "");
				_statistic.setAndroidReg(androidReg + "");
				
				int totalReg = iosReg+androidReg;
				_statistic.setTotalReg(totalReg+"");
			}
			result.add(_statistic);
		}
		// Total rows is the full merged count and every row goes into results, so nothing is
		// sliced by page size here.
		page.setTotalRows(result.size());
		ComparatorCard comparator = new ComparatorCard();
		Collections.sort(result, comparator);
		page.setResults(result);
		return page;
	}
	
}
