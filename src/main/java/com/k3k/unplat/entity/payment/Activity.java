package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.common.Filter;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 充值送活动
 */
public class Activity extends Filter implements Serializable{

	private static final long serialVersionUID = -6789247333189139038L;
	
	private String id;
	
	private String title;
	
	private String content;
	
	private String sendscore;
	
	private String kindid;
	
	/**
	 * Combined payment-count condition: getPaycount builds it from paycountcode plus paycountnum,
	 * and the two part getters split it back apart at the last ';'.
	 */
	private String paycount;
	
	private String paycountcode;
	
	private String paycountnum;

	private String payfee;
	
	private String payfeecode;
	
	private String payfeenum;
	
	private String gameText;
	
	private String type;
	
	private String typeText;
	
	private String status;
	
	private String statusText;
	
	private String todo;
	
	private String todoText;
	
	private String paytype;
	
	private String paytypeText;
	
	private String iconid;
	
	private String sdate;
	
	private String edate;
	
	/**
	 * 1: 官方与非官方, 2: 官方, 其他: 非官方; 为空时按1处理
	 */
	private String is_official;
	
	private String is_official_text;
	
	private String platid;
	
	private String platText;
	
	private String actid;
	
	private String mailTitle;
	
	private String mailContent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendscore() {
		return sendscore;
	}

	public void setSendscore(String sendscore) {
		this.sendscore = sendscore;
	}

	/**
	 * Rebuilds and stores the value only when it is blank and both parts are non-blank; for
	 * example, code "a;b;" and num "5" give "a;b;5". If either part is blank, the blank value is
	 * returned unchanged.
	 */
	public String getPaycount() {
		if(StringUtils.isBlank(this.paycount)
				&&StringUtils.isNotBlank(this.paycountcode)
				&&StringUtils.isNotBlank(this.paycountnum)){
			this.paycount = this.paycountcode+this.paycountnum;
		}
		return paycount;
	}

	public void setPaycount(String paycount) {
		this.paycount = paycount;
	}

	/**
	 * Same rule as getPaycount, built from payfeecode and payfeenum.
	 */
	public String getPayfee() {
		if(StringUtils.isBlank(this.payfee)
				&&StringUtils.isNotBlank(this.payfeecode)
				&&StringUtils.isNotBlank(this.payfeenum)){
			this.payfee = this.payfeecode+this.payfeenum;
		}
		return payfee;
	}

