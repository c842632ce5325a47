/*
 * Holds one notice: an ID string, an int level, message and time strings, a version string, a link
 * string, an int ad type and a share flag. With no constructor, fields start at null, 0 or false
 * until their setters run.
 */
package com.zy.click.Bean;

public class XyNoticBean {
    private String  noticID;
    private int noticLevel;
    private  String noticMsg;//通知信息
    private String noticTime;//通知时间
    /**
     * The version is stored as a string, and nothing here parses or compares it.
     */
    private String uploadVersion;
    private String noticUrl; //跳转链接
    /**
     * AdType starts with a capital, so setAdType assigns it without this, and its accessors are
     * getAdType and setAdType.
     */
    private int AdType;
    /**
     * The getter is isShowShare, the JavaBean form for a boolean field.
     */
    private boolean showShare;




    public int getAdType() {
        return AdType;
    }

    public String getNoticID() {
        return noticID;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public boolean isShowShare() {
        return showShare;
    }




    public void setAdType(int adType) {
        AdType = adType;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }





    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }
}
