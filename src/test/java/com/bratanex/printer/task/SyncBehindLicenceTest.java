package com.bratanex.printer.task;

import static org.junit.Assert.assertTrue;

import com.bratanex.printer.db.AppGoodsDb;
import com.bratanex.printer.db.ClassifyDb;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.library.entity.Classify;
import com.bratanex.printer.launch.AppHost;
import com.bratanex.printer.launch.Licence;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.BackendServer;

/** H2 behind the licence check: the 30-second sync fills the goods and classes from the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncBehindLicenceTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void syncFillsClassesAndGoods() throws Exception {
        AppHost.launch();
        Licence.begin();
        List<String> classes = new ArrayList<>();
        List<String> goods = new ArrayList<>();
        for (int i = 0; i < 60 && !(classes.contains("冷藏") && goods.contains("番茄酱")); i++) {
            AppHost.settle(500);
            classes.clear();
            for (Classify c : ClassifyDb.INSTANCE.findAll()) classes.add(c.getName());
            goods.clear();
            for (AppGoods g : AppGoodsDb.INSTANCE.findAll()) goods.add(g.getName());
        }
        assertTrue(classes.toString(), classes.contains("冷藏") && classes.contains("常温"));
        assertTrue(goods.toString(), goods.contains("番茄酱"));
    }
}
