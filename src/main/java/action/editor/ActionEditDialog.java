/*
 * Shows a system-overlay dialog for editing one recorded action. It copies the action's detail
 * values into the input group that matches its type string, and on confirm it checks and parses
 * them back into the detail bean before reporting through the callback. One shared instance keeps
 * the current dialog, so opening a new edit first dismisses any dialog still showing.
 * hasEmptyInput and hasBadNumber toast one warning and return true at the first failing field,
 * while readText and readInt supply the trimmed values. Cancel reports false with a null bean.
 */
package action.editor;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.click.Action.HelpUtils;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.DetailBean;
import com.zy.click.R;

import app.script.core.callback.ActionCallback;
import app.util.BitmapUtil;
import app.util.DialogUtils;
import app.util.ToastUtils;

public class ActionEditDialog {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the one dialog
     * field below.
     */
    private static final ActionEditDialog INSTANCE = new ActionEditDialog();
    /**
     * Null until the first showEditDialog call; after that it holds the most recently built
     * dialog, even once that dialog is dismissed.
     */
    private Dialog dialog;

    /**
     * The private constructor leaves INSTANCE as the only object, so the dialog state is shared by
     * all callers.
     */
    private ActionEditDialog() {}

    public static ActionEditDialog getInstance() {
        return INSTANCE;
    }

    /**
     * 检测输入框是否为空
     *
     * @return true 为有空Edit
     */
    public boolean hasEmptyInput(EditText... editTexts) {
        // Fields are checked in argument order and the loop stops at the first empty one, so at
        // most one toast appears. Text of only spaces counts as empty because it is trimmed to "".
        // With no arguments the method returns false.
        for (EditText e : editTexts) {
            if (TextUtils.isEmpty(e.getText().toString().trim())) {
                ToastUtils.showWarning("内容不能为空！");
                return true;
            }
        }
        return false;
    }

    /**
     * Like hasEmptyInput, and also true, with a warning, for the first field that is not a whole
     * number in int range.
     */
    public boolean hasBadNumber(EditText... editTexts) {
        // Emptiness is checked first, so an empty field gets the empty warning rather than the
        // integer warning.
        if (hasEmptyInput(editTexts)) {
            return true;
        }
        for (EditText e : editTexts) {
            try {
                // Only the exception matters and the parsed value is discarded. Trimming means "
                // 12 " passes, "-5" passes, and "1.5" or "2147483648" fail.
                Integer.parseInt(readText(e));
            } catch (NumberFormatException ex) {
                ToastUtils.showWarning("请输入整数！");
                return true;
            }
        }
        return false;
    }

