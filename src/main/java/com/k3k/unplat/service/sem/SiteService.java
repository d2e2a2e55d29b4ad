/*
 * Manages site records through SiteDao: lookups, paging, union and statistic queries, and create,
 * update and delete. Each method sets the "gameloggerDBDS" key before using the DAO. Reads run in
 * read-only transactions. Writes use the class-level transaction, which rolls back on any
 * Exception, so a failure after the insert undoes the whole create.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.EnumMapper;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.SiteDao;
import com.k3k.unplat.entity.sem.SiteStatistic;
import com.k3k.unplat.entity.sem.SiteVO;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SiteService {

	@Autowired
	private SiteDao siteDao;

	@Transactional(readOnly = true)
	public SiteVO findBySiteName(String siteName) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return siteDao.findBySiteName(siteName);
	}

	@Transactional(readOnly = true)
	public Page<SiteVO> findPage(Page<SiteVO> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return siteDao.findPage(page);
	}

	@Transactional(readOnly = true)
	public SiteVO findById(int autoId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return siteDao.findById(autoId);
	}

	@Transactional(readOnly = true)
	public List<EnumMapper> findAllUnions() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return siteDao.findAllUnions();
	}

	
	@Transactional(readOnly = true)
	public List<SiteVO> findAll() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return siteDao.findAll();
	}

	@Transactional(readOnly = true)
	public List<SiteStatistic> findStatistic(SiteStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return siteDao.findSiteStatistic(filter);
	}

	/**
	 * When insert is true, the site is created and then given its tracking script; when false, the
	 * passed object goes straight to update.
	 */
	public void addOrUpdate(SiteVO site, boolean insert) throws Exception {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		try {
			if (insert) {
				// The DAO's return value is taken as the new row's id and is used both to reload
				// the row and to build its script.
				int autoId = siteDao.insert(site);
				SiteVO vo = siteDao.findById(autoId);
				String script = "<script type=\"text/javascript\" src=\"https://hao.stats.example/xmlreq/scripts?siteid=#siteId\"></script>";
				if(script.indexOf("www.dev-host.example:7001/statis") != -1){
					script = script.replace("www.dev-host.example:7001/statis", "sem.stats.example");
				}
				// The stored code is a script tag whose #siteId placeholder is replaced by the new
				// id; for autoId 42 the tag ends in siteid=42.
				vo.setStatisCode("<script type=\"text/javascript\" src=\"https://hao.stats.example/xmlreq/scripts?siteid=#siteId\"></script>".replace("#siteId", String.valueOf(autoId)));
				// A second write is needed because the id is only known after the insert.
				siteDao.update(vo);
			} else {
				siteDao.update(site);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public void delete(String autoId) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			siteDao.delete(autoId);
		} catch (Exception e) {
			throw e;
		}
	}
}
