/*
 * Describes one goods record that ActiveAndroid stores through its @Column fields, Gson maps
 * through the @SerializedName names, and Android passes between components as a Parcelable. Most
 * members are plain accessors; the logic sits in the unit helpers, which choose between the base
 * unit and a custom unit from goods_num, unitRatio and unitType, and in the time helpers, which
 * turn epoch-second fields into text or numbers through shared formatters. isShowCustomUnit and
 * getGoodsShowNumber can set unitType to 1 as a side effect, so reading a count or unit name may
 * change the stored unit type. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.bratanex.library.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.bratanex.library.utils.HttpApiCommonParameter;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

@Deprecated
public class Record extends Model implements Parcelable {
    /**
     * Time in epoch seconds: the time helpers multiply it by 1000 before building a Date, and
     * getUuid falls back to its decimal text.
     */
    @Column(index = true, name = "time")
    public int time;
    /**
     * Stored and parcelled, but copyYourself leaves it at 0 in the copy.
     */
    @Column(name = "print_time")
    private long printTime;
    @Column(index = true, name = "exp_time")
    public int exp_time;
    @Column(index = true, name = "goods_id")
    public int goods_id;
    /**
     * Raw quantity; for unitType 0 the unit helpers divide it by unitRatio with integer division
     * to get the displayed count.
     */
    @Column(index = true, name = "goods_num")
    public int goods_num;
    /**
     * Any value above 0 makes isDivided return true.
     */
    @Column(name = "goodsTotal")
    public int goodsTotal = 0;
    @Column(index = true, name = "goods_name")
    public String goods_name;
    @Column(index = true, name = "remind")
    public int remind = 2;
    @Column(index = true, name = "early")
    public int early;
    @Column(name = "class_id")
    public int class_id;
    @Column(name = "format_code")
    public int format_code;
    @Column(index = true, name = "uploadStatus")
    public int uploadStatus = 0;
    @Column(name = "ver")
    public Long ver;
    /**
     * Empty by default; getUuid substitutes the time text when this and associationIdentifier are
     * both empty, and fixedUUID copies associationIdentifier into it.
     */
    @Column(name = "uuid")
    public String uuid = "";
    @Column(index = true, name = "isDelete")
    @SerializedName("is_delete")
    public boolean isDelete = false;
    /**
     * Epoch seconds like time; the removal-time helpers scale it by 1000. A null value survives
     * parcelling through a presence byte.
     */
    @Column(index = true, name = "removeTime")
    @SerializedName("remove_time")
    public Long removeTime = 0L;
    @SerializedName("left_num")
    public int leftNum;
    @SerializedName("association_identifier")
    public String associationIdentifier;
    @Column(name = "categoryName")
    public String categoryName = "";
    @Column(name = "classesName")
    public String classesName = "";
    @Column(name = "dateName")
    public String dateName = "";
    @Column(name = "goodsStr")
    public String goodsStr = "";
    @Column(name = "fqTime")
    public String fqTime = "";
    @Column(name = "completion")
    public Long completion = 0L;
    @Column(name = "openedSc")
    public String openedSc = "";
    @Column(name = "line1")
    public String line1 = "";
    @Column(name = "line2")
    public String line2 = "";
    @Column(name = "uploadCount")
    public int uploadCount = 0;
    @Column(name = "serial")
    public String serial = "";
    @Column(name = "parent_if")
    public boolean parent_if = true;

    /**
     * 自定义单位比例
     */
    @Column(name = "unitRatio")
    public int unitRatio = 0;
    /**
     * 自定义单位比例名称
     */
    @Column(name = "customUnitName")
    public String customUnitName = "";
    /**
     * 单位名称
     */
    @Column(name = "unitName")
    private String unitName = "";
    /**
     * 打印标题也使用记录数据
     */
    @Deprecated
    private String title = "";

    /**
     * 原料名称
     */
    @Column(name = "materialDetailName")
    private String materialDetailName = "";
    /**
     * 预警次数
     */
    private int warningCount = 1;

    @Column(index = true, name = "producer")
    private String producer = "";
    @Column(name = "shelfLifeString")
    private String shelfLifeString = "";
    @Column(name = "printTemplateCode")
    private String printTemplateCode = "0";

    @Column(name = "standard_price")
    private String standardPrice = "0";

    @Column(name = "detail_json")
    private String detailJson = "";

    public String getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public void setDetailJson(String detailJson) {
        this.detailJson = detailJson;
    }

    public String getPrintTemplateCode() {
        return printTemplateCode;
    }

    public void setPrintTemplateCode(String printTemplateCode) {
        this.printTemplateCode = printTemplateCode;
    }

    public String getShelfLifeString() {
        return shelfLifeString;
    }

    public void setShelfLifeString(String shelfLifeString) {
        this.shelfLifeString = shelfLifeString;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getMaterialDetailName() {
        return materialDetailName;
    }

    public void setMaterialDetailName(String materialDetailName) {
        this.materialDetailName = materialDetailName;
    }

    public Long getMaterialDetailId() {
        return materialDetailId;
    }

    public void setMaterialDetailId(Long materialDetailId) {
        this.materialDetailId = materialDetailId;
    }

    /**
     * 原料关联id
     */
    @Column(index = true, name = "materialDetailId")
    private Long materialDetailId;

    public Long getAgainTime() {
        return againTime;
    }

    public void setAgainTime(Long againTime) {
        this.againTime = againTime;
    }

    public int getAgainNum() {
        return againNum;
    }

    public void setAgainNum(int againNum) {
        this.againNum = againNum;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    /**
     * Splits warningTime on commas and parses each piece with Integer.parseInt; null or empty
     * input gives an empty list, and the result is never null. A piece that fails to parse,
     * whether blank, padded with spaces or non-numeric, stops the loop and is logged, but values
     * already added stay: "5,10,x" returns [5, 10].
     */
    public List<Integer> getWarningTimeList() {
        List<Integer> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(warningTime)) {
                String[] arr = warningTime.split(",");
                for (String s : arr) {
                    Integer time = Integer.parseInt(s);
                    list.add(time);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "多次预警时间转换异常");
        }
        return list;
    }

    /**
     * 多次预警时间，逗号联合字符串
     */
    @Column(name = "warningTime")
    @SerializedName("otherAlarmTime")
    private String warningTime;
    /**
     * 再次提醒时间
     */
    @Column(name = "againTime")
    private Long againTime;
    /**
     * 再次打印次数
     */
    @Column(name = "againNum")
    private int againNum;

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }

    public String getCustomUnitName() {
        return customUnitName;
    }

    public void setCustomUnitName(String customUnitName) {
        this.customUnitName = customUnitName;
    }

    /**
     * Picks unitName only when unitType is 0 and the quantity still fills at least one unitRatio;
     * otherwise it takes customUnitName. Because && short-circuits, isShowCustomUnit, which may
     * set unitType to 1, runs only when unitType is 0. Example: unitRatio 12 and goods_num 5 give
     * 5 / 12 = 0, so unitType becomes 1 and customUnitName is returned. A null choice becomes "".
     */
    public String getSelectUnitName() {
        String name;
        if (unitType == 0 && !isShowCustomUnit()) {
            name = unitName;
        } else {
            name = customUnitName;
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }

    public int getUnitType() {
        return unitType;
    }

    /**
     * Ignored whenever isShowCustomUnit is true, meaning goods_num is below one unitRatio, and
     * that check itself forces unitType to 1, so 0 cannot be set in that state. Set goods_num and
     * unitRatio before calling, since the check reads them.
     */
    public void setUnitType(int unitType) {
        if (!isShowCustomUnit()) {
            this.unitType = unitType;
        }
    }

    @Column(name = "unitType")
    public int unitType;

    /**
     * Never returns less than 1: a zero or negative stored ratio reads as 1, while the field
     * itself, getGoodsShowNumber and getShowNumberByUnitType keep using the raw value.
     */
    public int getUnitRatio() {
        if (unitRatio > 0) {
            return unitRatio;
        }
        return 1;
    }

    public void setUnitRatio(int unitRatio) {
        this.unitRatio = unitRatio;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * 是否是标题
     */
    @Deprecated
    private boolean isTitle;

    public boolean isTitle() {
        return isTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Converts time from seconds to milliseconds, formats it with the shared df13 formatter and
     * parses that text as a long, so the formatter's output must be digits only. Any exception is
     * printed and the method returns 0.
     */
    public long getTimeToLong() {
        long endTime = 0;
        try {
            SimpleDateFormat dateFm = HttpApiCommonParameter.df13;
            String dateStr = dateFm.format(new Date(time * 1000L));
            endTime = Long.parseLong(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * Same seconds-to-milliseconds conversion as getTimeToLong, but returns the df12 text; on
     * failure the result is the empty string.
     */
    public String getTimeToString() {
        String endTime = "";
        try {
            SimpleDateFormat dateFm = HttpApiCommonParameter.df12;
            endTime = dateFm.format(new Date(time * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTime;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public boolean isParent_if() {
        return parent_if;
    }

    public void setParent_if(boolean parent_if) {
        this.parent_if = parent_if;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getFqTime() {
        return fqTime;
    }

    public void setFqTime(String fqTime) {
        this.fqTime = fqTime;
    }

    public String getOpenedSc() {
        return openedSc;
    }

    public void setOpenedSc(String openedSc) {
        this.openedSc = openedSc;
    }

    public Long getCompletion() {
        return completion;
    }

    public void setCompletion(Long completion) {
        this.completion = completion;
    }

    public String getGoodsStr() {
        return goodsStr;
    }

    public void setGoodsStr(String goodsStr) {
        this.goodsStr = goodsStr;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public String getAssociationIdentifier() {
        return associationIdentifier;
    }

    public void setAssociationIdentifier(String associationIdentifier) {
        this.associationIdentifier = associationIdentifier;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public Long getRemoveTime() {
        return removeTime;
    }

    public void setRemoveTime(Long removeTime) {
        this.removeTime = removeTime;
    }

    /**
     * removeTime * 1000 unboxes the Long, so a null removeTime throws inside the try and the
     * method returns 0; the default 0L formats epoch millisecond 0.
     */
    public long getRemoveTimeToLong() {
        long endTime = 0;
        try {
            SimpleDateFormat dateFm = HttpApiCommonParameter.df13;
            String dateStr = dateFm.format(new Date(removeTime * 1000));
            endTime = Long.parseLong(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * As getRemoveTimeToLong but returns the df12 text, and "" when removeTime is null.
     */
    public String getRemoveTimeToString() {
        String endTime = "";
        try {
            SimpleDateFormat dateFm = HttpApiCommonParameter.df12;
            endTime = dateFm.format(new Date(removeTime * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * When uuid and associationIdentifier are both empty, the decimal text of time stands in as
     * the identifier, e.g. time 12345 gives "12345". If only uuid is empty the empty uuid is
     * returned; fixedUUID fills that case.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(uuid) && TextUtils.isEmpty(associationIdentifier)) {
            return String.valueOf(this.time);
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Long getVer() {
        return ver;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getExp_time() {
        return exp_time;
    }

    public void setExp_time(int exp_time) {
        this.exp_time = exp_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    /**
     * For unitType 0 with a positive ratio, returns whole units by integer division: goods_num 30
     * and unitRatio 12 give 2, dropping the remaining 6. When the quotient is 0, e.g. goods_num 5,
     * it switches to the custom unit and returns the raw 5. Every other case returns goods_num
     * unchanged.
     */
    public int getGoodsShowNumber() {
        if (unitType == 0 && unitRatio > 0) {
            int isOpt = goods_num / unitRatio;
            //如果是0的话，就切换单位为自定义单位
            if (isOpt <= 0) {
                // Writing unitType here means later calls such as getSelectUnitName and
                // setUnitType also see the custom unit.
                unitType = 1;
                return goods_num;
            }
            return isOpt;
        } else {
            return goods_num;
        }
    }

    /**
     * Reports whether goods_num is below one unitRatio and, when it is, also sets unitType to 1. A
     * ratio of 0 or less yields false without touching unitType, and the positive-ratio test keeps
     * the division from dividing by zero.
     */
    private boolean isShowCustomUnit() {
        boolean isShowCustomUnit = false;
        try {
            if (unitRatio > 0) {
                isShowCustomUnit = (goods_num / unitRatio) <= 0;
                if (isShowCustomUnit) {
                    unitType = 1;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShowCustomUnit;
    }

    /**
     * Side-effect-free count for a requested unit type: type 0 with a positive ratio gives
     * goods_num / unitRatio (30 and 12 give 2), any other case gives goods_num. Unlike
     * getGoodsShowNumber it never changes unitType and can return 0.
     */
    public int getShowNumberByUnitType(int type) {
        if (type == 0 && unitRatio > 0) {
            return goods_num / unitRatio;
        } else {
            return goods_num;
        }
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getEarly() {
        return early;
    }

    public void setEarly(int early) {
        this.early = early;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getFormat_code() {
        return format_code;
    }

    public void setFormat_code(int format_code) {
        this.format_code = format_code;
    }

    public Record() {
    }

    /**
     * Copies associationIdentifier into an empty uuid and leaves a non-empty uuid as it is;
     * afterwards getUuid falls back to time only when both were empty.
     */
    public void fixedUUID() {
        if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(associationIdentifier)) {
            uuid = associationIdentifier;
        }
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    /**
     * 复制自己
     *
     * @return 复制的自己
     */
    public Record copyYourself() {
        // Builds a separate Model instance field by field through the setters; string and boxed
        // Long values are shared by reference. printTime, title and isTitle are not carried over.
        Record newRecord = new Record();
        newRecord.setTime(this.time);
        newRecord.setExp_time(this.exp_time);
        newRecord.setGoods_id(this.goods_id);
        newRecord.setGoods_num(this.goods_num);
        newRecord.setGoods_name(this.goods_name);
        newRecord.setRemind(this.remind);
        newRecord.setEarly(this.early);
        newRecord.setClass_id(this.class_id);
        newRecord.setFormat_code(this.format_code);
        newRecord.setUploadStatus(this.uploadStatus);
        newRecord.setVer(this.ver);
        newRecord.setUuid(this.uuid);
        newRecord.setIsDelete(this.isDelete);
        newRecord.setRemoveTime(this.removeTime);
        newRecord.setLeftNum(this.leftNum);
        newRecord.setAssociationIdentifier(this.associationIdentifier);
        newRecord.setCategoryName(this.categoryName);
        newRecord.setClassesName(this.classesName);
        newRecord.setDateName(this.dateName);
        newRecord.setGoodsStr(this.goodsStr);
        newRecord.setFqTime(this.getFqTime());
        newRecord.setCompletion(this.getCompletion());
        newRecord.setOpenedSc(this.openedSc);
        newRecord.setLine1(this.line1);
        newRecord.setLine2(this.getLine2());
        newRecord.setUploadCount(this.getUploadCount());
        newRecord.setSerial(this.serial);
        newRecord.setParent_if(this.parent_if);
        // unitType is copied before unitRatio on purpose: the copy's unitRatio is still 0 here, so
        // setUnitType's isShowCustomUnit guard is false and the value is taken as given. Moving
        // this line below setUnitRatio could let the guard drop it.
        newRecord.setUnitType(this.unitType);
        newRecord.setUnitName(this.unitName);
        newRecord.setUnitRatio(this.unitRatio);
        newRecord.setCustomUnitName(this.customUnitName);
        newRecord.setWarningTime(this.warningTime);
        newRecord.setAgainTime(this.againTime);
        newRecord.setAgainNum(this.againNum);
        newRecord.setMaterialDetailId(this.materialDetailId);
        newRecord.setMaterialDetailName(this.materialDetailName);
        newRecord.setWarningCount(this.warningCount);
        newRecord.setProducer(this.producer);
        newRecord.setShelfLifeString(this.shelfLifeString);
        newRecord.setPrintTemplateCode(this.printTemplateCode);
        newRecord.setBatchNumber(this.batchNumber);
        newRecord.setStandardPrice(this.standardPrice);
        newRecord.setDetailJson(this.detailJson);
        return newRecord;
    }

    public boolean isDivided() {
        return goodsTotal > 0;
    }

    /**
     * Prefers the base unitName and falls back to customUnitName only when unitName is empty;
     * unlike getSelectUnitName it ignores unitType and the quantity, and returns "" when both are
     * empty.
     */
    public String getGoodsUnitName() {
        String unitName = "";
        if (!TextUtils.isEmpty(this.unitName)) {
            unitName = this.unitName;
        }
        if (TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(customUnitName)) {
            unitName = this.customUnitName;
        }
        return unitName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field in one method without the other shifts every later read.
     */
    protected Record(Parcel in) {
        time = in.readInt();
        printTime = in.readLong();
        exp_time = in.readInt();
        goods_id = in.readInt();
        goods_num = in.readInt();
        goodsTotal = in.readInt();
        goods_name = in.readString();
        remind = in.readInt();
        early = in.readInt();
        class_id = in.readInt();
        format_code = in.readInt();
        uploadStatus = in.readInt();
        // Each nullable Long is preceded by a presence byte: 0 means null and no long follows, any
        // other value means a long follows.
        if (in.readByte() == 0) {
            ver = null;
        } else {
            ver = in.readLong();
        }
        uuid = in.readString();
        // Booleans travel as a single byte, nonzero meaning true.
        isDelete = in.readByte() != 0;
        if (in.readByte() == 0) {
            removeTime = null;
        } else {
            removeTime = in.readLong();
        }
        leftNum = in.readInt();
        associationIdentifier = in.readString();
        categoryName = in.readString();
        classesName = in.readString();
        dateName = in.readString();
        goodsStr = in.readString();
        fqTime = in.readString();
        if (in.readByte() == 0) {
            completion = null;
        } else {
            completion = in.readLong();
        }
        openedSc = in.readString();
        line1 = in.readString();
        line2 = in.readString();
        uploadCount = in.readInt();
        serial = in.readString();
        parent_if = in.readByte() != 0;
        unitRatio = in.readInt();
        customUnitName = in.readString();
        unitName = in.readString();
        unitType = in.readInt();
        title = in.readString();
        warningTime = in.readString();
        if (in.readByte() == 0) {
            againTime = null;
        } else {
            againTime = in.readLong();
        }
        againNum = in.readInt();
        isTitle = in.readByte() != 0;
        materialDetailName = in.readString();
        if (in.readByte() == 0) {
            materialDetailId = null;
        } else {
            materialDetailId = in.readLong();
        }
        warningCount = in.readInt();
        producer = in.readString();
        shelfLifeString = in.readString();
        printTemplateCode = in.readString();
        batchNumber = in.readInt();
        standardPrice = in.readString();
        detailJson = in.readString();
    }

    /**
     * Parcelable creator that rebuilds a Record through the Parcel constructor and allocates typed
     * arrays on request.
     */
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(int batchNumber) {
        this.batchNumber = batchNumber;
    }

    /**
     * Declared after its accessors but still a stored column, parcelled just before standardPrice
     * and carried over by copyYourself.
     */
    @Column(name = "batch_number")
    private int batchNumber;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeLong(printTime);
        dest.writeInt(exp_time);
        dest.writeInt(goods_id);
        dest.writeInt(goods_num);
        dest.writeInt(goodsTotal);
        dest.writeString(goods_name);
        dest.writeInt(remind);
        dest.writeInt(early);
        dest.writeInt(class_id);
        dest.writeInt(format_code);
        dest.writeInt(uploadStatus);
        // The presence byte lets a null ver round-trip as null, since writeLong would fail
        // unboxing a null Long.
        if (ver == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ver);
        }
        dest.writeString(uuid);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        if (removeTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(removeTime);
        }
        dest.writeInt(leftNum);
        dest.writeString(associationIdentifier);
        dest.writeString(categoryName);
        dest.writeString(classesName);
        dest.writeString(dateName);
        dest.writeString(goodsStr);
        dest.writeString(fqTime);
        if (completion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(completion);
        }
        dest.writeString(openedSc);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeInt(uploadCount);
        dest.writeString(serial);
        dest.writeByte((byte) (parent_if ? 1 : 0));
        dest.writeInt(unitRatio);
        dest.writeString(customUnitName);
        dest.writeString(unitName);
        dest.writeInt(unitType);
        dest.writeString(title);
        dest.writeString(warningTime);
        if (againTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(againTime);
        }
        dest.writeInt(againNum);
        dest.writeByte((byte) (isTitle ? 1 : 0));
        dest.writeString(materialDetailName);
        if (materialDetailId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(materialDetailId);
        }
        dest.writeInt(warningCount);
        dest.writeString(producer);
        dest.writeString(shelfLifeString);
        dest.writeString(printTemplateCode);
        dest.writeInt(batchNumber);
        dest.writeString(standardPrice);
        dest.writeString(detailJson);
    }
}
