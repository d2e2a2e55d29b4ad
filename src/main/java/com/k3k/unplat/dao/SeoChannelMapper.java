/*
 * Declares SeoChannel record operations keyed by an Integer id, plus a full listing and
 * selectByParams, which takes a SeoChannel and returns one SeoChannel rather than a list.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.SeoChannel;

import java.util.List;

public interface SeoChannelMapper {
	int deleteByPrimaryKey(Integer id);

	int insert(SeoChannel record);

	int insertSelective(SeoChannel record);

	SeoChannel selectByPrimaryKey(Integer id);

	int updateByPrimaryKeySelective(SeoChannel record);

	int updateByPrimaryKey(SeoChannel record);

	SeoChannel selectByParams(SeoChannel record);

	List<SeoChannel> selectAll();
}
