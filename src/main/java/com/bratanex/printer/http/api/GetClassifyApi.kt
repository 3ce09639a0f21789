/*
 * Fetches material classifications and stores them in ClassifyDb. The response holds two arrays,
 * "classes" and "category". Each array is parsed into Classify objects and saved separately. The
 * function returns true only when both arrays are empty.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.library.entity.Classify
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.utils.MyGson
import org.json.JSONObject
import timber.log.Timber

object GetClassifyApi {


    /**
     * 物料分类
     *
     * result
     *
     * {
     * category: [],
     * classes: []
     * }
     */
    suspend fun getDateClassify(): Boolean {
        val result = CommonApiRequestHttp.getNewClassifForVersion()
        if(TextUtils.isEmpty(result)) return true

        // The JSON text is parsed once for each key. getJSONArray throws JSONException when a key
        // is missing, and nothing here catches it, so the exception reaches the caller.
        val dataArrayByClasses = org.json.JSONObject(result).getJSONArray("classes")
        val dataArrayByCategory = org.json.JSONObject(result).getJSONArray("category")

        //物料列表解析
        if(dataArrayByClasses!=null){
            MyGson.create().run {
                val list = fromJsonToList(dataArrayByClasses.toString(), Classify::class.java)
                if(list.isNotEmpty()){
                    // The ver of the last element is logged as the version of the batch.
                    Timber.i("物料一级分类版本${list.last().ver}，获取到下发物料大小：${list.size}")
                    ClassifyDb.saveOrUpdate(list)
                }
            }


        }

        //物料列表解析
        if(dataArrayByCategory!=null){
            MyGson.create().run {
                val list = fromJsonToList(dataArrayByCategory.toString(), Classify::class.java)
                if(list.isNotEmpty()){
                    Timber.i("物料物料二级分类版本${list.last().ver}，获取到下发物料大小：${list.size}")
                    ClassifyDb.saveOrUpdate(list)
                }
            }
        }

        // For example, 3 classes and 0 categories return false; both arrays empty returns true.
        return dataArrayByClasses.length() <=0 && dataArrayByCategory.length()<=0
    }
}