	public void setPayfee(String payfee) {
		this.payfee = payfee;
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

	/**
	 * 取paycount中最后一个";"及其之前的部分
	 */
	public String getPaycountcode() {
		if(StringUtils.isBlank(this.paycountcode)){
			if(StringUtils.isNotBlank(this.paycount)){
				// The +1 keeps the ';' in the code part, so "a;b;5" gives "a;b;". With no ';',
				// lastIndexOf returns -1, the code becomes empty, and it is worked out again on
				// the next call.
				this.paycountcode = this.paycount.substring(0, this.paycount.lastIndexOf(";")+1);
				System.out.println(paycountcode);
			}
		}
		return paycountcode;
	}

	public void setPaycountcode(String paycountcode) {
		this.paycountcode = paycountcode;
	}

	/**
	 * 取paycount中最后一个";"之后的部分
	 */
	public String getPaycountnum() {
		if(StringUtils.isBlank(this.paycountnum)){
			if(StringUtils.isNotBlank(this.paycount)){
				// Takes the other side of the same split point, so "a;b;5" gives "5" and a string
				// with no ';' comes back whole; code plus num always rejoins to paycount.
				this.paycountnum = this.paycount.substring(this.paycount.lastIndexOf(";")+1);
			}
		}
		return paycountnum;
	}

	public void setPaycountnum(String paycountnum) {
		this.paycountnum = paycountnum;
	}

	public String getPayfeecode() {
		if(StringUtils.isBlank(this.payfeecode)){
			if(StringUtils.isNotBlank(this.payfee)){
				// Same split as getPaycountcode, applied to payfee.
				this.payfeecode = this.payfee.substring(0, this.payfee.lastIndexOf(";")+1);
			}
		}
		return payfeecode;
	}

	public void setPayfeecode(String payfeecode) {
		this.payfeecode = payfeecode;
	}

	public String getPayfeenum() {
		if(StringUtils.isBlank(this.payfeenum)){
			if(StringUtils.isNotBlank(this.payfee)){
				// Same split as getPaycountnum, applied to payfee.
				this.payfeenum = this.payfee.substring(this.payfee.lastIndexOf(";")+1);
			}
		}
		return payfeenum;
	}

	public void setPayfeenum(String payfeenum) {
		this.payfeenum = payfeenum;
	}

	public String getIconid() {
		return iconid;
	}

	public void setIconid(String iconid) {
		this.iconid = iconid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTypeText() {
		if(StringUtils.isBlank(this.typeText)
				&&StringUtils.isNotBlank(this.type)){
			// The lookup runs only while typeText is blank, so a value given to setTypeText is
			// returned as is; a non-numeric type makes Integer.parseInt throw
			// NumberFormatException.
			this.typeText = EnumVar.ActivityType.valueOf(Integer.parseInt(this.type)).getValue();
		}
		return typeText;
	}

	public String getStatusText() {
		if(StringUtils.isBlank(this.statusText)
				&&StringUtils.isNotBlank(this.status)){
			// Same lazy lookup as getTypeText, using EnumVar.ActivityStatus.
			this.statusText = EnumVar.ActivityStatus.valueOf(Integer.parseInt(this.status)).getValue();
		}
		return statusText;
	}

	public String getTodo() {
		return todo;
	}

	public void setTodo(String todo) {
		this.todo = todo;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getTodoText() {
		if(StringUtils.isBlank(this.todoText)
				&&StringUtils.isNotBlank(this.todo)){
			// Same lazy lookup as getTypeText, using EnumVar.ActivityTODO.
			this.todoText = EnumVar.ActivityTODO.valueOf(Integer.parseInt(this.todo)).getValue();
		}
		return todoText;
	}

	public String getPaytypeText() {
		if(StringUtils.isBlank(this.paytypeText)
				&&StringUtils.isNotBlank(this.paytype)){
			// Same lazy lookup as getTypeText, using EnumVar.ActivityPayType.
			this.paytypeText = EnumVar.ActivityPayType.valueOf(Integer.parseInt(this.paytype)).getValue();
		}
		return paytypeText;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getIs_official() {
		// A blank value is replaced by "1" and stored, so after this call the field is no longer
		// blank.
		if(StringUtils.isBlank(this.is_official)){
			this.is_official = "1";
		}
		return is_official;
	}

	public void setIs_official(String is_official) {
		this.is_official = is_official;
	}

	public void setTypeText(String typeText) {
		this.typeText = typeText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setTodoText(String todoText) {
		this.todoText = todoText;
	}

	public void setPaytypeText(String paytypeText) {
		this.paytypeText = paytypeText;
	}

	public String getIs_official_text() {
		// Reads the field directly rather than through getIs_official, so a blank is_official
		// leaves the text null unless getIs_official has already stored "1". Any value other than
		// "1" or "2" gets the non-official label.
		if(StringUtils.isBlank(is_official_text)&&StringUtils.isNotBlank(is_official)){
			if(is_official.equals("1")){
				is_official_text = "官方与非官方";
			}else if(is_official.equals("2")){
				is_official_text = "官方";
			}else{
				is_official_text = "非官方";
			}
		}
		return is_official_text;
	}

	public void setIs_official_text(String is_official_text) {
		this.is_official_text = is_official_text;
	}

	public String getPlatid() {
		return platid;
	}

	public void setPlatid(String platid) {
		this.platid = platid;
	}

	public String getPlatText() {
		// Only "1" (shared), "2" and "3" get labels; any other platid leaves platText unset, and
		// the check runs again on every call.
		if(StringUtils.isBlank(platText)&&StringUtils.isNotBlank(platid)){
			if(platid.equals("1")){
				platText ="共用"; 
			}else if(platid.equals("2")){
				platText="IOS";
			}else if(platid.equals("3")){
				platText="Android";
			}
		}
		return platText;
	}

	public String getActid() {
		return actid;
	}

	public void setActid(String actid) {
		this.actid = actid;
	}

	public String getMailTitle() {
		return mailTitle;
	}

	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}
}
