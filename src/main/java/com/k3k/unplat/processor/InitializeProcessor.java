/*
 * Fills the shared CacheMap at startup with full lists from four services: game items, game
 * servers, union web configs and pay channels. Spring calls onApplicationEvent on each context
 * refresh. The method acts only for the root context and loads the four keys in a fixed order.
 * Each key is loaded only when it is absent, so later refreshes keep the lists already cached.
 */
package com.k3k.unplat.processor;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.service.GameItemService;
import com.k3k.unplat.service.GameServerService;
import com.k3k.unplat.service.payment.supers.PayChannelsService;
import com.k3k.unplat.service.unionsite.UnionWebConfigService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 全局初始化操作，如缓存数据等
 *
 */
public class InitializeProcessor implements ApplicationListener<ContextRefreshedEvent> {
	private static final Log LOGGER = LogFactory.getLog(InitializeProcessor.class);
	
	@Autowired
	private GameItemService gameItemService;
	@Autowired
	private GameServerService gameServerService;
	@Autowired
	private UnionWebConfigService unionWebConfigService;
	@Autowired
	private PayChannelsService payChannelsService;
	
	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Spring publishes ContextRefreshedEvent for every context in a hierarchy, such as a child
		// web context. Going on only when there is no parent keeps the loading to the root
		// context.
		if(event.getApplicationContext().getParent() == null) {
			LOGGER.info("Initialize Global Context ... ");
			//初始化缓存数据
			// 1.GameItem
			LOGGER.info("init GameItems start ... ");
			// Because of the containsKey guard, an entry that is already cached is never reloaded
			// here. A second refresh leaves the earlier list in place; the same rule holds for the
			// three keys below.
			if(!CacheMap.getCacheMap().containsKey("CACHE_GAME_ITEM")) {
				CacheMap.getCacheMap().put("CACHE_GAME_ITEM", gameItemService.findAll());
			}
			LOGGER.info("init GameItems end ... ");
			// 2.GameItemServer
			LOGGER.info("init GameItemServers start ... ");
			if(!CacheMap.getCacheMap().containsKey("CACHE_GAME_SERVER_ITEM")) {
				CacheMap.getCacheMap().put("CACHE_GAME_SERVER_ITEM", gameServerService.findAll());
			}
			LOGGER.info("init GameItemServers end ... ");
			// 3.UnionWebConfig
			LOGGER.info("init UnionWebConfig start ... ");
			if(!CacheMap.getCacheMap().containsKey("CACHE_UNION_WEB_CONFIG")) {
				CacheMap.getCacheMap().put("CACHE_UNION_WEB_CONFIG", unionWebConfigService.findAll());
			}
			LOGGER.info("init UnionWebConfig end ... ");
			//4.PayChannels
			LOGGER.info("init PayChannel start ... ");
			if(!CacheMap.getCacheMap().containsKey("CACHE_PAY_CHANNEL")) {
				CacheMap.getCacheMap().put("CACHE_PAY_CHANNEL", payChannelsService.findAll());
			}
			LOGGER.info("init PayChannel end ... ");
		}
	}

}
