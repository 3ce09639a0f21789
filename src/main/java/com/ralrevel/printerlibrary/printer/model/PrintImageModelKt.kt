@file:JvmName("PrintImageModelKt")

package com.ralrevel.printerlibrary.printer.model

// image打印方式 - 重叠
const val OVERWRITE = 0

// image打印方式 - 以或方式打印
const val OR = 1

// image打印方式 - 以异或方式打印
const val XOR = 2
