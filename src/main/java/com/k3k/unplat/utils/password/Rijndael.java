package com.k3k.unplat.utils.password;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Rijndael (AES, 128-bit block) with the text in and out as hex. The key text is taken as UTF-8
 * bytes, padded with zeros or cut to 16, 24 or 32 bytes.
 */
public class Rijndael {

	private SecretKeySpec key;

	public void setKey(String keyText) {
		byte[] raw = keyText.getBytes(StandardCharsets.UTF_8);
		int size = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
		key = new SecretKeySpec(Arrays.copyOf(raw, size), "AES");
	}

	public String EncryptHex(String plain) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Hex.encodeHexString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public String DecryptHex(String hex) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Hex.decodeHex(hex.toCharArray())), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		} catch (DecoderException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
