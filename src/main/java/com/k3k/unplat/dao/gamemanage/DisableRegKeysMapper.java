/*
 * Lists, adds and deletes disabled registration keys; the list call takes no filter or paging.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.DisableKey;

import java.util.List;

public interface DisableRegKeysMapper {

	public List<DisableKey> query();

	public int delete(String id);

	public int insert(String regKeys);

}
