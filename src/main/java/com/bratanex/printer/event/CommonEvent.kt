/*
 * Wraps one AppGoods in a read-only key property and holds no other state.
 */
package com.bratanex.printer.event

import com.bratanex.printer.entity.goods.AppGoods

class CommonEvent(val key: AppGoods)
