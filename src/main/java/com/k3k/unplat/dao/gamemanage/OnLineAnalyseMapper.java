/*
 * Returns Recordonlineanalyselog rows from a query that takes no arguments.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.Recordonlineanalyselog;

import java.util.List;

public interface OnLineAnalyseMapper {

	public List<Recordonlineanalyselog> query();

}
