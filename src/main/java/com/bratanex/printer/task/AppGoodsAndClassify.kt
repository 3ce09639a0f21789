/*
 * Holds the goods, top-level classes and sub-categories in three shared in-memory lists. init
 * fills them from the database, and initCacheJson fills them from a bundled JSON sample. Each then
 * posts RefreshGoods to the top page and rebuilds the search rows through initSearch. Both loaders
 * clear and refill the lists inside an IO coroutine, so @Synchronized covers only starting that
 * coroutine, not the list work. initSearch reads all three lists, so both loaders call it only
 * after filling them.
 */
package com.bratanex.printer.task

import com.bratanex.library.entity.Classify
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.entity.DefaultDataEntity
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.ui.SearchGoodsEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RefreshGoods
import com.bratanex.printer.utils.SearchGoodsUtil
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

object AppGoodsAndClassify {

    /**
     * Id given to the pinned entry that init places first in classesDataList.
     */
    const val COLLECT_CLASSIFY_ID = 69905

    /**
     * CopyOnWriteArrayList iterators work on a snapshot, so readers can iterate while a loader
     * clears and refills the list.
     */
    var goodsDataList: CopyOnWriteArrayList<AppGoods> = CopyOnWriteArrayList()
    /**
     * Only init adds the pinned entry here; initCacheJson fills the list from JSON alone.
     */
    var classesDataList: CopyOnWriteArrayList<Classify> = CopyOnWriteArrayList()
    /**
     * Each entry's class_id names its parent in classesDataList, which initSearch uses to build
     * path names.
     */
    var categoryDataList: CopyOnWriteArrayList<Classify> = CopyOnWriteArrayList()

    @Synchronized
    fun init(){
        CoroutineScope(Dispatchers.IO).launch {
            goodsDataList.clear()
            goodsDataList.addAll(AppGoodsDb.findAll())

            classesDataList.clear()
            // This entry is built in code rather than read from the database, and it is always at
            // index 0.
            val collect = Classify()
            collect.id = COLLECT_CLASSIFY_ID
            collect.name = "收藏"
            collect.color = "#6CB310"
            collect.img = "收藏"
            classesDataList.add(collect)
            classesDataList.addAll(ClassifyDb.findClasses())

            categoryDataList.clear()
            categoryDataList.addAll(ClassifyDb.findAll())

            // Without store info the lists stay loaded, but no refresh is posted and search is not
            // rebuilt.
            if (AppApplication.getInstance().storeInfo == null){
                return@launch
            }

            // classesDataList already holds the pinned entry here, so this check passes whenever
            // store info exists.
            if (goodsDataList.isNotEmpty()
                    || classesDataList.isNotEmpty()
                    || categoryDataList.isNotEmpty()){
                //刷新物料
                MyEventBus.postEventInTopPage(RefreshGoods())
                //初始化搜索
                initSearch()
            }
        }
    }

    @Synchronized
    fun initCacheJson(){
        CoroutineScope(Dispatchers.IO).launch {
            // JSONObject.get throws for a missing "goods", "classes" or "category" key, which ends
            // the coroutine before any refresh.
            val jsonObject = JSONObject(DefaultDataEntity.getTestData())

            //物料
            goodsDataList.clear()
            goodsDataList.addAll(
                Gson().fromJson(jsonObject.get("goods").toString(),
                    object : TypeToken<List<AppGoods>>() {}.type))

            //物料一级分类
            classesDataList.clear()
            classesDataList.addAll(
                Gson().fromJson(jsonObject.get("classes").toString(),
                    object : TypeToken<List<Classify>>() {}.type))

            //物料二级分类
            categoryDataList.clear()
            categoryDataList.addAll(
                Gson().fromJson(jsonObject.get("category").toString(),
                    object : TypeToken<List<Classify>>() {}.type))

            //物料和分类绑定关系
            goodsDataList.forEach { goods ->
                for (classify in categoryDataList){
                    // Matches against the categories just loaded; the first match wins, and
                    // goods with no match keep their classesId.
                    if (goods.categoryId == classify.id){
                        // Only this JSON path derives classesId from the category; init uses the
                        // stored value.
                        goods.classesId = classify.class_id
                        break
                    }
                }
            }

            //刷新物料
            MyEventBus.postEventInTopPage(RefreshGoods())
            //初始化搜索
            initSearch()
        }
    }

    @Synchronized
    internal fun initSearch(){
        try {
            // Every search row is deleted first, so goods no longer in the list drop out of
            // search.
            SearchGoodsUtil.getInstance().delAll()

            // Goods whose isShow is false get no search row.
            goodsDataList.forEach { goods ->
                if (!goods.isShow) return@forEach

                val entity = SearchGoodsEntity()

                entity.goodsID = goods.id
                entity.goodsName = goods.name
                entity.goodsUnifyCode = goods.unifyCode

                //生成拼音信息
                val textCharArray = goods.name.toCharArray()
                val py = StringBuilder()
                val pyhead = StringBuilder()
                //处理字符串转拼音和首字母
                for (char in textCharArray) {
                    if (Pinyin.isChinese(char)) {
                        try {
                            //获得字符拼音信息
                            val nowPY = Pinyin.toPinyin(char)
                            py.append(nowPY)
                            // An empty pinyin would throw here; the catch logs it and moves on to
                            // the next character.
                            val nowPYSub = nowPY.substring(0, 1)
                            pyhead.append(nowPYSub)
                        } catch (e: Exception) {
                            Timber.e("汉字转拼音异常")
                        }
                    } else {
                        //非中文处理
                        pyhead.append(char)
                        py.append(char)
                    }
                }
                entity.goodsPinYin = py.toString()
                entity.goodsNamePrefix = pyhead.toString()

                //生成商品分类信息
                val categoryName = categoryDataList.firstOrNull { c ->
                    goods.categoryId == c.id
                }?.name ?: ""

                // Repeats the category lookup, then finds that category's parent in
                // classesDataList by class_id.
                val classesName = categoryDataList.firstOrNull { c ->
                    goods.categoryId == c.id
                }?.let { classify ->
                    classesDataList.firstOrNull { it.id == classify.class_id }
                        ?.name
                } ?: ""
                // Missing matches leave empty parts, so goods with no category get "/".
                entity.goodsPathName = "$classesName/$categoryName"

                // This per-goods catch lets one failed save skip only that item, while the outer
                // catch covers delAll and building the rows.
                try {
                    entity.save()
                } catch (e: Exception) {
                    Timber.e(e, "初始化物料搜索异常")
                }
            }
        }catch (e : Exception){
            Timber.e(e, "初始化物料搜索异常")
        }
    }
}
