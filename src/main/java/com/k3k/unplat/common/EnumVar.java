/*
 * Enums that pair each stored integer code with its Chinese label. Each constant keeps the code in
 * key and the label in value. Some enums add a static valueOf(int) that scans values() in
 * declaration order and returns null for an unknown code. CompareCode can also map its stored
 * operator prefix back to a constant.
 */
package com.k3k.unplat.common;

/**
 * Codes and labels of the game platform's lists (activities, notices, tasks, mails).
 */
public class EnumVar {

	/** 活动类型 */
	public enum ActivityType {
		/**
		 * ordinal() does not equal the key (LOGIN has ordinal 1 but key 2), so stored data must
		 * use getKey(), not ordinal().
		 */
		PAY(1, "充值活动"), LOGIN(2, "登录活动"), GAME(3, "游戏活动");

		private final int key;
		private final String value;

		ActivityType(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Overloads the compiler-made valueOf(String) and matches the numeric key by a linear
		 * scan, so valueOf(9) returns null and callers must check before calling getValue().
		 */
		public static ActivityType valueOf(int key) {
			for (ActivityType e : values()) {
				if (e.key == key) {
					return e;
				}
			}
			return null;
		}
	}

	/** 活动状态 */
	public enum ActivityStatus {
		CLOSED(0, "关闭"), OPEN(1, "开启");

		private final int key;
		private final String value;

		ActivityStatus(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public static ActivityStatus valueOf(int key) {
			for (ActivityStatus e : values()) {
				if (e.key == key) {
					return e;
				}
			}
			return null;
		}
	}

	/** 活动完成后操作 */
	public enum ActivityTODO {
		/**
		 * NONE is declared after MAIL yet has the lower key 0, so anything that sorts or indexes
		 * by ordinal puts MAIL first.
		 */
		MAIL(1, "发送邮件"), NONE(0, "无");

		private final int key;
		private final String value;

		ActivityTODO(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public static ActivityTODO valueOf(int key) {
			for (ActivityTODO e : values()) {
				if (e.key == key) {
					return e;
				}
			}
			return null;
		}
	}

	/** 充值方式 */
	public enum ActivityPayType {
		SINGLE(1, "单笔充值"), TOTAL(2, "累计充值");

		private final int key;
		private final String value;

		ActivityPayType(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public static ActivityPayType valueOf(int key) {
			for (ActivityPayType e : values()) {
				if (e.key == key) {
					return e;
				}
			}
			return null;
		}
	}

	/** 公告类型 */
	public enum NoticeType {
		/**
		 * Key 4 MAIL here is a notice category, separate from MailType and ActivityTODO.MAIL,
		 * though they share the constant name.
		 */
		SYSTEM(1, "系统公告"), ACTIVITY(2, "活动公告"), GAME(3, "游戏公告"), MAIL(4, "邮件公告");

		private final int key;
		private final String value;

		NoticeType(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public static NoticeType valueOf(int key) {
			for (NoticeType e : values()) {
				if (e.key == key) {
					return e;
				}
			}
			return null;
		}
	}

	/** 任务类型 */
	public enum TaskType {
		/**
		 * This enum and the ones after it up to YesOrNo have no valueOf(int), so turning a stored
		 * code back into a constant needs its own scan over values().
		 */
		DAILY(1, "每日任务"), WEEKLY(2, "每周任务"), ONCE(3, "一次性任务");

		private final int key;
		private final String value;

		TaskType(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/** 任务玩法 */
	public enum TaskPlayType {
		PLAY(1, "游戏局数"), WIN(2, "胜利局数"), SCORE(3, "赢取金币");

		private final int key;
		private final String value;

		TaskPlayType(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/** 任务完成后操作 */
	public enum TaskTODO {
		/**
		 * TaskTODO.MAIL has key 2 while ActivityTODO.MAIL has key 1, so a stored code means
		 * something different depending on which list it belongs to.
		 */
		AWARD(1, "领取奖励"), MAIL(2, "发送邮件");

		private final int key;
		private final String value;

		TaskTODO(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/** 邮件类型 */
	public enum MailType {
		SYSTEM(1, "系统邮件"), PAYAWARD(2, "充值奖励"), ACTIVITY(3, "活动奖励");

		private final int key;
		private final String value;

		MailType(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/** 邮件状态 */
	public enum MailStatus {
		UNREAD(0, "未读"), READ(1, "已读");

		private final int key;
		private final String value;

		MailStatus(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/** 是否 */
	public enum YesOrNo {
		NO(0, "否"), YES(1, "是");

		private final int key;
		private final String value;

		YesOrNo(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/** 比较符: code 是存储的条件前缀, 以 ';' 结尾 */
	public enum CompareCode {
		/**
		 * Each code is an HTML character reference that ends in ';', so a page that renders it
		 * shows the operator symbol rather than the entity text.
		 */
		EQ(0, "&#61;", "等于"), GT(1, "&gt;", "大于"), GTEQ(2, "&ge;", "大于等于"), LT(3, "&lt;", "小于"), LTEQ(4, "&le;", "小于等于");

		private final int key;
		private final String code;
		private final String value;

		CompareCode(int key, String code, String value) {
			this.key = key;
			this.code = code;
			this.value = value;
		}

		public int getKey() {
			return key;
		}

		public String getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}

		public static CompareCode valueOf(int key) {
			for (CompareCode c : values()) {
				if (c.key == key) {
					return c;
				}
			}
			return null;
		}

		/**
		 * Matches the whole code exactly and case-sensitively, including the ';'.
		 * describeOf("&gt;") returns GT, while "&gt" or null return null.
		 */
		public static CompareCode describeOf(String code) {
			for (CompareCode c : values()) {
				if (c.code.equals(code)) {
					return c;
				}
			}
			return null;
		}
	}
}
