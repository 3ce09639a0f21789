package com.yy.floatserver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the floatserver library's FloatHelper (com.yy.floatserver, not served by any
 * registry): adds the view to the WindowManager as an overlay window when the app may draw over
 * other apps. A click on the window that the view does not take itself opens the click target.
 * requestPermission reports at once when the permission is held; otherwise it opens the system
 * overlay-permission screen (when the default dialog is enabled) and reports the result when the
 * user comes back to one of the app's activities (its first resume after a pause). dismiss removes
 * the window.
 */
public class FloatHelper {

    private final Context mContext;
    private final FloatClient.Builder mBuilder;
    private FrameLayout mWindow;
    private Application.ActivityLifecycleCallbacks mPending;

    FloatHelper(FloatClient.Builder builder) {
        mBuilder = builder;
        mContext = builder.context.getApplicationContext();
    }

    boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }

    void show() {
        if (mWindow != null) {
            return;
        }
        mWindow = new FrameLayout(mContext);
        mWindow.addView(mBuilder.view);
        if (mBuilder.clickTarget != null) {
            mWindow.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, mBuilder.clickTarget)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).addView(mWindow, params);
    }

    public void dismiss() {
        if (mWindow != null) {
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(mWindow);
            mWindow = null;
        }
    }

    public void requestPermission() {
        if (canDrawOverlays()) {
            show();
            report(true);
            return;
        }
        if (mPending != null) {
            return;
        }
        if (mBuilder.defaultPermissionDialog) {
            mContext.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + mContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        Application application = (Application) mContext;
        mPending = new Application.ActivityLifecycleCallbacks() {
            // The result is read once the user comes back, i.e. at the first resume after a pause.
            private boolean mLeft;

            @Override
            public void onActivityResumed(Activity activity) {
                if (!mLeft) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                mPending = null;
                boolean granted = canDrawOverlays();
                if (granted) {
                    show();
                }
                report(granted);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                mLeft = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(mPending);
    }

    private void report(boolean granted) {
        if (mBuilder.callback != null) {
            mBuilder.callback.onPermissionResult(granted);
        }
    }
}
