/*
 * Holds a game notice whose display labels are derived on first read: the type label comes from
 * the numeric type code through the notice-type enum, and the official label comes from
 * is_official. Both labels are cached in their fields, so later changes to type or is_official do
 * not refresh them.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.EnumVar;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 *游戏公告实体
 * 
 */
public class Notice implements Serializable {

	private static final long serialVersionUID = 9167052332717165806L;
	
	private String  id;   //ID
    private String    kindid;  //游戏
    private String    title;  //标题
    private String    content;// 内容
    private String gameText;// 游戏名称
    private String type; 	//  类型
    private String typeText; 	//  类型名称
    private String is_official; // 是否官方
    private String is_official_text; // 是否官方名称
    private int popup;
    private int newscount;
    private int deleted;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getKindid() {
		return kindid;
	}
	public void setKindid(String kindid) {
		this.kindid = kindid;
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
	public String getGameText() {
		return gameText;
	}
	public void setGameText(String gameText) {
		this.gameText = gameText;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTypeText() {
		// Builds the label only when none is cached and type is set. Integer.parseInt throws
		// NumberFormatException for a non-numeric type such as "a". There is no setter for
		// typeText, so the first derived label stays for the object's life.
		if(StringUtils.isBlank(this.typeText)&&StringUtils.isNotBlank(this.type)){
			this.typeText = EnumVar.NoticeType .valueOf(Integer.parseInt(this.type)).getValue();
		}
		return typeText;
	}
	public String getIs_official() {
		// Reading this getter writes the default "1" into the field when it is blank, so after the
		// first call the blank is gone for good.
		if(StringUtils.isBlank(is_official)){
			is_official = "1";
		}
		return is_official;
	}
	public void setIs_official(String is_official) {
		this.is_official = is_official;
	}
	public String getIs_official_text() {
		// Reads the field directly rather than through getIs_official, so a blank is_official
		// yields null unless getIs_official ran first. "1" maps to the combined label, "2" to
		// official, and any other value, such as "0", to non-official.
		if(StringUtils.isBlank(this.is_official_text)&&StringUtils.isNotBlank(this.is_official)){
			if (this.is_official.equals("1")) {
				is_official_text = "官方与非官方";
			}
			else if (is_official.equals("2")) {
				is_official_text = "官方";
			}
			else {
				is_official_text = "非官方";
			}
		}
		return is_official_text;
	}
	public void setIs_official_text(String is_official_text) {
		this.is_official_text = is_official_text;
	}
	public int getPopup() {
		return popup;
	}
	public void setPopup(int popup) {
		this.popup = popup;
	}
	public int getNewscount() {
		return newscount;
	}
	public void setNewscount(int newscount) {
		this.newscount = newscount;
	}
	public int getDeleted() {
		return deleted;
	}
	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}
    
}
