/*
 * Shows a text field with two clickable text views and forwards clicks to the listener given at
 * construction; confirm passes the typed text and the dialog, cancel passes only the dialog, and
 * neither path dismisses it.
 */
package com.bratanex.printer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bratanex.printer.R;

public class EditDialog extends Dialog implements View.OnClickListener {

    private TextView button_sure;
    private TextView button_cancle;
    private EditText content;
    /**
     * Required: onClick calls it without a null check.
     */
    private DialogClickListener listener;

    public EditDialog(Context context, int themeResId, DialogClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editdialog);
        init();

    }

    private void init() {
        button_sure = (TextView) findViewById(R.id.sure);
        button_cancle = (TextView) findViewById(R.id.cancle);
        content = (EditText) findViewById(R.id.edit);
        button_sure.setOnClickListener(this);
        button_cancle.setOnClickListener(this);
        initDialog();
    }

    private void initDialog() {
        // A system-alert window type lets the dialog appear without an activity window, but the
        // platform requires the draw-over-other-apps permission for it.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The text is read at click time, so an empty field arrives as an empty string.
                listener.sure(content.getText().toString(), EditDialog.this);
                break;
            case R.id.cancle:
                listener.cancle(EditDialog.this);
                break;
        }
    }

    public interface DialogClickListener {
        void sure(String content, Dialog dialog);

        void cancle(Dialog dialog);
    }
}
