/*
 * Manages channel records and their logs on the "gameloggerDBDS" data source, inside transactions
 * that roll back on any Exception. Adding a channel first looks for a matching record and skips
 * the insert if one exists, returning a message instead of throwing.
 */
package com.k3k.unplat.service.monitor;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.SeoChannelMapper;
import com.k3k.unplat.dao.SeoLogDao;
import com.k3k.unplat.entity.SeoChannel;
import com.k3k.unplat.entity.SeoLog;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = { Exception.class })
public class SeochannelService {
	@Autowired
	private SeoChannelMapper seoChannelMapper;

	@Autowired
	private SeoLogDao seoLogDao;
	
	public List<SeoLog> getSeoLogs(SeoLog fliter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return seoLogDao.getSeoLogs(fliter);
	}

	public String addSeoChannel(SeoChannel entity){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		String msg="succ";
		// selectByParams is given the new entity. A non-null result means a conflict, and the name
		// check below only chooses which message to return.
		SeoChannel channelRecord = seoChannelMapper.selectByParams(entity);
		if(channelRecord != null){
			// Names are compared ignoring case, so an existing "Seo" and a new "seo" give the
			// channel-exists message; otherwise the union and sub-union IDs clash with a
			// differently named channel.
			if(channelRecord.getChannelname().equalsIgnoreCase(entity.getChannelname())){
				msg = new StringBuilder("渠道").append(channelRecord.getChannelname()).append("已存在").toString();
			}else{
				msg = new StringBuilder("联盟ID，子联盟ID已存在现有渠道：").append(channelRecord.getChannelname()).toString();
			}	
			return msg;
		}
		// The creation time is stamped here, overwriting any value the caller set.
		entity.setCreatetime(Calendar.getInstance().getTime());
		seoChannelMapper.insert(entity);
		return msg;
	}

	public String addSeoLog(SeoLog seoLog){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		String msg="succ";
		seoLogDao.addSeoLog(seoLog);
		return msg;
	}

	public String delSeoLog(int seologid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		String msg="succ";
		seoLogDao.delSeoLog(seologid);
		return msg;
	}

	public	List<SeoChannel> selectAllSeoChannel(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return seoChannelMapper.selectAll();
	}

}
