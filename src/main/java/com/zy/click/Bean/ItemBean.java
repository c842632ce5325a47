/*
 * Describes one entry of an action list: a group number, type and name strings, the flags isAs and
 * isVip, an int image value, a detail string and an icon Drawable. The constructor fills all eight
 * fields in one call, and each field has a getter and a setter that do no checks.
 */
package com.zy.click.Bean;

import android.graphics.drawable.Drawable;

public class ItemBean {
    private String actionType;
    private String actionName;
    /**
     * The boolean getters are isAs and isVip and the setters are setAs and setVip, following the
     * JavaBean form for boolean fields.
     */
    private boolean isAs;
    private boolean isVip;
    /**
     * actionImg and mDrawable are set separately, and nothing here keeps them in step.
     */
    private int actionImg;
    private String actionDetail;
    private int actionGroup;
    private Drawable mDrawable;//图标

    /**
     * The arguments come in a different order from the fields: the group comes first and the
     * drawable last.
     */
    public ItemBean(int actionGroup, String actionType, String actionName, boolean isAs, boolean isVip, int actionImg, String actionDetail, Drawable drawable) {
        this.actionGroup = actionGroup;
        this.actionType = actionType;
        this.actionName = actionName;
        this.isAs = isAs;
        this.isVip = isVip;
        this.actionImg = actionImg;
        this.actionDetail = actionDetail;
        this.mDrawable = drawable;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public int getActionGroup() {
        return actionGroup;
    }

    public int getActionImg() {
        return actionImg;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public boolean isAs() {
        return isAs;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public void setActionGroup(int actionGroup) {
        this.actionGroup = actionGroup;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
