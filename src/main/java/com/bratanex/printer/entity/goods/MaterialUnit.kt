/*
 * Describes one unit of a goods item, stored as a row of goods_material_unit and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must handle the
 * seven fields in the same order and with the same types, and CREATOR rebuilds instances through
 * that constructor. copyMaterialunit gives a separate field-by-field copy.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * The index is created together with the table and covers queries that filter units by goods_id
 * and isDisabled.
 */
@Table(name = "goods_material_unit"
        , onCreated = "CREATE INDEX idx_gmu_goods_id ON goods_material_unit(goods_id,isDisabled)")
class MaterialUnit() : Parcelable {
    /**
     * 商品编号
     */
    @Column(name = "goods_id")
    var goodsID: Long = 0

    /**
     * 单位类型
     */
    @Column(name = "unit_type")
    var unitType: Int = 0

    /**
     * 单位名称
     */
    @Column(name = "name")
    var name:  String = ""

    /**
     * 单位id
     */
    @SerializedName("MaterialUnitId")
    @Column(name = "id", isId = true, autoGen = true)
    var id: Long = 0

    @Column(name = "isDisabled")
    var isDisabled: Boolean = false

    /**
     * 与最小单位关系
     */
    @Column(name = "ratio")
    var ratio:  String = "1"
    /**
     * 单位编号
     */
    var unitId: Int = 0


    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string read here becomes
     * the text "null" through toString().
     */
    constructor(parcel: Parcel) : this() {
        goodsID = parcel.readLong()
        unitType = parcel.readInt()
        name = parcel.readString().toString()
        id = parcel.readLong()
        isDisabled = parcel.readByte() != 0.toByte()
        ratio = parcel.readString().toString()
        unitId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(goodsID)
        parcel.writeInt(unitType)
        parcel.writeString(name)
        parcel.writeLong(id)
        parcel.writeByte(if (isDisabled) 1 else 0)
        parcel.writeString(ratio)
        parcel.writeInt(unitId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaterialUnit> {
        override fun createFromParcel(parcel: Parcel): MaterialUnit {
            return MaterialUnit(parcel)
        }

        override fun newArray(size: Int): Array<MaterialUnit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a new instance with all seven fields taken from this one, so later changes to the
     * copy leave this object unchanged.
     */
    fun copyMaterialunit(): MaterialUnit {
        val copy = MaterialUnit()
        copy.goodsID = goodsID
        copy.unitType = unitType
        copy.name = name
        copy.id = id
        copy.isDisabled = isDisabled
        copy.ratio = ratio
        copy.unitId = unitId
        return copy
    }

}
