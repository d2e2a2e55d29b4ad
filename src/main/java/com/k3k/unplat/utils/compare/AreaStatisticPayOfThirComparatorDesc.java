/*
 * Orders area statistics by thirty-day pay, largest first.
 */
package com.k3k.unplat.utils.compare;

import com.k3k.unplat.entity.sem.AreaStatistic;

import java.util.Comparator;

/**
 * 按30日内充值总额降序
 */
public class AreaStatisticPayOfThirComparatorDesc implements Comparator<AreaStatistic> {
	@Override
	public int compare(AreaStatistic o1, AreaStatistic o2) {
		// o2 comes first in the call, so 30.0 sorts ahead of 12.5.
		return Double.compare(o2.getPayOfThirtyDays(), o1.getPayOfThirtyDays());
	}
}
