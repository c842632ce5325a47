/*
 * Builds Android dialogs from layout resources and wires the app's script-list and confirmation
 * dialogs onto them. The four builders differ only in theme, gravity, size and whether the window
 * becomes an overlay. Each builder shows the dialog at once and returns it, even when showing
 * failed. The list and confirmation methods first dismiss whatever dialog the static field holds,
 * then build a new one through a centre builder and store it there. Their click listeners later
 * close it through getDialog. The static keyword links the list's search box to AutoListAdapter,
 * which filters by it and paints it red in each matching name.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.overlay.service.DeviceUtils;

import com.zy.click.Activity.MainActivity;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：dialog相关
 */

public class DialogUtils {
    //************************************全局变量************************************
    private static Dialog dialog;
    /**
     * Current search text, shared between the list dialog's text watcher and AutoListAdapter.
     * getView reads it to decide whether to highlight; null or empty means names are shown plain.
     */
    private static String keyword;
    /**
     * Holds the intent built by the list dialog's home button, so the click handler can add a flag
     * to it and start it.
     */
    private static Intent intent;

    //*********************************getter&setter************************************

    public static Dialog getDialog() {
        // Click listeners call this at click time instead of capturing a local, so they act on
        // whichever dialog was stored last.
        return dialog;
    }

    public static String getKeyword() {
        return keyword;
    }

    /**
     * Returns the value it stored so the call can be used inline.
     */
    public static String setKeyword(String keyword) {
        DialogUtils.keyword = keyword;
        return keyword;
    }

    public static Intent getIntent() {
        return intent;
    }

    /**
     * Returns the stored intent so the call can be chained.
     */
    public static Intent setIntent(Intent intent) {
        DialogUtils.intent = intent;
        return intent;
    }

    //********************************功能函数***************************************

    //底部弹窗
    public static Dialog showBottomDialog(final Context context, @LayoutRes int res, boolean setOverlay) {
        // Uses the ActionSheetDialogStyle theme, unlike the centre builders, which use the default
        // dialog theme.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (setOverlay) {
            // Opening the settings screen does not wait for the user, so the dialog is still built
            // and shown straight away. If permission is still missing, show can throw; the catch
            // below swallows it and the unshown dialog is returned.
            if (!PermissionUtil.canDrawOverlays(context)) {
                DeviceUtils.getInstance().openOverlaySettings(context);
            }
        }

