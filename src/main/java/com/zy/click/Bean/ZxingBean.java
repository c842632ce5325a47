/*
 * Carries one record of six strings: a type, the user's brand, model and ID, and an auto control
 * name with its ID. With no constructor, each field starts null, and the setters accept any value,
 * including null.
 */
package com.zy.click.Bean;

public class ZxingBean {
    private String type;
    private String userBrand;
    private String userModel;
    private String userID;
    private String autoName;//自动控制名称
    private String autoID;//脚本ID

    public String getAutoID() {
        return autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public String getType() {
        return type;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }
}
