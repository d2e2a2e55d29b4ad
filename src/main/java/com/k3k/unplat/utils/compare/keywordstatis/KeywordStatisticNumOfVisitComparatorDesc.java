/*
 * Orders keyword statistics by total visits, most first.
 */
package com.k3k.unplat.utils.compare.keywordstatis;

import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.util.Comparator;

/**
 * 按访问总量降序
 */
public class KeywordStatisticNumOfVisitComparatorDesc implements Comparator<KeywordStatistic> {
	@Override
	public int compare(KeywordStatistic o1, KeywordStatistic o2) {
		// Swapped arguments reverse the order: visit counts 3 and 8 sort as 8, 3.
		return Integer.compare(o2.getNumberOfTotalVisit(), o1.getNumberOfTotalVisit());
	}
}
