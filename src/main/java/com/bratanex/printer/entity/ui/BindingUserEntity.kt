/*
 * Holds a login account and password, read from JSON as username and password and stored in the
 * user table. It also carries binding and soft-delete flags and an imei.
 */
package com.bratanex.printer.entity.ui

import com.bratanex.printer.ui.base.inter.IUser
import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "user")
class BindingUserEntity(
        @SerializedName("username")
        @Column(name = "user_account")
        override var userAccount: String = "",
        @SerializedName("password")
        @Column(name = "user_password")
        override var userPassword: String = ""
) : IUser {
        /**
         * The database generates this id when the row is inserted.
         */
        @Column(name = "id", isId = true, autoGen = true)
        var id: Long = 0

        @Column(name = "is_binding")
        var isBinding: Boolean = false
        /**
         * 软删除
         */
        @Column(name = "is_delete")
        var isDelete: Boolean = false

        /**
         * 是否覆盖绑定
         */
        @Column(name = "overlay_bind")
        var overlayBind: Boolean = false

        /**
         * 是否可以覆盖绑定,不保存到数据库
         */
        var overlayBindEnable: Boolean = false

        var vcode: Int = 0

        /**
         * imei码，作为服务器传递
         */
        @SerializedName("imei")
        @Column(name = "imei")
        var imei: String = ""

        /**
         * 此刻android系统版本信息
         */
        var SystemVer: String = ""
}
