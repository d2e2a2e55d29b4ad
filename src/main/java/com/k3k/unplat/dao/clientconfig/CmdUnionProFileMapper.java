/*
 * Declares five lookups, each taking an int union ID and returning a single record: the union's
 * config, type URL, kind URL, type list or kind list.
 */
package com.k3k.unplat.dao.clientconfig;

import com.k3k.unplat.entity.clientconfig.UnionKindUrl;
import com.k3k.unplat.entity.clientconfig.UnionTypeUrl;
import com.k3k.unplat.entity.clientconfig.Unionconfig;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;

public interface CmdUnionProFileMapper {

	public Unionconfig findUnionConfigByID(int UnionID);
	
	public UnionTypeUrl findUnionTypeByID(int UnionID);
	public UnionKindUrl findUnionKindUrlByID(int UnionID);
	
	public UnionTypeList findUnionTypeListByID(int UnionID);
	public UnionKindList findUnionKindListByID(int UnionID);
}
