/*
 * Records how a unit of a goods item relates to the smallest unit, as a ratio string keyed by
 * unitId and goodsID. It is stored in goods_material_unit_ratio and can be passed between
 * components as a Parcelable. Parcel reading and writing share one field order, and CREATOR builds
 * instances from the parcel constructor.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * 物料单位换算关系
 */

@Table(name = "goods_material_unit_ratio"
        , onCreated = "CREATE INDEX idx_gmur_goods_id ON goods_material_unit_ratio(goods_id)")
class MaterialUnitRatio() : Parcelable {
    /**
     * 单位换算id
     */
    @SerializedName("MaterialUnitRatioId")
    @Column(name = "id", isId = true, autoGen = true)
    var id: Long = 0

    /**
     * 与最小单位关系
     */
    @Column(name = "ratio")
    var ratio: String = "1"

    /**
     * 单位编号
     */
    @Column(name = "unitId")
    var unitId: Int = 0

    /**
     * 商品编号
     * */
    @Column(name = "goods_id")
    var goodsID: Long = 0


    /**
     * The order must match writeToParcel: id, unitId, goodsID, ratio; a null ratio string becomes
     * "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        unitId = parcel.readInt()
        goodsID = parcel.readLong()
        ratio = parcel.readString().toString()
    }

    /**
     * For unitId 3 and ratio "12" this returns "unitId:3 ,ratio:12"; id and goodsID are left out.
     */
    override fun toString(): String {
        return "unitId:" + unitId + " ,ratio:" + ratio
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(unitId)
        parcel.writeLong(goodsID)
        parcel.writeString(ratio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaterialUnitRatio> {
        override fun createFromParcel(parcel: Parcel): MaterialUnitRatio {
            return MaterialUnitRatio(parcel)
        }

        override fun newArray(size: Int): Array<MaterialUnitRatio?> {
            return arrayOfNulls(size)
        }
    }


}
