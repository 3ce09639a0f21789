/*
 * Stores a print template code for a goods detail in goods_tag_template, keyed by a
 * database-generated id and linked to its owner through parent_id. Only id and templateCode are
 * parcelled, id first, so parentId is lost in transit.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(
    name = "goods_tag_template"
    , onCreated = "CREATE INDEX uniq_gtt_parent_id ON goods_tag_template(parent_id)"
)
class GoodsTagTemplate() : Parcelable {
    /**
     * 模板编码或模板ID
     */
    @Column(name = "templateCode")
    var templateCode = "1"

    /**
     * JSON names this key TagTemplateId; autoGen = true lets the database assign it.
     */
    @SerializedName("TagTemplateId")
    @Column(
        name = "id",
        isId = true,
        autoGen = true
    )
    var id: Long = 0

    @Column(name = "parent_id")
    var parentId: Long = 0
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // A null string read from the parcel becomes the text "null", not the default "1".
        templateCode = "${parcel.readString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id ?: 0L)
        parcel.writeString(templateCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsTagTemplate> {
        override fun createFromParcel(parcel: Parcel): GoodsTagTemplate {
            return GoodsTagTemplate(parcel)
        }

        override fun newArray(size: Int): Array<GoodsTagTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
