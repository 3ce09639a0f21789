package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

/**
 * Stand-in for the ShapeView library's ShapeEditText (com.hjq.shape, not served by any
 * registry): an EditText for layouts; its background comes from the layout.
 */
public class ShapeEditText extends EditText {

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
