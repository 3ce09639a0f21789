/*
 * Defines how a shelf life turns a production date into an expiry date.
 */
package com.bratanex.library.base

import java.util.Date

interface IShelfLife {
    /**
     * 过期时间
     * */
    fun getExpiredDate(generatedDate: Date): Date
}
