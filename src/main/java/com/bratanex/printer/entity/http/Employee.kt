/*
 * Stores an employee in the xUtils employee table, with job and leave dates, enable state,
 * identity and certificate image paths, gender and expiry date.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "employee")
class Employee {

    /**
     * autoGen is false, so the id must be set before saving rather than generated by the database.
     */
    @Column(name = "id", isId = true, autoGen = false)
    var id: Int = 0

    @Column(name = "ver")
    var ver: Long = 0

    @Column(name = "user_name")
    var userName: String = ""

    @Column(name = "job_date")
    var jobDate: Int = 0

    /**
     * leaveDate and startDate start as null, while expireDate is nullable but starts as an empty
     * string.
     */
    @Column(name = "leave_date")
    var leaveDate: String? = null

    /**
     * A new employee starts in the ENABLE state and, below, with gender MAN.
     */
    @Column(name = "state")
    var state: String = "ENABLE"

    @Column(name = "id_number")
    var idNumber: String? = null

    @Column(name = "deleted")
    var deleted: Int = 0

    @Column(name = "is_check")
    var isCheck: Boolean = false

    @Column(name = "start_date")
    var startDate: String? = null

    @Column(name = "work_number")
    var workNumber: String = ""

    //健康证图片
    @Column(name = "health_certificate_pic")
    var healthCertificatePic: String = ""

    //身份证正面图片
    @Column(name = "id_card_face_pic")
    var idCardFacePic: String = ""

    //身份证反面图片
    @Column(name = "id_card_national_pic")
    var idCardNationalPic: String = ""

    //性别男女
    @Column(name = "gender")
    var gender: String = "MAN"

    //有效期
    @Column(name = "expire_date")
    var expireDate: String? = ""

    //备注
    @Column(name = "remark")
    var remark: String = ""

   var overdueState:Int=0;
}
