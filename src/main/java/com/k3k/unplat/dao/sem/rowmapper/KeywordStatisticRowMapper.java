/*
 * Maps one keyword statistics row into a KeywordStatistic, mixing visit and registration counts
 * read as ints with paid-search figures read as strings. Count columns that are SQL NULL become 0,
 * while the string columns keep null. The query must select every listed column name, or getString
 * and getInt throw SQLException.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class KeywordStatisticRowMapper implements RowMapper<KeywordStatistic> {
	@Override
	public KeywordStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
		KeywordStatistic obj = new KeywordStatistic();
		obj.setKeywordId(rs.getInt("KeywordID"));
		obj.setKeywordText(rs.getString("KeywordText"));
		// KeywordText and keyword_text are two different columns: the first fills the keyword
		// text, the second the paid keyword text.
		obj.setPaidKeywordText(rs.getString("keyword_text"));
		obj.setNumberOfClientIP(rs.getInt("VisitNum"));
		obj.setNumberOfTotalVisit(rs.getInt("TotalVisitNum"));
		obj.setCompleteNum(rs.getInt("completeNum"));
		obj.setUncompleteNum(rs.getInt("uncompleteNum"));
		obj.setNumberOfRegisterPC(rs.getInt("RegistNumPC"));
		obj.setNumberOfRegisterMB(rs.getInt("MobileNum"));
		// From here on the paid-search figures are kept as strings, so no number conversion or
		// NULL-to-zero happens for them.
		obj.setPunit(rs.getString("punit"));
		obj.setShow(rs.getString("show"));
		obj.setHitNum(rs.getString("hit_num"));
		obj.setPaid(rs.getString("paid"));
		obj.setPv(rs.getString("pv"));
		obj.setAve_paid(rs.getString("ave_paid"));
		obj.setAve_rank(rs.getString("ave_rank"));
		return obj;
	}
}
