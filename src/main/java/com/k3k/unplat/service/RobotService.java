/*
 * Reads and writes robot settings through RobotDao, setting the MultipleDataSource key to gameDBDS
 * for each call and back to gameloggerDBDS once it returns.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.RobotDao;
import com.k3k.unplat.entity.Robot;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RobotService {

    @Autowired
    private RobotDao robotDao;

    /**
     * The key is left at gameDBDS if getRobotInfo throws.
     */
    public Robot getRobotInfo() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        Robot result = robotDao.getRobotInfo();

        MultipleDataSource.setDataSourceKey("gameloggerDBDS");

        return result;
    }

    public void setRobot(Robot robot) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        robotDao.setRobot(robot);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
    }
}
