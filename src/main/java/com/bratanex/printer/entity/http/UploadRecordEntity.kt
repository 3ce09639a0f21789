/*
 * Holds one print record in the shape that is serialized with Gson for upload, with defaults for
 * counters, flags and texts the caller may leave unset. The companion's converter builds it from a
 * NewRecord and a state value. That state value decides whether the record is marked as a parent
 * or as a split record.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

/**
 * describe:上传方法的打印记录实体
 */
data class UploadRecordEntity(
    @SerializedName("printTime")
    var printTime: Long = 0,
    @SerializedName("expTime")
    var expTime: Long = 0,
    @SerializedName("goodsId")
    var goodsId: Long = 0,
    @SerializedName("goodsNum")
    var goodsNum: Int = 0,
    @SerializedName("goodsCustomName")
    var goodsCustomName: String?,
    @SerializedName("categoryId")
    var categoryId: Long = 0,
    var classifyId: Long = 0,//类别id
    @SerializedName("associationIdentifier")
    var associationIdentifier: String  , //本地关联id
    var removeTime: Long = 0,
    var uploadCount: Int = 0,
    @SerializedName("remind")
    var remind: Int = 2,
    @SerializedName("serial")
    var serial: String = "",
    @SerializedName("parent_if")
    var parent_if: Boolean = true,  //父子标识
    @SerializedName("hasDivision")
    var hasDivision: Boolean = false,
    @SerializedName("unitType")
    var unitType: Int = 0,
    @SerializedName("otherAlarmTime")
    var otherAlarmTime: String?,
    @SerializedName("againNum")
    var againNum: Int?,
    @SerializedName("againTime")
    var againTime: Long?,
    @SerializedName("materialDetailName")
    var materialDetailName: String?,
    @SerializedName("materialDetailId")
    val materialDetailId: Long?,
    val producer: String,
    val printTemplateCode: String,
    val unitName: String,
    val customUnitName: String,
    val unitRatio: Int,
    val productionTime: Long,
    val batchNumber: Int,//批次号
    var standardPrice: String,//标准价格
    var detailJson: String,
    var completion: Long = 0L,
    var categoryName: String = "",//类别名称
    var classesName: String = "",  // 分类名称
    var warningVoice: Int = 1,//报警语音
    var expireVoice: Int = 1,
    var batchTime: Long = 0L,
    var customizeContent:String = "",//自定义文案
) {
    // The converter reads only the NewRecord and the state it is given, so it keeps no state
    // between calls.
    companion object {
        // 非状态1且有商品总数时，按拆分记录上传
        fun recordToUploadRecord(
            r: NewRecord,
            state: Int
        ): UploadRecordEntity {
            // Starts from the record's own parent flag and assumes no split; both are overridden
            // only by the check below.
            var p = r.parentIf
            var has = false
            // With state 2 and goodsTotal 5 the result has parent_if false and hasDivision true.
            // With state 1, or with goodsTotal 0, it keeps r.parentIf and hasDivision stays false.
            if (state != 1 && r.goodsTotal != 0) {
                p = false
                has = true
            }
            // The arguments are positional, so their order must match the constructor exactly. The
            // 0 in tenth place sets uploadCount, so every converted record starts with zero
            // uploads.
            return UploadRecordEntity(
                r.time.toLong(), r.expTime.toLong(), r.goodsId.toLong(), r.goodsNum, r.goodsCustomName,
                r.classId.toLong(), r.categoryId.toLong(), r.uuid, r.removeTime, 0, r.remind, r.serial, p, has, r.unitType,
                r.warningTime, r.againNum, r.againTime, r.materialDetailName, r.materialDetailId, r.producer, r.printTemplateCode,
                r.goodsUnitName, r.customUnitName, r.unitRatio
                ,r.printTime,r.batchNumber,r.standardPrice, r.detailJson,r.completion, r.categoryName,r.classesName,
                r.warningVoice,r.expireVoice,r.batchTime, r. customizeContent
            )
        }

    }
}
