package com.printer.sdk.application;

import android.app.ActivityThread;
import android.app.Application;

/** Stand-in for the SPRT SDK's application holder: it gives the running application. */
public class MyApplication {
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
