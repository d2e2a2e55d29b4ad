/*
 * Counts robot accounts and assigns free ones to a game kind and server through Spring's
 * JdbcTemplate. A robot is available when Nullity, KindID and ServerID are all 0, and setRobot
 * claims such rows, so after it runs getRobotInfo reports fewer available.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.Robot;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class RobotDao {
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final Log LOGGER = LogFactory.getLog(RobotDao.class);
	
	private static final String SQL_GET_ALL_ROBOT = "SELECT COUNT(1) FROM qpmoney.androiduserinfo";
	
	private static final String SQL_GET_AVA_ROBOT = "SELECT COUNT(1) FROM qpmoney.androiduserinfo WHERE Nullity = 0 AND KindID = 0 AND ServerID = 0  ";
	
	/**
	 * Picks up to num available rows in random order; num 5 with only 3 available updates 3 rows.
	 */
	private static final String SQL_SET_ROBOT = "UPDATE qpmoney.androiduserinfo SET KindID = ?, ServerID = ? WHERE Nullity = 0 AND KindID = 0 AND ServerID = 0 ORDER BY RAND() LIMIT ?";
	
	/**
	 * A failed count is logged, and a partly or wholly unfilled Robot is returned instead of an
	 * exception.
	 */
	public Robot getRobotInfo(){
		Robot result = new Robot();
		try {
			result.setAll(jdbcTemplate.queryForInt(SQL_GET_ALL_ROBOT));
			result.setNum(String.valueOf(jdbcTemplate.queryForInt(SQL_GET_AVA_ROBOT)));
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}
		return result;
	}
	
	public void setRobot(final Robot robot){
		try {
			jdbcTemplate.update(SQL_SET_ROBOT, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, Integer.valueOf(robot.getKindid()));
					ps.setInt(2, Integer.valueOf(robot.getServerid()));
					ps.setInt(3, Integer.valueOf(robot.getNum()));
				}
			});
		} catch (RuntimeException e) {
			LOGGER.error(e);
			throw e;
		}
	}

}
