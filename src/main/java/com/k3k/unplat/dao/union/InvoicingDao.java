/*
 * Stores, pages and deletes invoicing rows in union_promote.union_invoicing through the injected
 * JdbcTemplate. One entry point handles both insert and update, chosen by a flag. Paging builds a
 * data query and a count query from the same filter and runs both against one shared parameter
 * map, so the total matches the pages returned.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.dao.union.rowmapper.InvoicingRowMapper;
import com.k3k.unplat.entity.union.Invoicing;
import com.k3k.unplat.utils.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class InvoicingDao {
	
	
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * New rows always start with HasPay at 0; the remaining placeholders take StartDate,
	 * ShouldPay, RealPay, UnionId, EndDate, DateId and ChildUnId in that order.
	 */
	private static final String SQL_INVOICING_INSERT = "insert into union_promote.union_invoicing (SDate,ShouldPay,RealPay,HasPay,UnionID,EDate,DateID,ChildUnionID) values (?,?,?,0,?,?,?,?)";
	
	/**
	 * Only the two pay amounts change; the row is located by AutoID.
	 */
	private static final String SQL_INVOICING_UPDATE = "update union_promote.union_invoicing set ShouldPay=?,RealPay=? where AutoID=?";
	
	/**
	 * The "where 1=1" lets findPage append every filter as " and ..." without checking whether it
	 * is the first; the left joins keep invoicing rows with no matching config or account, leaving
	 * the names null.
	 */
	private static final String SQL_INVOICING_FIND_BY_FILTER = 
			"select a.*,b.UNION_NAME,c.CHILD_UNION_NAME from union_promote.union_invoicing a left join union_promote.union_system_config b on a.UnionID = b.UNION_ID LEFT JOIN union_promote.union_system_account c on a.UnionID=c.UNION_ID and a.ChildUnionID=c.CHILD_UNION_ID where 1=1 ";
	
	private static final String SQL_INVOICING_FIND_BY_FILTER_TOTAL="SELECT COUNT(*) FROM union_promote.union_invoicing where 1=1 ";
			
	private static final String SQL_INVOICING_DELETE="delete from union_promote.union_invoicing where AutoID = ?";
			
	/**
	 * With insert true the AutoId is ignored; with false only the pay amounts and AutoId are read.
	 */
	public void insertOrUpdate(Invoicing obj, boolean insert) {

		if (insert) {
			this.jdbcTemplate.update(SQL_INVOICING_INSERT, new Object[] {
					obj.getStartDate(), obj.getShouldPay(), obj.getRealPay(),
					obj.getUnionId(), obj.getEndDate(),obj.getDateId(),obj.getChildUnId() });
		} else {
			this.jdbcTemplate.update(SQL_INVOICING_UPDATE, new Object[] {
					obj.getShouldPay(), obj.getRealPay(), obj.getAutoId() });
		}
	}
	
	
	public Page<Invoicing> findPage(Page<Invoicing> page,Invoicing filter) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		// A named-parameter template is built per call on the same DataSource so the :name
		// placeholders can be bound from the map.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		StringBuilder resultSql = new StringBuilder(SQL_INVOICING_FIND_BY_FILTER);
		StringBuilder totalSql = new StringBuilder(SQL_INVOICING_FIND_BY_FILTER_TOTAL);
		// A null filter or blank field adds no condition; each condition goes into both statements
		// to keep the count consistent.
		if(filter!=null){
			if (StringUtils.isNotBlank(filter.getUnionId())) {
				resultSql.append(" and UnionID=:unionId");
				totalSql.append(" and UnionID=:unionId");
				params.put("unionId", filter.getUnionId());
			}
			if (StringUtils.isNotBlank(filter.getStartDate())) {
				// DATE() compares whole days, so the end date below includes its entire day.
				resultSql.append(" and DATE(DateID)>=:sdate");
				totalSql.append(" and DATE(DateID)>=:sdate");
				params.put("sdate", filter.getStartDate());
			}
			if (StringUtils.isNotBlank(filter.getEndDate())) {
				resultSql.append(" and DATE(DateID)<=:edate");
				totalSql.append(" and DATE(DateID)<=:edate");
				params.put("edate", filter.getEndDate());
			}
		}
		// Paging applies only to the data query, e.g. startIndex 20 and pageSize 10 give the 21st
		// to 30th newest rows.
		resultSql.append(" order by DateID desc limit :startIndex,:pageSize");
		
		params.put("startIndex", page.getStartIndex());
		params.put("pageSize", page.getPageSize());
		
		// 获取总条数
		int totalRows = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), params);
	
		List<Invoicing> results = namedParameterJdbcTemplate.query(resultSql.toString(), params, new InvoicingRowMapper());

		page.setTotalRows(totalRows);
		page.setResults(results);

		return page;
		
	}
	
	/**
	 * The affected-row count is not checked, so an unknown AutoID passes silently.
	 */
	public void delete(int autoId){
		jdbcTemplate.update(SQL_INVOICING_DELETE, new Object[] {autoId});
	}
	
	
	
}
