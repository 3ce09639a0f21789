package com.bratanex.printer.db;

import com.bratanex.printer.entity.http.NewRecord;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Saves records into the records table as printing saves them (GoodsViewModel.goodsToRecord):
 * one parent record per label (goods without a unit ratio), times in seconds, print and completion times in milliseconds,
 * remind 2 (pending), a 30-minute early warning.
 */
public final class PrintedRecords {
    private PrintedRecords() {}

    /** A pending label of goods printed now that expires {@code expiresIn} seconds from now. */
    public static NewRecord save(int goodsId, String name, int classId, int num, int expiresIn, String serial) {
        return save(goodsId, name, classId, num, expiresIn, serial, r -> { });
    }

    /** The same, with {@code change} applied before the record is saved. */
    public static NewRecord save(int goodsId, String name, int classId, int num, int expiresIn, String serial,
            Consumer<NewRecord> change) {
        long now = System.currentTimeMillis();
        NewRecord r = new NewRecord();
        r.setUuid(UUID.randomUUID().toString());
        r.setGoodsId(goodsId);
        r.setGoodsName(name);
        r.setClassId(classId);
        r.setGoodsNum(num);
        r.setLeftNum(num);
        r.setGoodsTotal(num);
        r.setTime((int) (now / 1000));
        r.setExpTime((int) (now / 1000) + expiresIn);
        r.setCompletion(now);
        r.setEarly(30);
        r.setSerial(serial);
        r.setPrintTime(now);
        r.setPrintTemplateCode("1");
        r.setUnitName("bottle");
        r.setMaterialDetailName("Default");
        r.setBatchNumber(1);
        change.accept(r);
        RecordEntityDb.INSTANCE.saveOrUpdate(r);
        return r;
    }
}
