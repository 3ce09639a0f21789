/*
 * Drives the app from launch through its session flows (device check, binding an account, logging
 * out, the expiry lock, app update and pulling device settings) against the backend from
 * BackendTest, whose JSON data each test edits before it acts. Each launched or opened page is
 * recorded in pages, so the after-hook can unregister it from page-scope events. Pages of earlier
 * tests may still show dialogs, so dialogs are matched to their own page. Helpers open the
 * settings tab, open the login page from its button, type credentials, and poll the app in 250 ms
 * steps until a condition holds. Tests that change the shared server data or AppConfig put the
 * values back in finally blocks.
 */
package com.bratanex.printer.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;
import com.bratanex.library.entity.Classify;
import com.bratanex.library.entity.StoreInfo;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.AppGoodsDb;
import com.bratanex.printer.db.ClassifyDb;
import com.bratanex.printer.db.UserDb;
import com.bratanex.printer.entity.ui.BindingUserEntity;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.task.AppGoodsAndClassify;
import com.bratanex.printer.task.CheckTask;
import com.bratanex.printer.task.RequestSyncTask;
import com.bratanex.printer.ui.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Device check, bind, log out, expiry lock, update and device settings, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends BackendTest {
    /**
     * Every page this test launched or opened, in order; the after-hook unregisters each from
     * page-scope events and then empties the list.
     */
    private final List<Activity> pages = new ArrayList<>();

    /**
     * Runs before each test, so a test that never gets past the device check reads a null check
     * result, as refusedDeviceCheckRunsOnDemoGoods asserts.
     */
    @Before
    public void freshProcess() {
        AppApplication.mCheckBean = null; // no check answer is held when the process starts
    }

    @After
    public void leavePages() throws Exception {
        // the pages of this test stop receiving page events, as Android stops them
        for (Activity a : pages) MyEventBus.unregisterPageScope(a);
        pages.clear();
        // A held check result marks a test that passed the device check and started a sync;
        // stopping the task, clearing the result and settling 1.5 s lets that work finish before
        // the next test starts.
        if (AppApplication.mCheckBean != null) {
            // put back the state from behind the check, and let the sync it started end here
            RequestSyncTask.INSTANCE.stopTask();
            AppApplication.mCheckBean = null;
            AppHost.settle(1500);
        }
    }

    /**
     * With no bound user the launch's device check is refused: the app toasts that login is
     * needed, keeps no check result, and its class list holds "Test classification".
     */
    @Test
    public void refusedDeviceCheckRunsOnDemoGoods() throws Exception {
        launch();
        until(() -> ShadowToast.showedToast(str(R.string.Please_log_in_first)));
        assertFalse(CheckTask.INSTANCE.isLogin());
        assertNull(AppApplication.mCheckBean);
        // The names are collected so a failing assert prints every class the app loaded.
        List<String> classes = new ArrayList<>();
        for (Classify c : AppGoodsAndClassify.INSTANCE.getClassesDataList()) classes.add(c.getName());
        assertTrue(classes.toString(), classes.contains("Test classification"));
    }

    @Test
    public void bindFromSettingsAsksBeforeOverlayAndSavesTheUser() throws Exception {
        // With the local user cleared, the launch check fails and the settings button leads to the
        // login page.
        UserDb.INSTANCE.delete();
        Activity login = openLogin(launch());
        // A wrong password first: the backend's refusal message is formatted into the login_failed
        // string, and that toast is awaited.
        logIn(login, "store01", "wrong");
        until(() -> ShadowToast.showedToast(String.format(str(R.string.login_failed), "账号或密码错误")));
        // Binding store02 to another device makes the next login ask before it overlays that
        // binding.
        account("store02").addProperty("imei", "another device");
        logIn(login, "store02", "654321");
        until(() -> shownDialog(login) != null);
        Dialog prompt = shownDialog(login);
        assertTrue(texts(prompt).contains(str(R.string.cover_binding_prompts_content)));
        // btn1 confirms the overlay; the app then saves the user under this device's IMEI, and the
        // backend account takes that IMEI.
        prompt.findViewById(R.id.btn1).performClick();
        // The save happens asynchronously, so the test polls until the local user table has a row
        // for this IMEI.
        until(() -> UserDb.INSTANCE.findByIMEI(AppApplication.IMEI) != null);
        assertEquals("store02", UserDb.INSTANCE.findByIMEI(AppApplication.IMEI).getUserAccount());
        assertEquals(AppApplication.IMEI, account("store02").get("imei").getAsString());
        // the device check that follows is still refused: not logged in, the screen stays
        AppHost.settle(1000);
        assertFalse(CheckTask.INSTANCE.isLogin());
        assertFalse(login.isFinishing());
    }

    /** A retry after the overlay prompt that the backend refuses says so, as the first attempt does. */
    @Test
    public void aRefusedOverlayRetrySaysSo() throws Exception {
        UserDb.INSTANCE.delete();
        Activity login = openLogin(launch());
        // As in the bind test, a foreign binding makes the login show the overlay prompt first.
        account("store02").addProperty("imei", "another device");
        logIn(login, "store02", "654321");
        until(() -> shownDialog(login) != null);
        // The password is changed only once the prompt shows, so the first login reaches the
        // prompt and the retry behind btn1 is refused.
        account("store02").addProperty("password", "changed");
        try {
            shownDialog(login).findViewById(R.id.btn1).performClick();
            until(() -> ShadowToast.showedToast(String.format(str(R.string.login_failed), "账号或密码错误")));
        } finally {
            // The account is shared with later tests, so its password is restored even if the wait
            // fails.
            account("store02").addProperty("password", "654321");
        }
    }

    @Test
    public void logOutFromSettingsClearsTheLocalTables() throws Exception {
        Activity home = launch();
        // Licence.begin lets the device check pass, after which goods and classes sync into the
        // local tables that logout must clear.
        Licence.begin();
        until(() -> !AppGoodsDb.INSTANCE.findAll().isEmpty() && !ClassifyDb.INSTANCE.findAll().isEmpty());
        // the device is bound to store01, as a bind leaves it
        for (JsonElement e : server.data().getAsJsonArray("accounts")) e.getAsJsonObject().addProperty("imei", "");
        account("store01").addProperty("imei", AppApplication.IMEI);
        // Any local user is replaced with a bound store01 row, which makes the settings button
        // read logout.
        UserDb.INSTANCE.delete();
        BindingUserEntity user = new BindingUserEntity("store01", "123456");
        user.setImei(AppApplication.IMEI);
        user.setBinding(true);
        UserDb.INSTANCE.saveOrUpdate(user);

        TextView button = settings(home).findViewById(R.id.btn_login_or_logout);
        assertEquals(str(R.string.logout), button.getText().toString());
        // Logout must clear goods, classes and the local user, drop the backend's binding and turn
        // the button back to login; each is polled or asserted below.
        button.performClick();
        until(() -> ShadowToast.showedToast(str(R.string.logout_successful)));
        until(() -> AppGoodsDb.INSTANCE.findAll().isEmpty() && ClassifyDb.INSTANCE.findAll().isEmpty());
        until(() -> str(R.string.login).equals(button.getText().toString()));
        assertFalse(CheckTask.INSTANCE.isLogin());
        assertNull(UserDb.INSTANCE.findByIMEI(AppApplication.IMEI));
        // The backend's store01 account no longer holds this device's IMEI.
        assertEquals("", account("store01").get("imei").getAsString());
    }

    @Test
    public void expiryLockWarnsThenLocks() throws Exception {
        Activity home = launch();
        Licence.begin();
        long now = System.currentTimeMillis();
        StoreInfo store = AppApplication.getInstance().storeInfo;
        // Server time now, a 7-day warning window and a stop time 3 days ahead (now + 259,200,000
        // ms): inside the window, so login(false) shows a warning naming the stop date. reg_time
        // is a year back, counted in seconds.
        store.setServer_time(now);
        store.setWarn_day(7L);
        store.setReg_time(now / 1000 - 86400L * 365);
        store.setStop_time(String.valueOf(now + 3 * 86400_000L));
        AppApplication.getInstance().login(false);
        until(() -> shownDialog(home) != null);
        Dialog warning = shownDialog(home);
        // The expected date is the stop time formatted as yyyy-MM-dd in the default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now + 3 * 86400_000L));
        assertTrue(texts(warning).toString(), texts(warning).toString().contains(day));
        // btn0 closes the warning, so the same dialog must be gone before the expired case runs.
        warning.findViewById(R.id.btn0).performClick();
        assertFalse(warning.isShowing());

        // A stop time one day past makes the next login(false) show the expired dialog instead of
        // the warning.
        store.setStop_time(String.valueOf(now - 86400_000L));
        AppApplication.getInstance().login(false);
        until(() -> shownDialog(home) != null);
        Dialog expired = shownDialog(home);
        assertTrue(texts(expired).toString(), texts(expired).toString().contains(str(R.string.content1)));
        // no way round it: back does not close it (its OK ends the app, which a test must not do)
        expired.onBackPressed();
        assertTrue(expired.isShowing());
    }

    @Test
    public void updateAfterLoginDownloadsTheOfferedApkAndSettingsSaysUpToDate() throws Exception {
        Activity home = launch();
        Licence.begin();
        // The backend's version entry now offers versionCode 336 with an apk served under that
        // file name; with the store's appv set to 336, login(false) brings up the update dialog
        // that names 1.8.336.
        JsonObject version = server.data().getAsJsonObject("appVersion");
        version.addProperty("versionCode", 336);
        version.addProperty("versionName", "1.8.336");
        version.addProperty("file", "fs1.8.336-336.apk");
        server.putFile("fs1.8.336-336.apk", "a newer app".getBytes(StandardCharsets.UTF_8));
        try {
            AppApplication.getInstance().storeInfo.setAppv(336);
            AppApplication.getInstance().login(false);
            until(() -> shownDialog(home) != null);
            Dialog update = shownDialog(home);
            assertTrue(texts(update).contains(String.format(str(R.string.please_upgrade_in_time), "1.8.336")));
            // The download button hands a request to the system DownloadManager; its shadow
            // records the request, so the test checks its URI is the server's files path plus the
            // apk name.
            update.findViewById(R.id.download).performClick();
            DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(dm).getRequestCount());
            assertEquals(server.baseUrl() + "files/fs1.8.336-336.apk",
                    shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
            update.findViewById(R.id.btn0).performClick();

            // Back at 335 the offer is no newer, so the settings update entry toasts
            // latest_version.
            version.addProperty("versionCode", 335);
            settings(home).findViewById(R.id.cl_update_app).performClick();
            until(() -> ShadowToast.showedToast(str(R.string.latest_version)));
        } finally {
            // Restored even if an assert fails, since the server data is shared with later tests.
            version.addProperty("versionCode", 335);
        }
    }

    @Test
    public void bindBehindTheCheckClosesLoginPullsDeviceSettingsAndRestartsForThemeMode2() throws Exception {
        Activity login = openLogin(launch());
        Licence.begin();
        // A copy of the backend's device defaults with changed values, stored under this device's
        // IMEI, so the bind pulls these settings.
        JsonObject device = server.data().getAsJsonObject("deviceDefaults").deepCopy();
        device.addProperty("printDirection", 0);
        device.addProperty("printHint", 0);
        device.addProperty("conflictShow", 1);
        device.addProperty("themeMode", 2);
        device.addProperty("ipPrintName", "LAN label printer");
        device.addProperty("warnCenterTimeFormat", "HH:mm");
        server.data().getAsJsonObject("devices").add(AppApplication.IMEI, device);
        AppConfig config = AppConfig.INSTANCE;
        // The current AppConfig values, kept so the finally block can restore them.
        int[] before = {config.getPrintDirection(), config.getPrintHint(), config.getConflictShow(), config.getThemeMode()};
        String[] named = {config.getIpPrintName(), config.getWarnCenterTimeFormat()};
        try {
            // Clearing every account's binding lets store01 bind with no overlay prompt, and the
            // login page then finishes.
            for (JsonElement e : server.data().getAsJsonArray("accounts")) e.getAsJsonObject().addProperty("imei", "");
            logIn(login, "store01", "123456");
            until(login::isFinishing);
            // The time format is awaited as the sign that the device settings were applied; the
            // other values are only asserted after it.
            until(() -> "HH:mm".equals(config.getWarnCenterTimeFormat()));
            assertEquals(0, config.getPrintDirection());
            assertEquals(0, config.getPrintHint());
            assertEquals(1, config.getConflictShow());
            assertEquals(2, config.getThemeMode());
            assertEquals("LAN label printer", config.getIpPrintName());
            // theme mode 2 restarts the app: the launcher anew in a cleared task, this process ended
            until(() -> ShadowProcess.wasKilled(Process.myPid()));
            // The restart intent is read from the application, where the restart is recorded, not
            // from the login page.
            Intent restart = shadowOf(login.getApplication()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        } finally {
            config.setPrintDirection(before[0]);
            config.setPrintHint(before[1]);
            config.setConflictShow(before[2]);
            config.setThemeMode(before[3]);
            config.setIpPrintName(named[0]);
            config.setWarnCenterTimeFormat(named[1]);
        }
    }

    // ---------------------------------------------------------------------------------------------

    private Activity launch() throws Exception {
        // Every launched home page goes into pages for the after-hook.
        Activity home = AppHost.launch();
        pages.add(home);
        return home;
    }

    /**
     * Selects the settings item of the bottom navigation, waits 500 ms for it to draw, and returns
     * the root view that holds the login/logout button.
     */
    private static android.view.View settings(Activity home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        AppHost.settle(500);
        return home.findViewById(R.id.btn_login_or_logout).getRootView();
    }

    /**
     * Taps login in settings, checks that the started intent names LoginActivity, and builds that
     * activity from the intent, since Robolectric records started activities without running them.
     */
    private Activity openLogin(Activity home) throws Exception {
        settings(home).findViewById(R.id.btn_login_or_logout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        pages.add(login);
        AppHost.settle(300);
        return login;
    }

    /**
     * Fills both fields and taps login, then lets the app run 300 ms; callers still poll for the
     * outcome.
     */
    private static void logIn(Activity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.settle(300);
    }

    /**
     * Finds the backend's account object by username; edits to it change the data the server
     * answers with. An unknown name fails the test.
     */
    private static JsonObject account(String name) {
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (name.equals(e.getAsJsonObject().get("username").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(name);
    }

    /** The dialog of this page that shows now (pages of earlier tests may show their own). */
    private static Dialog shownDialog(Activity page) {
        // If several dialogs of the page show, the last one in getShownDialogs order is returned;
        // null if none of them shows.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != page) c = ((ContextWrapper) c).getBaseContext();
            if (c == page && d.isShowing()) found = d;
        }
        return found;
    }

    private static List<String> texts(Dialog d) {
        return AppHost.visibleTexts(d.getWindow().getDecorView());
    }

    private static String str(int id) {
        return AppApplication.getInstance().getString(id);
    }

    /** Runs the app until cond holds, for at most 15 s. */
    private static void until(BooleanSupplier cond) throws Exception {
        // At most 60 steps of 250 ms, i.e. 15 s; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 60 && !cond.getAsBoolean(); i++) AppHost.settle(250);
        assertTrue(cond.getAsBoolean());
    }
}
