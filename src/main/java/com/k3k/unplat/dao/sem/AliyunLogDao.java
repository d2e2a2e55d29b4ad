/*
 * Stores and reads CDN access-log entries in statistic_schema.aliyun_cdn_log. Entries go in either
 * as one JDBC batch or one at a time, and both paths bind the same fifteen columns in the order of
 * the shared insert statement. Entries are read back by content type within a vtime window, each
 * row mapped by AliyunLogItemRowMapper.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.dao.sem.rowmapper.AliyunLogItemRowMapper;
import com.k3k.unplat.entity.sem.AliyunLogItem;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class AliyunLogDao{
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * There are fifteen placeholders. The setters in batchInsert and insertOrUpdate index them 1
	 * to 15 and must stay in step with this column order.
	 */
	private static final String SQL_ALIYUN_CDN_LOG_INSERT= "insert into statistic_schema.aliyun_cdn_log (domain,vtime,res_ip,origin_ip,res_time,referrer,method,req_url,http_code,req_size,res_size,cache_status,user_agent,content_type,download_status) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * The window is half-open: a row at exactly the start value is included, and one at the end
	 * value is excluded.
	 */
	private static final String SQL_ALIYUN_CDN_LOG_FIND_BY_CONTENT_TYPE_AND_VTIME = "SELECT * FROM statistic_schema.aliyun_cdn_log where content_type=? and vtime>=? and vtime<?";
	
	/**
	 * The dates are passed through as strings unchanged, so they must be in the form vtime is
	 * stored in. If nothing matches, the result is an empty list.
	 */
	public List<AliyunLogItem> findByContentTypeAndVtime(String contentType, String sdate, String edate){
		return jdbcTemplate.query(SQL_ALIYUN_CDN_LOG_FIND_BY_CONTENT_TYPE_AND_VTIME, new Object[]{contentType, sdate, edate}, new AliyunLogItemRowMapper());
	}
	
	public void batchInsert(final List<AliyunLogItem> list) {
		try{
			// Each batch index i binds list element i, and the batch size is list.size().
			jdbcTemplate.batchUpdate(SQL_ALIYUN_CDN_LOG_INSERT,  
		            new BatchPreparedStatementSetter() {  
		                public void setValues(PreparedStatement ps, int i)  
		                        throws SQLException {  
		                	AliyunLogItem log = list.get(i);
		                	ps.setString(1, log.getDomain());
		                	ps.setString(2, log.getTime());
		                	ps.setString(3, log.getRes_ip());
		                	ps.setString(4, log.getOrigin_ip());
		                	ps.setString(5, log.getRes_time());
		                	ps.setString(6, log.getReferrer());
		                	ps.setString(7, log.getMethod());
		                	ps.setString(8, log.getReq_url());
		                	ps.setString(9, log.getHttp_code());
		                	// Request and response sizes are the only numeric columns and are
		                	// bound as longs; every other field is bound as a string.
		                	ps.setLong(10, log.getReqSize());
		                	ps.setLong(11, log.getResSize());
		                	ps.setString(12, log.getCache_status());
		                	ps.setString(13, log.getUser_agent());
		                	ps.setString(14, log.getContentType());
		                	ps.setString(15, log.getDownload_status());
		                }  
		  
		                public int getBatchSize() {  
		                    return list.size();  
		                }  
		            });
		}catch(DataAccessException e ){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * With insert true, writes a single entry using the same binding as batchInsert. Here database
	 * errors are not caught and reach the caller.
	 */
	public void insertOrUpdate(final AliyunLogItem log, boolean insert){
		if(insert){
			jdbcTemplate.update(SQL_ALIYUN_CDN_LOG_INSERT, new PreparedStatementSetter(){
				public void setValues(PreparedStatement ps) throws SQLException{
					ps.setString(1, log.getDomain());
                	ps.setString(2, log.getTime());
                	ps.setString(3, log.getRes_ip());
                	ps.setString(4, log.getOrigin_ip());
                	ps.setString(5, log.getRes_time());
                	ps.setString(6, log.getReferrer());
                	ps.setString(7, log.getMethod());
                	ps.setString(8, log.getReq_url());
                	ps.setString(9, log.getHttp_code());
                	ps.setLong(10, log.getReqSize());
                	ps.setLong(11, log.getResSize());
                	ps.setString(12, log.getCache_status());
                	ps.setString(13, log.getUser_agent());
                	ps.setString(14, log.getContentType());
                	ps.setString(15, log.getDownload_status());
				}
			});
		}
	}
}
