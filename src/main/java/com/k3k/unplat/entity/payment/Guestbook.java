/*
 * Serializable bean for one player question or feedback entry and the support reply to it. It
 * extends Filter, so each instance also carries whatever members Filter declares. The entry side
 * records who asked, from which union, game, client version, device and OS, along with the text
 * and image. The reply side holds answer, status, appraise, the answer time and the answering
 * agent. Every field is a String except the two Date fields, and the accessors do no checks.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.util.Date;

/**
 * 玩家咨询/反馈 (mbguestbook). startDate and endDate (from Filter) are list filters only.
 */
public class Guestbook extends Filter implements Serializable {

	private static final long serialVersionUID = -5348892917004122851L;

	private String id;
	private String userid; // 玩家ID
	private String linkman; // 意见内容
	private String question; // 亲要描述的问题
	private String ips; // IP
	private String unionid; // 联盟ID
	/**
	 * The union, child-union and game ids are strings here, unlike the Integer unionid and
	 * childunid in SeoChannel.
	 */
	private String childunid; // 子联盟ID
	private String kindid; // 游戏ID
	private String gameText; // 游戏名称
	private String version; // 当前客户端版本号
	private Date collectdate; // 提交的时间
	/**
	 * The image is held as a String, not as bytes.
	 */
	private String image; // 上传的图片
	private String answer; // 官方给的答复
	private String status; // 状态, EnumVar.YesOrNo: 1 已回复
	private String appraise; // 用户评价
	private Date anwserdate; // 回复时间 (column answerdate)
	private String answercs; // 客服名称
	private String mobileType; // 设备类型
	private String os; // 手机系统平台
	private String channelDesc; // 渠道号描述
	/**
	 * This flag is a string, not a boolean, so its meaning depends on the text written.
	 */
	private String ishall; // 是否是在大厅中

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getIps() {
		return ips;
	}

	public void setIps(String ips) {
		this.ips = ips;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getChildunid() {
		return childunid;
	}

	public void setChildunid(String childunid) {
		this.childunid = childunid;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getGameText() {
		return gameText;
	}

	public void setGameText(String gameText) {
		this.gameText = gameText;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the stored Date itself, so changing it changes this entry's submit time.
	 */
	public Date getCollectdate() {
		return collectdate;
	}

	public void setCollectdate(Date collectdate) {
		this.collectdate = collectdate;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The status is stored as given. Nothing here keeps it in step with answer or anwserdate, so
	 * recording a reply means setting all three.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getAppraise() {
		return appraise;
	}

	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}

	/**
	 * Like collectdate, this Date is held by reference, and it stays null until a reply time is
	 * set.
	 */
	public Date getAnwserdate() {
		return anwserdate;
	}

	public void setAnwserdate(Date anwserdate) {
		this.anwserdate = anwserdate;
	}

	public String getAnswercs() {
		return answercs;
	}

	public void setAnswercs(String answercs) {
		this.answercs = answercs;
	}

	public String getMobileType() {
		return mobileType;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getChannelDesc() {
		return channelDesc;
	}

	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}

	public String getIshall() {
		return ishall;
	}

	public void setIshall(String ishall) {
		this.ishall = ishall;
	}
}
