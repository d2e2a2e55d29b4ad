/*
 * Orders keyword statistics by thirty-day pay, largest first.
 */
package com.k3k.unplat.utils.compare.keywordstatis;

import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.util.Comparator;

/**
 * 按30日内充值总额降序
 */
public class KeywordStatisticPayOfThirComparatorDesc implements Comparator<KeywordStatistic> {
	@Override
	public int compare(KeywordStatistic o1, KeywordStatistic o2) {
		// Swapped arguments reverse the order: 12.5 and 30.0 sort as 30.0, 12.5.
		return Double.compare(o2.getPayOfThirtyDays(), o1.getPayOfThirtyDays());
	}
}
