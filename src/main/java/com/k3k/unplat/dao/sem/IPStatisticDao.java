/*
 * Stages client IPs in a working table and reports, for each staged IP, how many accounts were
 * registered from it on one day, split by platform. Callers load IPs with batchInsert, read counts
 * with findByDate and empty the table with truncate, so a report covers every IP inserted since
 * the last truncate; an IP inserted twice yields two rows.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.entity.sem.IPStatistic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class IPStatisticDao {
	@Resource  
    private JdbcTemplate jdbcTemplate;  
	private static final String SQL_IPSTATISTIC_INSERT = "insert into statistic_schema.ip_statistic (ClientIP, AddTime) values (?,NOW())";
	private static final String SQL_IPSTATISTIC_TRUNCATE = "truncate statistic_schema.ip_statistic";
	
	/**
	 * Each staged IP gives a row even with no registrations, as IFNULL turns unmatched joins into
	 * 0. RegPlat 1 counts toward PC, any RegPlat above 1 toward mobile, both only where RegTimerID
	 * equals dayId.
	 */
	private static final String SQL_IPSTATISTIC_STATISTIC = "SELECT a.ClientIP,IFNULL(b.RegistNumPC,0) AS RegistNumPC,"
			+" IFNULL(c.RegistNumMB,0) AS RegistNumMB"
			+" FROM statistic_schema.ip_statistic a"
			+" LEFT JOIN  "
			+" (SELECT RegIP,COUNT(*) AS RegistNumPC from qp_accounts.reg_accounts_info where RegTimerID=:dayId AND RegPlat=1" 
	        +" \t\tAND RegIP in (SELECT ClientIP FROM statistic_schema.ip_statistic) GROUP BY RegIP) b ON a.ClientIP=b.RegIP"
			+" LEFT JOIN  "
			+" (SELECT RegIP,COUNT(*) AS RegistNumMB from qp_accounts.reg_accounts_info where RegTimerID=:dayId AND RegPlat>1" 
	        +" \t\tAND RegIP in (SELECT ClientIP FROM statistic_schema.ip_statistic) GROUP BY RegIP) c ON a.ClientIP=c.RegIP";
	
	
	public List<IPStatistic> findByDate(final int dayId){
		// Wraps the same DataSource so :dayId can be bound by name.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("dayId", Integer.valueOf(dayId));
		return namedParameterJdbcTemplate.query(SQL_IPSTATISTIC_STATISTIC, param, new RowMapper<IPStatistic>(){
			public IPStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
				IPStatistic obj = new IPStatistic();
				obj.setRegIP(rs.getString("ClientIP"));
				obj.setRegistPC(rs.getInt("RegistNumPC"));
				obj.setRegistMB(rs.getInt("RegistNumMB"));
				return obj;
			}
		});
	}
	
	/**
	 * One insert per list entry in a single batch, each timestamped by the database's NOW(); the
	 * batch size is read from the list, so it must not change meanwhile.
	 */
	public void batchInsert(final List<String> ipList){
		
		this.jdbcTemplate.batchUpdate(SQL_IPSTATISTIC_INSERT,
			    new BatchPreparedStatementSetter() {
			        public void setValues(PreparedStatement ps, int i) throws SQLException {
			        	ps.setString(1, ipList.get(i));
			        }
			        public int getBatchSize() {
			            return ipList.size();
			        }
			    });
		
	}
	
	public void truncate(){
		// Removes all staged rows, not just those of one batchInsert call.
		this.jdbcTemplate.execute(SQL_IPSTATISTIC_TRUNCATE);
	}
	
}
