package com.bratanex.printer.launch;

import com.bratanex.library.entity.StoreInfo;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.bean.CheckBodyBean;
import com.bratanex.printer.task.AppGoodsAndClassify;
import com.bratanex.printer.task.CheckTask;
import com.bratanex.printer.task.RequestSyncTask;

/**
 * Begins a test behind the licence check. The backend stand-in always refuses the device check,
 * so the test sets, by its own call, the store data that an accepted check would have given (the
 * store and brand of the stand-in's data file), and starts what the app starts after an accepted
 * check (AppApplication.saveLoginData and initData): the 30-second sync and the goods lists.
 */
public final class Licence {
    public static final long STORE_ID = 1001L;
    public static final long BRAND_ID = 74L;

    private Licence() {}

    public static void begin() {
        CheckBodyBean bean = new CheckBodyBean();
        bean.setDevId(1L);
        bean.setStoreId(STORE_ID);
        bean.setBrandId(BRAND_ID);
        bean.setTlate(1);
        AppApplication.mCheckBean = bean;
        StoreInfo store = new StoreInfo();
        store.setStoreId(STORE_ID);
        store.setBrandId(BRAND_ID);
        store.setDevId(1L);
        store.setTlate(1);
        store.setName("示例门店");
        AppApplication.getInstance().storeInfo = store;
        CheckTask.INSTANCE.check(store);
        RequestSyncTask.INSTANCE.init();
        AppGoodsAndClassify.INSTANCE.init();
    }

    /**
     * The state of a fresh start, with no accepted check: undoes begin(). The app's static state
     * outlives a test in the test JVM, where a device would start a new process; AppHost.launch
     * calls this first.
     */
    public static void end() {
        AppApplication.mCheckBean = null;
        CheckTask.INSTANCE.check(null);
        RequestSyncTask.INSTANCE.stopTask();
    }
}
