/*
 * Checks that, once the test context has started, the shared CacheMap holds four lists whose sizes
 * equal the row counts of the game list, game server, union web config and pay channel tables.
 */
package com.k3k.unplat.processor;

import static org.junit.Assert.assertEquals;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.common.CacheMap;

import java.util.List;

import org.junit.Test;

public class InitializeProcessorTest extends ControllerTestBase {

	@Test
	public void startFillsTheFourCaches() {
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.gamelist"), size("CACHE_GAME_ITEM"));
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpserverinfo.gameserveritem"), size("CACHE_GAME_SERVER_ITEM"));
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_union_site.unionwebconfig"), size("CACHE_UNION_WEB_CONFIG"));
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_pay_site.channels"), size("CACHE_PAY_CHANNEL"));
	}

	/**
	 * Reads a cache entry by key and casts it to a List; an entry of another type fails the cast.
	 */
	private int size(String key) {
		return ((List<?>) CacheMap.getCacheMap().get(key)).size();
	}
}
