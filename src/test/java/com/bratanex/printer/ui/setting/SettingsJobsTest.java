/*
 * Drives the Settings tab from the app's launch against the test backend, using the shared steps
 * in UserSteps to open the tab, start behind the licence check, print a label from Home and read
 * the printed output file. Each test taps a settings entry and checks what the tap leaves:
 * AppConfig and PrinterManager values, text on the tab, lines in the printed output and records
 * the backend gained. The before-hook resets the event buses and synced versions that earlier
 * tests left behind. The after-hook resets the printer type, printer addresses, the estimate-pop
 * flag and close-up, which several tests change. Waiting is done by polling with waitFor or
 * AppHost.await.
 */
package com.bratanex.printer.ui.setting;

import static com.bratanex.printer.launch.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.AppGoodsDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.other.MaxVerConfig;
import com.bratanex.printer.ui.activity.ScheduleActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import com.bratanex.printer.event.MyEventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.PrintedOutput;
import standin.server.WPosPrinterServer;

import static com.bratanex.printer.ui.setting.UserSteps.*;

/** The Settings tab, driven from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends BackendTest {

    @Before
    public void freshDevice() {
        // Earlier tests' pages live on in this JVM, so the buses and synced versions are reset
        // before each launch.
        UserSteps.freshDevice();
    }

    @After
    public void putBack() {
        // Puts back the printer choice, the printer addresses, the estimate popup setting and the
        // close-up flag that tests here set, so each test starts from the same configuration.
        PrinterManager.INSTANCE.setPrinterType(-1);
        AppConfig.INSTANCE.setPrinterType(-1);
        AppConfig.INSTANCE.setEstimateDetailPop(1);
        AppConfig.INSTANCE.setWPosPrint("");
        AppConfig.INSTANCE.setIpPrint("");
        AppConfig.INSTANCE.setCloseUp(false);
    }

    @Test
    public void showsStoreAndDeviceAndCopiesTheImei() throws Exception {
        // Only launches; the store name, the IMEI line and version 1.8.335 are read from the tab's
        // visible texts.
        Activity home = AppHost.launch();
        Licence.begin();
        View tab = openTab(home);
        List<String> texts = AppHost.visibleTexts(tab);
        assertTrue(texts.toString(), texts.contains("示例门店"));
        assertTrue(texts.toString(), texts.contains("IMEI: " + AppApplication.IMEI));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("1.8.335")));
        // btn_copy puts the IMEI on the system clipboard as the first item of the primary clip.
        tab.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
        assertEquals(AppApplication.IMEI, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void chosenBrandPrintsTheLabels() throws Exception {
        Activity home = launchBehindLicence();
        View tab = openTab(home);
        // The printer entry opens a brand dialog; the radio button sets type 5 in both
        // PrinterManager and AppConfig and renames the tab's printer label.
        tab.findViewById(R.id.cl_printer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rbtn_sunmi).performClick();
        assertEquals(5, PrinterManager.INSTANCE.getPrinterType());
        assertEquals(5, AppConfig.INSTANCE.isPrinterType());
        assertEquals("商米", text(tab, R.id.tv_printer_name));
        // The label is then printed from Home, and the output file must hold its text line as that
        // printer writes it.
        printLabel(home, "番茄酱");
        assertTrue(printed(), printed().contains("[Sunmi] text y=4 size=24: [番茄酱]"));
    }

    @Test
    public void reportsThePrintedLabelsByStateAndDateWithDetail() throws Exception {
        Activity home = launchBehindLicence();
        // Type 5 makes the label printed below reach the output file.
        PrinterManager.INSTANCE.setPrinterType(5);
        openTab(home).findViewById(R.id.cl_operation_schedule).performClick();
        // The schedule entry's intent is only recorded, so the report activity is built from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScheduleActivity report = Robolectric.buildActivity(ScheduleActivity.class, started).setup().get();
        View root = report.getWindow().getDecorView();
        // An empty unused-ratio field means the first load has not finished yet.
        waitFor(() -> !text(root, R.id.tv_un_use_ratio).isEmpty());
        // Counts before printing; one more label should add one to the total and one to the unused
        // count.
        int total = count(root, R.id.tv_summary_num), unused = count(root, R.id.tv_un_use);
        int scrapped = count(root, R.id.tv_scraped);
        printLabel(home, "沙拉酱");
        // The report does not refresh by itself, so onRefresh reloads it.
        report.onRefresh();
        waitFor(() -> count(root, R.id.tv_summary_num) == total + 1, () -> AppHost.visibleTexts(root));
        assertEquals(unused + 1, count(root, R.id.tv_un_use));
        ViewGroup rows = report.findViewById(R.id.rl_good_list);
        // Tapping the first row opens ScheduleDetailDialog, which must show the goods just
        // printed.
        rows.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("ScheduleDetailDialog", detail.getClass().getSimpleName());
        assertTrue(AppHost.visibleTexts(detail.getWindow().getDecorView()).contains("沙拉酱"));
        detail.dismiss();
        // The scrapped filter brings the total down to the scrapped count taken before printing;
        // the unused filter brings it to the earlier unused count plus one.
        report.findViewById(R.id.cl_bg_scraped).performClick();
        waitFor(() -> count(root, R.id.tv_summary_num) == scrapped);
        report.findViewById(R.id.cl_bg_un_use).performClick();
        waitFor(() -> count(root, R.id.tv_summary_num) == unused + 1);
        report.findViewById(R.id.cl_time_choose).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // Both pickers are set to 2020-01-01; no label in the report falls on that day, so the
        // total drops to 0 and the range text reads start, the reach string, then end.
        for (int id : new int[] {R.id.dp_date_start, R.id.dp_date_end}) {
            ((DatePicker) range.findViewById(id)).updateDate(2020, Calendar.JANUARY, 1);
        }
        range.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> count(root, R.id.tv_summary_num) == 0);
        assertEquals("2020-01-01" + report.getString(R.string.reach) + "2020-01-01", text(root, R.id.tv_time_choose));
    }

    @Test
    public void updateGoodsFetchesTheServersNewGoods() throws Exception {
        Activity home = AppHost.launch();
        Licence.begin();
        waitFor(() -> goodsNames().contains("番茄酱"));
        // A copy of the first goods with a new id, name, version 99 and a new detail id, added to
        // the server so the update entry has something new to fetch.
        JsonObject added = server.data().getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 40999);
        added.addProperty("name", "新到酸奶");
        added.addProperty("ver", 99);
        added.getAsJsonArray("listDetail").get(0).getAsJsonObject().addProperty("id", 930999);
        // The add runs under the server's monitor, so it does not interleave with a request
        // reading the same array.
        synchronized (server) {
            server.data().getAsJsonArray("goods").add(added);
        }
        // Update goods shows the UpDataDialog progress dialog, which must close once the new goods
        // are stored.
        openTab(home).findViewById(R.id.cl_update_goods).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("UpDataDialog", progress.getClass().getSimpleName());
        waitFor(() -> goodsNames().contains("新到酸奶"));
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void uploadsTodaysLogs() throws Exception {
        Activity home = AppHost.launch();
        openTab(home).findViewById(R.id.cl_uplog).performClick();
        // await polls until the backend's logs array has an entry; its fileName must end in .log
        // and its posid must end with the IMEI's last six characters.
        JsonObject log = await(() -> server.data().getAsJsonArray("logs").get(0).getAsJsonObject());
        assertTrue(log.toString(), log.get("fileName").getAsString().endsWith(".log"));
        String imei = AppApplication.IMEI;
        assertTrue(log.toString(), log.get("posid").getAsString().endsWith(imei.substring(imei.length() - 6)));
    }

    @Test
    public void remoteAssistanceLaunchesTheRemoteAppAndUploadsAScreenshot() throws Exception {
        // Registers a launchable main activity for the remote app's package with the package
        // manager, so the app finds something to start.
        String remote = "com.anydesk.anydeskandroid";
        ComponentName main = new ComponentName(remote, remote + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        Activity home = AppHost.launch();
        // The size of the logs array now; the screenshot must arrive as the next entry.
        int logs = server.data().getAsJsonArray("logs").size();
        openTab(home).findViewById(R.id.cl_remotely).performClick();
        // btn1 confirms the dialog, after which the app starts the remote app and uploads a
        // screenshot whose name starts with fs_img_remote_.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        JsonObject shot = await(() -> server.data().getAsJsonArray("logs").get(logs).getAsJsonObject());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(remote, started.getComponent().getPackageName());
        assertTrue(shot.toString(), shot.get("fileName").getAsString().startsWith("fs_img_remote_"));
    }

    @Test
    public void wPosAddressIsWhereTheLabelsGo() throws Exception {
        // A printer server on port 9090 receives the labels; it is stopped in finally so the port
        // is free for later tests.
        WPosPrinterServer wpos = new WPosPrinterServer(9090).start();
        try {
            Activity home = launchBehindLicence();
            // With printer type 17, labels go to the address typed in the entry below.
            PrinterManager.INSTANCE.setPrinterType(17);
            View tab = openTab(home);
            tab.findViewById(R.id.cl_wpos_print).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_add)).setText("127.0.0.1");
            // Confirm saves the address in AppConfig and shows it on the tab.
            dialog.findViewById(R.id.btn_confirm).performClick();
            assertEquals("127.0.0.1", AppConfig.INSTANCE.getWPosPrint());
            assertEquals("127.0.0.1", text(tab, R.id.tx_wpos_print));
            printLabel(home, "番茄酱");
            assertTrue(printed(), printed().contains("[WPos]") && printed().contains("| [番茄酱]"));
        } finally {
            wpos.stop();
        }
    }

    @Test
    public void networkPrinterTestPrintsAtTheTypedAddress() throws Exception {
        // Printer type 12 is set before launch; the general settings page then holds the network
        // printer entry.
        PrinterManager.INSTANCE.setPrinterType(12);
        Activity home = AppHost.launch();
        openTab(home).findViewById(R.id.cl_g_settings).performClick();
        AppHost.settle(300);
        home.findViewById(R.id.cl_ip_print).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("后厨");
        ((EditText) dialog.findViewById(R.id.et_add)).setText("127.0.0.1");
        // The output file is deleted first, so only the test print is read.
        PrintedOutput.file().delete();
        // Here btn_cancel sends a test print and saves the name and address, leaving the dialog
        // open for btn_confirm.
        dialog.findViewById(R.id.btn_cancel).performClick();
        AppHost.settle(500);
        assertEquals("127.0.0.1", AppConfig.INSTANCE.getIpPrint());
        // The test print goes to port 9100 of the typed address.
        assertTrue(printed(), printed().contains("[Rongta 127.0.0.1:9100] TEXT 10,10,\"TSS24.BF2\",0,1,1,\"打印测试\""));
        assertEquals("后厨", AppConfig.INSTANCE.getIpPrintName());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("后厨", text(home.getWindow().getDecorView(), R.id.tx_ip_print));
    }

    @Test
    public void closeUpUploadsTheCountsAndCloses() throws Exception {
        Activity home = launchBehindLicence();
        PrinterManager.INSTANCE.setPrinterType(5);
        // The last proofing time is set one second back, before the label below is printed.
        AppConfig.INSTANCE.setLastProofingTime(System.currentTimeMillis() - 1000);
        printLabel(home, "番茄酱");
        View tab = openTab(home);
        tab.findViewById(R.id.cl_proofing).performClick();
        // The proofing entry asks first in an AlertDialog; its positive button starts the upload.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the close-up record whose materialId is 40419; its tNum must be 1 for the one
        // label printed, and its storeId the licensed store.
        JsonObject snap = await(() -> {
            for (JsonElement e : server.data().getAsJsonArray("closeUps")) {
                if (e.getAsJsonObject().get("materialId").getAsInt() == 40419) return e.getAsJsonObject();
            }
            return null;
        });
        assertEquals(1, snap.get("tNum").getAsInt());
        assertEquals(Licence.STORE_ID, snap.get("storeId").getAsLong());
        // After the upload the home page finishes.
        waitFor(home::isFinishing);
    }

    /**
     * Parses the number a text view shows; text that is not a number fails the test with
     * NumberFormatException.
     */
    private static int count(View root, int id) {
        return Integer.parseInt(text(root, id));
    }
}
