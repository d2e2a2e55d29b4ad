/*
 * Counts the reg_accounts_info rows registered from one IP strictly after a given time, with a
 * single JdbcTemplate query.
 */
package com.k3k.unplat.dao.sem;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class RegistInfoDao {

    @Resource
    private JdbcTemplate jdbcTemplate;

    private static final String SQL_REG_ACCOUNT_INFO_FIND_BY_REG_TIMER_AND_REG_IP = "SELECT count(*) FROM qp_accounts.reg_accounts_info where RegIP = ? and RegTimer > ?";

    public int findCountByRegTimeAndRegIP(String regTimer, String regIP) {
        // Binds the IP first, then the time, which is the placeholder order in the SQL but the
        // reverse of the parameter order.
        return jdbcTemplate.queryForInt(SQL_REG_ACCOUNT_INFO_FIND_BY_REG_TIMER_AND_REG_IP, new Object[]{regIP, regTimer});
    }

}
