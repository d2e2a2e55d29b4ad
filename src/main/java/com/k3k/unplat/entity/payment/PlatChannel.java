/*
 * Serializable bean describing one platform channel by id, name and serial number, all kept as
 * strings and exchanged only through getters and setters.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 平台渠道 (mbplatchannelanysdk)
 */
public class PlatChannel implements Serializable {

	private static final long serialVersionUID = -1392706115823544013L;

	/**
	 * The id is text, so numeric-looking ids compare as strings.
	 */
	private String platId;
	private String platName;
	private String platSerial; // 渠道编号

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}

	public String getPlatName() {
		return platName;
	}

	public void setPlatName(String platName) {
		this.platName = platName;
	}

	public String getPlatSerial() {
		return platSerial;
	}

	public void setPlatSerial(String platSerial) {
		this.platSerial = platSerial;
	}
}
