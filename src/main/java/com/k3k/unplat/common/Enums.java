/*
 * Enums for union (partner) accounts: account types, approval states and bonus split modes, each
 * pairing a stored key with its label. Only ApprovalStatus converts back from stored data, and it
 * falls back to PENDING instead of null.
 */
package com.k3k.unplat.common;

/**
 * Codes of the union (partner) accounts.
 */
public class Enums {

	/** 账号类型 */
	public enum AccountType {
		SUPER(1, "超级管理员"), COMMON_UNION(2, "普通合运"), COMMON_CHILD_UNION(3, "普通子合运"),
		REGIST_UNION(4, "注册合运"), REGIST_CHILD_UNION(5, "注册子合运");

		private final int key;
		private final String value;

		AccountType(int key, String value) {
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

	/** 审核状态 */
	public enum ApprovalStatus {
		PENDING(0, "待审核"), APPROVED(1, "已审核"), FREEZED(2, "已冻结");

		private final int key;
		private final String value;

		ApprovalStatus(int key, String value) {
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
		 * An unknown key returns PENDING, so valueOf(7) reads as 待审核 and a bad code cannot be told
		 * apart from a pending one.
		 */
		public static ApprovalStatus valueOf(int key) {
			for (ApprovalStatus s : values()) {
				if (s.key == key) {
					return s;
				}
			}
			return PENDING;
		}

		/** The status shown as text (or its key as text) back to the status. */
		public static ApprovalStatus descriOf(String valueText) {
			for (ApprovalStatus s : values()) {
				// Accepts either the label or the key as text, so "已冻结" and "2" both give FREEZED.
				// A null argument matches nothing and yields PENDING.
				if (s.value.equals(valueText) || String.valueOf(s.key).equals(valueText)) {
					return s;
				}
			}
			return PENDING;
		}
	}

	/** 分成方式 */
	public enum BonusType {
		RECHARGE(1, "按充值"), REGIST(2, "按注册");

		private final int key;
		private final String value;

		BonusType(int key, String value) {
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
}
