/*
 * Declares one lookup from an int union ID to a name string.
 */
package com.k3k.unplat.dao.clientconfig;

public interface UnionNameMapper {

	public String findUnionNameById(int unionID);
	
	
}
