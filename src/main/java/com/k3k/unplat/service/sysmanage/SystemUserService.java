/*
 * Spring service for back-office login users: it lists them as DTOs, adds and deletes them after
 * setting the "gameloggerDBDS" key, and assigns a role id to a user.
 */
package com.k3k.unplat.service.sysmanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.LoginUserMapper;
import com.k3k.unplat.dto.LoginUserDto;
import com.k3k.unplat.entity.LoginUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SystemUserService {

	@Autowired
	private LoginUserMapper userMapper;

	/**
	 * Copies each entity into a new DTO in mapper order, filling rolename from getRealName rather
	 * than from a role; an empty mapper list gives an empty result.
	 */
	public List<LoginUserDto> getSysuserList() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		List<LoginUserEntity> sysUserList = userMapper.selectUserList();
		List<LoginUserDto> result = new ArrayList<>();
		for(LoginUserEntity user:sysUserList) {
			LoginUserDto dto = new LoginUserDto();
			dto.setUsername(user.getUserName());
			dto.setUserid(user.getId());
			dto.setRolename(user.getRealName());
			result.add(dto);
		}	
		return result;
	}
	public void addSysuser(LoginUserEntity entity) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		userMapper.addSysUser(entity);
	}
	public void delSysUser(String userid) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Integer.valueOf throws NumberFormatException for null or non-numeric text such as "abc",
		// before the mapper runs.
		userMapper.delSysUser(Integer.valueOf(userid));		
	}
	public int setUserRole(String userid, String roleId) {
		return userMapper.setUSerRole(userid, roleId);
	}
}
