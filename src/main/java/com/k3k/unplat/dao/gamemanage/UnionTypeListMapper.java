/*
 * Maintains union type rows and reads the lookup lists used alongside them. Insert takes separate
 * fields while update takes a whole UnionTypeList; delete and find work by integer id, and
 * getUnionTypeList filters by union id.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.ServerList;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;

import java.util.List;

public interface UnionTypeListMapper {

	public void insertUnionType(Integer unionId,String typeName,Integer sort,Integer status);
	
	public void updateUnionType(UnionTypeList unionTypeList);
	
	public void deleteForId(int id);
	
	public UnionTypeList findUnionByID(int id);
	
	public List<UnionTypeList> getUnionTypeList(int unionId);
	
	public List<UnionKindList> findUnionKindList();
	
	public List<ServerList> findServerList();
	
}
