/*
 * Drives the app's background jobs through a real start-up under Robolectric. launch resets the
 * shared state, seeds printed records and starts the app. Each test then moves the main looper's
 * clock with pass, or polls with await, until the expected dialog text, icon, table row or log
 * file appears. Tests that change PrinterManager's printer type save it first and restore it in
 * finally, because that singleton outlives the test in the JVM. dialogTexts and freshEventBuses
 * are also called from SyncBehindLicenceTest.
 */
package com.bratanex.printer.task;

import static com.bratanex.printer.launch.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.manager.PrinterManager;
import com.ralrevel.printerlibrary.printer.gprinter.GpUSBPrinter;
import com.ralrevel.printerlibrary.printer.sumi.SumiPrinter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Background work from the program's start, on the built-in demo goods: the foreground service's
 * expiry loop, the network check and the wifi icon, the printer check and the printer icon, the
 * expiring-soon task, the USB permission receiver and the start-up housekeeping with file logging.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends BackendTest {

    /** Pages of earlier tests in this JVM stay subscribed: a new process starts with empty buses. */
    static void freshEventBuses() {
        // Both the default and the page-scope instance are cleared, so subscribers of neither
        // scope carry over into the next launch.
        ReflectionHelpers.setStaticField(MyEventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(MyEventBus.class, "pageScopeInstance", null);
    }

    /**
     * Starts the app on a device that never passed the licence check and holds only the given
     * printed records.
     */
    private static Activity launch(NewRecord... records) throws Exception {
        // The buses are emptied before AppHost.launch so that only the new pages subscribe.
        // Clearing mCheckBean keeps the app in front of the licence check.
        freshEventBuses();
        AppApplication.mCheckBean = null;
        // The record table is emptied before the given records are saved, so records left by
        // earlier tests cannot raise their own prompts; with no arguments the table stays empty.
        RecordEntityDb.INSTANCE.delete();
        for (NewRecord r : records) RecordEntityDb.INSTANCE.saveOrUpdate(r);
        return AppHost.launch();
    }

    /** A printed record of the demo goods, printed an hour ago, that expires in expiresIn seconds. */
    private static NewRecord record(String uuid, String name, long expiresIn, String warningTime) {
        // Unit mix: now is in seconds, time and expTime take int seconds, and printTime takes
        // milliseconds, hence the * 1000. A negative expiresIn gives a record that has already
        // expired, as the start-up test uses.
        long now = System.currentTimeMillis() / 1000;
        NewRecord r = new NewRecord();
        r.setUuid(uuid);
        r.setGoodsName(name);
        r.setGoodsNum(1);
        r.setLeftNum(1);
        r.setTime((int) (now - 3600));
        r.setPrintTime((now - 3600) * 1000);
        r.setExpTime((int) (now + expiresIn));
        r.setWarningTime(warningTime);
        return r;
    }

    private static int iconOf(Activity activity, int id) {
        // getCreatedFromResId gives the resource id the background drawable was inflated from, so
        // the result can be compared directly with R.mipmap ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Runs the main looper's clock forward, as the time passes on a device, then lets work finish. */
    private static void pass(int seconds) throws Exception {
        // idleFor runs, in time order, each main-looper task that falls due within the span;
        // AppHost.settle(1000) follows for the rest of the work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.settle(1000);
    }

    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs also lists dialogs that were shown and later dismissed, so only those
        // still showing contribute their texts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) texts.addAll(AppHost.visibleTexts(d.getWindow().getDecorView()));
        }
        return texts;
    }

    @Test
    public void serviceLoopPromptsForARecordThatIsDueSoon() throws Exception {
        // The record expires in 300 seconds, inside its 600-second warning time, so the prompt is
        // due at once and no clock advance is needed before polling.
        launch(record("h1-due", "Milk H1", 300, "600"));
        await(() -> dialogTexts().contains("Milk H1 is expiring or has expired. Please handle it in time."));
    }

    @Test
    public void networkCheckPingsThePingAddressAndTheWifiIconFollows() throws Exception {
        NetworkCheckTask check = NetworkCheckTask.getInstance();
        // The fields of this singleton survive earlier tests, so they are reset before launch;
        // otherwise an old isReceive or lastStatus could satisfy the checks below.
        check.isNetworkOnline = false;
        check.lastStatus = null;
        check.isReceive = false;
        Activity home = launch();
        pass(1);
        await(() -> check.isReceive);
        // After the first check the recorded status is 1 and the home page wears the new_wifi
        // icon.
        assertEquals(Integer.valueOf(1), check.lastStatus);
        assertEquals(R.mipmap.new_wifi, iconOf(home, R.id.v_wifi));
    }

    @Test
    public void aCheckStoppedWhileItRunsDoesNotComeRoundAgain() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch release = new CountDownLatch(1);
        // task() blocks on the latch, so the test can call stopTask while a run is still in
        // progress.
        BaseLoopTimerTask check = new BaseLoopTimerTask() {
            @Override
            public void task() {
                runs.incrementAndGet();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that await cleared, so the thread running the
                    // task still sees it.
                    Thread.currentThread().interrupt();
                }
            }
        };
        check.startTask(0L);
        await(() -> runs.get() == 1);
        // the home page stops while the check runs
        check.stopTask();
        // The run is released only after stopTask, then three more seconds pass; a count still at
        // 1 shows that a stop during a run prevents any further round.
        release.countDown();
        AppHost.settle(500);
        pass(3);
        assertEquals(1, runs.get());
    }

    @Test
    public void printerCheckTurnsThePrinterIconOnWhenThePrinterConnects() throws Exception {
        int type = PrinterManager.INSTANCE.getPrinterType();
        // Type -1 leaves no printer chosen, and setReceive(false) clears the check's previous
        // result, so seven seconds later the icon must show no_printer.
        PrinterManager.INSTANCE.setPrinterType(-1);
        PrinterConnectCheckTask.INSTANCE.setReceive(false);
        try {
            Activity home = launch();
            pass(1);
            pass(6);
            assertEquals(R.mipmap.no_printer, iconOf(home, R.id.v_print));
            // the built-in printer is chosen
            SumiPrinter.INSTANCE.setPrinter(null);
            PrinterManager.INSTANCE.setPrinterType(5);
            // After connectPrinter, another six seconds let the periodic check notice the
            // connection and switch the icon.
            PrinterManager.INSTANCE.connectPrinter();
            pass(6);
            await(() -> iconOf(home, R.id.v_print) == R.mipmap.printer);
        } finally {
            PrinterManager.INSTANCE.setPrinterType(type);
        }
    }

    @Test
    public void expiringSoonTaskShowsTheRecordThatIsDueSoon() throws Exception {
        // The record expires in 600 seconds, inside its 900-second warning time; five seconds give
        // the expiring-soon task its first run.
        Activity home = launch(record("h5-due", "Cream H5", 600, "900"));
        pass(5);
        await(() -> AppHost.visibleTexts(home.getWindow().getDecorView()).containsAll(List.of("This item is about to expire", "Cream H5")));
    }

    @Test
    public void expiringSoonDialogScrapsTheQuantityItShows() throws Exception {
        NewRecord cream = record("h5-box", "Cream H5", 600, "900");
        cream.setGoodsNum(30);
        cream.setUnitRatio(10);
        Activity home = launch(cream);
        pass(5);
        View scrap = await(() -> home.getWindow().getDecorView().findViewById(R.id.btn_scrap));
        EditText quantity = home.getWindow().getDecorView().findViewById(R.id.et_quantity);
        quantity.setText("1");
        scrap.performClick();
        AppHost.settle(500);
        // With unitRatio 10, a quantity of 1 scraps 10 of the 30 goods, leaving 20. The field
        // therefore counts boxes, not single goods.
        assertEquals("one box of 10 scrapped", 20, RecordEntityDb.INSTANCE.findById("h5-box").getGoodsNum());
        // The second scrap uses whatever quantity the dialog shows after the first one. For
        // example, if it shows 2, the expected count is 20 - 2 * 10 = 0.
        int shown = Integer.parseInt(quantity.getText().toString());
        scrap.performClick();
        AppHost.settle(500);
        assertEquals(20 - shown * 10, RecordEntityDb.INSTANCE.findById("h5-box").getGoodsNum());
    }

    @Test
    public void grantedUsbPermissionConnectsTheUsbPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usb = app.getSystemService(UsbManager.class);
        UsbDevice printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x8866, 0x0100, 0, 0, 0, null, null, "1.0",
                new android.hardware.usb.UsbConfiguration[0], "sn", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "sn";
                    }
                });
        // The device is first registered without permission, so start-up shows the permission
        // toast and the printer stays disconnected.
        shadowOf(usb).addOrUpdateUsbDevice(printer, false);
        // The connect field is set to false by reflection, so a connection left by an earlier test
        // cannot pass the first check.
        ReflectionHelpers.setField(GpUSBPrinter.INSTANCE, "connect", false);
        int type = PrinterManager.INSTANCE.getPrinterType();
        // The test pairs type 1 with this USB device; the earlier type is restored in finally.
        PrinterManager.INSTANCE.setPrinterType(1);
        try {
            launch();
            assertTrue(ShadowToast.showedToast(app.getString(R.string.usb_permission_is_not_obtained)));
            assertFalse(PrinterManager.INSTANCE.checkCurrentPrinterConnectStatus());
            // the user allows it
            shadowOf(usb).addOrUpdateUsbDevice(printer, true);
            // The broadcast carries the device and EXTRA_PERMISSION_GRANTED true, as the system
            // sends it once the user allows access; the app's receiver reacts by connecting.
            app.sendBroadcast(new Intent("com.android.usb.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, printer)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            AppHost.settle(300);
            assertTrue(PrinterManager.INSTANCE.checkCurrentPrinterConnectStatus());
        } finally {
            PrinterManager.INSTANCE.setPrinterType(type);
        }
    }

    @Test
    public void startUpDeletesOldRemovedRecordsAndStrayLogFilesAndLogsToFile() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The old record was removed three days ago with remind 3, and the recent one an hour ago
        // with remind 4. Start-up must delete only the first.
        NewRecord old = record("h11-old", "Scrapped H11", -86400 * 3, "");
        old.setRemind(3);
        old.setRemoveTime(now - 86400 * 3);
        NewRecord recent = record("h11-recent", "Used up H11", -3600, "");
        recent.setRemind(4);
        recent.setRemoveTime(now - 3600);
        launch(old, recent);
        File logs = new File(HttpApiCommonParameter.SDCARD_LOG_DIRECTORY);
        File stray = new File(logs, "stray-h11.txt");
        // The stray file is written after the first launch, so only the second start-up below can
        // delete it.
        Files.write(stray.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        try {
            // the app starts again, in a new process, on the data that it left
            AppApplication again = new AppApplication();
            // attach with the first application's base context and then onCreate run the start-up
            // path again on the same database and log folder.
            ReflectionHelpers.callInstanceMethod(Application.class, again, "attach",
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
            again.onCreate();
            await(() -> !stray.exists() && RecordEntityDb.INSTANCE.findById("h11-old") == null);
            assertNotNull(RecordEntityDb.INSTANCE.findById("h11-recent"));
            StringBuilder logged = new StringBuilder();
            // Every file left in the log folder must carry the fs_ prefix. Their joined text must
            // hold the line that names the deleted stray file.
            for (File f : logs.listFiles()) {
                assertTrue(f.getName(), f.getName().startsWith("fs_"));
                logged.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
            assertTrue(logged.toString().contains("删除非常规日志文件stray-h11.txt"));
        } finally {
            // Removes the stray file even when an assertion fails, so it cannot leak into later
            // tests.
            stray.delete();
        }
    }
}
