/*
 * Plain mutable record of a start/end range plus an offset and length.
 */
package com.k3k.unplat.utils.ip;

public class IpIndex {
	public int local_offset;
	public int local_length;

	public long startip;
	public long endip;

}
