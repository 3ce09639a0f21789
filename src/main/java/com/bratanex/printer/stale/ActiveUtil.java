/*
 * Stores printed label records (Record rows) in SQLite through ActiveAndroid query builders. A
 * record is located by its uuid or, when the uuid is empty, by its print time and goods id, and
 * most lookups, updates and deletes branch on that rule. Query methods build raw where clauses
 * that compare epoch-second columns with strftime('%s','now'). The upload and remove callbacks
 * move uploadStatus between 0 and 3 after sync results. Deletion is mostly soft (isDelete = 1),
 * which the early, range and count queries filter out, while the delRecord methods and
 * deleteRecordByRemoveStatus remove rows.
 */
package com.bratanex.printer.stale;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.bratanex.library.entity.Record;
import com.bratanex.printer.entity.http.UploadRecordEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class ActiveUtil {

    /**
     * Notice codes read by getEarlySql and getEarlyCount. Code 0 has its own branch without a
     * named constant, and any value matching no branch leaves the status clause empty.
     */
    public static int ALL = 1;
    public static int DUE = 2;
    public static int ALLEXP = 4;
    public static int TODAYDUE = 5;
    public static int RUN_OUT = 6;
    public static int SCRAP = 7;

    //增加或更新记录
    public static synchronized Record addOrUpdateRecord(String uuid, String goods_name, String categoryName, String classesName, String dateName, String goodsStr, String fqTime, String openedSc, String line1, String line2, Long completion, int goods_id, int goods_num, int leftNum, int time, int exp_time, int early, int class_id, int format_code, boolean is_delete, int remind, long removeTime) {
        // Upserts a record found by uuid, or by print time and goods id when the uuid is empty.
        // The class-level lock only serializes callers of the synchronized overloads; other
        // methods here can still write between this lookup and the save.
        Record record = null;
        if (TextUtils.isEmpty(uuid)) {
            record = getRecord(time, goods_id);
        } else {
            record = getRecord(uuid);
        }
        Record newRecord = new Record();
        // A found record whose uploadStatus is not 0 is returned as loaded, without any field
        // being changed or saved. When no record is found, a new one gets the current milliseconds
        // as its serial.
        if (record != null) {
            if (record.getUploadStatus() != 0) {
                return record;
            }
        } else {
            newRecord.setSerial(String.valueOf(System.currentTimeMillis()));
            record = newRecord;
        }
        // The optional fields are written only when they are non-empty or positive, so on an
        // update, passing null or 0 keeps the stored value. completion is unboxed for the test, so
        // it must not be null.
        if (early > 0) {
            record.setEarly(early);
        }

        if (!TextUtils.isEmpty(categoryName)) {
            record.setCategoryName(categoryName);
        }
        if (!TextUtils.isEmpty(classesName)) {
            record.setClassesName(classesName);
        }
        if (!TextUtils.isEmpty(dateName)) {
            record.setDateName(dateName);
        }
        if (!TextUtils.isEmpty(goodsStr)) {
            record.setGoodsStr(goodsStr);
        }
        if (!TextUtils.isEmpty(fqTime)) {
            record.setFqTime(fqTime);
        }
        if (!TextUtils.isEmpty(openedSc)) {
            record.setOpenedSc(openedSc);
        }
        if (!TextUtils.isEmpty(line1)) {
            record.setLine1(line1);
        }
        if (!TextUtils.isEmpty(line2)) {
            record.setLine2(line2);
        }
        if (completion > 0) {
            record.setCompletion(completion);
        }

        if (!TextUtils.isEmpty(uuid)) {
            record.setUuid(uuid);
        }
        if (remind > 0) {
            record.setRemind(remind);
        }
        if (removeTime > 0) {
            record.setRemoveTime(removeTime);
        }

        // These fields are always overwritten, so an update with 0 or null for them replaces the
        // stored values.
        record.setExp_time(exp_time);
        record.setTime(time);
        record.setGoods_name(goods_name);
        record.setGoods_id(goods_id);
        record.setGoods_num(goods_num);
        record.setClass_id(class_id);
        record.setFormat_code(format_code);
        record.setLeftNum(leftNum);
        record.setIsDelete(is_delete);
        // ActiveAndroid save inserts a new row, or it updates the row when the record was loaded
        // from the table.
        record.save();
        return record;
    }

    public static synchronized Record addOrUpdateRecord(String uuid, String goods_name, int goods_id, int goods_num, int time, int exp_time, int early, int class_id, int format_code, int leftNum, boolean is_delete, int remind, long removeTime) {
        // Passes null for every text field and 0 for completion, so an update leaves those columns
        // as stored. leftNum comes after format_code here but before time in the full overload.
        return addOrUpdateRecord(uuid, goods_name, null, null, null, null, null, null, null, null, Long.valueOf(0), goods_id, goods_num, leftNum, time, exp_time, early, class_id, format_code, is_delete, remind, removeTime);
    }

    //根据UUID查询记录
    public static Record getRecord(String uuid) {
        Record result = null;
        try {
            result = new Select()
                    .from(Record.class)
                    .where("uuid = ?", uuid)
                    .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //根据印章时间和商品ID查询记录
    public static Record getRecord(int time, int goods_id) {
        Record result = null;
        try {
            // ORDER BY RANDOM() means that when several rows share a time and goods id, any one of
            // them may come back, and repeated calls can differ.
            result = new Select()
                    .from(Record.class)
                    .where("time = ? and goods_id = ?", time, goods_id)
                    .orderBy("RANDOM()")
                    .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Record getRecord(String uuid, int time, int goods_id) {
        Record result = null;
        try {
            if (TextUtils.isEmpty(uuid)) {
                result = getRecord(time, goods_id);
            } else {
                result = getRecord(uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //根据商品号和状态号查询关联的商品
    public static List<Record> getRecordByGoodsIdAndStatusId(int goodsId, long id) {
        try {
            // Finds in-stock (goods_num non-zero), not yet expired, remind 2 rows of one goods
            // item and materialDetailId, oldest print time first. Both ids are concatenated into
            // the clause as numbers. Returns an empty list, never null, on no match or error.
            String sql = "goods_num != 0 and " + "exp_time>strftime('%s','now') " + " and remind = 2 and goods_id = " + goodsId + " and materialDetailId = " + id;
            List<Record> list = new Select().from(Record.class).where(sql).orderBy("time ASC").execute();
            if (list != null && list.size() > 0) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Record>();
    }

    public static void update(int goodsNum, long time, long goodsId) {
        // Sets goods_num on every row matching time and goods id, not just one. Errors propagate.
        new Update(Record.class).set("goods_num=?", goodsNum).where("time=? and goods_id=?", time, goodsId).execute();
    }

    public static void uploadSuccess(List<UploadRecordEntity> list) {
        uploadStatus(list, 0);
    }

    public static void uploadFailure(List<UploadRecordEntity> list) {
        uploadStatus(list, 1);
    }

    public static void uploadStatus(List<UploadRecordEntity> list, int uploadStatus) {
        Record record;
        for (UploadRecordEntity entity : list) {
            // On success (status 0), a record currently at 3 gets 2 instead, so a record at 1
            // becomes 0 and one at 3 becomes 2, while a failure always writes 1. The in-memory
            // setUploadStatus is not saved; the write is done by updateUploadStatus.
            int status = uploadStatus;
            if (uploadStatus == 0) {
                record = getRecord(entity.getAssociationIdentifier(), (int) entity.getPrintTime(), (int) entity.getGoodsId());
                if (record != null && record.getUploadStatus() == 3) {
                    status = 2;
                    record.setUploadStatus(status);
                }
            }
            updateUploadStatus(entity.getAssociationIdentifier(), status, entity.getPrintTime(), entity.getGoodsId());
        }
    }

    public static void updateUploadStatus(String uuid, int uploadStatus, long time, long goodsId) {
        try {
            if (TextUtils.isEmpty(uuid)) {
                // With no uuid, every row with this time and goods id is updated.
                new Update(Record.class).set("uploadStatus=?", uploadStatus).where("time=? and goods_id=?", time, goodsId).execute();
            } else {
                updateUploadStatus(uuid, uploadStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void updateUploadStatus(String uuid, int uploadStatus) {
        try {
            new Update(Record.class).set("uploadStatus=?", uploadStatus).where("uuid=?", uuid).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据上传状态查询获取上传信息
    public static List<Record> queryByUploadStatus() {
        try {
            // Rows still needing sync are those with uploadStatus 1, 2 or 3, or soft-deleted rows
            // with any status. At most 50 are returned, earliest expiry first, and an empty list
            // is returned on error.
            List<Record> recordList = new Select()
                    .from(Record.class)
                    .where("uploadStatus = 1 or uploadStatus = 2 or uploadStatus = 3 or isDelete = 1")
                    .orderBy("exp_time ASC")
                    .limit(50)
                    .execute();
            if (recordList != null) {
                return recordList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Record>();
    }

    //查询所有记录
    public static List<Record> getAll() {
        // Returns all rows, including soft-deleted ones.
        List<Record> list = new Select()
                .from(Record.class)
                .execute();
        return list;
    }

    /**
     * 获取过期记录
     *
     * @param notice 查询类型，见 ALL、DUE、ALLEXP、TODAYDUE、RUN_OUT、SCRAP
     * @deprecated use {@link ActiveUtil#getEarlyList(int, String, String, int, int)}
     */
    @Deprecated
    public static List<Record> getEarlyList(int notice, String name) {
        List<Record> result = null;
        // Returns all matches, with no limit (Integer.MAX_VALUE) and offset 0, newest print time
        // first.
        String sql = getEarlySql(notice, name);
        String orderBy = "time DESC";
        result = getEarlyList(sql, orderBy, Integer.MAX_VALUE, 0);
        return result;
    }

    /**
     * 获取过期记录
     *
     * @param notice 查询类型，见 ALL、DUE、ALLEXP、TODAYDUE、RUN_OUT、SCRAP
     */
    public static List<Record> getEarlyList(int notice, String name, String orderByStr, int limit, int skip) {
        List<Record> result = null;
        String sql = getEarlySql(notice, name);

        // An empty order falls back to newest print time first.
        if (TextUtils.isEmpty(orderByStr)) {
            orderByStr = "time DESC";
        }

        result = getEarlyList(sql, orderByStr, limit, skip);
        return result;
    }

    /**
     * 获取一段时间印章记录
     *
     * @param start  开始时间
     * @param end    结束时间
     * @param notice 提醒状态，为 2、3、4 时按 remind 过滤
     */
    public static List<Record> getRecordList(long start, long end, int notice, String name) {
        List<Record> result = null;
        // Excludes rows with goods_num 0 or below, as well as soft-deleted rows. Spaces are
        // stripped from the name and single quotes doubled so the LIKE literal stays intact, so "a
        // b" matches goods names containing "ab".
        String sql = "1=1 and goods_num > 0 and (isDelete is null or isDelete =0)";
        if (!TextUtils.isEmpty(name)) {
            sql = sql + " and goods_name like '%" + name.replaceAll(" ", "").replace("'", "''") + "%'";
        }
        // start and end are milliseconds, truncated to seconds to match the time column; both
        // bounds are inclusive.
        sql = sql + " and time >=" + (start / 1000);
        sql = sql + " and time <=" + (end / 1000);

        // Only notice 2, 3 or 4 adds a remind filter; other values list every remind state.
        if (notice == 2 || notice == 3 || notice == 4) {
            sql = sql + " and remind = " + notice;
        }
        String orderByStr = " time DESC";
        result = new Select()
                .from(Record.class)
                .where(sql)
                .orderBy(orderByStr)
                .execute();
        return result;
    }

    /**
     * Builds the where clause for an early-list query. The cutoff is two calendar days before now,
     * in seconds, so removed rows (remind 3 or 4) stay listed for two days after removeTime. That
     * cutoff is fixed in Java when the clause is built, while strftime('%s','now') is evaluated by
     * SQLite at query time.
     */
    public static String getEarlySql(int notice, String name) {
        String sql = "";
        Calendar beforeDate = Calendar.getInstance();
        beforeDate.add(Calendar.DATE, -2);

        if (notice == 0) {
            // Notice 0 covers in-stock rows that are either at remind 2 or at a higher remind and
            // removed within the last two days.
            sql = "goods_num != 0 and (remind = 2 or (remind > 2 and removeTime >" + (beforeDate.getTime().getTime() / 1000) + "))";
        }

        if (notice == ALL) {
            // AND binds tighter than OR, so the removed-in-two-days branch has no goods_num test.
            // The first branch needs the warning window to have opened (now plus early minutes
            // past exp_time) and expiry less than 3 hours ago: with early 30 and exp_time 20
            // minutes ahead, now plus 1800 exceeds exp_time, so the row matches.
            sql = "(goods_num != 0 and (strftime('%s','now')+early*60>exp_time and strftime('%s','now')-exp_time<60*60*3 " + " and remind = 2 ) or ( remind > 2 and removeTime >" + (beforeDate.getTime().getTime() / 1000) + "))";
        }

        if (notice == DUE) {
            // Inside the warning window but not yet expired.
            sql = "goods_num != 0 and strftime('%s','now')+early*60>exp_time and exp_time>strftime('%s','now') " + " and remind = 2";
        }

        if (notice == ALLEXP) {
            // Already expired, at or after exp_time.
            sql = "goods_num != 0 and strftime('%s','now')>=exp_time " + "  and remind = 2";
        }

        if (notice == TODAYDUE) {
            // Not yet expired, however far ahead exp_time is.
            sql = "goods_num != 0 and " + "exp_time>strftime('%s','now') " + " and remind = 2";
        }

        if (notice == RUN_OUT) {
            // RUN_OUT selects remind 4 and SCRAP selects remind 3, each limited to rows removed
            // within the last two days.
            sql = "goods_num != 0 and remind = 4 and removeTime > " + (beforeDate.getTime().getTime() / 1000);
        }

        if (notice == SCRAP) {
            sql = "goods_num != 0 and remind = 3 and removeTime > " + (beforeDate.getTime().getTime() / 1000);
        }

        // Applies the same space stripping and quote doubling as getRecordList.
        if (name != null && name.length() > 0) {
            if (notice >= 0) {
                sql = sql + " and ";
            }
            sql = sql + " goods_name like '%" + name.replaceAll(" ", "").replace("'", "''") + "%'";
        }

        // The isDelete filter is always appended, joined with "and" only when an earlier clause
        // exists.
        if (!TextUtils.isEmpty(sql)) {
            sql = sql + " and";
        }
        sql = sql + " (isDelete is null or isDelete =0)";
        return sql;
    }

    /**
     * 获取过期记录列表
     */
    public static List<Record> getEarlyList(String where, String orderBy, int limit, int skip) {
        // Runs the clause as given, with the limit and offset, and lets errors propagate.
        List<Record> result;
        result = new Select()
                .from(Record.class)
                .where(where)
                .orderBy(orderBy)
                .limit(limit)
                .offset(skip)
                .execute();
        return result;
    }

    //按提醒状态条数
    public static int getEarlyCount(int notice) {
        // Counts rows using the clauses of getEarlySql without a name filter, except that notice 0
        // counts all in-stock rows whatever their remind. DUE returns the sum of getWarningCount
        // over getDueRecordList instead of a row count.
        Calendar beforeDate = Calendar.getInstance();
        beforeDate.add(Calendar.DATE, -2);

        String sql = "";
        if (notice == 0) {
            sql = "goods_num != 0 ";
        }

        if (notice == ALL) {
            sql = "(goods_num != 0 and (strftime('%s','now')+early*60>exp_time and strftime('%s','now')-exp_time<60*60*3 " + "and remind = 2 ) or ( remind > 2 and removeTime > " + (beforeDate.getTime().getTime() / 1000) + "))";
        }
        if (notice == DUE) {
            List<Record> dueList = getDueRecordList();
            int count = 0;
            for (Record record : dueList) {
                count += record.getWarningCount();
            }
            return count;
        }

        if (notice == ALLEXP) {
            sql = "goods_num != 0 and strftime('%s','now')>=exp_time " + "and remind = 2";
        }

        if (notice == TODAYDUE) {
            sql = "goods_num != 0 and " + "exp_time>strftime('%s','now') " + " and remind = 2";
        }

        if (notice == RUN_OUT) {
            sql = "goods_num != 0 and remind = 4 and removeTime > " + (beforeDate.getTime().getTime() / 1000);
        }

        if (notice == SCRAP) {
            sql = "goods_num != 0 and remind = 3 and removeTime > " + (beforeDate.getTime().getTime() / 1000);
        }


        if (!TextUtils.isEmpty(sql)) {
            sql = sql + " and";
        }
        sql = sql + " (isDelete is null or isDelete =0)";
        int count = new Select()
                .from(Record.class)
                .where(sql)
                .count();
        return count;
    }

    /**
     * 获取即将到期的商品记录列表
     */
    public static List<Record> getDueRecordList() {
        // Loads in-stock, not yet expired, remind 2 rows, then filters them in Java against the
        // current epoch seconds.
        String sql;
        sql = "goods_num != 0 and " + "exp_time>strftime('%s','now') " + " and remind = 2";
        List<Record> list = new Select()
                .from(Record.class)
                .where(sql)
                .execute();

        List<Record> newList = new ArrayList<>();
        long currentTime = System.currentTimeMillis() / 1000;
        for (Record record : list) {
            if (TextUtils.isEmpty(record.getWarningTime())) {
                // Without a warning-time list, a record is kept when early minutes ahead of now
                // passes exp_time, the same test as the DUE clause.
                if ((record.getEarly() * 60) + currentTime > record.getExp_time()) {
                    newList.add(record);
                }
            } else {
                // Each warning offset is added to now in seconds, without the minute scaling
                // applied to early. For example, with now 1000, exp_time 5000 and offsets 3600 and
                // 7200, only 8200 passes, so the count is 1. The count is set only in memory and
                // is not saved.
                List<Integer> warningTimeList = record.getWarningTimeList();
                int count = 0;
                for (Integer time : warningTimeList) {
                    if (time + currentTime > record.getExp_time()) {
                        count++;
                    }
                }
                if (count > 0) {
                    record.setWarningCount(count);
                    newList.add(record);
                }
            }

        }
        return newList;
    }

    /**
     * 更新删除失败状态
     */
    public static void removeFail(List<UploadRecordEntity> list) {
        // Only found records change. A record at 2 or 3 is left as is, one at 1 moves to 3, and
        // any other status, such as 0, moves to 2.
        Record record;
        for (UploadRecordEntity entity : list) {
            record = getRecord(entity.getAssociationIdentifier(), (int) entity.getPrintTime(), (int) entity.getGoodsId());
            if (record != null) {
                if (record.getUploadStatus() != 2 && record.getUploadStatus() != 3) {
                    if (record.getUploadStatus() == 1) {
                        updateUploadStatus(entity.getAssociationIdentifier(), 3, entity.getPrintTime(), entity.getGoodsId());
                    } else {
                        updateUploadStatus(entity.getAssociationIdentifier(), 2, entity.getPrintTime(), entity.getGoodsId());
                    }

                }
            }
        }
    }

    /**
     * 更新删除成功状态
     */
    public static void removeSuccess(List<UploadRecordEntity> list) {
        Record record;
        for (UploadRecordEntity entity : list) {
            record = getRecord(entity.getAssociationIdentifier(), (int) entity.getPrintTime(), (int) entity.getGoodsId());
            if (record != null) {
                // A record at 1 or 3 is set to 1 with a column update. Any other status is set to
                // 0 by saving the whole loaded record, which also writes back every field it
                // holds.
                if (record.getUploadStatus() == 1 || record.getUploadStatus() == 3) {
                    record.setUploadStatus(1);
                    updateUploadStatus(entity.getAssociationIdentifier(), 1, entity.getPrintTime(), entity.getGoodsId());
                } else {
                    record.setUploadStatus(0);
                    record.save();
                }
            }
        }
    }

    //删除记录
    public static void deleteRecord(String uuid, Long removeTime, long time, long goodsId) {
        // Soft-deletes and stamps removeTime by uuid, or, with no uuid, on every row matching time
        // and goods id. Errors are printed and swallowed.
        try {
            if (TextUtils.isEmpty(uuid)) {
                deleteRecord((int) time, (int) goodsId);
                updateRemoveTime(removeTime, (int)time, (int)goodsId);
            } else {
                //删除记录
                new Update(Record.class).set("isDelete=?", 1).where("uuid=?", uuid).execute();
                //更新记录删除时间
                updateRemoveTime(uuid, removeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //更新移除时间
    public static void updateRemoveTime(String uuid, Long removeTime) {
        try {
            new Update(Record.class).set("removeTime=?", removeTime).where("uuid=?", uuid).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新移除时间
    public static void updateRemoveTime(Long removeTime, int time, int goodsId) {
        try {
            new Update(Record.class).set("removeTime=?", removeTime).where("time = ? and goods_id = ?", time, goodsId).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据印章时间和商品ID删除记录
    public static void deleteRecord(int time, int goods_id) {
        try {
            new Update(Record.class).set("isDelete=?", 1).where("time = ? and goods_id = ?", time, goods_id).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除该商品印章时间超过30分钟的所有记录
    public static void deleteRecord(int goods_id) {
        try {
            // Soft-deletes every row of this goods item printed at least 30 minutes ago. The
            // seconds are integer-divided by 60, so an age of 1799 s gives 29 and is kept, while
            // 1800 s gives 30 and is deleted.
            new Update(Record.class).set("isDelete=?", 1).where("(strftime('%s','now')-time)/60>=30 and goods_id = ?", goods_id).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除用完、报废状态2天前
     */
    public static void deleteRecordByRemoveStatus() {
        try {
            // Hard-deletes used-up or scrapped rows (remind 3 or 4) whose removeTime is set and at
            // least 172800 s (2 days) old. Errors are swallowed without printing.
            new Delete()
                    .from(Record.class)
                    .where("(remind = 3 or remind = 4) and removeTime > 0 and (strftime('%s','now')-removeTime)>=60*60*24*2")
                    .execute();
        } catch (Exception e) {
        }


    }

    /**
     * 根据UUID或时间和商品ID删除记录
     */
    public static void delRecord(String uuid, long time, long goods_id) {
        try {
            // Hard delete by uuid, or by time and goods id when the uuid is empty.
            if (TextUtils.isEmpty(uuid)) {
                delRecord(time, goods_id);
            } else {
                new Delete().from(Record.class).where("uuid = ?", uuid).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delRecord(long time, long goods_id) {
        // Deletes every matching row and lets errors propagate; the uuid overload catches them for
        // this path.
        new Delete().from(Record.class).where("time = ? and goods_id = ?", time, goods_id).execute();
    }

    public static Record getRecordByUploadStatus(int uploadStatus, int time, int goods_id) {
        Record result = null;
        try {
            // Among rows with this status, time and goods id, one is chosen at random; null is
            // returned when none match or on error.
            result = new Select()
                    .from(Record.class)
                    .where("uploadStatus = ? and time = ? and goods_id = ?", uploadStatus, time, goods_id)
                    .orderBy("RANDOM()")
                    .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Record getRecordByUploadStatus(int uploadStatus, String uuid, int time, int goods_id) {
        Record result = null;
        try {
            if (TextUtils.isEmpty(uuid)) {
                result = getRecordByUploadStatus(uploadStatus, time, goods_id);
            } else {
                result = new Select()
                        .from(Record.class)
                        .where("uploadStatus = ? and uuid = ?", uploadStatus, uuid)
                        .orderBy("RANDOM()")
                        .executeSingle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //删除该商品印章时间超过30分钟的所有记录
    public static void delRecord(int goods_id) {
        // Hard-delete form of the 30-minute rule used by deleteRecord(int); errors propagate.
        new Delete().from(Record.class).where("(strftime('%s','now')-time)/60>=30 and goods_id = ?", goods_id).execute();
    }

    //删除所有记录
    public static void delAll() {
        // Clears the table by deleting every row with a positive id.
        new Delete().from(Record.class).where("id >0").execute();
    }
}
