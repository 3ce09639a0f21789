/*
 * Prints a list of goods in one pass from a dialog. The goods come from the fragment arguments,
 * and each one is posted as a PrintGoodsEvent on the page-scoped event bus; the parent
 * DialogFragment is dismissed afterwards. initView hides the single-goods widgets of
 * BasePrintFragment and sets up a PrinterViewModel. confirm and useUpAndPrint both lead to
 * confirmToPrint. In the use-up variant, every today-due and expired record of each goods is first
 * marked deleted, a copy of it is saved, and the copies are uploaded on a separate IO scope.
 */
package com.bratanex.printer.ui.print

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.VerifyRecord
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.task.EarlyPlayerPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import java.util.UUID

const val BATCH_PRINT_TAG = "BATCH_PRINT_TAG"
/**
 * 打印弹框界面
 */
class BatchPrintFragment():BasePrintFragment() {
    /** The dialog that shows this page as its child. */
    private val dialogFragment get() = requireParentFragment() as DialogFragment
    /**
     * Read from the arguments on every access; the !! throws if no list was stored, as happens
     * when the page is not built through newInstance.
     */
    val list: List<AppGoods> get() = requireArguments().getParcelableArrayList<AppGoods>(PARAM_GOODS_LIST)!!

    companion object{
        const val PARAM_GOODS_LIST = "GOODS_LIST"
        /**
         * The goods list goes into the Bundle, so a page that the system recreates keeps it; the
         * dialog is the parent that shows the page.
         */
        fun newInstance(dialogFragment: DialogFragment, list: List<AppGoods>):BatchPrintFragment{
            val fragment = BatchPrintFragment()
            val args = Bundle()
            // Copied into an ArrayList because putParcelableArrayList takes that type. The
            // dialogFragment parameter is not stored; the parent is found later through
            // requireParentFragment.
            args.putParcelableArrayList(PARAM_GOODS_LIST, ArrayList(list))
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Created directly at first, then replaced in initViewModel by the instance that
     * ViewModelProvider keeps for this fragment.
     */
    private var printerVM = PrinterViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * 界面初始化
     */
    override fun initView() {
        super.initView()
        initViewModel()
        // The batch page shows none of the per-goods fields (name, status row, expiry text, date,
        // batch, help, unit, remark), so all of them are hidden after the shared setup.
        binding.tvGoodsName.visibility = View.GONE
        binding.rcvShelfLifeStatus.visibility = View.GONE
        binding.tvInfo.visibility = View.GONE
        binding.clDateTime.visibility = View.GONE
        binding.llBatch.visibility = View.GONE
        binding.tvHelpInfo.visibility = View.GONE
        binding.clUnit.visibility = View.GONE
        binding.clRemarkContent.visibility = View.GONE
        binding.icDown.setOnClickListener { view ->
            activity?.apply {
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0) //强制隐藏键盘
            }
        }

    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        printerVM = ViewModelProvider(this)[PrinterViewModel::class.java]
        // initCustomize clears the stored custom-content selection and reloads the list, so each
        // batch dialog starts with no remark selected.
        printerVM.initCustomize()
    }

    /**
     * 打印并用完
     */
    override fun useUpAndPrint() {
        // true takes the branch that closes the existing records of each goods before its print
        // event is posted.
        confirmToPrint(true)
    }
    /**
     * 确定
     */
    override fun confirm() {
        confirmToPrint(false)
    }

    private var printCount = 1
    /**
     * 确定并打印
     *
     * @param useUpOrNot 是否用完
     */
    private fun confirmToPrint(useUpOrNot: Boolean) {
        Timber.i("批量打印-准备打印物料")
        // The IO loop runs as a child coroutine of this Main one. launch returns at once, so
        // dismiss below is reached without waiting for the loop.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Post-incremented once per goods. With 3 goods the comparisons are 1==3, 2==3 and
                // 3==3, so only the third event gets true.
                var printCount = 1
                list.forEach {goods ->
                    if (goods.listDetail.isNotEmpty()){
                        // A goods with status details takes the id and name of its first detail as
                        // its material detail before it is printed.
                        val goodsDetail = goods.listDetail[0]
                        // 如果goodsDetail不为空，则设置当前商品
                        goods.materialDetailId = goodsDetail.id
                        goods.materialDetailName = goodsDetail.stateName
                    }
                    if (useUpOrNot) {
                        val uploadList = mutableListOf<UploadRecordEntity>()
                        val newRecordList = mutableListOf<NewRecord>()
                        // Both today-due and already-expired records of this goods are collected;
                        // a null result from either query adds nothing.
                        RecordEntityDb.findByGoodsIdSelectRecordList(goods.id, RecordEntityDb.TODAYDUE, null, null)?.apply {
                            newRecordList.addAll(this)
                        }
                        RecordEntityDb.findByGoodsIdSelectRecordList(goods.id, RecordEntityDb.ALLEXP, null, null)?.apply {
                            newRecordList.addAll(this)
                        }
                        newRecordList.forEach {
                            // copyYourself is called before the original is changed in the lines
                            // below.
                            val copyNewRecord = it.copyYourself()
                            // goodsTotal is filled from goodsNum only while it is still 0, so a
                            // total set earlier is kept.
                            if (it.goodsTotal == 0) it.goodsTotal = it.goodsNum
                            it.isDelete = true
                            // The scheduled task of the original in EarlyPlayerPool is removed by
                            // uuid before the record is saved as deleted.
                            EarlyPlayerPool.removeTask(it.uuid)

                            RecordEntityDb.saveOrUpdate(it)
                            // A new random uuid gives the copy an identity separate from the
                            // record it came from.
                            copyNewRecord.uuid = UUID.randomUUID().toString()
                            copyNewRecord.goodsNum = it.goodsNum//从原记录中获取用完数量
                            // removeTime is in seconds since the epoch, unlike customTime below,
                            // which is in milliseconds.
                            copyNewRecord.removeTime = System.currentTimeMillis() / 1000
                            copyNewRecord.remind = 4//用完
                            copyNewRecord.parentIf = false//用完打印，用完信息的记录就不再是父待办了
                            RecordEntityDb.saveOrUpdate(copyNewRecord)
                            uploadList.add(UploadRecordEntity.recordToUploadRecord(copyNewRecord, 1))
                        }
                        // The upload runs in a new CoroutineScope that is not tied to this
                        // fragment, so closing the dialog does not cancel it. Nothing is sent when
                        // the list is empty.
                        CoroutineScope(Dispatchers.IO).launch {
                            if (uploadList.size > 0) {
                                val uploadResults = CommonApiRequestHttp.recordUpload(uploadList)
                                VerifyRecord.verifyUpload(uploadResults,uploadList)
                            }
                        }
                    }

                    // Each goods gets the current time in milliseconds as its print time, and the
                    // Calendar in the event is built from that same value.
                    goods.customTime = System.currentTimeMillis()
                    // Arguments are copies, quantity, print time, goods, a flag that is true only
                    // for the final goods of the list, and true.
                    MyEventBus.getPageScopeInstance().post(
                        PrintGoodsEvent(
                            numberOfCopies.toInt(),
                            quantity.toInt(),
                            Calendar.getInstance().apply { timeInMillis = goods.customTime },
                            goods,
                            printCount++ == list.size,
                            true
                        )
                    )
                    // 部分打印机和设备需要在两次打印之间等待
                    if (PrinterManager.getPrinterType() == 11 || PrinterManager.getPrinterType() == 16) {
                        // The sleep runs on the IO dispatcher, so it delays the next goods without
                        // blocking the UI thread. The two printer types wait 1.5 s and the named
                        // device model waits 2 s.
                        Thread.sleep(1500)
                    } else if (DeviceUtils.getModel() == "XB55-D") {
                        Thread.sleep(2000)
                    }
                }
            }
            dialogFragment.dismiss()
        }
    }

    /**
     * 取消
     */
    override fun cancel(){
        // Dismissing the parent dialog also removes this child page.
        dialogFragment.dismiss()
    }

}
