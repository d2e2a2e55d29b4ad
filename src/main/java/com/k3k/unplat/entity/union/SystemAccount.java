/*
 * Login account record covering account type, union and sub-promotion identity, discount settings,
 * creation details and list-sorting parameters, plus derived display values. getUnionNameWithId
 * and getChildNameWithId build a "name [ id ]" label on first call and cache it in their fields.
 * getCutTypeDisplay and getCreateDateDisplay compute their text on every call. ignoreUnknown lets
 * JSON input carry extra keys without failing deserialization.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Enums;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemAccount implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3084555935209271312L;
    
    //自增
    private String id;
    private String fkId;
    //登陆用户名
    private String userName;
    //登陆密码
    private String password;
    //账号类型 1 顶级；2 二级；10 推广人员
    private String accountType;
    //联盟名称
    private String unionName;
    //联盟Id 顶级平台则是ＴＧ，二级推广则是联盟号
    private String unionId;
    //顶级平台号
    private String childUnionId;
    //审批状态
    private String approvalStatus;
    //渠道名，目前指二级推广名称
    private String childUnionName;
    //所属游戏地址
    private String clientURL;
    //渠道商折扣
    private String cut;
    //折扣类型
    private String cutType;
    //联盟登记，1:普通的推广员
    private String registPartner;
    //运营创建者
    private String createBy;
    //运营创建时间
    private Date createDate;
    //用来显示到页面(联盟名称+ID)或者 (游戏名称+ID)
    private String unionNameWithId;
    //同上
    private String childNameWithId;
    //排序字段
	private String sort;
	//排序方式
	private String order;
	
	private String kindId;				//帐号所属模块ID
	private String gameName;
	//这个帐号管理的是什么渠道，1：市场渠道；2：混服渠道
    private String bizChannel;
    //管理的是需求为混服渠道的帐号和密码，则存储的平台ID
    private String platform;
    
    public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBizChannel() {
		return bizChannel;
	}
	public void setBizChannel(String bizChannel) {
		this.bizChannel = bizChannel;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getKindId() {
		return kindId;
	}
	public void setKindId(String kindId) {
		this.kindId = kindId;
	}
	public String getFkId() {
		return fkId;
	}
	public void setFkId(String fkId) {
		this.fkId = fkId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getRegistPartner() {
		return registPartner;
	}
	
	public void setRegistPartner(String registPartner) {
		this.registPartner = registPartner;
	}
	public String getUnionId() {
		return unionId;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public String getChildUnionId() {
		return childUnionId;
	}
	public void setChildUnionId(String childUnionId) {
		this.childUnionId = childUnionId;
	}
	public String getApprovalStatus() {
		return approvalStatus;
	}
	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}
	public String getChildUnionName() {
		return childUnionName;
	}
	public void setChildUnionName(String childUnionName) {
		this.childUnionName = childUnionName;
	}
	public String getClientURL() {
		return clientURL;
	}
	public void setClientURL(String clientURL) {
		this.clientURL = clientURL;
	}
	public String getCut() {
		return cut;
	}
	public void setCut(String cut) {
		this.cut = cut;
	}
	public String getUnionName() {
		return unionName;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	public String getCutType() {
		return cutType;
	}
	
	public void setCutType(String cutType) {
		this.cutType = cutType;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	public String getUnionNameWithId() {
		// When the cached label is blank and unionName has text, the getter builds "name [ id ]",
		// e.g. unionName "A" and unionId "12" give "A [ 12 ]". A whitespace-only unionName counts
		// as blank and falls to the next branch. The label has no setter, so later changes to
		// unionName or unionId are not reflected after the first call.
		if(StringUtils.isBlank(unionNameWithId) && StringUtils.isNotBlank(unionName)) {
			unionNameWithId = new StringBuilder(unionName).append(" [ ").append(unionId).append(" ]").toString();
		} else if(StringUtils.isBlank(unionNameWithId)) {
			// Without a name only the id is shown, e.g. "[ 12 ]".
			unionNameWithId = new StringBuilder("[ ").append(unionId).append(" ]").toString();
		}
		return unionNameWithId;
	}
	
	public String getChildNameWithId() {
		if(StringUtils.isBlank(childNameWithId) && StringUtils.isNotBlank(childUnionName)) {
			// A null childUnionId is appended as an empty string, so name "B" with no id gives "B
			// [  ]". As with the union label, the first result is cached and has no setter.
			childNameWithId = new StringBuilder(childUnionName).append(" [ ").append((childUnionId==null)?"":childUnionId).append(" ]").toString();
		} else if(StringUtils.isBlank(childNameWithId)) {
			// Gives "[ 7 ]" for id 7, or "[  ]" when both the name and the id are missing.
			childNameWithId = new StringBuilder("[ ").append((childUnionId==null)?"":childUnionId).append(" ]").toString();
		}
		return childNameWithId;
    }
	
	/**
	 * Compares cutType with the RECHARGE key rendered as a string. A null cutType is treated like
	 * any other non-matching value. Any other value, including unknown ones, shows 按注册.
	 */
	public String getCutTypeDisplay() {
		return (String.valueOf(Enums.BonusType.RECHARGE.getKey()).equals(getCutType())) ? "按充值" : "按注册";
	}
	
	public String getCreateDateDisplay() {
		// A null createDate yields an empty string rather than null, so callers can print the
		// result directly.
		if (createDate != null) {
			return Constants.DATE_FORMATTER.format(createDate);
		}
		return "";
	}
	
	/**
	 * sort and order are plain strings passed through as set, and nothing here checks their
	 * values.
	 */
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	
}
