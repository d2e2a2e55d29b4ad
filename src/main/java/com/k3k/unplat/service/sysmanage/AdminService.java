/*
 * Spring service that hands RABC reads and updates straight to AdminMapper with no logic of its
 * own; each method passes its arguments through unchanged and returns the mapper's result.
 */
package com.k3k.unplat.service.sysmanage;

import com.k3k.unplat.dao.AdminMapper;
import com.k3k.unplat.entity.system.Column;
import com.k3k.unplat.entity.system.UserType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminService {

	@Autowired
	private AdminMapper adminMapper;
	
	public  void upDataRABC(String type, String levelList){
		adminMapper.upDataRABC(type,levelList);
	}
	
	public  List<Column> queryRABC(String oredrNo){
		return adminMapper.queryRABC(oredrNo);
	}
	
	public  List<UserType> queryUserRABC(String type){
		return adminMapper.queryUserRABC(type);
	}
}
