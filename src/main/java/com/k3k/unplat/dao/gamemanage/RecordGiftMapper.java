/*
 * Paged gift records: queryPageSize takes no filter, and query takes start and pageSize as
 * positional arguments.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.RecordGift;

import java.util.List;

public interface RecordGiftMapper {

	public int queryPageSize();

	public List<RecordGift> query(int start, int pageSize);

}
