/*
 * Builds and shows choice, text entry, auto-name, multi-value and confirm dialogs, and reports the
 * user's answer through small callback interfaces. One shared instance keeps one Dialog in a
 * field. Each show method first dismisses whatever is showing, then stores the new dialog there,
 * and each button or row listener dismisses the dialog held by that field at click time. Dialogs
 * are made through DialogUtils, either as normal windows tied to the given context or as overlay
 * windows, and text listeners hide the soft keyboard before closing. MenuAdapter fills the choice
 * dialog's list from MenuItem objects.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.click.Action.HelpUtils;
import com.zy.click.App.MyApp;
import com.zy.click.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DialogManager {


    /**
     * Created eagerly; the private constructor sends every caller through getInstance, so all
     * callers share the same dialog field.
     */
    private static final DialogManager INSTANCE = new DialogManager();
    /**
     * The one dialog the manager currently owns. It is null until the first show call and is
     * replaced on each later show, so only one of these dialogs is kept at a time.
     */
    private Dialog dialog;


    private DialogManager() {

    }

    /**
     * 获取dialog
     */
    public static Dialog getDialog(DialogManager dialogManager) {
        // Returns the field as it is at the moment of the call; click listeners use this to close
        // whatever dialog the manager holds then.
        return dialogManager.dialog;
    }


    public static DialogManager getInstance() {
        return INSTANCE;
    }


    /**
     * @param showIn 显示的类型 默认Application 其他是 Activity
     */
    public void showChoiceDialog(final Context showIn, int type, List<MenuItem> items, final IndexCallback indexCallback, boolean isCH) {

        // An Application context can only show a global overlay. Without the draw-over-other-apps
        // permission, a warning is shown, the permission settings page opens and no dialog is
        // built.
        if (showIn instanceof MyApp) {
            if (!PermissionUtil.canDrawOverlays(MyApp.getContext())) {
                ToastUtils.showWarning("请先打开悬浮球权限！");
                PermissionUtil.openOverlaySettings(MyApp.getContext());
                return;
            }
        }
        // Closes any dialog still on screen before the field is overwritten, so an earlier dialog
        // is not left open without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The third argument marks the bottom sheet as global when shown from the Application and
        // as an ordinary window when shown from an Activity.
        if (showIn instanceof MyApp) {
            //全局弹出框
            dialog = DialogUtils.showBottomDialog(showIn, R.layout.dialog_chose_method, true);
        } else {
            //Activity的引用
            dialog = DialogUtils.showBottomDialog(showIn, R.layout.dialog_chose_method, false);
        }

        ListView listView = dialog.findViewById(R.id.id_listview);
        // Each row click dismisses the dialog and reports that row's position in items to
        // indexCallback.
        MenuAdapter menuAdapter = new MenuAdapter(showIn, type, items, indexCallback, isCH);
        listView.setAdapter(menuAdapter);

        TextView cancel = dialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(DialogManager.this).dismiss();
            }
        });
    }


    public void showEditDialog(final Context showIn, int inputType, String title, String hint, String defaultValue, final TextCallback textCallback, boolean isOverlay) {
        // Any exception while building this dialog is printed instead of propagated.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // isOverlay picks the creation helper; the overlay variant is also given an overlay
            // window type below.
            if (isOverlay) {
                dialog = DialogUtils.showCenterDialogChecked(showIn, R.layout.dialog_edit_layout);
            } else {
                dialog = DialogUtils.showCenterDialog(showIn, R.layout.dialog_edit_layout);
            }
            final EditText editText = dialog.findViewById(R.id.editText);
            editText.setInputType(inputType);
            TextView sure = dialog.findViewById(R.id.tv_sure);
            TextView cancel = dialog.findViewById(R.id.tv_cancel);
            TextView titleView = dialog.findViewById(R.id.tv_title);
            titleView.setText(title + "");
            editText.setHint(hint + "");
            if (!TextUtils.isEmpty(defaultValue)) {
                editText.setText(defaultValue);
                editText.setSelection(defaultValue.length());
            }

            // Asks for the soft keyboard to appear as soon as the dialog window has focus, so the
            // user can type at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            if (isOverlay) {
                // From Android O on, overlay windows use TYPE_APPLICATION_OVERLAY, and
                // TYPE_SYSTEM_ALERT below it, the type each platform level accepts for drawing
                // over other apps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }


            // Confirm hides the keyboard and then passes on only non-empty text.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) showIn.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
                    String text = editText.getText().toString();
                    // Empty input shows a warning and keeps the dialog open, so a confirmed value
                    // is never empty.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showWarning(showIn.getString(R.string.nepty));
                        return;
                    }
                    getDialog(DialogManager.this).dismiss();
                    if (textCallback != null) {
                        textCallback.onText(text);
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) showIn.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
                    getDialog(DialogManager.this).dismiss();
                    // Cancel always reports the empty string, and callers can tell it from a
                    // confirmed value because confirmed text is never empty.
                    if (textCallback != null) {
                        textCallback.onText("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAutoNameDialog(final Context showIn, String defaultValue, int defaultNumber, final AutoNameCallback textCallback) {
        try {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // This dialog is always built with the checked helper and always gets an overlay
            // window type, whatever context is given.
            dialog = DialogUtils.showCenterDialogChecked(showIn, R.layout.dialog_save_auto);
            //自动命名说明
            ImageView auto_name_help = dialog.findViewById(R.id.auto_name_help);

            final EditText editText = dialog.findViewById(R.id.auto_name);

            ImageView auto_repeat_help = dialog.findViewById(R.id.auto_repeat_help);
            final EditText auto_repeat = dialog.findViewById(R.id.auto_repeat);

            // The repeat field starts with defaultNumber, so 3 shows as the text 3.
            auto_repeat.setText(defaultNumber + "");

            if (!TextUtils.isEmpty(defaultValue)) {
                editText.setText(defaultValue);
                editText.setSelection(defaultValue.length());
            }

            // Both help icons are wired to their explanations through HelpUtils before the buttons
            // are set up.
            HelpUtils.bindHelp(auto_name_help, HelpUtils.HelpType.AutoName);

            HelpUtils.bindHelp(auto_repeat_help, HelpUtils.HelpType.AutoRepat);


            TextView sure = dialog.findViewById(R.id.tv_sure);
            TextView cancel = dialog.findViewById(R.id.tv_cancel);

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) showIn.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
                    // Unlike the edit dialog, this one is dismissed before the fields are checked,
                    // so an empty name or count closes it with a warning and no callback.
                    getDialog(DialogManager.this).dismiss();
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showWarning(showIn.getString(R.string.nepty));
                        return;
                    }

                    String repeat_text = auto_repeat.getText().toString();
                    if (TextUtils.isEmpty(repeat_text)) {
                        ToastUtils.showWarning(showIn.getString(R.string.nepty));
                        return;
                    }


                    if (textCallback != null) {
                        // parseInt throws for text outside the int range, so 3000000000 ends in
                        // the error toast; any exception the callback throws lands in the same
                        // catch.
                        try {
                            textCallback.onAutoName(text, Integer.parseInt(repeat_text));
                        } catch (Exception e) {
                            ToastUtils.showError("数字太大！");
                            e.printStackTrace();
                        }
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) showIn.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
                    getDialog(DialogManager.this).dismiss();
                    if (textCallback != null) {
                        // Cancel reports an empty name with a repeat count of 1.
                        textCallback.onAutoName("", 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a text field whose comma-separated contents come back as a set of strings. It has no
     * try/catch and sets no overlay window type; isOverlay only chooses the creation helper.
     */
    public void showShareEditDialog(final Context showIn, int inputType, String title, String hint, String def, final MultiSelectCallback multiSelectCallback, boolean isOverlay) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isOverlay) {
            dialog = DialogUtils.showCenterDialogChecked(showIn, R.layout.dialog_edit_share_layout);
        } else {
            dialog = DialogUtils.showCenterDialog(showIn, R.layout.dialog_edit_share_layout);
        }
        final EditText editText = dialog.findViewById(R.id.editText);
        editText.setInputType(inputType);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView titleView = dialog.findViewById(R.id.tv_title);
        titleView.setText(title + "");
        editText.setHint(hint + "");
        if (!TextUtils.isEmpty(def)) {
            editText.setText(def);
            editText.setSelection(def.length());
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) showIn.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
                // The dialog closes before the text is checked, so empty input just closes it with
                // a warning.
                getDialog(DialogManager.this).dismiss();
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showWarning(showIn.getString(R.string.nepty));
                } else if (multiSelectCallback != null) {
                    HashSet<String> selected = new HashSet<>();
                    //多选
                    if (text.contains(",")) {
                        String[] split = text.split(",");
                        for (String s : split) {
                            selected.add(s);
                        }
                    } else {
                        selected.add(text);
                    }

                    multiSelectCallback.onSelected(selected);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) showIn.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
                // Cancel only closes the dialog and does not notify multiSelectCallback.
                getDialog(DialogManager.this).dismiss();
            }
        });
    }


    public void showSureDialog(final Context showIn, String title, String content, int imgRes, final ConfirmCallback listener, boolean isOverlay) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isOverlay) {
            dialog = DialogUtils.showCenterDialogChecked(showIn, R.layout.dialog_sure_normal);
        } else {
            dialog = DialogUtils.showCenterDialog(showIn, R.layout.dialog_sure_normal);
        }
        // The back key can close the dialog, and any close other than the confirm button calls no
        // listener.
        dialog.setCancelable(true);
        ImageView id_img = dialog.findViewById(R.id.id_img);

        TextView sure = dialog.findViewById(R.id.tv_sure);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText(title);

        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText(content);

        // An imgRes of 0 means no image and hides the view; any other resource id is loaded into
        // it with Glide.
        if (imgRes == 0) {
            id_img.setVisibility(View.GONE);
        } else {
            id_img.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(showIn)
                    .load(imgRes)
                    .into(id_img);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(DialogManager.this).dismiss();
                if (listener != null) {
                    // The listener is only ever called with true, and only from the single confirm
                    // button.
                    listener.onConfirm(true);
                }
            }
        });

    }


    /**
     * Row data for the choice dialog. The adapter shows title and detail, and the callback
     * receives the row position rather than id.
     */
    public static class MenuItem {

        private String title;
        private String detail;
        private int id;

        public MenuItem(int id, String title, String detail) {
            this.id = id;
            this.title = title;
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    public interface ConfirmCallback {
        void onConfirm(boolean isConfirm);
    }

    public interface TextCallback {
        void onText(String text);
    }


    public interface IndexCallback {
        void onIndexChosen(int index);
    }


    public interface AutoNameCallback {
        void onAutoName(String name, int repeat);
    }

    public interface MultiSelectCallback {
        void onSelected(Set<String> selected);
    }


    /**
     * An inner class, so that row clicks can reach the manager's current dialog through
     * DialogManager.this.
     */
    public class MenuAdapter extends BaseAdapter {

        public Context context;
        public int type;
        public List<MenuItem> items;
        public IndexCallback listener;
        public boolean isCH;

        public MenuAdapter(Context context, int type, List<MenuItem> items, IndexCallback listener, boolean isCH) {
            this.context = context;
            this.type = type;
            this.items = items;
            this.listener = listener;
            this.isCH = isCH;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout = View.inflate(context, R.layout.item_bottom_menu, null);
            final TextView content = layout.findViewById(R.id.id_name);
            final TextView detailView = layout.findViewById(R.id.id_detail);
            MenuItem menuItem = items.get(position);
            String detail = menuItem.getDetail();
            // Rows without detail hide that view entirely; otherwise isCH picks between two detail
            // text colours.
            if (TextUtils.isEmpty(detail)) {
                detailView.setVisibility(View.GONE);
            } else {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(detail);
                if (isCH) {
                    detailView.setTextColor(0xFFF35F4E);
                } else {
                    detailView.setTextColor(0xFF888888);
                }
            }

            content.setText(menuItem.getTitle());

            // A title equal to the delete-script label gets a colour different from all other
            // titles, which sets that action apart.
            if ("删除脚本".equals(menuItem.getTitle())) {
                content.setTextColor(0xFFFE3030);
            } else {
                content.setTextColor(0xFF6A6A6A);
            }

            // A tap gives a short vibration, closes the dialog and then reports position to the
            // listener.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(MyApp.getContext());
                    getDialog(DialogManager.this).dismiss();
                    if (listener != null) {
                        listener.onIndexChosen(position);
                    }

                }
            });
            return layout;
        }
    }

}
