/*
 * Draws a new card serial from the game database. It switches MultipleDataSource to gameDBDS for
 * the DAO call, then back to gameloggerDBDS before returning the row.
 */
package com.k3k.unplat.service.payment.supers;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.supers.CardSerialDAO;
import com.k3k.unplat.entity.payment.supers.CardSerial;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 卡密生成
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class CardSerialService {

	@Autowired
	private CardSerialDAO cardSerialDAO;

	/**
	 * 生成新卡. Null when the procedure returns no row.
	 */
	public CardSerial drawNewCard() {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		CardSerial ret = cardSerialDAO.getNewCard();
		// Reached only if getNewCard returns. If it throws, the key stays gameDBDS.
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
}
