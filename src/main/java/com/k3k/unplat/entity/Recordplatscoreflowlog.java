/*
 * Serializable daily record of score totals split by source, carrying a day id and a collection
 * timestamp. It is a flat bean: each field is a nullable wrapper that a caller fills through its
 * setter and reads back unchanged, and no field is derived from another. Underscored field names
 * keep their underscores in the accessor names, so bean-based mappers see properties such as
 * score_exchange rather than scoreExchange.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class Recordplatscoreflowlog implements Serializable {
    /**
     * Keeping this serialVersionUID fixed lets earlier serialized instances still be read; a new
     * value makes those reads fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2321820727284869058L;

    /**
     * 日期标识
     */
    private Integer dayid;

    /**
     * score1 through score12 are twelve numbered totals whose meaning this class does not define.
     * Totalling them needs null checks, because unboxing an unset Long throws
     * NullPointerException.
     */
    private Long score1;
    private Long score2;
    private Long score3;
    private Long score4;
    private Long score5;
    private Long score6;
    private Long score7;
    private Long score8;
    private Long score9;
    private Long score10;
    private Long score11;
    private Long score12;

    /**
     * 分数兑换
     */
    private Long score_exchange;

    /**
     * 邮箱
     */
    private Long score_email;

    /**
     * 邮箱充值
     */
    private Long score_email_pay;

    /**
     * 活动
     */
    private Long score_active;

    /**
     * 签到
     */
    private Long score_signin;

    /**
     * 抽卡
     */
    private Long score_fish_chouka;

    private Long score_fish_mb;

    /**
     * 安卓
     */
    private Long score_android;

    /**
     * 牛牛
     */
    private Long score_niuniu;

    /**
     * 统计日期
     */
    private Timestamp collectdate;

    /**
     * 摇奖赠送分数和
     */
    private Long drawlotterysum;

    /**
     * 推广获取分数和
     */
    private Long userspreadsum;

    /**
     * 任务获取分数
     */
    private Long scoretask;

    /**
     * 离开游戏改变分数
     */
    private Long leaveroomsumscore;

    /**
     * 离开游戏税收
     */
    private Long leaveroomsumrevenue;

    /**
     * 比赛入场费
     */
    private Long match_signup;

    public Integer getDayid() {
        return dayid;
    }

    public void setDayid(Integer dayid) {
        this.dayid = dayid;
    }

    public Long getScore1() {
        return score1;
    }

    public void setScore1(Long score1) {
        this.score1 = score1;
    }

    public Long getScore2() {
        return score2;
    }

    public void setScore2(Long score2) {
        this.score2 = score2;
    }

    public Long getScore3() {
        return score3;
    }

    public void setScore3(Long score3) {
        this.score3 = score3;
    }

    public Long getScore4() {
        return score4;
    }

    public void setScore4(Long score4) {
        this.score4 = score4;
    }

    public Long getScore5() {
        return score5;
    }

    public void setScore5(Long score5) {
        this.score5 = score5;
    }

    public Long getScore6() {
        return score6;
    }

    public void setScore6(Long score6) {
        this.score6 = score6;
    }

    public Long getScore7() {
        return score7;
    }

    public void setScore7(Long score7) {
        this.score7 = score7;
    }

    public Long getScore8() {
        return score8;
    }

    public void setScore8(Long score8) {
        this.score8 = score8;
    }

    public Long getScore9() {
        return score9;
    }

    public void setScore9(Long score9) {
        this.score9 = score9;
    }

    public Long getScore10() {
        return score10;
    }

    public void setScore10(Long score10) {
        this.score10 = score10;
    }

    public Long getScore11() {
        return score11;
    }

    public void setScore11(Long score11) {
        this.score11 = score11;
    }

    public Long getScore12() {
        return score12;
    }

    public void setScore12(Long score12) {
        this.score12 = score12;
    }

    public Long getScore_exchange() {
        return score_exchange;
    }

    /**
     * The parameter name differs from the field, so this bare assignment writes the field.
     * Renaming the parameter to score_exchange would turn it into a self-assignment and leave the
     * field null.
     */
    public void setScore_exchange(Long scoreExchange) {
        score_exchange = scoreExchange;
    }

    public Long getScore_email() {
        return score_email;
    }

    public void setScore_email(Long scoreEmail) {
        score_email = scoreEmail;
    }

    public Long getScore_email_pay() {
        return score_email_pay;
    }

    public void setScore_email_pay(Long scoreEmailPay) {
        score_email_pay = scoreEmailPay;
    }

    public Long getScore_active() {
        return score_active;
    }

    public void setScore_active(Long scoreActive) {
        score_active = scoreActive;
    }

    public Long getScore_signin() {
        return score_signin;
    }

    public void setScore_signin(Long scoreSignin) {
        score_signin = scoreSignin;
    }

    public Long getScore_fish_chouka() {
        return score_fish_chouka;
    }

    public void setScore_fish_chouka(Long scoreFishChouka) {
        score_fish_chouka = scoreFishChouka;
    }

    public Long getScore_fish_mb() {
        return score_fish_mb;
    }

    /**
     * This uses the same bare assignment as the other underscore setters and depends on
     * scoreFishMb and score_fish_mb being different names.
     */
    public void setScore_fish_mb(Long scoreFishMb) {
        score_fish_mb = scoreFishMb;
    }

    public Long getScore_android() {
        return score_android;
    }

    public void setScore_android(Long scoreAndroid) {
        score_android = scoreAndroid;
    }

    public Long getScore_niuniu() {
        return score_niuniu;
    }

    public void setScore_niuniu(Long scoreNiuniu) {
        score_niuniu = scoreNiuniu;
    }

    /**
     * The getter returns the stored Timestamp object itself, so a caller that mutates it also
     * alters this record.
     */
    public Timestamp getCollectdate() {
        return collectdate;
    }

    public void setCollectdate(Timestamp collectdate) {
        this.collectdate = collectdate;
    }

    /**
     * drawlotterysum, userspreadsum and the other sums are stored totals, not computed here. A
     * null means the total was never set, which differs from a total of 0.
     */
    public Long getDrawlotterysum() {
        return drawlotterysum;
    }

    public void setDrawlotterysum(Long drawlotterysum) {
        this.drawlotterysum = drawlotterysum;
    }

    public Long getUserspreadsum() {
        return userspreadsum;
    }

    public void setUserspreadsum(Long userspreadsum) {
        this.userspreadsum = userspreadsum;
    }

    public Long getScoretask() {
        return scoretask;
    }

    public void setScoretask(Long scoretask) {
        this.scoretask = scoretask;
    }

    public Long getLeaveroomsumscore() {
        return leaveroomsumscore;
    }

    public void setLeaveroomsumscore(Long leaveroomsumscore) {
        this.leaveroomsumscore = leaveroomsumscore;
    }

    /**
     * leaveroomsumrevenue is kept apart from leaveroomsumscore, and nothing here subtracts one
     * from the other.
     */
    public Long getLeaveroomsumrevenue() {
        return leaveroomsumrevenue;
    }

    public void setLeaveroomsumrevenue(Long leaveroomsumrevenue) {
        this.leaveroomsumrevenue = leaveroomsumrevenue;
    }

    public Long getMatch_signup() {
        return match_signup;
    }

    /**
     * Like the other underscore setters, this assigns without this, which works only while
     * matchSignup and match_signup are different names.
     */
    public void setMatch_signup(Long matchSignup) {
        match_signup = matchSignup;
    }
}
