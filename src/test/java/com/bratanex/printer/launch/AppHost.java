package com.bratanex.printer.launch;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.bratanex.printer.event.PageScopeBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Plays Android's part for the app under Robolectric, for the start command and the tests: the
 * user grants the permissions that the app asks for, the services that the app starts are
 * created and started, and the launcher activity of the manifest is launched.
 */
public final class AppHost {
    /** The permissions that the app asks its user for. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN};

    private AppHost() {}

    /** Grants the permissions, launches the launcher activity and lets the app settle. */
    public static Activity launch() throws Exception {
        // a new process: no accepted check, no screen of an earlier test on the page bus
        Licence.end();
        PageScopeBus.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.grantPermissions(PERMISSIONS);
        // a device with shared storage, to which the user gave all-files access
        ShadowEnvironment.addExternalDir("sdcard");
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        startServices();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("the manifest names no launcher activity");
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(3000);
        return activity;
    }

    /** Creates and starts each service that the app asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static void startServices() throws Exception {
        ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            Class<? extends Service> cls =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Runs the main looper for a while, so that network replies and timers are handled. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, at most 30 s; fails naming what it waited for. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            if (done.getAsBoolean()) return;
            settle(500);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /**
     * Runs the main looper until read gives a value that is neither null nor false, at most 60 s,
     * and gives that value, so that the test checks what the wait saw; fails if it never comes.
     */
    public static <T> T await(Supplier<T> read) throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            try {
                T value = read.get();
                if (value != null && !Boolean.FALSE.equals(value)) return value;
            } catch (RuntimeException notYet) {
                // not there yet
            }
            settle(500);
        }
        throw new AssertionError("waited 60 s in vain");
    }

    /** Lets the app's own main-thread timers run for a while of the main looper's clock. */
    public static void advance(long millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(200);
    }

    /** The texts of the visible text views under root, in screen order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
