/*
 * Declares system-user operations: list all, add, delete by Integer id, look up by user name, and
 * set or read a role by user name.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.LoginUserEntity;

import java.util.List;

public interface LoginUserMapper {

	List<LoginUserEntity> selectUserList();

	int addSysUser(LoginUserEntity sysUser);

	int delSysUser(java.lang.Integer id);

	LoginUserEntity selectByUserName(String userName);

	int setUSerRole(String userName,String role);

	String selectUserRoleById(String userName);
}
