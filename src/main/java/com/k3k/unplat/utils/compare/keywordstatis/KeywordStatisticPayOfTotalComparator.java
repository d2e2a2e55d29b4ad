/*
 * Orders keyword statistics by total pay, smallest first.
 */
package com.k3k.unplat.utils.compare.keywordstatis;

import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.util.Comparator;

/**
 * 按充值总额升序
 */
public class KeywordStatisticPayOfTotalComparator implements Comparator<KeywordStatistic> {
	@Override
	public int compare(KeywordStatistic o1, KeywordStatistic o2) {
		// Double.compare treats -0.0 as below 0.0 and NaN as above all numbers.
		return Double.compare(o1.getPayOfTotal(), o2.getPayOfTotal());
	}
}
