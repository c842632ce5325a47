/*
 * Plain holder that pairs an AutoBean with two int values, type and gotoNum. All three are set in
 * the constructor, and each can be replaced by its setter without checks.
 */
package com.zy.click.Bean;

import com.zy.click.Bean.SQL.AutoBean;

public class DoAutoBean {
    private int type;
    private AutoBean mAutoBean;
    private int gotoNum;

    public DoAutoBean(int type, AutoBean autoBean, int gotoNum) {
        this.type = type;
        mAutoBean = autoBean;
        this.gotoNum = gotoNum;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public int getGotoNum() {
        return gotoNum;
    }

    public int getType() {
        return type;
    }

    public void setAutoBean(AutoBean autoBean) {
        mAutoBean = autoBean;
    }

    public void setGotoNum(int gotoNum) {
        this.gotoNum = gotoNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
