/*
 * Shows one non-cancelable confirmation dialog at a time, with title, content, an optional image
 * and a confirm button that calls the listener and then closes the dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.click.R;

public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();
    /**
     * Holds the most recently shown dialog so that the next call can close it first.
     */
    private Dialog dialog;

    private DialogUtil() {
    }

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    public void showSureTip(final Context context, String title,
                            String content, int imgUrl, final OnSureListener listener) {
        // Closing any dialog still showing keeps at most one confirmation on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtils.showCenterDialogChecked(context,
                R.layout.dialog_sure_tip);
        // Back and outside taps do nothing, so tv_sure is the only way to close it.
        dialog.setCancelable(false);
        ImageView imageView = dialog.findViewById(R.id.id_img);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        // -1 means no image and hides the view; any other value is loaded by Glide as a resource
        // id.
        if (imgUrl == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(imgUrl).into(imageView);
        }
        // Captured locally so that the click closes this dialog, even if a later call has replaced
        // the field.
        final Dialog sureDialog = dialog;
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null; it runs before the dialog closes.
                listener.onConfirm();
                sureDialog.dismiss();
            }
        });
    }

    public interface OnSureListener {
        void onConfirm();
    }
}
