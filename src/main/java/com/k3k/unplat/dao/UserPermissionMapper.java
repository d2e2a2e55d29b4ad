/*
 * Declares insert, lookup, update and delete of UserPermission records by Integer primary key,
 * plus a lookup that lists the records for one user id.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.UserPermission;

import java.util.List;

public interface UserPermissionMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(UserPermission record);

    int insertSelective(UserPermission record);

    UserPermission selectByPrimaryKey(Integer id);

    List<UserPermission> selectListByUserid(Integer uid);

    int updateByPrimaryKeySelective(UserPermission record);

    int updateByPrimaryKey(UserPermission record);
}
