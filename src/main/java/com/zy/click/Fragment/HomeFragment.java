/*
 * Runs the home screen. It lists the saved AutoBean rows, shows a banner for the first missing
 * permission (accessibility, then overlay, then a background-popup permission on one
 * manufacturer), scans QR codes through CaptureActivity, and unlocks VIP by showing a rewarded ad.
 * EventBus registration in onCreateView and unregistration in onDestroyView bracket the two
 * subscriber methods. pendingPopup is shared between the settings launchers and
 * refreshPermissionTip: it is set before the user leaves for a settings screen and is consumed on
 * the next resume to reopen PpDialog if a permission is still missing. The flags adLoading and
 * rewarded tie the ad load callbacks to the show callbacks.
 */
package com.zy.click.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zy.click.Activity.AutoSettingActivity;
import com.zy.click.Activity.WebViewActivity;
import com.zy.click.Activity.v2.RechargeActivity;
import com.zy.click.Activity.v2.bean.ActionChangedEvent;
import com.zy.click.Activity.v2.bean.HttpResponse;
import com.zy.click.Activity.v2.bean.IHttpResponse;
import com.zy.click.Activity.v2.bean.VipUnlockEvent;
import com.zy.click.View.LoadDialog;
import com.zy.click.Activity.v2.dlg.UnlockDialog;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Bean.ZxingBean;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;
import com.zy.click.dlg.PpDialog;

