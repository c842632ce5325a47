/*
 * Base DialogFragment whose subclasses supply the layout, window size, style and an initViews
 * step. Framework callbacks run these in order: onCreate applies the style, onCreateView inflates
 * the layout, and onViewCreated binds annotated fields with ButterKnife and then calls initViews.
 * After that, onStart sizes the window and onDestroy releases the binding. An optional
 * DismissListener is told of every dismissal.
 */
package com.zy.click.dlg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.click.R;

public abstract class BaseDialog extends DialogFragment {
    private DismissListener dismissListener;

    public interface DismissListener {
        void dismiss();
    }

    public Unbinder unbinder;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @LayoutRes
    public abstract Integer getLayoutId();

    public abstract Integer getWidth();

    public abstract Integer getHeight();

    @StyleRes
    public abstract Integer getStyleId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null style id falls back to R.style.custom_dialog. setStyle has to run here, before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, getStyleId() == null ? R.style.custom_dialog : getStyleId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means no content view, so onViewCreated, the binding and initViews are
        // all skipped.
        return getLayoutId() == 0 ?
                null
                : inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in onViewCreated, which does not run without a content view, and
        // cleared here.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for any dismissal, whether from a button, the back key or an outside tap.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is applied in onStart because the dialog window exists by then. A null width or
        // height means WRAP_CONTENT.
        getDialog().getWindow().setLayout(getWidth() == null ? WindowManager.LayoutParams.WRAP_CONTENT : getWidth(), getHeight() == null ? WindowManager.LayoutParams.WRAP_CONTENT : getHeight());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews so subclasses can use their @BindView fields there.
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }
}
