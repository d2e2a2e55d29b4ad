/*
 * Turns a password into a hex string with Rijndael keyed by PlatConfig.SecuKeys, and turns it back
 * again; decryptClient reverses hex made with the separate SecuKeysClient key. Empty input yields
 * an empty string, and every result is trimmed.
 */
package com.k3k.unplat.utils.password;

import com.k3k.unplat.utils.Validator;

public class PassSecu {

	/**
	 * 密码加密
	 */
	public static String encryption(String pwdInput) {
		if (Validator.isEmpty(pwdInput))
			return "";
		
		// A fresh cipher object per call means no key state is shared between calls.
		Rijndael oRijndael = new Rijndael();
		oRijndael.setKey(PlatConfig.SecuKeys);
		String secuPass = oRijndael.EncryptHex(pwdInput).toString().trim();

		return secuPass;
	}
	


	/**
	 * 密码解密
	 */
	public static String decrypt(String pwd) {
		if (Validator.isEmpty(pwd))
			return "";
		
		String secuPwd = pwd.trim();
		Rijndael oRijndael = new Rijndael();
		oRijndael.setKey(PlatConfig.SecuKeys);
		String password = oRijndael.DecryptHex(secuPwd).toString().trim();
		 
		return password;
	}
	
	public static String decryptClient(String pwd) {
		if (Validator.isEmpty(pwd))
			return "";
		
		String secuPwd = pwd.trim();
		Rijndael oRijndael = new Rijndael();
		oRijndael.setKey(PlatConfig.SecuKeysClient);
		String password = oRijndael.DecryptHex(secuPwd).toString().trim();
		 
		return password;
	}
}
