package com.king.keyboard;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the KingKeyboard library (com.king.keyboard, not served by any registry): an
 * on-screen keyboard shown in the given parent while a registered EditText has focus, in place of
 * the system keyboard. One key layout (digits, letters, delete, hide) serves every keyboard type.
 */
public class KingKeyboard {

    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final LinearLayout mKeyboardView;
    private final Map<EditText, Integer> mEditTexts = new LinkedHashMap<>();
    private EditText mCurrent;
    private boolean mBringToFront;

    public KingKeyboard(Activity activity, ViewGroup parent) {
        mActivity = activity;
        mParent = parent;
        mKeyboardView = new LinearLayout(activity);
        mKeyboardView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = new LinearLayout(activity);
            for (char c : ROWS[i].toCharArray()) {
                addKey(row, String.valueOf(c), v -> insert(String.valueOf(c)));
            }
            if (i == ROWS.length - 1) {
                addKey(row, "⌫", v -> delete());
                addKey(row, "▼", v -> hide());
            }
            mKeyboardView.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mKeyboardView.setVisibility(View.GONE);
        mParent.addView(mKeyboardView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addKey(LinearLayout row, String label, View.OnClickListener listener) {
        Button key = new Button(mActivity);
        key.setText(label);
        key.setAllCaps(false);
        key.setOnClickListener(listener);
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Shows this keyboard instead of the system one whenever the EditText gets focus. */
    public void register(EditText editText, int keyboardType) {
        mEditTexts.put(editText, keyboardType);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show((EditText) v);
            } else if (v == mCurrent) {
                hide();
            }
        });
        editText.setOnClickListener(v -> show((EditText) v));
    }

    public boolean isBringToFront() {
        return mBringToFront;
    }

    public void setBringToFront(boolean bringToFront) {
        mBringToFront = bringToFront;
    }

    /** Shows the keyboard again when a registered EditText still holds the focus. */
    public void onResume() {
        View focus = mActivity.getCurrentFocus();
        if (focus instanceof EditText && mEditTexts.containsKey(focus)) {
            show((EditText) focus);
        }
    }

    public void onDestroy() {
        hide();
        mParent.removeView(mKeyboardView);
        mEditTexts.clear();
    }

    private void show(EditText editText) {
        mCurrent = editText;
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        mKeyboardView.setVisibility(View.VISIBLE);
        if (mBringToFront) {
            mKeyboardView.bringToFront();
        }
    }

    private void hide() {
        mKeyboardView.setVisibility(View.GONE);
        mCurrent = null;
    }

    private void insert(String text) {
        if (mCurrent == null) {
            return;
        }
        Editable editable = mCurrent.getText();
        int start = Math.max(mCurrent.getSelectionStart(), 0);
        int end = Math.max(mCurrent.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private void delete() {
        if (mCurrent == null) {
            return;
        }
        Editable editable = mCurrent.getText();
        int start = Math.max(mCurrent.getSelectionStart(), 0);
        int end = Math.max(mCurrent.getSelectionEnd(), 0);
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }
}
