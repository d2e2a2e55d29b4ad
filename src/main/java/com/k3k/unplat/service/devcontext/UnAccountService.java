/*
 * Manages union accounts: paging, child-union lookup, lookup by id, removal, and create or update.
 * The read and removal methods set the gameloggerDBDS key first. saveOrUpdate sets no key and uses
 * whatever one is current. saveOrUpdate can write up to three records (a system config, a business
 * channel and the account itself), all in the class transaction that rolls back on any Exception.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.UnAccountDao;
import com.k3k.unplat.dao.payment.BizChannelDao;
import com.k3k.unplat.dao.union.SystemConfigDao;
import com.k3k.unplat.entity.devcontext.UnAccount;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.union.SystemConfig;
import com.k3k.unplat.utils.Page;

import java.util.List;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 联盟账户管理
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class UnAccountService {
	private static final Log LOGGER = LogFactory.getLog(UnAccountService.class);

	@Autowired
	private UnAccountDao unAccountDao;
	@Autowired
	private SystemConfigDao systemConfigDao;
	@Autowired
	private BizChannelDao bizChannelDao;

	/**
	 * 分页
	 *
	 * @param filter
	 * @param page
	 * @return
	 */
	public Page<UnAccount> findPage(UnAccount filter,
			Page<UnAccount> page) {

		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return unAccountDao.getPage(filter, page);
	}

	/**
	 * 根据联盟查询所有子联盟
	 *
	 * @param unionID
	 * @return
	 */
	public List<UnAccount> findChildUnion(String unionID) {
		MultipleDataSource
				.setDataSourceKey("gameloggerDBDS");

		return unAccountDao.findChildUnion(unionID);
	}

	public void removeAccount(String pkid) {
		MultipleDataSource
				.setDataSourceKey("gameloggerDBDS");
		unAccountDao.removeAccount(pkid);
	}

	/**
	 * 根据id查找
	 *
	 * @param id
	 * @return
	 */
	public UnAccount getByID(String id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return unAccountDao.getByID(id);
	}

	/**
	 * 新建/更新账户
	 *
	 * @param systemAccount
	 * @param insert
	 *            true-新建, false-更新
	 * @throws Exception
	 */
	public void saveOrUpdate(UnAccount systemAccount, boolean insert)
			throws Exception {
		try {
			String accountType = systemAccount.getAccountType();
			// A system config is created only on insert and only for the two union account types.
			// The type is compared with the string form of each enum key. When insert is false,
			// accountType is never read, so a null type fails only on insert.
			if (insert
					&& (accountType.equals(String
							.valueOf(Enums.AccountType.COMMON_UNION.getKey())) || accountType
							.equals(String
									.valueOf(Enums.AccountType.REGIST_UNION
											.getKey())))) {
				// The config gets a fresh random UUID string as its id and is saved with the
				// insert flag set to true.
				SystemConfig config = new SystemConfig(UUID.randomUUID()
						.toString());
				config.setUnionId(systemAccount.getUnionId());
				config.setUnionName(systemAccount.getUnionName());
				systemConfigDao.saveOrUpdate(config, true);
			}
			//新增账户关联的渠道
			if("1".equals(systemAccount.getBizChannel())){
				// This check ignores the insert flag, and "1".equals tolerates a null value. For
				// example, with insert false and bizChannel "1", no config is made, but a
				// BizChannel row is still inserted before the account is updated.
				BizChannel bc = new BizChannel();
				bc.setUnionId(systemAccount.getUnionId());
				bc.setChildUnid(systemAccount.getChildUnionId());
				bc.setBizChannelName(systemAccount.getChildUnionName());
				bc.setKindId(systemAccount.getKindId());
				bc.setGameName(systemAccount.getGameName());
				bizChannelDao.insert(bc);
			}
			
			// The account is written last, after any config and channel rows.
			unAccountDao.saveOrUpdate(systemAccount, insert);
		} catch (Exception e) {
			// Logs the message with its stack trace and rethrows, so the exception still leaves
			// the method and the class transaction undoes any config, channel or account row
			// written above.
			LOGGER.error(e.getMessage(), e);
			throw e;
		}
	}

}
