/*
 * Checks the rules behind printing by calling view models and helpers directly, without screens:
 * PrinterViewModel for the shelf-life end of a chosen state, GoodsViewModel.print for saved
 * records, batch numbers and units, and MaterialActionViewModel for what the store does with open
 * records. Template layout from PrinterManager, the template-40 conversion and custom-name search
 * are checked too. goods() builds each goods from JSON with its own id so that tests can pick out
 * their records, and print() wraps a copy of it in a PrintGoodsEvent. Settings are kept before
 * each test and put back after, and a printer is chosen through Ui before each test.
 */
package com.bratanex.printer.ui.print;

import static com.bratanex.printer.ui.goods.Ui.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.bean.CheckBodyBean;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.entity.goods.ListDetailEntity;
import com.bratanex.printer.entity.goods.MaterialUnitRatio;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.ui.PrintGoodsEntity;
import com.bratanex.printer.entity.ui.PrintStatusItemEntity;
import com.bratanex.printer.event.PrintGoodsEvent;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.task.NetworkCheckTask;
import com.bratanex.printer.ui.goods.GoodsViewModel;
import com.bratanex.printer.ui.goods.MaterialActionViewModel;
import com.bratanex.printer.ui.goods.Settings;
import com.bratanex.printer.ui.goods.Ui;
import com.bratanex.printer.utils.ModelConversionUtils;
import com.bratanex.printer.utils.SearchCustomNameUtils;
import com.google.gson.Gson;
import com.ralrevel.printerlibrary.printer.intface.IDataModel;
import com.ralrevel.printerlibrary.printer.model.PrintTextModel;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that printing rests on: shelf-life ends, batch numbers and the checks before printing. */
@RunWith(RobolectricTestRunner.class)
public class PrintRulesTest {
    /**
     * Thawed keeps 14400 s, four hours; Sealed has shelfLife -1 and value 0, which the test
     * expects to give an expiry of 0.
     */
    private static final String FOUR_HOURS = "{\"id\":71,\"stateName\":\"Thawed\",\"shelfLife\":4,\"shelfLifeUnit\":\"小时\","
            + "\"shelfLifeValue\":14400,\"shelfLifeType\":\"PERIOD\",\"overTimeValue\":\"0\",\"tagTemplate\":{\"templateCode\":\"1\"}}";
    private static final String NO_END = "{\"id\":72,\"stateName\":\"Sealed\",\"shelfLife\":-1,\"shelfLifeUnit\":\"天\","
            + "\"shelfLifeValue\":0,\"shelfLifeType\":\"PERIOD\",\"overTimeValue\":\"0\",\"tagTemplate\":{\"templateCode\":\"1\"}}";
    private static final String WEDNESDAY_8 = "{\"id\":73,\"stateName\":\"Weekly\",\"shelfLifeType\":\"FIXED_PERIOD\","
            + "\"fixedShelfLife\":{\"week\":3,\"timeDivision\":\"08:00\"}}";

    private Settings settings;
    /**
     * A new view model for each test, since JUnit makes a new instance of the class for each test
     * method.
     */
    private final GoodsViewModel printing = new GoodsViewModel();

    @Before
    public void keepSettings() throws Exception {
        settings = Settings.keep();
        Ui.sunmiPrinter();
    }

    @After
    public void putBackSettings() {
        settings.putBack();
    }

    @Test
    public void shelfLifeEndsAfterTheChosenStateOrNever() {
        AppGoods goods = goods(60001, FOUR_HOURS + "," + NO_END);
        PrinterViewModel dialog = new PrinterViewModel();
        dialog.setGoods(goods);
        dialog.setShowStatusItem(true);
        ListDetailEntity thawed = goods.getListDetail().get(0);
        dialog.setSelectedStatusItemEntity(new PrintStatusItemEntity(0, thawed, "Thawed", true));
        assertTrue(dialog.confirm(RuntimeEnvironment.getApplication(), 1, 1));
        print(goods, 1, 1);
        NewRecord four = records().get(0);
        // The thawed state's 14400 s is the gap between expiry and made time.
        assertEquals(14400, four.getExpTime() - four.getTime());

        // Sealed is now chosen, and its record is saved with an expiry of 0 and its own state
        // name.
        dialog.setSelectedStatusItemEntity(
                new PrintStatusItemEntity(thawed.getId(), goods.getListDetail().get(1), "Sealed", true));
        assertTrue(dialog.confirm(RuntimeEnvironment.getApplication(), 1, 1));
        print(goods, 1, 1);
        NewRecord sealed = records().get(1);
        assertEquals("Sealed", sealed.getMaterialDetailName());
        assertEquals(0, sealed.getExpTime());
    }

