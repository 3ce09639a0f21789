/*
 * Tests the general settings page: each choice is saved on the device and, on leaving, on the
 * server, and the screens that read it change with it. Every test starts from
 * UserSteps.freshDevice and ends in putBack, which resets the printer type, night mode and the
 * settings listed there. The steps at the end open the page through openTab, pick options in the
 * dialog each row opens, and open the home grid, print dialog and warning centre. Results are read
 * from views, printed output, the sound pool, the window manager or the server's JSON. Edits of
 * the server's data are made under its lock and undone in finally blocks.
 */
package com.bratanex.printer.ui.generalsettings;

import static com.bratanex.printer.launch.AppHost.await;
import static com.bratanex.printer.ui.generalsettings.GeneralSettingsFragmentKt.GENERAL_SETTINGS_TAG;
import static com.bratanex.printer.ui.setting.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.ui.setting.UserSteps;
import com.bratanex.printer.stale.MusicPlayer;
import com.bratanex.printer.utils.EarlyPlayerUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.PrintedOutput;

/** General settings: each choice is stored, and the screen that reads it follows it. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsJobsTest extends BackendTest {

    @Before
    public void freshDevice() {
        UserSteps.freshDevice();
    }

    @After
    public void putBack() {
        // Printer type, night mode and every setting these tests change go back to the values the
        // tests start from, so one test's choices do not reach the next.
        PrinterManager.INSTANCE.setPrinterType(-1);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppConfig.INSTANCE.setThemeMode(0);
        AppConfig.INSTANCE.setPrintDirection(1);
        AppConfig.INSTANCE.setConflictShow(0);
        AppConfig.INSTANCE.setPrintHint(0);
        AppConfig.INSTANCE.setBatch(1);
        AppConfig.INSTANCE.setFloatingBall(0);
        AppConfig.INSTANCE.setMainLayoutColumnCount(2);
        AppConfig.INSTANCE.setMainLayoutLineCount(0);
        AppConfig.INSTANCE.setDefaultVoiceSetting(0);
        AppConfig.INSTANCE.setWarnCenterTimeFormat("");
        AppConfig.INSTANCE.setEstimateDetailPop(1);
        AppConfig.INSTANCE.setIpPrint("");
    }

    @Test
    public void leavingGeneralSettingsSavesTheChoicesOnTheServer() throws Exception {
        Activity home = launchBehindLicence();
        View root = openGeneralSettings(home);
        // The bottom navigation is hidden while general settings are open and shown again once
        // they are left.
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        choose(root, R.id.cl_conflict_show, R.id.rb_on);
        choose(root, R.id.cl_print_hint, R.id.rb_on);
        choose(root, R.id.cl_batch, R.id.rb_off);
        assertEquals("On", text(root, R.id.tx_conflict_show));
        assertEquals("On", text(root, R.id.tx_print_hint));
        assertEquals("Off", text(root, R.id.tx_batch));
        root.findViewById(R.id.cl_warn_center_time_format).performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        // Ticking day and hour stores the format ddhh at once, before the dialog is dismissed.
        format.findViewById(R.id.cb_day).performClick();
        format.findViewById(R.id.cb_hour).performClick();
        assertEquals("ddhh", AppConfig.INSTANCE.getWarnCenterTimeFormat());
        format.dismiss();
        leaveGeneralSettings(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_view).getVisibility());
        // The save is sent on leaving; the device's entry is keyed by IMEI, and its values mirror
        // On, On, Off as 1, 1, 0.
        JsonObject saved = await(() -> server.data().getAsJsonObject("devices").getAsJsonObject(AppApplication.IMEI));
        assertEquals(1, saved.get("conflictShow").getAsInt());
        assertEquals(1, saved.get("printHint").getAsInt());
        assertEquals(0, saved.get("batch").getAsInt());
        assertEquals("ddhh", saved.get("warnCenterTimeFormat").getAsString());
    }

    @Test
    public void darkThemeAppliesOnRestart() throws Exception {
        Activity home = AppHost.launch();
        View root = openGeneralSettings(home);
        assertEquals("Follow the system", text(root, R.id.tx_them));
        // Choosing dark stores 2 and starts home's own class again; the test builds that restart
        // from the intent to see the night mode take effect.
        choose(root, R.id.cl_theme, R.id.rb_dark);
        assertEquals(2, AppConfig.INSTANCE.getThemeMode());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getClass().getName(), restart.getComponent().getClassName());
        Activity again = Robolectric.buildActivity(home.getClass(), restart).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(AppConfig.INSTANCE.isDarkTheme(again));
        assertEquals("Dark", text(openGeneralSettings(again), R.id.tx_them));
    }

    @Test
    public void printDirectionTurnsTheLabelAndLayoutShapesTheHomeGrid() throws Exception {
        // Registers a USB printer with access granted before launch; the test then prints with
        // printer type 1.
        plugInGainschaPrinter();
        Activity home = launchBehindLicence();
        PrinterManager.INSTANCE.setPrinterType(1);
        View root = openGeneralSettings(home);
        // The 180° choice is stored as direction 3 and shown as Reverse; printer type 1 writes it
        // as DIRECTION 1,0.
        choose(root, R.id.cl_print_setting, R.id.rbtn_180);
        assertEquals(3, AppConfig.INSTANCE.getPrintDirection());
        assertEquals("Reverse", text(root, R.id.tx_printer_setting));
        // 3 x 5 gives the home grid 3 columns, checked at the end.
        choose(root, R.id.cl_main_layout, R.id.rb_35);
        assertEquals("3 x 5", text(root, R.id.tx_main_layout));
        leaveGeneralSettings(home);
        printLabel(home, "番茄酱");
        assertTrue(printed(), printed().contains("DIRECTION 1,0"));
        // the network printer turns the label too: reversed at 180°, upright at 0°
        PrinterManager.INSTANCE.setPrinterType(12);
        openGeneralSettings(home).findViewById(R.id.cl_ip_print).performClick();
        Dialog ip = ShadowDialog.getLatestDialog();
        ((EditText) ip.findViewById(R.id.et_add)).setText("127.0.0.1");
        ip.findViewById(R.id.btn_confirm).performClick();
        leaveGeneralSettings(home);
        printLabel(home, "番茄酱");
        assertTrue(printed(), printed().contains("[Rongta 127.0.0.1:9100] DIRECTION 1\n"));
        // Back at 0°, the same printer writes DIRECTION 0.
        choose(openGeneralSettings(home), R.id.cl_print_setting, R.id.rbtn_0);
        leaveGeneralSettings(home);
        printLabel(home, "番茄酱");
        assertTrue(printed(), printed().contains("[Rongta 127.0.0.1:9100] DIRECTION 0\n"));
        home.findViewById(R.id.navigation_home).performClick();
        AppHost.settle(300);
        RecyclerView grid = shown(home.getWindow().getDecorView(), R.id.rcv_goods);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView name = grid.getChildAt(0).findViewById(R.id.tv_goods_name);
        // The size is read in pixels and divided by scaledDensity to get sp; for 3 x 5 it must be
        // 28 × 5 / (5 + 3) = 17.5 sp, within 0.01.
        assertEquals(28f * 5 / (5 + 3), name.getTextSize() / name.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void floatingBallComesAndGoesWithTheSwitch() throws Exception {
        // Grants the overlay permission so that turning the switch on can add the ball's window.
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = AppHost.launch();
        View root = openGeneralSettings(home);
        assertNull(floatingBall());
        choose(root, R.id.cl_floating_ball, R.id.rb_on);
        assertEquals("On", text(root, R.id.tx_floating_ball));
        assertNotNull(floatingBall());
        // The choice dialog is still open, so Off is picked in it directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_off).performClick();
        assertNull(floatingBall());
    }

    @Test
    public void conflictsAndTimeFormatShowInTheWarningCenter() throws Exception {
        Activity home = launchBehindLicence();
        PrinterManager.INSTANCE.setPrinterType(5);
        printLabel(home, "番茄酱");
        printLabel(home, "沙拉酱");
        // the record sync's reply marks the 沙拉酱 label as in conflict with another device's
        long now = System.currentTimeMillis();
        // Finds the 沙拉酱 record printed in the last minute and marks it abnormal as the sync's
        // reply would.
        NewRecord conflict = RecordEntityDb.INSTANCE.findRecordList(now - 60000, now, 0, "沙拉酱").get(0);
        RecordEntityDb.INSTANCE.upAbnormal(conflict.getUuid(), conflict.getParentUuid());
        List<String> before = warningCenter(home);
        // While conflicts are hidden the time reads 23 h and no Used up entry appears.
        assertTrue(before.toString(), before.contains("23 h left") && !before.stream().anyMatch(t -> t.startsWith("Used up ")));
        View root = openGeneralSettings(home);
        choose(root, R.id.cl_conflict_show, R.id.rb_on);
        root.findViewById(R.id.cl_warn_center_time_format).performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        format.findViewById(R.id.cb_day).performClick();
        format.findViewById(R.id.cb_hour).performClick();
        format.dismiss();
        leaveGeneralSettings(home);
        List<String> after = warningCenter(home);
        // With conflicts shown and day and hour ticked, the same time reads 0 days 23 h and the
        // Used up entry appears.
        assertTrue(after.toString(), after.contains("0 days 23 h left") && after.stream().anyMatch(t -> t.startsWith("Used up ")));
    }

    @Test
    public void defaultVoiceChoosesTheSoundOfTheExpiryWarning() throws Exception {
        Activity home = AppHost.launch();
        View root = openGeneralSettings(home);
        MusicPlayer player = MusicPlayer.getInstance();
        // Reads MusicPlayer's private sound map and pool by reflection, to compare the sound id
        // played with the one loaded for each voice type.
        Map<Integer, Integer> sounds = ReflectionHelpers.getField(player, "sSpMap");
        ShadowSoundPool pool = Shadow.extract(ReflectionHelpers.getField(player, "mSp"));
        choose(root, R.id.cl_default_voice, R.id.rb_default);
        assertEquals(1, AppConfig.INSTANCE.getDefaultVoiceSetting());
        // Clearing the pool's log first makes the first R.raw.due playback the one triggered next.
        pool.clearPlayed();
        EarlyPlayerUtils.INSTANCE.playerDue();
        assertEquals(sounds.get(MusicPlayer.Type.PLAYER_EWV_DEFAULT).intValue(), pool.getResourcePlaybacks(R.raw.due).get(0).soundId);
        // The voice dialog is still open; the brand voice stores 0 and switches playback to
        // PLAYER_EWV's sound.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_brand).performClick();
        assertEquals(0, AppConfig.INSTANCE.getDefaultVoiceSetting());
        pool.clearPlayed();
        EarlyPlayerUtils.INSTANCE.playerDue();
        assertEquals(sounds.get(MusicPlayer.Type.PLAYER_EWV).intValue(), pool.getResourcePlaybacks(R.raw.due).get(0).soundId);
    }

    @Test
    public void refreshGoodsFetchesEveryGoodsAgain() throws Exception {
        Activity home = launchBehindLicence();
        JsonObject lemon = server.data().getAsJsonArray("goods").get(1).getAsJsonObject();
        try {
            // changed on the server without a new version: only a full refresh brings it
            synchronized (server) {
                // Changed under the server's lock, as every edit of its data in these tests is,
                // and put back the same way in finally.
                lemon.addProperty("name", "柠檬片(新)");
            }
            View root = openGeneralSettings(home);
            root.findViewById(R.id.cl_refresh_goods).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
            AppHost.settle(100);
            Dialog progress = ShadowDialog.getLatestDialog();
            // After confirming, the latest dialog is the refresh's progress dialog; it closes once
            // the goods are in again.
            assertEquals("RefreshGoodsDialog", progress.getClass().getSimpleName());
            waitFor(() -> goodsNames().contains("柠檬片(新)"));
            waitFor(() -> !progress.isShowing());
        } finally {
            synchronized (server) {
                lemon.addProperty("name", "柠檬片");
            }
        }
    }

    @Test
    public void hiddenClassLeavesTheHomeGrid() throws Exception {
        Activity home = launchBehindLicence();
        switchClass(home, "常温");
        View decor = home.getWindow().getDecorView();
        try {
            // Waits until home shows the store's class without 常温; the second lambda supplies the
            // texts for the failure message.
            waitFor(() -> AppHost.visibleTexts(decor).contains(CLASS) && !AppHost.visibleTexts(decor).contains("常温"),
                    () -> AppHost.visibleTexts(decor));
        } finally {
            // Shows 常温 again even when the wait fails, and the wait below checks that it is back.
            switchClass(home, "常温");
        }
        waitFor(() -> AppHost.visibleTexts(decor).contains("常温"), () -> AppHost.visibleTexts(decor));
    }

    @Test
    public void printHintAndBatchShapeThePrintDialog() throws Exception {
        // Adds a goods with three states to the server; finally removes it again.
        JsonObject sauce = threeStateGoods();
        synchronized (server) {
            server.data().getAsJsonArray("goods").add(sauce);
        }
        try {
            Activity home = launchBehindLicence();
            PrinterManager.INSTANCE.setPrinterType(5);
            // Waits for the sync to bring the new goods into the local list, then lets a further
            // second run before printing.
            waitFor(() -> goodsNames().contains("三态酱"));
            AppHost.settle(1000);
            printLabel(home, "三态酱");
            // as delivered: no prompt, and the earlier state's batch is chosen for the next state
            Dialog print = openPrintDialog(home, "三态酱");
            clickText(print.getWindow().getDecorView(), "解冻");
            AppHost.settle(500);
            // With batch on, the first batch is already selected for 解冻.
            assertTrue(((RecyclerView) print.findViewById(R.id.rcv_batch)).getChildAt(0).isSelected());
            clickText(print.getWindow().getDecorView(), "冷冻");
            AppHost.settle(500);
            // Deletes the printed output so the wait below sees only this print.
            PrintedOutput.file().delete();
            print.findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> printed().contains("三态酱"));
            View root = openGeneralSettings(home);
            choose(root, R.id.cl_print_hint, R.id.rb_on);
            choose(root, R.id.cl_batch, R.id.rb_off);
            leaveGeneralSettings(home);
            print = openPrintDialog(home, "三态酱");
            clickText(print.getWindow().getDecorView(), "解冻");
            AppHost.settle(500);
            RecyclerView batches = print.findViewById(R.id.rcv_batch);
            // With batch off, both batches are listed and neither is chosen.
            assertEquals(2, batches.getChildCount());
            assertFalse(batches.getChildAt(0).isSelected() || batches.getChildAt(1).isSelected());
            clickText(print.getWindow().getDecorView(), "冷冻");
            AppHost.settle(500);
            print.findViewById(R.id.btn_confirm).performClick();
            AppHost.settle(500);
            // With print hint on, confirming now brings up MultiStatePromptDialog.
            assertEquals("MultiStatePromptDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        } finally {
            synchronized (server) {
                server.data().getAsJsonArray("goods").remove(sauce);
            }
        }
    }

    // ---- steps ----

    private static View openGeneralSettings(Activity home) throws Exception {
        openTab(home).findViewById(R.id.cl_g_settings).performClick();
        AppHost.settle(300);
        // The page is the fragment found by its tag; requireView fails if it has no view yet.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(GENERAL_SETTINGS_TAG).requireView();
    }

    /** Flips a class's shown switch in the general settings' class list, then goes back to Home. */
    private static void switchClass(Activity home, String name) throws Exception {
        openGeneralSettings(home).findViewById(R.id.cl_class).performClick();
        AppHost.settle(500);
        RecyclerView list = home.findViewById(R.id.rec);
        // Only rows the RecyclerView has laid out are searched, so the class must be among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_name);
            if (label != null && name.equals(label.getText().toString())) row.findViewById(R.id.sw_class).performClick();
        }
        // saveShow stores the switches; cl_light_back3 leaves the class list, then the settings
        // are left and Home opened.
        home.findViewById(R.id.saveShow).performClick();
        AppHost.settle(500);
        home.findViewById(R.id.cl_light_back3).performClick();
        leaveGeneralSettings(home);
        home.findViewById(R.id.navigation_home).performClick();
    }

    /** 冷冻, then 解冻, then 开封: a goods whose labels move through three states. */
    private static JsonObject threeStateGoods() {
        // Starts from a deep copy of the first goods, so the server's own entry stays as it is.
        JsonObject goods = server.data().getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        goods.addProperty("id", 40990);
        goods.addProperty("name", "三态酱");
        goods.addProperty("rank", 0);
        // The materialDetail fields name the first state; 931001 matches the first id built below.
        goods.addProperty("materialDetailId", 931001);
        goods.addProperty("materialDetailName", "冷冻");
        JsonArray states = new JsonArray();
        String[] names = {"冷冻", "解冻", "开封"};
        for (int i = 0; i < names.length; i++) {
            // Each state copies the first listDetail entry, read from the copy's own array until
            // it is replaced after the loop; ids run from 931001 to 931003.
            JsonObject state = goods.getAsJsonArray("listDetail").get(0).getAsJsonObject().deepCopy();
            state.addProperty("id", 931001 + i);
            state.addProperty("stateName", names[i]);
            states.add(state);
        }
        goods.add("listDetail", states);
        return goods;
    }

    /** Taps a goods card of the store's class, with the print dialog that the brand sets up. */
    private static Dialog openPrintDialog(Activity home, String goods) throws Exception {
        // Sets the estimate-detail pop to 1 before every opening; the class is tapped before the
        // goods card.
        AppConfig.INSTANCE.setEstimateDetailPop(1);
        home.findViewById(R.id.navigation_home).performClick();
        AppHost.settle(300);
        clickText(home.getWindow().getDecorView(), CLASS);
        AppHost.settle(1100);
        clickText(home.getWindow().getDecorView(), goods);
        AppHost.settle(1000);
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> warningCenter(Activity home) throws Exception {
        home.findViewById(R.id.navigation_home).performClick();
        AppHost.settle(300);
        home.findViewById(R.id.navigation_warning_center).performClick();
        // 1.5 s lets the warning list fill before its texts are read.
        AppHost.settle(1500);
        return AppHost.visibleTexts(home.getWindow().getDecorView());
    }

    private static void leaveGeneralSettings(Activity home) throws Exception {
        home.findViewById(R.id.cl_light_back2).performClick();
        AppHost.settle(300);
    }

    /** Taps a settings row, then a choice in the dialog that it opens. */
    private static void choose(View root, int row, int choice) throws Exception {
        root.findViewById(row).performClick();
        AppHost.settle(100);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        AppHost.settle(100);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View root, int id) {
        // Depth-first: returns the first shown view with the id, or null when there is none.
        if (root.getId() == id && root.isShown()) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View floatingBall() {
        // Searches every view the shadow WindowManager holds; the ball is the one that contains
        // llContainer.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(WindowManager.class));
        for (View v : windows.getViews()) {
            if (v.findViewById(R.id.llContainer) != null) return v;
        }
        return null;
    }

    /** A Gainscha label printer on USB, to which the user gave the app access. */
    private static void plugInGainschaPrinter() {
        // Builds a device with the given vendor and product ids, no configurations and serial sn;
        // the reader stub returns sn for any package.
        UsbDevice printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x8866, 0x0100, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[0], "sn", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "sn";
                    }
                });
        // The second argument grants the app permission for the device.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class))
                .addOrUpdateUsbDevice(printer, true);
    }
}
