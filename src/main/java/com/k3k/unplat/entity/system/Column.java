/*
 * Menu entry bean holding an id, display name, target url, parent link and sort key, with no logic
 * of its own.
 */
package com.k3k.unplat.entity.system;

/**
 * A menu entry of the console.
 */
public class Column {

	private Integer id;
	private String name; // 菜单名称
	private String url;
	/**
	 * Integer, so it can be null.
	 */
	private Integer parentid;
	/**
	 * The sort key is a string, so comparing it as text puts "10" before "9".
	 */
	private String orderno; // 排序号

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getParentid() {
		return parentid;
	}

	public void setParentid(Integer parentid) {
		this.parentid = parentid;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
}
