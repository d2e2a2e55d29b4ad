/*
 * Serializable bean for one prop attached to a mail, tying a mailid to a prop id and a count.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 邮件附带的道具 (mbpropmail)
 */
public class PropMail implements Serializable {

	private static final long serialVersionUID = 7513306421862210937L;

	private String id;
	private String mailid; // 邮件ID
	private String propid; // 道具ID
	/**
	 * A primitive int, so an unset quantity reads as 0, and negative values are not rejected here.
	 */
	private int numb; // 数量

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMailid() {
		return mailid;
	}

	public void setMailid(String mailid) {
		this.mailid = mailid;
	}

	public String getPropid() {
		return propid;
	}

	public void setPropid(String propid) {
		this.propid = propid;
	}

	public int getNumb() {
		return numb;
	}

	public void setNumb(int numb) {
		this.numb = numb;
	}
}
