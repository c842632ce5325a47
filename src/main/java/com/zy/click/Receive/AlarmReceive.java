/*
 * Handles an alarm broadcast. It looks up the stored automation whose id is in the intent's autoID
 * extra and, if the automation exists and is enabled, posts it on the default EventBus for a
 * subscriber to run.
 */
package com.zy.click.Receive;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zy.click.App.MyApp;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceive extends BroadcastReceiver {
    private Dialog dialog;
    private Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("AlarmReceive", "收到广播");
        // An alarm can start the process cold: startApp opens the database and job manager once.
        MyApp.getInstance().startApp();
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(intent.getStringExtra("autoID"));
        // A missing or disabled record is ignored, so an alarm left for a deleted or switched-off
        // task does nothing.
        if (autoBean != null) {
            if (autoBean.getIsEnable()) {
                EventBus.getDefault().post(new DoAutoBean(101,autoBean,0));
            }
        }

    }

}
