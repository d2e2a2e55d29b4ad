/*
 * Manages agents, their rates and their cards in the game database. Each method switches the data
 * source key to the game database before its DAO calls and back to the logger database afterwards.
 * In addAgent and setRate the key is also switched back on the failure path, before the exception
 * is rethrown.
 */
package com.k3k.unplat.service.agent;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.agent.AgentDao;
import com.k3k.unplat.entity.agent.Agent;
import com.k3k.unplat.entity.agent.Prop;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class AgentService {
	
	private static final Log LOGGER = LogFactory.getLog(AgentService.class);
	
	@Autowired
	private AgentDao agentDao;
	
	@Transactional(readOnly = true)
	public Page<Agent> findPage(Page<Agent> page, Agent filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		Page<Agent> result = agentDao.findPage(page, filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}
	
	public void addAgent(Agent filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		try {
			// Every new agent gets rate "1" before the insert. When addAgent returns 0, the rate
			// row for the phone number is created, or updated if checkRate finds one; any other
			// result skips the rate step.
			filter.setRate("1");
			int res = agentDao.addAgent(filter);
			LOGGER.info("Add Agent Result:" + res);
			if (res == 0) {
				if (agentDao.checkRate(filter.getPhonenum()) == 0) {
					agentDao.addRate(filter);
				} else {
					agentDao.setRate(filter);
				}
			}
		} catch(Exception e) {
			// The key is restored here because the rethrow skips the restore after the try block.
			// Wrapping the error in a RuntimeException lets it propagate and roll back the
			// transaction.
			LOGGER.error(e.getMessage());
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			throw new RuntimeException(e);
		}
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	}

	// This updates the rate row when one exists for the phone number and inserts one otherwise.
	// Failures are logged and rethrown.
	public void setRate(Agent filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		
		try {
			if (agentDao.checkRate(filter.getPhonenum())>0) {
				agentDao.setRate(filter);
			} else {
				agentDao.addRate(filter);
			}
		} catch(Exception e) {
			LOGGER.error(e.getMessage());
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			throw new RuntimeException(e);
		}
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	}
	
	public void addCard(Prop prop) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		agentDao.addCard(prop);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	}

	@Transactional(readOnly = true)
	public int checkPhone(String phonenum) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// The DAO's int for the phone number is returned unchanged; addAgent and setRate use
		// checkRate, not this call, to choose between insert and update.
		int result = agentDao.checkPhone(phonenum);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}
	
	public void setChannels(Agent agent) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		agentDao.setChannels(agent);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	}
	
	@Transactional(readOnly = true)
	public List<Prop> getCardList() {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<Prop> result = agentDao.getCardList();
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}

}
