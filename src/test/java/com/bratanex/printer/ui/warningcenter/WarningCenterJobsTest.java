/*
 * Drives the home screen's warning center under Robolectric against the backend server that
 * BackendTest keeps in the static field server. Records are saved with PrintedRecords, the tab is
 * opened from the bottom navigation, and rows, dialogs and pop-ups are clicked through the view
 * tree. Results are checked in three places: the fragment's view model list, RecordEntityDb and
 * the server's "records" array. Each test must call launch before any helper that reads home. The
 * sort and printer settings live in global singletons, so they are captured per instance and put
 * back after each test, and the server records are emptied before each one.
 */
package com.bratanex.printer.ui.warningcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.bratanex.printer.R;
import com.bratanex.printer.db.EmployeeDb;
import com.bratanex.printer.db.PrintedRecords;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.db.SysTaskQueueDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.http.SysTaskQueue;
import com.bratanex.printer.entity.ui.WarningCenterEntity;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.task.AppGoodsAndClassify;
import com.bratanex.printer.ui.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.PrintedOutput;
import standin.server.BackendServer;

/** The warning center tab, its use-up / scrap / reprint actions and the expiry pop-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h3000dp")
public class WarningCenterJobsTest extends BackendTest {
    /**
     * JUnit makes a new instance for each test, so these hold the sort and printer types from
     * before that test, for putBack to restore after the test changes them.
     */
    private final int sortType = AppConfig.INSTANCE.getSortType();
    private final int printerType = PrinterManager.INSTANCE.getPrinterType();
    private HomeActivity home;

    /** Each test starts from no records, here and on the server. */
    @Before
    public void noRecords() {
        // Removes index 0 until the array is empty, so the array held in the server's data is
        // emptied rather than replaced.
        JsonArray held = server.data().getAsJsonArray("records");
        while (held.size() > 0) held.remove(0);
        RecordEntityDb.INSTANCE.delete();
        // Every test starts from sort type -1; tabsFiltersSortAndRefresh later expects the
        // alert-time sort to be stored as -2.
        AppConfig.INSTANCE.setSortType(-1);
    }

    @After
    public void putBack() {
        AppConfig.INSTANCE.setSortType(sortType);
        PrinterManager.INSTANCE.setPrinterType(printerType);
    }

    /**
     * Sets home, which the other helpers read, so it must run first in each test.
     */
    private void launch() throws Exception {
        home = (HomeActivity) AppHost.launch();
        Licence.begin();
    }

    /**
     * True once the synced goods list holds id 40419, the goods id that records 1, 3 and 5 in the
     * first test are saved with.
     */
    private static boolean hasGoods() {
        for (AppGoods g : AppGoodsAndClassify.INSTANCE.getGoodsDataList()) if (g.getId() == 40419L) return true;
        return false;
    }

    /**
     * The tab's fragment is the nav host's child manager's primary navigation fragment, not the
     * host itself; the 500 ms settle lets the navigation finish first.
     */
    private WarningCenterFragment openWarningCenter() throws Exception {
        home.findViewById(R.id.navigation_warning_center).performClick();
        AppHost.settle(500);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
        return (WarningCenterFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The serials of the listed records, in list order; "-" stands for a time header. */
    private static List<String> listed(WarningCenterFragment f) {
        // ViewModelProvider on the same fragment returns the view model the fragment already
        // holds, so this reads the live list; an entry with a non-empty title name is a header,
        // e.g. header, 3, 5 gives [-, 3, 5].
        List<String> out = new ArrayList<>();
        for (WarningCenterEntity e : new ViewModelProvider(f).get(WarningCenterViewModel.class).getList().getValue())
            out.add(e.getTitleName().isEmpty() ? e.getRecord().getSerial() : "-");
        return out;
    }

    /**
     * Drops the headers and sorts the serials as strings, so tab checks hold whatever the list
     * order; as strings 11 comes before 14 and both before 2.
     */
    private static List<String> sortedRecords(WarningCenterFragment f) {
        List<String> out = listed(f);
        out.removeIf("-"::equals);
        out.sort(null);
        return out;
    }

    /**
     * Only rows currently laid out as children of the RecyclerView are searched, matched on the
     * exact batch-number text; a row not among them fails with the visible texts.
     */
    private static View row(WarningCenterFragment f, String serial) {
        RecyclerView rv = f.getView().findViewById(R.id.rcv_body);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_batch_number);
            if (t != null && t.getText().toString().equals(serial)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + serial + " in " + AppHost.visibleTexts(rv));
    }

    /** Clicks the item of the latest (top) dialog that shows {@code text}. */
    private static void pick(String text) throws Exception {
        // The match is usually an inner text view, so this climbs parents to the
        // top_item_root_layout item and clicks that; a text not in the dialog makes find return
        // null and the climb throws.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (item.getId() != R.id.top_item_root_layout) item = (View) item.getParent();
        item.performClick();
        AppHost.settle(300);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Every server record with that serial, in server order; after a split the tests expect get(0)
     * to be the scrapped or used-up part.
     */
    private static List<JsonObject> serverRecords(String serial) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("serial").getAsString().equals(serial)) out.add(r);
        }
        return out;
    }

    /**
     * A save callback that marks a record as handled: the tests below expect scrapping to set
     * remind 3 and using up to set 4; the remove time is in seconds.
     */
    private static NewRecord removed(NewRecord r, int remind) {
        r.setRemind(remind);
        r.setRemoveTime(System.currentTimeMillis() / 1000);
        return r;
    }

    @Test
    public void tabsFiltersSortAndRefresh() throws Exception {
        launch();
        // the class and producer filters offer the store's classes and employees from the sync
        for (int i = 0; i < 60 && (EmployeeDb.INSTANCE.findAll().isEmpty() || !hasGoods()); i++) AppHost.settle(500);
        // The fifth argument is seconds from now: 3 at -3600, 2 at 600, 4 and 5 at 86400, 1 at
        // three days; 4 and 5 are saved as handled, with remind 3 and 4.
        PrintedRecords.save(40419, "番茄酱", 887, 3, 3 * 86400, "1", r -> r.setProducer("张三"));
        PrintedRecords.save(40420, "柠檬片", 888, 3, 600, "2", r -> {
            r.setProducer("李四");
            r.setUnitName("盒"); // as printing keeps 柠檬片: the count in 片, 20 to the 盒
            r.setCustomUnitName("片");
            r.setUnitRatio(20);
        });
        PrintedRecords.save(40419, "番茄酱", 887, 3, -3600, "3", r -> r.setProducer("李四"));
        PrintedRecords.save(40420, "柠檬片", 888, 3, 86400, "4", r -> removed(r, 3));
        PrintedRecords.save(40419, "番茄酱", 887, 3, 86400, "5", r -> removed(r, 4));
        WarningCenterFragment f = openWarningCenter();
        RecyclerView tabs = f.getView().findViewById(R.id.rcv_title);
        // Row i holds the serials expected after clicking the i-th tab: the two unhandled
        // unexpired records, the one due in 600 s, the expired one, remind 3, remind 4, then all
        // five.
        String[][] byTab = {{"1", "2"}, {"2"}, {"3"}, {"4"}, {"5"}, {"1", "2", "3", "4", "5"}};
        for (int tab = 0; tab < byTab.length; tab++) {
            tabs.getChildAt(tab).performClick();
            AppHost.settle(300);
            assertEquals("tab " + tab, Arrays.asList(byTab[tab]), sortedRecords(f));
        }
        // 3 片, less than a 盒, read in 片 in the detail style as in the simple one
        f.getView().findViewById(R.id.tv_detail_style).performClick();
        AppHost.settle(300);
        assertEquals("柠檬片 x3片", ((TextView) row(f, "2").findViewById(R.id.tv_goods_name)).getText().toString());
        f.getView().findViewById(R.id.tv_simple_style).performClick();
        AppHost.settle(300);

        // The class picked keeps only the goods 40419 records 1, 3 and 5, and the producer picked
        // next narrows within that class, leaving only 1.
        home.getCustomActionBarBinding().tvLightTitle.performClick();
        AppHost.settle(500);
        pick("冷藏");
        assertEquals(Arrays.asList("1", "3", "5"), sortedRecords(f));
        home.getCustomActionBarBinding().tvLightTitleRight.performClick();
        AppHost.settle(500);
        pick("张三");
        assertEquals(Arrays.asList("1"), sortedRecords(f));
        // Clearing the producer leaves the class filter set, which is why only 3, 5 and 1 are
        // listed after the sort change.
        home.getCustomActionBarBinding().tvLightTitleRight.performClick();
        pick("All producers");

        assertTrue(listed(f).contains("-"));
        // The alert-time sort is stored in AppConfig as -2 and drops the time headers the list had
        // just before.
        home.getCustomActionBarBinding().vSwitchSort.performClick();
        AppHost.settle(300);
        pick("Sort by alert time");
        assertEquals("by expiry, no time headers", Arrays.asList("3", "5", "1"), listed(f));
        assertEquals(-2, AppConfig.INSTANCE.getSortType());

        // Record 6 is saved after the list is shown; moving the main looper clock 61 seconds lets
        // the delayed reload run, and at two days it sorts between 5 and 1.
        PrintedRecords.save(40419, "番茄酱", 887, 3, 2 * 86400, "6");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppHost.settle(500);
        assertEquals(Arrays.asList("3", "5", "6", "1"), listed(f));
    }

    @Test
    public void useUpOrScrapOnePartOrSelection() throws Exception {
        launch();
        // The fourth argument is the quantity: 11 has 5, of which 2 are scrapped below and 3
        // remain.
        PrintedRecords.save(40419, "番茄酱", 887, 5, 3 * 86400, "11");
        NewRecord b = PrintedRecords.save(40420, "柠檬片", 888, 3, 600, "12");
        NewRecord c = PrintedRecords.save(40419, "番茄酱", 887, 3, 7200, "13");
        PrintedRecords.save(40419, "番茄酱", 887, 2, 7200, "14", r -> r.setGoodsTotal(0));
        WarningCenterFragment f = openWarningCenter();
        f.getView().findViewById(R.id.tv_detail_style).performClick();
        AppHost.settle(300);

        // a part of one record, through the quantity dialog
        row(f, "11").findViewById(R.id.tv_scrap).performClick();
        AppHost.settle(300);
        // The quantity dialog's views are found in the activity's own window, not through
        // ShadowDialog.
        View decor = home.getWindow().getDecorView();
        ((EditText) decor.findViewById(R.id.et_quantity)).setText("2");
        decor.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(2000);
        List<NewRecord> split = RecordEntityDb.INSTANCE.findBySerial("11");
        assertEquals(2, split.size());
        assertEquals("scrapped part first", 3, split.get(0).getRemind());
        assertEquals(2, split.get(0).getGoodsNum());
        assertEquals("what is left", 3, split.get(1).getGoodsNum());
        assertEquals(3, serverRecords("11").get(0).get("remind").getAsInt());

        // a selection, through the confirmation
        row(f, "12").findViewById(R.id.cl_item_root).performClick();
        row(f, "13").findViewById(R.id.cl_item_root).performClick();
        f.getView().findViewById(R.id.has_been_finish).performClick();
        AppHost.settle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(confirm.getWindow().getDecorView()).contains("Mark 2 item(s) as used up?"));
        confirm.findViewById(R.id.btn1).performClick();
        AppHost.settle(2000);
        for (NewRecord r : Arrays.asList(b, c)) {
            assertEquals(4, RecordEntityDb.INSTANCE.findById(r.getUuid()).getRemind());
            assertEquals(4, serverRecords(r.getSerial()).get(0).get("remind").getAsInt());
        }
        assertEquals(Arrays.asList("11", "14"), sortedRecords(f));

        // with the server out of reach the uploads are queued: a split record's state, and the
        // removal of a record whose printed total is not kept
        server.stop();
        try {
            row(f, "11").findViewById(R.id.cl_item_root).performClick();
            row(f, "14").findViewById(R.id.cl_item_root).performClick();
            f.getView().findViewById(R.id.have_been_scrapp).performClick();
            AppHost.settle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
            // The wait ends as soon as the remove task is queued, after at most 20 settles of 250
            // ms; the upload count is read right after.
            for (int i = 0; i < 20 && SysTaskQueueDb.INSTANCE.findSysTaskByRemove().isEmpty(); i++) AppHost.settle(250);
            assertEquals(1, SysTaskQueueDb.INSTANCE.findSysTaskByUpload().size());
            assertEquals(1, SysTaskQueueDb.INSTANCE.findSysTaskByRemove().size());
        } finally {
            for (SysTaskQueue task : SysTaskQueueDb.INSTANCE.findSysTaskByUpload()) SysTaskQueueDb.INSTANCE.delete(task);
            for (SysTaskQueue task : SysTaskQueueDb.INSTANCE.findSysTaskByRemove()) SysTaskQueueDb.INSTANCE.delete(task);
            server = new BackendServer().start();
        }
    }

    @Test
    public void reprintSelection() throws Exception {
        launch();
        NewRecord a = PrintedRecords.save(40419, "番茄酱", 887, 2, 3 * 86400, "21");
        PrintedRecords.save(40420, "柠檬片", 888, 2, 86400, "22");
        // This test expects printer type 5 to write to PrintedOutput.file(); deleting that file
        // first means the read below sees only this reprint.
        PrinterManager.INSTANCE.setPrinterType(5);
        Files.deleteIfExists(PrintedOutput.file().toPath());
        WarningCenterFragment f = openWarningCenter();
        f.getView().findViewById(R.id.tv_detail_style).performClick();
        AppHost.settle(300);
        row(f, "21").findViewById(R.id.tv_reprint).performClick();
        // Record 21 reaching the server is taken as the reprint being done; the printout must then
        // hold 21's goods name but not 22's.
        for (int i = 0; i < 20 && serverRecords("21").isEmpty(); i++) AppHost.settle(500);

        String printed = new String(Files.readAllBytes(PrintedOutput.file().toPath()), "UTF-8");
        assertTrue(printed, printed.contains("番茄酱") && !printed.contains("柠檬片"));
        assertEquals(1, RecordEntityDb.INSTANCE.findById(a.getUuid()).getAgainNum());
        assertEquals(1, serverRecords("21").get(0).get("againNum").getAsInt());
    }

    private List<String> decorTexts() {
        return AppHost.visibleTexts(home.getWindow().getDecorView());
    }

    private void advance(int seconds) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.settle(500);
    }

    /** The pop-up that shows {@code text} (waiting for it), for finding its buttons. */
    private View popUp(String text) throws Exception {
        // Polls up to 40 times, 250 ms apart, then climbs to the first ancestor that contains a
        // btn_scrap, so every pop-up passed here must have one; its other buttons are found from
        // that root.
        View found = null;
        for (int i = 0; i < 40 && (found = find(home.getWindow().getDecorView(), text)) == null; i++) AppHost.settle(250);
        assertTrue(text + " in " + decorTexts(), found != null);
        while (found.findViewById(R.id.btn_scrap) == null) found = (View) found.getParent();
        return found;
    }

    @Test
    public void expiryPopUpsAndTheirButtons() throws Exception {
        // Both pop-up settings are global, so they are saved, set to 1 and put back in finally
        // even when an assertion fails.
        int expiredPopUp = AppConfig.INSTANCE.getHasExpiredPopupWindow();
        int completePopUp = AppConfig.INSTANCE.getCompletePopupWindow();
        AppConfig.INSTANCE.setHasExpiredPopupWindow(1);
        AppConfig.INSTANCE.setCompletePopupWindow(1);
        try {
            // Records are saved before launch so the first checks after start-up see them; setTime
            // takes seconds and setCompletion milliseconds, so 33 is dated 600 s ago and completed
            // 300 s ago.
            long now = System.currentTimeMillis();
            PrintedRecords.save(40419, "番茄酱", 887, 2, -60, "32");
            PrintedRecords.save(40420, "柠檬片", 888, 2, 3 * 86400, "33", r -> {
                r.setTime((int) (now / 1000) - 600);
                r.setCompletion(now - 300_000);
            });
            launch();
            // the check service's first pass finds the finished record
            View done = popUp("This item has been handled");
            AppConfig.INSTANCE.setCompletePopupWindow(completePopUp);
            assertTrue(AppHost.visibleTexts(done).contains("柠檬片"));
            done.findViewById(R.id.jump).performClick();
            AppHost.settle(500);
            assertEquals(R.id.navigation_warning_center,
                    ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());

            // the expired task's first run
            advance(6);
            View expired = popUp("This item has expired");
            assertTrue(AppHost.visibleTexts(expired).contains("番茄酱"));
            // Scrapping from the expired pop-up sets remind 3, as the row's scrap button does, and
            // closes the pop-up.
            expired.findViewById(R.id.btn_scrap).performClick();
            AppHost.settle(2000);
            assertFalse(decorTexts().contains("This item has expired"));
            assertEquals(3, RecordEntityDb.INSTANCE.findBySerial("32").get(0).getRemind());
            assertEquals(3, serverRecords("32").get(0).get("remind").getAsInt());

            // a record that comes due is announced by the expiring-soon task's next run
            PrintedRecords.save(40420, "柠檬片", 888, 4, 600, "31");
            advance(31);
            View soon = popUp("1 record(s) in total");
            ((EditText) soon.findViewById(R.id.et_quantity)).setText("1");
            soon.findViewById(R.id.btn_run_out).performClick();
            AppHost.settle(2000);
            List<NewRecord> split = RecordEntityDb.INSTANCE.findBySerial("31");
            assertEquals(4, split.get(0).getRemind());
            assertEquals(1, split.get(0).getGoodsNum());
            assertEquals(3, split.get(1).getGoodsNum());
        } finally {
            AppConfig.INSTANCE.setHasExpiredPopupWindow(expiredPopUp);
            AppConfig.INSTANCE.setCompletePopupWindow(completePopUp);
        }
    }
}
