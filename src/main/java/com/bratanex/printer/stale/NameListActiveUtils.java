/*
 * Stores producer names as NameListEntity rows through ActiveAndroid and can send them to the
 * server as employees. Reads return lists rather than null. transferProducerToEmployee sends the
 * current names from a delayed background thread, and dropTable removes every row.
 */
package com.bratanex.printer.stale;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bratanex.printer.entity.ui.NameListEntity;
import com.bratanex.printer.http.CommonApiRequestHttp;
import com.bratanex.printer.utils.MyGson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Deprecated
public class NameListActiveUtils {

    public static void addName(NameListEntity nameListEntity) {

        nameListEntity.save();
    }

    public static List<NameListEntity> getAll() {
        List<NameListEntity> list = new Select().from(NameListEntity.class).execute();
        // An empty list replaces null so callers can iterate directly.
        return list != null ? list : new ArrayList<>();
    }

    public static List<String> getNameList() {

        List<String> nameList = new ArrayList<>();
        List<NameListEntity> list = new Select().from(NameListEntity.class).execute();
        if (list != null) {
            for (NameListEntity nameListEntity : list) {
                nameList.add(nameListEntity.getName());
            }
        }
        return nameList;
    }



    public static void transferProducerToEmployee() {
        List<String> nameList = getNameList();
        Timber.i("检测制作人列表大小:%s", nameList.size());
        // Nothing is sent when there are no rows.
        if (nameList.size() <= 0) return;

        Timber.i("制作人列表:%s", new MyGson().toJson(nameList));
        // The names are read on the calling thread, and the new thread waits 5 seconds before the
        // request. An interrupt during the wait is rethrown unchecked and ends only this thread.
        new Thread(() -> {
            try {
                Thread.sleep(5000);

                CommonApiRequestHttp.INSTANCE.producerToEmployee(new ProducerToEmployeeEntity(nameList));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }).start();
    }


    public static void dropTable() {
        Timber.i("删除制作人表");
        try {
            // Deletes all rows; a failure is printed and swallowed so the caller carries on.
            new Delete().from(NameListEntity.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 制作人转员工实体
     */
    public static class ProducerToEmployeeEntity {
        private long brandId;
        private long storeId;
        private List<String> employeeNameList;

        /**
         * Brand and store ids start at 0; only the name list comes from the caller.
         */
        public ProducerToEmployeeEntity(List<String> employeeNameList) {
            this.brandId = 0;
            this.storeId = 0;
            this.employeeNameList = employeeNameList;
        }

        public long getBrandId() {
            return brandId;
        }

        public void setBrandId(long brandId) {
            this.brandId = brandId;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        public List<String> getEmployeeNameList() {
            return employeeNameList;
        }

        public void setEmployeeNameList(List<String> employeeNameList) {
            this.employeeNameList = employeeNameList;
        }
    }
}
