/*
 * Runs the app's database helpers, report view model and views under Robolectric and checks the
 * rules other code depends on. These cover which employees are listed and counted, how a synced
 * template keeps its columns, how checked remarks are joined, that an old database is upgraded,
 * and how report totals and shares come out. They also cover the text helpers and how the expiry
 * notice and the floating button behave. The tests share the app database and process-wide
 * singletons, so several first clear what they read, or put back the setting or listener they
 * change.
 */
package com.bratanex.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.library.utils.Utils;
import com.bratanex.printer.db.CustomizeContentDb;
import com.bratanex.printer.db.DbConfig;
import com.bratanex.printer.db.EmployeeDb;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.db.TagTemplateEntityDb;
import com.bratanex.printer.entity.http.ColumnPrintConfig;
import com.bratanex.printer.entity.http.Employee;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.http.TagTemplate;
import com.bratanex.printer.entity.ui.CustomizeContentEntity;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.ui.activity.ScheduleViewModel;
import com.bratanex.printer.utils.MyGson;
import com.bratanex.printer.utils.StringUtils;
import com.bratanex.printer.viewpager.ScrollTextView;
import com.bratanex.printer.widget.floatwindow.IMagnetViewListener;
import com.bratanex.printer.widget.floatwindow.MFloatingMagnetView;
import com.bratanex.printer.widget.floatwindow.MFloatingView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;

