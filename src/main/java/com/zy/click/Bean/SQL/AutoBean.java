/*
 * Holds one stored automation record: a numeric row id, a string autoID, a name and type, a repeat
 * count, enabled and locked flags, a creation time, three string lists, the ActionBean list, a
 * width and height, icon text, group, password, level, user and remark. AutoBeanDao maps each
 * field to a column. It fills a record through the twenty-argument constructor or the setters and
 * reads it through the getters. The boolean getters and setters are named getIsEnable,
 * setIsEnable, getIsLocked and setIsLocked, and AutoBeanDao calls them by those names.
 */
package com.zy.click.Bean.SQL;

import java.util.List;

public class AutoBean implements Cloneable{
	/**
	 * Boxed so it can be null before the first insert; AutoBeanDao then writes the SQLite row id
	 * into it.
	 */
	private Long id;
	/**
	 * Stored in a UNIQUE column, so two stored records cannot share the same autoID.
	 */
	private String autoID;
	private String autoType;
	private String autoName;
	private int repeatNum;
	private boolean isEnable;
	private String createTime;
	/**
	 * This list and the next two are each stored as one text column through a String_Converter.
	 */
	private List<String> execute_timeList;
	private List<String> execute_textList;
	private List<String> execute_noticList;
	/**
	 * Stored as one JSON text column through ActionBean_Converter; an empty list is stored as null
	 * and reads back as null.
	 */
	private List<ActionBean> action_list;
	private int phoneWidth;
	private int phoneHeight;
	private String iconString;
	private String groupID;
	private boolean isLocked;
	private String password;
	private int level;
	private String userID;
	private String remark;
	
	public List<ActionBean> getAction_list(){
		return action_list;
	}

	public String getAutoID(){
		return autoID;
	}

	public String getAutoName(){
		return autoName;
	}

	public String getAutoType(){
		return autoType;
	}

	public String getCreateTime(){
		return createTime;
	}

	public List<String> getExecute_noticList(){
		return execute_noticList;
	}

	public List<String> getExecute_textList(){
		return execute_textList;
	}

	public List<String> getExecute_timeList(){
		return execute_timeList;
	}

	public String getGroupID(){
		return groupID;
	}

	public String getIconString(){
		return iconString;
	}

	public Long getId(){
		return id;
	}

	public boolean getIsEnable(){
		return isEnable;
	}

	public boolean getIsLocked(){
		return isLocked;
	}

	public int getLevel(){
		return level;
	}

	public String getPassword(){
		return password;
	}

	public int getPhoneHeight(){
		return phoneHeight;
	}

	public int getPhoneWidth(){
		return phoneWidth;
	}

	public String getRemark(){
		return remark;
	}

	public int getRepeatNum(){
		return repeatNum;
	}

	public String getUserID(){
		return userID;
	}
	
	public void setAction_list(List<ActionBean> action_list){
		this.action_list=action_list;
	}

	public void setAutoID(String autoID){
		this.autoID=autoID;
	}

	public void setAutoName(String autoName){
		this.autoName=autoName;
	}

	public void setAutoType(String autoType){
		this.autoType=autoType;
	}

	public void setCreateTime(String createTime){
		this.createTime=createTime;
	}

	public void setExecute_noticList(List<String> execute_noticList){
		this.execute_noticList=execute_noticList;
	}

	public void setExecute_textList(List<String> execute_textList){
		this.execute_textList=execute_textList;
	}

	public void setExecute_timeList(List<String> execute_timeList){
		this.execute_timeList=execute_timeList;
	}

	public void setGroupID(String groupID){
		this.groupID=groupID;
	}

	public void setIconString(String iconString){
		this.iconString=iconString;
	}

	public void setId(Long id){
		this.id=id;
	}

	public void setIsEnable(boolean isEnable){
		this.isEnable=isEnable;
	}

	public void setIsLocked(boolean isLocked){
		this.isLocked=isLocked;
	}

	public void setLevel(int level){
		this.level=level;
	}

	public void setPassword(String password){
		this.password=password;
	}

	public void setPhoneHeight(int phoneHeight){
		this.phoneHeight=phoneHeight;
	}

	public void setPhoneWidth(int phoneWidth){
		this.phoneWidth=phoneWidth;
	}

	public void setRemark(String remark){
		this.remark=remark;
	}

	public void setRepeatNum(int repeatNum){
		this.repeatNum=repeatNum;
	}

	public void setUserID(String userID){
		this.userID=userID;
	}
	
	/**
	 * Copies fields by reference only: the clone shares the same list objects, action_list and its
	 * ActionBean elements included, so a change made to a list or an action through the clone also
	 * shows in the original.
	 */
	public AutoBean clone(){
		try {
			return (AutoBean)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Parameter order matches the column order 0 to 19 in which AutoBeanDao.readEntity passes
	 * values; several neighbouring parameters share a type, so swapping two of them would still
	 * compile but would put values into the wrong fields.
	 */
	public AutoBean(Long id, String autoID, String autoType, String autoName, int repeatNum, boolean isEnable,
			String createTime, List<String> execute_timeList, List<String> execute_textList,
			List<String> execute_noticList, List<ActionBean> action_list, int phoneWidth, int phoneHeight,
			String iconString, String groupID, boolean isLocked, String password, int level, String userID,
			String remark) {
		this.id = id;
		this.autoID = autoID;
		this.autoType = autoType;
		this.autoName = autoName;
		this.repeatNum = repeatNum;
		this.isEnable = isEnable;
		this.createTime = createTime;
		this.execute_timeList = execute_timeList;
		this.execute_textList = execute_textList;
		this.execute_noticList = execute_noticList;
		this.action_list = action_list;
		this.phoneWidth = phoneWidth;
		this.phoneHeight = phoneHeight;
		this.iconString = iconString;
		this.groupID = groupID;
		this.isLocked = isLocked;
		this.password = password;
		this.level = level;
		this.userID = userID;
		this.remark = remark;
	}

	/**
	 * Leaves every field at its default: null references, 0 for ints and false for booleans.
	 */
	public AutoBean() {
	}
	
}
