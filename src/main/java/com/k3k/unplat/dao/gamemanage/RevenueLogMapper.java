/*
 * Reads daily revenue log rows selected by a single label string.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.Recordrevenuedaylog;

import java.util.List;

public interface RevenueLogMapper {

	public List<Recordrevenuedaylog> query(String label);

}
