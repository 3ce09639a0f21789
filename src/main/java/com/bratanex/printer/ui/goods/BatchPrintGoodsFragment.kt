/*
 * Adds a batch-print mode to the goods list. The batch button swaps the bottom bars and switches
 * the view model into selection mode, where item taps toggle the selection and update a count.
 * Confirm shows a material-handling dialog when checkMaterials reports a positive count, and
 * otherwise opens BatchPrintDialog with the selection. Accepting the handling dialog posts
 * JumpEvent(1) and then, one second later on an IO coroutine, a PrintEvent built from the
 * selection. A completed PrintGoodsEvent clears the selection and restores the bars, and every
 * handler reads the lateinit view model, so initView must have run first.
 */
package com.bratanex.printer.ui.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bratanex.printer.R
import com.bratanex.printer.dialogs.BatchPrintDialog
import com.bratanex.printer.dialogs.MaterialHandlingDialog
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.event.JumpEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintEvent
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.ui.print.PrinterViewModel
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class BatchPrintGoodsFragment @JvmOverloads constructor(onClickListener: View.OnClickListener = View.OnClickListener {}) :
    GoodsFragment(onClickListener) {

    // Holds the same object as goodsViewModel, cast in initView; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var _batchPrintViewModel: BatchPrintGoodsViewModel

    private var materialHandlingDialog: MaterialHandlingDialog? = null

    private var printerVM: PrinterViewModel? = null

    // Built with a plain constructor rather than ViewModelProvider, so each fragment instance gets
    // its own.
    private var materialActionViewModel = MaterialActionViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        printerVM = ViewModelProvider(this)[PrinterViewModel::class.java]
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // One handler for the batch-mode buttons, chosen by view id; any other id does nothing.
    private val batchPrintOnClickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.btn_batch_print, R.id.fl_batch_print -> {
                binding?.qaclBottomBatchPrint?.visibility = View.VISIBLE
                binding?.flBatchPrint?.visibility = View.GONE
                // The flag is set before refreshPrintSelectStatus so the refresh sees the new
                // mode.
                _batchPrintViewModel.goodsItemPrintStatus = false
                _batchPrintViewModel.refreshPrintSelectStatus()
                // Fills the total_items format with the selection size, so three selected items
                // put 3 in its placeholder.
                binding?.qatvCount?.setText(
                    String.format(
                        getString(R.string.total_items),
                        _batchPrintViewModel.selectGoodsList.size
                    )
                )
            }
            R.id.btn_cancel -> {
                // Cancel undoes the entry steps in reverse: it restores the mode flag, drops the
                // selection, refreshes, and swaps the bars back.
                _batchPrintViewModel.goodsItemPrintStatus = true
                _batchPrintViewModel.clearSelectStatus()
                _batchPrintViewModel.refreshPrintSelectStatus()
                binding?.qaclBottomBatchPrint?.visibility = View.GONE
                binding?.flBatchPrint?.visibility = View.VISIBLE
            }
            R.id.btn_confirm -> {
                // Selected materials that need handling are reported before printing
                val observers = materialActionViewModel.checkMaterials(_batchPrintViewModel.selectGoodsList)
                if (observers > 0) {
                    activity?.let {
                        // The dialog is rebuilt on every confirm so it shows the current selection.
                        materialHandlingDialog = null
                        if (materialHandlingDialog == null) {
                            materialHandlingDialog = MaterialHandlingDialog(
                                it, _batchPrintViewModel.selectGoodsList, observers,
                                onClickListener = { v ->
                                    if (v.tag == "确认") {
                                        // The dialog's buttons are told apart by tag. The matching
                                        // tag jumps and prints directly, and any other tag falls
                                        // back to confirm() and the normal batch dialog.
                                        Timber.i("提示处理提醒：点击确认按钮")
                                        MyEventBus.getPageScopeInstance()
                                            .post(JumpEvent(1))
                                        CoroutineScope(Dispatchers.IO).launch {
                                            // The ids are read on the IO thread from the selection
                                            // as it stands then, not as it was when the dialog
                                            // opened.
                                            val pageIds = arrayListOf<Int>()
                                            val blockUpIds = arrayListOf<Long>()
                                            _batchPrintViewModel.selectGoodsList.forEach { goodsEntity ->
                                                pageIds.add(goodsEntity.id.toInt())
                                                // Only the first detail's id is taken, and items
                                                // without details add none. Three items, one of them
                                                // detail-less, give 3 page ids and 2 block ids.
                                                if (goodsEntity.listDetail.isNotEmpty()) {
                                                    blockUpIds.add(goodsEntity.listDetail[0].id)
                                                }
                                            }
                                            // PrintEvent is therefore posted one second after
                                            // JumpEvent(1).
                                            delay(1000)
                                            MyEventBus.getPageScopeInstance().post(
                                                PrintEvent(pageIds, blockUpIds)
                                            )
                                        }
                                    } else {
                                        Timber.i("提示处理提醒：点击取消按钮")
                                        confirm()
                                    }
                                })
                        }
                        materialHandlingDialog?.show()
                    }
                } else {
                    confirm()
                }
            }
            else -> {}
        }
    }

    private fun confirm() {
        // With an empty selection no dialog is shown.
        if (_batchPrintViewModel.selectGoodsList.isEmpty()) {
            return
        }
        val dialog = BatchPrintDialog()
        val bundle = Bundle()
        // The cast needs the list's runtime class to implement Serializable, as ArrayList does;
        // otherwise it throws ClassCastException.
        bundle.putSerializable("GOODS_LIST", _batchPrintViewModel.selectGoodsList as Serializable)
        dialog.arguments = bundle
        // Using childFragmentManager ties the dialog to this fragment.
        dialog.show(childFragmentManager, "batch_print")
    }

    override fun initView() {
        // The ids are set before refreshAll2 so the first load uses the chosen class and category.
        // The model is then stored as goodsViewModel for the base class, and init() runs only
        // after both references are set.
        val model = ViewModelProvider(this)[BatchPrintGoodsViewModel::class.java]
        model.selectedClassesId = selectedClassesId
        model.selectedCategoryId = selectedCategoryId
        model.refreshAll2()
        goodsViewModel = model
        _batchPrintViewModel = goodsViewModel as BatchPrintGoodsViewModel
        init()
    }

    override fun itemOnClick(goodsEntity: GoodsEntity) {
        // Items in print mode keep the base behaviour; otherwise a tap toggles selection and
        // recounts.
        if (goodsEntity.isPrintStatus) {
            super.itemOnClick(goodsEntity)
        } else {
            _batchPrintViewModel.refreshSelectGoodsStatus(goodsEntity)
            binding?.qatvCount?.setText(
                String.format(
                    getString(R.string.total_items),
                    _batchPrintViewModel.selectGoodsList.size
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment always starts in the non-selection layout, whatever the view model holds.
        binding?.flBatchPrint?.visibility = View.VISIBLE
        binding?.qaclBottomBatchPrint?.visibility = View.GONE
        // The entry controls first forward to the constructor's listener and then to the local
        // handler; cancel and confirm use only the local one.
        binding?.flBatchPrint?.setOnClickListener {
            this@BatchPrintGoodsFragment.onClickListener.onClick(it)
            batchPrintOnClickListener.onClick(it)
        }
        binding?.btnBatchPrint?.setOnClickListener {
            this@BatchPrintGoodsFragment.onClickListener.onClick(it)
            batchPrintOnClickListener.onClick(it)
        }
        binding?.qaclBottomBatchPrint?.setOnClickListener {
            this@BatchPrintGoodsFragment.onClickListener.onClick(it)
            batchPrintOnClickListener.onClick(it)
        }
        binding?.btnCancel?.setOnClickListener { batchPrintOnClickListener.onClick(it) }
        binding?.btnConfirm?.setOnClickListener { batchPrintOnClickListener.onClick(it) }
    }

    // MAIN delivery is required because the handler changes views; events without
    // batchPrintingCompleted are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun print(printGoodsEvent: PrintGoodsEvent) {
        if (printGoodsEvent.batchPrintingCompleted) {
            Timber.d("批量打印完成,准备刷新物料界面")
            _batchPrintViewModel.goodsItemPrintStatus = true
            _batchPrintViewModel.clearSelectStatus()
            // refreshGoods reloads the list after the reset instead of only re-marking selection
            // state.
            _batchPrintViewModel.refreshGoods()
            binding?.qaclBottomBatchPrint?.visibility = View.GONE
            binding?.flBatchPrint?.visibility = View.VISIBLE
        }
    }

}

private const val TAG = "批量打印物料界面"
