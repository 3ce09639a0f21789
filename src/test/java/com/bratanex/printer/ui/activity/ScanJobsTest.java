/*
 * Checks that a label's serial opens that label's records on HomeActivity, whether the camera
 * reads it or it is typed on a TZH keypad. It also checks using a label up, scrapping part of one
 * and scanning an unknown serial. cameraScan drives ScanActivity by hand: it builds it from the
 * intent home started, makes its ZBarView report the code and hands the result back to home. type
 * sends digit key events straight to home. Each test starts with an empty record table, home
 * launched and the licence begun, seeds labels through PrintedRecords and reads uploads from the
 * server's JSON data.
 */
package com.bratanex.printer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.bratanex.printer.R;
import com.bratanex.printer.db.PrintedRecords;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.utils.TimeUtils;
import com.google.gson.JsonElement;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** A label's serial, from the camera or the keypad scanner, opens its records. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends BackendTest {
    private HomeActivity home;

    @Before
    public void launch() throws Exception {
        // Empties the record table first, so counts such as the two rows for serial 9001001 hold
        // only what this test saved.
        RecordEntityDb.INSTANCE.delete();
        home = (HomeActivity) AppHost.launch();
        Licence.begin();
    }

    private List<String> screen() {
        return AppHost.visibleTexts(home.getWindow().getDecorView());
    }

    /** Opens the scan screen from the action bar; its camera reads {@code code}; the result goes back. */
    private void cameraScan(String code) throws Exception {
        // Robolectric records the activity that the scan button starts but does not run it, so the
        // next lines build ScanActivity from the captured intent, make its ZBarView report the
        // code and tear it down once it is finishing.
        home.getCustomActionBarBinding().clScan.performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup();
        assertTrue(((ZBarView) scan.get().findViewById(R.id.zbarview)).onScanResult(code));
        assertTrue(scan.get().isFinishing());
        scan.pause().stop().destroy();
        // Hands ScanActivity's result code and intent back to home as the system would, then lets
        // 300 ms of posted work run so the matching records are on screen.
        shadowOf(home).receiveResult(started.intent, shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        AppHost.settle(300);
    }

    @Test
    public void cameraScanListsTheLabelsRecordsForUseUp() throws Exception {
        NewRecord label = PrintedRecords.save(40419, "番茄酱", 887, 3, 3 * 86400, "9001001");
        cameraScan("9001001");
        assertTrue(screen().toString(), screen().contains("番茄酱") && screen().contains("9001001"));
        // The expiry is multiplied by 1000L, a long, so the millisecond value cannot overflow an
        // int before it is formatted.
        assertTrue("expires at", screen().contains(TimeUtils.INSTANCE.millis2String(label.getExpTime() * 1000L)));
        home.getWindow().getDecorView().findViewById(R.id.btn_run_out).performClick();
        // The upload is not waited for by the click: this polls at most 20 times with 250 ms each
        // (5 s in all) and stops once the server's records array has an entry.
        for (int i = 0; i < 20 && server.data().getAsJsonArray("records").size() == 0; i++) AppHost.settle(250);

        List<NewRecord> records = RecordEntityDb.INSTANCE.findBySerial("9001001");
        // Using up adds a second record under the same serial and marks the label itself deleted;
        // the record read first carries remind 4 and a goods count of 3.
        assertEquals(2, records.size());
        assertEquals("the whole label used up", 4, records.get(0).getRemind());
        assertEquals(3, records.get(0).getGoodsNum());
        assertTrue(RecordEntityDb.INSTANCE.findById(label.getUuid()).isDelete());
        boolean uploaded = false;
        // Any uploaded record may be the match, so the flag is OR-ed over the whole array rather
        // than taken from its first entry.
        for (JsonElement r : server.data().getAsJsonArray("records"))
            uploaded |= r.getAsJsonObject().get("serial").getAsString().equals("9001001")
                    && r.getAsJsonObject().get("remind").getAsInt() == 4;
        assertTrue(uploaded);

        // 26 片 of 柠檬片 (20 片 to the 盒, as printing keeps it) read in 片; with 1 盒 scrapped, 6 片 + 1 盒 add up
        NewRecord lemon = PrintedRecords.save(40420, "柠檬片", 888, 26, 86400, "9001003", r -> {
            r.setUnitName("盒");
            r.setCustomUnitName("片");
            r.setUnitRatio(20);
        });
        cameraScan("9001003");
        // Despite its name this is home's decor view; the quantity fields are looked up inside it.
        View dialog = home.getWindow().getDecorView();
        assertEquals(" x26片", ((TextView) dialog.findViewById(R.id.tv_goods_custom_name)).getText().toString());
        // Switches the quantity to the standard unit, so the 1 typed next counts as one 盒 of 20 片.
        dialog.findViewById(R.id.standard_unit).performClick();
        ((EditText) dialog.findViewById(R.id.et_quantity)).setText("1");
        dialog.findViewById(R.id.btn_scrap).performClick();
        AppHost.settle(500);
        // 26 片 less one 盒 of 20 leaves 26 − 20 = 6 in the stored count.
        assertEquals("1 盒 scrapped", 6, RecordEntityDb.INSTANCE.findById(lemon.getUuid()).getGoodsNum());
        cameraScan("9001003");
        assertEquals(" x26片", ((TextView) dialog.findViewById(R.id.tv_goods_custom_name)).getText().toString());

        // A serial with no saved record brings up a dialog with the message instead of a record
        // list.
        cameraScan("9009999");
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No record has this batch number"));
    }

    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so the digit's offset from '0' gives its
            // key: '7' gives KEYCODE_0 + 7.
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            home.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        // Runs main-looper work posted within the next 600 ms, so a lookup started by the keys has
        // shown its result before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void keypadScannerOnTzhDevices() throws Exception {
        PrintedRecords.save(40420, "柠檬片", 888, 2, 86400, "9001002");
        // Kept so the finally block can put the model back even when an assertion fails.
        String model = Build.MODEL;
        type("9001002");
        assertFalse("other devices ignore the keypad", screen().contains("9001002"));
        ShadowBuild.setModel("TZH-P2");
        try {
            type("9001002");
            assertTrue(screen().toString(), screen().contains("柠檬片") && screen().contains("9001002"));
        } finally {
            ShadowBuild.setModel(model);
        }
    }

    @Test
    public void keyWithoutDigitsOnTzhDevicesLooksNothingUp() throws Exception {
        String model = Build.MODEL;
        ShadowBuild.setModel("TZH-P2");
        try {
            // Any prompt would become the latest dialog, so finding the same instance afterwards
            // shows that Enter alone opened none.
            Dialog before = ShadowDialog.getLatestDialog();
            home.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertSame("no prompt for an empty code", before, ShadowDialog.getLatestDialog());
        } finally {
            ShadowBuild.setModel(model);
        }
    }
}
