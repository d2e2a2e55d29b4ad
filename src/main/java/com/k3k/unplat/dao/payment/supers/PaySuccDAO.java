/*
 * Reads successful payments and recharge statistics. findPage pages the payment list, joined with
 * the request's order number and amount and with union and channel names. It applies the same
 * optional filters to a row query and to a count query that share one parameter list. The other
 * three methods call stored procedures through a PreparedStatementCallback, bind values from a
 * PayDayCount filter, and copy named result columns into one new object per row, in result order.
 */
package com.k3k.unplat.dao.payment.supers;

import com.k3k.unplat.entity.payment.supers.PayBlockCount;
import com.k3k.unplat.entity.payment.supers.PayDayCount;
import com.k3k.unplat.entity.payment.supers.PaySucc;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.stereotype.Repository;

/**
 * 成功列表
 */
@Repository
public class PaySuccDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 成功列表
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<PaySucc> findPage(Page<PaySucc> page,final PaySucc filter){
		StringBuffer rsql = new StringBuffer()
			.append("select p.*,r.ordersnumber,r.paymoney,c.unionname,b.channelname ")
			.append("from db_56yule_pay_site.paylist p ")
			.append("left join db_56yule_pay_site.payrequest r on p.reqid=r.id ")
			.append("LEFT JOIN db_56yule_pay_site.channels b ON p.channelid=b.id ")
			.append("LEFT JOIN db_56yule_union_site.unionwebconfig c ON p.unionid=c.id ")
			.append("WHERE 1=1 ");
		// The count reads only paylist, so every filter below refers only to p columns, which
		// resolve in both statements.
		StringBuffer tsql = new StringBuffer("select count(*) from db_56yule_pay_site.paylist p where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		// Start is inclusive and end is exclusive (addtime >= start and < end), so covering one
		// whole day needs the end set to the following day.
		if(StringUtils.isNotBlank(filter.getStartDate())){
			rsql.append(" AND p.addtime>=?");
			tsql.append(" AND p.addtime>=?");
			params.add(filter.getStartDate());
		}
		if(StringUtils.isNotBlank(filter.getEndDate())){
			rsql.append(" AND p.addtime<?");
			tsql.append(" AND p.addtime<?");
			params.add(filter.getEndDate());
		}
		if(StringUtils.isNotBlank(filter.getReqid())){
			rsql.append(" AND p.reqid=?");
			tsql.append(" AND p.reqid=?");
			params.add(filter.getReqid());
		}
		if(StringUtils.isNotBlank(filter.getChannelid())){
			// The channel id may be a comma list. inPlaceholders adds its values to params at this
			// point, between the reqid and unionid values, matching where the text sits in the
			// SQL. The fragment is built once and appended to both queries: "2,5" gives " AND
			// p.channelid in (?,?)".
			String channelCond = new StringBuilder(" AND p.channelid in (").append(inPlaceholders(filter.getChannelid(), params)).append(")").toString();
			rsql.append(channelCond);
			tsql.append(channelCond);
		}
		if(StringUtils.isNotBlank(filter.getUnionid())){
			rsql.append(" AND p.unionid=?");
			tsql.append(" AND p.unionid=?");
			params.add(filter.getUnionid());
		}
		if(StringUtils.isNotBlank(filter.getUserid())){
			rsql.append(" AND p.userid=?");
			tsql.append(" AND p.userid=?");
			params.add(filter.getUserid());
		}
		// The money bounds are written into the SQL text, not bound. isNumeric accepts digits
		// only, so "100" gives " AND p.tpaymoney>=100", while "10.5" or "-1" fail the check and
		// that bound is not applied.
		if(StringUtils.isNotBlank(filter.getLmoney()) && StringUtils.isNumeric(filter.getLmoney())){
			rsql.append(new StringBuilder(" AND p.tpaymoney>=").append(filter.getLmoney()).toString());
			tsql.append(new StringBuilder(" AND p.tpaymoney>=").append(filter.getLmoney()).toString());
		}
		if(StringUtils.isNotBlank(filter.getRmoney()) && StringUtils.isNumeric(filter.getRmoney())){
			rsql.append(new StringBuilder(" AND p.tpaymoney<=").append(filter.getRmoney()).toString());
			tsql.append(new StringBuilder(" AND p.tpaymoney<=").append(filter.getRmoney()).toString());
		}
		rsql.append(new StringBuilder(" ORDER BY p.id DESC LIMIT ")
			.append(page.getStartIndex()).append(",").append(page.getPageSize()).toString());
		// The count runs first. Each query gets its own array from the same list.
		int total = jdbcTemplate.queryForInt(tsql.toString(), params.toArray());
		List<PaySucc> results = jdbcTemplate.query(rsql.toString(), params.toArray(), new BeanPropertyRowMapper<PaySucc>(PaySucc.class));
		page.setTotalRows(total);
		page.setResults(results);
		return page;
	}
	
	/**
	 * Splits on commas, trims each item, skips empty items, adds each value to params and returns
	 * the matching "?" marks. When nothing is left it returns "NULL", so in (NULL) matches no row.
	 */
	private static String inPlaceholders(String csv, List<Object> params){
		StringBuilder sb = new StringBuilder();
		String[] items = StringUtils.split(csv, ',');
		if(items != null){
			for(String item : items){
				String v = StringUtils.trim(item);
				if(StringUtils.isEmpty(v)) continue;
				if(sb.length() > 0) sb.append(',');
				sb.append('?');
				params.add(v);
			}
		}
		return sb.length() > 0 ? sb.toString() : "NULL";
	}
	
	/**
	 * 2、时间段内充值统计
	 * @return
	 */
	public List<PayDayCount> getPayDayCount(final PayDayCount filter){
		String sql = "{Call db_56yule_pay_site.WebSp_PayDayCount(?,?,?,?)}";
		return jdbcTemplate.execute(sql,new PreparedStatementCallback<List<PayDayCount>>(){
			@Override
            public List<PayDayCount> doInPreparedStatement(PreparedStatement ps) throws SQLException,DataAccessException{
                List<PayDayCount> ret = new ArrayList<PayDayCount>();
                ps.setString(2, filter.getStartDate());
                ps.setString(1, filter.getEndDate());
                // A blank unionid is sent as 0. Otherwise it must parse as an int, or
                // NumberFormatException is thrown before the procedure runs.
                ps.setInt(3, StringUtils.isBlank(filter.getUnionid())?0:Integer.parseInt(filter.getUnionid()));
                // A blank channelid is sent as an empty string rather than null.
                ps.setString(4, StringUtils.isBlank(filter.getChannelid())?"":filter.getChannelid());
                ResultSet rs = ps.executeQuery();
                while(rs.next()){
                    PayDayCount o = new PayDayCount();
                    o.setDateid(rs.getInt("dateid"));
                    o.setCount(rs.getInt("count"));
                    o.setSumMoney(rs.getDouble("sumMoney"));
                    ret.add(o);
                }
                return ret;
            }
        });
	}
	
	/**
	 * 3、时间段内充值统计(真)
	 * @return
	 */
	public List<PayDayCount> getPayDayCountTrue(final PayDayCount filter){
		// Binds and maps exactly as getPayDayCount; only the procedure name differs.
		String sql = "{Call db_56yule_pay_site.WebSp_PayDayCountTrue(?,?,?,?)}";
		return jdbcTemplate.execute(sql,new PreparedStatementCallback<List<PayDayCount>>(){
			@Override
            public List<PayDayCount> doInPreparedStatement(PreparedStatement ps) throws SQLException,DataAccessException{
                List<PayDayCount> ret = new ArrayList<PayDayCount>();
                ps.setString(2, filter.getStartDate());
                ps.setString(1, filter.getEndDate());
                ps.setInt(3, StringUtils.isBlank(filter.getUnionid())?0:Integer.parseInt(filter.getUnionid()));
                ps.setString(4, StringUtils.isBlank(filter.getChannelid())?"":filter.getChannelid());
                ResultSet rs = ps.executeQuery();
                while(rs.next()){
                    PayDayCount o = new PayDayCount();
                    o.setDateid(rs.getInt("dateid"));
                    o.setCount(rs.getInt("count"));
                    o.setSumMoney(rs.getDouble("sumMoney"));
                    ret.add(o);
                }
                return ret;
            }
        });
	}
	
	/**
	 * 4、时间段内充值区间统计
	 * @param filter
	 * 			startDate、endDate、channelid
	 * @return
	 */
	public List<PayBlockCount> getPayBlockCount(final PayDayCount filter){
		// This procedure takes three parameters and no union id.
		String sql = "{Call db_56yule_pay_site.WebSp_PayMoneyBlockCount(?,?,?)}";
		return jdbcTemplate.execute(sql,new PreparedStatementCallback<List<PayBlockCount>>(){
			@Override
            public List<PayBlockCount> doInPreparedStatement(PreparedStatement ps) throws SQLException,DataAccessException{
                List<PayBlockCount> ret = new ArrayList<PayBlockCount>();
                ps.setString(2, filter.getStartDate());
                ps.setString(1, filter.getEndDate());
                // A blank channelid is sent as an empty string.
                ps.setString(3, StringUtils.isBlank(filter.getChannelid())?"":filter.getChannelid());
                ResultSet rs = ps.executeQuery();
                while(rs.next()){
                    PayBlockCount o = new PayBlockCount();
                    // Each row gives a dayid and five counts, copied as they are.
                    o.setDayid(rs.getInt("dayid"));
                    o.setCount1(rs.getInt("count1"));
                    o.setCount2(rs.getInt("count2"));
                    o.setCount3(rs.getInt("count3"));
                    o.setCount4(rs.getInt("count4"));
                    o.setCount5(rs.getInt("count5"));
                    ret.add(o);
                }
                return ret;
            }
        });
	}
}
