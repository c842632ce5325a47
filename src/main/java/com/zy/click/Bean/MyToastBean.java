/*
 * Pairs a ToastType, one of ERR, INFO, SUCCESS or WARNING, with a string value. Both are set in
 * the constructor and can be replaced through setters.
 */
package com.zy.click.Bean;

public class MyToastBean {
    public enum ToastType {
        ERR,//错误
        INFO,//帮助
        SUCCESS,//成功
        WARNING//警告
    }

    private ToastType mType;
    private String value;

    public MyToastBean(ToastType type, String value) {
        mType = type;
        this.value = value;
    }

    public ToastType getType() {
        return mType;
    }

    public String getValue() {
        return value;
    }

    public void setType(ToastType type) {
        mType = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
