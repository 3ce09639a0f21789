/*
 * Shows the goods screen, made of a vertical list of top-level classes, a horizontal strip of
 * subcategories and a grid of goods cards, all fed by LiveData from GoodsViewModel. Tapping a
 * class either widens the class column to 45% and shows an overlay view while that class's goods
 * load, or simply reloads. Tapping a category or the overlay reloads, and then change() shrinks
 * the column back to 24% and hides the overlay. Goods taps either open a print dialog or post a
 * PrintGoodsEvent, and bus events trigger reloads or the dialog. The selected class and category
 * ids are kept both here and in the view model, so they can be set before initView creates it.
 */
package com.bratanex.printer.ui.goods

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentGoodsBinding
import com.bratanex.printer.dialogs.PrintSopDialog
import com.bratanex.printer.entity.goods.ListDetailEntity
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.event.RefreshGoods
import com.bratanex.printer.event.ShowPrintDialogEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.adapter.Class2Adapter
import com.bratanex.printer.ui.adapter.ClassAdapter
import com.bratanex.printer.ui.adapter.MyGoodsAdapter
import com.bratanex.printer.ui.adapter.MyGoodsDetailsAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.FastClickUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

//物料Fragment
const val GOODS_TAG = "GoodsFragment"
private val TAG = "物料页面"

/**
 * onClickListener receives clicks on the search icon and the search field; the host decides what
 * they do.
 */
open class GoodsFragment(val onClickListener: View.OnClickListener) : FSBaseFragment() {

    private var _binding: FragmentGoodsBinding? = null
    /**
     * Null before onCreateView and after onDestroyView. Code that may run late uses binding? and
     * does nothing then.
     */
    protected val binding get() = _binding

    /**
     * Created on the first card tap, so that tap is never treated as a fast click.
     */
    private var fastClickUtils: FastClickUtils? = null

    /**
     * No-argument constructor whose listener ignores clicks.
     */
    constructor() : this({ })

    /**
     * Assigned in initView. The setters and the refresh handler check isInitialized because they
     * may run earlier.
     */
    lateinit var goodsViewModel: GoodsViewModel

    /**
     * 选中的物料大类
     */
    open var selectedClassesId: Int? = null
        set(value) {
            // Before initView the id is only kept in the field, and initView copies it into the
            // view model.
            if (::goodsViewModel.isInitialized) {
                goodsViewModel.selectedClassesId = value
            }
            field = value
        }

