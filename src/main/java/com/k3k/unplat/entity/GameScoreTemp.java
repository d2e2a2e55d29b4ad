/*
 * Serializable record of one score change for a user. It holds the before and after values of the
 * score and of the insure balance, the signed change, and when the change happened.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class GameScoreTemp implements Serializable {
    private static final long serialVersionUID = -2125270617819780751L;
    /**
     * Every field is a wrapper type, so each reads null until set, and unboxing an unset one
     * throws NullPointerException.
     */
    private Integer id;                    // id
    private Long userid;                   // 用户id
    private Long score;                    // 分数
    /**
     * Nothing here derives score_new from score and scoreChange. With score 100 and scoreChange
     * -30, score_new holds whatever the caller last set, not 70.
     */
    private Long score_new;                // 新分数
    private Long insureScore;              // 保险柜钱
    private Long insureScore_new;          // 新保险柜钱
    private Long scoreChange;              // 分数变动，正表示加分、负表示扣分
    private Timestamp actiontime;          // 操作时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Long getScore_new() {
        return score_new;
    }

    public void setScore_new(Long score_new) {
        this.score_new = score_new;
    }

    public Long getInsureScore_new() {
        return insureScore_new;
    }

    public void setInsureScore_new(Long insureScore_new) {
        this.insureScore_new = insureScore_new;
    }

    public Long getInsureScore() {
        return insureScore;
    }

    public void setInsureScore(Long insureScore) {
        this.insureScore = insureScore;
    }

    public Long getScoreChange() {
        return scoreChange;
    }

    public void setScoreChange(Long scoreChange) {
        this.scoreChange = scoreChange;
    }

    public Timestamp getActiontime() {
        return actiontime;
    }

    /**
     * The setter keeps the caller's Timestamp object, so later changes to that object show up
     * through getActiontime.
     */
    public void setActiontime(Timestamp actiontime) {
        this.actiontime = actiontime;
    }
}
