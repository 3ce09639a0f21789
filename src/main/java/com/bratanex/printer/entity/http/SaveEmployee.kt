package com.bratanex.printer.entity.http

/**
 * Description:Save员工:
 */
class SaveEmployee {

    /** data[].gender: "MAN",*/
    var gender = "MAN"
    /** data[].healthCertificatePic: "",*/
    var healthCertificatePic: String = ""
    /** data[].idCardFacePic: "",*/
    var idCardFacePic: String = ""
    /** data[].idCardNationalPic: "",*/
    var idCardNationalPic: String = ""
    /** data[].state: "ENABLE",*/
    var state: String = "ENABLE"
    /** data[].userName */
    var userName: String = ""
    /** data[].workNumber: "",*/
    var workNumber: String = ""
    /** data[].remark: ""*/
    var remark: String = ""
    /** brandId*/
    var brandId: Long? = 0L
    /** storeId*/
    var storeId: Long? = 0L
    /** 到期时间 */
    var expireDate: String? = null
    /** 离职时间 */
    var leaveDate: String? = null
    /** 入职时间 */
    var startDate: String? = null
    /** 工作天数=（现在的时间-入职日期有效时间）*/
    var jobDate: Int = 0
    /** 身份证号 */
    var idNumber: String? = null
}
