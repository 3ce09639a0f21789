package com.bratanex.printer.ui.goods;

import static com.bratanex.printer.ui.goods.Ui.find;
import static com.bratanex.printer.ui.goods.Ui.screen;
import static com.bratanex.printer.ui.goods.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.bratanex.printer.R;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.BackendTest;
import com.bratanex.printer.ui.activity.SearchGoodsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse classes, the goods of a class and its sub-categories, favourites, search. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends BackendTest {
    /**
     * Created before each test; values set through it, such as estimateDetailPop, are restored by
     * putBackSettings.
     */
    private Settings settings;

    @Before
    public void keepSettings() {
        settings = Settings.keep();
        // Empties the server's records to match the local table that Settings.keep just cleared,
        // so behindLicence has no record sync to wait for.
        Ui.keepServerRecords(server);
    }

    @After
    public void putBackSettings() {
        settings.putBack();
    }

    @Test
    public void browseTheDemoClassAndItsGoods() throws Exception {
        // No licence check is begun here, so the test works only with what AppHost.launch shows at
        // once: the class Test classification and its Template goods.
        Activity home = AppHost.launch();
        tap(screen(home), "Test classification");
        List<String> texts = AppHost.visibleTexts(screen(home));
        assertTrue(texts.toString(), texts.contains("Template one") && texts.contains("Template six"));
        // the class list on the left holds the class that was opened
        assertNotNull(find(Ui.shown(screen(home), R.id.rcv_class), "Test classification"));
    }

    @Test
    public void browseSubCategoriesOfTheSyncedClasses() throws Exception {
        // the server hides 鸡蛋液 (in a new version) and holds 冰块 in 冷冻, a class without sub-categories
        JsonObject egg, frozen, ice;
        // Every reader in these tests locks the server before touching its data, so edits are made
        // under the same lock.
        synchronized (server) {
            egg = server.data().getAsJsonArray("goods").get(3).getAsJsonObject();
            egg.addProperty("isShow", false);
            egg.addProperty("ver", 17);
            // A deep copy lets the new class change without touching the first one, and finally
            // removes exactly this added element.
            frozen = server.data().getAsJsonArray("classes").get(0).getAsJsonObject().deepCopy();
            frozen.addProperty("id", 889);
            frozen.addProperty("name", "冷冻");
            frozen.addProperty("rank", 3);
            frozen.addProperty("ver", 7);
            server.data().getAsJsonArray("classes").add(frozen);
            ice = server.data().getAsJsonArray("goods").get(1).getAsJsonObject().deepCopy();
            ice.addProperty("id", 40430);
            ice.addProperty("name", "冰块");
            ice.addProperty("goodsCustomName", "冰块");
            ice.addProperty("barCode", "6900000000097");
            ice.addProperty("unifyCode", "T009");
            ice.addProperty("classesId", 889);
            // Category 0 leaves the ice with no sub-category, so 冷冻 has none.
            ice.addProperty("category_id", 0);
            ice.addProperty("materialDetailId", 930430);
            // The detail id matches materialDetailId 930430 set just above.
            ice.getAsJsonArray("listDetail").get(0).getAsJsonObject().addProperty("id", 930430);
            ice.addProperty("ver", 16);
            ice.addProperty("rank", 5);
            server.data().getAsJsonArray("goods").add(ice);
        }
        try {
            Activity home = Ui.behindLicence(server);
            // Both conditions must hold: 冷冻 on screen shows the new class arrived, and 鸡蛋液 hidden
            // in memory shows the changed goods arrived.
            Ui.waitUntil("the changed goods", () -> {
                AppGoods hidden = Ui.goods("鸡蛋液");
                return find(screen(home), "冷冻") != null && hidden != null && !hidden.isShow();
            }, 10000);
            tap(screen(home), "冷藏");
            List<String> texts = AppHost.visibleTexts(screen(home));
            assertTrue(texts.toString(), texts.contains("酱料"));
            // 冷藏 opens on its sub-category 酱料, so only its two goods show; 柠檬片 belongs to 常温.
            assertEquals(List.of("番茄酱", "沙拉酱"), Ui.cardNames(Ui.shown(screen(home), R.id.rcv_goods)));
            assertNull(find(screen(home), "柠檬片"));
            // a class with sub-categories unfolds them in the widened class list
            tap(Ui.shown(screen(home), R.id.rcv_class), "常温");
            assertNotNull(find(Ui.shown(screen(home), R.id.rcv_class), "小料"));
            texts = Ui.cardNames(Ui.shown(screen(home), R.id.rcv_goods));
            assertEquals(List.of("柠檬片"), texts);
            // back Home, a class without sub-categories lists its goods. A page loads twice at once:
            // the sub-category left from the class before emptied it on some rounds only.
            for (int round = 0; round < 8; round++) {
                // Ui.tap waits until a second has passed since the last tap on the same text, so
                // each round runs at a user's pace.
                tap(screen(home), "Home");
                tap(screen(home), "冷冻");
                assertEquals("round " + round, List.of("冰块"), Ui.cardNames(Ui.shown(screen(home), R.id.rcv_goods)));
                tap(screen(home), "Home");
                tap(screen(home), "冷藏");
            }
        } finally {
            // Puts back the egg's visibility and version 15 and drops the added class and goods.
            synchronized (server) {
                egg.addProperty("isShow", true);
                egg.addProperty("ver", 15);
                server.data().getAsJsonArray("classes").remove(frozen);
                server.data().getAsJsonArray("goods").remove(ice);
            }
        }
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        Activity home = Ui.behindLicence(server);
        tap(screen(home), "冷藏");
        // Taps the favourite icon inside the 番茄酱 card; the server then records state 0 for goods
        // 40419, and state 1 once it is turned off.
        Ui.tapInCard(screen(home), "番茄酱", R.id.iv_collect);
        Ui.waitUntil("the favourite at the server", () -> collectState(40419) == 0, 10000);
        tap(screen(home), "Home");
        // The 收藏 class shows only while at least one favourite exists.
        Ui.waitUntil("the favourites class", () -> find(screen(home), "收藏") != null, 5000);
        tap(screen(home), "收藏");
        assertEquals(List.of("番茄酱"), Ui.cardNames(Ui.shown(screen(home), R.id.rcv_goods)));
        AppHost.settle(1000); // a later second than the upload, as a user's next tap is
        Ui.tapInCard(screen(home), "番茄酱", R.id.iv_collect);
        Ui.waitUntil("the favourite off at the server", () -> collectState(40419) == 1, 10000);
        tap(screen(home), "Home");
        Ui.waitUntil("no favourites class", () -> find(screen(home), "收藏") == null, 5000);
    }

    @Test
    public void searchByNamePinyinInitialsAndCodeThenPrintAndDispose() throws Exception {
        Activity home = Ui.behindLicence(server);
        Ui.click(Ui.shown(screen(home), R.id.icon_search));
        // Robolectric records the started intent but does not start the activity, so home is
        // stopped as Android would and the search page is built from that intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        Ui.stop(home);
        Activity search = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
        EditText text = search.findViewById(R.id.et_search);
        // The Chinese name, full pinyin, uppercase initials and the code all find the same single
        // goods; lowercase initials are used below.
        for (String query : new String[] {"番茄", "fanqie", "FQJ", "T001"}) {
            text.setText(query);
            AppHost.settle(100);
            assertEquals(query, List.of("番茄酱"), names(search));
        }
        text.setText("xyz");
        AppHost.settle(100);
        assertEquals(List.of(), names(search));

        text.setText("fqj");
        AppHost.settle(100);
        Ui.sunmiPrinter();
        // Set through settings so putBackSettings restores the old value after the test.
        settings.estimateDetailPop(0);
        Ui.click(search.findViewById(R.id.btn_print));
        Ui.waitUntil("the label", () -> Ui.labels() == 1, 10000);
        assertTrue(Ui.printed(), Ui.printed().contains("番茄酱"));
        Ui.waitUntil("the record", () -> Ui.records().size() == 1, 5000);

        Ui.click(search.findViewById(R.id.btn_dispose));
        Ui.waitUntil("the dispose tab", () -> {
            // Ui.dialog throws while no dialog is showing; catching it keeps the wait polling
            // instead of failing.
            try {
                return find(Ui.dialog(), "番茄酱") != null && Ui.dialog().findViewById(R.id.btn_scrap) != null;
            } catch (AssertionError e) {
                return false;
            }
        }, 5000);
    }

    /**
     * Reads the R.id.name text of each row that rv_goods holds as a child, in screen order.
     */
    private static List<String> names(Activity search) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = search.findViewById(R.id.rv_goods);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the state of the first favourite entry for that goods id, or -1 when the server
     * holds none.
     */
    private static int collectState(long goodsId) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("materialId").getAsLong() == goodsId) return c.get("state").getAsInt();
            }
        }
        return -1;
    }
}
