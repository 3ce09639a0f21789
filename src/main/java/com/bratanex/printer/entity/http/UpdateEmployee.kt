/*
 * Plain holder of employee fields with no serialization annotations. Defaults are gender MAN and
 * state ENABLE, brandId and storeId start at 0, and the optional dates and idNumber start as null.
 */
package com.bratanex.printer.entity.http

class UpdateEmployee {
    var brandId: Long? = 0
    var id = 0
    var gender = "MAN"//性别
    var healthCertificatePic = ""//健康证地址
    var idCardFacePic = ""//身份证
    var idCardNationalPic = ""//身份证国徽
    var idNumber: String? = null
    var jobDate = 0//工龄
    var leaveDate: String? = null
    var expireDate: String? = null
    var startDate: String? = null
    var state = "ENABLE" //状态
    var storeId: Long? = 0
    var userName = "" //名称
    var workNumber: String = ""// 工号
    var remark=""//备注
}
