package com.bratanex.printer.ui.goods;

import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.bean.CheckBodyBean;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.other.MaxVerConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the B tests change and the tests of one run share (settings, printer type, the state of
 * the licence check, the records table, the app's event bus): each test starts clean and puts
 * back the settings it set.
 */
public final class Settings {
    private final int printerType = PrinterManager.INSTANCE.getPrinterType();
    private final CheckBodyBean checkBean = AppApplication.mCheckBean;
    private final List<Runnable> undo = new ArrayList<>();

    private Settings() {}

    public static Settings keep() {
        Ui.clearRecords();
        // an empty table holds no synced record: the record sync starts again from version 0
        MaxVerConfig.INSTANCE.getMaxVerEntity().setRecordVer(0);
        freshEventBus();
        return new Settings();
    }

    /** Sets a setting (as the brand or the user would), to be put back after the test. */
    public <T> Settings set(Supplier<T> get, Consumer<T> set, T value) {
        T old = get.get();
        undo.add(0, () -> set.accept(old));
        set.accept(value);
        return this;
    }

    public Settings estimateDetailPop(int value) {
        return set(AppConfig.INSTANCE::getEstimateDetailPop, AppConfig.INSTANCE::setEstimateDetailPop, value);
    }

    public Settings printHint(int value) {
        return set(AppConfig.INSTANCE::getPrintHint, AppConfig.INSTANCE::setPrintHint, value);
    }

    public void putBack() {
        undo.forEach(Runnable::run);
        PrinterManager.INSTANCE.setPrinterType(printerType);
        AppApplication.mCheckBean = checkBean;
        Ui.clearRecords();
        freshEventBus();
    }

    /** The pages of an earlier test stay registered on the app's static bus: start a new one. */
    private static void freshEventBus() {
        ReflectionHelpers.setStaticField(MyEventBus.class, "pageScopeInstance", null);
        ReflectionHelpers.setStaticField(MyEventBus.class, "defaultInstance", null);
    }
}
