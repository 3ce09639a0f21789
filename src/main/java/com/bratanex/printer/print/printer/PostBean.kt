package com.bratanex.printer.print.printer

/**
 * WPos request body: label size, number of copies and the items under map["key"].
 */
class PostBean(var width: Int, var height: Int, var count: Int, var map: MutableMap<String, Any>)
