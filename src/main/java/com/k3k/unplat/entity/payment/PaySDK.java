/*
 * Serializable bean pairing a payment SDK's id with its display name. Both are plain string
 * properties with no validation or logic.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 支付SDK (mbpaysdk)
 */
public class PaySDK implements Serializable {

	private static final long serialVersionUID = 6641180353295102871L;

	private String sdkId;
	private String sdkName;

	public String getSdkId() {
		return sdkId;
	}

	public void setSdkId(String sdkId) {
		this.sdkId = sdkId;
	}

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}
}
