/*
 * Orders area statistics by total pay, smallest first.
 */
package com.k3k.unplat.utils.compare;

import com.k3k.unplat.entity.sem.AreaStatistic;

import java.util.Comparator;

/**
 * 按充值总额升序
 */
public class AreaStatisticPayOfTotalComparator implements Comparator<AreaStatistic> {
	@Override
	public int compare(AreaStatistic o1, AreaStatistic o2) {
		// Double.compare gives -1, 0 or 1, ordering NaN after every number.
		return Double.compare(o1.getPayOfTotal(), o2.getPayOfTotal());
	}
}
