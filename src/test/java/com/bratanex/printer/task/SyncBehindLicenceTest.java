/*
 * Runs the app past the licence check against the test server held by BackendTest, and checks what
 * the periodic sync brings in and sends out. seedServer adds a record and a favourite to the
 * server's JSON once for the class. begin empties the synced tables, launches the app and starts
 * the licence flow. Tests then poll local tables through rows and server lists through held until
 * the expected rows appear. Server data is read and edited only while holding the server lock.
 * Tests that change server data or AppConfig put the earlier values back in finally.
 */
package com.bratanex.printer.task;

import static com.bratanex.printer.launch.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bratanex.printer.task.BackgroundJobsTest.dialogTexts;
import static com.bratanex.printer.task.BackgroundJobsTest.freshEventBuses;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.bratanex.library.entity.Classify;
import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.entity.goods.MaterialCollect;
import com.bratanex.printer.entity.http.AlarmClock;
import com.bratanex.printer.entity.http.Employee;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.http.OrgRecordUploadEntity;
import com.bratanex.printer.entity.http.RecordEstimate;
import com.bratanex.printer.entity.http.SysTaskQueue;
import com.bratanex.printer.entity.http.TagTemplate;
import com.bratanex.printer.entity.http.TimerList;
import com.bratanex.printer.entity.http.UploadRecordEntity;
import com.bratanex.printer.entity.http.Voice;
import com.bratanex.printer.http.CommonApiRequestHttp;
import com.bratanex.printer.http.api.CloseUpRecordsUploadApi;
import com.bratanex.printer.http.api.RecordAgainHttp;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.other.MaxVerConfig;
import com.bratanex.printer.ui.setting.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.ex.DbException;

