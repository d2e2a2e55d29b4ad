package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.WeChatConfig;

import java.util.List;

/**
 * Ids and times are passed as strings. Insert takes adder before addtime, while update takes
 * addtime before adderid, so callers must follow each order as declared.
 */
public interface WeChatConfigMapper {
	
	/**
	 * 查询列表
	 * @param start
	 * @param end
	 * @param search
	 */
	public List<WeChatConfig> query(int start,int end,String search);
	
	/**
	 * 分页
	 * @param search
	 */
	public int queryPageSize(String search);
	
	/**
	 * 删除
	 * @param id
	 */
	public int delete(String id);
	
	/**
	 * 添加
	 * @param remark
	 * @param appid
	 * @param appsecret
	 * @param adder
	 * @param addtime
	 */
	public int insert(String remark, String appid, String appsecret, String adder,String addtime);

	/**
	 * 修改
	 * @param id
	 * @param remark
	 * @param appid
	 * @param appsecret
	 * @param addtime
	 * @param adderid
	 */
	public int update(String id, String remark, String appid, String appsecret, String addtime,String adderid);
	
}
