/*
 * Activity with no screen logic of its own: both listener callbacks are empty, so clicks and item
 * taps sent to it do nothing.
 */
package com.bratanex.printer.stale;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

@Deprecated
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    @Override
    public void onClick(View v) {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

}
