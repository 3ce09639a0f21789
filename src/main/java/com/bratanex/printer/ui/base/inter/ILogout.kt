/*
 * Declares a logout call that takes an IUser and returns an IResult.
 */
package com.bratanex.printer.ui.base.inter

interface ILogout {
    fun logout(user: IUser): IResult
}
