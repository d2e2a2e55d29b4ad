/*
 * Orders mobile analysis rows by IP-deduplicated registrations, fewest first.
 */
package com.k3k.unplat.utils.compare.manalysis;

import com.k3k.unplat.entity.payment.MobileAnalysis;

import java.util.Comparator;

/**
 * 按IP去重升序
 */
public class RegIPUniqueComparator implements Comparator<MobileAnalysis> {

	@Override
	public int compare(MobileAnalysis o1, MobileAnalysis o2) {
		// Counts 7 and 3 give a positive result, so 3 sorts first.
		return Integer.compare(o1.getRegipuniquenum(), o2.getRegipuniquenum());
	}
}
