/*
 * Plain bean for a room activity: content text, icon and share-image URLs, a button state, owning
 * union and child ids, a game kind id, and an enable flag held twice, as int enable and as String
 * cenable. The two enable fields are separate, so setting one leaves the other unchanged. Fields
 * are declared between the methods, which has no effect on behavior.
 */
package com.k3k.unplat.entity.devcontext;

public class RoomActivity {
   private int id;
   private String content;
   private String iconUrl;
   private String buttonState;
   private String shareImageUrl;
   private String unionId;
   private String childId;
   private String cenable;
   public int getEnable() {
	return enable;
}
public String getCenable() {
	return cenable;
}
public void setCenable(String cenable) {
	this.cenable = cenable;
}
public void setEnable(int enable) {
	this.enable = enable;
}
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}


/**
 * Primitive int, so an enable value that was never set reads 0.
 */
private int enable;
   
   public String getButtonState() {
		return buttonState;
	}
	public String getChildId() {
		return childId;
	}
 
   /**
    * Primitive int, so an unset kindId reads 0.
    */
   private int kindId;	
   public int getKindId() {
	return kindId;
}
   
public String getUnionId() {
	return unionId;
}
public String getContent() {
	return content;
}
public String getIconUrl() {
	return iconUrl;
}
public String getShareImageUrl() {
	return shareImageUrl;
}
public void setUnionId(String unionId) {
	this.unionId = unionId;
}
public void setShareImageUrl(String shareImageUrl) {
	this.shareImageUrl = shareImageUrl;
}
public void setKindId(int kindId) {
	this.kindId = kindId;
}
public void setChildId(String childId) {
	this.childId = childId;
}
public void setButtonState(String buttonState) {
	this.buttonState = buttonState;
}
public void setContent(String content) {
	this.content = content;
}
public void setIconUrl(String iconUrl) {
	this.iconUrl = iconUrl;
}

}
