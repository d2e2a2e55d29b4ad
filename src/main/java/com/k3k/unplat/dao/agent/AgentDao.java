/*
 * Reads and writes agent records, their card inventory, sale log and payment rates through a
 * shared JdbcTemplate, building SQL from static prefixes plus appended conditions. Listing runs a
 * count query and a limited page query with the same filter parameters. Adding cards checks for an
 * inventory row for the phone and prop id, inserts or increments it, then appends a sale-log row
 * stamped with the current user and time. Rate methods first update the agent's payable flag and
 * then write the rate row. Every method catches, logs and swallows database exceptions.
 */
package com.k3k.unplat.dao.agent;

import com.k3k.unplat.dao.agent.rowmapper.AgentRowMapper;
import com.k3k.unplat.dao.agent.rowmapper.PropRowMapper;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.agent.Agent;
import com.k3k.unplat.entity.agent.Prop;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.UserUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class AgentDao {

	private static final Log LOGGER = LogFactory.getLog(AgentDao.class);
	
	/**
	 * Left joins keep agents that have no inventory or rate row; IFNULL turns a missing inventory
	 * count into 0, while rate stays null. The trailing "where 1=1" lets each filter be appended
	 * as " and ...".
	 */
	private static final String SQL_AGENT_LIST = "SELECT a.* ,IFNULL(b.prop_num,0) as prop_num ,c.rate FROM qpagent.tbl_agent a " +
			"LEFT JOIN  qpagent.tbl_inventory b ON a.phonenum = b.phonenum " +
			"LEFT JOIN qpagent.tbl_props_pay_rate c ON a.phonenum = c.phonenum where 1=1 ";
	
	/**
	 * Counts rows of the agent table alone, so findPage appends its keyword condition here without
	 * the "a." alias.
	 */
	private static final String SQL_AGENT_TOTAL = "SELECT COUNT(*) FROM qpagent.tbl_agent where 1=1 ";
	
	private static final String SQL_ADD_AGENT = "INSERT INTO qpagent.tbl_agent (name,phonenum,idcard,state,province,city,saleable,agent_level,creator_name,channels,allowcity,payable,password) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Ends in "= " so callers append a "?" placeholder and bind the phone number rather than
	 * concatenating it.
	 */
	private static final String SQL_CHECK_PHONE = " select count(1) from qpagent.tbl_agent where phonenum = ";
	
	private static final String SQL_GET_CARD_LIST = "select * from qpagent.tbl_props ";
	
	private static final String SQL_CHECK_AGENT_CARD_INFO = "select count(1) from qpagent.tbl_inventory where 1=1 ";
	
	private static final String SQL_ADD_CARD = "INSERT INTO qpagent.tbl_inventory (phonenum,prop_id,prop_num) values (?,?,?)";
	
	private static final String SQL_GET_CATD_NUM = "select prop_num from qpagent.tbl_inventory where 1=1 ";
	
	/**
	 * Increments in SQL, so the stored count grows by the bound delta rather than being
	 * overwritten.
	 */
	private static final String SQL_UPDATE_CARD = "UPDATE qpagent.tbl_inventory set prop_num = prop_num + ? where phonenum = ? and prop_id = ? ";
	
	/**
	 * actiontime takes a formatted timestamp string; year, month and day are also stored as
	 * separate columns.
	 */
	private static final String SQL_ADD_SALE_LOG = "INSERT INTO qpagent.tbl_salelog (prop_id,prop_sale_num,from_phone,to_phone,actiontime,action_year,action_month,action_day) values(?,?,?,?,?,?,?,?)";
	
	private static final String SQL_ADD_RATE_FIRST = "INSERT INTO qpagent.tbl_props_pay_rate(phonenum,rate) values(?,?)";
	
	private static final String SQL_UPDATE_RATE = "UPDATE qpagent.tbl_props_pay_rate set rate = ? where phonenum = ?";
	
	private static final String SQL_UPDATE_AGENT_PAYABLE = "UPDATE qpagent.tbl_agent set payable = ? where phonenum = ?";
	
	private static final String SQL_CHECK_RATE = "SELECT count(1) from qpagent.tbl_props_pay_rate where phonenum = ";
	
	private static final String SQL_SET_CHANNELS_AND_CITY = "UPDATE qpagent.tbl_agent set channels = ? , allowCity = ? where phonenum = ?";
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	

	/**
	 * Returns the same page object filled with the total row count and the current slice; on any
	 * database error it comes back with those fields untouched. A keyword such as "abc" becomes
	 * "%abc%" and is bound to both the name and phone patterns.
	 */
	public Page<Agent> findPage(Page<Agent> page, Agent filter) {
		StringBuilder resultSql = new StringBuilder(SQL_AGENT_LIST);
		StringBuilder findall = new StringBuilder(SQL_AGENT_TOTAL);
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(filter.getKeyword())){
			resultSql.append(" and a.name like ? OR a.phonenum like ?");
			findall.append(" and name like ? OR phonenum like ?");
			String like = "%" + filter.getKeyword() + "%";
			params.add(like);
			params.add(like);
		}
		resultSql.append(" limit ?,? ");
		LOGGER.info(new StringBuilder("GET AGENT LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET AGENT LIST FIND ALL : ").append(findall).toString());
		try{
			// The count runs with only the filter parameters; the page query copies that list and
			// adds offset and size for "limit ?,?", so startIndex 20 and pageSize 10 select the
			// 21st to 30th rows.
			int totalrows = this.jdbcTemplate.queryForInt(findall.toString(), params.toArray());
			List<Object> queryParams = new ArrayList<Object>(params);
			queryParams.add(page.getStartIndex());
			queryParams.add(page.getPageSize());
			List<Agent> results = this.jdbcTemplate.query(resultSql.toString(), queryParams.toArray(), new AgentRowMapper());
			page.setTotalRows(totalrows);
			page.setResults(results);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		return page;
	}
	
	/**
	 * Inserts an agent with state and agent_level fixed at 1 and creator_name taken from the
	 * logged-in user; returns 0 on success and 1 if the insert throws. Parameter positions must
	 * follow the column order in SQL_ADD_AGENT.
	 */
	public int addAgent(final Agent agent){
		// Read before the update so the anonymous setter can capture it as a final local.
		final LoginUserEntity user = UserUtils.getCurrentUser();
		try{
			this.jdbcTemplate.update(SQL_ADD_AGENT, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, agent.getName());
					ps.setString(2, agent.getPhonenum());
					ps.setString(3, agent.getIdcard());
					ps.setInt(4, 1);
					ps.setString(5, agent.getProvince());
					ps.setString(6, agent.getCity());
					ps.setInt(7, agent.getSaleable());
					ps.setInt(8, 1);
					ps.setString(9, user.getUserName());
					ps.setString(10, agent.getChannels());
					ps.setString(11, agent.getAllowcity());
					ps.setInt(12, agent.getPayable());
					ps.setString(13, agent.getPassword());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			return 1;
		}
		return 0;
	}
	
	/**
	 * Sets the agent's payable flag, then inserts the first rate row for the phone. The rate is
	 * parsed with Double.valueOf, so a non-numeric rate throws after the payable update has
	 * already run, and the error is only logged.
	 */
	public void addRate(final Agent agent){
		try{
			this.jdbcTemplate.update(SQL_UPDATE_AGENT_PAYABLE, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, agent.getPayable());
					ps.setString(2, agent.getPhonenum());
				}
			});
			this.jdbcTemplate.update(SQL_ADD_RATE_FIRST, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, agent.getPhonenum());
					ps.setDouble(2, Double.valueOf(agent.getRate()));
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Like addRate but updates an existing rate row; if the phone has no rate row the update
	 * matches nothing and none is created.
	 */
	public void setRate(final Agent agent){
		try{
			this.jdbcTemplate.update(SQL_UPDATE_AGENT_PAYABLE, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, agent.getPayable());
					ps.setString(2, agent.getPhonenum());
				}
			});
			this.jdbcTemplate.update(SQL_UPDATE_RATE, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setDouble(1, Double.valueOf(agent.getRate()));
					ps.setString(2, agent.getPhonenum());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Writes channels and allowCity together, so a null in either field is stored as null.
	 */
	public void setChannels(final Agent agent){
		try{
			this.jdbcTemplate.update(SQL_SET_CHANNELS_AND_CITY, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, agent.getChannels());
					ps.setString(2, agent.getAllowcity());
					ps.setString(3, agent.getPhonenum());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns how many agents have this phone, 0 meaning unused; a query error also yields 0
	 * because the default is kept.
	 */
	public int checkPhone(String phonenum){
		StringBuilder resultSql = new StringBuilder(SQL_CHECK_PHONE);
		resultSql.append("?");
		LOGGER.info(new StringBuilder("Check Agent Phonenum : ").append(resultSql).toString());
		int result = 0;
		try{
			result = this.jdbcTemplate.queryForInt(resultSql.toString(), phonenum);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Counts rate rows for the phone, which shows whether addRate's insert or setRate's update has
	 * a row to act on; errors also yield 0.
	 */
	public int checkRate(String phonenum){
		StringBuilder resultSql = new StringBuilder(SQL_CHECK_RATE);
		resultSql.append("?");
		LOGGER.info(new StringBuilder("Check Rate Phonenum : ").append(resultSql).toString());
		int result = 0;
		try{
			result = this.jdbcTemplate.queryForInt(resultSql.toString(), phonenum);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Returns every prop; on error the empty list created here is returned instead.
	 */
	public List<Prop> getCardList(){
		StringBuilder resultSql = new StringBuilder(SQL_GET_CARD_LIST);
		LOGGER.info(new StringBuilder("GET CARD LIST SQL : ").append(resultSql).toString());
		List<Prop> result = new ArrayList<Prop>();
		try{
			result = this.jdbcTemplate.query(resultSql.toString(), new PropRowMapper());
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Adds prop_num cards of one prop to an agent's inventory and logs the transfer from the
	 * current user to that agent. With an existing row holding 5 and prop_num 3, the row becomes 8
	 * and the sale log records 3.
	 */
	public void addCard(final Prop prop){
		StringBuilder checkSql = new StringBuilder(SQL_CHECK_AGENT_CARD_INFO);
		checkSql.append("and phonenum = ? and prop_id = ?");
		LOGGER.info(checkSql);
		// Taken once so the formatted timestamp and the year, month and day columns all describe
		// the same instant.
		Calendar instance = Calendar.getInstance();
		int checkNum = 0;
		try{
			final LoginUserEntity user = UserUtils.getCurrentUser();
			checkNum = this.jdbcTemplate.queryForInt(checkSql.toString(), prop.getPhonenum(), prop.getProp_id());
			LOGGER.info(new StringBuilder("IF EXIST CARD:").append(checkNum).toString());
			// Zero means the agent has no row for this prop yet, so one is inserted with the given
			// count instead of incremented.
			if(checkNum == 0){
				this.jdbcTemplate.update(SQL_ADD_CARD, new PreparedStatementSetter() {
					@Override
					public void setValues(PreparedStatement ps) throws SQLException {
						ps.setString(1, prop.getPhonenum());
						ps.setInt(2, prop.getProp_id());
						ps.setInt(3, prop.getProp_num());
					}
				});
			}else{
				StringBuilder cardNumSql = new StringBuilder(SQL_GET_CATD_NUM);
				cardNumSql.append(" and phonenum = ? and prop_id = ?");
				LOGGER.info(new StringBuilder("GET CARD NUM SQL:").append(cardNumSql).toString());
				// This sum is used only for the log line; the stored value changes through
				// SQL_UPDATE_CARD's own increment.
				int prop_num = this.jdbcTemplate.queryForInt(cardNumSql.toString(), prop.getPhonenum(), prop.getProp_id()) + prop.getProp_num();
				LOGGER.info(new StringBuilder("CARD NUM: ").append(prop_num).toString());
				this.jdbcTemplate.update(SQL_UPDATE_CARD, new PreparedStatementSetter() {
					@Override
					public void setValues(PreparedStatement ps) throws SQLException {
						ps.setInt(1, prop.getProp_num());
						ps.setString(2, prop.getPhonenum());
						ps.setInt(3, prop.getProp_id());
					}
				});
			}
			// Runs after either branch, so each successful inventory write is followed by one
			// sale-log row; an exception earlier skips the log.
			this.jdbcTemplate.update(SQL_ADD_SALE_LOG, new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, prop.getProp_id());
					ps.setInt(2, prop.getProp_num());
					ps.setString(3, user.getUserName());
					ps.setString(4, prop.getPhonenum());
					ps.setString(5, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.getTime()));
					ps.setInt(6, instance.get(Calendar.YEAR));
					// Calendar months are 0-based, so adding 1 stores January as 1.
					ps.setInt(7, instance.get(Calendar.MONTH) + 1);
					ps.setInt(8, instance.get(Calendar.DATE));
				}
			});
		}catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
