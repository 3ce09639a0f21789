/*
 * Alarm clock record that xUtils stores in table AlarmClock and Gson maps from JSON. Fields
 * without @Column, such as storeId, picUrlList and requiredFields, are not stored. requiredFields
 * has to reach the table through requiredFieldsName, so requiredFieldToString must run before a
 * save.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName
import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "AlarmClock")
open class AlarmClock {
    /**
     * autoGen = false, so id is not generated by the database and must already be set before the
     * row is saved.
     */
    @Column(name = "id", autoGen = false, isId = true)
    @SerializedName("id")
    var id: Long = 0

    @Column(name = "clockId")
    @SerializedName("clockId")
    var clockId: Long = 0

    @Column(name = "brandId")
    @SerializedName("brandId")
    var brandId: Int = 0

    var storeId: Long = 0

    @Column(name = "employeeId")
    @SerializedName("employeeId")
    var employeeId: Long = 0

    /**
     * 创建时间
     */
    @Column(name = "createTime")
    @SerializedName("createTime")
    var createTime: String = ""
    /**
     * 上传时间
     */
    @Column(name = "uploadTime")
    @SerializedName("uploadTime")
    var uploadTime: String = ""
    /**
     * 保存起来的版本号
     */
    @Column(name = "ver")
    @SerializedName("ver")
    var ver: Long = 0

    @Column(name = "name")
    var name: String = ""

    @Column(name = "hint")
    var hint: String = ""

    /**
     * 图片路径
     */
    var picUrlList: List<String> = listOf()

    @Column(name = "content")
    @SerializedName("content")
    var content: String = ""

    @Column(name = "clockTime")
    @SerializedName("clockTime")
    var clockTime: String = ""

    @Column(name = "timeoutPeriod")
    @SerializedName("timeoutPeriod")
    var timeoutPeriod: String = ""

    // 不需要保存到数据库
    var requiredFields: List<Int> = listOf()

    // 需要保存到数据库，由 requiredFields 以逗号拼接而成
    @Column(name = "requiredFields")
    var requiredFieldsName: String = ""

    @SerializedName("picUrlString")
    @Column(name = "picUrlString")
    var picUrlString: String = ""

    /**
     * For example, [1, 2, 3] becomes "[1, 2, 3]" and then "1,2,3" once brackets and spaces are
     * removed. An empty list leaves the old requiredFieldsName as it was.
     */
    fun requiredFieldToString() {
        if (requiredFields.isNotEmpty()) {
            requiredFieldsName =
                requiredFields.toString().replace("[", "").replace("]", "").replace(" ", "")
        }
    }
}
