/*
 * Declares read queries over score flow, SEO, score-change and block-score logs. Most take no
 * parameters; findByUserId and findByID take a Long user id, and refreshResult takes and returns
 * nothing.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.AccountsLogin;
import com.k3k.unplat.entity.GameScoreChangeLog;
import com.k3k.unplat.entity.GameScoreTemp;
import com.k3k.unplat.entity.Recordplatscoreflowlog;
import com.k3k.unplat.entity.Recordplatscoreflowlogmb;
import com.k3k.unplat.entity.Recordseoanalyselog;
import com.k3k.unplat.entity.gamemanage.Recordblockscorecountlog;

import java.util.List;

public interface RecordPlatScoreMapper {
	List<Recordplatscoreflowlog> getPcChangeInfo();
	List<Recordplatscoreflowlogmb> getMbChangeInfo();
	void refreshResult();
	List<GameScoreTemp> findByUserId(Long userId);
	AccountsLogin findByID(Long userId);

	List<Recordseoanalyselog> getRecordseoanalyselog();

	List<GameScoreChangeLog> getTopGameScoreChangeLogWin();
	List<GameScoreChangeLog> getTopGameScoreChangeLogLost();

	List<Recordblockscorecountlog> queryBloackScore();
}
