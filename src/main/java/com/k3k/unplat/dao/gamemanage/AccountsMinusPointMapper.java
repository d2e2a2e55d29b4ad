/*
 * MyBatis query pair for minus-point account records: query returns one page of
 * ViewMinuspointaccounts rows, and queryPageSize takes the same three filters without the paging
 * arguments.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.ViewMinuspointaccounts;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AccountsMinusPointMapper {

	List<ViewMinuspointaccounts> query(@Param("userCate") String userCate, 
			@Param("cate") String cate,
			@Param("desc") String desc, 
			@Param("iTotalRecords") int iTotalRecords,
			@Param("iDisplayLength") int iDisplayLength);

	int queryPageSize(@Param("userCate") String userCate, 
			@Param("cate") String cate,
			@Param("desc") String desc);

}
