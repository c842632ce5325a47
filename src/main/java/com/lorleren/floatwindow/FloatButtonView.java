/*
 * An empty View subclass whose constructor only passes the context to View.
 */
package com.lorleren.floatwindow;

import android.content.Context;
import android.view.View;

public class FloatButtonView extends View {

    public FloatButtonView(Context context) {
        super(context);
    }
}
