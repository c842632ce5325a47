/*
 * The constructor reads the four attributes and creates one TextView per part through addItem, in
 * the order back, left, title, right. All four share one click listener. That listener matches the
 * clicked view by identity and forwards to the TitleBarListener set by setOnItemClickListener;
 * clicks before one is set are ignored.
 */
package com.zy.click.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.click.R;

/**
 * Title bar of the app's screens: back, left action, title and right action in one row. The XML
 * attributes barBack, barLeft, barTitle and barRight decide which parts show and their words.
 */
public class LmiotTitleBar extends LinearLayout {

    /**
     * Callers override only the clicks they use, so each has an empty default.
     */
    public interface TitleBarListener {
        default void onLeftClick(View v) {
        }

        default void onRightClick(View v) {
        }

        default void onBackClick(View v) {
        }

        default void onTitleClick(View v) {
        }
    }

    private final TextView backView;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarListener listener;

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LmiotTitleBar);
        // barBack is a flag: true shows a fixed text, and false passes null so addItem hides the
        // back item.
        backView = addItem(a.getBoolean(R.styleable.LmiotTitleBar_barBack, false) ? "返回" : null, 0);
        leftView = addItem(a.getString(R.styleable.LmiotTitleBar_barLeft), 0);
        // Weight 1 lets the title take the width left over by the other items, which wrap their
        // content.
        titleView = addItem(a.getString(R.styleable.LmiotTitleBar_barTitle), 1);
        rightView = addItem(a.getString(R.styleable.LmiotTitleBar_barRight), 0);
        // Recycled only after all four values are read, because a TypedArray can't be used after
        // recycle.
        a.recycle();
        // The title is shown even without barTitle so that setTitle can fill it later. Other items
        // without text stay GONE, because nothing here makes them visible.
        titleView.setVisibility(VISIBLE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (v == backView) {
                    listener.onBackClick(v);
                } else if (v == leftView) {
                    listener.onLeftClick(v);
                } else if (v == rightView) {
                    listener.onRightClick(v);
                } else {
                    listener.onTitleClick(v);
                }
            }
        };
        backView.setOnClickListener(click);
        leftView.setOnClickListener(click);
        titleView.setOnClickListener(click);
        rightView.setOnClickListener(click);
    }

    private TextView addItem(String text, float weight) {
        TextView view = new TextView(getContext());
        // 12 dp in pixels, for example 24 at density 2.0, applied on every side.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // A weighted item gets width 0 so that its share comes from the weight alone, not from its
        // text width.
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnItemClickListener(TitleBarListener listener) {
        this.listener = listener;
    }
}
