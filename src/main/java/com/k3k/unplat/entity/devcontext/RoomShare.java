/*
 * Plain bean for a room share setting: id, union and child ids, a title, and a state held both as
 * int state and as String cstate with no link between the two. Unset int fields read 0.
 */
package com.k3k.unplat.entity.devcontext;

public class RoomShare {
	private int id;
	private String unionId;
	private String childId;
	private int state;
	private String cstate;
	public void setChildId(String childId) {
		this.childId = childId;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public int getId() {
		return id;
	}
	public int getState() {
		return state;
	}
	public String getChildId() {
		return childId;
	}
	public String getCstate() {
		return cstate;
	}
	public String getTitle() {
		return title;
	}
	public String getUnionId() {
		return unionId;
	}

	private String title;
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
