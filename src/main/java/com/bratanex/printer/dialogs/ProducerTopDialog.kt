/*
 * A TopDialog variant whose only change is to shift its content horizontally, using bias 0.7 after
 * the base onCreate has built the dialog.
 */
package com.bratanex.printer.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.bratanex.printer.entity.ui.TopDialogItemEntity

class ProducerTopDialog(activity: Activity, list: List<TopDialogItemEntity>, onClickListener: View.OnClickListener?) :
    TopDialog(activity, list, onClickListener) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentHorizontalBias(0.7f)
    }
}
