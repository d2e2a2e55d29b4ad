/*
 * Manages card-creation batch records and the card serials that belong to them, through the
 * injected Spring JdbcTemplate. insertRecord stores a batch and writes the key generated for it
 * back into the record, and insertCard stores each card with a createid that links it to its
 * batch. findPage lists batch records one page at a time, optionally filtered by channel. It fills
 * each record with counts of that batch's activated, exchanged and used cards. update sets the
 * activation flag on every card of one batch.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.RecordCreatecardRowMapper;
import com.k3k.unplat.entity.webmg.Cardserial;
import com.k3k.unplat.entity.webmg.RecordCreatecard;
import com.k3k.unplat.utils.Page;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

/**
 * 点卡服务类
 * 
 */
@Repository
public class RecordCreatecardDao {
	private static final Log LOGGER = LogFactory.getLog(RecordCreatecardDao.class);
	/**
	 * The "1=1" lets findPage append " and ..." conditions without checking whether a WHERE clause
	 * already has a condition.
	 */
	private static final String SQL_CARD_LIST_PAGE = "SELECT * FROM db_56yule_pay_site.recordcreatecard  WHERE 1=1 ";
	/**
	 * Each of the three count queries gets " and createid =<batch id>" appended, so each counts
	 * only one batch's cards.
	 */
	private static final String SQL_ACTIVE_COUNT = "SELECT count(1) FROM db_56yule_pay_site.cardserial  WHERE 1=1 and isactivate=1 ";
	private static final String SQL_EXCHANGE_COUNT = "SELECT count(1) FROM db_56yule_pay_site.cardserial  WHERE 1=1 and isexchange=1";
	/**
	 * A card counts as used once its userid is above 0, so a card inserted with userid 0 is not
	 * counted as used.
	 */
	private static final String SQL_USED_COUNT = "SELECT count(1) FROM db_56yule_pay_site.cardserial  WHERE 1=1 and userid >0 ";
	private static final String SQL_CARD_FIND_ALL = "SELECT count(1) FROM db_56yule_pay_site.recordcreatecard WHERE 1=1 ";
	/**
	 * Every card whose createid matches gets the new flag, and a batch with no cards updates zero
	 * rows.
	 */
	private static final String SQL_CARD_SERIAL_UPDATE = "UPDATE  db_56yule_pay_site.cardserial  SET isactivate = ? WHERE createid = ? ";
	private static final String SQL_CARD_SERIAL_INSERT = "INSERT INTO db_56yule_pay_site.cardserial(channelid,valuemoney,serial,password,isexchange,isactivate,expirytimes,yeahstr,mothstr,daystr,batch,userid,"
			+ "accounts,nickname,usetimes,unionid,machinecodes,createid)"
			+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_CARD_RECORD_INSERT = "INSERT INTO db_56yule_pay_site.recordcreatecard(channelid,batch,unionid,"
			+ "title,valuemoney,cardcount,createdate) VALUES (?,?,?,?,?,?,?)";
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 获取创建点卡分页列表
	 * 
	 */
	public Page<RecordCreatecard> findPage(Page<RecordCreatecard> page, RecordCreatecard filter) {

		StringBuilder resultSql = new StringBuilder(SQL_CARD_LIST_PAGE);
		StringBuilder findall = new StringBuilder(SQL_CARD_FIND_ALL);

		// A channelid of 0 means no channel filter. For channel 5 the same " and channelid = 5"
		// goes onto both queries, so the total and the page rows cover the same records.
		if (filter.getChannelid() != 0) {
			resultSql.append(new StringBuilder(" and channelid = ").append(filter.getChannelid()).toString());
			findall.append(new StringBuilder(" and channelid = ").append(filter.getChannelid()).toString());

		}
		resultSql.append(" limit ?,? ");
		// 记录日志
		LOGGER.info(new StringBuilder("GET Create Card Record LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET Create Card Record LIST FIND ALL : ").append(findall).toString());
		try {
			int totalrows = jdbcTemplate.queryForInt(findall.toString());
			List<RecordCreatecard> results = jdbcTemplate.query(resultSql.toString(), new Object[]{page.getStartIndex(),
					page.getPageSize()}, new RecordCreatecardRowMapper());
			// Each record on the page costs three more count queries, so a page of 10 records runs
			// 30 of them after the first two.
			for (int i = 0; i < results.size(); i++) {
				StringBuilder activesql = new StringBuilder(SQL_ACTIVE_COUNT);
				StringBuilder exchangesql = new StringBuilder(SQL_EXCHANGE_COUNT);
				StringBuilder userdsql = new StringBuilder(SQL_USED_COUNT);
				activesql.append(new StringBuilder(" and createid =").append(results.get(i).getId()).toString());
				exchangesql.append(new StringBuilder(" and createid =").append(results.get(i).getId()).toString());
				userdsql.append(new StringBuilder(" and createid =").append(results.get(i).getId()).toString());
				int activecount = jdbcTemplate.queryForInt(activesql.toString());
				int exchangecout = jdbcTemplate.queryForInt(exchangesql.toString());
				int userdcout = jdbcTemplate.queryForInt(userdsql.toString());
				results.get(i).setActiveount(activecount);
				results.get(i).setExchangeount(exchangecout);
				results.get(i).setUsedcount(userdcout);
			}

			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size())
					.toString());

