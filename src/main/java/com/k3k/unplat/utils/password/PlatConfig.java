package com.k3k.unplat.utils.password;

import com.k3k.unplat.utils.AppConfig;

/**
 * The cipher keys of the players' passwords, from the settings file.
 */
public class PlatConfig {

	/** 平台密码密钥 */
	public static String SecuKeys = AppConfig.getValue("password.secuKeys");

	/** 客户端密码密钥 */
	public static String SecuKeysClient = AppConfig.getValue("password.secuKeysClient");
}
