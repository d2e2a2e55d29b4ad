package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.XiNewsMapper;
import com.k3k.unplat.entity.payment.News;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公告/公文. Each method hands its arguments to the mapper in the order it gets them, so the
 * mapper SQL binds them by position (#{param1}...), whatever the mapper's parameter names say.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class XiNewsService {

	@Autowired
	private XiNewsMapper xiNewsMapper;

	/**
	 * param1 = row offset, param2 = row count.
	 */
	@Transactional(readOnly = true)
	public List<News> query(int offset, int len) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return xiNewsMapper.XiNewsQuery(offset, len);
	}

	/**
	 * 总条数
	 */
	@Transactional(readOnly = true)
	public int getQueryPageSize() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return xiNewsMapper.getQueryPageSize();
	}

	public void delete(String id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		xiNewsMapper.XiNewsDelete(id);
	}

	/**
	 * param1 = id, param2 = title, param3 = synopsis, param4 = content.
	 */
	public void update(String id, String title, String synopsis, String content) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		xiNewsMapper.XiNewsUpdate(id, title, synopsis, content);
	}

	/**
	 * param1 = title, param2 = synopsis, param3 = content, param4 = unid, param5 = childunid; the
	 * id and the time are the table's to fill.
	 */
	public void inset(String title, String synopsis, String content, String unid, String childunid) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		xiNewsMapper.XiNewsInset(title, synopsis, content, unid, childunid);
	}
}
