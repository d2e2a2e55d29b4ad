/*
 * Holds one download record: an int id, the visitor IP, the resource size, a status string, a
 * visit time and the referring ad address. The time and the status are kept as raw strings with no
 * parsing. The id and the size are primitives, so they read as 0 until set.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

public class AliyunDownload implements Serializable{
	private static final long serialVersionUID = 5804218730317306996L;
	private int id;
	private String res_ip;// 访客IP
	/**
	 * A primitive long, so a missing size and a zero-byte size both read as 0.
	 */
	private long res_size;
	private String download_status;
	/**
	 * Held as text; nothing here parses or checks its format.
	 */
	private String vtime;
	private String referrer;// 广告网址
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getRes_size() {
		return res_size;
	}

	public void setRes_size(long res_size) {
		this.res_size = res_size;
	}

	public String getRes_ip() {
		return res_ip;
	}

	public void setRes_ip(String res_ip) {
		this.res_ip = res_ip;
	}

	public String getDownload_status() {
		return download_status;
	}

	public void setDownload_status(String download_status) {
		this.download_status = download_status;
	}

	public String getVtime() {
		return vtime;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

}
