/*
 * Settings screen that shows two on/off options, backs up the saved action list to a file and
 * restores it. ButterKnife binds the views and routes every click on the rows and switches to
 * onViewClicked, which dispatches by view id. Switch states are written to SettingsStore on each
 * change and read back from it in onResume. Backup reads all AutoBean rows, serializes them with
 * Gson and hands the JSON to ConfigFileHelper. Restore asks ConfigFileHelper to import and, on
 * success, posts an EventBus event about the restored list.
 */
package com.zy.click.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zy.click.Activity.v2.BaseActivity;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Bean.ShowAutoListBean;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import app.floatwindow.SettingsStore;
import app.file.ConfigFileHelper;
import app.util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.callback.OperationCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AutoSettingActivity extends BaseActivity {

    private static final String TAG = "AutoSettingActivity";
    
    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy uses it to release the bound view
     * fields and their click listeners.
     */
    private Unbinder unbinder;
    @BindView(R.id.id_yideng168_title_bar)
    public LmiotTitleBar mIdYideng168TitleBar;
    @BindView(R.id.id_show_clickview_layout)
    public RelativeLayout mIdShowClickviewLayout;
    @BindView(R.id.id_show_clickview_switch)
    public SwitchCompat mIdShowClickviewSwitch;
    @BindView(R.id.id_app_layout)
    public RelativeLayout mIdAppLayout;
    @BindView(R.id.id_app_switch)
    public SwitchCompat mIdAppSwitch;
    @BindView(R.id.id_save_layout)
    public RelativeLayout mIdSaveLayout;
    @BindView(R.id.id_reset_layout)
    public RelativeLayout mIdResetLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_setting);
        unbinder = ButterKnife.bind(this);
        mIdYideng168TitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            // Only the back action does anything: it navigates to MainActivity, passing true to
            // ActivityNavigator. The left and right handlers are empty.
            @Override
            public void onBackClick(View view) {
                ActivityNavigator.openActivity(AutoSettingActivity.this, MainActivity.class, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when there is nothing to bind, and unbinding is
        // skipped for it. A real unbinder throws if it is unbound twice, and this is the only
        // place it is unbound.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are re-read on every resume, so the switches match SettingsStore even if a
        // value changed while this screen was not in front.
        refreshSwitches();
    }

    private void refreshSwitches() {
        mIdAppSwitch.setChecked(SettingsStore.isClearApp(this));
        mIdShowClickviewSwitch.setChecked(SettingsStore.isClickView(this));
    }

    @OnClick({R.id.id_show_clickview_layout, R.id.id_show_clickview_switch, R.id.id_app_layout, R.id.id_app_switch, R.id.id_save_layout, R.id.id_reset_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            default:
                break;
            // Tapping the row flips the switch by hand and stores the new value. The checked
            // branch returns early so that only one write happens: for example, checked becomes
            // unchecked and false is stored.
            case R.id.id_show_clickview_layout:
                if (mIdShowClickviewSwitch.isChecked()) {
                    mIdShowClickviewSwitch.setChecked(false);
                    SettingsStore.setClickView(this, false);
                    return;
                }
                mIdShowClickviewSwitch.setChecked(true);
                SettingsStore.setClickView(this, true);
                break;
            // A SwitchCompat toggles itself before its click listener runs, so isChecked already
            // holds the new state and is stored as it is.
            case R.id.id_show_clickview_switch:
                if (mIdShowClickviewSwitch.isChecked()) {
                    SettingsStore.setClickView(this, true);
                } else {
                    SettingsStore.setClickView(this, false);
                }
                break;
            // This uses the same row-toggle pattern as above, for the clear-app flag.
            case R.id.id_app_layout:
                if (mIdAppSwitch.isChecked()) {
                    mIdAppSwitch.setChecked(false);
                    SettingsStore.setClearApp(this, false);
                    return;
                }
                mIdAppSwitch.setChecked(true);
                SettingsStore.setClearApp(this, true);
                break;
            case R.id.id_app_switch:
                if (mIdAppSwitch.isChecked()) {
                    SettingsStore.setClearApp(this, true);
                } else {
                    SettingsStore.setClearApp(this, false);
                }
                break;
            case R.id.id_save_layout:
                List<AutoBean> autoList = AutoBeanSqlUtil.getInstance().searchAll();
                // For an empty list no file is written and only a warning is shown. Otherwise the
                // whole list becomes one JSON array. The file name is a fixed prefix, then the
                // current timestamp, then the .clk extension. The callback only reports the result
                // with a toast.
                if (autoList.size() > 0) {
                    ConfigFileHelper.getInstance().exportToFile(this, "极速连点器备份文件" + CommonUtils.getTimeStamp() + ".clk", new Gson().toJson(autoList), new OperationCallback() {
                        @Override
                        public void onComplete(boolean success, String msg) {
                            if (success) {
                                ToastUtils.showSuccess("备份成功！");
                            } else {
                                ToastUtils.showError("备份失败！");
                            }
                        }
                    });
                    return;
                } else {
                    ToastUtils.showWarning("当前动作列表为空！");
                    return;
                }
            case R.id.id_reset_layout:
                // The import runs through ConfigFileHelper. On success, ShowAutoListBean(true) is
                // posted so that EventBus subscribers learn of the restored data. On failure only
                // an error toast appears.
                ConfigFileHelper.getInstance().importAutoBeans(this, new OperationCallback() {
                    @Override
                    public void onComplete(boolean success, String msg) {
                        if (success) {
                            ToastUtils.showSuccess("恢复成功！");
                            EventBus.getDefault().post(new ShowAutoListBean(true));
                        } else {
                            ToastUtils.showError("恢复失败！");
                        }
                    }
                });
                break;
        }
    }
}
