/*
 * Declares writes and lookups for union kind lists, plus unfiltered reads of type lists, kind
 * lists, server lists and kind URLs. Insert takes the fields one by one while update takes a whole
 * UnionKindList, and delete and the single-record lookup key on a union ID.
 */
package com.k3k.unplat.dao.clientconfig;

import com.k3k.unplat.entity.clientconfig.UnionKindUrl;
import com.k3k.unplat.entity.gamemanage.ServerList;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;

import java.util.List;

public interface UnionKindListMapper {

	/**
	 * logNum is passed as a String here but as an int to findUnionKindByID.
	 */
	public void insertUnionKindList(Integer unionserverKindListID, 
			String logNum, Integer gameTypeID, Integer serverID, Integer gameKindID);
	
	public List<UnionTypeList> getUnionTypeList(int UnionID);

	public UnionKindList findUnionKindListByID(int UnionID);

	public void updateUnionKindList(UnionKindList unionKindList);

	public void deleteUnionKindForId(int UnionID);

	public List<UnionKindList> findUnionKindByID(int logNum);

	public List<UnionTypeList> findunionTypeList(int unionID, int uint);
	
	public List<UnionTypeList> findUnionTypeListForAll();
	public List<UnionKindList> findUnionKindListForAll();
	public List<ServerList> findServerListForAll();
	public List<UnionKindUrl> findUnionKindForAll();
	
}
