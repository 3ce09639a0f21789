package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the base activity of the com.hjq.base module (not served by any registry).
 * onCreate builds the page in three steps: initLayout() (sets getLayoutView() as the content
 * view), initView(), initData(). It also hands out the page as context/activity and a main-thread
 * Handler whose pending posts are dropped when the page is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        setContentView(getLayoutView());
    }

    protected abstract View getLayoutView();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
