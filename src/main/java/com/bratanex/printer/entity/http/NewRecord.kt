/*
 * Holds one goods label record that is stored as a row of an xUtils table, filled from JSON
 * through Gson and passed between Android components as a Parcelable. Times are whole seconds, and
 * the derived read-only properties turn them into formatted strings or numbers, parse the
 * comma-separated warning list, and pick the display count and unit name from goodsNum, unitRatio
 * and unitType. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must always change together. Reading goodsShowNumber or selectUnitName can
 * itself set unitType to 1.
 */
package com.bratanex.printer.entity.http

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table
import timber.log.Timber

/**
 * xUtils runs the onCreated SQL once, when it creates the table. SQLite can use this eight-column
 * index for filters on a leading run of its columns, starting with goods_num.
 */
@Table(name = "records", onCreated = "CREATE INDEX index_goods_num_exp_time_remind_print_time_time_is_delete_abnormal_batch_number ON records(goods_num, exp_time, remind, print_time, time, is_delete, abnormal, batch_number)")
class NewRecord() : Parcelable {

    /**
     * Primary key with autoGen off, so the caller must set uuid before saving. In JSON it comes
     * from association_identifier.
     */
    @Column(autoGen = false, isId = true, name = "uuid")
    @SerializedName("association_identifier")
    var uuid: String = ""

    @SerializedName("goods_name")
    @Column(name = "goods_name")
    var goodsName: String = ""

    @SerializedName("goodsCustomName")
    @Column(name = "goods_custom_name")
    var goodsCustomName: String = ""

    //商品日期格式化设置 0:格式化:引用格式/全局格式x按月显示或按日显示  自定义：年月日
    @Column(name = "format_code")
    var formatCode: Int = 0

    @Column(name = "category_name")
    var categoryName: String = ""

    @Column(name = "classes_name")
    var classesName: String = ""

    @Column(name = "goods_str")
    var goodsStr: String = ""

    @Column(name = "fq_time")
    var fqTime: String = ""

    @Column(name = "opened_sc")
    var openedSc: String = ""

    @Column(name = "line1")
    var line1: String = ""

    @Column(name = "line2")
    var line2: String = ""

    @Column(name = "remind")
    var remind: Int = 2

    @Column(name = "custom_unit_name") // 自定义单位名称
    var customUnitName: String = ""

    @Column(name = "detail_json")   //自定义属性
    var detailJson: String = ""

    @Column(name = "material_detail_name") // 物料中文名称
    var materialDetailName: String = ""

    @Column(name = "warning_time")
    @SerializedName("otherAlarmTime")
    var warningTime: String = ""

    @Column(name = "parent_if")
    @SerializedName("parent_if")
    var parentIf: Boolean = true

    @Column(name = "print_template_code")
    var printTemplateCode: String = "0"

    @Column(name = "producer")
    var producer: String = ""

    @Column(name = "serial")
    var serial: String = ""

    @Column(name = "standard_price")  // 商品标准价格
    var standardPrice: String = "0"

    @Column(name = "unit_name") // 商品实际的单位名称
    var unitName: String = ""

    @Column(name = "date_name") // 日期类型名称
    var dateName: String = ""

    /**
     * Not parceled and not copied by copyYourself, so it reads 0 after either one.
     */
    @Column(name = "batch_time")
    var batchTime: Long = 0

    /**
     * Has no column and is not parceled, so it lives only in memory.
     */
    var isNextPrint: Boolean = false

    /**
     * Has no column. It is still carried through the parcel and through copyYourself.
     */
    var warningCount: Int = 1 //预警提示次数

    @Column(name = "shelf_life_string")
    var shelfLifeString = ""  // 保质期字符串

    @Column(name = "expire_voice")
    var expireVoice: Int = 1 // 过期提示音

    @Column(name = "warning_voice")
    var warningVoice: Int = 1 // 预警提示音

    @Column(name = "is_show")
    var isShow: Boolean = true // 标记是否隐藏 true=显示 false=隐藏 不显示

    @Column(name = "customize_content")
    var customizeContent = "" // 自定义模板内容

    @Column(name = "again_num")
    var againNum: Int = 0  //重新打印次数

    @Column(name = "batch_number")
    var batchNumber: Int = 0  //标签模板打印次数

    @Column(name = "class_id")
    @SerializedName("class_id")
    var classId: Int = 0 //商品种类

    @Column(name = "exp_time")
    @SerializedName("exp_time")
    var expTime: Int = 0  //商品过期时间 到期时间 过期时间戳 精确到天=0时0分0秒

    @Column(name = "goods_id")
    @SerializedName("goods_id")
    var goodsId: Int = 0  //商品id

