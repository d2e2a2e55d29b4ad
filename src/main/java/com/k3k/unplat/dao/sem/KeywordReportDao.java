/*
 * Writes keyword report rows into statistic_schema.keyword_report, either one row through
 * insertOrUpdate or a whole list in one JDBC batch through batchInsert. Both methods share one
 * sixteen-placeholder INSERT and bind the same getters to the same indexes, so the SQL column list
 * and both setters must be changed together.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.entity.sem.KeywordReport;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

/**
 * 关键字报表
 * 
 */
@Repository
public class KeywordReportDao {

	/**
	 * Injected by the container; no other state is kept, so the two methods share nothing between
	 * calls but this template and the INSERT text.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/* 插入关键字报表 */
	private static final String SQL_KEYWORD_REPORT_INSERT = "INSERT INTO statistic_schema.keyword_report (`sdate`,`dayid`,`keyword_text`,"
			+ "`punit`,`account`,`show`,`hit_num`,`paid`,`pv`,`ave_paid`,"
			+ "`page_conv`,`busi_conv`,`ave_rank`,`plan`,`referrer_id`,`site_id`) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Runs the INSERT only when insert is true; with false no statement is executed and the table
	 * is left as it was, since there is no update branch.
	 */
	public void insertOrUpdate(final KeywordReport kr, boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_KEYWORD_REPORT_INSERT,
					new PreparedStatementSetter() {
						public void setValues(PreparedStatement ps)
								throws SQLException {
							// Indexes 1 to 14 follow the column order sdate through plan and are
							// all bound as strings, counts and amounts included; only 15 and 16,
							// referrer_id and site_id, are bound as ints.
							ps.setString(1, kr.getSdate());
							ps.setString(2, kr.getDayid());
							ps.setString(3, kr.getKeyword_text());
							ps.setString(4, kr.getPunit());
							ps.setString(5, kr.getAccount());
							ps.setString(6, kr.getShow());
							ps.setString(7, kr.getHit_num());
							ps.setString(8, kr.getPaid());
							ps.setString(9, kr.getPv());
							ps.setString(10, kr.getAve_paid());
							ps.setString(11, kr.getPage_conv());
							ps.setString(12, kr.getBusi_conv());
							ps.setString(13, kr.getAve_rank());
							ps.setString(14, kr.getPlan());
							ps.setInt(15, kr.getReferrer_id());
							ps.setInt(16, kr.getSite_id());
						}
					});
		}
	}

	public void batchInsert(final List<KeywordReport> krlist) {
		

		// Sends the whole list as one batch: Spring calls setValues with i from 0 to
		// getBatchSize()-1, so a list of 3 reports yields three executions of the same INSERT,
		// each reading element i.
		jdbcTemplate.batchUpdate(SQL_KEYWORD_REPORT_INSERT,
				new BatchPreparedStatementSetter() {

					@Override
					public void setValues(PreparedStatement ps, int i)
							throws SQLException {
						ps.setString(1, krlist.get(i).getSdate());
						ps.setString(2, krlist.get(i).getDayid());
						ps.setString(3, krlist.get(i).getKeyword_text());
						ps.setString(4, krlist.get(i).getPunit());
						ps.setString(5,  krlist.get(i).getAccount());
						ps.setString(6,  krlist.get(i).getShow());
						ps.setString(7,  krlist.get(i).getHit_num());
						ps.setString(8,  krlist.get(i).getPaid());
						ps.setString(9,  krlist.get(i).getPv());
						ps.setString(10, krlist.get(i).getAve_paid());
						ps.setString(11, krlist.get(i).getPage_conv());
						ps.setString(12, krlist.get(i).getBusi_conv());
						ps.setString(13, krlist.get(i).getAve_rank());
						ps.setString(14, krlist.get(i).getPlan());
						ps.setInt(15, krlist.get(i).getReferrer_id());
						ps.setInt(16, krlist.get(i).getSite_id());
					}

					@Override
					public int getBatchSize() {
						return krlist.size();
					}
				});
	}
}
