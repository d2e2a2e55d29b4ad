/*
 * Orders mobile analysis rows by pay amount, smallest first.
 */
package com.k3k.unplat.utils.compare.manalysis;

import com.k3k.unplat.entity.payment.MobileAnalysis;

import java.util.Comparator;

/**
 * 按充值金额升序
 */
public class PayfeeComparator implements Comparator<MobileAnalysis> {

	@Override
	public int compare(MobileAnalysis o1, MobileAnalysis o2) {
		// Integer.compare cannot overflow the way subtracting two values can.
		return Integer.compare(o1.getPayfee(), o2.getPayfee());
	}
}
