/*
 * Holds one action's settings (name, type, delay, enabled flag, sort position, remark, an attached
 * DetailBean and extra text) plus the autoID and creation time it carries. Getters and setters
 * expose every field one to one. ActionBean_Converter stores whole lists of these objects as one
 * Gson JSON text column, so every field, the DetailBean included, is written and read back through
 * Gson. clone copies the object and gives the copy a DetailBean rebuilt by a Gson round trip.
 */
package com.zy.click.Bean.SQL;

import com.google.gson.Gson;

public class ActionBean implements Cloneable{
	private String actionID;
	private String actionName;
	private String actionType;
	
	private int delay;
	private boolean enable;
	private String remark;
	private int sortNum;
	/**
	 * Nested settings object; it is the only field that clone rebuilds rather than shares.
	 */
	private DetailBean mDetailBean;
	private String other;
	
	private String autoID;
	private String createTime;
	
	public String getActionID(){
		return actionID;
	}

	public String getActionName(){
		return actionName;
	}

	public String getActionType(){
		return actionType;
	}

	public String getAutoID(){
		return autoID;
	}

	public String getCreateTime(){
		return createTime;
	}

	public int getDelay(){
		return delay;
	}

	public DetailBean getDetailBean(){
		return mDetailBean;
	}

	public String getOther(){
		return other;
	}

	public String getRemark(){
		return remark;
	}

	public int getSortNum(){
		return sortNum;
	}

	public boolean isEnable(){
		return enable;
	}

	public void setActionID(String actionID){
		this.actionID=actionID;
	}

	public void setActionName(String actionName){
		this.actionName=actionName;
	}

	public void setActionType(String actionType){
		this.actionType=actionType;
	}

	public void setAutoID(String autoID){
		this.autoID=autoID;
	}

	public void setCreateTime(String createTime){
		this.createTime=createTime;
	}

	public void setDelay(int delay){
		this.delay=delay;
	}

	public void setDetailBean(DetailBean mDetailBean){
		this.mDetailBean=mDetailBean;
	}

	public void setEnable(boolean enable){
		this.enable=enable;
	}

	public void setOther(String other){
		this.other=other;
	}

	public void setRemark(String remark){
		this.remark=remark;
	}

	public void setSortNum(int sortNum){
		this.sortNum=sortNum;
	}
	
	/**
	 * The clone gets its own copy of the DetailBean, so a change made through either copy does not
	 * show in the other. The catch cannot run because the class implements Cloneable, so null is
	 * not returned in practice.
	 */
	public ActionBean clone(){
		try {
			// super.clone copies each field by reference; the String fields need no further
			// copying because Strings cannot change, and the int and boolean fields are copied by
			// value.
			ActionBean clone = (ActionBean)super.clone();
			// toJson followed by fromJson builds a new DetailBean from the serialized fields; when
			// mDetailBean is null, Gson writes "null" and parses it back to null, so the clone's
			// detail is null too.
			clone.mDetailBean = new Gson().fromJson(new Gson().toJson(mDetailBean), DetailBean.class);
			return clone;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
