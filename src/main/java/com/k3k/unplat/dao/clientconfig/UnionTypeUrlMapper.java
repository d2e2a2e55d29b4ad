/*
 * Declares single and per-union lookups of type URL records, an unfiltered read of all of them,
 * and insert by separate fields or update from a whole UnionTypeUrl.
 */
package com.k3k.unplat.dao.clientconfig;

import com.k3k.unplat.entity.clientconfig.UnionTypeUrl;

import java.util.List;

public interface UnionTypeUrlMapper {

	public UnionTypeUrl findUnionTypeByID(int UnionID);

	public void insertUnionTypeUrl(Integer unionserverKindListID, String logNum, String iosUrl, Integer gameTypeID,
			String packageNum, Integer packageStatus);

	public void updateUnionTypeUrl(UnionTypeUrl unionTypeUrl);

	public List<UnionTypeUrl> findUnionTypeByUnionId(int UnionID);

	public List<UnionTypeUrl> findUnionTypeForAll();
}