/** The rules of the app's own classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OwnClassesRulesTest {
    /**
     * A day in milliseconds. employee() multiplies it by a day count that may be negative, and the
     * int-times-long product is a long.
     */
    private static final long DAY = 86400_000L;

    @Test
    public void employeesPickerAndHealthCertificateCounts() {
        EmployeeDb.INSTANCE.delete();
        // 丁 is marked deleted and 丙 is disabled. 甲 expired a day ago, 乙 expires in 3 days and 丙 in
        // 30.
        EmployeeDb.INSTANCE.saveOrUpdate(Arrays.asList(
                employee(1, "丁", "ENABLE", 1, true, -1),
                employee(2, "甲", "ENABLE", 0, true, -1),
                employee(3, "乙", "ENABLE", 0, false, 3),
                employee(4, "丙", "DISABLE", 0, false, 30)));
        List<String> names = new ArrayList<>();
        for (Employee e : EmployeeDb.INSTANCE.findAll()) names.add(e.getUserName());
        // findAll leaves out the deleted and the disabled employee. Of the two checked employees
        // only 甲 is not deleted, so 甲 is the selected name.
        assertEquals(Arrays.asList("甲", "乙"), names);
        assertEquals("甲", EmployeeDb.INSTANCE.findSelectName());
        // Only one counts as overdue, though both 甲 and the deleted 丁 are a day past.
        assertEquals(1, EmployeeDb.INSTANCE.overdue());
        int before = AppConfig.INSTANCE.getHealthWarningDate();
        try {
            AppConfig.INSTANCE.setHealthWarningDate(15);
            // Raising the warning days from 15 to 60 adds 丙, at 30 days, so a disabled employee
            // counts here.
            assertEquals(1, EmployeeDb.INSTANCE.soonOverdue());
            AppConfig.INSTANCE.setHealthWarningDate(60);
            assertEquals(2, EmployeeDb.INSTANCE.soonOverdue());
        } finally {
            // Warning days are a shared setting, restored whatever the asserts do.
            AppConfig.INSTANCE.setHealthWarningDate(before);
        }
    }

    @Test
    public void templateKeepsShownColumnsTopToBottomWithTheirConfigs() {
        // Single quotes are turned into double quotes to make the JSON. Column 402 is hidden.
        String json = ("{'id':9001,'templateCode':'rules-9001','printTemplateConfig':{'id':9101,'columnPrintConfigs':["
                + "{'id':401,'columnName':'到期时间','show':true,'yzCoor':20},"
                + "{'id':402,'columnName':'存储条件','show':false,'yzCoor':5},"
                + "{'id':403,'columnName':'物料名称','show':true,'yzCoor':2,"
                + "'clsConfigs':[{'clsId':7,'clsName':'冷藏','printName':'冷'}],'customizeTime':{'type':1,'hour':2}}]}}")
                .replace('\'', '"');
        // Saved twice so the check also covers a repeated sync, which must not double the columns.
        for (int i = 0; i < 2; i++) {
            TagTemplateEntityDb.INSTANCE.saveSyncedTemplates(List.of(new MyGson().fromJson(json, TagTemplate.class)));
        }
        List<ColumnPrintConfig> columns = TagTemplateEntityDb.INSTANCE.findTagTemplateByTemplateCode("rules-9001")
                .getPrintTemplateConfig().getColumnPrintConfigs();
        assertEquals(2, columns.size());
        assertEquals("物料名称", columns.get(0).getColumnName());
        // The hidden column is dropped and the rest run by yzCoor ascending, so 2 comes before 20
        // even though id 403 is above 401.
        assertEquals("到期时间", columns.get(1).getColumnName());
        assertEquals(1, columns.get(0).getClsConfigs().size());
        assertEquals("冷", columns.get(0).getClsConfigs().get(0).getPrintName());
        assertEquals(2, columns.get(0).getCustomizeTime().getHour());
    }

    @Test
    public void checkedRemarksJoinAndUnselect() {
        List<CustomizeContentEntity> all = CustomizeContentDb.INSTANCE.findAll();
        // Every stored remark is removed, so only the three below are counted.
        for (CustomizeContentEntity e : all) CustomizeContentDb.INSTANCE.deleteById(e.getId());
        for (String content : new String[] {"少冰+", "去辣", "加糖+"}) {
            CustomizeContentEntity e = new CustomizeContentEntity();
            e.setContent(content.replace("+", ""));
            // A trailing + marks a checked remark and is taken off the content.
            e.setCheck(content.endsWith("+"));
            CustomizeContentDb.INSTANCE.saveOrUpdate(e);
        }
        // Checked contents are joined with commas in saving order. After unSelect none is checked,
        // and the result is empty.
        assertEquals("少冰,加糖", CustomizeContentDb.INSTANCE.findSelectContent());
        CustomizeContentDb.INSTANCE.unSelect();
        assertEquals("", CustomizeContentDb.INSTANCE.findSelectContent());
    }

    @Test
    public void olderDatabaseIsUpgradedOnOpen() throws Exception {
        DbManager db = DbConfig.INSTANCE.getDbManager();
        // the user table as version 30 had it, before overlay_bind
        db.execNonQuery("DROP TABLE IF EXISTS user");
        db.execNonQuery("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, user_account TEXT,"
                + " user_password TEXT, is_binding INTEGER, is_delete INTEGER, imei TEXT)");
        // Version 30 makes init see an older database, which it must upgrade to 31 and give the
        // overlay_bind column.
        db.getDatabase().setVersion(30);
        DbConfig.INSTANCE.init();
        assertEquals(31, DbConfig.INSTANCE.getDbManager().getDatabase().getVersion());
        List<String> columns = new ArrayList<>();
        try (Cursor c = db.execQuery("PRAGMA table_info(user)")) {
            while (c.moveToNext()) columns.add(c.getString(c.getColumnIndex("name")));
        }
        assertTrue(columns.toString(), columns.contains("overlay_bind"));
    }

    @Test
    public void operationReportTotalsAndSharesByState() {
        long now = System.currentTimeMillis();
        for (NewRecord r : Arrays.asList(record("r1", 2, 6, now), record("r2", 4, 3, now), record("r3", 3, 1, now),
                record("r4", 5, 7, now))) {
            RecordEntityDb.INSTANCE.saveOrUpdate(r);
        }
        ScheduleViewModel vm = new ScheduleViewModel();
        // The search text matches the goods name that record() gives each row.
        vm.setSearchName("报表规则");
        vm.calculationReport();
        // The result arrives later, so awaitValue waits until the list is set.
        awaitValue(vm.getItemList_2()::getValue);
        // remind/num pairs are 2/6, 4/3, 3/1 and 5/7. The total 10 is 6+3+1, so the remind-5
        // record is not counted. The shares 60, 30 and 10 are r1, r2 and r3 out of 10.
        assertEquals(10, (int) vm.getTotalNumberSingle().getValue());
        assertEquals(60.0, vm.getUntreatedPercentage().getValue(), 0.001);
        assertEquals(30.0, vm.getUseUpPercentage().getValue(), 0.001);
        assertEquals(10.0, vm.getScrapPercentage().getValue(), 0.001);
        // one printed label: the record and the parts split off it
        assertEquals(1, vm.getItemList_2().getValue().size());
        assertEquals(3, vm.getItemList_2().getValue().get(0).getStatus().size());

        vm.setFilterType(3);
        // Cleared so the wait below sees the new result rather than the old list.
        vm.getItemList_2().setValue(null);
        vm.calculationReport();
        awaitValue(vm.getItemList_2()::getValue);
        // Filter 3 leaves only r3, so its 1 unit is the whole total and all of it is scrap.
        assertEquals(1, (int) vm.getTotalNumberSingle().getValue());
        assertEquals(100.0, vm.getScrapPercentage().getValue(), 0.001);
    }

    @Test
    public void textRules() {
        assertTrue(StringUtils.INSTANCE.checkIdCard("11010519491231002X"));
        assertTrue(StringUtils.INSTANCE.checkIdCard("11010519491231002x"));
        // The first 17 digits, weighted 7, 9, 10 and so on, sum to 167. 167 mod 11 is 2, which
        // picks X. A last 1 fails the check, and 17 characters fail the pattern.
        assertFalse(StringUtils.INSTANCE.checkIdCard("110105194912310021"));
        assertFalse(StringUtils.INSTANCE.checkIdCard("11010519491231002"));
        // codePointAt reads the surrogate pair as one code point, which falls in the checked
        // ranges. The second text has none.
        assertTrue(StringUtils.INSTANCE.isEmoji("番茄\uD83C\uDF45"));
        assertFalse(StringUtils.INSTANCE.isEmoji("番茄酱 No.1"));
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.JUNE, 2);
        // The day set here is a Sunday, which getWeek gives as 日.
        assertEquals("日", Utils.getWeek(sunday));
        // The colour keeps its red, green and blue and gets alpha 26 of 255, about a tenth.
        assertEquals(Color.argb(26, 0x20, 0xC6, 0x92), Utils.parseColorForAlphaTo10("#20C692"));
    }

    @Test
    public void expiryNoticeColoursItsMessagesByMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollTextView view = new ScrollTextView(activity);
        activity.setContentView(view);
        view.setList(new ArrayList<>(Arrays.asList("1 expired")));
        view.startScroll(2);
        // idle runs the posted update. With one message nothing is posted again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 expired", view.getText().toString());
        assertEquals(Color.RED, view.getCurrentTextColor());
        // both kinds: the expiring-soon message comes first, not in red
        view.setList(new ArrayList<>(Arrays.asList("2 soon", "1 expired")));
        // In mode 3, index 0 is the expiring-soon message, shown in orange. The next message is
        // posted 3 s later, which idle does not reach.
        view.startScroll(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 soon", view.getText().toString());
        assertFalse(view.getCurrentTextColor() == Color.RED);
        // Mode 0 clears the text at once and drops the pending update, with no idling needed.
        view.startScroll(0);
        assertEquals("", view.getText().toString());
    }

    @Test
    public void floatingButtonIsAddedOncePerPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<MFloatingMagnetView> removed = new ArrayList<>();
        MFloatingView.get().customView(R.layout.float_add_employee).listener(new IMagnetViewListener() {
            @Override public void onRemove(MFloatingMagnetView v) { removed.add(v); }
            @Override public void onClick(MFloatingMagnetView v) {}
        });
        // The second add finds the view already in this content and adds nothing.
        MFloatingView.get().attach(activity).add().add();
        assertEquals(1, content.getChildCount());
        // detach calls onRemove once. The listener is cleared because MFloatingView.get() returns
        // one shared instance.
        MFloatingView.get().detach(activity).listener(null);
        assertEquals(0, content.getChildCount());
        assertEquals(1, removed.size());
    }

    // ---------------------------------------------------------------------------------------------

    private static Employee employee(int id, String name, String state, int deleted, boolean check, int expiresInDays) {
        Employee e = new Employee();
        e.setId(id);
        e.setUserName(name);
        e.setState(state);
        e.setDeleted(deleted);
        e.setCheck(check);
        // df2 formats now plus the given days, so -1 gives a day in the past.
        e.setExpireDate(HttpApiCommonParameter.df2.format(new Date(System.currentTimeMillis() + expiresInDays * DAY)));
        return e;
    }

    private static NewRecord record(String uuid, int remind, int num, long now) {
        NewRecord r = new NewRecord();
        r.setUuid("报表规则-" + uuid);
        r.setGoodsName("报表规则商品");
        r.setGoodsId(9001);
        r.setRemind(remind);
        r.setGoodsNum(num);
        // time and removeTime are in seconds, printTime in milliseconds.
        r.setTime((int) (now / 1000));
        r.setPrintTime(now);
        r.setRemoveTime(now / 1000);
        return r;
    }

    private static void awaitValue(java.util.function.Supplier<?> value) {
        // Runs up to 100 rounds of draining the main looper and sleeping 50 ms, about 5 s, before
        // the non-null check fails.
        for (int i = 0; i < 100 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(value.get() != null);
    }
}
