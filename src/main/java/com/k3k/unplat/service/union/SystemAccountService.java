/*
 * Spring service for union and child-union accounts: paged search, uniqueness and lookup queries,
 * creating, updating and deleting accounts, registering partners, and rewriting child-union client
 * URLs. Every public method first sets the "gameloggerDBDS" key on MultipleDataSource. Account
 * writes can also write a system config row, a BizChannel row or a PartnerInfo row; all run inside
 * the class transaction, which rolls back on any Exception, so the extra rows and the account
 * succeed or fail together. Failures inside the try blocks are logged and rethrown.
 */
package com.k3k.unplat.service.union;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.BizChannelDao;
import com.k3k.unplat.dao.union.GameKindItemDao;
import com.k3k.unplat.dao.union.PartnerInfoDao;
import com.k3k.unplat.dao.union.SystemAccountDao;
import com.k3k.unplat.dao.union.SystemConfigDao;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.union.GameKindItem;
import com.k3k.unplat.entity.union.PartnerInfo;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.entity.union.SystemConfig;
import com.k3k.unplat.utils.Page;

import java.util.List;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SystemAccountService {

	/**
	 * Logs each caught failure with its stack trace before it is rethrown.
	 */
	private static final Log logger = LogFactory.getLog(SystemAccountService.class);

	@Autowired
	private SystemAccountDao systemAccountDao;

	@Autowired
	private SystemConfigDao systemConfigDao;
	@Autowired
	private GameKindItemDao gameKindItemDao;
	@Autowired
	private PartnerInfoDao partnerInfoDao;
	@Autowired
	private BizChannelDao bizChannelDao;


	public  Page<SystemAccount> findByFilter(SystemAccount filter,Page<SystemAccount> page){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.getPage(filter,page);
	}

	/**
	 * True only when findByUserName returns null, that is, no account has this user name.
	 */
	public  boolean uniqueUserName(String userName){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		if (systemAccountDao.findByUserName(userName) == null) return true;
		return false;
	}

	public  int findBy(String unionId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.findBy(unionId);
	}

	public  int findMaxChildunid(String unionId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.findMaxChildunid(unionId);
	}

	public  List<SystemAccount> findByUnionIdAndAccountType(String unionId,int accountType) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.findByUnionIdAndAccountType(unionId, accountType);
	}

	/**
	 * Filters by the APPROVED approval status key.
	 */
	public  List<SystemAccount> findByUnionIdApproved(String unionId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.findBy(unionId, Enums.ApprovalStatus.APPROVED.getKey());
	}

	public  int findBy(String unionId,String childUnionId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.findBy(unionId, childUnionId);
	}

	public  SystemAccount get(String id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemAccountDao.get(id);
	}


	/**
	 * Only COMMON_CHILD_UNION accounts under the union are rewritten; a null list returns early,
	 * while an empty list still reaches batchUpdate.
	 */
	public  void updateChildUnionClientURL(String unionId, String unionClientURL) throws Exception{
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		List<SystemAccount> childUnions = systemAccountDao.findByUnionIdAndAccountType(unionId, Enums.AccountType.COMMON_CHILD_UNION.getKey());
		if (childUnions == null) return;

		try{
			for(SystemAccount sa : childUnions){
				// Inserts the child union id and "_" after the last "/" of the union URL:
				// "a/b/c.apk" with id 7 gives "a/b/7_c.apk"; with no "/" lastIndexOf is -1, so
				// "c.apk" gives "7_c.apk".
				sa.setClientURL(
						unionClientURL.substring(0, unionClientURL.lastIndexOf("/") + 1)
				+ sa.getChildUnionId() + "_" + unionClientURL.substring(unionClientURL.lastIndexOf("/") + 1));
				// Replaces the approval status with the key of the enum constant that descriOf
				// maps it to, as a string, before the batch write.
				sa.setApprovalStatus( String.valueOf(Enums.ApprovalStatus.descriOf(sa.getApprovalStatus()).getKey()) );
			}
			systemAccountDao.batchUpdate(childUnions);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	public  void saveOrUpdate(SystemAccount systemAccount,boolean insert) throws Exception {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Existence is checked before the try, so these two exceptions are thrown without being
		// logged here.
		SystemAccount obj = systemAccountDao.get(systemAccount.getId());
		if(insert && obj != null){ throw new Exception("账号已存在，id:"+systemAccount.getId()); }
		if(!insert && obj == null){ throw new Exception("账号不存在，id:"+systemAccount.getId()); }

		try{
			String accountType = systemAccount.getAccountType();
			// Evaluated only when inserting, so accountType is read only then; a null accountType
			// on insert throws NullPointerException.
			if(insert && (accountType.equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey()))
					|| accountType.equals(String.valueOf(Enums.AccountType.REGIST_UNION.getKey())))){
				// New union accounts get a fresh system config row with a random UUID id, carrying
				// the union's id and name.
				SystemConfig config = new SystemConfig(UUID.randomUUID().toString());
				config.setUnionId(systemAccount.getUnionId());
				config.setUnionName(systemAccount.getUnionName());
				systemConfigDao.saveOrUpdate(config, insert);

			}
			// Runs on both insert and update when bizChannel is "1"; Integer.valueOf throws
			// NumberFormatException for a non-numeric platform, which rolls back the config row
			// too.
			if ("1".equals(systemAccount.getBizChannel())) {
				BizChannel bc = new BizChannel();
				bc.setPlatform(Integer.valueOf(systemAccount.getPlatform()));
				bc.setUnionId(systemAccount.getUnionId());
				bc.setChildUnid(systemAccount.getChildUnionId());
				bc.setBizChannelName(systemAccount.getChildUnionName());
				bc.setKindId(systemAccount.getKindId());
				bc.setGameName(systemAccount.getGameName());
				bizChannelDao.insert(bc);

			}
			// The account itself is written last, after its config and BizChannel rows.
			systemAccountDao.saveOrUpdate(systemAccount, insert);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	public  void insertConfig(SystemConfig config) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			systemConfigDao.saveOrUpdate(config, true);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Throws an unlogged exception when no account has this id; only a failing DAO delete is
	 * logged.
	 */
	public  void delete(String id) throws Exception {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		SystemAccount obj = systemAccountDao.get(id);
		if(obj == null){ throw new Exception("账号不存在，id:"+id); }
		try{
			systemAccountDao.delete(id);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Inserts the account, then its partner info; a failing partner insert rolls back the account
	 * as well.
	 */
	public  void registPartner(SystemAccount systemAccount,PartnerInfo partnerInfo)throws Exception {
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			systemAccountDao.saveOrUpdate(systemAccount, true);

			partnerInfoDao.insert(partnerInfo);


		}catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw e;
		}
	}


	public  PartnerInfo findByAccountId(String accountId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return partnerInfoDao.findByAccountId(accountId);
	}


	/** 玩法
	 */
	public   List<GameKindItem> findAllItems(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gameKindItemDao.findAll();
	}

	/**
	 * Each setter also sets the data source key before assigning its DAO field.
	 */
	public void setSystemAccountDao(SystemAccountDao systemAccountDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.systemAccountDao = systemAccountDao;
	}

	public void setSystemConfigDao(SystemConfigDao systemConfigDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.systemConfigDao = systemConfigDao;
	}

	public void setGameKindItemDao(GameKindItemDao gameKindItemDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.gameKindItemDao = gameKindItemDao;
	}

	public void setPartnerInfoDao(PartnerInfoDao partnerInfoDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.partnerInfoDao = partnerInfoDao;
	}

	public void setBizChannelDao(BizChannelDao bizChannelDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.bizChannelDao = bizChannelDao;
	}
}