    /**
     * cancel is declared outside the try so the separate block at the end can attach the cancel
     * listener. An exception thrown during setup is caught by the outer try with no action.
     */
    public void showEditDialog(ActionBean bean, ActionCallback callback) {
        TextView cancel = null;
        try {
            // The field is about to be overwritten, so a dialog that is still showing is dismissed
            // first; otherwise it would stay on screen with nothing tracking it.
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // b is fetched once. The confirm handler writes into this same reference and then
            // passes it back with setDetailBean.
            DetailBean b = bean.getDetailBean();
            // The dialog is built on the application context, so its window is given an overlay
            // type below instead of belonging to an activity.
            dialog = DialogUtils.showCenterDialogChecked(MyApp.getContext(), R.layout.dialog_edit_action);
            // TYPE_APPLICATION_OVERLAY exists only from API 26, so older versions use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            TextView sure = dialog.findViewById(R.id.tv_sure);
            cancel = dialog.findViewById(R.id.tv_cancel);
//        通用备忘录
            EditText remark = dialog.findViewById(R.id.remark);
            ImageView remarkHelp = dialog.findViewById(R.id.remark_help);
            HelpUtils.bindHelp(remarkHelp, HelpUtils.HelpType.Remark);
            // A null remark shows as an empty field.
            fillText(remark, bean.getRemark() == null ? "" : bean.getRemark());
//          点击
            LinearLayout cPointLayout = dialog.findViewById(R.id.point_layout);
            EditText cPointX = dialog.findViewById(R.id.point_x);
            EditText cPointY = dialog.findViewById(R.id.point_y);
            EditText cPointRepeat = dialog.findViewById(R.id.edit_repeat);
            EditText cPointTime = dialog.findViewById(R.id.edit_press);
            EditText cPointOffsetX = dialog.findViewById(R.id.offset_x);
            EditText cPointOffsetY = dialog.findViewById(R.id.offset_y);
            ImageView cPointXHelp = dialog.findViewById(R.id.point_help);
            ImageView cPointRepeatHelp = dialog.findViewById(R.id.repeat_help);
            ImageView cPointTimeHelp = dialog.findViewById(R.id.press_help);
            ImageView cPointOffsetHelp = dialog.findViewById(R.id.offset_help);
            HelpUtils.bindHelp(cPointXHelp, HelpUtils.HelpType.PointXY);
            HelpUtils.bindHelp(cPointRepeatHelp, HelpUtils.HelpType.PointRepeat);
            HelpUtils.bindHelp(cPointTimeHelp, HelpUtils.HelpType.PointTime);
            HelpUtils.bindHelp(cPointOffsetHelp, HelpUtils.HelpType.PointOffSet);
//          滑动
            LinearLayout cSwipeLayout = dialog.findViewById(R.id.swipe_layout);
            EditText cSwipeX0 = dialog.findViewById(R.id.swipex0);
            EditText cSwipeY0 = dialog.findViewById(R.id.swipey0);
            EditText cSwipeX1 = dialog.findViewById(R.id.swipex1);
            EditText cSwipeY1 = dialog.findViewById(R.id.swipey1);
            EditText cSwipeRepeat = dialog.findViewById(R.id.swipe_repeat);
            EditText cSwipeTime = dialog.findViewById(R.id.swipe_time);
            EditText cSwipeOffsetX = dialog.findViewById(R.id.swipe_offset_x);
            EditText cSwipeOffsetY = dialog.findViewById(R.id.swipe_offset_y);
            ImageView cSwipeX0Help = dialog.findViewById(R.id.swipex0_help);
            ImageView cSwipeX1Help = dialog.findViewById(R.id.swipex1_help);
            ImageView cSwipeRepeatHelp = dialog.findViewById(R.id.swipe_repeat_help);
            ImageView cSwipeTimeHelp = dialog.findViewById(R.id.swipe_time_help);
            ImageView cSwipeOffsetHelp = dialog.findViewById(R.id.swipe_offset_help);
            HelpUtils.bindHelp(cSwipeX0Help, HelpUtils.HelpType.SwipeX0);
            HelpUtils.bindHelp(cSwipeX1Help, HelpUtils.HelpType.SwipeX1);
            HelpUtils.bindHelp(cSwipeRepeatHelp, HelpUtils.HelpType.SwipeRepeat);
            HelpUtils.bindHelp(cSwipeTimeHelp, HelpUtils.HelpType.SwipeTime);
            HelpUtils.bindHelp(cSwipeOffsetHelp, HelpUtils.HelpType.SwipeOffSet);
//        图像识别
            LinearLayout cImgLayout = dialog.findViewById(R.id.img_layout);
            ImageView cImgView = dialog.findViewById(R.id.id_img);
            EditText cImgLike = dialog.findViewById(R.id.img_like);
            EditText cImgRepeat = dialog.findViewById(R.id.img_repeat);
            EditText cImgTime = dialog.findViewById(R.id.img_time);
            EditText cImgOffsetX = dialog.findViewById(R.id.img_offset_x);
            EditText cImgOffsetY = dialog.findViewById(R.id.img_offset_y);
            ImageView cImgHelp = dialog.findViewById(R.id.img_help);
            ImageView cImgLikeHelp = dialog.findViewById(R.id.img_like_help);
            ImageView cImgRepeatHelp = dialog.findViewById(R.id.img_repeat_help);
            ImageView cImgTimeHelp = dialog.findViewById(R.id.img_time_help);
            ImageView cImgOffSetHelp = dialog.findViewById(R.id.img_offset_help);
            HelpUtils.bindHelp(cImgHelp, HelpUtils.HelpType.Img);
            HelpUtils.bindHelp(cImgLikeHelp, HelpUtils.HelpType.Like);
            HelpUtils.bindHelp(cImgRepeatHelp, HelpUtils.HelpType.ImgRepeat);
            HelpUtils.bindHelp(cImgTimeHelp, HelpUtils.HelpType.ImgTime);
            HelpUtils.bindHelp(cImgOffSetHelp, HelpUtils.HelpType.ImgOffSet);
//        文本识别
            LinearLayout cTextLayout = dialog.findViewById(R.id.text_layout);
            EditText cTextEdit = dialog.findViewById(R.id.text);
            EditText cTextRepeat = dialog.findViewById(R.id.text_repeat);
            EditText cTextTime = dialog.findViewById(R.id.text_time);
            EditText cTextOffsetX = dialog.findViewById(R.id.text_offset_x);
            EditText cTextOffsetY = dialog.findViewById(R.id.text_offset_y);
            ImageView cTextHelp = dialog.findViewById(R.id.text_help);
            ImageView cTextRepeatHelp = dialog.findViewById(R.id.text_repeat_help);
            ImageView cTextTimeHelp = dialog.findViewById(R.id.text_time_help);
            ImageView cTextOffSetHelp = dialog.findViewById(R.id.text_offset_help);
            HelpUtils.bindHelp(cTextHelp, HelpUtils.HelpType.Text);
            HelpUtils.bindHelp(cTextRepeatHelp, HelpUtils.HelpType.TextRepeat);
            HelpUtils.bindHelp(cTextTimeHelp, HelpUtils.HelpType.TextTime);
            HelpUtils.bindHelp(cTextOffSetHelp, HelpUtils.HelpType.TextOffSet);
//            控件输入
            LinearLayout cInputLayout = dialog.findViewById(R.id.input_layout);
            EditText cInputEdit = dialog.findViewById(R.id.input);
            ImageView cInputHelp = dialog.findViewById(R.id.input_help);
            HelpUtils.bindHelp(cInputHelp, HelpUtils.HelpType.Input);
//            延时
            LinearLayout cDelayLayout = dialog.findViewById(R.id.delay_layout);
            EditText cDelayTime = dialog.findViewById(R.id.delay_time);
            ImageView cDelayHelp = dialog.findViewById(R.id.delay_time_help);
            HelpUtils.bindHelp(cDelayHelp, HelpUtils.HelpType.Delay);
            // The type string picks the group to reveal and fill. Numbers are turned into text
            // with "" +, so an action of type "a_click" at (100, 200) fills the X field with "100"
            // and the Y field with "200". A type matching no case shows only the remark field.
            switch (bean.getActionType()) {
                case "a_click":
                    cPointLayout.setVisibility(View.VISIBLE);
                    fillText(cPointX, "" + b.getPointX0());
                    fillText(cPointY, "" + b.getPointY0());
                    fillText(cPointRepeat, "" + b.getRepeat());
                    fillText(cPointTime, "" + b.getDruation());
                    fillText(cPointOffsetX, "" + b.getOffsetX());
                    fillText(cPointOffsetY, "" + b.getOffsetY());
                    break;
                case "a_swipe":
                    cSwipeLayout.setVisibility(View.VISIBLE);
                    fillText(cSwipeX0, "" + b.getPointX0());
                    fillText(cSwipeY0, "" + b.getPointY0());
                    fillText(cSwipeX1, "" + b.getPointX1());
                    fillText(cSwipeY1, "" + b.getPointY1());
                    fillText(cSwipeRepeat, "" + b.getRepeat());
                    fillText(cSwipeTime, "" + b.getDruation());
                    fillText(cSwipeOffsetX, "" + b.getOffsetX());
                    fillText(cSwipeOffsetY, "" + b.getOffsetY());
                    break;
                case "a_img":
                    // The image is decoded from the stored base64 string and loaded with both
                    // Glide caches turned off.
                    cImgLayout.setVisibility(View.VISIBLE);
                    // 不使用内存缓存和磁盘缓存加载图片
                    com.bumptech.glide.Glide.with(MyApp.getContext())
                            .load(BitmapUtil.base64ToBitmap(b.getImgString()))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .into(cImgView);
                    fillText(cImgLike, "" + b.getPicLike());
                    fillText(cImgRepeat, "" + b.getRepeat());
                    fillText(cImgTime, "" + b.getDruation());
                    fillText(cImgOffsetX, "" + b.getOffsetX());
                    fillText(cImgOffsetY, "" + b.getOffsetY());
                    break;
                case "a_t_click":
                    cTextLayout.setVisibility(View.VISIBLE);
                    fillText(cTextEdit, "" + b.getText());
                    fillText(cTextRepeat, "" + b.getRepeat());
                    fillText(cTextTime, "" + b.getDruation());
                    fillText(cTextOffsetX, "" + b.getOffsetX());
                    fillText(cTextOffsetY, "" + b.getOffsetY());
                    break;
                // Input actions edit only the text and have no numeric fields.
                case "a_t_input":
                    cInputLayout.setVisibility(View.VISIBLE);
                    fillText(cInputEdit, "" + b.getText());
                    break;
                // Delay actions keep their wait time in the same duration field used by the other
                // types.
                case "c_delay":
                    cDelayLayout.setVisibility(View.VISIBLE);
                    fillText(cDelayTime, "" + b.getDruation());
                    break;
//            其他不需要界面的 不设置界面
                default:
                    break;
            }
            // Asks for the soft keyboard to stay visible while the dialog has focus, so the fields
            // can be edited at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            sure.setOnClickListener(v -> {
                // When a required field is empty, the warning toast appears and the dialog stays
                // open, so the entered values are not applied until the input passes.
//              获取备忘录
                bean.setRemark(readText(remark));
                // The remark has already been written to bean above, so it stays changed even when
                // a check below returns early. The case chosen here follows the same type string
                // as the fill switch.
                switch (bean.getActionType()) {
                    case "a_click":
                        // Text that is not a whole number in int range, such as "1.5" or
                        // "2147483648", warns and keeps the dialog open like an empty field.
                        if (hasBadNumber(cPointX, cPointY, cPointRepeat, cPointTime, cPointOffsetX, cPointOffsetY)) {
                            return;
                        }
                        // hasBadNumber has already parsed every one of these fields, so readInt
                        // cannot reach its 0 fallback here and each value is the typed integer.
                        b.setPointX0(readInt(cPointX));
                        b.setPointY0(readInt(cPointY));
                        b.setRepeat(readInt(cPointRepeat));
                        b.setDruation(readInt(cPointTime));
                        b.setOffsetX(readInt(cPointOffsetX));
                        b.setOffsetY(readInt(cPointOffsetY));
                        break;
                    case "a_swipe":
                        // A swipe stores both its start (X0, Y0) and its end (X1, Y1), along with
                        // the repeat, time and offset values used by the other types.
                        if (hasBadNumber(cSwipeX0, cSwipeY0, cSwipeX1, cSwipeY1, cSwipeRepeat, cSwipeTime,
                                cSwipeOffsetX, cSwipeOffsetY)) {
                            return;
                        }
                        b.setPointX0(readInt(cSwipeX0));
                        b.setPointY0(readInt(cSwipeY0));
                        b.setPointX1(readInt(cSwipeX1));
                        b.setPointY1(readInt(cSwipeY1));
                        b.setRepeat(readInt(cSwipeRepeat));
                        b.setDruation(readInt(cSwipeTime));
                        b.setOffsetX(readInt(cSwipeOffsetX));
                        b.setOffsetY(readInt(cSwipeOffsetY));
                        break;
//                  图片识别
                    case "a_img":
                        if (hasBadNumber(cImgLike, cImgRepeat, cImgTime, cImgOffsetX, cImgOffsetY)) {
                            return;
                        }
                        // The image similarity value is validated as a plain integer; no range is
                        // enforced here.
                        b.setPicLike(readInt(cImgLike));
                        b.setRepeat(readInt(cImgRepeat));
                        b.setDruation(readInt(cImgTime));
                        b.setOffsetX(readInt(cImgOffsetX));
                        b.setOffsetY(readInt(cImgOffsetY));
                        break;
                    case "a_t_click":
                        // The || short-circuits, so the numeric fields are checked only once the
                        // text is non-empty, and at most one toast appears. The text itself may be
                        // anything non-empty.
                        if (hasEmptyInput(cTextEdit) || hasBadNumber(cTextRepeat, cTextTime, cTextOffsetX, cTextOffsetY)) {
                            return;
                        }
                        b.setText(readText(cTextEdit));
                        b.setRepeat(readInt(cTextRepeat));
                        b.setDruation(readInt(cTextTime));
                        b.setOffsetX(readInt(cTextOffsetX));
                        b.setOffsetY(readInt(cTextOffsetY));
                        break;
                    case "a_t_input":
                        if (hasEmptyInput(cInputEdit)) {
                            return;
                        }
                        // The stored text is trimmed, so "  hi " is saved as "hi".
                        b.setText(readText(cInputEdit));
                        break;
                    case "c_delay":
                        if (hasBadNumber(cDelayTime)) {
                            return;
                        }
                        b.setDruation(readInt(cDelayTime));
                        break;
                    // Types without a form skip all checks. The dialog closes and the callback
                    // gets the bean with only its remark updated.
                    default:
                        break;
                }
                // The dialog is dismissed before the callback runs. setDetailBean is called only
                // when a callback exists, although b has already been changed either way.
                dialog.dismiss();
                if (callback != null) {
                    bean.setDetailBean(b);
                    callback.onResult(true, bean);
                }
            });
        } catch (Exception e) {
        }
        try {
            // Cancel closes the dialog without reading any field, so edits and the remark are not
            // applied, and the callback gets false with a null bean.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor for the instance's dialog. It returns null before the first showEditDialog
     * call and otherwise the latest dialog, which may already be dismissed.
     */
    public static Dialog getDialog(ActionEditDialog editDialog) {
        return editDialog.dialog;
    }

    /**
     * Every caller passes a non-null value.
     */
    private void fillText(EditText e, String s) {
        // Appending "" leaves a non-null string unchanged.
        e.setText(s + "");
    }

    /**
     * 将EditText解析成一个Int类型
     *
     * @param editText EditText
     * @return Int 0 表示转换错误
     */
    public int readInt(EditText editText) {
        // 0 is returned both for a typed 0 and for any text Integer.parseInt rejects, so callers
        // check the fields with hasBadNumber first. Surrounding spaces are ignored.
        int result = 0;
        try {
            result = Integer.parseInt(readText(editText));
        } catch (NumberFormatException e) {
            // On failure the stack trace is printed and result keeps its starting 0.
            e.printStackTrace();
        }
        return result;
    }

    public String readText(EditText editText) {
        // All reads in this class go through here, so leading and trailing spaces never reach the
        // checks or the stored values.
        return editText.getText().toString().trim();
    }

}
