/*
 * Loads app.properties from the classpath once, as UTF-8, when the class initialises, and serves
 * its values by key.
 */
package com.k3k.unplat.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The settings of app.properties; a system property of the same name wins.
 */
public class AppConfig {

	private static final Properties PROPS = new Properties();

	static {
		InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("app.properties");
		try {
			PROPS.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("app.properties", e);
		}
	}

	public static String getValue(String key) {
		// Returns null only when neither a system property nor the file has the key.
		return System.getProperty(key, PROPS.getProperty(key));
	}
}