/**
 * Background work behind the licence check, against the backend stand-in: the 30-second sync, the
 * expired-goods task's automatic scrap, server-commanded tasks, the device settings round trip and
 * the goods and app-update notices.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncBehindLicenceTest extends BackendTest {
    /** The tables that the sync fills (the store estimate is fetched once a day, so it stays). */
    private static final Class<?>[] SYNCED = {Classify.class, AppGoods.class, TagTemplate.class, TimerList.class,
            AlarmClock.class, Voice.class, Employee.class, MaterialCollect.class, NewRecord.class};

    @BeforeClass
    public static void seedServer() {
        // a record printed yesterday (the store estimate is made from the week before today) and a favourite
        long now = System.currentTimeMillis() / 1000;
        // The record is printed a day ago and expires a day ahead. Its ver is taken from the
        // list's size before it is added.
        server.data().getAsJsonArray("records").add(serverRecord("srv-yesterday", now - 86400, now + 86400));
        JsonObject collect = new JsonObject();
        collect.addProperty("id", 1);
        collect.addProperty("materialId", 40420);
        collect.addProperty("state", 0);
        collect.addProperty("collectTime", "2024-01-01 00:00:00");
        // ver 99 sits below the record versions that serverRecord hands out, which start at 100.
        collect.addProperty("ver", 99);
        server.data().getAsJsonArray("collects").add(collect);
    }

    /** Starts the app on a device that holds no synced data yet, and begins behind the licence check. */
    private static Activity begin() throws Exception {
        freshEventBuses();
        AppApplication.mCheckBean = null;
        // Only the tables in SYNCED are emptied; afterwards MaxVerConfig is reset, all before the
        // app starts.
        for (Class<?> table : SYNCED) AppApplication.getInstance().manager.delete(table);
        MaxVerConfig.INSTANCE.reset();
        Activity home = AppHost.launch();
        // Licence.begin runs only after AppHost.launch has created the home page.
        Licence.begin();
        return home;
    }

    private static <T> List<String> rows(Class<T> table, Function<T, Object> column) {
        List<String> out = new ArrayList<>();
        List<T> all;
        try {
            // A DbException is wrapped in an unchecked exception, so rows can be called inside the
            // lambdas given to Function and await.
            all = AppApplication.getInstance().manager.findAll(table);
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
        // A null result counts as an empty table. String.valueOf turns each column into text, so
        // numbers compare as strings: materialId 40420 becomes "40420" and a null value becomes
        // "null".
        if (all != null) for (T row : all) out.add(String.valueOf(column.apply(row)));
        return out;
    }

    private static JsonObject held(String list, String key, String value) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                // Values are compared as strings, so the numeric id 7 matches "7". Only the first
                // match is returned, as a deep copy, so later server edits do not change what the
                // test holds; with no match the result is null.
                if (o.has(key) && o.get(key).getAsString().equals(value)) return o.deepCopy();
            }
        }
        return null;
    }

    private static JsonObject serverRecord(String uuid, long timeSec, long expSec) {
        JsonObject r = new JsonObject();
        r.addProperty("association_identifier", uuid);
        r.addProperty("goods_id", 40419);
        r.addProperty("goods_name", "番茄酱");
        r.addProperty("goods_num", 7);
        r.addProperty("left_num", 7);
        r.addProperty("time", timeSec);
        r.addProperty("exp_time", expSec);
        r.addProperty("remind", 2);
        r.addProperty("parent_if", true);
        r.addProperty("store_id", Licence.STORE_ID);
        r.addProperty("materialDetailId", 930265);
        // Each record added gets a ver one higher than the one before: 100 on an empty list, 101
        // once one record is held.
        r.addProperty("ver", 100 + server.data().getAsJsonArray("records").size());
        return r;
    }

    /** A record of the given goods printed secondsAgo, that expires in an hour. */
    private static NewRecord printed(String uuid, int goodsId, int num, long secondsAgo) {
        long now = System.currentTimeMillis() / 1000;
        NewRecord r = new NewRecord();
        r.setUuid(uuid);
        r.setGoodsId(goodsId);
        r.setGoodsNum(num);
        // time is secondsAgo in the past and expTime one hour ahead, both as int seconds.
        r.setTime((int) (now - secondsAgo));
        r.setExpTime((int) (now + 3600));
        return r;
    }

    @Test
    public void syncFillsEachTableThatItsReplyFlagsName() throws Exception {
        // Zero and an empty password are set first, so the 15 and "2468" checked below can only
        // come from the sync.
        AppConfig.INSTANCE.setHealthWarningDate(0);
        AppConfig.INSTANCE.setEmployeePassword("");
        begin();
        // The tables fill at different moments, so the test waits for the last ones (the estimate,
        // favourites, goods and employees) before checking all of them.
        await(() -> !rows(RecordEstimate.class, RecordEstimate::getMaterialName).isEmpty()
                && !rows(MaterialCollect.class, MaterialCollect::getMaterialId).isEmpty()
                && !rows(AppGoods.class, AppGoods::getName).isEmpty() && !rows(Employee.class, Employee::getUserName).isEmpty());
        assertTrue(rows(Classify.class, Classify::getName).containsAll(Arrays.asList("冷藏", "常温", "酱料")));
        assertTrue(rows(AppGoods.class, AppGoods::getName).contains("番茄酱"));
        assertTrue(rows(NewRecord.class, NewRecord::getUuid).contains("srv-yesterday"));
        assertEquals(List.of("101"), rows(TagTemplate.class, TagTemplate::getTemplateCode));
        assertEquals(List.of("冷藏柜巡检"), rows(TimerList.class, TimerList::getName));
        assertEquals(List.of("501"), rows(AlarmClock.class, AlarmClock::getClockId));
        assertEquals(List.of("即将过期提示"), rows(Voice.class, Voice::getVoiceName));
        assertEquals(15, AppConfig.INSTANCE.getHealthWarningDate());
        // the estimate is the store's daily amount over the week before today: 7 printed yesterday
        assertEquals(List.of("番茄酱=1.0"), rows(RecordEstimate.class, e -> e.getMaterialName() + "=" + e.getAmount()));
        assertEquals(List.of("张三", "李四"), rows(Employee.class, Employee::getUserName));
        assertEquals(List.of("40420"), rows(MaterialCollect.class, MaterialCollect::getMaterialId));
        assertEquals("021-55550100", AppApplication.mCheckBean.getPhone());
        assertEquals("2468", AppConfig.INSTANCE.getEmployeePassword());
    }

    @Test
    public void syncReplaysTheUploadsThatFailedOfEachType() throws Exception {
        begin();
        NewRecord scrapped = printed("q-scrap", 40420, 1, 60);
        scrapped.setRemind(3);
        OrgRecordUploadEntity closeUp = new OrgRecordUploadEntity();
        closeUp.setMaterialId(40420);
        closeUp.setTNum(3);
        // the server can't be reached while the device uploads: each upload is queued by its kind
        HttpApiCommonParameter.setHostBaseUrl("http://127.0.0.1:9/");
        try {
            CommonApiRequestHttp.INSTANCE.recordUpload(new ArrayList<>(List.of(UploadRecordEntity.Companion.recordToUploadRecord(printed("q-print", 40420, 2, 0), 1))));
            CommonApiRequestHttp.INSTANCE.reqRecordRemoveSync(new ArrayList<>(List.of(UploadRecordEntity.Companion.recordToUploadRecord(scrapped, 2))));
            RecordAgainHttp.INSTANCE.postHttp(List.of(UploadRecordEntity.Companion.recordToUploadRecord(printed("q-again", 40421, 1, 120), 1)));
            CloseUpRecordsUploadApi.INSTANCE.postHttp(new ArrayList<>(List.of(closeUp)));
        } finally {
            // The real base URL comes back in finally, so later syncs reach the server even if an
            // upload throws.
            HttpApiCommonParameter.setHostBaseUrl(server.baseUrl());
        }
        assertEquals(List.of("1", "2", "3", "4"), rows(SysTaskQueue.class, SysTaskQueue::getType));

        // the first pass sends the records and the close-up snapshot, the next one the rest
        await(() -> rows(SysTaskQueue.class, SysTaskQueue::getType).equals(List.of("2", "3")));
        JsonObject print = held("records", "association_identifier", "q-print");
        JsonObject snapshot = held("closeUps", "materialId", "40420");
        assertTrue(print != null && snapshot != null);
        // Thirty seconds move the clock to the next sync round, which sends the queued rescan and
        // the scrap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> held("records", "association_identifier", "q-again"));
        JsonObject scrap = await(() -> held("records", "association_identifier", "q-scrap"));
        // The server keeps each upload's values: 2 goods printed, the scrapped record marked
        // deleted, and the close-up count of 3.
        assertEquals(2, print.get("goods_num").getAsInt());
        assertTrue(scrap.get("is_delete").getAsBoolean());
        assertEquals(3, snapshot.get("tNum").getAsInt());
        await(() -> rows(SysTaskQueue.class, SysTaskQueue::getType).isEmpty());
        assertEquals(List.of(), rows(SysTaskQueue.class, SysTaskQueue::getType));
    }

    @Test
    public void expiredRecordOfAutoScrapGoodsIsScrappedOnTheServer() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        synchronized (server) {
            // The first server goods is switched to automatic handling of type 1, and a record of
            // it that expired ten minutes ago is added.
            JsonObject goods = server.data().getAsJsonArray("goods").get(0).getAsJsonObject();
            goods.addProperty("expireAutoProcessing", 1);
            goods.addProperty("expireAutoProcessingType", 1);
            server.data().getAsJsonArray("records").add(serverRecord("srv-expired", now - 7200, now - 600));
        }
        try {
            Activity home = begin();
            // Waits until both the expired record and the changed goods flag are local, because
            // the expired-goods task needs both.
            await(() -> RecordEntityDb.INSTANCE.findById("srv-expired") != null
                    && AppGoodsAndClassify.INSTANCE.getGoodsDataList().stream().anyMatch(g -> g.getExpireAutoProcessing() == 1));
            // Five seconds let the expired-goods task run on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // the scrapped part is uploaded as a new record split off the expired one
            JsonObject part = await(() -> held("records", "parentUuid", "srv-expired"));
            assertEquals(3, part.get("remind").getAsInt());
            // The split-off part and the local expired record both end with remind 3.
            assertEquals(3, RecordEntityDb.INSTANCE.findById("srv-expired").getRemind());
            List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("This item has expired") && texts.contains("番茄酱"));
        } finally {
            synchronized (server) {
                // Only expireAutoProcessing is set back to 0; the processing type and the extra
                // record stay on the server.
                server.data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("expireAutoProcessing", 0);
            }
        }
    }

    @Test
    public void serverTasksUploadTheLogsAndAScreenshotAndAreAcknowledged() throws Exception {
        long day = 86_400_000L, now = System.currentTimeMillis();
        synchronized (server) {
            JsonObject logs = new JsonObject();
            // Task 7 (logType 1) carries a date window from a day before to a day after now. Task
            // 8 (logType 41) has no window.
            logs.addProperty("id", 7);
            logs.addProperty("logType", 1);
            logs.addProperty("startDate", now - day);
            logs.addProperty("endDate", now + day);
            logs.addProperty("ver", 200);
            JsonObject remote = new JsonObject();
            remote.addProperty("id", 8);
            remote.addProperty("logType", 41);
            remote.addProperty("ver", 201);
            server.data().getAsJsonArray("tasks").add(logs);
            server.data().getAsJsonArray("tasks").add(remote);
        }
        begin();
        // A task counts as handled once the server copy has an updateTime; state 1 is checked
        // afterwards.
        JsonObject logs = await(() -> Optional.ofNullable(held("tasks", "id", "7")).filter(t -> t.has("updateTime")).orElse(null));
        JsonObject remote = await(() -> Optional.ofNullable(held("tasks", "id", "8")).filter(t -> t.has("updateTime")).orElse(null));
        JsonObject screenshot = await(() -> held("logs", "fileName", "fs_img_remote_示例门店.png"));
        assertEquals(1, logs.get("state").getAsInt());
        assertEquals(1, remote.get("state").getAsInt());
        String today = LocalDate.now().toString();
        // The log upload is found by the day's file name, fs_ plus today's ISO date plus _0.log.
        assertTrue(server.data().getAsJsonArray("logs").toString(), held("logs", "fileName", "fs_" + today + "_0.log") != null);
        assertTrue(screenshot.get("size").getAsInt() > 0);
    }

    @Test
    public void deviceSettingsArePulledOnLeavingLoginAndPushedOnLeavingSettings() throws Exception {
        AppConfig c = AppConfig.INSTANCE;
        // The order of the eight saved values matches the casts in finally; isBatch returns the
        // Integer that setBatch takes.
        Object[] before = {c.getThemeMode(), c.getConflictShow(), c.getPrintDirection(), c.getPrintHint(), c.getIpPrintName(),
                c.getIpPrint(), c.isBatch(), c.getWarnCenterTimeFormat()};
        try {
            roundTrip();
        } finally {
            c.setThemeMode((Integer) before[0]);
            c.setConflictShow((Integer) before[1]);
            c.setPrintDirection((Integer) before[2]);
            c.setPrintHint((Integer) before[3]);
            c.setIpPrintName((String) before[4]);
            c.setIpPrint((String) before[5]);
            c.setBatch((Integer) before[6]);
            c.setWarnCenterTimeFormat((String) before[7]);
        }
    }

    private static void roundTrip() throws Exception {
        Activity home = begin();
        JsonObject mine = new JsonObject();
        mine.addProperty("printDirection", 2);
        mine.addProperty("conflictShow", 1);
        mine.addProperty("warnCenterTimeFormat", "HH:mm");
        synchronized (server) {
            // The device's settings entry is keyed by IMEI, so the app can find its own entry on
            // the server.
            server.data().getAsJsonObject("devices").add(AppApplication.IMEI, mine);
        }
        // printDirection is set to 0 locally, so the 2 checked below must come from the server
        // entry.
        AppConfig.INSTANCE.setPrintDirection(0);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Finishing LoginActivity triggers the pull of device settings.
        login.finish();
        // the time format is the last setting stored
        await(() -> "HH:mm".equals(AppConfig.INSTANCE.getWarnCenterTimeFormat()));
        assertEquals(2, AppConfig.INSTANCE.getPrintDirection());
        assertEquals(1, AppConfig.INSTANCE.getConflictShow());

        AppConfig.INSTANCE.setPrintHint(0);
        // Clicking cl_light_back3 and then cl_light_back2 leaves settings, which triggers the push
        // of the local values.
        home.findViewById(R.id.cl_light_back3).performClick();
        AppHost.settle(500);
        home.findViewById(R.id.cl_light_back2).performClick();
        JsonObject saved = await(() -> {
            synchronized (server) {
                JsonObject d = server.data().getAsJsonObject("devices").getAsJsonObject(AppApplication.IMEI);
                // The check waits for printHint 0 to reach the server, and returns a copy taken
                // under the lock.
                return d.get("printHint").getAsInt() == 0 ? d.deepCopy() : null;
            }
        });
        // The pushed entry still holds printDirection 2, so the value pulled earlier is sent back
        // along with the new one.
        assertEquals(2, saved.get("printDirection").getAsInt());
    }

    @Test
    public void changedGoodsAndANewVersionAreAnnounced() throws Exception {
        synchronized (server) {
            // versionCode 336 appears in the notice as the last part of the version, 1.8.336.
            server.data().getAsJsonObject("appVersion").addProperty("versionCode", 336);
        }
        try {
            begin();
            // what an accepted check with update_notice and upgrade_notice sets
            AppConfig.INSTANCE.setUpdateNotice(true);
            // The notice flags are set directly, in place of a licence check that returns them;
            // finally clears both and restores versionCode 335.
            AppConfig.INSTANCE.setUpgradeNotice(true);
            await(() -> {
                List<String> texts = dialogTexts();
                return texts.contains("Version 1.8.336 is available. Please upgrade in time.")
                        && texts.stream().anyMatch(t -> t.endsWith("Please update the goods data to keep it up to date."));
            });
        } finally {
            AppConfig.INSTANCE.setUpdateNotice(false);
            AppConfig.INSTANCE.setUpgradeNotice(false);
            synchronized (server) {
                server.data().getAsJsonObject("appVersion").addProperty("versionCode", 335);
            }
        }
    }
}
