/*
 * Orders mobile analysis rows by pay record count, smallest first.
 */
package com.k3k.unplat.utils.compare.manalysis;

import com.k3k.unplat.entity.payment.MobileAnalysis;

import java.util.Comparator;

/**
 * 按充值条数升序
 */
public class PaynumComparator implements Comparator<MobileAnalysis> {

	@Override
	public int compare(MobileAnalysis o1, MobileAnalysis o2) {
		// Integer.compare returns -1, 0 or 1; equal counts keep their order in a stable sort.
		return Integer.compare(o1.getPaynum(), o2.getPaynum());
	}
}
