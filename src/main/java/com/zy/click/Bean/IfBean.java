/*
 * Mutable holder for the settings of one condition: name, logic, type, sign and text strings, an
 * int range MinNum to MaxNum, start and end times as strings, int and float values, an image
 * string, a Rect, and nested location and color objects. With no constructor, every field starts
 * at null, 0 or 0f until a setter runs.
 */
package com.zy.click.Bean;

import android.graphics.Rect;

public class IfBean {
    private String ifName;
    private String logic;
    /**
     * No setter checks the range, so MinNum may be set above MaxNum.
     */
    private int MinNum;
    private int MaxNum;
    /**
     * Times are kept as raw strings, and nothing here parses or checks their format.
     */
    private String startTime;
    private String endTime;
    private String type;
    private String sign;
    private String text;
    /**
     * The field and its accessors all use the spelling floatVale, so callers must use that name.
     */
    private float floatVale;
    private int value;
    private String imgString;
    /**
     * setRect stores the given Rect by reference, so later changes to that Rect show up through
     * getRect.
     */
    private Rect mRect;
    /**
     * The nested location and color objects are held as given and stay null until set.
     */
    private IfBeanLocation mIfBeanLocation;
    private IfBeanColor mIfBeanColor;




    public String getEndTime() {
        return endTime;
    }

    public float getFloatVale() {
        return floatVale;
    }

    public IfBeanColor getIfBeanColor() {
        return mIfBeanColor;
    }

    public IfBeanLocation getIfBeanLocation() {
        return mIfBeanLocation;
    }

    public String getIfName() {
        return ifName;
    }

    public String getImgString() {
        return imgString;
    }

    public String getLogic() {
        return logic;
    }

    public int getMaxNum() {
        return MaxNum;
    }

    public int getMinNum() {
        return MinNum;
    }

    public Rect getRect() {
        return mRect;
    }

    public String getSign() {
        return sign;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFloatVale(float floatVale) {
        this.floatVale = floatVale;
    }

    public void setIfBeanColor(IfBeanColor ifBeanColor) {
        mIfBeanColor = ifBeanColor;
    }

    public void setIfBeanLocation(IfBeanLocation ifBeanLocation) {
        mIfBeanLocation = ifBeanLocation;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public void setMaxNum(int maxNum) {
        MaxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        MinNum = minNum;
    }

    public void setRect(Rect rect) {
        mRect = rect;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
