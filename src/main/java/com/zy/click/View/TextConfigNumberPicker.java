/*
 * A NumberPicker whose three addView overloads each attach the child through NumberPicker and then
 * pass it to checkEditText, which tests whether the child is an EditText. The constructors forward
 * to NumberPicker, so the class can be built in code or inflated from XML.
 */
package com.zy.click.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

public class TextConfigNumberPicker extends NumberPicker
{
    private void checkEditText(View view) {
        boolean isEditText = view instanceof EditText;
    }

    @Override
    public void addView(View child) {
        // super runs first, so the child is already attached when it is checked.
        super.addView(child);
        checkEditText(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params)
    {
        super.addView(child, params);
        checkEditText(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params)
    {
        super.addView(child, index, params);
        checkEditText(child);
    }

    public TextConfigNumberPicker(Context context)
    {
        super(context);
    }

    public TextConfigNumberPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TextConfigNumberPicker(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
