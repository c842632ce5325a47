/*
 * initViews fills the title and content texts, then wires the sure and cancel buttons. Each click
 * dismisses the dialog and, if a callback is set, calls onOk or cancel, so the callback must be
 * set before a click to be notified. The layout comes from getLayoutId, and height and style are
 * left null.
 */
package com.zy.click.Activity.v2.dlg;

import android.view.View;
import android.widget.TextView;

import com.zy.click.R;
import com.zy.click.dlg.BaseDialog;

/**
 * Tells the user that the overlay permission is needed: OK (onOk) or cancel. Each button
 * dismisses the dialog before the callback.
 */
public class TipDialog extends BaseDialog {

    public interface TipCallback {
        void onOk();

        void cancel();
    }

    private TipCallback callback;

    public void setCallback(TipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews() {
        View view = getView();
        ((TextView) view.findViewById(R.id.tv_title)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.id_content)).setText("请先打开悬浮窗权限");
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no callback set, either button only dismisses the dialog.
                if (callback != null) {
                    callback.onOk();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.dialog_xy_sure;
    }

    @Override
    public Integer getHeight() {
        // Returns null instead of a pixel value; getStyleId does the same for the style.
        return null;
    }

    @Override
    public Integer getWidth() {
        // 85 % of the screen width.
        return Math.round(getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    public Integer getStyleId() {
        return null;
    }
}
