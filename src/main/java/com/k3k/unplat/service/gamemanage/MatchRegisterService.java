/*
 * Serves match registrations from gameDBDS. unlockMatch passes the game, match and user ids to the
 * mapper's unlock call. findPage builds one page of registration rows with text for rank, status,
 * fee and times. Both methods switch to gameDBDS at the start and set gameloggerDBDS at the end.
 * The class is transactional and rolls back on any Exception. For every row, findPage makes its
 * own match-game and award-record queries.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.MatchAwardRecordMapper;
import com.k3k.unplat.dao.MatchGameMapper;
import com.k3k.unplat.dao.MatchRegisterMapper;
import com.k3k.unplat.dto.MatchRegisterDto;
import com.k3k.unplat.entity.MatchAwardRecord;
import com.k3k.unplat.entity.MatchGame;
import com.k3k.unplat.entity.MatchRegister;
import com.k3k.unplat.utils.Page;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MatchRegisterService{
	/**
	 * A static formatter shared by every call, used for registration and end times with a 24-hour
	 * year-month-day hours:minutes:seconds pattern.
	 */
	private static final DateFormat formatter = new SharedDateFormat("yyyy-MM-dd HH:mm:ss");
	@Autowired
	private MatchGameMapper matchGameMapper;
	@Autowired
	private MatchRegisterMapper matchRegisterMapper;
	@Autowired
	private MatchAwardRecordMapper matchAwardRecordMapper;
	
	public void unlockMatch(MatchRegisterDto matchRegister) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// Only the three ids are copied into the record, so no other DTO field reaches the unlock
		// call.
		MatchRegister record = new MatchRegister();
		record.setGameId(matchRegister.getGameId());
		record.setMatchId(matchRegister.getMatchId());
		record.setUserId(matchRegister.getUserId());
		this.matchRegisterMapper.unlockMatchRegister(record);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	}
	
	public Page<MatchRegisterDto> findPage(int start, int pageSize, MatchRegisterDto filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		Page<MatchRegisterDto> result = new Page<MatchRegisterDto>();
		Map<String, Object> params = new HashMap<String, Object>();
		result.setPageSize(pageSize);
		params.put("start", start);
		params.put("pageSize", pageSize);
		params.put("userid", filter.getUserId());
		params.put("matchid", filter.getMatchId());
		params.put("gameid", filter.getGameId());
		String regDateRange = filter.getRegDateRange();
		if(StringUtils.isNotBlank(regDateRange)){
			// The range must be the start and end joined by '&', because index 1 is read; for
			// example, "A&B" gives sdate A and edate B.
			String dateParams[] = regDateRange.split("&");
			params.put("sdate", dateParams[0]);
			params.put("edate", dateParams[1]);
		}
		Integer kindid = filter.getKindid();
		// Resolves the kind filter into match game ids. A null or empty list stores null, so the
		// query receives no id list at all rather than an empty one.
		List<Integer> matchgamelist = this.matchGameMapper.selectIdsByKindid(kindid);
		if(matchgamelist!=null && !matchgamelist.isEmpty()){
			params.put("matchgamelist", matchgamelist);
		}else {
			params.put("matchgamelist", null);
		}
		List<MatchRegister> regMatchList = this.matchRegisterMapper.getPageRows(params);
		List<MatchRegisterDto> regMatchListDtoList = new ArrayList<MatchRegisterDto>();
		String rankDesc = "";
		HashMap<String, MatchGame> matchGameMap = new HashMap<String, MatchGame>();
		for(MatchRegister register: regMatchList) {
			//判断id是否存在
			MatchGame mgame = matchGameMap.get(register.getGameId()+"");
			if(null == mgame){
				mgame = this.matchGameMapper.selectByPk(register.getGameId());
			}
			MatchAwardRecord matchAwardRecord = new MatchAwardRecord();
			matchAwardRecord.setUserId(register.getUserId());
			matchAwardRecord.setGameId(register.getGameId());
			matchAwardRecord.setMatchId(register.getMatchId());
			List<MatchAwardRecord> awardRecords = this.matchAwardRecordMapper.selectByMatchinfo(matchAwardRecord);
			// The rank comes from the first award record found, so rank 3 gives 第3名. With no
			// record, status 0 reads as in progress and any other status reads as unranked.
			if(awardRecords!=null &&  awardRecords.size()>0) {
				rankDesc = "第"+awardRecords.get(0).getRank()+"名";
			}else {
				if(register.getStatus()==0) {
					rankDesc = "比赛中";
				}else {
					rankDesc = "未获得名次";
				}
				
			}
			MatchRegisterDto item = new MatchRegisterDto();
			item.setUserId(register.getUserId());
			item.setGameId(register.getGameId());
			item.setMatchId(register.getMatchId());
			item.setRegTimeStr(formatter.format(register.getRegisterT()));
			item.setRankDesc(rankDesc);
			item.setMatchGameDesc(mgame.getRemark());
			// An unset end time is shown as N/A instead of a formatted date.
			if(register.getEndT()==null){
				item.setFinishTimeStr("N/A");
			}else {
				item.setFinishTimeStr(formatter.format(register.getEndT()));
			}
			
			item.setSignorder(register.getSignorder());
			// The score column shows the match game's sign-up fee truncated to an int.
			item.setScore(mgame.getSignupfee().intValue());
			String statusDesc = "";
			int substatus = register.getSubstatus();
			// Substatus values 0 to 4 map to fixed labels; any other value leaves the status text
			// empty.
			if (substatus == 0) {
				statusDesc = "正常";
			} else if (substatus == 1) {
				statusDesc = "结束(淘汰)";
			} else if (substatus == 2) {
				statusDesc = "结束(缺席比赛)";
			} else if (substatus == 3) {
				statusDesc = "结束(主动退赛)";
			} else if (substatus == 4) {
				statusDesc = "手动解锁退赛";
			}
			item.setStatusDesc(statusDesc);
			regMatchListDtoList.add(item);
		}
		// The count reuses the same params map, start and pageSize included, so its filters match
		// those of the page query.
		int totalRows = this.matchRegisterMapper.getPageCounts(params);
		result.setResults(regMatchListDtoList);
		result.setTotalRows(totalRows);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}
}
