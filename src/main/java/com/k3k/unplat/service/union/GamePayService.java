/*
 * Spring service for game payment records: a paged, filtered search narrowed by the caller's
 * account type, plus date, entity and recharge statistics, each run after setting the
 * "gameloggerDBDS" key on MultipleDataSource.
 */
package com.k3k.unplat.service.union;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Enums;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.union.GamePayDao;
import com.k3k.unplat.entity.union.GamePay;
import com.k3k.unplat.entity.union.PayDateStatistic;
import com.k3k.unplat.entity.union.PayDateStatisticFilter;
import com.k3k.unplat.entity.union.Statistic;
import com.k3k.unplat.entity.union.StatisticFilter;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.utils.Page;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GamePayService {

	@Autowired
	private GamePayDao gamePayDao;

	public  Map<String, Object> findByFilter(Page<GamePay> page, 
			GamePay filter,SystemAccount currentUser,String channelType){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		// Integer.parseInt throws NumberFormatException if the account type is null or not
		// numeric, so the query never runs then.
		int accountType = Integer.parseInt(currentUser.getAccountType());
		// Union accounts are held to their own unionId; a non-blank inputChildUnionId (not null,
		// empty or only spaces) also narrows to that child union, otherwise the filter's
		// childUnionId stays as it was.
		if (accountType == Enums.AccountType.COMMON_UNION.getKey() || accountType == Enums.AccountType.REGIST_UNION.getKey()) {
			filter.setUnionId(currentUser.getUnionId());
			if (StringUtils.isNotBlank(filter.getInputChildUnionId())) {
				filter.setChildUnionId(filter.getInputChildUnionId());
			}
		} else if (accountType == Enums.AccountType.COMMON_CHILD_UNION.getKey() || accountType == Enums.AccountType.REGIST_CHILD_UNION.getKey()) {
			// Child-union accounts are pinned to both their own ids, overriding any in the filter,
			// so a child-union user asking for another child union still sees only their own;
			// other account types pass the filter unchanged.
			filter.setUnionId(currentUser.getUnionId());
			filter.setChildUnionId(currentUser.getChildUnionId());
		}
		return gamePayDao.findPage(page, filter,channelType);
	}

	public  List<PayDateStatistic> dateStatis(PayDateStatisticFilter filter,SystemAccount systemAccount) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gamePayDao.find(filter,systemAccount);
	}

	public  List<PayDateStatistic> dateEntityStatis(PayDateStatisticFilter filter,SystemAccount systemAccount) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gamePayDao.findEntityStatis(filter,systemAccount);
	}

	public  List<Statistic> rechargeStatistic( StatisticFilter filter,boolean isUser) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gamePayDao.rechargeStatistic(filter, isUser);
	}

	/**
	 * Standalone check that parses the sample "50.00" with Constants.DECIMAL_FORMATTER and prints
	 * it formatted again.
	 */
	public static void main(String[] args)throws Exception {
		String s = "50.00";
		System.out.println(Constants.DECIMAL_FORMATTER.format(Constants.DECIMAL_FORMATTER.parse(s)));
	}
}
