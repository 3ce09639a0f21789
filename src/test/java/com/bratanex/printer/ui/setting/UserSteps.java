package com.bratanex.printer.ui.setting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bratanex.printer.R;
import com.bratanex.printer.db.AppGoodsDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.Licence;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.other.MaxVerConfig;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import org.robolectric.util.ReflectionHelpers;
import standin.PrintedOutput;

/** A user's steps through the settings screens, shared by the settings tests. */
public final class UserSteps {
    /** The store's class in the stand-in's data, which holds 番茄酱 and 沙拉酱. */
    public static final String CLASS = "冷藏";

    private UserSteps() {}

    /** Forgets the pages and synced versions that earlier tests in this JVM left behind. */
    public static void freshDevice() {
        // Robolectric never stops the activities of earlier tests: fresh buses leave them unheard.
        ReflectionHelpers.setStaticField(MyEventBus.class, "pageScopeInstance", null);
        ReflectionHelpers.setStaticField(MyEventBus.class, "defaultInstance", null);
        MaxVerConfig.INSTANCE.reset();
    }

    public static View openTab(Activity home) throws Exception {
        home.findViewById(R.id.navigation_my).performClick();
        AppHost.settle(500);
        return home.getWindow().getDecorView();
    }

    /** Starts behind the licence check, once the brand's settings and the store's goods are in. */
    public static Activity launchBehindLicence() throws Exception {
        Activity home = AppHost.launch();
        Licence.begin();
        View root = home.getWindow().getDecorView();
        waitFor(() -> AppConfig.INSTANCE.getCloseUp() && AppHost.visibleTexts(root).contains(CLASS));
        return home;
    }

    /** Taps the store's class on Home, then the goods card, which prints one label at once. */
    public static void printLabel(Activity home, String goods) throws Exception {
        AppConfig.INSTANCE.setEstimateDetailPop(0);
        PrintedOutput.file().delete();
        home.findViewById(R.id.navigation_home).performClick();
        AppHost.settle(300);
        View root = home.getWindow().getDecorView();
        clickText(root, CLASS);
        AppHost.settle(500);
        clickText(root, goods);
        waitFor(() -> printed().contains(goods), () -> printed() + AppHost.visibleTexts(root));
    }

    public static void clickText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.hasOnClickListeners()) {
                        p.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + text + " in " + AppHost.visibleTexts(root));
    }

    /** The view and every view under it. */
    public static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String printed() {
        try {
            return PrintedOutput.file().exists()
                    ? new String(Files.readAllBytes(PrintedOutput.file().toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> goodsNames() {
        List<String> names = new ArrayList<>();
        for (AppGoods g : AppGoodsDb.INSTANCE.findAll()) names.add(g.getName());
        return names;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, () -> "");
    }

    public static void waitFor(Callable<Boolean> condition, Supplier<Object> state) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (condition.call()) return;
            AppHost.settle(200);
        }
        throw new AssertionError("not reached in 20 s " + state.get());
    }
}
