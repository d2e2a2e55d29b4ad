/*
 * Orders area statistics by seven-day pay, largest first.
 */
package com.k3k.unplat.utils.compare;

import com.k3k.unplat.entity.sem.AreaStatistic;

import java.util.Comparator;

/**
 * 按7日内充值总额降序
 */
public class AreaStatisticPayOfSevComparatorDesc implements Comparator<AreaStatistic> {
	@Override
	public int compare(AreaStatistic o1, AreaStatistic o2) {
		// Arguments are swapped: pays 5.0 and 9.0 sort as 9.0, 5.0.
		return Double.compare(o2.getPayOfSevenDays(), o1.getPayOfSevenDays());
	}
}
