/*
 * Mutable data holder with no logic of its own: each field is private and reached only through a
 * getter and setter pair that read or assign it directly, with no validation, copying or defaults
 * beyond Java's. Int and float fields start at zero and object fields at null until set, so
 * callers must check references before use. It groups references to ActionBean, IfBean,
 * IfBeanColor, IfBeanLocation, TextUserName and NoteInfo objects with scalar settings and strings.
 */
package com.zy.click.Bean.SQL;

import android.graphics.Rect;

import com.zy.click.Bean.IfBean;
import com.zy.click.Bean.IfBeanColor;
import com.zy.click.Bean.IfBeanLocation;
import com.zy.click.Bean.TextUserName;

import ui.statusbar.model.NoteInfo;

import java.util.List;

public class DetailBean {
    /**
     * Kept as a free-form string; no method here checks it against any set of values.
     */
    private String type;
    /**
     * A NoteInfo reference set independently of mListLimitViewBean; neither is derived from the
     * other.
     */
    private NoteInfo mViewBean;
    /**
     * Stored by reference: the list passed to setActionBeanList is the same object
     * getActionBeanList returns, so changes made through either side show in both.
     */
    private List<ActionBean> mActionBeanList;
    /**
     * These three single ActionBean slots are separate from mActionBeanList and from each other;
     * setting one leaves the rest as they were.
     */
    private ActionBean mIFActionBean;
    private ActionBean mElseActionBean;
    private ActionBean doActonBean;
    /**
     * Held by reference like the other lists, and may be null until set.
     */
    private List<IfBean> mLogicBeanList;
    /**
     * android.graphics.Rect is mutable and kept by reference, so a caller editing the Rect
     * returned by getRect changes this bean's state.
     */
    private Rect mRect;
    private IfBeanColor mIfBeanColor;
    private IfBean mIfBean;
    private IfBeanLocation mIfBeanLocation;
    /**
     * A separate IfBean slot from mIfBean; the two can hold different objects or the same one.
     */
    private IfBean mBreakIfBean;
    private String sign;
    /**
     * Both lists stay null until their setters run; nothing here creates an empty list.
     */
    private List<String> mStringList;
    private List<TextUserName> mTextUserList;
    private String actionID;
    private String bingVariableActionID;
    private String text;
    /**
     * The field, getter and setter all use the spelling druation, so a rename has to cover all
     * three together.
     */
    private int druation;
    private String speak;
    private int picLike;
    /**
     * Nothing ties MinNum to MaxNum, so a caller can leave MinNum above MaxNum.
     */
    private int MaxNum;
    private int MinNum;
    private String activityName;
    private String packName;
    private int sortNum;
    private int repeat;
    /**
     * value and floatValue are separate fields; setting one leaves the other unchanged.
     */
    private int value;
    private float floatValue;
    private String variableName;
    private String variableType;
    private String msg;
    /**
     * A second NoteInfo reference, independent of mViewBean.
     */
    private NoteInfo mListLimitViewBean;
    private String title;
    private String imgString;
    private int gotoNum;
    private String name;
    /**
     * Two points, (pointX0, pointY0) and (pointX1, pointY1), each coordinate set on its own;
     * nothing keeps them in any order or range.
     */
    private int pointX0;
    private int pointY0;
    private int pointX1;
    private int pointY1;

    /**
     * An x and y offset pair, each defaulting to zero until set.
     */
    private int offsetX;
    private int offsetY;

    private String autoID;

    private String unit;

    /**
     * Times are stored as strings exactly as given, with no parsing or format check.
     */
    private String startTime;
    private String endTime;
    /**
     * The URL and its type are kept as plain strings with no check on either.
     */
    private String httpUrl;
    private String httpType;

    public List<ActionBean> getActionBeanList() {
        // Returns the stored list itself, or null if it was never set.
        return mActionBeanList;
    }