    @Test
    public void weeklyShelfLifeEndsAtTheNextSlot() {
        ListDetailEntity weekly = new Gson().fromJson(WEDNESDAY_8, ListDetailEntity.class);
        PrinterViewModel dialog = new PrinterViewModel();
        // from Monday 10:00 to Wednesday 08:00: 46 hours
        assertEquals(46 * 3600, dialog.calculateTheShelfLife(0, weekly, at(Calendar.MONDAY, 10)));
        // on Wednesday after 08:00 the slot of the next week: 6 days 23 hours
        assertEquals((6 * 24 + 23) * 3600, dialog.calculateTheShelfLife(0, weekly, at(Calendar.WEDNESDAY, 9)));
    }

    @Test
    public void batchNumbersCountOnFromTodaysLastOfTheGoods() {
        // A record of the same goods from a day ago with batch 9 must not carry over: today's
        // prints start again at 1.
        NewRecord yesterday = new NewRecord();
        yesterday.setUuid("yesterday");
        yesterday.setGoodsId(60002);
        yesterday.setGoodsNum(1);
        yesterday.setBatchNumber(9);
        yesterday.setTime((int) (System.currentTimeMillis() / 1000 - 86400));
        yesterday.setPrintTime(System.currentTimeMillis() - 86400_000L);
        RecordEntityDb.INSTANCE.saveOrUpdate(yesterday);
        AppGoods goods = goods(60002, FOUR_HOURS);
        // Two copies take batches 1 and 2, the next print 3, and another goods starts its own
        // count at 1.
        print(goods, 2, 1);
        print(goods, 1, 1);
        print(goods(60003, FOUR_HOURS), 1, 1);
        assertEquals(List.of(1, 2, 3), batches(60002));
        assertEquals(List.of(1), batches(60003));
    }

    @Test
    public void aRecordWithOnlyTheCustomUnitIsCountedInIt() {
        AppGoods goods = goods(60007, FOUR_HOURS);
        goods.getUnit().setName("盒");
        // An empty ratio entry next to the unit 盒: the record keeps 盒 as its unit name.
        goods.setMaterialUnitRatio(List.of(new MaterialUnitRatio()));
        print(goods, 1, 1);
        assertEquals("盒", records().get(0).getGoodsUnitName());
    }

    @Test
    public void storeActionTypeDecidesWhatOpenRecordsDo() {
        AppGoods goods = goods(60004, FOUR_HOURS);
        print(goods, 1, 1);
        MaterialActionViewModel check = new MaterialActionViewModel();
        // Before a store check bean with an action type is set, the open record does not stop the
        // print.
        assertTrue(check.checkAndProcessMaterials(goods));
        CheckBodyBean store = new CheckBodyBean();
        store.setStoreId(1001L);
        AppApplication.mCheckBean = store;
        store.setMaterialActionType(2);
        // Type 2 refuses while the open record remains.
        assertFalse(check.checkAndProcessMaterials(goods));
        // type 1 uses up the open record before it lets the print go on
        store.setMaterialActionType(1);
        assertTrue(check.checkAndProcessMaterials(goods));
        List<NewRecord> saved = records();
        assertEquals(1, saved.stream().filter(r -> r.isDelete() && r.getGoodsNum() == 0).count());
        assertEquals(1, saved.stream().filter(r -> r.getRemind() == 4 && r.getGoodsNum() == 1).count());
        store.setMaterialActionType(2);
        // After type 1 used the record up no open record is left, so type 2 no longer refuses.
        assertTrue(check.checkAndProcessMaterials(goods));
    }

    @Test
    public void offlinePrintingNeedsTheOfflineRecordMode() {
        // lastStatus is forced to 0 and set back to null in finally, so later tests do not keep
        // it.
        NetworkCheckTask.getInstance().lastStatus = 0;
        try {
            settings.set(AppConfig.INSTANCE::getDisconnectRecordType, AppConfig.INSTANCE::setDisconnectRecordType, 0);
            print(goods(60005, FOUR_HOURS), 1, 1);
            // With disconnect record type 0 nothing is saved; with 1 the same print is saved.
            assertEquals(0, records().size());
            AppConfig.INSTANCE.setDisconnectRecordType(1);
            print(goods(60005, FOUR_HOURS), 1, 1);
            assertEquals(1, records().size());
        } finally {
            NetworkCheckTask.getInstance().lastStatus = null;
        }
    }

    @Test
    public void noRecordIsKeptForALabelThatDidNotPrint() {
        // With printer type -1 no label prints, and the print must then save no record either.
        PrinterManager.INSTANCE.setPrinterType(-1);
        print(goods(60006, FOUR_HOURS), 1, 1);
        assertEquals(0, records().size());
        assertEquals(0, Ui.labels());
    }

