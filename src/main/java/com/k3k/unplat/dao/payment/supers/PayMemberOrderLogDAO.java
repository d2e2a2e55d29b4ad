/*
 * Looks up one member order log row by its PayID and maps its columns to bean properties by name.
 */
package com.k3k.unplat.dao.payment.supers;

import com.k3k.unplat.entity.payment.supers.PayMemberOrderLog;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Dao
 */
@Repository
public class PayMemberOrderLogDAO {
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	public PayMemberOrderLog findById(int payId){
		String sql = "select * from db_56yule_pay_site.paymemberorderlog where PayID=?";
		// queryForObject throws EmptyResultDataAccessException when no row matches, and that case
		// is returned as null. More than one matching row still throws.
		try{
			return jdbcTemplate.queryForObject(sql, new Object[]{payId}, new BeanPropertyRowMapper<PayMemberOrderLog>(PayMemberOrderLog.class));
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}	
}