    @Column(name = "goods_num")
    @SerializedName("goods_num")
    var goodsNum: Int = 0  //商品数量

    @Column(name = "is_delete")
    @SerializedName("is_delete")
    var isDelete: Boolean = false  // 这里面装的不管是删除还是自动隐藏

    /**
     * Comes from JSON and the parcel only. It is not stored in the table.
     */
    @SerializedName("left_num")
    var leftNum: Int = 0  //余量

    @Column(name = "material_detail_id")
    var materialDetailId: Long = 0  //物料详情id

    @Column(name = "print_time")
    var printTime: Long = 0  //打印时间

    @Column(name = "remove_time")
    @SerializedName("remove_time")
    var removeTime: Long = 0L  //数据删除时间

    @Column(name = "time")
    var time: Int = 0  //商品时间 入库时间 精确到天=0时0分0秒  这个时间可以带入到选择时间里面

    @Column(name = "ver")
    var ver: Long = 0  //商品删除版本号

    @Column(name = "goods_total")
    var goodsTotal: Int = 0   // 同步商品保存的总数量

    @Column(name = "early")
    var early: Int = 0   // 提前天数

    @Column(name = "upload_status")
    var uploadStatus: Int = 0   // 同步上传状态

    @Column(name = "completion")
    var completion: Long = 0  // 记录完成时

    @Column(name = "again_time")
    var againTime: Long = 0L

    @Column(name = "abnormal")
    var abnormal: Boolean = false //损坏 true 破损 false 正常

    @Column(name = "parent_uuid")
    var parentUuid: String? = null

    @Column(name = "category_id")
    var categoryId: Int = 0

    /**
     * Writes go through the setter below. Because the unitRatio getter never returns less than 1,
     * the check always passes. So the field becomes 1 whenever goodsNum / unitRatio is 0 or less,
     * whatever value is passed, and otherwise takes the value. For example, goodsNum 5 with ratio
     * 12 gives 0, so 1 is stored. goodsNum 24 with ratio 12 gives 2, so the value is stored.
     */
    @Column(name = "unit_type")
    var unitType: Int = 0
        set(value) {
            if (unitRatio > 0) {
                val unit = goodsNum / unitRatio
                field = if (unit <= 0) 1 else value
            }
        }

    /**
     * A stored ratio of 0 or below reads as 1, so every division by unitRatio in this class has a
     * divisor of at least 1.
     */
    @Column(name = "unit_ratio")
    var unitRatio: Int = 0
        get() = if (field <= 0) 1 else field

    /**
     * Reads must follow writeToParcel's order and types. The Long fields written with writeValue
     * come back boxed and are cast. Every string except parentUuid is written non-null, so
     * toString() returns it unchanged. formatCode, batchTime, isNextPrint, unitType and unitRatio
     * are not in the parcel, so they keep their defaults, and unitRatio then reads as 1.
     */
    constructor(parcel: Parcel) : this() {
        againNum = parcel.readInt()
        uuid = parcel.readString().toString()
        batchNumber = parcel.readInt()
        classId = parcel.readInt()
        customUnitName = parcel.readString().toString()
        detailJson = parcel.readString().toString()
        expTime = parcel.readInt()
        goodsId = parcel.readInt()
        goodsName = parcel.readString().toString()
        goodsCustomName = parcel.readString().toString()
        goodsNum = parcel.readInt()
        isDelete = parcel.readByte() != 0.toByte()
        leftNum = parcel.readInt()
        materialDetailId = parcel.readValue(Long::class.java.classLoader) as Long
        materialDetailName = parcel.readString().toString()
        warningTime = parcel.readString().toString()
        parentIf = parcel.readByte() != 0.toByte()
        printTemplateCode = parcel.readString().toString()
        printTime = parcel.readLong()
        producer = parcel.readString().toString()
        remind = parcel.readInt()
        removeTime = parcel.readLong()
        serial = parcel.readString().toString()
        standardPrice = parcel.readString().toString()
        time = parcel.readInt()
        unitName = parcel.readString().toString()
        ver = parcel.readValue(Long::class.java.classLoader) as Long
        goodsTotal = parcel.readInt()
        early = parcel.readInt()
        uploadStatus = parcel.readInt()
        categoryName = parcel.readString().toString()
        classesName = parcel.readString().toString()
        dateName = parcel.readString().toString()
        goodsStr = parcel.readString().toString()
        fqTime = parcel.readString().toString()
        completion = parcel.readLong()
        openedSc = parcel.readString().toString()
        line1 = parcel.readString().toString()
        line2 = parcel.readString().toString()
        againTime = parcel.readValue(Long::class.java.classLoader) as Long
        warningCount = parcel.readInt()
        shelfLifeString = parcel.readString().toString()
        abnormal = parcel.readByte() != 0.toByte()
        parentUuid = parcel.readString()
        expireVoice = parcel.readInt()
        warningVoice = parcel.readInt()
        isShow = parcel.readByte() != 0.toByte()
        categoryId = parcel.readInt()
        customizeContent = parcel.readString().toString()
    }

