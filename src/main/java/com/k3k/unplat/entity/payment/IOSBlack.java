/*
 * Records one uniqueIdentifier together with who added it, when, and an isblack flag, and turns
 * the add time into text on first read.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Constants;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class IOSBlack implements Serializable {

	private static final long serialVersionUID = -1971479086719582527L;

	private String id;
	
	private String uniqueIdentifier;
	
	private Date addTime;
	
	private String addTimeFormat;
	
	private String adder;
	
	private String isblack;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(String uniqueIdentifier) {
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getAddTimeFormat() {
		// Formats with Constants.TIME_FORMAT only when no text is stored and addTime is set. The
		// result is kept, so a later setAddTime leaves the old text in place unless
		// setAddTimeFormat replaces or blanks it.
		if(StringUtils.isBlank(addTimeFormat)&&addTime!=null){
			addTimeFormat = Constants.TIME_FORMAT.format(addTime);
		}
		return addTimeFormat;
	}

	public void setAddTimeFormat(String addTimeFormat) {
		this.addTimeFormat = addTimeFormat;
	}

	public String getAdder() {
		return adder;
	}

	public void setAdder(String adder) {
		this.adder = adder;
	}

	public String getIsblack() {
		return isblack;
	}

	public void setIsblack(String isblack) {
		this.isblack = isblack;
	}
	
	
}
