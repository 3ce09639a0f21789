package com.bratanex.printer.entity.http

/**
 * Description:Post员工:
 */
class PostEmployee {

    /** data[].brandId: 1,*/
    var brandId: Long? = 0L
    /** data[].id: 101,*/
    var id: Long? = 0L
    /** data[].ver: 1600756201000*/
    var ver: Long = 0
}
