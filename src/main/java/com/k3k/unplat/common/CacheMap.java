package com.k3k.unplat.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application-wide cache filled at start by InitializeProcessor (CACHE_GAME_ITEM,
 * CACHE_GAME_SERVER_ITEM, CACHE_UNION_WEB_CONFIG, CACHE_PAY_CHANNEL).
 */
public class CacheMap {

	private static final Map<String, Object> CACHE_MAP = new ConcurrentHashMap<String, Object>();

	public static Map<String, Object> getCacheMap() {
		return CACHE_MAP;
	}
}
