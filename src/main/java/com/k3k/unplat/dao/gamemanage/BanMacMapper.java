/*
 * Same shape as the IP ban mapper but keyed by MAC address: paged query, size, insert, update and
 * delete, with arguments bound by position.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.BanMac;

import java.util.List;

public interface BanMacMapper {

	public List<BanMac> query(String mac, int iTotalRecords, int iDisplayLength);

	public int queryPageSize(String mac);

	public int delete(String id);

	public int insert(String mac, String note, String add_time);

	public int update(String id, String mac, String note);

}
