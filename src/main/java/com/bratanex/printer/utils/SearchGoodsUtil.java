/*
 * Stores goods search rows and finds them by free text. saveAllSearchGoods writes the given rows,
 * and delAll empties the table. getSearchGoodsforString matches the name, pinyin and first-letter
 * columns by substring and the unified code by prefix. Callers share one lazily created instance.
 */
package com.bratanex.printer.utils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bratanex.printer.entity.ui.SearchGoodsEntity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SearchGoodsUtil {
    private static SearchGoodsUtil searchGoodsUtil;

    public static synchronized SearchGoodsUtil getInstance() {
        if (searchGoodsUtil == null) {
            searchGoodsUtil = Util.getSearchGoodsUtil();
        }
        return searchGoodsUtil;
    }

    private static class Util {
        private static SearchGoodsUtil getSearchGoodsUtil() {
            return new SearchGoodsUtil();
        }
    }

    /**
     * 保存搜索物料
     *
     * @param goodsEntities 物料集合
     */
    public void saveAllSearchGoods(List<SearchGoodsEntity> goodsEntities) {
        // Rows are saved one by one with no duplicate check and no catch, so a failing save stops
        // the loop and leaves the earlier rows stored.
        for(SearchGoodsEntity entity:goodsEntities) {
            entity.save();
        }
    }

    /**
     * 根据搜索文字搜索物料
     * @param searchText 搜索文字
     * @return 物料集合
     */
    public List<SearchGoodsEntity> getSearchGoodsforString(String searchText) {
        searchText = searchText.replaceAll(" ", "");
        List<SearchGoodsEntity> searchGoodsEntities = new ArrayList<>();
        try {
            if (!"".equals(searchText)) {
                // The unified code must start with the input: 690 matches 6901234 but not 1690.
                // The other three columns match anywhere in the text.
                searchGoodsEntities = new Select().from(SearchGoodsEntity.class)
                        .where("goodsName like ?", "%" + searchText + "%")
                        .or("goodsPinYin like ?", "%" + searchText + "%")
                        .or("goods_name_prefix like ?", "%" + searchText + "%")
                        .or("goods_unify_code like ?", searchText + "%")
                        .execute();
            }
        }catch (Exception e){
            Timber.e(e,"搜索物料查数据库异常");
        }
        return searchGoodsEntities;
    }

    public void delAll() {
        try {
            new Delete().from(SearchGoodsEntity.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
