/*
 * Common base for the app's activities: onCreate registers the activity with MyApp, styles the
 * status bar and builds a loading dialog that touches outside do not close. It then either
 * relaunches the activity or sets the subclass layout, binds its views and calls initData.
 * Subclasses plug in through getLayoutId, useButterKnife and initData. showLoading and
 * dismissLoading share the one dialog, and onDestroy closes it, deregisters the activity and
 * releases the bindings.
 */
package com.zy.click.Activity.v2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.click.App.MyApp;
import com.zy.click.View.LoadDialog;

import com.gyf.immersionbar.ImmersionBar;
import app.util.ToastUtils;

public class BaseActivity extends AppCompatActivity {

    private LoadDialog loadingDialog;

    public Unbinder unbinder;
    /**
     * Set once the window detaches, after which dismissLoading no longer tries to dismiss the
     * dialog.
     */
    private boolean detached=false;

    public synchronized void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if(!detached) {
                loadingDialog.dismiss();
            }
        }
    }

    public void closeActivity() {
        finish();
    }

    public void showLoading(){
        // Relies on onCreate having built the dialog; nothing is shown while the activity is
        // finishing.
        if(!loadingDialog.isShowing()){
            if(!isFinishing()){
                loadingDialog.show();
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showInfo(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered so that MyApp.exitApp finishes it.
        MyApp.getInstance().addActivity(this);

        //初始化状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        loadingDialog = new LoadDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        // onSaveInstanceState always stores true, so any recreation from saved state takes the
        // relaunch branch below. The same intent starts a fresh instance and this one finishes, so
        // initData never runs with restored state.
        boolean isGcKilled = false;
        if (savedInstanceState != null) {
            isGcKilled = savedInstanceState.getBoolean("isGcKilled");
        }
        if (isGcKilled) {
            Intent intent = getIntent();
            intent.setClass(this, getClass());
            this.startActivity(intent);
            finish();
        } else {
            //加载布局
            int layoutId = getLayoutId();
            // The default layout id of 0 means no content view is set and nothing is bound, but
            // initData still runs.
            if (layoutId != 0) {
                setContentView(layoutId);
                if (useButterKnife()) {
                    unbinder = ButterKnife.bind(this);
                }
            }
            initData(savedInstanceState);
        }
    }

    /**
     * 默认启用 ButterKnife
     * @return {@code true}: 启用<br>{@code false}: 禁用
     */
    public boolean useButterKnife() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        MyApp.getInstance().removeActivity(this);
        // EMPTY holds no bindings, so there is nothing to release.
        if (unbinder != null&&unbinder!=Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        detached=true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to force a fresh relaunch instead of a restore.
        outState.putBoolean("isGcKilled", true);
    }

    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public int getLayoutId() {
        return 0;
    }
}
