package com.zy.click.Activity.v2.dlg;

import android.view.View;

import com.zy.click.R;
import com.zy.click.dlg.BaseDialog;

/**
 * Tells a non-VIP user that running a script needs VIP: open VIP (onRecharge), unlock one day by
 * watching a reward ad (unlock), or cancel. Each button dismisses the dialog before the callback.
 */
public class UnlockDialog extends BaseDialog {

    public interface UnlockCallback {
        void onRecharge();

        void unlock();

        void cancel();
    }

    private UnlockCallback callback;

    public void setCallback(UnlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews() {
        setCancelable(true);
        View view = getView();
        view.findViewById(R.id.recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onRecharge();
                }
            }
        });
        view.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.unlock();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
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
        return R.layout.dialog_unlock;
    }

    @Override
    public Integer getHeight() {
        return null;
    }

    @Override
    public Integer getWidth() {
        // As for PpDialog: 85 % of the screen width.
        return Math.round(getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    public Integer getStyleId() {
        return null;
    }
}
