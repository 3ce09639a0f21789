package com.bratanex.printer.ui.goods;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.http.SysTaskQueue;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.MaxVerConfig;
import com.bratanex.printer.task.AppGoodsAndClassify;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.xutils.ex.DbException;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import standin.PrintedOutput;
import standin.server.BackendServer;

/** Drives the goods and print screens as their user does, for the B tests. */
public final class Ui {
    private static final Map<String, Long> lastTaps = new HashMap<>();

    private Ui() {}

    /** The visible text view under root whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        return find(root, text::equals);
    }

    private static TextView find(View root, Predicate<String> text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.test(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible view of that id under root (pages that are hidden keep theirs too), or null. */
    public static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The names on the goods or class cards shown under root. */
    public static List<String> cardNames(View root) {
        List<String> names = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return names;
        if (root.getId() == R.id.tv_goods_name) names.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) names.addAll(cardNames(g.getChildAt(i)));
        }
        return names;
    }

    /** Taps the text: the click goes to the nearest view around it that takes clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        tap(root, find(root, text), text);
    }

    /** Taps the first text that begins with the given words, as a row of a list shows them. */
    public static void tapRow(View root, String start) throws InterruptedException {
        tap(root, find(root, s -> s.startsWith(start)), start);
    }

    private static void tap(View root, View v, String text) throws InterruptedException {
        if (v == null) throw new AssertionError("no '" + text + "' in " + AppHost.visibleTexts(root));
        // a user taps the same thing again a second later at the soonest
        Long last = lastTaps.get(text);
        if (last != null && System.currentTimeMillis() - last < 1000) {
            AppHost.settle(1000 - (System.currentTimeMillis() - last));
        }
        lastTaps.put(text, System.currentTimeMillis());
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppHost.settle(300);
    }

    /** Taps the view of the given id inside the card (bg_goods) that shows the text. */
    public static void tapInCard(View root, String text, int id) throws InterruptedException {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no '" + text + "' in " + AppHost.visibleTexts(root));
        while (v.getId() != R.id.bg_goods) v = (View) v.getParent();
        v.findViewById(id).performClick();
        AppHost.settle(300);
    }

    public static void click(View v) throws InterruptedException {
        v.performClick();
        AppHost.settle(300);
    }

    public static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog is showing");
        return d.getWindow().getDecorView();
    }

    public static void waitUntil(String what, BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; printed:\n" + printed()
                        + "records: " + records().stream().map(r -> r.getGoodsName() + "/" + r.getBatchNumber()
                        + "/" + r.getRemind()).collect(Collectors.toList()));
            }
            AppHost.settle(200);
        }
    }

    /** Selects the Sunmi label printer (type 5), connects it and clears the printed-output file. */
    public static void sunmiPrinter() throws InterruptedException {
        PrinterManager.INSTANCE.setPrinterType(5);
        PrinterManager.INSTANCE.connectPrinter();
        AppHost.settle(200);
        PrintedOutput.file().delete();
    }

    public static String printed() {
        try {
            return PrintedOutput.file().exists()
                    ? new String(Files.readAllBytes(PrintedOutput.file().toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** How many labels the printer has printed (one "print" line ends each label). */
    public static int labels() {
        int n = 0;
        for (String line : printed().split("\n")) if (line.startsWith("[Sunmi] print ")) n++;
        return n;
    }

    /** The records table, oldest first. */
    public static List<NewRecord> records() {
        try {
            List<NewRecord> all = AppApplication.getInstance().manager.selector(NewRecord.class)
                    .orderBy("batch_number").findAll();
            return all == null ? new ArrayList<>() : all;
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    /** The records that the stand-in server holds for the given goods. */
    public static List<JsonElement> serverRecords(BackendServer server, long goodsId) {
        List<JsonElement> found = new ArrayList<>();
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("records")) {
                if (e.getAsJsonObject().get("goods_id").getAsLong() == goodsId) found.add(e);
            }
        }
        return found;
    }

    /** Leaves the stand-in with only the given records, as the local table starts empty too. */
    public static void keepServerRecords(BackendServer server, JsonElement... keep) {
        synchronized (server) {
            JsonArray records = server.data().getAsJsonArray("records");
            while (records.size() > 0) records.remove(0);
            for (JsonElement e : keep) records.add(e);
        }
    }

    /** The goods that the app holds in memory under that name, once the lists are loaded. */
    public static AppGoods goods(String name) {
        for (AppGoods g : AppGoodsAndClassify.INSTANCE.getGoodsDataList()) {
            if (name.equals(g.getName())) return g;
        }
        return null;
    }

    /** The tables are shared by the tests of one run: each B test starts with no records and no uploads queued. */
    public static void clearRecords() {
        RecordEntityDb.INSTANCE.delete();
        try {
            AppApplication.getInstance().manager.delete(SysTaskQueue.class);
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts the activity in the background, as Android does when another page covers it. */
    public static void stop(Activity a) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performStop",
                ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "covered"));
        AppHost.settle(100);
    }

    /**
     * Starts the app, begins behind the licence check and waits for the first sync: the goods, the
     * brand config, and the records the stand-in holds (its record loop ends a second after the
     * last batch).
     */
    public static Activity behindLicence(BackendServer server) throws Exception {
        Activity home = AppHost.launch();
        Licence.begin();
        waitUntil("the synced goods", () -> goods("柠檬片") != null, 40000);
        waitUntil("the synced classes", () -> find(screen(home), "冷藏") != null, 10000);
        waitUntil("the brand config", () -> MaxVerConfig.INSTANCE.getMaxVerEntity().getBrandConfigMaxVer() > 0, 10000);
        long records;
        synchronized (server) {
            records = server.data().getAsJsonArray("records").size();
        }
        if (records > 0) {
            waitUntil("the synced records", () -> MaxVerConfig.INSTANCE.getMaxVerEntity().getRecordVer() > 0, 10000);
            AppHost.settle(1500);
        }
        return home;
    }
}
