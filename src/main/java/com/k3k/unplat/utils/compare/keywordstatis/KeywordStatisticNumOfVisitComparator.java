/*
 * Orders keyword statistics by total visits, fewest first.
 */
package com.k3k.unplat.utils.compare.keywordstatis;

import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.util.Comparator;

/**
 * 按访问总量升序
 */
public class KeywordStatisticNumOfVisitComparator implements Comparator<KeywordStatistic> {
	@Override
	public int compare(KeywordStatistic o1, KeywordStatistic o2) {
		// Integer.compare cannot overflow, unlike subtracting, where Integer.MIN_VALUE minus 1
		// wraps to a positive number.
		return Integer.compare(o1.getNumberOfTotalVisit(), o2.getNumberOfTotalVisit());
	}
}
