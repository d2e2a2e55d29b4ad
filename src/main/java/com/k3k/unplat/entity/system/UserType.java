package com.k3k.unplat.entity.system;

/**
 * A user type and the menus it may open.
 */
public class UserType {

	private Integer id;
	private String typename;
	private String levellist; // 可访问的菜单 id, 以 , 分隔

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getLevellist() {
		return levellist;
	}

	public void setLevellist(String levellist) {
		this.levellist = levellist;
	}
}