    /**
     * 10,5,0,-5
     */
    val warningTimeList: MutableList<Int>
        get() {
            // A new list is built on each read, so changing it does not change warningTime.
            val result = mutableListOf<Int>()
            try {
                // An empty warningTime gives an empty list.
                if (!TextUtils.isEmpty(warningTime))
                    warningTime.split(",".toRegex())
                        .toTypedArray()
                        .forEach {
                            // Any piece that is not a plain integer throws, including one with a
                            // space or the empty piece left by a trailing comma. The catch then
                            // keeps only the numbers parsed before it. For example, "10,5,0,-5"
                            // gives [10,5,0,-5], while "10,a,5" gives [10].
                            result.add(it.toInt())
                        }
            } catch (e: Exception) {
                Timber.e(e, "多次预警时间转换异常")
            }
            return result
        }

    // 根据单位类型选择单位名称
    val selectUnitName: String
        get() {
            // The && short-circuits, so isShowCustomUnit is evaluated, and may set unitType to 1,
            // only when unitType is 0. With ratio 12, goodsNum 24 picks unitName, and goodsNum 30
            // switches to customUnitName.
            val unitName = if (unitType == 0 && !isShowCustomUnit) unitName else customUnitName
            return if (TextUtils.isEmpty(unitName)) "" else unitName
        }

