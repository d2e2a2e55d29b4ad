/*
 * Plain mutable holder of a start and end index pair.
 */
package com.k3k.unplat.utils.ip;

public class PrefixIndex {

	public long start_index;
	public long end_index;
}
