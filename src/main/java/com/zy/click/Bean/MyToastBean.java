package com.zy.click.Bean;

/**
 * Pairs a message string with one of four kinds.
 */
public class MyToastBean {
    /**
     * name() and valueOf() depend on these constant names, so renaming one changes both.
     */
    public enum TyEum {
        ERR,//错误
        INFO,//帮助
        SUCCESS,//成功
        WARNING//警告
    }

    private TyEum mTyEum;
    private String value;

    public MyToastBean(TyEum tyEum, String value) {
        mTyEum = tyEum;
        this.value = value;
    }

    public TyEum getTyEum() {
        return mTyEum;
    }

    public String getValue() {
        return value;
    }

    public void setTyEum(TyEum tyEum) {
        mTyEum = tyEum;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