import app.callback.OperationCallback;
import app.action.adapter.AutoAdapter;
import app.overlay.service.AccessibilityController;
import app.overlay.service.DeviceUtils;
import app.network.ApiCallbacks;
import app.util.ActivityNavigator;
import app.util.DeviceInfo;
import app.util.DialogManager;
import app.util.DialogUtils;
import app.util.EmptyResultHandler;
import app.util.PermissionUtil;
import app.util.ToastUtils;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.v2.reward.DCRewardAdListener;
import io.dcloud.ads.core.v2.reward.DCRewardAdLoadListener;
import io.dcloud.ads.loader.RewardVideoLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    private Unbinder unbinder;
    @BindView(R.id.id_listview)
    public ListView mIdListview;
    @BindView(R.id.id_lmiot_title_bar)
    public LmiotTitleBar mIdTitleBar;
    @BindView(R.id.ppLayout)
    public View ppLayout;
    @BindView(R.id.ppDes)
    public TextView ppDes;
    private AutoAdapter adapter;
    private Intent intent;
    /**
     * onActivityResult compares against this value, so only results from the scan launched in
     * startScan are parsed.
     */
    private int requestCode = 1891;
    private Context context;
    /**
     * Set before leaving for a settings page and read in refreshPermissionTip on return, so the
     * permission dialog reopens only after such a trip.
     */
    private boolean pendingPopup = false;


    /**
     * The two branches differ only in the path text shown. Confirming sets pendingPopup and opens
     * the accessibility settings in a new task; cancelling does nothing.
     */
    private void showAccessibilityGuide() {
        // The comparison is exact and case-sensitive against the lower-case literal.
        if (DeviceInfo.getManufacturer().equals("xiaomi")) {
            DialogUtils.showXySureDialog(context, "操作步骤", "请按以下步骤开启:\n无障碍>更多已下载到服务>极速连点器>把开关打开\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new DialogUtils.ChoiceCallback() {
                @Override
                public void onChoice(boolean isConfirm) {
                    if (isConfirm) {
                        pendingPopup = true;
                        DeviceUtils.getInstance().openAccessibilitySettingsNewTask(context);
                    }
                }
            }, false);
        } else {
            DialogUtils.showXySureDialog(context, "操作步骤", "请按以下步骤开启:\n无障碍>极速连点器>把开关打开\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new DialogUtils.ChoiceCallback() {
                @Override
                public void onChoice(boolean isConfirm) {
                    if (isConfirm) {
                        pendingPopup = true;
                        DeviceUtils.getInstance().openAccessibilitySettingsNewTask(context);
                    }
                }
            }, false);
        }
    }

    private void handleScanResult(String string) {
        try {
            // Text that is not JSON for ZxingBean throws and lands in the catch, which shows the
            // raw text in a dialog. Gson returns null for empty input, which takes the else branch
            // and shows the same dialog.
            ZxingBean zxingBean = new Gson().fromJson(string, ZxingBean.class);
            if (zxingBean != null) {
                // Every type, known or not, goes on to handleResult. A missing type makes the
                // switch on a null String throw, which lands in the catch.
                switch (zxingBean.getType()) {
                    case "ZXING_TYPE_AUTO":
                        break;
                    default:
                        break;
                }
                EmptyResultHandler.getInstance().handleResult(zxingBean.getUserID(), zxingBean.getAutoID());
            } else {
                DialogManager.getInstance().showSureDialog(context, "二维码识别结果", string, 0, new DialogManager.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean shouldCancel) {

                    }
                }, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().showSureDialog(context, "二维码识别结果", string, 0, new DialogManager.ConfirmCallback() {
                @Override
                public void onConfirm(boolean shouldCancel) {

                }
            }, false);
        }
    }

    @SuppressLint("ValidFragment")
    public HomeFragment(Context context) {
        this.context = context;
    }

    public HomeFragment() {

    }

    private void initTitleBar() {
        // Left opens the camera scan, right opens AutoSettingActivity, and back does nothing.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                startScan();
            }

            @Override
            public void onRightClick(View view) {
                ActivityNavigator.openActivity(getActivity(), AutoSettingActivity.class, false);
            }

            @Override
            public void onBackClick(View view) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view lifetime registers
        // exactly once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // From the host: a fragment the system re-creates gets no context from a constructor.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_home, null);
        // initTitleBar on the next line needs mIdTitleBar, which binding fills in.
        unbinder = ButterKnife.bind(this, view);
        initTitleBar();


        return view;
    }

    @OnClick({R.id.id_help, R.id.id_new, R.id.ppOpen})
    public void onViewClicked(View view) {
        // Help and the beginners' entry both open WebViewActivity with title and url extras;
        // ppOpen opens the permission dialog instead.
        switch (view.getId()) {
            case R.id.id_help:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", "https://doc.example/web/#/48");
                context.startActivity(intent);
                break;
            case R.id.id_new:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "新手入门");
                intent.putExtra("url", "https://doc.example/web/#/47");
                context.startActivity(intent);
                break;
            case R.id.ppOpen:
                showPpDialog();
                break;
        }
    }

    private void refreshList() {
        List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
        // A new adapter is built on every resume and given the host activity.
        adapter = new AutoAdapter(list, "", 0);
        adapter.setActivity(getActivity());
        mIdListview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the list reload, and may reopen the permission dialog if pendingPopup was
        // set.
        refreshPermissionTip();
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == this.requestCode && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // A result_type of 1 carries the scanned text in result_string, and 2 means
                // decoding failed; any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    handleScanResult(result);
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showError("解析二维码失败");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != Unbinder.EMPTY) unbinder.unbind();
        // Unregistering here stops the subscribers from touching the views that were just unbound.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionChangedEvent(ActionChangedEvent event) {
        // Reuses the adapter that refreshList assigned on resume and swaps its data instead of
        // building a new one.
        List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
        adapter.setData(list, "");
    }

    public void refreshPermissionTip() {
        // The banner is hidden first. Each check, in order, shows it for the first missing
        // permission and returns, so only one label appears at a time. For example, with
        // accessibility and overlay both off, the banner says accessibility. When every check
        // passes, pendingPopup is left unchanged.
        ppLayout.setVisibility(View.GONE);

        if (!AccessibilityController.getInstance().isServiceEnabled(MyApp.getContext())) {
            ppLayout.setVisibility(View.VISIBLE);
            ppDes.setText("无障碍权限");
            if (pendingPopup) {
                pendingPopup = false;
                showPpDialog();
            }

            return;
        }

        if (!PermissionUtil.canDrawOverlays(context)) {
            ppLayout.setVisibility(View.VISIBLE);
            ppDes.setText("悬浮窗权限");
            if (pendingPopup) {
                pendingPopup = false;
                showPpDialog();
            }

            return;
        }

        // The background-popup check applies only on devices whose manufacturer matches this
        // literal exactly.
        if (DeviceInfo.getManufacturer().equals("xiaomi")) {
            if (!PermissionUtil.isAppOpAllowed(context)) {
                ppLayout.setVisibility(View.VISIBLE);
                ppDes.setText("允许后台弹出界面");
                if (pendingPopup) {
                    pendingPopup = false;
                    showPpDialog();
                }

                return;
            }
        }


    }

    private void showPpDialog() {
        // Returns early when the fragment is detached, since there is no fragment manager to show
        // the dialog with.
        if (getActivity() == null) {
            return;
        }
        PpDialog dialog = new PpDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "pp");
        dialog.setListener(new PpDialog.ActionListener() {
            @Override
            public void onXmOpen() {
                // Each branch that leaves the app sets pendingPopup first, so the next resume
                // re-checks and can reopen this dialog.
                pendingPopup = true;
                DeviceUtils.getInstance().openAppDetails(context);
            }

            @Override
            public void onAsOpen() {
                showAccessibilityGuide();
            }

            @Override
            public void onFloatOpen() {
                pendingPopup = true;
                DeviceUtils.getInstance().openOverlaySettingsNewTask(context);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUnlockEvent(VipUnlockEvent event) {
        showUnlockDialog();
    }

    private void showUnlockDialog() {
        if (getActivity() == null) {
            return;
        }
        UnlockDialog dialog = new UnlockDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "unlock");
        // Recharge opens RechargeActivity, unlock starts the rewarded-ad flow, and cancel does
        // nothing.
        dialog.setCallback(new UnlockDialog.UnlockCallback() {
            @Override
            public void onRecharge() {
                RechargeActivity.start(getActivity());
            }

            @Override
            public void unlock() {
                loadRewardAd();
            }

            @Override
            public void cancel() {

            }
        });
    }


    /**
     * pendingResult is passed to onAdDone. adLoading blocks a second load while one is under way.
     * rewarded, set by onReward, decides what onClose does.
     */
    public String pendingResult = "";
    public boolean adLoading = false;
    public boolean rewarded = false;
    private boolean clicked = false;
    private LoadDialog loadingDialog;
    public RewardVideoLoader rewardAd = null;

    public void loadRewardAd() {
        // The loading dialog is created once and reused on later attempts.
        if (loadingDialog == null) {
            loadingDialog = new LoadDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(true);
        }

        // A tap while an ad is still loading or showing returns here without starting another
        // load.
        if (adLoading) {
            return;
        }
        loadingDialog.show();
        adLoading = true;

        // These are reset on each attempt so a reward from an earlier ad cannot count for this
        // one.
        rewarded = false;
        clicked = false;

        // The loader is created once and kept; the listener below is replaced on every call.
        if (rewardAd == null) {
            rewardAd = new RewardVideoLoader(getActivity());
        }

        rewardAd.setRewardAdListener(new DCRewardAdListener() {
            @Override
            public void onClick() {
                clicked = true;
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onReward() {
                rewarded = true;
            }

            @Override
            public void onClose() {
                // If the user closes the ad before onReward fires, only the loading dialog is
                // hidden; with the reward, onAdDone grants VIP.
                if (rewarded) {
                    onAdDone(pendingResult);
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onShowError(int i, String s) {
                String err = "DCRewardAd onShowError, " + i + ", " + s;
                // A show failure clears adLoading so the next tap can try again.
                hideLoadingDialog();
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onVideoPlayEnd() {
            }
        });

        DCloudAdSlot slot = new DCloudAdSlot.Builder().adpid("YOUR_AD_PID").build();
        rewardAd.load(slot, new DCRewardAdLoadListener() {
            @Override
            public void onRewardAdLoad() {
                // The ad is shown as soon as it loads; the show listener set above handles the
                // rest.
                rewardAd.show(getActivity());
            }

            @Override
            public void onError(int i, String s) {
                String err = "DCRewardAd onError, " + i + ", " + s;
                // A load failure also clears adLoading through hideLoadingDialog.
                hideLoadingDialog();
            }
        });
    }

    private void hideLoadingDialog() {
        // Clearing this flag is what lets loadRewardAd start a new attempt.
        adLoading = false;
        loadingDialog.hide();
    }

    private void onAdDone(String content) {
        adLoading = false;
        String msg = "TTAdSdk adDone: " + content;
        loadingDialog.hide();

        // The response is ignored. The VIP grant below is not tied to this callback.
        ApiCallbacks.reportEvent("customevent_1", new IHttpResponse() {
            @Override
            public void onResponse(HttpResponse response) {
            }
        });

        MyApp.getInstance().grantOneDayVip();
    }

    public void startScan() {
        // The capture screen opens only when the camera permission is granted; otherwise nothing
        // happens.
        PermissionUtil.camera(new OperationCallback() {
            @Override
            public void onComplete(boolean success, String msg) {
                if (success) {
                    startActivityForResult(new Intent(context, CaptureActivity.class), requestCode);
                }
            }
        });
    }
}