    public String getActionID() {
        return actionID;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAutoID() {
        return autoID;
    }

    public String getBingVariableActionID() {
        return bingVariableActionID;
    }

    public IfBean getBreakIfBean() {
        return mBreakIfBean;
    }

    public ActionBean getDoActonBean() {
        return doActonBean;
    }

    public int getDruation() {
        return druation;
    }

    public ActionBean getElseActionBean() {
        return mElseActionBean;
    }

    public String getEndTime() {
        return endTime;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public int getGotoNum() {
        return gotoNum;
    }

    public String getHttpType() {
        return httpType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public ActionBean getIFActionBean() {
        return mIFActionBean;
    }

    public IfBean getIfBean() {
        return mIfBean;
    }

    public IfBeanColor getIfBeanColor() {
        return mIfBeanColor;
    }

    public IfBeanLocation getIfBeanLocation() {
        return mIfBeanLocation;
    }

    public String getImgString() {
        return imgString;
    }

    public NoteInfo getListLimitViewBean() {
        return mListLimitViewBean;
    }

    public List<IfBean> getLogicBeanList() {
        return mLogicBeanList;
    }

    public int getMaxNum() {
        return MaxNum;
    }

    public int getMinNum() {
        return MinNum;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public String getPackName() {
        return packName;
    }

    public int getPicLike() {
        return picLike;
    }

    public int getPointX0() {
        return pointX0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public int getPointY0() {
        return pointY0;
    }

    public int getPointY1() {
        return pointY1;
    }

    public Rect getRect() {
        // Returns the stored Rect itself, not a copy.
        return mRect;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getSign() {
        return sign;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getSpeak() {
        return speak;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<String> getStringList() {
        return mStringList;
    }

    public String getText() {
        return text;
    }

    public List<TextUserName> getTextUserList() {
        return mTextUserList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public int getValue() {
        return value;
    }

    public String getVariableName() {
        return variableName;
    }

    public String getVariableType() {
        return variableType;
    }

    public NoteInfo getViewBean() {
        return mViewBean;
    }

    public void setActionBeanList(List<ActionBean> actionBeanList) {
        mActionBeanList = actionBeanList;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public void setBingVariableActionID(String bingVariableActionID) {
        this.bingVariableActionID = bingVariableActionID;
    }

    public void setBreakIfBean(IfBean breakIfBean) {
        mBreakIfBean = breakIfBean;
    }

    public void setDoActonBean(ActionBean doActonBean) {
        this.doActonBean = doActonBean;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public void setElseActionBean(ActionBean elseActionBean) {
        mElseActionBean = elseActionBean;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public void setGotoNum(int gotoNum) {
        this.gotoNum = gotoNum;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setIFActionBean(ActionBean IFActionBean) {
        mIFActionBean = IFActionBean;
    }

    public void setIfBean(IfBean ifBean) {
        mIfBean = ifBean;
    }

    public void setIfBeanColor(IfBeanColor ifBeanColor) {
        mIfBeanColor = ifBeanColor;
    }

    public void setIfBeanLocation(IfBeanLocation ifBeanLocation) {
        mIfBeanLocation = ifBeanLocation;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setListLimitViewBean(NoteInfo listLimitViewBean) {
        mListLimitViewBean = listLimitViewBean;
    }

    public void setLogicBeanList(List<IfBean> logicBeanList) {
        mLogicBeanList = logicBeanList;
    }

    public void setMaxNum(int maxNum) {
        // Assigned without this because the field MaxNum differs in case from the parameter
        // maxNum.
        MaxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        // Same case difference as in setMaxNum, so no this is needed.
        MinNum = minNum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    public void setRect(Rect rect) {
        // Stores the caller's Rect object; later edits to it by the caller change this bean too.
        mRect = rect;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStringList(List<String> stringList) {
        mStringList = stringList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextUserList(List<TextUserName> textUserList) {
        mTextUserList = textUserList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public void setVariableType(String variableType) {
        this.variableType = variableType;
    }

    public void setViewBean(NoteInfo viewBean) {
        mViewBean = viewBean;
    }
}
