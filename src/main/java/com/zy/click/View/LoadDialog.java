/*
 * Shows a loading dialog built from LoadDialogStyle and the dialog layout. Its message TextView
 * sits in a static field, so showMessage and showMessageView can reach it without holding a dialog
 * reference.
 */
package com.zy.click.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zy.click.R;

public class LoadDialog extends Dialog
{

    /**
     * All instances share this field. Each constructor overwrites it with the newest dialog's
     * view, and release() sets it to null; after that the static show methods throw
     * NullPointerException until another LoadDialog is built.
     */
    private static TextView messageView;

    public LoadDialog(@NonNull Context context)
    {
        super(context, R.style.LoadDialogStyle);
        // The content view must be set before findViewById, or the lookup finds nothing.
        setContentView(R.layout.dialog);
        messageView = findViewById(R.id.id_text);
    }

    private void startRotation(ImageView img)
    {
        // Turns the image counter-clockwise, from 0 to -360 degrees, around its own centre once
        // per second, forever and at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        img.startAnimation(rotateAnimation);
    }

    public static void showMessage(String msg) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
    }

    public static void showMessageView() {
        messageView.setVisibility(View.VISIBLE);
    }

    public static void release() {
        messageView = null;
    }
}
