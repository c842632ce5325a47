/*
 * Shows a caller-supplied view as a floating window by reaching into Toast's internals through
 * reflection. setSize must run before setView, because setView calls patchToastWindow, which
 * copies the stored width and height into the inner window parameters. Gravity and offset go
 * straight to the Toast. show and remove invoke the inner object's show and hide methods, which
 * are found during setView, so both depend on setView having run.
 */
package com.lorleren.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.floatwindow.FloatViewBase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatToast extends FloatViewBase {
    private Toast toast;
    private Object toastTn;
    private Method showMethod;
    private Method hideMethod;

    private int width;
    private int height;

    public FloatToast(Context context) {
        toast = new Toast(context);
    }

    private void patchToastWindow() {
        Field tnField;
        Field nextViewField;
        try {
            tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            // The inner object behind the Toast; the show and hide methods and the window params
            // are looked up on it.
            toastTn = tnField.get(toast);
            showMethod = toastTn.getClass().getMethod("show");
            hideMethod = toastTn.getClass().getMethod("hide");

            Field paramsField = toastTn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            // The params object is changed in place, so the edits apply to the window that the
            // inner object shows.
            WindowManager.LayoutParams wmParams = (WindowManager.LayoutParams) paramsField.get(toastTn);
            // With NOT_FOCUSABLE and NOT_TOUCH_MODAL, touches outside the window reach the windows
            // behind it.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            wmParams.width = width;
            wmParams.height = height;
            // Zero turns off the show and hide animation.
            wmParams.windowAnimations = 0;

            nextViewField = toastTn.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            // Copies the view just set on the Toast into the inner object's next-view field.
            nextViewField.set(toastTn, toast.getView());


        } catch (Exception e) {
            // Any reflection failure is only printed; fields that were not reached keep their
            // earlier values.
            e.printStackTrace();
        }
    }

    @Override
    public void remove() {
        try {
            hideMethod.invoke(toastTn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            showMethod.invoke(toastTn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGravityAndPosition(int gravity, int x, int y) {
        toast.setGravity(gravity, x, y);
    }

    @Override
    public void setSize(int width, int height) {
        // Only stored here; the values take effect at the next setView.
        this.width = width;
        this.height = height;
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        patchToastWindow();
    }
}