    //获取时间戳
    val timeToLong: Long
        get() = try {
            // Multiplying by 1000L widens to Long before the multiply, so the Int seconds cannot
            // overflow. The df13 text is parsed as a Long, so any failure in formatting or parsing
            // returns 0.
            HttpApiCommonParameter.df13.format(Date(time * 1000L)).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    //获取时间
    val timeToString: String
        get() = try {
            // Formats the seconds as milliseconds with the shared df12 pattern, and returns "" on
            // failure.
            HttpApiCommonParameter.df12.format(Date(time * 1000L))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    //删除时间戳
    val removeTimeToLong: Long
        get() = try {
            // Same conversion as timeToLong, applied to removeTime. Returns 0 on failure.
            HttpApiCommonParameter.df13.format(Date(removeTime * 1000L)).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    //删除时间
    val removeTimeToString: String
        get() = try {
            HttpApiCommonParameter.df12.format(Date(removeTime * 1000L))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    // 改界面显示的时候,需要判断余数,是否显示整数商品
    val goodsShowNumber: Int
        get() {
            // Only unitType 0 converts to whole units, and only when goodsNum divides evenly. With
            // ratio 12, goodsNum 24 shows 2 and goodsNum 30 shows 30. goodsNum 5 gives quotient 0,
            // so this getter sets unitType to 1 and shows 5.
            val newNumber = if (unitType == 0) {
                if (unitRatio > 0) {
                    val unit = goodsNum / unitRatio
                    if (unit <= 0) {
                        unitType = 1
                        goodsNum
                    } else {
                        if (goodsNum % unitRatio == 0) unit else goodsNum
                    }
                } else goodsNum
            } else goodsNum
            return newNumber
        }

    /**
     * Unlike goodsShowNumber, this has no side effect and truncates any remainder. With ratio 12,
     * type 0 and goodsNum 30 give 2. Any other type returns goodsNum.
     */
    fun getShowNumberByUnitType(type: Int): Int = if (type == 0) {
        if (unitRatio > 0) goodsNum / unitRatio else goodsNum
    } else goodsNum

    // 计算商品列表的 单位 单位名称
    val goodsPrintName: String
        get() = when (unitType) {
            // Only unitType 1 selects the custom name, and every other value falls back to
            // unitName.
            1 -> customUnitName
            else -> unitName
        }

    val goodsUnitName: String
        get() {
            // Prefers unitName and falls back to customUnitName. It returns "" when both are
            // empty.
            var name = if (!TextUtils.isEmpty(unitName)) unitName else ""
            name = if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(customUnitName)) customUnitName else name
            return name
        }

    //  处理自定义单位名称
    private val isShowCustomUnit: Boolean
        get() {
            return try {
                if (unitRatio > 0) {
                    // True when goodsNum is below one unit or leaves a remainder. With ratio 12,
                    // goodsNum 30 gives true and goodsNum 24 gives false. When true, unitType is
                    // set to 1 through its setter.
                    val result = if (goodsNum / unitRatio > 0 && goodsNum % unitRatio == 0) false else true
                    if (result) unitType = 1
                    result
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }


    // 复制自己
    fun copyYourself(): NewRecord {
        // Builds a new instance field by field. formatCode, fqTime, goodsTotal, completion,
        // batchTime and isNextPrint are not copied and keep their defaults.
        val record = NewRecord()
        record.time = time
        record.expTime = expTime
        record.goodsId = goodsId
        record.goodsNum = goodsNum
        record.goodsCustomName = goodsCustomName
        record.goodsName = goodsName
        record.remind = remind
        record.early = early
        record.classId = classId
        record.uploadStatus = uploadStatus
        record.ver = ver
        record.uuid = uuid
        record.isDelete = isDelete
        record.removeTime = removeTime
        record.leftNum = leftNum

        record.categoryName = categoryName
        record.classesName = classesName
        record.dateName = dateName
        record.goodsStr = goodsStr
        record.openedSc = openedSc
        record.line1 = line1
        record.line2 = line2

        record.serial = serial

        record.parentIf = parentIf
        // At this point the copy's unitRatio is still 0 and reads as 1, while goodsNum is already
        // set. The setter therefore keeps unitType unless goodsNum is 0 or less, in which case it
        // stores 1. The copy's unitRatio is set only afterwards.
        record.unitType = unitType

        record.unitName = unitName
        record.unitRatio = unitRatio
        record.customUnitName = customUnitName
        record.warningTime = warningTime
        record.againTime = againTime
        record.againNum = againNum
        record.materialDetailId = materialDetailId
        record.materialDetailName = materialDetailName

        record.warningCount = warningCount

        record.producer = producer
        record.shelfLifeString = shelfLifeString

        record.printTemplateCode = printTemplateCode

        record.batchNumber = batchNumber
        record.standardPrice = standardPrice
        record.detailJson = detailJson
        record.abnormal = abnormal
        record.parentUuid = parentUuid
        record.printTime = printTime

        record.expireVoice = expireVoice
        record.warningVoice = warningVoice
        record.categoryId = categoryId
        record.isShow = isShow
        record.customizeContent = customizeContent
        return record
    }


    /**
     * The order and the write method for each field must match the Parcel constructor. Booleans
     * are sent as one byte, 1 or 0. materialDetailId, ver and againTime use writeValue because the
     * constructor reads them with readValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(againNum)
        parcel.writeString(uuid)
        parcel.writeInt(batchNumber)
        parcel.writeInt(classId)
        parcel.writeString(customUnitName)
        parcel.writeString(detailJson)
        parcel.writeInt(expTime)
        parcel.writeInt(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(goodsCustomName)
        parcel.writeInt(goodsNum)
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeInt(leftNum)
        parcel.writeValue(materialDetailId)
        parcel.writeString(materialDetailName)
        parcel.writeString(warningTime)
        parcel.writeByte(if (parentIf) 1 else 0)
        parcel.writeString(printTemplateCode)
        parcel.writeLong(printTime)
        parcel.writeString(producer)
        parcel.writeInt(remind)
        parcel.writeLong(removeTime)
        parcel.writeString(serial)
        parcel.writeString(standardPrice)
        parcel.writeInt(time)
        parcel.writeString(unitName)
        parcel.writeValue(ver)
        parcel.writeInt(goodsTotal)
        parcel.writeInt(early)
        parcel.writeInt(uploadStatus)
        parcel.writeString(categoryName)
        parcel.writeString(classesName)
        parcel.writeString(dateName)
        parcel.writeString(goodsStr)
        parcel.writeString(fqTime)
        parcel.writeLong(completion)
        parcel.writeString(openedSc)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeValue(againTime)
        parcel.writeInt(warningCount)
        parcel.writeString(shelfLifeString)
        parcel.writeByte(if (abnormal) 1 else 0)
        parcel.writeString(parentUuid)
        parcel.writeInt(expireVoice)
        parcel.writeInt(warningVoice)
        parcel.writeByte(if (isShow) 1 else 0)
        parcel.writeInt(categoryId)
        parcel.writeString(customizeContent)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds the static field it needs to rebuild
     * records and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NewRecord> {
        override fun createFromParcel(parcel: Parcel): NewRecord {
            return NewRecord(parcel)
        }

        override fun newArray(size: Int): Array<NewRecord?> {
            return arrayOfNulls(size)
        }
    }
}
