/*
 * For each expiring print record, looks up its goods entry and acts only when that entry's
 * auto-processing switch is 1 and the record has expired. Such a record goes to
 * UploadChangeHistory.upload with state 3 when the type is SCRAP or state 4 when it is USE_UP. A
 * missing goods entry, a closed switch, an unexpired record or an unknown type is only logged.
 */
package com.bratanex.printer.improve

import androidx.annotation.IntDef
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.entity.http.NewRecord
import timber.log.Timber

private const val TAG = "自动用完或报废"

/**
 * Value of expireAutoProcessingType that sends a record to upload with state 3.
 */
const val SCRAP = 1

/**
 * Value of expireAutoProcessingType that sends a record to upload with state 4.
 */
const val USE_UP = 2

/**
 * 描述: 物料根据设置判断到期后是用完处理还是自动报废自动处理
 */
class AutoScrapRunsOut {

    /**
     * 处理过期或者即将过期的打单记录
     * [list]因过期或者时间更新需要处理的打单记录
     */
    fun useRecord(list: List<NewRecord>?) {
        // An exception from a lookup or an upload stops the remaining records in the list; it is
        // logged, not rethrown.
        try {
            if (list == null) {
                Timber.tag(TAG).v("无到期打单记录")
            }
            Timber.tag(TAG).v("到期数量:${list?.size}-自动处理中..")
            list?.forEach { record ->
                //查询记录对应的物料
                val goods = AppGoodsDb.findById(record.goodsId.toLong())
                if (goods == null) {
                    Timber.tag(TAG)
                        .w("${record.goodsName}-未查找到物料-id:${record.goodsId}")
                }
                goods?.let { food ->
                    if (food.expireAutoProcessing == 1) { // 开关已打开
                        Timber.tag(TAG)
                            .v("开关已打开-自动处理类型(1:废弃|2:用完):${food.expireAutoProcessingType}-${record.goodsName}处理中..")
                        val nowTime = System.currentTimeMillis() //当前时间
                        // 是否过期 （过期时间戳 <= 当前时间戳）
                        val beOverdue = record.expTime <= nowTime / 1000
                        if (beOverdue) { // 已过期
                            when (food.expireAutoProcessingType) {
                                SCRAP -> { // 报费
                                    Timber.tag(TAG)
                                        .d("${record.goodsName}-报废处理中..")
                                    // Each record is sent in its own one-element list, so every
                                    // call starts a separate background upload and this loop does
                                    // not wait for it.
                                    UploadChangeHistory.upload(
                                        3, // 自动报废状态
                                        arrayListOf(record)
                                    )
                                }
                                USE_UP -> { // 用完
                                    Timber.tag(TAG)
                                        .d("${record.goodsName}-用完处理中..")
                                    UploadChangeHistory.upload(
                                        4, // 自动用完状态
                                        arrayListOf(record)
                                    )
                                }
                                else -> {
                                    Timber.tag(TAG)
                                        .w("未知的处理类型-不自动处理${record.goodsName}")
                                }
                            }
                        } else { // 未过期
                            Timber.tag(TAG)
                                .v("${record.goodsName}-还未过期-过期时间戳${record.expTime}-当前时间戳$nowTime")
                        }
                    } else { // 开关已关闭
                        Timber.tag(TAG)
                            .v("开关已关闭-不处理${record.goodsName}")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "自动处理打单记录异常")
        }
    }

    /**
     * Limits annotated values to SCRAP or USE_UP for lint checks; source retention keeps it out of
     * the compiled class.
     */
    @IntDef(SCRAP, USE_UP)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
    annotation class UseType
}
