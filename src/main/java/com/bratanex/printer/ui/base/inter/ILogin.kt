/*
 * Declares a login call that takes an IUser and returns an IResult.
 */
package com.bratanex.printer.ui.base.inter

interface ILogin {
    fun goLogin(user: IUser): IResult
}
