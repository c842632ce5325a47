/*
 * Runs a saved action named in its intent and then closes. When the flag extra is executeAuto, it
 * vibrates, makes sure the app is started, and looks up the AutoBean by the autoID extra. It then
 * posts a DoAutoBean event for that action on EventBus, or shows a warning when no row matches.
 */
package com.zy.click.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.zy.click.Activity.v2.BaseActivity;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.R;

import app.util.FeedbackUtil;
import app.util.LogUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class IntentActivity extends BaseActivity {

    private boolean flagHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intent);
        String flag = getIntent().getStringExtra("flag");
        // When the flag extra is missing or empty, none of the handling below runs.
        if (!TextUtils.isEmpty(flag)) {
            LogUtils.log("IntentActivity00", flag);
            switch (flag) {
                default:
                    break;
                case "executeAuto":
                    FeedbackUtil.vibrateBriefly(this);
                    //执行自动动作
                    String autoID = getIntent().getStringExtra("autoID");
                    LogUtils.log("IntentActivity00", autoID);
                    // A shortcut can start the process cold: startApp opens the database and job
                    // manager once.
                    MyApp.getInstance().startApp();
                    // The lookup depends on startApp having run first. A null result means no
                    // saved action has this ID.
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    if (autoBean != null) {
                        EventBus.getDefault().post(new DoAutoBean(101, autoBean, 0));
                    } else {
                        ToastUtils.showWarning(getString(R.string.ff10));
                    }
                    break;
            }
            // Unknown flags also reach this point, so the screen closes after any non-empty flag.
            finish();
        }
    }

}
