package com.k3k.unplat.utils;

public class ChineseUtil {

	/**
	 * True when the text holds garbled characters: a replacement character, or more than a
	 * third of its letters outside Chinese, ASCII and common punctuation.
	 */
	public static boolean isMessyCode(String strName) {
		if (strName == null) {
			return false;
		}
		int total = 0;
		int messy = 0;
		for (char c : strName.toCharArray()) {
			if (Character.isWhitespace(c)) {
				continue;
			}
			total++;
			if (c == '\uFFFD') {
				return true;
			}
			boolean chinese = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
			boolean punct = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					|| Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
			if (c > 0x7F && !chinese && !punct) {
				messy++;
			}
		}
		return total > 0 && messy * 3 > total;
	}
}
