/*
 * Shows the settings page: when the view is created it fills in the device code, the app version
 * and the VIP status text. Taps on seven views go through one click handler, which opens web
 * pages, a chat link or the recharge screen, copies the device id, or shows an exit dialog. The
 * fragment is registered with the default EventBus only while its view exists, so VipChangedEvent
 * posts refresh the status text only between onCreateView and onDestroyView.
 */
package com.zy.click.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zy.click.Activity.v2.BaseWebActivity;
import com.zy.click.Activity.v2.RechargeActivity;
import com.zy.click.Activity.v2.bean.VipChangedEvent;
import com.zy.click.App.MyApp;
import com.zy.click.R;

import app.overlay.service.DeviceUtils;
import app.util.DeviceIdUtils;
import app.util.DialogUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen. The context is taken from the host when the view is created, so a fragment
 * re-created through the no-argument constructor has it too.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {


    /**
     * Used by getVersionName and the exit dialog. onCreateView resets it to the host activity, so
     * with the no-argument constructor it stays null until the first view is made.
     */
    private Context context;

    private static final String TAG = "SettingFragment";

    /**
     * Returned by ButterKnife.bind; calling its unbind nulls the view fields and detaches the
     * click listeners.
     */
    private Unbinder unbinder;

    /**
     * ButterKnife writes these fields, so they cannot be private. They hold views only between
     * bind in onCreateView and unbind in onDestroyView.
     */
    @BindView(R.id.id_private)
    public TextView mIdPrivate;
    @BindView(R.id.id_server)
    public TextView mIdServer;
    @BindView(R.id.id_user_id)
    public TextView mIdUserId;
    @BindView(R.id.id_user_id_copy)
    public ImageView mIdUserIdCopy;
    @BindView(R.id.id_version)
    public TextView mIdVersion;
    @BindView(R.id.id_exit)
    public LinearLayout mIdExit;
    @BindView(R.id.id_bt_dev)
    public LinearLayout mIdBtDev;
    @BindView(R.id.vipText)
    public TextView vipText;

    /**
     * 获取版本号
     */
    private String getVersionName() {
        // Reads the versionName of this app's own package. Any lookup failure is printed and
        // returns an empty string, so the version label shows blank instead of crashing.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        this.context = context;
    }

    @SuppressLint("ValidFragment")
    public SettingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        context = getActivity();
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Must run before the setText calls below, because bind is what assigns mIdUserId,
        // mIdVersion and vipText.
        unbinder = ButterKnife.bind(this, view);
        mIdUserId.setText("设备码：" + DeviceIdUtils.generateDeviceId());
        mIdVersion.setText(getVersionName());
        vipText.setText(MyApp.getInstance().getVipStatusText());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY stands for "no binding was made" and is skipped here.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.qqLayout,R.id.id_user_id_copy, R.id.id_server, R.id.id_private, R.id.id_exit, R.id.vipLayout,R.id.serviceLayout})
    public void onViewClicked(View view) {
        // Each case handles one id listed in @OnClick.
        switch (view.getId()) {
            case R.id.qqLayout:
                // startActivity throws when no installed app handles the link's scheme; the catch
                // turns that into a toast asking the user to install the app.
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showInfo("您还没有安装QQ，请先安装软件");
                }
                break;
            case R.id.serviceLayout:
                //跳转到人工客服在线
                BaseWebActivity.startPage(getActivity(), "人工客服", "http://u.vendor.example/t.php?act=chatwithus&name=mouseclicker_and", true);
                break;
            case R.id.id_user_id_copy:
                // Copies the same device id that mIdUserId displays.
                DeviceUtils.getInstance().copyToClipboard(MyApp.getContext(), DeviceIdUtils.generateDeviceId());
                ToastUtils.showSuccess("设备号已复制");
                break;
            case R.id.id_server:
                BaseWebActivity.startPage(getActivity(), "用户协议", "https://doc.vendor.example/web/#/49", true);
                break;
            case R.id.id_private:
                BaseWebActivity.startPage(getActivity(), "隐私政策", "https://doc.vendor.example/web/#/50", true);
                break;

            case R.id.id_exit:
                DialogUtils.showXySureDialog(context, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new DialogUtils.ChoiceCallback() {
                    @Override
                    public void onChoice(boolean isConfirm) {
                        // Cancelling only closes the dialog; exitApp is reached only on confirm.
                        if (isConfirm) {
                            MyApp.getInstance().exitApp();
                        }
                    }
                }, false);
                break;
            case R.id.vipLayout:
                RechargeActivity.start(getActivity());
                break;
        }
    }

    /**
     * Runs on the main thread because it updates a view. It re-reads the status from MyApp rather
     * than from the event, so the event only signals that a refresh is due.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipChangedEvent(VipChangedEvent event) {
        vipText.setText(MyApp.getInstance().getVipStatusText());

    }

}
