/*
 * Declares a single parameterless query that returns a list of GameChannelEntity.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.GameChannelEntity;

import java.util.List;

public interface GameChannelMapper {
	/**
	 * 查询所有渠道名称
	 */
	List<GameChannelEntity> selectGamechannelList();
}
