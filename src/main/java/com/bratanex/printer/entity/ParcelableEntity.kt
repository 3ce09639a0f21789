package com.bratanex.printer.entity

import android.os.Parcel
import android.os.Parcelable

class ParcelableEntity() : Parcelable {

    var id: Long? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written when id is null. Otherwise a single long is written, and the parcel
        // constructor reads back exactly one long.
        id?.also {
            parcel.writeLong(id ?: 0L)
        }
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
