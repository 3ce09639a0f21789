/*
 * Stores a fixed shelf-life setting, made of a timeDivision text and a week number, in
 * goods_fixed_shelf_life, linked to its owner through parent_id. The parcel carries id,
 * timeDivision and week in that order; parentId is not parcelled, and the index is a plain,
 * non-unique one.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * 固定保质期
 */
@Table(
    name = "goods_fixed_shelf_life"
    , onCreated = "CREATE INDEX uniq_gfsl_parent_id ON goods_fixed_shelf_life(parent_id)"
)
class FixedShelfLife() : Parcelable {
    /**
     * The database assigns this key because autoGen is true; in JSON it appears under
     * FixedShelfLifeId.
     */
    @SerializedName("FixedShelfLifeId")
    @Column(
        name = "id",
        isId = true,
        autoGen = true
    )
    var id: Long = 0

    /**
     * 固定日期
     */
    @Column(name = "timeDivision")
    var timeDivision: String = ""

    /**
     * 固定周
     */
    @Column(name = "week")
    var week = 1
    @Column(name = "parent_id")
    var parentId: Long = 0
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // String interpolation turns a null string from the parcel into the text "null".
        timeDivision = "${parcel.readString()}"
        week = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id ?: 0L)
        parcel.writeString(timeDivision)
        parcel.writeInt(week ?: 0)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FixedShelfLife> {
        override fun createFromParcel(parcel: Parcel): FixedShelfLife = FixedShelfLife(parcel)

        override fun newArray(size: Int): Array<FixedShelfLife?> = arrayOfNulls(size)
    }
}
