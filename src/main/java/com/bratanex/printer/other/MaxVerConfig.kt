/*
 * Keeps one in-memory version record for the app. It is built from the JSON string stored in
 * AppConfig when the object is first used. saveMaxVer writes it back as JSON, and reset replaces
 * it with an empty record and clears the stored string.
 */
package com.bratanex.printer.other

import android.text.TextUtils

import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.entity.http.MaxVerEntity
import com.bratanex.printer.utils.MyGson

import timber.log.Timber

object MaxVerConfig {

    const val TAG = "MaxVerConfig"

    /**
     * Set in the init block before anything can read it. Every path there assigns it, except a
     * non-empty string that parses to null.
     */
    lateinit var maxVerEntity: MaxVerEntity

    /**
     * 初始化 将数据库Json数据转换成实体类
     */
    init {
        try {
            //获取本地版本号配置json
            val maxVerConfigEntity = AppConfig.maxVerConfigEntity
            Timber.i("获取本地版本号Json数据 $maxVerConfigEntity")
            if (TextUtils.isEmpty(maxVerConfigEntity)) {
                maxVerEntity = MaxVerEntity()
            } else {
                val myGson = MyGson()
                val entity = myGson.fromJson(maxVerConfigEntity, MaxVerEntity::class.java)
                if (entity != null) {
                    maxVerEntity = entity
                    // The material version always comes from the goods database, so any value for
                    // it in the stored JSON is overwritten on load.
                    maxVerEntity.materialMaxVer = AppGoodsDb.findGoodsMaxVer()
                    Timber.i("将本地版本号json数据转成实体类")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "本地版本号配置Json转换异常: $e")
            // A failure in the database read happens after parsing, so the parsed entity is kept.
            // Only a failure before any assignment falls back to an empty record.
            if (!::maxVerEntity.isInitialized) {
                maxVerEntity = MaxVerEntity()
            }
        }
    }

    /**
     * 将实体类数据保存到数据
     */
    fun saveMaxVer() {
        val gson = MyGson()
        val toJson = gson.toJson(maxVerEntity)
        AppConfig.maxVerConfigEntity = toJson
    }

    /**
     * 重置最大版本数据
     */
    fun reset() {
        maxVerEntity = MaxVerEntity()
        AppConfig.maxVerConfigEntity = ""
    }

}
