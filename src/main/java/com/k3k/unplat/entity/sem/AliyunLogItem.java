/*
 * Carries one CDN access log entry as described in the class comment, with one field per log
 * column. Almost every value is kept as the raw string, including the response time and the status
 * code; only reqSize and resSize are numeric. Getter names copy the field names exactly, for
 * example getRes_ip, so under JavaBeans naming the property names keep the underscores.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

/**
 * 根据SLS CDN 的日志，分析得到的时间轴日志
 * 
 *
 */
public class AliyunLogItem implements Serializable{
	private static final long serialVersionUID = -5548672980761445902L;
	
	private String domain;	// 域名
	/**
	 * Held as a String, unlike the int id in AliyunDownload.
	 */
	private String id;	// 随机文件id
	private String time;	// 访问时间
	private String res_ip;	// 访问者的IP
	private String origin_ip;	// 实际源IP
	/**
	 * A string, so it must be parsed before any arithmetic; for example, "35" must become 35
	 * before it can be averaged.
	 */
	private String res_time;	// 响应耗时(ms)
	private String referrer;	// 请求源
	private String method;	// http方法：(POST/GET/HEAD)
	private String req_url;	// 请求url
	/**
	 * A string, so compare it with equals, as in "200".equals(code), not with ==.
	 */
	private String http_code;	// 返回状态码
	/**
	 * Primitive longs: an entry with no size recorded reads as 0, the same as a real zero-byte
	 * request or response.
	 */
	private long reqSize;	// 请求大小
	private long resSize;	// 响应大小
	private String cache_status;	// 缓存命中状态
	private String user_agent;
	private String contentType;
	/**
	 * Same name and String type as the field in AliyunDownload, so the value can be passed from
	 * one to the other unchanged.
	 */
	private String download_status;
	
	
	public String getDomain() {
		return domain;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRes_ip() {
		return res_ip;
	}

	public void setRes_ip(String res_ip) {
		this.res_ip = res_ip;
	}

	public String getOrigin_ip() {
		return origin_ip;
	}

	public void setOrigin_ip(String origin_ip) {
		this.origin_ip = origin_ip;
	}

	public String getRes_time() {
		return res_time;
	}

	public void setRes_time(String res_time) {
		this.res_time = res_time;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getReq_url() {
		return req_url;
	}

	public void setReq_url(String req_url) {
		this.req_url = req_url;
	}

	public String getHttp_code() {
		return http_code;
	}

	public void setHttp_code(String http_code) {
		this.http_code = http_code;
	}

	public long getReqSize() {
		return reqSize;
	}

	public void setReqSize(long reqSize) {
		this.reqSize = reqSize;
	}
	
	public long getResSize() {
		return resSize;
	}

	public void setResSize(long resSize) {
		this.resSize = resSize;
	}

	public String getCache_status() {
		return cache_status;
	}

	public void setCache_status(String cache_status) {
		this.cache_status = cache_status;
	}

	public String getUser_agent() {
		return user_agent;
	}

	public void setUser_agent(String user_agent) {
		this.user_agent = user_agent;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getDownload_status() {
		return download_status;
	}

	public void setDownload_status(String download_status) {
		this.download_status = download_status;
	}
	

}
