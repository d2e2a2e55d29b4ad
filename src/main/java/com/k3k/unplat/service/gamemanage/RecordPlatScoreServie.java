/*
 * Exposes score-related report queries from gameDBDS through a single mapper, split into PC and
 * mobile where both exist, plus per-user lookups and one refresh call. Every method sets the data
 * source key to gameDBDS before delegating and returns the mapper's result unchanged.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.RecordPlatScoreMapper;
import com.k3k.unplat.entity.AccountsLogin;
import com.k3k.unplat.entity.GameScoreChangeLog;
import com.k3k.unplat.entity.GameScoreTemp;
import com.k3k.unplat.entity.Recordplatscoreflowlog;
import com.k3k.unplat.entity.Recordplatscoreflowlogmb;
import com.k3k.unplat.entity.Recordseoanalyselog;
import com.k3k.unplat.entity.gamemanage.Recordblockscorecountlog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RecordPlatScoreServie {
    @Autowired
    private RecordPlatScoreMapper recordPlatScoreMapper;

    public List<Recordplatscoreflowlog> getPcChangeInfo() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.getPcChangeInfo();
    }

    public List<Recordplatscoreflowlogmb> getMbChangeInfo() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.getMbChangeInfo();
    }

    /**
     * Returns nothing, so the caller sees the refresh only through its effects in the database or
     * through an exception.
     */
    public void refreshResult() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        recordPlatScoreMapper.refreshResult();
    }

    /**
     * The boxed Long userid is passed on as is, so the mapper decides how a null id is handled.
     */
    public List<GameScoreTemp> findByUserId(Long userid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.findByUserId(userid);
    }

    /**
     * Returns a single AccountsLogin for the user id, not a list.
     */
    public AccountsLogin findByID(Long userid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.findByID(userid);
    }

    public List<Recordseoanalyselog> getRecordseoanalyselog() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.getRecordseoanalyselog();
    }

    /**
     * The win list and the loss list come from two separate mapper queries; this class does no
     * sorting or limiting of its own.
     */
    public List<GameScoreChangeLog> getTopGameScoreChangeLogWin() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.getTopGameScoreChangeLogWin();
    }

    public List<GameScoreChangeLog> getTopGameScoreChangeLogLost() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.getTopGameScoreChangeLogLost();
    }

    public List<Recordblockscorecountlog> queryBlockScore() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordPlatScoreMapper.queryBloackScore();
    }

}
