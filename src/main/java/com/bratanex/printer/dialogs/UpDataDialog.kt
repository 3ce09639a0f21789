/*
 * Shows a progress dialog that cannot be closed with the back key. show resets the bar, then
 * collects RequestSyncTask.progressBar() on an IO coroutine for up to five minutes. Each value
 * updates the bar; at 100 the dialog dismisses after half a second and shows a success toast.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogUpdataBinding
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class UpDataDialog(
    context: Context
) : FSBaseDialog(context) {

    internal val binding: DialogUpdataBinding by lazy {
        DialogUpdataBinding.inflate(layoutInflater)
    }

    override fun rootView(): View = binding.root

    override fun show() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.progressBar2.progress = 0 // 确保起始值为 0
        super.show()
        CoroutineScope(Dispatchers.IO).launch {
            withTimeoutOrNull(5 * 60 * 1000L) {// 超时 5 分钟
                RequestSyncTask.progressBar().collect {
                    if (isShowing) {
                        binding.progressBar2.progress = it
                    }
                    if (it == 100) {
                        // Keeps the full bar visible for 500 ms before closing.
                        delay(500)
                        dismiss()
                        ToastUtils.showSuccess(context, context.getString(R.string.the_item_update_is_complete))
                    }
                }
            } ?: ToastUtils.showError(context, context.getString(R.string.Item_update_timeout))
        }
    }

    /**
     * Left without calling super, so only reaching 100 closes the dialog.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }
}
