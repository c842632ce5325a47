package app.shared.base.dialog;

import android.app.Activity;

import com.zy.click.View.LoadDialog;

/**
 * One loading dialog at a time, shown over an activity and closed from anywhere.
 */
public class LoadingDialog {

    private static LoadDialog dialog;

    public static void show(Activity activity) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new LoadDialog(activity);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
