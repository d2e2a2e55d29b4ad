/*
 * Keeps invoice rows in mbpayinvoic and gathers payment statistics, using a Spring JdbcTemplate
 * and NamedParameterJdbcTemplate wrappers wherever filters are added by name. Invoice reads
 * left-join union_promote.businesschannel so each PaymentInvoic carries its channel name, and
 * findById and findPage map rows the same way. paymentInv groups mbpaylist payments by pay
 * channel. When a business channel is given, it first reads that channel's game channels from
 * union_promote.gamechannel to decide which union ids count. findAllCPS and findChannelPercent
 * read business channel data, and insertOrUpdate uses its boolean to choose between INSERT and
 * UPDATE.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.PaymentInvoic;
import com.k3k.unplat.utils.MobileitfUtils;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentInvociDao {

	private static final Log LOGGER = LogFactory.getLog(PaymentInvociDao.class);

	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_PAY_INVOIC_INSERT = "INSERT INTO mbpayinvoic (sdate,edate,bizchannelid,kindid,shouldpay,realpay,addtime,remark) values (?,?,?,?,?,?,?,?)";

	private static final String SQL_PAY_INVOIC_UPDATE = "UPDATE mbpayinvoic set sdate=?,edate=?,bizchannelid=?,kindid=?,shouldpay=?,realpay=?,addtime=?,remark=? where id=?";

	/**
	 * Statistics query: one row per pay channel with the payment count and summed tpaymoney, plus
	 * the SDK name and Cps from mbpaysdk. WHERE 1=1 lets every filter be appended as " and ...".
	 */
	private static final String SQL_PAY_INVOIC_STATIS = "SELECT count(1) as numb,sum(tpaymoney) as paysum,a.channelid,b.SdkName,b.Cps FROM mbpaylist a LEFT JOIN mbpaysdk b ON a.channelid=b.SdkId WHERE 1=1 ";

	private static final String SQL_PAY_INVOIC_FIND_PAGE = "SELECT * FROM mbpayinvoic a left join union_promote.businesschannel b on a.bizchannelid=b.id where 1=1 ";

	/**
	 * The count query has no join, and its bizchannelid filter matches the same column as in the
	 * page query.
	 */
	private static final String SQL_PAY_INVOIC_FIND_TOTAL = "SELECT COUNT(1) from mbpayinvoic where 1=1 ";

	private static final String SQL_PAY_INVOIC_FIND_BY_ID = "SELECT * FROM mbpayinvoic a left join union_promote.businesschannel b on a.bizchannelid=b.id where a.id=?";

	private static final String SQL_PAY_INVOIC_DELETE = "DELETE FROM mbpayinvoic where id=?";

	private static final String SQL_BIZ_CHANNEL_CPS = "SELECT * FROM union_promote.businesschannel where cps=1";

	private static final String SQL_BIZ_CHANNEL_PERCENT = "SELECT cps_percent FROM union_promote.businesschannel where id=?";

	/**
	 * queryForObject throws when the id matches no row. A row with no matching business channel
	 * still maps, with a null channel name.
	 */
	public PaymentInvoic findById(String id) {
		return jdbcTemplate.queryForObject(SQL_PAY_INVOIC_FIND_BY_ID, new Object[] { id },
				new RowMapper<PaymentInvoic>() {
					@Override
					public PaymentInvoic mapRow(ResultSet rs, int rowNum) throws SQLException {
						PaymentInvoic o = new PaymentInvoic();
						o.setId(rs.getString("id"));
						o.setBizchannelid(rs.getString("bizchannelid"));
						o.setChannelName(rs.getString("name"));
						o.setSdate(rs.getString("sdate"));
						o.setEdate(rs.getString("edate"));
						o.setKindid(rs.getString("kindid"));
						o.setShouldPay(rs.getBigDecimal("shouldpay"));
						o.setRealPay(rs.getBigDecimal("realpay"));
						o.setAddtime(rs.getTimestamp("addtime"));
						o.setRemark(rs.getString("remark"));
						return o;
					}
				});
	}

	public void delete(String id) {
		jdbcTemplate.update(SQL_PAY_INVOIC_DELETE, new Object[] { id });
	}

	/**
	 * A blank bizchannelid lists every invoice, newest addtime first. With startIndex 0 and
	 * pageSize 15 the data query ends in limit 0, 15, while the count query has no limit and
	 * returns the full match count for the pager.
	 */
	public Page<PaymentInvoic> findPage(Page<PaymentInvoic> page, PaymentInvoic filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		StringBuilder resultSql = new StringBuilder(SQL_PAY_INVOIC_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_PAY_INVOIC_FIND_TOTAL);
		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getBizchannelid())) {
				resultSql.append(" and bizchannelid=:bid");
				totalSql.append(" and bizchannelid=:bid");
				param.put("bid", filter.getBizchannelid());
			}
		}
		resultSql.append(" order by addtime desc limit :startIndex, :pageSize");
		param.put("startIndex", page.getStartIndex());
		param.put("pageSize", page.getPageSize());
		List<PaymentInvoic> result = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(
				resultSql.toString(), param, new RowMapper<PaymentInvoic>() {
					@Override
					public PaymentInvoic mapRow(ResultSet rs, int rowNum) throws SQLException {
						PaymentInvoic o = new PaymentInvoic();
						o.setId(rs.getString("id"));
						o.setBizchannelid(rs.getString("bizchannelid"));
						o.setChannelName(rs.getString("name"));
						o.setSdate(rs.getString("sdate"));
						o.setEdate(rs.getString("edate"));
						o.setKindid(rs.getString("kindid"));
						o.setShouldPay(rs.getBigDecimal("shouldpay"));
						o.setRealPay(rs.getBigDecimal("realpay"));
						o.setAddtime(rs.getTimestamp("addtime"));
						o.setRemark(rs.getString("remark"));
						return o;
					}
				});
		int totalrows = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForInt(totalSql.toString(),
				param);
		page.setResults(result);
		page.setTotalRows(totalrows);
		return page;
	}

	/**
	 * Returns only business channels flagged cps=1, with just id and name filled.
	 */
	public List<BizChannel> findAllCPS() {
		return jdbcTemplate.query(SQL_BIZ_CHANNEL_CPS, new RowMapper<BizChannel>() {
			@Override
			public BizChannel mapRow(ResultSet rs, int rowNum) throws SQLException {
				BizChannel o = new BizChannel();
				o.setBizChannelId(rs.getString("id"));
				o.setBizChannelName(rs.getString("name"));
				return o;
			}
		});
	}

	/**
	 * cps_percent comes back as a String, and queryForObject throws when the id has no row.
	 */
	public String findChannelPercent(String id) {
		return jdbcTemplate.queryForObject(SQL_BIZ_CHANNEL_PERCENT, new Object[] { id }, String.class);
	}

	/**
	 * Both branches call getTime on addtime, so it must be set; it is stored as a
	 * java.sql.Timestamp of the same instant. Insert lets the table assign the id, while update
	 * needs inv.getId() for its WHERE clause.
	 */
	public void insertOrUpdate(final PaymentInvoic inv, boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_PAY_INVOIC_INSERT, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, inv.getSdate());
					ps.setString(2, inv.getEdate());
					ps.setString(3, inv.getBizchannelid());
					ps.setString(4, inv.getKindid());
					ps.setBigDecimal(5, inv.getShouldPay());
					ps.setBigDecimal(6, inv.getRealPay());
					ps.setTimestamp(7, new Timestamp(inv.getAddtime().getTime()));
					ps.setString(8, inv.getRemark());
				}
			});
		} else {
			jdbcTemplate.update(SQL_PAY_INVOIC_UPDATE, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, inv.getSdate());
					ps.setString(2, inv.getEdate());
					ps.setString(3, inv.getBizchannelid());
					ps.setString(4, inv.getKindid());
					ps.setBigDecimal(5, inv.getShouldPay());
					ps.setBigDecimal(6, inv.getRealPay());
					ps.setTimestamp(7, new Timestamp(inv.getAddtime().getTime()));
					ps.setString(8, inv.getRemark());
					ps.setString(9, inv.getId());
				}
			});
		}
	}

	/**
	 * 取得支付接口信息
	 * 
	 * @param filter
	 * @throws Exception
	 */
	public List<PaymentInvoic> paymentInv(PaymentInvoic filter) throws Exception {
		StringBuilder sql = new StringBuilder(SQL_PAY_INVOIC_STATIS);
		Map<String, Object> param = new HashMap<String, Object>();
		if (filter != null) {
			// sdate is an inclusive lower bound on addtime and is bound as the filter's string.
			if (StringUtils.isNotBlank(filter.getSdate())) {
				sql.append(" and addtime >= :sdate");
				param.put("sdate", filter.getSdate());
			}
			// edate is passed through MobileitfUtils.dateAlgorithm with 1, and the result is an
			// exclusive upper bound on addtime.
			if (StringUtils.isNotBlank(filter.getEdate())) {
				sql.append(" and addtime < :edate");
				param.put("edate", MobileitfUtils.dateAlgorithm(filter.getEdate(), 1));
			}
			if (StringUtils.isNotBlank(filter.getKindid())) {
				sql.append(" and a.kindid = :kindid");
				param.put("kindid", filter.getKindid());
			}
			// A business channel narrows payments to the union ids of its game channels, rather
			// than matching a column of mbpaylist directly.
			if (StringUtils.isNotBlank(filter.getBizchannelid())) {
				Map<String, Object> qMap = new HashMap<String, Object>();
				String querySql = "SELECT * FROM union_promote.gamechannel where bizchannelid=:bizid";
				qMap.put("bizid", filter.getBizchannelid());
				// kindid "10000" takes every game channel of the business channel whatever its
				// kind; any other non-blank kindid keeps only that kind's game channels.
				if (StringUtils.isNotBlank(filter.getKindid()) && !"10000".equals(filter.getKindid())) {
					querySql += " and kindid=:kindid";
					qMap.put("kindid", filter.getKindid());
				}
				List<BizChannel> list = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(querySql, qMap,
						new RowMapper<BizChannel>() {
							@Override
							public BizChannel mapRow(ResultSet rs, int rowNum) throws SQLException {
								BizChannel bc = new BizChannel();
								bc.setBizChannelId(rs.getString("bizchannelid"));
								bc.setKindId(rs.getString("kindid"));
								bc.setUnionId(rs.getString("unionid"));
								bc.setChildUnid(rs.getString("childunionid"));
								return bc;
							}
						});
				// invoicType picks the mbpaylist columns a game channel is matched on: "1" uses
				// unionid and childunionid, "2" uses regunid and regchildunid. The first entry
				// gets no " or " prefix. With type "1" and game channels (5,7) and (5,8), s
				// becomes (unionid=5 and childunionid=7) or (unionid=5 and childunionid=8).
				if (list != null && list.size() > 0) {
					String s = "";
					for (int i = 0; i < list.size(); i++) {
						BizChannel b = list.get(i);
						if ("1".equals(filter.getInvoicType())) {
							if (i == 0) {
								s += "(unionid=" + b.getUnionId() + " and childunionid=" + b.getChildUnid() + ")";
							} else {
								s += " or (unionid=" + b.getUnionId() + " and childunionid=" + b.getChildUnid() + ")";
							}
						} else if ("2".equals(filter.getInvoicType())) {
							if (i == 0) {
								s += "(regunid=" + b.getUnionId() + " and regchildunid=" + b.getChildUnid() + ")";
							} else {
								s += " or (regunid=" + b.getUnionId() + " and regchildunid=" + b.getChildUnid() + ")";
							}
						}
					}
					// If no game channel is found, or invoicType is neither "1" nor "2", no
					// payment matches, so no other channel is counted.
					if (StringUtils.isNotBlank(s)) {
						// The parentheses keep the OR chain from loosening the date and kindid
						// conditions ANDed before it.
						sql.append(" and (" + s + ")");
					} else {
						sql.append(" and 1=0");
					}
				} else {
					sql.append(" and 1=0");
				}
			}

		}
		// Payments whose channelid has no mbpaysdk row get a null Cps from the left join, so this
		// condition leaves them out.
		sql.append(" AND b.Cps is not null ");
		sql.append(" GROUP BY a.channelid");
		LOGGER.info("PaymentInv sql : " + sql.toString());
		// Each result row is a per-channel summary, not a stored invoice: only count, sum, channel
		// id, SDK name and Cps are set.
		List<PaymentInvoic> ret = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(sql.toString(), param,
				new RowMapper<PaymentInvoic>() {
					@Override
					public PaymentInvoic mapRow(ResultSet rs, int rowNum) throws SQLException {
						PaymentInvoic o = new PaymentInvoic();
						o.setNumb(rs.getInt("numb"));
						o.setTotalPay(rs.getBigDecimal("paysum"));
						o.setPaychannelId(rs.getString("channelid"));
						o.setPaychannelName(rs.getString("sdkName"));
						o.setPercent(rs.getString("Cps"));
						return o;
					}
				});
		return ret;
	}

}