    @Test
    public void storageTicksWithNoConditionChosenLeaveTheLinesPlain() {
        AppGoods goods = goods(60007, FOUR_HOURS);
        goods.setOpenedIsSelect(true);
        // Templates 25 and 43 both print the storage line with the opened flag set but no
        // condition chosen, so neither option is ticked.
        goods.setPrintTemplateCode("25");
        print(goods, 1, 1);
        goods.setPrintTemplateCode("43");
        print(goods, 1, 1);
        assertTrue(Ui.printed(), Ui.printed().contains("储存方式: 冷藏     常温"));
        assertTrue(Ui.printed(), Ui.printed().contains("储存: 冷藏     常温"));
    }

    @Test
    public void aTemplate40ReprintShowsTheTimeOfDayWhenItExpiresThisYear() {
        NewRecord record = new NewRecord();
        // Seconds; the expiry, 60 s later, falls within the current year, so the expire text takes
        // the df7 format.
        int now = (int) (System.currentTimeMillis() / 1000);
        record.setTime(now);
        record.setExpTime(now + 60);
        assertEquals(HttpApiCommonParameter.df7.format(new Date(now * 1000L)),
                ModelConversionUtils.INSTANCE.conversionModel40(1, record).getExpireTime());
    }

    @Test
    public void aCustomNameWithinAnEarlierOneIsStillSuggested() {
        AppGoods goods = goods(60008, FOUR_HOURS);
        goods.setCustomName("珍珠奶茶");
        print(goods, 1, 1);
        // 奶茶 lies inside the earlier 珍珠奶茶, and the search for it must still offer 奶茶 itself.
        goods.setCustomName("奶茶");
        print(goods, 1, 1);
        assertTrue(SearchCustomNameUtils.getInstance().getSearchCustomNameForString("奶茶").stream()
                .anyMatch(e -> e.getGoodsName().equals("奶茶")));
    }

    @Test
    public void theQuantityKeepsARowOfItsOwnOnTemplates14And45() {
        PrintGoodsEntity entity = new PrintGoodsEntity();
        entity.setEndTime("18:00");
        entity.setAppend("冷藏");
        entity.setNumber(3);
        // On template 14 the quantity row starts at x 215, right of the storage text at 190; on
        // template 45 it shares the producer row's y.
        List<IDataModel> rows = PrinterManager.INSTANCE.getPrinterModel(14, entity).getDataList();
        assertEquals(190, text(rows, "冷藏").getCoordinateX());
        assertEquals(215, text(rows, "数量:3").getCoordinateX());
        rows = PrinterManager.INSTANCE.getPrinterModel(45, entity).getDataList();
        assertEquals(text(rows, "制作人: ").getCoordinateY(), text(rows, "数量: 3").getCoordinateY());
        assertTrue(text(rows, "数量: 3").getCoordinateX() > 10);
    }

    /**
     * Returns the first text row that starts with the given text, and fails with an AssertionError
     * naming it when there is none.
     */
    private static PrintTextModel text(List<IDataModel> rows, String text) {
        return rows.stream().filter(r -> r instanceof PrintTextModel && ((PrintTextModel) r).getText().startsWith(text))
                .map(r -> (PrintTextModel) r).findFirst().orElseThrow(() -> new AssertionError("no row " + text));
    }

    private void print(AppGoods goods, int copies, int quantity) {
        // The event carries the copies, the quantity, the current time and a copy of the goods, so
        // the print works on that copy and not on the test's object.
        printing.print(new PrintGoodsEvent(copies, quantity, Calendar.getInstance(), goods.copyYourself(), false, false));
    }

    /**
     * Only printed records made within the last hour count, which leaves out the record of
     * yesterday.
     */
    private static List<Integer> batches(long goodsId) {
        return records().stream().filter(r -> r.getGoodsId() == goodsId && r.getPrintTime() > 0
                        && r.getTime() > System.currentTimeMillis() / 1000 - 3600)
                .map(NewRecord::getBatchNumber).collect(Collectors.toList());
    }

    /** A goods of the store with the given states, printed with the first one (template 1). */
    private static AppGoods goods(long id, String states) {
        // Template 1 and a period of 240; the chosen state is the first state in the list, through
        // its id.
        AppGoods goods = new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Rule goods " + id + "\",\"period\":240,"
                + "\"printed\":true,\"printTemplateCode\":\"1\",\"listDetail\":[" + states + "]}", AppGoods.class);
        goods.setMaterialDetailId(goods.getListDetail().get(0).getId());
        return goods;
    }

    /** That weekday of the first week of 2024 at that hour, in milliseconds. */
    private static long at(int weekday, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds start at 0 and only the
        // hour is set.
        c.clear();
        c.set(2024, Calendar.JANUARY, 1, hour, 0); // a Monday
        // Calendar.MONDAY is 2 and WEDNESDAY is 4, so Wednesday moves 2 days on, to 3 January.
        c.add(Calendar.DATE, weekday - Calendar.MONDAY);
        return c.getTimeInMillis();
    }
}
