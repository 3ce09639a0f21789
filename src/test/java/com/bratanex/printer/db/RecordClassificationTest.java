/*
 * Saves records through PrintedRecords into the shared RecordEntityDb and checks which tab query
 * returns each one, what the counts add up to, which colour a WarningCenterEntity picks, and how
 * OperatingMaterialViewModel splits a record. Each test starts from an empty table with
 * conflictShow set to 0, and the earlier setting is put back afterwards, since both singletons
 * outlive the test. Records are told apart by serial, and the results are sorted so that query
 * order does not matter.
 */
package com.bratanex.printer.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanex.printer.dialogs.OperatingMaterialViewModel;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.ui.WarningCenterEntity;
import com.bratanex.printer.other.AppConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that sort printed records into the warning center's tabs (RecordEntityDb.findEarlyList
 * and its counts), colour them (WarningCenterEntity) and split them when a part is handled.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordClassificationTest {
    /**
     * A singleton, so rows saved by one test stay until deleted.
     */
    private static final RecordEntityDb DB = RecordEntityDb.INSTANCE;
    /**
     * Read when the test object is built, before noRecords changes it, so putBack restores the
     * app's own value.
     */
    private final int conflictShow = AppConfig.INSTANCE.getConflictShow();
    /**
     * Seconds, like the record's time fields, from which handled derives removal times.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void noRecords() {
        // Empties the table so that no row from an earlier test reaches a tab.
        DB.delete();
        AppConfig.INSTANCE.setConflictShow(0);
    }

    @After
    public void putBack() {
        AppConfig.INSTANCE.setConflictShow(conflictShow);
    }

    /**
     * A pending label of 3 units of goods 1, expiring expiresIn seconds from now; a negative value
     * makes it already expired.
     */
    private NewRecord save(String serial, int expiresIn) {
        return PrintedRecords.save(1, "Milk", 1, 3, expiresIn, serial);
    }

    /**
     * In these tests remind 3 puts a record in the scrap tab and 4 in the used-up tab, while the
     * day-long expiry keeps both out of the expired tab.
     */
    private NewRecord handled(String serial, int remind, long removedAgo) {
        return PrintedRecords.save(1, "Milk", 1, 3, 86400, serial, r -> {
            r.setRemind(remind);
            r.setRemoveTime(now - removedAgo);
        });
    }

    /**
     * The empty search text matches every name here.
     */
    private static List<String> serials(int type) {
        List<String> out = new ArrayList<>();
        for (NewRecord r : DB.findEarlyList(type, "")) out.add(r.getSerial());
        Collections.sort(out);
        return out;
    }

    @Test
    public void tabsTakeRecordsByTheirTimesAndState() {
        // far expires in three days, beyond the 30-minute early warning; due expires in ten
        // minutes, inside it.
        save("far", 3 * 86400);
        save("due", 600);
        save("expired", -3600);
        handled("scrap", 3, 60);
        handled("usedup", 4, 60);
        // The zero-quantity, deleted and hidden records appear in none of the tabs checked below,
        // not even type 0.
        PrintedRecords.save(1, "Milk", 1, 0, 86400, "empty");
        PrintedRecords.save(1, "Milk", 1, 3, 86400, "deleted", r -> r.setDelete(true));
        PrintedRecords.save(1, "Milk", 1, 3, 86400, "hidden", r -> r.setShow(false));
        PrintedRecords.save(1, "Milk", 1, 3, 86400, "abnormal", r -> r.setAbnormal(true));

        assertEquals(Arrays.asList("due", "far"), serials(DB.getTODAYDUE()));
        assertEquals("only within the early minutes", Arrays.asList("due"), serials(DB.getDUE()));
        assertEquals(Arrays.asList("expired"), serials(DB.getALLEXP()));
        assertEquals(Arrays.asList("scrap"), serials(DB.getSCRAP()));
        assertEquals(Arrays.asList("usedup"), serials(DB.getRUN_OUT()));
        // Type 0 takes every other record, whatever its state, including the abnormal one that no
        // specific tab lists.
        assertEquals(Arrays.asList("abnormal", "due", "expired", "far", "scrap", "usedup"), serials(0));
        assertEquals("search by name", Collections.emptyList(), new ArrayList<>(DB.findEarlyList(DB.getTODAYDUE(), "Tea")));
    }

    @Test
    public void expiredTabHoldsTheLast180Days() {
        save("expired", -3600);
        // Expired 200 days ago, beyond 180 days, so the expired tab leaves it out.
        save("old", -200 * 86400);
        assertEquals(Arrays.asList("expired"), serials(DB.getALLEXP()));
    }

    @Test
    public void warningTimesCountEachOffsetPassed() {
        // With 1000 s left, the 3600 and 1800 offsets have passed and 60 has not, which counts 2;
        // the record with only "60" passes none and stays out of the due tab.
        PrintedRecords.save(1, "Milk", 1, 3, 1000, "two", r -> r.setWarningTime("3600,1800,60"));
        PrintedRecords.save(1, "Milk", 1, 3, 1000, "none", r -> r.setWarningTime("60"));
        save("early", 600);

        assertEquals(Arrays.asList("early", "two"), serials(DB.getDUE()));
        // 3 is 2 from "two" plus 1 from "early", whose 30-minute warning has passed with 600 s
        // left.
        assertEquals("the count adds each record's passed offsets", 3, DB.findEarlyCount(DB.getDUE()));
    }

    @Test
    public void finishedRecordsArePastCompletionButNotExpiry() {
        // Milliseconds, since completion is kept in ms while time is kept in seconds.
        long ms = now * 1000;
        // Printed ten minutes ago, completed a minute ago and expiring tomorrow: the only record
        // that is finished, since "making" completes later and "expired" has passed its expiry.
        PrintedRecords.save(1, "Milk", 1, 3, 86400, "done", r -> {
            r.setTime((int) now - 600);
            r.setCompletion(ms - 60_000);
        });
        PrintedRecords.save(1, "Milk", 1, 3, 86400, "making", r -> r.setCompletion(ms + 600_000));
        PrintedRecords.save(1, "Milk", 1, 3, -60, "expired", r -> {
            r.setTime((int) now - 600);
            r.setCompletion(ms - 60_000);
        });

        List<NewRecord> finished = DB.findFinishList();
        assertEquals(1, finished.size());
        assertEquals("done", finished.get(0).getSerial());
    }

    private static String colour(NewRecord r, List<Integer> listedGoods) {
        // The other fields are left empty, so only the record and the listed goods ids decide the
        // colour.
        WarningCenterEntity e = new WarningCenterEntity("", new ArrayList<>(), "", "", "", "", "", false, r);
        // A list holding the record's goods id, 1, greys it in place of its state colour; null
        // leaves the state colour.
        e.setList(listedGoods);
        e.refreshEntityClass();
        return e.getTextBgColor();
    }

    @Test
    public void coloursFollowTheState() {
        assertEquals("normal", "#EAF6FD", colour(save("far", 3 * 86400), null));
        assertEquals("expiring", "#FDFAEA", colour(save("due", 600), null));
        assertEquals("expired", "#F3EBEB", colour(save("expired", -3600), null));
        assertEquals("scrapped", "#FDEDEA", colour(handled("scrap", 3, 60), null));
        assertEquals("used up", "#EBFDEA", colour(handled("usedup", 4, 60), null));
        // Abnormal is set only on the object in memory after saving, and it outranks the scrapped
        // colour.
        NewRecord odd = handled("odd", 3, 60);
        odd.setAbnormal(true);
        assertEquals("abnormal", "#EAEAE9", colour(odd, null));
        assertEquals("listed goods are greyed", "#D7D7D7", colour(save("listed", 3 * 86400), Arrays.asList(1)));
    }

    @Test
    public void aPartIsSplitOffOnlyWithinTheQuantity() {
        OperatingMaterialViewModel vm = new OperatingMaterialViewModel();
        NewRecord r = save("s", 86400);
        // A count of 4 against the 3 units left is refused: no part is saved under the serial.
        vm.splitRecordsAndUpload(r, 4, 3);
        assertEquals("more than is left", 1, DB.findBySerial("s").size());

        // Handling all 3 units deletes the parent and zeroes its quantity, and a part with remind
        // 3 holding those 3 units is saved, so the serial has two rows.
        vm.splitRecordsAndUpload(r, 3, 3);
        assertTrue("the whole record handled", DB.findById(r.getUuid()).isDelete());
        List<NewRecord> parts = DB.findBySerial("s");
        assertEquals(2, parts.size());
        assertEquals(3, parts.get(0).getRemind());
        assertEquals(3, parts.get(0).getGoodsNum());
        assertEquals(0, DB.findById(r.getUuid()).getGoodsNum());
    }
}
