package com.bratanex.printer.dialogs

/**
 * Codes 1 to 3 name the three expiry states and must stay distinct.
 */
const val DIALOG_EXP_SOON = 1 //即将到期
const val DIALOG_EXP = 2 //已到期
const val DIALOG_FINISHED = 3 //已终止