        try {
            // Android requires the title feature to be requested before content is set, so this
            // must stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window dialogWindow = dialog.getWindow();
            //软键盘状态保持不变
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // Changes to lp take effect only when it is written back with setAttributes below.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);//底部
            if (setOverlay) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    // An overlay window type lets the dialog appear over other apps.
                    // TYPE_APPLICATION_OVERLAY is required from Android 8.0, and TYPE_SYSTEM_ALERT
                    // is used below that.
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // Full screen width with content height; together with bottom gravity this gives a
            // sheet along the bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            // Errors are only printed. The caller still gets a non-null dialog, which may not be
            // showing.
            e.printStackTrace();
        }
        return dialog;
    }

    //底部弹窗（全屏幕）
    public static Dialog showFullScreenBottomDialog(final Context context, @LayoutRes int res, boolean setOverlay) {
        // Same steps as showBottomDialog; only the height differs.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        if (setOverlay) {
            if (!PermissionUtil.canDrawOverlays(context)) {
                DeviceUtils.getInstance().openOverlaySettings(context);
            }
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window dialogWindow = dialog.getWindow();
            //软键盘状态保持不变
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);//底部
            if (setOverlay) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT height makes the sheet fill the whole screen, so the bottom gravity has
            // no visible effect.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //中间弹窗
    public static Dialog showCenterDialog(final Context context, @LayoutRes int res) {
        // Plain in-app dialog: default theme, no permission check and no overlay type, so it needs
        // a context that can show ordinary dialogs.
        final Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);//软键盘状态保持不变
            // The dialog_bg drawable replaces the theme's window background.
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);//居中
            // Both sides wrap content, so the layout's own size decides the dialog size.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //中间弹窗 悬浮窗权限检测
    public static Dialog showCenterDialogChecked(final Context context, @LayoutRes int res) {
        final Dialog dialog = new Dialog(context);
        // Unlike the other builders, this one always checks the permission and always uses an
        // overlay type; there is no flag to turn that off.
        if (!PermissionUtil.canDrawOverlays(context)) {
            DeviceUtils.getInstance().openOverlaySettings(context);
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);//软键盘状态保持不变
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);//居中
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or showing the dialog also opens the overlay settings
            // screen.
            DeviceUtils.getInstance().openOverlaySettings(context);
        }
        return dialog;
    }

    //显示脚本列表
    public static void showAutoListDialog(final Context context) {
        try {
            // Closing the tracked dialog first keeps the static field pointing at the only list or
            // confirmation dialog on screen.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            // showCenterDialogChecked swallows its own errors, so a dialog whose show failed can
            // still be stored here and searched for views.
            dialog = showCenterDialogChecked(context, R.layout.dialog_show_auto_list);
            // The full list is kept final and unchanged. Every keystroke filters this full list,
            // not the previous result.
            final List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
            final AutoListAdapter adapter = new AutoListAdapter(context, autoBeans);
            ListView listView = dialog.findViewById(R.id.id_listview);
            listView.setAdapter(adapter);

            EditText tv_search = dialog.findViewById(R.id.id_search_edit);
            tv_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering uses case-sensitive contains. With the text "ab", the names "abc",
                    // "xab" and "b" leave only "abc" and "xab".
                    setKeyword(s.toString());
                    if (!TextUtils.isEmpty(getKeyword())) {
                        // 搜索  筛选脚本
                        List<AutoBean> matchedBeans = new ArrayList<>();
                        // When the full list is null or empty the adapter is not updated at all,
                        // and the keyword set above stays in place.
                        if (null != autoBeans && autoBeans.size() > 0) {
                            for (AutoBean autoBean : autoBeans) {
                                if (autoBean.getAutoName().contains(getKeyword())) { //数据源中   包含  搜索关键字的
                                    matchedBeans.add(autoBean);
                                }
                            }
                            //刷新数据
                            adapter.updateData(matchedBeans, getKeyword());
                        }
                    } else {
                        // Clearing the box restores the full list, and updateData resets the
                        // shared keyword to null so highlighting stops.
                        adapter.updateData(autoBeans, null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            //关闭
            ImageView id_close = dialog.findViewById(R.id.id_close);
            id_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    // Only the dialog is dismissed; the adapter, its list and the keyword are left
                    // as they are.
                    getDialog().dismiss();
                }
            });

            //页面跳转
            ImageView id_home = dialog.findViewById(R.id.id_home);
            id_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    getDialog().dismiss();
                    // The activity is started from the application rather than an Activity, and
                    // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    setIntent(new Intent(MyApp.getContext(), MainActivity.class));
                    getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(getIntent());
                }
            });
        } catch (Exception e) {
            // A failure at any step leaves the dialog in whatever state it reached, and the error
            // is only printed.
            e.printStackTrace();
        }
    }


    //单选框回调接口
    public interface ChoiceCallback {
        //单选回调： true确认 false取消
        void onChoice(boolean isSure);
    }

    /**
     * 带点击时长输入框的确认弹窗
     *
     * @param context
     * @param title      标题
     * @param content    内容
     * @param isRed      是否字体为红色 其他默认
     * @param isCenter   是否文本内容居中 默认居左
     * @param cancelText 左侧按钮内容
     * @param sureText   右侧按钮内容
     * @param callback   点击回调
     * @param setOverlay 是否以悬浮窗方式显示
     */
    @SuppressLint("RestrictedApi")
    public static void showClickHandSureDialog(final Context context, String title, String content, boolean isRed, boolean isCenter, String cancelText,
                                               String sureText, final ChoiceCallback callback, boolean setOverlay) {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (setOverlay) {
                // setOverlay picks the builder: true gives an overlay window with a permission
                // check, false gives an ordinary in-app dialog.
                dialog = showCenterDialogChecked(context, R.layout.dialog_clickhand_sure);
            } else {
                dialog = showCenterDialog(context, R.layout.dialog_clickhand_sure);
            }

            // Back and outside taps no longer dismiss the dialog. Only the two buttons close it,
            // and each reports a result through the callback.
            dialog.setCancelable(false);

            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            EditText editText = dialog.findViewById(R.id.editText);
            // The field is filled before the watcher is attached, so loading the stored value does
            // not write it straight back.
            editText.setText("" + AppPrefs.getHandClickTime(MyApp.getContext()));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Each edit is saved at once. Typing "150" stores 150. Text that cannot be
                        // parsed, such as an empty box or "1a", shows the toast and keeps the last
                        // stored value. Because of this, clearing the field on the way to a new
                        // number also triggers the toast.
                        AppPrefs.setHandClickTime(MyApp.getContext(), Integer.parseInt(s.toString()));
                    } catch (Exception e) {
                        ToastUtils.showError("请输入合理数字");
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            TextView tv_title = dialog.findViewById(R.id.tv_title);

            tv_title.setText(title);
            id_content.setText(content);
            if (isRed) {
                // ARGB colour with full alpha. Without isRed, the layout's own colour is kept.
                id_content.setTextColor(0xFFF35F4E);
            }

            if (isCenter) {
                // Without isCenter, the layout's own gravity is kept.
                id_content.setGravity(Gravity.CENTER);
            }

            tv_cancel.setText(cancelText);
            tv_sure.setText(sureText);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    // The dialog is dismissed before the callback runs, so the callback can open
                    // another dialog through this class. The cancel button reports false and the
                    // confirm button reports true; a null callback just closes the dialog.
                    getDialog().dismiss();
                    if (null != callback) {
                        callback.onChoice(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    getDialog().dismiss();
                    if (null != callback) {
                        callback.onChoice(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：选择弹窗相关
     *
     * @param context
     * @param title      标题
     * @param content    内容
     * @param isRed      是否字体为红色 其他默认
     * @param isCenter   是否文本内容居中 默认居左
     * @param cancelText 左侧按钮内容
     * @param sureText   右侧按钮内容
     * @param callback   点击回调
     * @param setOverlay 是否以悬浮窗方式显示
     */
    @SuppressLint("RestrictedApi")
    public static void showXySureDialog(final Context context, String title, String content, boolean isRed, boolean isCenter, String cancelText,
                                        String sureText, final ChoiceCallback callback, boolean setOverlay) {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (setOverlay) {
                // Same flow as showClickHandSureDialog but with the dialog_xy_sure layout and no
                // input field.
                dialog = showCenterDialogChecked(context, R.layout.dialog_xy_sure);
            } else {
                dialog = showCenterDialog(context, R.layout.dialog_xy_sure);
            }

            dialog.setCancelable(false);

            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);

            TextView tv_title = dialog.findViewById(R.id.tv_title);

            tv_title.setText(title);
            id_content.setText(content);
            if (isRed) {
                id_content.setTextColor(0xFFF35F4E);
            }

            if (isCenter) {
                id_content.setGravity(Gravity.CENTER);
            }

            tv_cancel.setText(cancelText);
            tv_sure.setText(sureText);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    // Dismiss comes before the callback for the same reason as in the other
                    // confirmation dialogs.
                    getDialog().dismiss();
                    if (null != callback) {
                        callback.onChoice(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    getDialog().dismiss();
                    if (null != callback) {
                        callback.onChoice(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会员弹窗
     *
     * @param context
     * @param title      标题
     * @param content    内容
     * @param isRed      是否字体为红色 其他默认
     * @param isCenter   是否文本内容居中 默认居左
     * @param cancelText 左侧按钮内容
     * @param sureText   右侧按钮内容
     * @param callback   点击回调
     * @param setOverlay 是否以悬浮窗方式显示
     */
    @SuppressLint("RestrictedApi")
    public static void showVipSureDialog(final Context context, String title, String content, boolean isRed, boolean isCenter, String cancelText,
                                         String sureText, final ChoiceCallback callback, boolean setOverlay) {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (setOverlay) {
                // Same flow as showXySureDialog with the dialog_vip_sure layout.
                dialog = showCenterDialogChecked(context, R.layout.dialog_vip_sure);
            } else {
                dialog = showCenterDialog(context, R.layout.dialog_vip_sure);
            }

            dialog.setCancelable(false);

            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);

            TextView tv_title = dialog.findViewById(R.id.tv_title);

            tv_title.setText(title);
            id_content.setText(content);
            if (isRed) {
                id_content.setTextColor(0xFFF35F4E);
            }

            if (isCenter) {
                id_content.setGravity(Gravity.CENTER);
            }

            tv_cancel.setText(cancelText);
            tv_sure.setText(sureText);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    // Cancel reports false, after the dialog is closed.
                    getDialog().dismiss();
                    if (null != callback) {
                        callback.onChoice(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(context);
                    // Confirm reports true, after the dialog is closed.
                    getDialog().dismiss();
                    if (null != callback) {
                        callback.onChoice(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：脚本列表adapter
     */

    public static class AutoListAdapter extends BaseAdapter {

        private Context context;
        /**
         * Rows are drawn from this list, which updateData swaps by reference.
         */
        private List<AutoBean> autoBeans;

        /**
         * Replaces the list, sets the shared keyword, then asks the ListView to redraw. A null
         * keyword turns highlighting off.
         */
        public void updateData(List<AutoBean> data, String keyword) {
            this.autoBeans = data;
            setKeyword(keyword);
            notifyDataSetChanged();
        }

        public AutoListAdapter(Context context, List<AutoBean> autoBeans) {
            this.context = context;
            this.autoBeans = autoBeans;
        }

        @Override
        public int getCount() {
            // The list must be non-null for the ListView to ask for a count.
            return autoBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.item_dialog_auto, null);
            ImageView cb_bg = view.findViewById(R.id.cb_bg);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_repeat = view.findViewById(R.id.id_repeat);
            TextView id_execute = view.findViewById(R.id.id_execute);

            final AutoBean bean = autoBeans.get(position);

            // Row colours repeat every five rows. Positions 0 and 5 get auto_color_text, 1 gets
            // auto_color_screen, 2 gets auto_color_time, 3 gets auto_color_play and 4 gets
            // auto_color_other. For example, position 7 gives 7 % 5 = 2, so auto_color_time.
            if (position % 5 == 4) {
                cb_bg.setBackgroundResource(R.drawable.auto_color_other);
            } else if (position % 5 == 3) {
                cb_bg.setBackgroundResource(R.drawable.auto_color_play);
            } else if (position % 5 == 2) {
                cb_bg.setBackgroundResource(R.drawable.auto_color_time);
            } else if (position % 5 == 1) {
                cb_bg.setBackgroundResource(R.drawable.auto_color_screen);
            } else {
                cb_bg.setBackgroundResource(R.drawable.auto_color_text);
            }

            String name = bean.getAutoName();
            if (TextUtils.isEmpty(getKeyword())) {
                id_name.setText(name);
            } else {
                // String.replace wraps every occurrence of the keyword in a red font tag, and
                // Html.fromHtml renders the markup. For example, the name "abab" with keyword "b"
                // shows both b's in red. The rest of the name is parsed as HTML too.
                id_name.setText(Html.fromHtml(name.replace(getKeyword(), "<font color='#FF0000'>" + getKeyword() + "</font>")));//红色
            }
            int repeat = bean.getRepeatNum();
            // A stored 0 is displayed as 1 and -1 is displayed with the wx string. For example, 3
            // becomes r_tt + "3" + ts.
            if (repeat == 0) {
                repeat = 1;
            }

            id_repeat.setText(context.getString(R.string.r_tt) +
                    (repeat == -1 ? context.getString(R.string.wx) : repeat + "") + context.getString(R.string.ts)
            );

            id_execute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list dialog closes before the chosen script is posted on the default
                    // EventBus for subscribers to act on.
                    getDialog().dismiss();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DoAutoBean(101, bean, 0));
                }
            });
            return view;
        }
    }
}
