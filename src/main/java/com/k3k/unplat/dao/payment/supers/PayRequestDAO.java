/*
 * Pages through payment requests joined with channel and union names, filtered by user id,
 * order-number prefix and channel id. Two statements are built side by side: a row query with
 * joins, sort and LIMIT, and a count query over the bare table. Both take the same condition list,
 * so the total counts the same filter as the page. The method fills the given Page with the total
 * and the rows and returns that same object.
 */
package com.k3k.unplat.dao.payment.supers;

import com.k3k.unplat.entity.payment.supers.PayRequest;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 支付
 */
@Repository
public class PayRequestDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 
	 * @param page
	 * 			Page
	 * @param filter
	 * 			PayRequest
	 * @return
	 * 			Page
	 */
	public Page<PayRequest> findPage(Page<PayRequest> page,PayRequest filter){
		StringBuffer rsql = new StringBuffer()
			.append("SELECT a.*,b.channelname as channelName,c.unionname FROM db_56yule_pay_site.payrequest a ")
			.append("LEFT JOIN db_56yule_pay_site.channels b ON a.channelid=b.id ")
			.append("LEFT JOIN db_56yule_union_site.unionwebconfig c ON a.unionid=c.id ")
			.append("WHERE 1=1");
		StringBuffer tsql = new StringBuffer("SELECT COUNT(*) FROM db_56yule_pay_site.payrequest WHERE 1=1");
		// One list feeds both statements. Each condition is appended to both in the same order, so
		// the placeholders line up with the values.
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(filter.getUserid())){
			rsql.append(" AND userid=?");
			tsql.append(" AND userid=?");
			params.add(filter.getUserid());
		}
		if(StringUtils.isNotBlank(filter.getOrdersnumber())){
			rsql.append(" AND ordersnumber like ?");
			tsql.append(" AND ordersnumber like ?");
			// The trailing % makes this a prefix match: "A12" matches every order number that
			// starts with A12.
			params.add(filter.getOrdersnumber() + "%");
		}
		if(StringUtils.isNotBlank(filter.getChannelid())){
			rsql.append(" AND channelid=?");
			tsql.append(" AND channelid=?");
			params.add(filter.getChannelid());
		}
		// MySQL LIMIT offset,count. Both numbers come from the Page object and are written into
		// the text, not bound as parameters.
		rsql.append(new StringBuilder(" ORDER BY addtime DESC LIMIT ")
			.append(page.getStartIndex()).append(",").append(page.getPageSize()).toString());
		int total = jdbcTemplate.queryForInt(tsql.toString(), params.toArray());
		List<PayRequest> results = jdbcTemplate.query(rsql.toString(), params.toArray(), new BeanPropertyRowMapper<PayRequest>(PayRequest.class));
		page.setTotalRows(total);
		page.setResults(results);
		return page;
	}
}
