package com.bratanex.printer.entity.ui

/**
 * 预警中心列表样式
 */
//已到期
const val HAS_BEEN_FINISH = "#EBFDEA"
/**
 * Each status pairs a light colour with a _DARK one; a new status needs both.
 */
const val HAS_BEEN_FINISH_DARK = "#50D391"
//即将到期
const val EXPIRING = "#FDFAEA"
const val EXPIRING_DARK = "#FDC760"
//临近保质期
const val BEFORE_MATURITY = "#EAF6FD"
const val BEFORE_MATURITY_DARK = "#6AB1FF"
//已经过期
const val BE_EXPIRED = "#F3EBEB"
const val BE_EXPIRED_DARK = "#946767"
//已经报废
const val HAVE_BEEN_SCRAPP = "#FDEDEA"
const val HAVE_BEEN_SCRAPP_DARK = "#FD6060"
//有过期商品也有临期商品
const val CONFLICT = "#EAEAE9"
const val CONFLICT_DARK = "#D7D7D7"
