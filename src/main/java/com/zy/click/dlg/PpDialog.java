/*
 * Asks for the permissions the app depends on: the accessibility service, drawing over other apps
 * and, on xiaomi devices only, an app-op check. Each time the dialog resumes, such as on return
 * from a settings screen, rows whose permission is already granted are hidden. Each open button
 * and the cancel button dismiss the dialog and then report the choice to the ActionListener.
 * Layout, width and binding come from BaseDialog.
 */
package com.zy.click.dlg;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.click.App.MyApp;
import com.zy.click.R;

import app.overlay.service.AccessibilityController;
import app.util.DeviceInfo;
import app.util.PermissionUtil;

public class PpDialog extends BaseDialog {

    public interface ActionListener {
        void onAsOpen();

        void onFloatOpen();

        void onXmOpen();

        void cancel();
    }

    private PpDialog.ActionListener listener;
    @BindView(R.id.asLayout)
    public View asLayout;
    @BindView(R.id.floatLayout)
    public View floatLayout;
    @BindView(R.id.xmLayout)
    public View xmLayout;

    @Override
    public void initViews() {
        // The back key and outside taps close the dialog without calling ActionListener.cancel;
        // only the cancel button calls it.
        setCancelable(true);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.dialog_pp;
    }

    @Override
    public Integer getHeight() {
        // A null height makes BaseDialog use WRAP_CONTENT.
        return null;
    }

    @Override
    public Integer getWidth() {
        // This is 85% of the display width; for example, 1080 px gives 918.
        return Math.round(this.getScreenWidth() * 0.85f);
    }

    @Override
    public Integer getStyleId() {
        // A null style id makes BaseDialog use R.style.custom_dialog.
        return null;
    }

    public int getScreenWidth() {
        Display display = ((WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    public void setListener(PpDialog.ActionListener listener) {
        // Null is ignored, so once a listener is set this method cannot clear it.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @OnClick(R.id.asOpen)
    public void onAsOpenClick(View view) {
        this.dismiss();
        if (listener != null) {
            listener.onAsOpen();
        }
    }

    @OnClick(R.id.cancel)
    public void onCancelClick(View view) {
        this.dismiss();
        if (listener != null) {
            listener.cancel();
        }
    }

    @OnClick(R.id.floatOpen)
    public void onFloatOpenClick(View view) {
        this.dismiss();
        if (listener != null) {
            listener.onFloatOpen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isEnable = AccessibilityController.getInstance().isServiceEnabled(MyApp.getContext());
        // GONE rather than INVISIBLE, so hidden rows take up no space.
        asLayout.setVisibility(isEnable ? View.GONE : View.VISIBLE);

        isEnable = PermissionUtil.canDrawOverlays(this.getContext());
        floatLayout.setVisibility(isEnable ? View.GONE : View.VISIBLE);

        // The match is exact and case-sensitive; any other manufacturer string hides the xiaomi
        // row.
        if (DeviceInfo.getManufacturer().equals("xiaomi")) {
            isEnable = PermissionUtil.isAppOpAllowed(MyApp.getContext());
            xmLayout.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        } else {
            xmLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.xmOpen)
    public void onXmOpenClick(View view) {
        this.dismiss();
        if (listener != null) {
            listener.onXmOpen();
        }
    }
}
