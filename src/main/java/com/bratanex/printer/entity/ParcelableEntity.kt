package com.bratanex.printer.entity

import android.os.Parcel
import android.os.Parcelable

class ParcelableEntity() : Parcelable {

    var id: Long? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is written as a single nullable value, and the parcel
        // constructor reads back exactly that one value.
        parcel.writeValue(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableEntity> {
        override fun createFromParcel(parcel: Parcel): ParcelableEntity {
            return ParcelableEntity(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableEntity?> {
            return arrayOfNulls(size)
        }
    }
}
