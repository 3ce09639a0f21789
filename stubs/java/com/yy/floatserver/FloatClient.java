package com.yy.floatserver;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the floatserver library's FloatClient (com.yy.floatserver, not served by any
 * registry): its Builder collects the view, the permission callback, whether the system
 * permission screen may be opened, and the activity a click on the window opens; build() makes
 * the FloatHelper, which shows the floating window at once when the overlay permission is held
 * and asks for it otherwise.
 */
public class FloatClient {

    private FloatClient() {
    }

    public static class Builder {
        Context context;
        View view;
        IFloatPermissionCallback callback;
        boolean defaultPermissionDialog;
        Class<?> clickTarget;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder addView(View view) {
            this.view = view;
            return this;
        }

        public Builder addPermissionCallback(IFloatPermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder enableDefaultPermissionDialog(boolean enable) {
            this.defaultPermissionDialog = enable;
            return this;
        }

        public Builder setClickTarget(Class<?> clickTarget) {
            this.clickTarget = clickTarget;
            return this;
        }

        public FloatHelper build() {
            FloatHelper helper = new FloatHelper(this);
            if (helper.canDrawOverlays()) {
                helper.show();
            } else {
                helper.requestPermission();
            }
            return helper;
        }
    }
}
