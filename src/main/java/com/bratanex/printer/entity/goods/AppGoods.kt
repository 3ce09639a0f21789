/*
 * Models one material record that is stored in the app_goods table through xUtils column
 * annotations, read from JSON through Gson names, and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the same fields in the same
 * order. Fields they skip, such as serial, barCode, collectStatus, parentId, printTemplateCode and
 * manufacturerInfo, come back with their defaults. The detail lookups pick the ListDetailEntity
 * whose id equals materialDetailId, and fall back to the first detail when that id is 0. Expiry
 * comes from period minutes, or else from periodDay days plus an optional HH:mm time in
 * periodTime.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern
import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table
import timber.log.Timber

private const val TAG = "物料信息表"

/**
 * 物料基础信息表
 */
@Table(
    name = "app_goods", onCreated = "CREATE INDEX idx_goods_name_cate_id_class_id ON app_goods(name,category_id,classesId,deleted,disabled)"
)
class AppGoods() : Parcelable {
    @Column(autoGen = false, isId = true, name = "id")
    var id: Long = 0

    @Column(name = "name")
    var name: String = ""

    @Column(name = "parent_id")
    var parentId: Long = 0

    //自定义物料名称
    @SerializedName("goodsCustomName")
    var customName: String = ""

    //物料二维码
    var barCode: String = ""

    //指定的保质期时长,单位是分钟
    @Column(name = "period")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var period = 0L

    //物料类型ID
    @SerializedName("category_id")
    @Column(name = "category_id")
    var categoryId = 0

    //班组类型id   班组ID
    @Column(name = "classesId")
    var classesId = 0

    @Column(name = "inner_packing")
    @SerializedName("inner_packing")
    var innerPacking: String = ""

    @Deprecated("由记录表来记录生成的数量")
    @Column(name = "number")
    var number = 1

    //打印的盘数
    @Deprecated("由记录表来记录生成的份数")
    @Column(name = "numberOfPrints")
    var numberOfPrints = 1

    @SerializedName("opened_is_select")
    @Column(name = "opened_is_select")
    var openedIsSelect = false

    @SerializedName("opened_sc")
    @Column(name = "opened_sc")
    var openedSc: String = ""

    //有效期时间
    @SerializedName("period_time")
    @Column(name = "period_time")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var periodTime: String = ""

    //单位
    var unit = MaterialUnit()

    //总标准单位  标准单位
    var standardUnit = MaterialUnit()

    //最小单位名称  最小单位 本地由此算出最小单位名称,这里本地算去
    var materialUnitRatio: List<MaterialUnitRatio> = ArrayList()

    //单位关系id 单位id
    @Column(name = "unitId")
    var unitId = 0

    //标准单位id  标准单位id
    @Column(name = "standardUnitId")
    var standardUnitId = 0

    //厂商信息 厂商地址
    var manufacturerInfo: ManufacturerInfo = ManufacturerInfo()

    //多次预警时间点
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    @Column(name = "otherAlarmTime")
    var otherAlarmTime: String = ""

    //多次预警时间单位
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    @Column(name = "otherAlarmTimeUnit")
    var otherAlarmTimeUnit: String = ""

    //保质期单位
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    @Column(name = "shelfLifeUnit")
    var shelfLifeUnit: String = ""

    //图片链接列表
    var picUrls: List<PicUrl> = ArrayList()

    //存储物品详情列表
    var listDetail: List<ListDetailEntity> = ArrayList()

    //所选的物料详情信息
    @Column(name = "materialDetailName")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var materialDetailName: String = ""

    //当前物品打印选中的详情id
    @Column(name = "materialDetailId")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var materialDetailId: Long = 0

    //版本号
    @Column(name = "ver")
    var ver: Long = 0

    //物料打印模板名称  打印模板 1.2.3 打印模板的id
    @Column(name = "printTemplateCode")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var printTemplateCode = "1"
        get() {
            // Every read strips all non-digit characters from the stored text and trims it,
            // falling back to "1" when nothing is left. For example "1.2.3" reads as "123" and "A"
            // reads as "1". The getter never writes the result back to the field.
            val pattern = Pattern.compile("[^0-9]")
            val matcher = pattern.matcher(field)
            var tempPrintTemplateCode = matcher.replaceAll("").trim { it <= ' ' }
            if (TextUtils.isEmpty(tempPrintTemplateCode)) {
                tempPrintTemplateCode = "1"
            }
            return tempPrintTemplateCode
        }