			page.setTotalRows(totalrows);
			page.setResults(results);

		} catch (Exception e) {
			// If any query fails, even a count partway through the loop, the page is returned
			// without its total or results set.
			LOGGER.error(e);
		}
		return page;
	}

	/**
	 * 根据createid 激活点卡
	 * 
	 * @param id
	 */
	public void update(final String active, final String id) {
		// The flag is stored as given, so "1" makes the batch's cards count as activated in
		// findPage. Parse and database errors are logged here and not rethrown.
		try {
			jdbcTemplate.update(SQL_CARD_SERIAL_UPDATE, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setShort(1, Short.valueOf(active));
					ps.setInt(2, Integer.valueOf(id));
				}
			});

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * 插入创建点卡记录
	 * 
	 * @param filter
	 */
	public void insertRecord(final RecordCreatecard filter) {
		// Failures are logged and then passed on to the caller as an unchecked exception.
		try {
			KeyHolder keyHolder = new GeneratedKeyHolder();
			jdbcTemplate.update(new PreparedStatementCreator() {
				public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
					PreparedStatement ps = con.prepareStatement(SQL_CARD_RECORD_INSERT, Statement.RETURN_GENERATED_KEYS);
					ps.setInt(1, filter.getChannelid());
					ps.setString(2, filter.getBatch());
					ps.setInt(3, filter.getUnionid());
					ps.setString(4, filter.getTitle());
					// The amount passes through a double before becoming a BigDecimal. A null
					// valuemoney throws inside the setter, and that error is caught, logged and
					// rethrown below.
					ps.setBigDecimal(5,
							BigDecimal.valueOf(filter.getValuemoney().doubleValue()));
					ps.setInt(6, filter.getCardcount());
					ps.setTimestamp(7, filter.getCreatedate());
					return ps;
				}
			}, keyHolder);
			// the batch's cards carry this id as their createid
			filter.setId(keyHolder.getKey().intValue());

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 插入创建点卡
	 * 
	 * @param filter
	 */
	public void insertCard(final Cardserial filter) {
		try {
			// The 18 values are bound in the same order as the column list in
			// SQL_CARD_SERIAL_INSERT. Unlike insertRecord, errors here are only logged, and a null
			// valuemoney fails inside the setter in the same way.
			jdbcTemplate.update(SQL_CARD_SERIAL_INSERT, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, filter.getChannelid());
					ps.setBigDecimal(2,
							BigDecimal.valueOf(filter.getValuemoney().doubleValue()));
					ps.setString(3, filter.getSerial());
					ps.setString(4, filter.getPassword());
					ps.setBoolean(5, filter.getIsexchange());
					ps.setBoolean(6, filter.getIsactivate());
					ps.setDate(7, filter.getExpirytimes());
					ps.setString(8, filter.getYeahstr());
					ps.setString(9, filter.getMothstr());
					ps.setString(10, filter.getDaystr());
					ps.setString(11, filter.getBatch());
					ps.setLong(12, filter.getUserid());
					ps.setString(13, filter.getAccounts());
					ps.setString(14, filter.getNickname());
					ps.setTimestamp(15, filter.getUsetimes());
					ps.setInt(16, filter.getUnionid());
					ps.setString(17, filter.getMachinecodes());
					// To link the card to its batch, this must be the id that insertRecord wrote
					// back into the batch record.
					ps.setInt(18, filter.getCreateid());
				}
			});

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
