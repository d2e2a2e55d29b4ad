/*
 * Reads and creates rows of statistic_schema.referrer, mapping every result row through
 * ReferrerRowMapper. The lookup by search engine returns null rather than throwing when nothing
 * matches, and insert returns the key the database generates for the new row.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.dao.sem.rowmapper.ReferrerRowMapper;
import com.k3k.unplat.entity.sem.Referrer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class ReferrerDao {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_REFERRER_FIND_BY_SEARCH_ENGINE = 
			"SELECT * FROM statistic_schema.referrer where SearchEngine = ?";

	/**
	 * Excludes the row whose AutoID is 1, which findAll still returns.
	 */
	private static final String SQL_REFERRER_FIND_ALL_SEARCH_ENGINE = 
			"SELECT * FROM statistic_schema.referrer where AutoID <> 1";
	
	private static final String SQL_REFERRER_FIND_ALL = 
			"SELECT * FROM statistic_schema.referrer";
	
	private static final String SQL_REFERRER_INSERT = 
			"insert into statistic_schema.referrer (SearchEngine) values (?)";
	
	/**
	 * queryForObject throws EmptyResultDataAccessException on zero rows, which is turned into null
	 * here; more than one matching row still raises an exception from Spring.
	 */
	public Referrer findBySearchEngine(String searchEngine){
		try{
			Referrer referrer = jdbcTemplate.queryForObject(SQL_REFERRER_FIND_BY_SEARCH_ENGINE,
					new Object[]{searchEngine},
					new ReferrerRowMapper());
			return referrer;
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
	
	public int insert(final Referrer vo){
		KeyHolder keyHolder = new GeneratedKeyHolder();
		jdbcTemplate.update(new PreparedStatementCreator(){
			@Override
			public PreparedStatement createPreparedStatement(Connection con)
					throws SQLException {
				// RETURN_GENERATED_KEYS makes the driver report the new key, which the KeyHolder
				// collects and insert converts to int.
				PreparedStatement ps = con.prepareStatement(SQL_REFERRER_INSERT,Statement.RETURN_GENERATED_KEYS);
				ps.setString(1, vo.getSearchEngine());
				return ps;
			}
			
		},keyHolder);
		return keyHolder.getKey().intValue();
	}
	
	public List<Referrer> findAllSearchEngine() {
		List<Referrer> referrers = jdbcTemplate.query(
				SQL_REFERRER_FIND_ALL_SEARCH_ENGINE,
				new ReferrerRowMapper());
		return referrers;
	}

	/**
	 * Unfiltered counterpart of findAllSearchEngine, returning every referrer row.
	 */
	public List<Referrer> findAll() {
		List<Referrer> referrers = jdbcTemplate.query(
				SQL_REFERRER_FIND_ALL,
				new ReferrerRowMapper());
		return referrers;
	}
	
}
