/*
 * Keeps a searchable table of goods custom names, where each row holds the name, its goods id, a
 * pinyin spelling and a first-letter key. initSearchList empties the table and refills it through
 * insertSearchName, using every record that the record database reports as having a custom name.
 * getSearchCustomNameForString then matches free text against any of the three text columns. One
 * lazily created shared instance serves all callers.
 */
package com.bratanex.printer.utils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.entity.http.NewRecord;
import com.bratanex.printer.entity.ui.SearchCustomNameEntity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SearchCustomNameUtils {
    private static SearchCustomNameUtils searchCustomNameUtils;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized SearchCustomNameUtils getInstance() {
        if (searchCustomNameUtils == null) {
            searchCustomNameUtils = Util.getSearchCustomNameUtils();
        }
        return searchCustomNameUtils;
    }

    private static class Util {
        private static SearchCustomNameUtils getSearchCustomNameUtils() {
            return new SearchCustomNameUtils();
        }
    }

    /**
     * 初始化自定义物料
     */
    public void initSearchList(){
        try {
            // Clearing first makes a rebuild replace the table rather than add to it. Any
            // exception aborts the remaining inserts but keeps the rows already saved.
            getInstance().delAll();
            List<NewRecord> recordList = RecordEntityDb.INSTANCE.findAllHaveCustomName();
            for (NewRecord record : recordList) {
                insertSearchName(record);
            }
        }catch (Exception e){
            Timber.e(e,"初始化自定义名称搜索异常");
        }
    }

    /**
     * 为自定义搜索表插入数据
     */
    public void insertSearchName(NewRecord record){
        // 如果数据库不存在此数据再插入
        if(new Select().from(SearchCustomNameEntity.class)
                .where("goodsName = ?", record.getGoodsCustomName())
                .executeSingle() == null){
            // Reached only when no stored row has exactly this name. A null custom name throws,
            // outside any catch here.
            SearchCustomNameEntity searchCustomNameEntity = new SearchCustomNameEntity();
            // Two records with the same custom name yield a single row, which keeps the goods id
            // of whichever record was inserted first.
            searchCustomNameEntity.setGoodsID(record.getGoodsId());
            searchCustomNameEntity.setGoodsName(record.getGoodsCustomName());
            char[] chars = record.getGoodsCustomName().toCharArray();
            StringBuilder key = new StringBuilder();
            StringBuilder preKey = new StringBuilder();
            // Builds both keys in one pass. For 苹果A the pinyin key is the spelling of 苹, then of
            // 果, then A, and the prefix key is the first letter of each spelling followed by A.
            // Non-Chinese characters, including digits and spaces, pass into both keys unchanged.
            for (char aChar : chars) {
                if (Pinyin.isChinese(aChar)){
                    try {
                        String pinYin = Pinyin.toPinyin(aChar);
                        key.append(pinYin);
                        preKey.append(pinYin.charAt(0));
                    }catch (Exception e){
                        // A character whose conversion fails is left out of both keys, and the
                        // rest of the name still builds.
                        Timber.e("汉字转拼音异常");
                    }
                }else {
                    preKey.append(aChar);
                    key.append(aChar);
                }
            }
            searchCustomNameEntity.setGoodsPinYin(key.toString());
            searchCustomNameEntity.setGoodsNamePrefix(preKey.toString());
            try {
                // A failed save is only logged, so the name stays unsearchable until the next
                // rebuild.
                searchCustomNameEntity.save();
            }catch (Exception e){
                Timber.e(e,"初始化自定义名称搜索异常");
            }
        }
    }

    /**
     * 根据搜索文字搜索物料
     * @param searchText 搜索文字
     * @return 物料集合
     */
    public List<SearchCustomNameEntity> getSearchCustomNameForString(String searchText) {
        // Only plain spaces are removed, so "ping guo" matches the same rows as "pingguo". A null
        // searchText throws before the try.
        searchText = searchText.replaceAll(" ", "");
        List<SearchCustomNameEntity> searchCustomNameEntities = new ArrayList<>();
        try {
            // Empty input after stripping returns an empty list instead of running a bare %%
            // pattern that would match every row.
            if (!"".equals(searchText)) {
                // Each pattern is a substring match, and SQLite LIKE ignores ASCII case, so
                // lower-case pinyin input still matches. A % or _ in the input acts as a wildcard.
                // Query errors are logged and yield an empty list.
                searchCustomNameEntities = new Select().from(SearchCustomNameEntity.class)
                        .where("goodsName like ?", "%" + searchText + "%")
                        .or("goodsPinYin like ?", "%" + searchText + "%")
                        .or("goods_name_prefix like ?", "%" + searchText + "%")
                        .execute();
            }
        }catch (Exception e){
            Timber.e(e,"搜索物料查数据库异常");
        }
        return searchCustomNameEntities;
    }

    public void delAll() {
        try {
            new Delete().from(SearchCustomNameEntity.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
