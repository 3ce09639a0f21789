/*
 * A TopDialog whose content is placed with a horizontal bias of 0.9.
 */
package com.bratanex.printer.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.bratanex.printer.entity.ui.TopDialogItemEntity

/**
 * desc : Top 公共弹框
 */
class RightSortTopDialog(
    activity: Activity,
    list: List<TopDialogItemEntity>,
    onClickListener: View.OnClickListener?
) :
    TopDialog(activity, list, onClickListener) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after TopDialog's onCreate has run; the list and the click listener are left
        // entirely to TopDialog.
        this.setContentHorizontalBias(0.9f)
    }

}