    //是否已经打印过
    @Column(name = "printed")
    var printed = false

    //标准价格  价格
    @Column(name = "standardPrice")
    var standardPrice: String = "0"

    //是否被删除
    @Column(name = "deleted")
    var deleted: Boolean = false

    //是否被禁用
    @Column(name = "disabled")
    var disabled: Boolean = false

    //描述
    @Column(name = "descr")
    var descr: String = ""

    //保质期天数
    @SerializedName("period_day")
    @Column(name = "period_day")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var periodDay = 0

    @Column(name = "unify_code")
    var unifyCode: String = ""

    //效期是否读取语音   语音播报
    @Column(name = "expire_voice")
    var expireVoice = 1

    //预警是否读取语音   语音播报
    @Column(name = "warning_voice")
    var warningVoice = 1

    //预警是否显示      是否显示
    @Column(name = "is_show")
    var isShow: Boolean = true

    //要不要校验唯一性  0 不校验   1 校验
    @Column(name = "collect_status")
    var collectStatus = 1

    //自定义打印的时间
    @SerializedName("custom_date")
    @Column(name = "custom_date")
    var customDate = 0

    @Deprecated("由打单记录表存放")
    var customTime: Long = 0

    @Deprecated("由打单记录表存放")
    var printTime: Long = 0

    //通知时间   使用时间
    @Column(name = "collect_time")
    var collectTime: String = ""

    @Deprecated("由打单记录表存放")
    var unitType = 0//小的话，默认最小单位

    //以下为当前最小的单位id和数量 可能会有负数的情况.
    @Column(name = "materialUnitRatioId")
    var materialUnitRatioId = 0

    @Deprecated("多次预警代替")
    @Column(name = "early")
    var early = 0

    @Column(name = "completion")
    @Deprecated("该字段来自内部状态,所以应该由记录表存放")
    var completion = 0//完成度 0为刚开始 1为全部完成，-1为部分完成

    @Column(name = "rank")
    var rank: Int? = null

    var append = 0

    @Column(name = "expireAutoProcessing")//过期自动处理
    var expireAutoProcessing = 0

    @Column(name = "expireAutoProcessingType")//过期自动处理方式
    var expireAutoProcessingType = 0

    var batchTime: Long = 0

    //批量打印生成的批次序列
    @Deprecated("生成的uuid列表,应该由记录表存放")
    var printUUIDList: MutableList<String> = ArrayList()

    //批量打印生成的份数序列
    @Deprecated("生成的份数列表,应该由记录表存放")
    var batchNumberList: MutableList<Int> = ArrayList()

