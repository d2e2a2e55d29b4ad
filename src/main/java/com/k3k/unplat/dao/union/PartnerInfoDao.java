/*
 * Saves and looks up partner registration details in union_system_partner_info through the
 * injected JdbcTemplate. The insert binds all eighteen columns as strings from a PartnerInfo, and
 * the lookup maps one row per account id with PartnerInfoRowMapper, returning null when there is
 * none.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.dao.union.rowmapper.PartnerInfoRowMapper;
import com.k3k.unplat.entity.union.PartnerInfo;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class PartnerInfoDao {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_PARTNER_INFO_INSERT = "INSERT INTO union_system_partner_info" +
			" (ContactName,SiteName,SiteDomain,UnionName,SecondaryDomain,Icon,SelectedGame,Publicity,Cooperation,QQ," +
			"Prov,City,Dist,HomeGame,GameType,IsExist,GameSite,AccountID) "+
			"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	private static final String SQL_PARTNER_INFO_FIND_BY_ACCOUNT_ID = "SELECT * FROM union_system_partner_info where AccountID = ?";
	
	/**
	 * The parameter is final so the anonymous setter below can read it.
	 */
	public void insert(final PartnerInfo obj) {

		// Each index must follow the column order in SQL_PARTNER_INFO_INSERT; adding a column
		// means adding it to both the statement and this setter.
		this.jdbcTemplate.update(SQL_PARTNER_INFO_INSERT,  new PreparedStatementSetter() {
            @Override
            public void setValues( PreparedStatement ps) throws SQLException {
            	 ps.setString( 1,obj.getContactName());
            	 ps.setString( 2,obj.getSiteName());
            	 ps.setString( 3,obj.getSiteDomain());
            	 ps.setString( 4,obj.getUnionName());
            	 ps.setString( 5,obj.getSecondaryDomain());
            	 ps.setString( 6,obj.getIcon());
            	 ps.setString( 7,obj.getSelectedGame());
            	 ps.setString( 8,obj.getPublicity());
            	 ps.setString( 9,obj.getCooperation());
            	 ps.setString( 10,obj.getQq());
            	 ps.setString( 11,obj.getProv());
            	 ps.setString( 12,obj.getCity());
            	 ps.setString( 13,obj.getDist());
            	 ps.setString( 14,obj.getHomeGame());
            	 ps.setString( 15,obj.getGameType());
            	 ps.setString( 16,obj.getIsExist());
            	 ps.setString( 17,obj.getGameSite());
            	 ps.setString( 18,obj.getAccountId());
                
            }
        });
	}
	
	/**
	 * With no row queryForObject throws EmptyResultDataAccessException, turned into null here;
	 * more than one row for the account raises an exception that is not caught.
	 */
	public PartnerInfo findByAccountId(String accountId) {
		try{
			return this.jdbcTemplate.queryForObject(SQL_PARTNER_INFO_FIND_BY_ACCOUNT_ID, new Object[] {accountId}, new PartnerInfoRowMapper());
		} catch (EmptyResultDataAccessException ex) {
			return null;
		}
	}
	
}
