/*
 * A one-button message dialog on top of FSBaseDialog, whose content comes from rootView; it shows
 * the text passed at construction and hands itself to the listener when the button is clicked.
 * Tapping outside and pressing Back do not close it, so it stays up until the listener acts on it.
 */
package com.bratanex.printer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratanex.printer.R;

public class MDialog extends FSBaseDialog implements View.OnClickListener {

    private TextView button_sure;
    private TextView content;
    private DialogClickListener listener;
    private String con;

    public MDialog(Context context, int themeResId, String con, DialogClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.con = con;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        button_sure = (TextView) findViewById(R.id.btn0);
        content = (TextView) findViewById(R.id.textView);
        button_sure.setOnClickListener(this);
        initDialog();
        // con is shown as given; a null con leaves the TextView empty.
        content.setText(con);
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View rootView() {
        // With a null root the XML root's layout parameters are dropped and the inflated view is
        // returned unattached.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.edialog, null, false);
        return customView;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn0:
                listener.sure(MDialog.this);
                break;
        }
    }

    public interface DialogClickListener {
        void sure(Dialog dialog);
    }

}