    /**
     * 选中的物料小类
     */
    open var selectedCategoryId: Int? = null
        set(value) {
            if (::goodsViewModel.isInitialized) {
                goodsViewModel.selectedCategoryId = value
            }
            field = value
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGoodsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The ids must reach the view model before refreshAll2 so the first load uses them. init then
     * wires the adapters to the view model's LiveData.
     */
    override fun initView() {
        //初始化GoodsViewModel
        goodsViewModel = ViewModelProvider(this)[GoodsViewModel::class.java]
        goodsViewModel.selectedClassesId = selectedClassesId
        goodsViewModel.selectedCategoryId = selectedCategoryId
        goodsViewModel.refreshAll2()
        init()
    }

    open fun init() {
        binding?.apply {
            // Nothing is set up when the fragment has no context.
            context?.let { context ->

                //设置一级分类适配器
                this.rcvClass.run {
                    layoutManager = LinearLayoutManager(context)
                    // The adapter starts from a copy of the current value and is then kept up to
                    // date by the observer below.
                    val list = goodsViewModel.classesList.value ?: ArrayList()
                    val adapter = ClassAdapter(context, list.toMutableList(), onClickListener = {
                        if (it != null && it.tag is GoodsEntity) {
                            // Posting to the list runs the handling after the current event, on
                            // the main thread.
                            this@apply.rcvClass.post {
                                val constraintLayoutParams = this@apply.guideline
                                    .layoutParams as ConstraintLayout.LayoutParams

                                val tag = it.tag as GoodsEntity
                                // A list-type class entry widens the class column and shows the
                                // overlay. It then loads that class's goods in the background with
                                // the subcategory cleared.
                                if (tag.isList) {
                                    this@apply.guideline.setGuidelinePercent(0.45f)
                                    showView(true, this@apply.view)
                                    GlobalScope.launch(Dispatchers.IO) {
                                        tag.classes?.apply {
                                            selectedClassesId = this.id
                                            selectedCategoryId = null
                                            goodsViewModel.toggleSelectedClass()
                                            goodsViewModel.getGoods()
                                        }
                                    }
                                } else {
                                    // A guideline at 0.45 means the column is already widened, so
                                    // the tapped class's goods load without closing it; otherwise
                                    // refreshAll reloads for the new class.
                                    if (constraintLayoutParams.guidePercent == 0.45f) {
                                        tag.classes?.apply {
                                            GlobalScope.launch(Dispatchers.IO) {
                                                //获取物料
                                                selectedClassesId = this@apply.id
                                                selectedCategoryId = null
                                                goodsViewModel.toggleSelectedClass()
                                                goodsViewModel.getGoods()
                                            }
                                        }
                                    } else {
                                        tag.classes?.apply {
                                            selectedClassesId = this.id
                                            selectedCategoryId = null
                                            goodsViewModel.refreshAll()
                                        }
                                    }

                                }
                                // A subcategory entry selects its parent class and itself, reloads
                                // categories and goods, and collapses the class list. It then
                                // restores the narrow layout on the main thread.
                                tag.category?.apply {
                                    GlobalScope.launch(Dispatchers.IO) {
                                        //获取物料
                                        selectedClassesId = tag.classesId
                                        selectedCategoryId = this@apply.id
                                        goodsViewModel.getCategory()
                                        goodsViewModel.getGoods()
                                        goodsViewModel.collapseAllClasses()
                                        GlobalScope.launch(Dispatchers.Main) {
                                            change()
                                        }
                                    }
                                }
                            }
                        }
                    })
                    this.adapter = adapter
                    goodsViewModel.classesList.observe(viewLifecycleOwner) {
                        it?.let {
                            adapter.setList(it)
                        }
                    }
                }

                //设置二级分类适配器
                this.rcvClass2.run {
                    layoutManager = LinearLayoutManager(context).also {
                        it.orientation = LinearLayoutManager.HORIZONTAL
                    }
                    val list = goodsViewModel.categoryList.value?: ArrayList()
                    // 二级分类条目点击不做处理
                    val adapter = Class2Adapter(context, list.toMutableList(), onClickListener = { })
                    this.adapter = adapter
                    goodsViewModel.categoryList.observe(viewLifecycleOwner) { list->
                        list?.run {
                            // The strip is hidden while the category list is empty.
                            showView(size > 0,this@apply.rcvClass2)
                            adapter.setList(this)
                        }
                    }
                }

                // The overlay acts as a close area: tapping it reloads classes and goods, hides
                // the strip and returns to the narrow layout.
                this.view.setOnClickListener {
                    GlobalScope.launch {
                        goodsViewModel.getClasses()
                        goodsViewModel.getGoods()
                        GlobalScope.launch(Dispatchers.Main) {
                            showView(false,rcvClass2)
                            change()
                        }
                    }
                }

                setGoodsAdapter()

                //添加搜索按钮的监听事件
                this.iSearch.iconSearch.setOnClickListener {
                    onClickListener.onClick(it)
                }
                this.iSearch.etSearch.setOnClickListener {
                    // The search field carries this fragment as its tag so the listener can reach
                    // it.
                    it.tag = this@GoodsFragment
                    onClickListener.onClick(it)
                }
            }
        }
    }

    /**
     * Shared by both goods adapters. Card taps go to itemOnClick, and collect-icon taps update the
     * collect status in the background. Views without a GoodsEntity tag are ignored.
     */
    private val adapterOnClick = View.OnClickListener {
        if (it != null && it.tag is GoodsEntity) {
            val entity = it.tag as GoodsEntity
            when (it.id) {
                R.id.bg_goods -> {
                    itemOnClick(entity)
                }
                R.id.iv_collect -> {
                    //收藏 物料
                    entity.goods?.let { goods ->
                        GlobalScope.launch(Dispatchers.IO) {
                            goodsViewModel.updateCollectStatus(goods)
                        }
                    }
                }
            }
        }
    }

    /**
     * 物料卡片的点击事件
     */
    open fun itemOnClick(goodsEntity: GoodsEntity) {
        // Throttling applies from the second tap on; a throttled tap is logged and dropped.
        if (fastClickUtils == null){
            fastClickUtils = FastClickUtils()
        } else {
            if (fastClickUtils!!.isFastClick()){
                Timber.tag("物料页面").w("物料界面-物料条目[${goodsEntity.goods?.name?:""}]-点击-拦截快速点击")
                return
            }
        }

        val goods = goodsEntity.goods
        if (goods != null) {
            Timber.tag("物料页面").i("物料界面-点击物料-${goods.name}-标准单位:${goods.unitName}-最小单位:${goods.minimumUnitName}-单位系数:${goods.materialUnitRatio}")

            // When this setting equals 1, the goods opens in the print dialog instead of printing
            // directly.
            if (AppConfig.estimateDetailPop == 1){
                //弹出标贴打印窗
                val dialog = PrintSopDialog()
                val args = Bundle()
                args.putParcelable("GOODS", goods)
                dialog.arguments = args
                dialog.show(childFragmentManager, "print_sop")

                return
            }

            // Prints a copy, so the template change below does not touch the listed goods.
            val material = goods.copyYourself()
            // Only the first detail's template is used; without details the copy keeps its own
            // template code.
            if (goods.listDetail.isNotEmpty()){
                //优先使用第一个模版
                material.printTemplateCode = (goods.listDetail[0]
                        as ListDetailEntity).goodsTagTemplate.templateCode
            }
            val datetime:Calendar = Calendar.getInstance()
            // Printed with the current time, and the loading dialog is suppressed for this direct
            // print.
            val printGoodsEvent = PrintGoodsEvent(1, 1, datetime, material)
            printGoodsEvent.showLoadingDialog = false
            //发起打印事件
            MyEventBus.getPageScopeInstance()
                .post(printGoodsEvent)
        }
    }

    /**
     * 设置物料列表
     */
    open fun setGoodsAdapter() {
        context?.let { context ->

            var spanCount = if (AppConfig.isLandscape == 1 || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                4
            } else {
                AppConfig.mainLayoutColumnCount
            }

            binding?.rcvGoods?.run {
                layoutManager = GridLayoutManager(context, spanCount)
                val list = goodsViewModel.goodsList.value ?: ArrayList()
                // materialDetail chooses the detailed card layout.
                val adapter = if (AppConfig.materialDetail) {
                    MyGoodsDetailsAdapter(context, list,adapterOnClick)
                } else {
                    MyGoodsAdapter(context, list,adapterOnClick)
                }
                // The observer is bound to viewLifecycleOwner, so it stops when the view is
                // destroyed.
                goodsViewModel.goodsList.observe(viewLifecycleOwner) {
                    it?.run {
                        adapter.setList(this)
                    }
                }
                this.adapter = adapter
            }

        }
    }

    /**
     * Recalculates the span count after a configuration change and replaces the layout manager
     * with a new GridLayoutManager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        var spanCount = if (AppConfig.isLandscape == 1 || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            4
        } else {
            AppConfig.mainLayoutColumnCount
        }

        binding?.rcvGoods?.layoutManager = GridLayoutManager(context, spanCount)
    }

    /**
     * Runs on both hiding and showing, resetting the layout and reloading each time.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        change()
        goodsViewModel.refreshAll2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so destroyed views are not kept; later binding? calls then do
        // nothing.
        _binding = null
    }

    fun showView(show:Boolean,view: View){
        if (show) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Launches on the main thread so it can be called from background coroutines. It does nothing
     * if the view is gone by then.
     */
    fun change() {
        MainScope().launch(Dispatchers.Main){
            binding?.run {
                this.guideline.setGuidelinePercent(0.24f)
                showView(false,this.view)
            }
        }
    }

    /**
     * Only updates the ids, which the setters forward to the view model; no reload happens. A
     * missing class or category leaves that id unchanged.
     */
    fun selectedGoods(selectedGoods: GoodsEntity){
        selectedGoods.classes?.run {
            selectedClassesId = this.id
        }
        selectedGoods.category?.run {
            selectedCategoryId = this.id
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(refreshGoods: RefreshGoods) {
        Timber.tag("物料页面").i("物料界面收到物料刷新通知")
        // Events can arrive before initView, so the reload is skipped until the view model exists.
        if (::goodsViewModel.isInitialized) {
            goodsViewModel.refreshAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: ShowPrintDialogEvent) {
        Timber.tag("物料页面").i("长按物料打开弹窗")
        //弹出标贴打印窗
        val dialog = PrintSopDialog()
        val args = Bundle()
        args.putParcelable("GOODS", event.goods)
        dialog.arguments = args
        dialog.show(childFragmentManager, "print_sop")
    }

}
