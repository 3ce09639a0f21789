/*
 * Wraps one AppGoods in a read-only goods property.
 */
package com.bratanex.printer.event

import com.bratanex.printer.entity.goods.AppGoods

class ShowPrintDialogEvent(val goods: AppGoods)
