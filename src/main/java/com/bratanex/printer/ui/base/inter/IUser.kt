/*
 * Describes a user as a changeable account string and password string.
 */
package com.bratanex.printer.ui.base.inter

interface IUser {
    var userAccount: String
    var userPassword: String
}
