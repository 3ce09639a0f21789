/*
 * Drives the app under Robolectric through its print flows against the test backend: one-tap
 * printing, the long-press print dialog, batch print, use-up-and-print, the dispose tab, the
 * checks before printing, unit counting, the SOP tab and the warning center. Each test reaches a
 * screen through Ui.behindLicence(server) or demoGoodsPage, changes settings through the Settings
 * snapshot that keepSettings takes and putBackSettings restores, and taps views by their text. It
 * then waits on Ui.records() and Ui.labels() and reads Ui.printed() for the label text. seedServer
 * builds one server record once for the class, and keepSettings hands it to the server before
 * every test, so the estimate tests have a count from yesterday to work from.
 */
package com.bratanex.printer.ui.print;

import static com.bratanex.printer.launch.AppHost.await;
import static com.bratanex.printer.ui.goods.Ui.click;
import static com.bratanex.printer.ui.goods.Ui.dialog;
import static com.bratanex.printer.ui.goods.Ui.records;
import static com.bratanex.printer.ui.goods.Ui.screen;
import static com.bratanex.printer.ui.goods.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.EmployeeDb;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.db.RecordEstimateDb;
import com.bratanex.printer.dialogs.MandatoryReminderDialog;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.entity.http.ColumnPrintConfig;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.ui.PrintEntity;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.task.RequestSyncTask;
import com.bratanex.printer.task.TemplateParsingTasks;
import com.bratanex.printer.ui.goods.Settings;
import com.bratanex.printer.ui.goods.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Printing a goods label and what the print dialog offers around it. */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest extends BackendTest {
    private static JsonObject yesterday;
    private Settings settings;

    @BeforeClass
    public static void seedServer() {
        // the stand-in holds yesterday's record of 70 boxes of 柠檬片: an estimate of 10 a day
        yesterday = new JsonObject();
        yesterday.addProperty("association_identifier", "estimate-basis");
        yesterday.addProperty("goods_id", 40420);
        yesterday.addProperty("store_id", Licence.STORE_ID);
        yesterday.addProperty("parent_if", true);
        // Seconds, not milliseconds: one day before now, so the record counts toward yesterday and
        // not toward today's prints.
        yesterday.addProperty("time", System.currentTimeMillis() / 1000 - 86400);
        yesterday.addProperty("goods_num", 70);
        yesterday.addProperty("left_num", 0);
        yesterday.addProperty("remind", 4);
        yesterday.addProperty("unitName", "盒");
        yesterday.addProperty("materialDetailId", 930266);
        yesterday.addProperty("materialDetailName", "切片");
        yesterday.addProperty("ver", 1);
    }

    @Before
    public void keepSettings() {
        // Taken before each test so that putBack in the @After method undoes what the test set,
        // even when it fails.
        settings = Settings.keep();
        Ui.keepServerRecords(server, yesterday);
    }

    @After
    public void putBackSettings() {
        settings.putBack();
    }

    @Test
    public void oneTapPrintSavesUploadsAndSyncsBackTheRecord() throws Exception {
        Activity home = Ui.behindLicence(server);
        // With 0 a tap on a goods prints at once without opening the print dialog; demoGoodsPage
        // sets 1 so that a tap opens the dialog instead.
        settings.estimateDetailPop(0);
        Ui.sunmiPrinter();
        tap(screen(home), "冷藏");
        tap(screen(home), "番茄酱");
        Ui.waitUntil("the label", () -> Ui.labels() == 1, 10000);
        assertTrue(Ui.printed(), Ui.printed().contains("番茄酱"));
        Ui.waitUntil("the record", () -> records().size() == 1, 5000);
        NewRecord printed = records().get(0);
        // Times are in seconds: the record expires 86400 s, one day, after it is made, in the
        // state 开封 checked next.
        assertEquals(86400, printed.getExpTime() - printed.getTime());
        assertEquals("开封", printed.getMaterialDetailName());
        // The lambda returns null until the server holds exactly one record for goods 40419, and
        // the upload matches when its association_identifier equals the local uuid.
        JsonObject uploaded = await(() -> {
            List<JsonElement> held = Ui.serverRecords(server, 40419);
            return held.size() == 1 ? held.get(0).getAsJsonObject() : null;
        });
        assertEquals(printed.getUuid(), uploaded.get("association_identifier").getAsString());

        // The local copy is removed so that only the sync can bring the record back.
        RecordEntityDb.INSTANCE.delete(printed.getUuid());
        // Up to 10 rounds of one sync and a one-second settle, stopping as soon as the record is
        // back.
        for (int i = 0; i < 10 && records().isEmpty(); i++) {
            RequestSyncTask.INSTANCE.task(); // the 30-second sync comes round
            AppHost.settle(1000);
        }
        assertEquals("the record back from the sync", 1, records().size());
        NewRecord synced = records().get(0);
        assertEquals(printed.getUuid(), synced.getUuid());
        assertEquals("番茄酱", synced.getGoodsName());
        assertEquals(printed.getExpTime(), synced.getExpTime());
    }

    @Test
    public void storageColumnMarksNoOptionWhenNoneIsChosen() {
        // An empty storage choice with the opened flag set: the expected lines list the option
        // names with no mark on any of them.
        AppGoods goods = new AppGoods();
        goods.setOpenedIsSelect(true);
        goods.setOpenedSc("");
        ColumnPrintConfig column = new ColumnPrintConfig();
        column.setColumnName("存储条件");
        assertEquals(List.of(" 冷藏     常温", " 闷盖   虚盖   开盖"), TemplateParsingTasks.INSTANCE.templateTransformContents(
                new PrintEntity(false, goods, null, "", "", "0", new HashMap<>()), column));
    }

    @Test
    public void printDialogPrintsTheCopiesAndQuantity() throws Exception {
        Activity home = demoGoodsPage();
        // a tap prints at once, a long press opens the dialog: the cards are bound again for it
        settings.estimateDetailPop(0);
        tap(screen(home), "Home");
        tap(screen(home), "Test classification");
        // The text view is found first, and the loop climbs to its card with id bg_goods, which is
        // the view that takes the touch events.
        View card = Ui.find(screen(home), "Template one");
        while (card.getId() != R.id.bg_goods) card = (View) card.getParent();
        // Both events share one down time; idling the main looper for 100 ms past the long-press
        // timeout fires the long press before ACTION_UP arrives.
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppHost.settle(300);
        View print = dialog();
        // One tap on add raises the copies from 1 to 2, and key 3 enters a quantity of 3, giving
        // the two records of 3 asserted below.
        click(print.findViewById(R.id.ibtn_number_of_copies_add));
        click(print.findViewById(R.id.btn_key2_3));
        click(print.findViewById(R.id.btn_confirm));
        // one print at a time: the dialog's copies come last
        Ui.waitUntil("the records", () -> records().stream().filter(r -> r.getGoodsNum() == 3).count() == 2, 10000);
        // the release printed no one-copy label and saved no record of its own
        assertEquals(2, Ui.labels());
        List<NewRecord> saved = records();
        assertEquals(2, saved.size());
        // Batch numbers follow the order of the copies, 1 then 2, and each copy gets the one-day
        // shelf life.
        for (int i = 0; i < 2; i++) {
            NewRecord r = saved.get(i);
            assertEquals(i + 1, r.getBatchNumber());
            assertEquals(3, r.getGoodsNum());
            assertEquals(86400, r.getExpTime() - r.getTime());
        }
        assertTrue(Ui.printed(), Ui.printed().contains("[Template one]") && Ui.printed().contains("数量: 3"));
    }

    @Test
    public void useUpAndPrintClosesTheOpenRecordsFirst() throws Exception {
        Activity home = demoGoodsPage();
        // With 1 the dialog offers btn_use_up_and_print; demoGoodsPage resets it to 0.
        settings.set(AppConfig.INSTANCE::getUseUpAndPrint, AppConfig.INSTANCE::setUseUpAndPrint, 1);
        tap(screen(home), "Template one");
        click(dialog().findViewById(R.id.btn_confirm));
        Ui.waitUntil("the first record", () -> records().size() == 1, 10000);
        NewRecord first = records().get(0);
        tap(screen(home), "Template one");
        click(dialog().findViewById(R.id.btn_use_up_and_print));
        // Three records: the first one, now marked deleted, a remind-4 record for what was used
        // up, and the new label with remind 2 and batch 2.
        Ui.waitUntil("the second label", () -> records().size() == 3, 10000);
        List<NewRecord> saved = records();
        NewRecord closed = saved.stream().filter(r -> r.getUuid().equals(first.getUuid())).findFirst().get();
        assertTrue(closed.isDelete());
        assertEquals(1, saved.stream().filter(r -> r.getRemind() == 4 && !r.isDelete()).count());
        assertEquals(1, saved.stream().filter(r -> r.getRemind() == 2 && !r.isDelete() && r.getBatchNumber() == 2).count());
        assertEquals(2, Ui.labels());
    }

    @Test
    public void batchPrintPrintsOneLabelForEachSelectedGoodsInOrder() throws Exception {
        Activity home = demoGoodsPage();
        // Batch mode: cards are selected instead of printed until btn_confirm.
        click(Ui.shown(screen(home), R.id.btn_batch_print));
        tap(screen(home), "Template two");
        tap(screen(home), "Template one");
        click(Ui.shown(screen(home), R.id.btn_confirm));
        click(dialog().findViewById(R.id.btn_confirm));
        Ui.waitUntil("two records", () -> records().size() == 2, 10000);
        assertEquals(2, Ui.labels());
        String printed = Ui.printed();
        // Template two was selected before Template one, yet one is printed first, so the order is
        // not the order of the taps.
        assertTrue(printed, printed.indexOf("[Template one]") < printed.indexOf("[Template two]"));
    }

    /** The print dialog keeps its goods when the system recreates the screen (a rotation). */
    @Test
    public void printDialogKeepsItsGoodsOverARecreation() throws Exception {
        Activity home = demoGoodsPage();
        tap(screen(home), "Template one");
        printsAfterARecreation(home, "Template one");
    }

    /** So does the batch print dialog. */
    @Test
    public void batchPrintDialogKeepsItsGoodsOverARecreation() throws Exception {
        Activity home = demoGoodsPage();
        click(Ui.shown(screen(home), R.id.btn_batch_print));
        tap(screen(home), "Template two");
        click(Ui.shown(screen(home), R.id.btn_confirm));
        printsAfterARecreation(home, "Template two");
    }

    /** Recreates the screen under the print dialog, then confirms the dialog: the goods' label prints. */
    private static void printsAfterARecreation(Activity home, String goods) throws Exception {
        // recreate() puts the activity through a configuration change; the one-second settle lets
        // the new screen and its dialog come up before dialog() looks for it.
        home.recreate();
        AppHost.settle(1000);
        click(dialog().findViewById(R.id.btn_confirm));
        Ui.waitUntil("the label", () -> Ui.labels() == 1, 10000);
        assertTrue(Ui.printed(), Ui.printed().contains("[" + goods + "]"));
    }

    @Test
    public void disposeTabUsesUpOneRecordAndScrapsTheOther() throws Exception {
        // The first row alone is selected and used up; select all then picks the row that is left
        // for scrapping.
        ViewGroup rows = disposeRowsOfTwoRecords();
        click(rows.getChildAt(0).findViewById(R.id.cl_select));
        click(Ui.shown(dialog(), R.id.btn_run_out));
        AppHost.settle(1000);
        click(Ui.shown(dialog(), R.id.select_all));
        click(Ui.shown(dialog(), R.id.btn_scrap));
        // Four records: both originals marked deleted with 0 left, one remind-4 record for the
        // use-up and one remind-3 record for the scrap, each of 1.
        Ui.waitUntil("both disposed", () -> records().size() == 4, 5000);
        List<NewRecord> saved = records();
        assertEquals(2, saved.stream().filter(r -> r.isDelete() && r.getGoodsNum() == 0).count());
        assertEquals(1, saved.stream().filter(r -> r.getRemind() == 4 && r.getGoodsNum() == 1).count());
        assertEquals(1, saved.stream().filter(r -> r.getRemind() == 3 && r.getGoodsNum() == 1).count());
    }

    @Test
    public void disposeSelectAllKeepsTheRowsAlreadySelected() throws Exception {
        // If select all cleared the row already chosen, only one remind-3 record would be written;
        // the assertion needs two.
        ViewGroup rows = disposeRowsOfTwoRecords();
        click(rows.getChildAt(0).findViewById(R.id.cl_select));
        click(Ui.shown(dialog(), R.id.select_all));
        click(Ui.shown(dialog(), R.id.btn_scrap));
        Ui.waitUntil("both scrapped", () -> records().size() == 4, 5000);
        assertEquals(2, records().stream().filter(r -> r.getRemind() == 3 && r.getGoodsNum() == 1).count());
    }

    /** Prints two labels of one goods and opens the dispose tab's due rows for them. */
    private ViewGroup disposeRowsOfTwoRecords() throws Exception {
        Activity home = demoGoodsPage();
        tap(screen(home), "Template one");
        // Two copies give two records of one goods, so the dispose tab has two rows.
        click(dialog().findViewById(R.id.ibtn_number_of_copies_add));
        click(dialog().findViewById(R.id.btn_confirm));
        Ui.waitUntil("two records", () -> records().size() == 2, 10000);
        tap(screen(home), "Template one");
        tap(dialog(), "Dispose");
        // The due button shows the due rows of the dispose tab before the list is returned.
        click(Ui.shown(dialog(), R.id.due_button));
        return (ViewGroup) Ui.shown(dialog(), R.id.rcv_goods);
    }

    @Test
    public void printDialogChecksBeforePrinting() throws Exception {
        Activity home = Ui.behindLicence(server);
        // The producer 张三 is picked from the employee list, so both employees must be loaded
        // first.
        Ui.waitUntil("the employees", () -> EmployeeDb.INSTANCE.findAll().size() == 2, 10000);
        settings.estimateDetailPop(1);
        settings.printHint(0);
        Ui.sunmiPrinter();
        tap(screen(home), "冷藏");
        tap(screen(home), "鸡蛋液");
        View print = dialog();
        // Clearing the quantity leaves it at zero, and confirm only raises the number_to_zero
        // toast.
        click(print.findViewById(R.id.v_clear_icon));
        click(print.findViewById(R.id.btn_confirm));
        assertEquals(home.getString(R.string.number_to_zero), ShadowToast.getTextOfLatestToast());
        click(print.findViewById(R.id.ibtn_number_of_copies_add));
        // a made time in the future is refused, one in the past is taken
        TextView date = print.findViewById(R.id.tv_date);
        String today = date.getText().toString();
        // A date one day ahead must leave the text unchanged; one day back must replace it.
        pickDate(date, 1);
        assertEquals(today, date.getText().toString());
        pickDate(date, -1);
        assertNotEquals(today, date.getText().toString());
        tap(print, "张三");
        click(print.findViewById(R.id.btn_confirm));
        Ui.waitUntil("the record", () -> records().size() == 1, 10000);
        NewRecord made = records().get(0);
        // The made time is set one day back, checked to within 120 s, and the state gives a shelf
        // life of 14400 s, four hours.
        assertEquals(86400, System.currentTimeMillis() / 1000 - made.getTime(), 120);
        assertEquals(14400, made.getExpTime() - made.getTime());
        assertEquals("张三", made.getProducer());

        // while the store makes open records be handled first, the dialog does not print
        AppApplication.mCheckBean.setMaterialActionType(2);
        tap(screen(home), "鸡蛋液");
        click(dialog().findViewById(R.id.btn_confirm));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MandatoryReminderDialog);
        AppHost.settle(1000);
        assertEquals(1, records().size());
        assertEquals(1, Ui.labels());
    }

    @Test
    public void unitPrintShowsTheEstimateAndCountsInTheChosenUnit() throws Exception {
        Activity home = Ui.behindLicence(server);
        // The estimate comes from yesterday's 70-box record and is keyed by 切片, goods 40420 and
        // the unit 盒.
        Ui.waitUntil("the estimate", () -> RecordEstimateDb.INSTANCE.findByMaterialIdAndMaterialDetailId("切片", 40420, "盒") != null, 10000);
        settings.estimateDetailPop(1);
        settings.printHint(0);
        settings.set(AppConfig.INSTANCE::getMultipleUnitsPrint, AppConfig.INSTANCE::setMultipleUnitsPrint, true);
        Ui.sunmiPrinter();
        tap(screen(home), "常温");
        tap(screen(home), "柠檬片");
        View print = dialog();
        assertTrue(((TextView) print.findViewById(R.id.tv_estimate2)).getText().toString().contains("10盒"));
        // 片 is chosen as the unit and 5 is entered, so the first record holds 5.
        tap(Ui.shown(print, R.id.rcv_unit), "片");
        click(print.findViewById(R.id.btn_key2_5));
        click(print.findViewById(R.id.btn_confirm));
        Ui.waitUntil("the record in pieces", () -> records().size() == 1, 10000);
        tap(screen(home), "柠檬片");
        click(dialog().findViewById(R.id.btn_confirm));
        // The second print keeps the default box unit, and the record stores 20, as one box
        // counted in pieces.
        Ui.waitUntil("the record in boxes", () -> records().size() == 2, 10000);
        assertEquals(5, records().get(0).getGoodsNum());
        assertEquals(20, records().get(1).getGoodsNum());
        // 5 pieces and a box of 20 are printed today: 1 of the estimated 10 boxes
        tap(screen(home), "柠檬片");
        // 5 + 20 = 25 pieces, 1.25 boxes at 20 a box, shown as 1 done, with 9 being 10 - 1 of the
        // estimate.
        assertEquals(home.getString(R.string.estimates, 1, "盒", 9, "盒"),
                ((TextView) dialog().findViewById(R.id.tv_titles)).getText().toString());
    }

    @Test
    public void sopTabShowsTheGoodsPictures() throws Exception {
        Activity home = Ui.behindLicence(server);
        settings.estimateDetailPop(1);
        tap(screen(home), "冷藏");
        tap(screen(home), "鸡蛋液");
        tap(dialog(), "SOP");
        // Two pages in the pager's RecyclerView means the goods has two pictures.
        RecyclerView pages = findPages(Ui.shown(dialog(), R.id.viewpager2));
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    @Test
    public void warningCenterPrintsTheNextStateOfARecord() throws Exception {
        Activity home = Ui.behindLicence(server);
        settings.estimateDetailPop(0);
        settings.printHint(0);
        Ui.sunmiPrinter();
        tap(screen(home), "冷藏");
        tap(screen(home), "鸡蛋液");
        // estimateDetailPop(0) makes this tap print a first record at once, which the warning
        // center then lists.
        Ui.waitUntil("the first record", () -> records().size() == 1, 10000);
        NewRecord thawed = records().get(0);
        tap(screen(home), "Warning center");
        Ui.waitUntil("the record in the warning center",
                () -> Ui.shown(screen(home), R.id.rcv_body) != null && AppHost.visibleTexts(Ui.shown(screen(home), R.id.rcv_body)).size() > 0, 5000);
        Ui.tapRow(Ui.shown(screen(home), R.id.rcv_body), "鸡蛋液");
        click(Ui.shown(screen(home), R.id.cl_print_next_status));
        // The next-state dialog shows the state 开封 and one unit available from the record.
        List<String> texts = AppHost.visibleTexts(dialog());
        assertTrue(texts.toString(), texts.contains("开封") && texts.contains("Available: 1"));
        click(dialog().findViewById(R.id.btn_confirm));
        // Three records: the parent marked deleted with 0 left, a remind-4 record of 1, and the
        // opened record with batch 2.
        Ui.waitUntil("the next state's record", () -> records().size() == 3, 10000);
        NewRecord parent = records().stream().filter(r -> r.getUuid().equals(thawed.getUuid())).findFirst().get();
        assertTrue(parent.isDelete());
        assertEquals(0, parent.getGoodsNum());
        assertEquals(1, records().stream().filter(r -> r.getRemind() == 4 && r.getGoodsNum() == 1).count());
        NewRecord opened = records().stream().filter(r -> "开封".equals(r.getMaterialDetailName())).findFirst().get();
        assertEquals(2, opened.getBatchNumber());
        // the opened state keeps 1 day, but not longer than what the thawed batch has left
        assertEquals(14400, opened.getExpTime() - opened.getTime());
        assertEquals(2, Ui.labels());
    }

    /**
     * Depth-first search that checks the view itself first and returns the first RecyclerView
     * found, or null when the tree has none.
     */
    private static RecyclerView findPages(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findPages(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Opens the date picker of the dialog and sets the date that many days from today. */
    private static void pickDate(TextView date, int days) throws InterruptedException {
        click(date);
        // The picker is the latest dialog because clicking the date text has just opened it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Calendar.MONTH is zero-based, as updateDate expects, and Calendar.DATE is the day of the
        // month after the offset.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The app on its demo goods, with the Sunmi printer, on the goods page of the demo class. */
    private Activity demoGoodsPage() throws Exception {
        // Launches without going through the licence server; the settings make a tap open the
        // print dialog and keep the use-up button off unless a test turns it on.
        Activity home = AppHost.launch();
        settings.estimateDetailPop(1);
        settings.printHint(0);
        settings.set(AppConfig.INSTANCE::getUseUpAndPrint, AppConfig.INSTANCE::setUseUpAndPrint, 0);
        Ui.sunmiPrinter();
        tap(screen(home), "Test classification");
        // Waiting for Template six to be listed shows the demo goods of the class are loaded
        // before the tests tap them.
        Ui.waitUntil("the demo goods", () -> Ui.cardNames(screen(home)).contains("Template six"), 5000);
        return home;
    }
}
