/*
 * Pages, lists, saves and deletes games through GameDao on the "gameloggerDBDS" data source,
 * within transactions that roll back on any Exception. Saving an existing game does not write the
 * caller's object directly. It reads the stored row, copies selected fields onto it and writes
 * that back.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.GameDao;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class GameService {

	@Autowired
    private GameDao gameDao;

	@Transactional(readOnly = true)
	public Page<Game> findPage(Page<Game> page){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gameDao.findPage(page);
	}

	@Transactional(readOnly = true)
	public Game findByKindid(String kindid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gameDao.findByKindid(kindid);
	}

	@Transactional(readOnly = true)
	public List<Game> findAll(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gameDao.findAll();
	}
	
	public void insertOrUpdate(Game book, boolean insert) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			// For an update, the stored game is loaded by the caller's id and nine fields are
			// copied onto it, so any field not listed keeps its stored value. A new field must be
			// added to this list before an update can change it.
			if (insert == false){
				Game existObj = gameDao.findById(book.getId());
				existObj.setGameText(book.getGameText());
				existObj.setGameName(book.getGameName());
				existObj.setIsHall(book.getIsHall());
				existObj.setKindid(book.getKindid());
				existObj.setDownloadURL(book.getDownloadURL());
				existObj.setLoginServerAddr(book.getLoginServerAddr());
				existObj.setVersion(book.getVersion());
				existObj.setuVersion(book.getuVersion());
				existObj.setuContent(book.getuContent());
				gameDao.insertOrUpdate(existObj, insert);
			}else{
				// A new game is written exactly as the caller built it.
				gameDao.insertOrUpdate(book, insert);
			}
		}catch(Exception e){
			throw e;
		}
	}

	public void deleteById(String id) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			gameDao.deleteById(id);
		}catch(Exception e){
			throw e;
		}
	}
}
