/*
 * Batch-inserts download-status records into statistic_schema.aliyun_whether_download.
 * AreaStatisticDao.findByFilterDelay later joins this table on res_ip to count completed and
 * uncompleted downloads per region.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.entity.sem.AliyunDownload;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AliyunDownloadDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_ALIYUN_DOWNLOAD_INSERT = "insert into statistic_schema.aliyun_whether_download (res_ip,download_status,vtime,referrer) values (?,?,?,?)";
	
	
	public void batchInsert(final List<AliyunDownload> list){
		// The batch size is the list size, and index i binds the i-th element, so an empty list
		// sends no rows. vtime and download_status are bound as strings.
		jdbcTemplate.batchUpdate(SQL_ALIYUN_DOWNLOAD_INSERT, new BatchPreparedStatementSetter(){

			public void setValues(PreparedStatement ps, int i)
					throws SQLException {
				ps.setString(1, list.get(i).getRes_ip());
				ps.setString(2, list.get(i).getDownload_status());
				ps.setString(3, list.get(i).getVtime());
				ps.setString(4, list.get(i).getReferrer());
			}

			public int getBatchSize() {
				return list.size();
			}
			
		});
	}
}
