/*
 * Shows saved automations (AutoBean rows) in a list, one row view per entry, and handles the
 * actions on each row: rename, repeat count, load for editing, copy, desktop shortcut, delete, run
 * and QR-code sharing. Each edit is written through AutoBeanSqlUtil first. The adapter then
 * reloads every stored row into autoList and calls notifyDataSetChanged, so the view follows the
 * database rather than in-memory changes. Outside mode 0, these edits also post an
 * ActionChangedEvent. A row tap passes the overlay-permission, accessibility-service and VIP
 * checks in getView, then the showConfirm dialog, and finally executeAuto.
 */
package app.action.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zy.click.Activity.MainActivity;
import com.zy.click.Activity.v2.bean.ActionChangedEvent;
import com.zy.click.Activity.v2.bean.VipUnlockEvent;
import com.zy.click.Activity.v2.dlg.TipDialog;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Bean.ZxingBean;
import com.zy.click.R;

import app.overlay.service.AccessibilityController;
import app.overlay.service.DeviceUtils;
import app.util.BitmapUtil;
import app.util.CommonUtils;
import app.util.DeviceInfo;
import app.util.DialogManager;
import app.util.DialogUtils;
import app.util.FeedbackUtil;
import app.util.LogUtils;
import app.util.PermissionUtil;
import app.util.ShortcutUtil;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AutoAdapter extends BaseAdapter {
    private static final String TAG = "AutoAdapter";

    /**
     * The rows that getView draws. The list object is only ever replaced, by setData or by a full
     * reload after a write; it is never added to or removed from here.
     */
    private List<AutoBean> autoList;

    /**
     * Used only to get the fragment manager for TipDialog. While it is null, the
     * overlay-permission prompts fall back to a warning toast.
     */
    private FragmentActivity activity;

    /**
     * Used only to highlight matches in row names. Null and empty both mean no highlighting,
     * because TextUtils.isEmpty treats them alike.
     */
    private String keyword = "";

    /**
     * A value of 0 selects the item_auto_main row layout and stops ActionChangedEvent posts. Any
     * other value uses item_auto and posts the event after each change.
     */
    private int mode;

    /**
     * The QR dialog that is open, if any. showQrCode dismisses the previous one before building a
     * new one, and the share and cancel buttons close it through this field.
     */
    private Dialog dialog;

    /**
     * The list is kept by reference, not copied, so it must not be null; getCount and getView
     * dereference it directly.
     */
    public AutoAdapter(List<AutoBean> data, String keyword, int mode) {
        autoList = data;
        this.keyword = keyword;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return autoList.size();
    }

    /**
     * Stores a copy of the bean as a new row, then reloads the list so the copy appears.
     */
    public void copyAuto(AutoBean bean) {
        String id = CommonUtils.generateId();
        // The clone gets a null id and a fresh autoID from generateId, so it shares neither key
        // with the source; the "_副本" suffix is appended to the old name.
        AutoBean newAuto = bean.clone();
        newAuto.setAutoName(bean.getAutoName() + "_副本");
        newAuto.setId(null);
        newAuto.setAutoID(id);
        AutoBeanSqlUtil.getInstance().add(newAuto);
        ToastUtils.showSuccess(MyApp.getContext().getString(R.string.cpsy));
        // The reload replaces any list passed to setData with every stored row, but the keyword
        // for highlighting is kept.
        autoList = AutoBeanSqlUtil.getInstance().searchAll();
        notifyDataSetChanged();
        if (mode != 0) {
            EventBus.getDefault().post(new ActionChangedEvent());
        }
    }

    /**
     * Gives a short vibration tick, then passes the bean to MyApp.loadAuto. The long press calls
     * this; menu entry 2 makes the same loadAuto call without the tick.
     */
    public void runAuto(AutoBean bean) {
        FeedbackUtil.vibrateTick(MyApp.getContext());
        MyApp.getInstance().loadAuto(bean);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Turns the index chosen in the showMenu dialog into an action on the captured bean. Indexes 0
     * to 5 follow the order in which showMenu adds its items, so reordering one list without the
     * other mismatches label and action. Any other index does nothing.
     */
    public class ItemMenuListener implements DialogManager.IndexCallback {
        public final AutoBean autoBean;

        public ItemMenuListener(AutoBean autoBean) {
            this.autoBean = autoBean;
        }

        @Override
        public void onIndexChosen(int index) {
            switch (index) {
                case 0:
                    DialogManager.getInstance().showEditDialog(
                            MyApp.getContext(),
                            InputType.TYPE_CLASS_TEXT,
                            "修改名称",
                            "请输入名称",
                            autoBean.getAutoName(),
                            new DialogManager.TextCallback() {
                                @Override
                                public void onText(String text) {
                                    // Empty input leaves the name unchanged. No other check is
                                    // made, so two automations may end up with the same name.
                                    if (!TextUtils.isEmpty(text)) {
                                        autoBean.setAutoName(text);
                                        AutoBeanSqlUtil.getInstance().update(autoBean);
                                        autoList = AutoBeanSqlUtil.getInstance().searchAll();
                                        notifyDataSetChanged();
                                        if (mode != 0) {
                                            EventBus.getDefault().post(new ActionChangedEvent());
                                        }
                                    }
                                }
                            },
                            true
                    );
                    break;
                case 1:
                    // Signed numeric input lets -1 be typed, which getView shows as the wx string
                    // instead of a count.
                    DialogManager.getInstance().showEditDialog(
                            MyApp.getContext(),
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
                            "重复次数",
                            "-1表示无限循环",
                            autoBean.getRepeatNum() + "",
                            new DialogManager.TextCallback() {
                                @Override
                                public void onText(String text) {
                                    if (!TextUtils.isEmpty(text)) {
                                        // If parseInt throws, setRepeatNum is never reached, so
                                        // neither the bean nor the stored row changes and only the
                                        // error toast appears. The list is still refreshed below.
                                        try {
                                            autoBean.setRepeatNum(Integer.parseInt(text));
                                            AutoBeanSqlUtil.getInstance().update(autoBean);
                                            autoList = AutoBeanSqlUtil.getInstance().searchAll();
                                            if (mode != 0) {
                                                EventBus.getDefault().post(new ActionChangedEvent());
                                            }
                                        } catch (Exception e) {
                                            ToastUtils.showError("数字太大！");
                                            e.printStackTrace();
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            },
                            true
                    );
                    break;
                case 2:
                    // Same call as runAuto but without the vibration.
                    MyApp.getInstance().loadAuto(autoBean);
                    break;
                case 3:
                    copyAuto(autoBean);
                    break;
                case 4:
                    // When the app is in the background, MainActivity is started first. NEW_TASK
                    // is needed because the start request uses a non-Activity context. The dialog
                    // below is shown right away, without waiting for the activity.
                    if (!MyApp.getInstance().isAppForeground()) {
                        Intent mainIntent = new Intent(MyApp.getContext(), MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getInstance().startActivity(mainIntent);
                    }
                    DialogUtils.showXySureDialog(
                            MyApp.getContext(),
                            "温馨提示",
                            "请确保已经开启以下权限：\n应用管理——允许创建桌面快捷方式",
                            true,
                            true,
                            "前往开启",
                            "我已开启",
                            new DialogUtils.ChoiceCallback() {
                                @Override
                                public void onChoice(boolean isSure) {
                                    // The true branch creates a shortcut carrying the name and
                                    // autoID. The false branch opens the app's system detail page,
                                    // where the permission can be granted.
                                    if (isSure) {
                                        ShortcutUtil.createShortcut(MyApp.getContext(), autoBean.getAutoName(), autoBean.getAutoID());
                                    } else {
                                        DeviceUtils.getInstance().openAppDetails(MyApp.getContext());
                                    }
                                }
                            },
                            true
                    );
                    break;
                case 5:
                    // Deletion is not done here; it waits for the confirm dialog, whose "del"
                    // branch in showConfirm does the work.
                    showConfirm(MyApp.getContext().getString(R.string.dl_tip), MyApp.getContext().getString(R.string.ss_d), "del", autoBean);
                    break;
            }
        }

        public class NoOpConfirm implements DialogUtils.ChoiceCallback {
            @Override
            public void onChoice(boolean choice) {
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored. In mode 0
        // the first inflation is dropped for item_auto_main, so both layouts must contain the four
        // ids looked up below.
        View contentView = View.inflate(MyApp.getContext(), R.layout.item_auto, null);
        if (mode == 0) {
            contentView = View.inflate(MyApp.getContext(), R.layout.item_auto_main, null);
        }

        ImageView id_auto_more = contentView.findViewById(R.id.id_auto_more);
        TextView id_name = contentView.findViewById(R.id.id_name);
        TextView id_time = contentView.findViewById(R.id.id_time);
        TextView id_detail = contentView.findViewById(R.id.id_detail);

        // i must be a valid index into autoList; getCount ties the row count to its size.
        AutoBean auto = autoList.get(i);

        String autoName = auto.getAutoName();

        if (TextUtils.isEmpty(keyword)) {
            id_name.setText(autoName);
        } else {
            // Every literal occurrence of keyword is wrapped in a red font tag and the result is
            // parsed as HTML, with name and keyword escaped first. Matching is case-sensitive.
            // Example: name "abab" with keyword "ab" gives two red runs.
            String str = TextUtils.htmlEncode(autoName).replace(TextUtils.htmlEncode(keyword), "<font color='#FF0000'>" + TextUtils.htmlEncode(keyword) + "</font>");
            id_name.setText(Html.fromHtml(str));
        }

        // A stored count of 0 is shown as 1, and -1 is shown as the wx string. Other values are
        // printed as they are. For example, 0 gives "1" followed by the ts string, and 5 gives "5"
        // followed by the ts string.
        int repeat = auto.getRepeatNum();
        if (repeat == 0) {
            repeat = 1;
        }
        String repNum = "";
        if (repeat == -1) {
            repNum = MyApp.getContext().getString(R.string.wx);
        } else {
            repNum = repeat + "";
        }
        repNum += MyApp.getContext().getString(R.string.ts);
        // A null action list counts as empty, so the detail line shows 0 actions instead of
        // throwing.
        List al = auto.getAction_list();
        if (al == null) {
            al = new ArrayList();
        }
        id_detail.setText("动作：" + al.size() + MyApp.getContext().getString(R.string.ps) + "\r " + "次数：" + repNum);

        id_time.setText("时间：" + auto.getCreateTime());

        // The more button needs only overlay permission before opening the menu; it does not check
        // the accessibility service or VIP status.
        id_auto_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtil.canDrawOverlays(MyApp.getContext())) {
                    if (activity != null) {
                        TipDialog tipDialog = new TipDialog();
                        tipDialog.show(activity.getSupportFragmentManager(), "tip");
                        tipDialog.setCallback(new TipDialog.TipCallback() {
                            @Override
                            public void onOk() {
                                PermissionUtil.openOverlaySettings(MyApp.getContext());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        ToastUtils.showWarning("请先打开悬浮窗权限");
                    }
                    return;
                }
                // The bean is looked up by position when the button is clicked, so the result is
                // whatever autoList holds at i at that moment, not the bean bound when the row was
                // drawn.
                showMenu(autoList.get(i));
            }
        });

        // A row tap checks, in order, overlay permission, the accessibility service and VIP
        // status. The first check that fails shows its prompt and returns, so the execute confirm
        // appears only when all three pass.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtil.canDrawOverlays(MyApp.getContext())) {
                    if (activity != null) {
                        TipDialog tipDialog = new TipDialog();
                        tipDialog.show(activity.getSupportFragmentManager(), "tip");
                        tipDialog.setCallback(new TipDialog.TipCallback() {
                            @Override
                            public void onOk() {
                                PermissionUtil.openOverlaySettings(MyApp.getContext());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        ToastUtils.showWarning("请先打开悬浮窗权限");
                    }
                    return;
                }
                // Offers to open the system accessibility settings. Any exception from
                // startActivity is caught and printed, so a failed launch does not crash the
                // click.
                if (!AccessibilityController.getInstance().isServiceEnabled(MyApp.getContext())) {
                    DialogUtils.showXySureDialog(
                            MyApp.getContext(),
                            "温馨提示",
                            MyApp.getContext().getString(R.string.optf),
                            true,
                            true,
                            "取消",
                            "去开启",
                            new DialogUtils.ChoiceCallback() {
                                @Override
                                public void onChoice(boolean isSure) {
                                    if (isSure) {
                                        try {
                                            Intent intent = new Intent(
                                                    Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MyApp.getContext().startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            },
                            true
                    );
                    return;
                }
                // Non-VIP users get a VipUnlockEvent instead of the confirm dialog.
                if (!MyApp.getInstance().isVip()) {
                    if (!MyApp.getInstance().isAppForeground()) {
                        Intent intent = new Intent(MyApp.getContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getInstance().startActivity(intent);
                        // EventBus delivers a post only to subscribers registered at that moment,
                        // so the event is sent 1000 ms after asking MainActivity to start. When
                        // the app is already in the foreground, it is posted at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new VipUnlockEvent());
                            }
                        }, 1000L);
                    } else {
                        EventBus.getDefault().post(new VipUnlockEvent());
                    }
                    return;
                }
                // Confirming with "execute" reaches executeAuto, which checks the accessibility
                // service again before posting.
                showConfirm(MyApp.getContext().getString(R.string.t02), "您是否要执行：" + autoName, "execute", autoList.get(i));
            }
        });

        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            // A long press loads the automation into the floating panel for editing; it runs nothing.
            // Returning true consumes the gesture, so the tap listener does not also fire.
            @Override
            public boolean onLongClick(View view) {
                // Uses the bean captured when the row was bound, unlike the two tap listeners,
                // which look the row up again by position.
                runAuto(auto);
                return true;
            }
        });
        return contentView;
    }

    /**
     * Posts a DoAutoBean carrying the bean only while the accessibility service is enabled.
     * Otherwise it shows the same settings prompt as the row tap. The adapter does nothing more to
     * run the automation after posting.
     */
    public void executeAuto(AutoBean auto) {
        if (AccessibilityController.getInstance().isServiceEnabled(MyApp.getContext())) {
            EventBus.getDefault().post(new DoAutoBean(101, auto, 0));
        } else {
            DialogUtils.showXySureDialog(
                    MyApp.getContext(),
                    "温馨提示",
                    MyApp.getContext().getString(R.string.optf),
                    true,
                    true,
                    "取消",
                    "去开启",
                    new DialogUtils.ChoiceCallback() {
                        @Override
                        public void onChoice(boolean isSure) {
                            if (isSure) {
                                try {
                                    Intent intent = new Intent(
                                            Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApp.getContext().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    true
            );
        }
    }

    /**
     * Must be called before permission prompts can show TipDialog; until then they show a toast
     * instead.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces both the list and the keyword and redraws. The next edit made through this adapter
     * reloads every stored row and drops this list.
     */
    public void setData(List<AutoBean> list, String keyword) {
        autoList = list;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * The action string chooses the branch below once the user confirms. Cancelling, or an action
     * string with no matching case, does nothing.
     */
    public void showConfirm(String title, String content, final String action, final AutoBean autoBean) {
        DialogUtils.showXySureDialog(
                MyApp.getContext(),
                title,
                content,
                true,
                true,
                "取消",
                "确定",
                new DialogUtils.ChoiceCallback() {
                    @Override
                    public void onChoice(boolean isSure) {
                        if (isSure) {
                            switch (action) {
                                case "del":
                                    String autoID = autoBean.getAutoID();
                                    // When autoID is null or the literal text "null", the row is
                                    // deleted by name through delByName; otherwise it is deleted
                                    // by autoID.
                                    if (autoID == null) {
                                        AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                    } else if (autoID.equals("null")) {
                                        AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                    } else {
                                        AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                    }
                                    autoList = AutoBeanSqlUtil.getInstance().searchAll();
                                    notifyDataSetChanged();
                                    if (mode != 0) {
                                        EventBus.getDefault().post(new ActionChangedEvent());
                                    }
                                    break;
                                case "execute":
                                    executeAuto(autoBean);
                                    break;
                                // The stored row is fetched by autoID, enabled and written back.
                                // The passed bean is also marked enabled, and if no stored row
                                // matches, only that in-memory flag changes before the reload.
                                case "open":
                                    AutoBean bean = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                                    if (bean != null) {
                                        bean.setIsEnable(true);
                                        AutoBeanSqlUtil.getInstance().update(bean);
                                    }
                                    autoBean.setIsEnable(true);
                                    autoList = AutoBeanSqlUtil.getInstance().searchAll();
                                    notifyDataSetChanged();
                                    if (mode != 0) {
                                        EventBus.getDefault().post(new ActionChangedEvent());
                                    }
                                    break;
                                // Unlike "open", only the stored copy is changed here; the passed
                                // bean keeps its old flag, but the reload replaces the list
                                // anyway.
                                case "close":
                                    AutoBean bean2 = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                                    if (bean2 != null) {
                                        bean2.setIsEnable(false);
                                        AutoBeanSqlUtil.getInstance().update(bean2);
                                    }
                                    autoList = AutoBeanSqlUtil.getInstance().searchAll();
                                    notifyDataSetChanged();
                                    if (mode != 0) {
                                        EventBus.getDefault().post(new ActionChangedEvent());
                                    }
                                    break;
                                // Clears the table through delAll and then reloads, so the list
                                // shows whatever searchAll returns afterwards.
                                case "delall":
                                    AutoBeanSqlUtil.getInstance().delAll();
                                    autoList = AutoBeanSqlUtil.getInstance().searchAll();
                                    notifyDataSetChanged();
                                    if (mode != 0) {
                                        EventBus.getDefault().post(new ActionChangedEvent());
                                    }
                                    break;
                            }
                        }
                    }
                },
                true
        );
    }

    /**
     * Builds the six menu entries. Their order fixes the indexes that ItemMenuListener switches
     * on, and each entry is given a null third argument.
     */
    public void showMenu(final AutoBean autoBean) {
        final ArrayList<DialogManager.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogManager.MenuItem(R.drawable.rename, "修改名称", null));
        menuItems.add(new DialogManager.MenuItem(R.drawable.recycle, "重复次数", null));
        menuItems.add(new DialogManager.MenuItem(R.drawable.edit_time, "编辑脚本", null));
        menuItems.add(new DialogManager.MenuItem(R.drawable.copy, "复制副本", null));
        menuItems.add(new DialogManager.MenuItem(R.drawable.shortcut, "发送到桌面", null));
        menuItems.add(new DialogManager.MenuItem(R.drawable.del, "删除脚本", null));

        DialogManager.getInstance().showChoiceDialog(
                MyApp.getContext(),
                5,
                menuItems,
                new ItemMenuListener(autoBean),
                true
        );
    }

    /**
     * Shows a dialog with a QR code for the automation. Its share button captures the code area as
     * an image and offers it through the system share chooser.
     */
    public void showQrCode(AutoBean auto) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog_user_zxing layout must contain every id looked up below; otherwise
        // findViewById returns null and the calls that follow throw.
        dialog = DialogUtils.showCenterDialogChecked(MyApp.getContext(), R.layout.dialog_user_zxing);

        ImageView id_img = dialog.findViewById(R.id.id_img);
        RelativeLayout id_code_layout = dialog.findViewById(R.id.id_code_layout);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);
        tv_title.setText(auto.getAutoName());
        tv_detail.setText("请使用《极速连点器APP》扫描此二维码，即可下载");

        // The QR payload is the Gson JSON of this bean: a type tag, the automation's autoID and
        // name, and this device's brand, model and id.
        ZxingBean bean = new ZxingBean();
        bean.setType("ZXING_TYPE_AUTO");
        bean.setAutoID(auto.getAutoID());
        bean.setAutoName(auto.getAutoName());
        bean.setUserBrand(DeviceInfo.getBrand());
        bean.setUserModel(DeviceInfo.getModel());
        bean.setUserID(DeviceInfo.getDeviceId(MyApp.getContext()));

        try {
            // Encodes a 500 by 500 image with the app icon passed as the logo. Any exception is
            // printed and the ImageView stays empty.
            id_img.setImageBitmap(CodeUtils.createImage(new Gson().toJson(bean), 500, 500, BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.icon)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the whole code layout, not just the QR image, and saves it under a name
                // built from the device id. An empty path from the save counts as failure.
                Bitmap bitmap = BitmapUtil.captureView(id_code_layout);
                String path = BitmapUtil.saveBitmapToAppFiles(bitmap, DeviceInfo.getDeviceId(MyApp.getContext()) + "ZxingCodeAuto");
                LogUtils.log(TAG, path);
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showError("分享失败！");
                } else {
                    Uri uri = Uri.fromFile(new File(path));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
                    }

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent chooser = Intent.createChooser(intent, "分享自动化");
                    // The chooser is started from a non-Activity context, so it needs NEW_TASK as
                    // well.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(chooser);
                }
                // The dialog closes whether or not the share could start.
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
