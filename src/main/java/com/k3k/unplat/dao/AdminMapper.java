/*
 * Declares one write and two reads of role permissions: the write stores a permission string for
 * an id, and the reads return Column or UserType lists for a role id.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.system.Column;
import com.k3k.unplat.entity.system.UserType;

import java.util.List;

public interface AdminMapper {

	/**
	 * 设置系统用户权限
	 */
	void upDataRABC(String id, String rabc);

	/**
	 * 查询权限
	 * 
	 * @param roleidA
	 */
	List<Column> queryRABC(String roleidA);

	/**
	 * 查询用户权限数据
	 * 
	 * @param roleid
	 */
	List<UserType> queryUserRABC(String roleid);

}
