package com.zy.click.Activity.v2.bean;

/**
 * Licence record from /api/license: {"is_vip":bool,"is_forever":bool,"expiry":"yyyy-MM-dd HH:mm:ss"}.
 * Both flags stay false unless the server sends true.
 */
public class VipBean {
    private boolean is_vip;
    private boolean is_forever;
    public String expiry;

    public boolean isVip() {
        return is_vip;
    }

    public boolean isVipForever() {
        return is_forever;
    }
}
