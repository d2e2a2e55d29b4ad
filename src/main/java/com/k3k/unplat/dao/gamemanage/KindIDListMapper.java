/*
 * Looks up one kind name by integer id, returned as a String.
 */
package com.k3k.unplat.dao.gamemanage;

public interface KindIDListMapper {

	public String queryKindName(int id);

}
