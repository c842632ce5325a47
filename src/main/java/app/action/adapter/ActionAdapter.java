/*
 * An Android list adapter that draws one row per ActionBean and lets the user edit that action in
 * place. Each row has a remark dialog, a delay dialog, a full parameter editor on long press, and
 * a menu for reselecting, moving, copying, pasting, enabling or disabling, and deleting. Every
 * change is written straight into the list passed to the constructor and then redrawn with
 * notifyDataSetChanged. Copy and paste go through the static AppPrefs.currentAction, and moves go
 * through reorderActions and then MyApp's sortActions.
 */
package app.action.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.R;
import com.zy.click.Util.Constants;

import app.script.core.callback.ActionCallback;
import action.editor.ActionEditDialog;
import action.editor.ActionEditor;
import app.floatview.FloatViewSwitch;
import app.util.AppPrefs;
import app.util.BitmapUtil;
import app.util.CommonUtils;
import app.util.DialogManager;
import app.util.LogUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends BaseAdapter {

    /**
     * The list is kept as given, not copied, so every edit made through this adapter changes the
     * caller's list directly.
     */
    private List<ActionBean> actions;
    private Context context;

    public ActionAdapter(Context context, List<ActionBean> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // Each call inflates a new row and ignores convertView, so the listeners below capture
        // this row's own views, bean and position.
        view = View.inflate(MyApp.getContext(), R.layout.item_action, null);
        ImageView ivBg = view.findViewById(R.id.cb_bg);
        ImageView ivBgGray = view.findViewById(R.id.cb_bg_gray);
        ImageView ivImg = view.findViewById(R.id.id_img);
        ImageView ivIcon = view.findViewById(R.id.id_icon);
        ImageView ivMore = view.findViewById(R.id.id_more);
        TextView tvTime = view.findViewById(R.id.id_time);
        LinearLayout llTime = view.findViewById(R.id.id_time_layout);
        TextView tvDetail = view.findViewById(R.id.id_detail);
        ActionBean actionBean = actions.get(position);
        TextView tv = view.findViewById(R.id.id_name);
        // The addition happens before the string join, so position 0 shows as "1:" followed by the
        // action name.
        tv.setText(position + 1 + ":" + actionBean.getActionName());

        // Only one of the two backgrounds is visible at a time: the normal one for an enabled
        // action and the gray one for a disabled action.
        ivBg.setVisibility(actionBean.isEnable() ? View.VISIBLE : View.GONE);
        ivBgGray.setVisibility(actionBean.isEnable() ? View.GONE : View.VISIBLE);
        String remark = actionBean.getRemark();
        // A null or empty remark shows the prompt text in its place.
        if (TextUtils.isEmpty(remark)) {
            tvDetail.setText("点击此处可备注动作");
        } else {
            tvDetail.setText("" + remark);
        }

        // There are three ways to get the icon. "a_app" uses the installed app's icon, and "a_img"
        // decodes the action's base64 image. Any other type loads the image that Constants lists
        // for that type. Only ivIcon or ivImg is shown at a time.
        if (actionBean.getActionType().equals("a_app")) {
            ivImg.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            // getApplicationIcon throws when the package is not installed. The error is caught and
            // logged, and the icon view keeps whatever the layout gave it.
            try {
                ivIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(actionBean.getDetailBean().getPackName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionBean.getActionType().equals("a_img")) {
            ivImg.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(MyApp.getContext()).load(BitmapUtil.base64ToBitmap(actionBean.getDetailBean().getImgString())).into(ivIcon);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(MyApp.getContext()).load(Constants.findActionByType(actionBean.getActionType()).getActionImg()).into(ivImg);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showEditDialog(MyApp.getContext(), InputType.TYPE_CLASS_TEXT,
                        "备注动作", "请输入备注内容", "", new DialogManager.TextCallback() {
                            @Override
                            public void onText(final String text) {
                                // An empty text is the dialog's cancel and changes nothing.
                                if (TextUtils.isEmpty(text)) {
                                    return;
                                }
                                // Only the bean and this row's text view are updated. No redraw is
                                // needed because nothing else in the row depends on the remark.
                                actionBean.setRemark(text);
                                tvDetail.setText("" + text);
                            }
                        }, true);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionMenu(position, actionBean);
            }
        });

        // The delay is shown in milliseconds. For example, a delay of 500 shows as "500ms".
        tvTime.setText(actionBean.getDelay() + "ms");
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showEditDialog(context, InputType.TYPE_CLASS_NUMBER, context.getString(R.string.delay_time), context.getString(R.string.input_t), "", new DialogManager.TextCallback() {
                    @Override
                    public void onText(String text) {
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        // Integer.parseInt throws on digits past the int range. That case is
                        // reported with a toast, and the delay is left unchanged.
                        try {
                            actionBean.setDelay(Integer.parseInt(text));
                            tvTime.setText(actionBean.getDelay() + "ms");
                        } catch (Exception e) {
                            ToastUtils.showError("数字太大！");
                            e.printStackTrace();
                        }
                    }
                }, true);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The floating add button is hidden while the editor is open. It is shown again in
                // the callback whether or not the edit was confirmed.
                FloatViewSwitch.setFloatAddVisible(false);
                ActionEditDialog.getInstance().showEditDialog(actionBean, new ActionCallback() {
                    @Override
                    public void onResult(boolean ok, ActionBean data) {
                        FloatViewSwitch.setFloatAddVisible(true);
                        if (ok) {
                            actions.set(position, data);
                            ActionAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
                // Returning true consumes the long press, so the short-tap remark dialog does not
                // also open.
                return true;
            }
        });
        return view;
    }

    /**
     * 展示动作菜单
     *
     * @param position
     * @param actionBean
     */
    public void showActionMenu(final int position, final ActionBean actionBean) {
        // The switch below matches menu entries by index from 0 to 6. Adding, removing or
        // reordering items here must be mirrored there.
        List<DialogManager.MenuItem> items = new ArrayList<>();
        items.add(new DialogManager.MenuItem(R.drawable.retry, "重选动作", null));
        items.add(new DialogManager.MenuItem(R.drawable.edit_time, "修改参数", null));
        items.add(new DialogManager.MenuItem(R.drawable.f_move, "移动动作", null));
        items.add(new DialogManager.MenuItem(R.drawable.copy, "复制动作", null));
        // The paste entry is added in both branches, with only an extra hint when nothing is
        // copied, so the indexes of the later entries never shift.
        if (AppPrefs.currentAction != null) {
            items.add(new DialogManager.MenuItem(R.drawable.past, "粘贴动作", null));
        } else {
            items.add(new DialogManager.MenuItem(R.drawable.past, "粘贴动作", "请先复制"));
        }
        // The label follows the current state, so one entry serves as both disable and enable.
        items.add(new DialogManager.MenuItem(R.drawable.auto_stop, actionBean.isEnable() ? "禁用动作" : "启用动作", null));
        items.add(new DialogManager.MenuItem(R.drawable.del, "删除动作", null));
        DialogManager.getInstance().showChoiceDialog(context, 5,
                items, new DialogManager.IndexCallback() {
                    @Override
                    public void onIndexChosen(int index) {
                        switch (index) {
                            case 0://重选动作
                                FloatViewSwitch.setFloatAddVisible(false);
                                // Reselecting replaces only the detail bean. The name, delay,
                                // remark and enabled state stay as they were.
                                ActionEditor.getInstance().editAction(actionBean, new ActionCallback() {
                                    @Override
                                    public void onResult(boolean ok, ActionBean data) {
                                        FloatViewSwitch.setFloatAddVisible(true);
                                        if (ok) {
                                            actionBean.setDetailBean(data.getDetailBean());
                                            ActionAdapter.this.notifyDataSetChanged();
                                        }
                                    }
                                });
                                break;
                            case 1://修改参数
                                FloatViewSwitch.setFloatAddVisible(false);
                                ActionEditDialog.getInstance().showEditDialog(actionBean, new ActionCallback() {
                                    @Override
                                    public void onResult(boolean ok, ActionBean data) {
                                        FloatViewSwitch.setFloatAddVisible(true);
                                        if (ok) {
                                            actions.set(position, data);
                                            ActionAdapter.this.notifyDataSetChanged();
                                        }
                                    }
                                });
                                break;
                            case 2://移动
                                // The prompt shows the valid range as 0 to size minus 1. The
                                // signed flag lets a minus sign be typed.
                                DialogManager.getInstance().showEditDialog(MyApp.getContext(),
                                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, "移动动作", "输入范围：0～" + (actions.size() - 1), "",
                                        new DialogManager.TextCallback() {
                                            @Override
                                            public void onText(String text) {
                                                if (TextUtils.isEmpty(text)) {
                                                    return;
                                                }
                                                try {
                                                    int to = Integer.parseInt(text);
                                                    LogUtils.log("ActionAdapter112", new Gson().toJson(actions));
                                                    // The new sort numbers are applied to the list given
                                                    // to the constructor, which the panel saves and runs.
                                                    reorderActions(actions, position, to);
                                                    // reorderActions sorts only its own new list, and
                                                    // its return value is discarded here. This call
                                                    // sorts actions itself, using the sortNum values
                                                    // just written onto the shared beans.
                                                    MyApp.getInstance().sortActions(actions);
                                                    LogUtils.log("ActionAdapter112", new Gson().toJson(actions));
                                                    ActionAdapter.this.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                    ToastUtils.showError("数字太大！");
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, true);
                                break;
                            case 3://复制
                                // Only a reference is stored, so edits made to this action before
                                // pasting also show up in the pasted copy.
                                AppPrefs.currentAction = actionBean;
                                break;
                            case 4://粘贴
                                ActionBean copyAction = AppPrefs.currentAction;
                                if (copyAction != null) {
                                    // The clone is made at paste time, so each paste is
                                    // independent. A fresh ID keeps the copy from sharing the
                                    // original's ID.
                                    copyAction = copyAction.clone();
                                    copyAction.setActionID(CommonUtils.generateId());// 重置id
                                    copyAction.setSortNum(position);
                                    // The copy is inserted at this row's index, pushing this row
                                    // and the rows after it down by one. Pasting at index 2 of
                                    // five rows moves the old rows 2 to 4 to 3 to 5.
                                    actions.add(position, copyAction);
                                    ActionAdapter.this.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showWarning("请先复制一个动作！");
                                }
                                break;
                            case 5://禁用/启用动作
                                // Flipping the flag and redrawing swaps the row background and the
                                // menu label the next time the menu opens.
                                actionBean.setEnable(!actionBean.isEnable());
                                ActionAdapter.this.notifyDataSetChanged();
                                break;
                            case 6://删除
                                // Removal is by object through ArrayList.remove, not by index, so
                                // it removes the first element equal to this bean.
                                actions.remove(actionBean);
                                ActionAdapter.this.notifyDataSetChanged();
                                break;
                        }
                    }
                }, true);
    }

    /**
     * 移动动作排序
     *
     * @param list
     * @param fromPositon
     * @param toPosition
     */
    public List<ActionBean> reorderActions(List<ActionBean> list, int fromPositon, int toPosition) {
        // The moved item takes toPosition and the others, in their order, take the indexes
        // around it. For example, moving index 0 to 2 in a list of four gives the moved item 2 and
        // the items at indexes 1, 2 and 3 the values 0, 1 and 3. The order of the result comes
        // from sortActions applied to these numbers.
        LogUtils.log("ActionAdapter88", "fromPositon:" + fromPositon + ":" + toPosition);
        // fromPositon must be a valid index, or list.get throws. In the move dialog that error is
        // caught and shown as a toast.
        ActionBean actionBean = list.get(fromPositon);
        // The new list holds the same bean objects, so the sortNum writes below also change the
        // caller's beans.
        List<ActionBean> actions = new ArrayList<>();
        actionBean.setSortNum(toPosition);
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            ActionBean item = list.get(i);
            // The comparison is by identity, so only the moved bean itself is skipped. index
            // counts only the beans that were not moved.
            if (item != actionBean) {
                // Moving index 3 to 1 in a list of four gives the moved bean 1. The beans at
                // indexes 0, 1 and 2 get 0, 2 and 3, because index 1 is not less than 1 and is
                // shifted up to 2. After sorting the order is old 0, moved, old 1, old 2.
                item.setSortNum(index < toPosition ? index : index + 1);
                index++;
            }
            // Every bean, including the moved one, is added in its old place. The new list is in
            // the original order until it is sorted below.
            actions.add(item);
        }
        LogUtils.log("ActionAdapter88", new Gson().toJson(actions));
        MyApp.getInstance().sortActions(actions);
        return actions;
    }


}
