package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Stand-in for the base dialog of the com.hjq.base module (not served by any registry): an
 * AppCompatDialog with a theme that also finds the Activity it was opened from.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public String getString(int id) {
        return getContext().getString(id);
    }

    /** The Activity behind this dialog's context, or null when it was not opened from one. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
