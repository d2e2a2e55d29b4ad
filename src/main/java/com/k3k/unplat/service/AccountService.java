/*
 * Reads and updates player account data: login and insure passwords, nicknames, enable flags,
 * freeze rows, safe, right, extend and Weixin records, and login-IP records. It also builds a
 * paged list of online users. Every method sets the MultipleDataSource key to gameDBDS before its
 * DAO calls and sets it to gameloggerDBDS afterwards, so gameloggerDBDS is the key left behind
 * after a normal return. Methods marked NOT_SUPPORTED run outside any Spring transaction. The
 * online-user page uses both keys: game and room names are loaded under gameloggerDBDS, and locker
 * rows and the row count under gameDBDS.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.GamescoreLockerMapper;
import com.k3k.unplat.dao.qplogger.RecordUpdateAccountLoginLogDao;
import com.k3k.unplat.dao.qplogger.RecordUserLoginIPDao;
import com.k3k.unplat.dao.user.AccountsFreezeDao;
import com.k3k.unplat.dao.user.AccountsLoginDao;
import com.k3k.unplat.dao.user.AccountsRightDao;
import com.k3k.unplat.dao.user.AccountsSafeDao;
import com.k3k.unplat.dao.user.AccountsWeixinDao;
import com.k3k.unplat.dao.user.UserinfoExtendDao;
import com.k3k.unplat.dto.OnlineUserDto;
import com.k3k.unplat.entity.GameServerItem;
import com.k3k.unplat.entity.GamescoreLocker;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.qploggers.RecordUserLoginIP;
import com.k3k.unplat.entity.qploggers.Recordupdateaccountsinfolog;
import com.k3k.unplat.entity.user.AccountsFreeze;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.entity.user.AccountsLoginStatus;
import com.k3k.unplat.entity.user.AccountsRight;
import com.k3k.unplat.entity.user.AccountsSafe;
import com.k3k.unplat.entity.user.AccountsWeixin;
import com.k3k.unplat.entity.user.UserinfoExtend;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountService {

	@Autowired
	private GamescoreLockerMapper gamescoreLockerMapper;
	@Autowired
	private AccountsLoginDao accountsLoginDao;
	@Autowired
	private GameServerService gameServerService;
	@Autowired
	private GameService gameService;
	@Autowired
	private AccountsSafeDao accountsSafeDao;
	@Autowired
	private AccountsRightDao accountsRightDao;
	@Autowired
	private AccountsFreezeDao accountsFreezeDao;
	@Autowired
	private UserinfoExtendDao userinfoExtendDao;
	@Autowired
	private AccountsWeixinDao accountsWeixinDao;
	@Autowired
	private RecordUserLoginIPDao recordUserLoginIPDao;
	@Autowired
	private RecordUpdateAccountLoginLogDao recordUpdateAccountLoginLogDao;
	
	/**
	 * Changes the password and then inserts the change log under the same gameDBDS key. If either
	 * call throws, the catch block sets the key back to gameloggerDBDS before rethrowing, so the
	 * exception propagates with the resting key already restored.
	 */
	public void updateLoginPwd(long userid, String pwd, Recordupdateaccountsinfolog log) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsLoginDao.updatePwd(userid, pwd);
			recordUpdateAccountLoginLogDao.insert(log);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			throw e;
		}
	}
	
	/**
	 * Same order as updateLoginPwd, but for the insure password: the password update runs first,
	 * then the log insert.
	 */
	public void updateInsurePwd(long userid, String insurepwd, Recordupdateaccountsinfolog log) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsLoginDao.updateInsurePwd(userid, insurepwd);
			recordUpdateAccountLoginLogDao.insert(log);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void updateNick(long userid, String nick) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsLoginDao.updateNick(userid, nick);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			throw e;
		}
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsLogin findByNick(String nick) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsLogin ret = accountsLoginDao.findByNick(nick);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	/**
	 * The whole list goes to the DAO in one call, and the DAO decides how the enable values are
	 * written.
	 */
	public void batchUpdateAccountEnable(List<AccountsLogin> accList) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsLoginDao.batchUpdateEnable(accList);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void updateAccountEnable(AccountsLogin accObj) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsLoginDao.updateEnable(accObj);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * The concatenated id string is handed to the DAO unchanged, so its format has to match what
	 * the DAO query expects.
	 */
	public List<AccountsLogin> findUserIdIn(String useridConcat) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<AccountsLogin> ret = accountsLoginDao.findUserIdIn(useridConcat);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsLogin findObject(AccountsLogin filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsLogin ret = accountsLoginDao.findObject(filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public Page<AccountsLogin> findPage(Page<AccountsLogin> page, AccountsLogin filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		page = accountsLoginDao.findPage(page, filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return page;
	}
	
	/**
	 * Builds one page of online users from GamescoreLocker rows and turns codes into readable
	 * text. The same params map feeds both findPage and getPageRows, so the total count uses the
	 * same userid, kindid, serverid, unionid and childunid filters as the rows.
	 */
	public Page<OnlineUserDto> findPage(int start, int pageSize, OnlineUserDto filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<OnlineUserDto> result = new Page<OnlineUserDto>();
		Map<String, Object> params = new HashMap<>();
		result.setPageSize(pageSize);
		params.put("start", start);
		params.put("pageSize", pageSize);
		params.put("userid", filter.getUserid());
		params.put("kindid", filter.getKindid());
		params.put("serverid", filter.getServerid());
		params.put("unionid", filter.getUnionid());
		params.put("childunid", filter.getChildunid());
		
		// The lookup maps are keyed by strings, so a later lookup must convert the numeric kindid
		// or serverid with + "" to find a match.
		List<Game> gameList = gameService.findAll();
		Map<String, String> gameMap = new HashMap<>();
		for (Game item : gameList) {
			gameMap.put(item.getKindid(), item.getGameText());
		}
		List<GameServerItem> gameServerList = gameServerService.getGameServerItemListByKindid(-1);
		Map<String, String> serverMap = new HashMap<>();
		for (GameServerItem item : gameServerList) {
			serverMap.put(item.getServerid() + "", item.getRoomname());
		}
		// The key changes here, after the name lookups, so only the two locker queries run under
		// gameDBDS.
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<GamescoreLocker> lockerList = gamescoreLockerMapper.findPage(params);
		List<OnlineUserDto> dataList = new ArrayList<OnlineUserDto>();
		for (GamescoreLocker item : lockerList) {
			OnlineUserDto dto = new OnlineUserDto();
			dto.setUserid(item.getUserid() + "");
			dto.setKindid(item.getKindid());
			// Gives a label of the form name[kindid]. For example, kindid 102 with game text Poker
			// gives "Poker[102]". An unknown kindid passes null through String.valueOf and gives
			// "null[102]". roomDesc below follows the same rule.
			String gameDesc = new StringBuilder(String.valueOf(gameMap.get(item.getKindid() + ""))).append("[").append(item.getKindid()).append("]").toString();
			dto.setGameDesc(gameDesc);
			dto.setServerid(item.getServerid());
			String roomDesc = new StringBuilder(String.valueOf(serverMap.get(item.getServerid() + ""))).append("[").append(item.getServerid()).append("]").toString();
			dto.setRoomDesc(roomDesc);
			dto.setClientip(item.getClientip());
			dto.setCollectdate(Constants.TIME_FORMAT.format(item.getCollectdate()));
			dto.setInsurescore(item.getInsurescore() + "");
			dto.setScore(item.getScore() + "");
			dto.setUnionid(item.getUnionid());
			dto.setChildunid(item.getChildunid());
			dto.setMachineserial(item.getMachineserial());
			// Only regplat codes 1, 2 and 3 have their own labels; any other value is shown as the
			// unknown label.
			if(item.getRegplat() == 1) {
				dto.setRegplatDesc("PC客户端");
			} else if(item.getRegplat() == 2) {
				dto.setRegplatDesc("单款手游");
			} else if(item.getRegplat() == 3) {
				dto.setRegplatDesc("手游大厅");
			} else {
				dto.setRegplatDesc("未知");
			}
			dataList.add(dto);
		}
		// The count is read after the rows, still under gameDBDS. The key goes back to
		// gameloggerDBDS only after both queries finish.
		int totalRows = gamescoreLockerMapper.getPageRows(params);
		result.setResults(dataList);
		result.setTotalRows(totalRows);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsLoginStatus checkGuest(long userId) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsLoginStatus ret = accountsLoginDao.isGuestStatus(userId);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsSafe getAccountsSafeByUserID(long userid) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsSafe ret = accountsSafeDao.findByUserID(userid);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsRight getAccountsRightByUserID(long userid) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsRight ret = accountsRightDao.findByUserID(userid);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsFreeze getAccountsFreezeByUserID(long userid) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsFreeze ret = accountsFreezeDao.findByUserID(userid);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	/**
	 * Whether the row is inserted or updated depends only on the insert flag passed to the DAO;
	 * this method does not check whether a freeze row already exists.
	 */
	public void insertOrUpdateFreeze(AccountsFreeze obj, boolean insert) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsFreezeDao.insertOrUpdate(obj, insert);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Unfreezing deletes the freeze row first and then the user's login-IP record, both under
	 * gameDBDS. If the second delete throws, the first delete is not rolled back here.
	 */
	public void deleteFreeze(long userid) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameDBDS");
			accountsFreezeDao.delete(userid);
			recordUserLoginIPDao.delete(userid);
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		} catch (Exception e) {
			throw e;
		}
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public UserinfoExtend getUserinfoExtendByUserID(long userid) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		UserinfoExtend ret = userinfoExtendDao.findByUserID(userid);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public AccountsWeixin getAccountsWeixinByUserID(long userid) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		AccountsWeixin ret = accountsWeixinDao.findByUserID(userid);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
	
	/**
	 * Looks up the login-IP record that deleteFreeze removes, keyed by the same user id.
	 */
	@Transactional(propagation= Propagation.NOT_SUPPORTED)
	public RecordUserLoginIP getRecordUserLoginIPByUserID(long userid) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		RecordUserLoginIP ret = recordUserLoginIPDao.findByUserID(userid);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}

}
