package com.hjq.shape.builder;

import android.widget.TextView;

/**
 * Stand-in for the ShapeView library's text colour builder (com.hjq.shape, not served by any
 * registry): holds a colour and sets it as the text colour of its TextView.
 */
public class TextColorBuilder {

    private final TextView mTextView;
    private int mTextColor;

    public TextColorBuilder(TextView textView) {
        mTextView = textView;
        mTextColor = textView.getCurrentTextColor();
    }

    public TextColorBuilder setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public void intoTextColor() {
        mTextView.setTextColor(mTextColor);
    }
}
