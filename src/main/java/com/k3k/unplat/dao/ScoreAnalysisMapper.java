/*
 * Declares ScoreAnalysis record operations keyed by an Integer user id, plus selectByParams, which
 * takes a name-to-value map and returns a list.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.ScoreAnalysis;

import java.util.List;
import java.util.Map;

public interface ScoreAnalysisMapper {
	int deleteByPrimaryKey(Integer userid);

	int insert(ScoreAnalysis record);

    int insertSelective(ScoreAnalysis record);

    ScoreAnalysis selectByPrimaryKey(Integer userid);

    int updateByPrimaryKeySelective(ScoreAnalysis record);

    int updateByPrimaryKey(ScoreAnalysis record);

    List<ScoreAnalysis> selectByParams(Map<String,Object> params);
}
