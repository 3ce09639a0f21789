/*
 * Holds a manufacturer's name, address and contact details in goods_manufacturer_info, tied to a
 * goods row through goods_id. There is no parcel constructor. CREATOR rebuilds the object with
 * apply, reading id, goodsID, address, contactInfo and name in the same order writeToParcel writes
 * them, which differs from declaration order.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "goods_manufacturer_info")
class ManufacturerInfo : Parcelable {
    @SerializedName("ManufacturerInfoId")
    @Column(
        name = "id",
        isId = true,
        autoGen = true
    )
    /**
     * The database generates this key; JSON supplies it as ManufacturerInfoId.
     */
    var id: Long = 0

    @Column(name = "goods_id")
    var goodsID: Long = 0
    /**
     * 厂家姓名
     */
    @Column(name = "name")
    var name = ""

    /**
     * 厂家地址
     */
    @Column(name = "address")
    var address = ""

    /**
     * 厂家联系方式
     */
    @Column(name = "contactInfo")
    var contactInfo = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id ?: 0L)
        parcel.writeLong(goodsID ?: 0L)
        parcel.writeString(address)
        parcel.writeString(contactInfo)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ManufacturerInfo> {
        /**
         * Null strings from the parcel fall back to empty text.
         */
        override fun createFromParcel(parcel: Parcel): ManufacturerInfo = ManufacturerInfo().apply {
            id = parcel.readLong()
            goodsID = parcel.readLong()
            address = parcel.readString() ?: ""
            contactInfo = parcel.readString() ?: ""
            name = parcel.readString() ?: ""
        }

        override fun newArray(size: Int): Array<ManufacturerInfo?> = arrayOfNulls(size)
    }
}