    //序列号,当单据明细中重复存在同一个商品时,为了区分打印数据需要用到此字段
    var serial: String = ""

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting or moving one on only
     * one side shifts every later read. Strings pass through toString(), so a null string in the
     * parcel would become the text "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString().toString()
        customName = parcel.readString().toString()
        period = parcel.readLong()
        categoryId = parcel.readInt()
        classesId = parcel.readInt()
        completion = parcel.readInt()
        early = parcel.readInt()
        innerPacking = parcel.readString().toString()
        periodTime = parcel.readString().toString()
        printed = parcel.readByte() != 0.toByte()
        openedIsSelect = parcel.readByte() != 0.toByte()
        periodDay = parcel.readInt()
        number = parcel.readInt()
        numberOfPrints = parcel.readInt()
        customDate = parcel.readInt()
        customTime = parcel.readLong()
        printTime = parcel.readLong()
        unitId = parcel.readInt()
        // The !! throws if no parcelable was written; writeToParcel always writes unit and
        // standardUnit because both properties are non-null.
        unit = parcel.readParcelable(MaterialUnit::class.java.classLoader)!!
        standardUnitId = parcel.readInt()
        standardUnit = parcel.readParcelable(MaterialUnit::class.java.classLoader)!!
        unitType = parcel.readInt()
        materialUnitRatioId = parcel.readInt()
        materialUnitRatio = parcel.createTypedArrayList(MaterialUnitRatio.CREATOR)!!
        otherAlarmTime = parcel.readString().toString()
        otherAlarmTimeUnit = parcel.readString().toString()
        shelfLifeUnit = parcel.readString().toString()
        picUrls = parcel.createTypedArrayList(PicUrl.CREATOR)!!
        listDetail = parcel.createTypedArrayList(ListDetailEntity.CREATOR)!!
        materialDetailName = parcel.readString().toString()
        // materialDetailId was written with writeValue, so it comes back as a boxed value and is
        // cast to Long.
        materialDetailId = parcel.readValue(Long::class.java.classLoader) as Long
        ver = parcel.readLong()
        standardPrice = parcel.readString().toString()
        openedSc = parcel.readString().toString()
        deleted = parcel.readByte() != 0.toByte()
        disabled = parcel.readByte() != 0.toByte()
        descr = parcel.readString().toString()
        append = parcel.readInt()
        unifyCode = parcel.readString().toString()
        // rank was written as rank ?: 0, so a null rank comes back as 0, not null.
        rank = parcel.readInt()
        expireVoice = parcel.readInt()
        warningVoice = parcel.readInt()
        isShow = parcel.readByte() != 0.toByte()
        batchTime = parcel.readLong()
        expireAutoProcessing = parcel.readInt()
        expireAutoProcessingType = parcel.readInt()
    }

    /**
     * Builds a new AppGoods field by field. unit and standardUnit go through copyMaterialunit.
     * materialUnitRatio, picUrls and listDetail are assigned by reference, so the copy and the
     * original share those list objects. The five properties parentId, manufacturerInfo,
     * collectTime, printUUIDList and batchNumberList are not copied and keep their defaults.
     */
    fun copyYourself(): AppGoods {
        val temp = AppGoods()
        temp.id = id
        temp.name = name
        temp.customName = customName
        temp.period = period
        temp.categoryId = categoryId
        temp.classesId = classesId
        temp.completion = completion
        temp.early = early
        temp.innerPacking = innerPacking
        temp.printed = printed
        temp.openedIsSelect = openedIsSelect
        temp.periodDay = periodDay
        temp.number = number
        temp.numberOfPrints = numberOfPrints
        temp.customDate = customDate
        temp.customTime = customTime
        temp.printTime = printTime
        temp.unitId = unitId
        temp.unit = unit.copyMaterialunit()
        temp.standardUnitId = standardUnitId
        temp.standardUnit = standardUnit.copyMaterialunit()
        // Assigned through the getter, so the copy stores the digits-only form, for example "123"
        // for "1.2.3".
        temp.printTemplateCode = printTemplateCode
        temp.unitType = unitType
        temp.materialUnitRatioId = materialUnitRatioId
        temp.materialUnitRatio = materialUnitRatio
        temp.otherAlarmTime = otherAlarmTime
        temp.otherAlarmTimeUnit = otherAlarmTimeUnit
        temp.shelfLifeUnit = shelfLifeUnit
        temp.picUrls = picUrls
        temp.listDetail = listDetail
        temp.materialDetailName = materialDetailName
        temp.materialDetailId = materialDetailId
        temp.ver = ver
        temp.standardPrice = standardPrice
        temp.openedSc = openedSc
        temp.deleted = deleted
        temp.disabled = disabled
        temp.descr = descr
        temp.append = append
        temp.periodTime = periodTime
        temp.unifyCode = unifyCode
        temp.expireVoice = expireVoice
        temp.warningVoice = warningVoice
        temp.isShow = isShow
        temp.batchTime = batchTime
        temp.serial = serial
        temp.expireAutoProcessing = expireAutoProcessing
        temp.expireAutoProcessingType = expireAutoProcessingType
        temp.rank = rank
        temp.collectStatus = collectStatus
        temp.barCode = barCode
        return temp
    }

    /**
     * 确保materialDetailId被设置了一个合法的值
     */
    fun resetMaterialDetailId() {
        // With an empty listDetail, materialDetailId keeps whatever value it had.
        if (listDetail.size > 0) {
            this.materialDetailId = listDetail[0].id
        }
    }

    /**
     * 获取物料详情实体
     *
     * @return
     */
    fun getDetailEntity(): ListDetailEntity? {
        // Side effect: a 0 id is replaced by the first detail's id, so calling this getter can
        // change materialDetailId.
        if (this.materialDetailId == 0L) {
            //如果还是为0的话说明解析失败了,向强制设置下,不应该出现这个情况
            resetMaterialDetailId()
        }
        // Linear scan by id. Returns null when listDetail is empty or when no detail carries
        // materialDetailId.
        if (listDetail.size > 0) {
            for (detailEntity in listDetail) {
                if (detailEntity.id == materialDetailId) {
                    return detailEntity
                }
            }
        }
        return null
    }

    val isCustomShelfLife: Boolean
        //是否是自定义保质期的物料
        get() {
            val detailEntity = getDetailEntity()
            // When a detail matches, its shelfLifeUnit decides; only without one does the goods'
            // own shelfLifeUnit count. The match is exact text, so surrounding spaces make it
            // false.
            return if (detailEntity == null) "自定义" == shelfLifeUnit else "自定义" == detailEntity.shelfLifeUnit
        }

    val newPrintTime: Long
        get() {
            // Only customDate == 1 uses customTime; any other value, including 0, uses the current
            // clock.
            return if (customDate == 1) customTime else System.currentTimeMillis()
        }

    /**
     * 多次预警的时间点,秒单位
     *
     * @return
     */
    val otherAlarmTimeList: MutableList<Int>
        get() {
            // Parses text such as "[60,120]" into [60, 120] by removing brackets and splitting on
            // commas. Items are not trimmed, so "[60, 120]" fails on " 120". The exception is
            // logged and the list keeps what was parsed before it, here [60]. Each call returns a
            // new list.
            val timeList: MutableList<Int> = ArrayList()
            try {
                if (!TextUtils.isEmpty(otherAlarmTime)) {
                    var temp = otherAlarmTime.replace("[", "")
                    temp = temp.replace("]", "")
                    val temps = temp.split((",").toRegex()).toTypedArray()
                    for (s in temps) {
                        timeList.add(s.toInt())
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "多次预警时间解析异常")
            }
            return timeList
        }

    /**
     * 多次预警的时间单位
     *
     * @return
     */
    val otherAlarmTimeUnitList: List<String>
        get() {
            // Removes backslashes, double quotes and brackets, then splits on commas, so ["a","b"]
            // gives a and b. Items are not trimmed. Empty text gives an empty list, but "[]" gives
            // a list holding one empty string.
            val timeList: MutableList<String> = ArrayList()
            try {
                if (!TextUtils.isEmpty(otherAlarmTimeUnit)) {
                    val temp =
                        otherAlarmTimeUnit.replace("\\", "").replace("\"", "").replace("[", "")
                            .replace("]", "").split(',')

                    timeList.addAll(temp)
                }
            } catch (e: Exception) {
                Timber.e(e, "多次预警时间解析异常")
            }
            return timeList
        }

    val unitName: String
        get() {
            //有总标准单位时优先返回最小单位名称,最小单位名称为空时返回总标准单位名称
            var name = if (!TextUtils.isEmpty(standardUnit.name)) unit.name else ""
            // The name is still empty here either because unit.name is empty or because
            // standardUnit.name is empty. In the second case this check fails too, so the result
            // stays "" even when unit.name is set.
            if (TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(standardUnit.name)) {
                    name = standardUnit.name
                }
            }
            return name
        }
    val minimumUnitName: String
        get() {
            try {
                // Returns unit.name only when materialUnitRatio has at least one entry and
                // unit.name is non-empty. Otherwise, including after a logged exception, the
                // result is "".
                if (materialUnitRatio != null && !materialUnitRatio.isEmpty() && !TextUtils.isEmpty(
                        unit.name
                    )
                ) {
                    return unit.name
                }
            } catch (e: Exception) {
                Timber.tag("物料信息表").e(e, "获取最小单位异常")
            }
            return ""
        }

    /**
     * Expiry from periodTime_2 as whole seconds since the epoch: milliseconds divided by 1000 and
     * truncated, or 0 if the computation throws.
     */
    val period_timeToTimeMillis: Int
        get() {
            try {
                val date = periodTime_2
                return ((date.time / 1000).toInt())
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }

    /**
     * Formats the expiry computed from the current clock. On any exception it returns the raw
     * periodTime text instead.
     */
    fun getPeriodTimeByFormat(simpleDateFormat: SimpleDateFormat): String {
        try {
            val periodTime = periodTime_2
            return simpleDateFormat.format(periodTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return periodTime
    }

    /**
     * Recomputed from the current clock on every read, so two reads can differ.
     */
    val periodTime_2: Date
        /**
         * 获取过期时间
         *
         * @return
         */
        get() = getPeriodTime(System.currentTimeMillis())

    /**
     * 获取效期的时间
     *
     * @param timeMillis
     * @return
     */
    @Deprecated("")
    fun getPeriodTime(timeMillis: Long): Date {
        // Sets the process-wide default time zone to GMT+8 on every call. This also changes the
        // zone used by Calendar.getInstance and date formatting elsewhere in the process.
        val tz = TimeZone.getTimeZone("GMT+8")
        TimeZone.setDefault(tz)
        // 指定保质期时长计算时间
        if (period != 0L) {
            // A non-zero period, in minutes, overrides customTime, periodDay and periodTime. For
            // example, 90 gives timeMillis + 90 * 60 * 1000 = timeMillis + 5,400,000 ms.
            return Date(timeMillis + period * 60L * 1000L)
        }
        var beginDate = Date(timeMillis)
        // A positive customTime replaces the passed timeMillis as the starting point.
        if (customTime > 0) {
            beginDate = Date(customTime)
        }
        val startCal = Calendar.getInstance()

        startCal.time = beginDate
        //计算过期的时候 需要从定义的时间计算时间  还要自定义倒计时的时间
        try {
            startCal.add(Calendar.DAY_OF_MONTH, periodDay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // "18:30" sets hour 18 and minute 30, and "18" sets only the hour. Empty text splits
            // to nothing after dropLastWhile, so only seconds and milliseconds are zeroed.
            // Example: a base at 09:15:42 on day D, with periodDay 3 and "18:30", gives day D+3 at
            // 18:30:00.000. A non-numeric part throws and is printed; fields set before it stay
            // set and seconds are not zeroed.
            val date = periodTime.split((":").toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (date.isNotEmpty() && !TextUtils.isEmpty(date[0])) {
                startCal[Calendar.HOUR_OF_DAY] = date[0].toInt()
            }
            if (date.size > 1 && !TextUtils.isEmpty(date[1])) {
                startCal[Calendar.MINUTE] = date[1].toInt()
            }
            startCal[Calendar.MILLISECOND] = 0
            startCal[Calendar.SECOND] = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return startCal.time
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists go through writeTypedList and units through writeParcelable, matching
     * createTypedArrayList and readParcelable in the constructor. Each boolean travels as one
     * byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(customName)
        parcel.writeLong(period)
        parcel.writeInt(categoryId)
        parcel.writeInt(classesId)
        parcel.writeInt(completion)
        parcel.writeInt(early)
        parcel.writeString(innerPacking)
        parcel.writeString(periodTime)
        parcel.writeByte((if (printed) 1 else 0).toByte())
        parcel.writeByte((if (openedIsSelect) 1 else 0).toByte())
        parcel.writeInt(periodDay)
        parcel.writeInt(number)
        parcel.writeInt(numberOfPrints)
        parcel.writeInt(customDate)
        parcel.writeLong(customTime)
        parcel.writeLong(printTime)
        parcel.writeInt(unitId)
        parcel.writeParcelable(unit, flags)
        parcel.writeInt(standardUnitId)
        parcel.writeParcelable(standardUnit, flags)
        parcel.writeInt(unitType)
        parcel.writeInt(materialUnitRatioId)
        parcel.writeTypedList(materialUnitRatio)
        parcel.writeString(otherAlarmTime)
        parcel.writeString(otherAlarmTimeUnit)
        parcel.writeString(shelfLifeUnit)
        parcel.writeTypedList(picUrls)
        parcel.writeTypedList(listDetail)
        parcel.writeString(materialDetailName)
        // writeValue stores a type tag with the value, which is why the constructor reads it with
        // readValue rather than readLong.
        parcel.writeValue(materialDetailId)
        parcel.writeLong(ver)
        parcel.writeString(standardPrice)
        parcel.writeString(openedSc)
        parcel.writeByte((if (deleted) 1 else 0).toByte())
        parcel.writeByte((if (disabled) 1 else 0).toByte())
        parcel.writeString(descr)
        parcel.writeInt(append)
        parcel.writeString(unifyCode)
        // rank 的写入位置须与读取顺序一致
        parcel.writeInt(rank ?: 0)
        parcel.writeInt(expireVoice)
        parcel.writeInt(warningVoice)
        parcel.writeByte((if (isShow) 1 else 0).toByte())
        parcel.writeLong(batchTime)
        parcel.writeInt(expireAutoProcessing)
        parcel.writeInt(expireAutoProcessingType)
    }

    companion object CREATOR : Parcelable.Creator<AppGoods> {
        override fun createFromParcel(parcel: Parcel): AppGoods {
            return AppGoods(parcel)
        }

        override fun newArray(size: Int): Array<AppGoods?> {
            return arrayOfNulls(size)
        }
    }
}
