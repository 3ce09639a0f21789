/*
 * Shows warning-center entries from WarningCenterViewModel and lets the user filter them by status
 * tab, class and producer, change the sort order, switch between a grid and a detailed list, and
 * act on selected entries by using them up, scrapping them or printing them. Taps go through one
 * shared onClickListener and three dialog listeners. These write filter or sort fields on the view
 * model and ask it to reload, and its list LiveData then feeds both body adapters. EventBus
 * subscribers let other screens trigger a reload, jump to the expired tab or scroll to printed
 * entries. View-bound state is rebuilt on each onCreateView and dropped in onDestroyView.
 */
package com.bratanex.printer.ui.warningcenter

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentNotificationsBinding
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.NewListDetailEntityDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.PrintSopDialog
import com.bratanex.printer.dialogs.ProducerTopDialog
import com.bratanex.printer.dialogs.RightSortTopDialog
import com.bratanex.printer.dialogs.TopDialog
import com.bratanex.printer.entity.goods.ListDetailEntity
import com.bratanex.printer.entity.ui.TitleListEntity
import com.bratanex.printer.entity.ui.TopDialogItemEntity
import com.bratanex.printer.entity.ui.WarningCenterEntity
import com.bratanex.printer.event.HomeJumpWarning
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintEvent
import com.bratanex.printer.event.WarningNoticeEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.adapter.TitleListAdapter
import com.bratanex.printer.ui.adapter.WarningCenterAdapter
import com.bratanex.printer.ui.adapter.WarningCenterDetailAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class WarningCenterFragment : FSBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so event handlers that can run without a
     * view use _binding?. instead of binding.
     */
    private var _binding: FragmentNotificationsBinding? = null

    /**
     * Grid adapter for the simple style. It is built lazily in refreshRecyclerViewStyle and
     * receives every list update even while hidden, so switching styles shows current data at
     * once.
     */
    private var itemAdapter: WarningCenterAdapter? = null

    /**
     * List adapter for the detail style. It is fed the same data as itemAdapter.
     */
    private var itemDetailAdapter: WarningCenterDetailAdapter? = null

    /**
     * Built on the first sort tap. Unlike the adapters, it is not cleared in onDestroyView.
     */
    private var rightTopDialog: RightSortTopDialog? = null

    /**
     * Class filter dialog, built on the first tap of the centre title or its drop-down arrow.
     */
    internal var topDialog: TopDialog? = null

    /**
     * Producer filter dialog, built on the first tap of the right title or its arrow.
     */
    private var producerTopDialog: ProducerTopDialog? = null

    private var labelAdapter: TitleListAdapter? = null
    /**
     * Kept so the dialog listeners can show the chosen class and producer names in the action bar.
     */
    private var tvTitleName: TextView? = null
    private var tvProducerTitleName: TextView? = null
    /**
     * Assigned in initView. The event handlers check isInitialized because an event can arrive
     * before that.
     */
    internal lateinit var warningCenterViewModel: WarningCenterViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Starts as simple, matching tvSimpleStyle being marked selected in initView.
     */
    private var recyclerViewStyle = RECYCLER_VIEW_STYLE_SIMPLE

    /**
     * Hold the lists from the last PrintEvent, which are passed to the view model to refresh the
     * cache and find the scroll position.
     */
    private var printList: List<Int>? = null

    private var printStart: List<Long>? = null

    /**
     * Status tabs. A tab's index matches the view model's typePosition, and the HomeJumpWarning
     * handler relies on "expired" being at index 2. Only the first tab starts selected.
     */
    private val list: List<TitleListEntity> by lazy {
        val list: MutableList<TitleListEntity> = ArrayList()
        list.add(TitleListEntity(getString(R.string.not_expired2), select = true))
        list.add(TitleListEntity(getString(R.string.expiring_soon2)))
        list.add(TitleListEntity(getString(R.string.expired2)))
        list.add(TitleListEntity(getString(R.string.scrapped)))
        list.add(TitleListEntity(getString(R.string.used_up)))
        list.add(TitleListEntity(getString(R.string.all)))
        list
    }

    /**
     * Sort options with ids -2 and -1, which are written to AppConfig.sortType and the view model.
     * The option matching the stored sort type starts selected: with sortType -1 the second item
     * is marked, and with any other value the first is. The list is built once, on first use.
     */
    private val rightTopList: List<TopDialogItemEntity> by lazy {
        val list: MutableList<TopDialogItemEntity> = ArrayList()

        if (AppConfig.sortType == -1) {
            list.add(TopDialogItemEntity(name = getString(R.string.alert_time_sequencing), id = -2))
            list.add(TopDialogItemEntity(true, getString(R.string.order_the_time_of_playing), -1))
        }else {
            list.add(TopDialogItemEntity(true, getString(R.string.alert_time_sequencing), -2))
            list.add(TopDialogItemEntity(name = getString(R.string.order_the_time_of_playing), id = -1))
        }

        list
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // Scoped to this fragment, so the same view model outlives view recreation.
        warningCenterViewModel = ViewModelProvider(this)[WarningCenterViewModel::class.java]

//        下拉刷新
        with(binding) {
            refreshLayout.setRefreshHeader(ClassicsHeader(context))
            refreshLayout.setRefreshFooter(ClassicsFooter(context))
            //触发刷新loading时显示
            refreshLayout.setOnRefreshListener {
                warningCenterViewModel.refreshRecord()
                it.finishRefresh(1500)
            }
            // The footer is closed immediately, and the next page is then requested from the view
            // model.
            refreshLayout.setOnLoadMoreListener {
                it.finishLoadMore()
                warningCenterViewModel.pageRecord()
            }
        }

        // The action bar belongs to the host, so this block shows and wires its class drop-down,
        // producer drop-down and sort switch, and onDestroyView hides them again.
        customActionBarBinding?.apply {
            vDropDown.setOnClickListener(onClickListener)
            tvLightTitle.setOnClickListener(onClickListener)
            tvLightTitle.text = getString(R.string.all_categorized)
            tvTitleName = tvLightTitle

            vSwitchSort.visibility = View.VISIBLE
            vDropDown.visibility = View.VISIBLE

            vSwitchSort.setOnClickListener(onClickListener)
            tvLightTitleLift.text = getString(R.string.title_notifications)
            tvLightTitleLift.visibility = View.VISIBLE
            tvLightTitle.visibility = View.VISIBLE
            tvLightTitleRight.text = getString(R.string.all_producers)
            tvProducerTitleName = tvLightTitleRight
            tvLightTitleRight.visibility = View.VISIBLE
            vDropDownRight.visibility = View.VISIBLE
            vDropDownRight.setOnClickListener(onClickListener)
            tvLightTitleRight.setOnClickListener(onClickListener)
        }


//        顶部类型标签(横向列表)

        binding.rcvTitle.run {
            layoutManager = LinearLayoutManager(this@WarningCenterFragment.context).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            // The tab adapter is created only when a context is available.
            this@WarningCenterFragment.context?.let {
                val labelAdapter = TitleListAdapter(it, list, onClickListener)
                this@WarningCenterFragment.labelAdapter = labelAdapter
                adapter = labelAdapter
            }
        }


//      滚动时暂停刷新,停止滚动后恢复
        binding.rcvBody.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    warningCenterViewModel.restoreRefresh()
                } else {
                    warningCenterViewModel.suspendRefresh()
                }
            }
        })
//        刷新resourceView样式
        refreshRecyclerViewStyle()

        val liveData = warningCenterViewModel.list

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed. Updates are
        // skipped while whetherCanLoad is false.
        liveData.observe(viewLifecycleOwner) {
//            如果可以加载
            if (warningCenterViewModel.whetherCanLoad) {
                Timber.i("加载中")
                itemAdapter?.setList(it)
                itemDetailAdapter?.setList(it)

            }
        }


        binding.run {
            clAllSelect.setOnClickListener(onClickListener)
            clUsesDozen.setOnClickListener(onClickListener)
            clPrintNextStatus.setOnClickListener(onClickListener)
            hasBeenFinish.setOnClickListener(onClickListener)
            haveBeenScrapp.setOnClickListener(onClickListener)

            tvSimpleStyle.isSelected = true

            // Acts only when switching to the other style. Tapping the style that is already
            // active does nothing.
            tvSimpleStyle.setOnClickListener {
                if (!tvSimpleStyle.isSelected) {
                    recyclerViewStyle = RECYCLER_VIEW_STYLE_SIMPLE
                    tvSimpleStyle.isSelected = true
                    tvDetailStyle.isSelected = false
                    refreshRecyclerViewStyle()
                }
            }
            tvDetailStyle.setOnClickListener {
                if (!tvDetailStyle.isSelected) {
                    recyclerViewStyle = RECYCLER_VIEW_STYLE_DETAIL
                    tvDetailStyle.isSelected = true
                    tvSimpleStyle.isSelected = false
                    refreshRecyclerViewStyle()
                }
            }
        }
    }

    /**
     * Clears the shared action bar controls, then drops the adapters so the next view builds fresh
     * ones. The dialogs are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        customActionBarBinding?.apply {
            vSwitchSort.visibility = View.GONE
            vDropDown.visibility = View.GONE
            tvLightTitle.visibility = View.GONE
            tvLightTitleLift.visibility = View.GONE
            tvLightTitle.text = ""
            tvLightTitleRight.visibility = View.GONE
            vDropDownRight.visibility = View.GONE
        }
        itemAdapter = null
        itemDetailAdapter = null
        labelAdapter = null
        _binding = null
    }
    /**
     * 刷新resourceView样式
     */
    private fun refreshRecyclerViewStyle() {
        context?.let { context ->
            with(binding.rcvBody) {
                // Both new adapters start on the same empty list until the LiveData delivers data.
                val tempList: MutableList<WarningCenterEntity> = ArrayList()//创建一个空白列表

                // The adapters are only created when null, so a style switch reuses them and keeps
                // their current data.
                if (itemAdapter == null) {
                    itemAdapter = WarningCenterAdapter(context, tempList, onClickListener)
                }
                if (itemDetailAdapter == null) {
                    itemDetailAdapter = WarningCenterDetailAdapter(context, tempList, onClickListener)
                }

                if (recyclerViewStyle == RECYCLER_VIEW_STYLE_SIMPLE) {
                    // Three columns in portrait and five in landscape. A new layout manager is set
                    // on every call.
                    layoutManager = GridLayoutManager(context, 3)
                    if(this@WarningCenterFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                        layoutManager = GridLayoutManager(context, 5)
                    }
                    adapter = itemAdapter
                } else {
                    layoutManager = LinearLayoutManager(context)
                    adapter = itemDetailAdapter
                }
            }
        }
    }

    /**
     * 刷新记录列表(视图模型已初始化时)
     */
    private fun refreshItemAdapter() {
        // Skips the reload when an event arrives before initView has created the view model.
        if (::warningCenterViewModel.isInitialized) {
            warningCenterViewModel.refreshRecord()
        }
    }



    /**
     * Because the subscription is sticky, an event posted before this subscriber was registered is
     * still delivered. Removing it from the page-scope bus keeps it from being delivered again.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun onMessageEvent(messageEvent: WarningNoticeEvent?) {
        MyEventBus.getPageScopeInstance().removeStickyEvent(messageEvent)
        refreshItemAdapter()
    }
    /**
     * 处理提醒跳转:刷新缓存列表并滚动到对应位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(soP: PrintEvent?) {
        // it.list must be non-null here. The cache is refreshed before position is computed, so
        // the scroll target comes from the updated cache.
        soP?.let {
            Timber.i("处理提醒跳转，物料id列表${it.list},状态列表${it.materialDetailId}")
            printList = it.list
            printStart = it.materialDetailId
            warningCenterViewModel.getPrintRecordEntity()
            warningCenterViewModel.refreshCacheList(printList!!, printStart, it.select)
            val position =
                warningCenterViewModel.position(printList!!, printStart)
            Timber.i("处理物料最后一个的位置$position")

            // The full notify covers whatever refreshCacheList changed, and then the list scrolls
            // to the entry returned by position.
            binding.rcvBody.adapter?.notifyDataSetChanged()
            binding.rcvBody.smoothScrollToPosition(position)
        }
    }

    /**
     * 首页跳转:切换到已过期标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jumpWarning: HomeJumpWarning?) {


        Timber.i("已完成提醒跳转")
        // Marks only the tab whose name equals the expired label, and setLastPosition(2) points
        // the adapter at that same tab.
        for (item in list) {
            item.select = item.name == getString(R.string.expired2)
        }
        labelAdapter?.setLastPosition(2)

        labelAdapter?.notifyDataSetChanged()

        // Shows the bulk finish and scrap buttons, which the tab handler hides on tabs 3 and 4.
        // _binding may be null when no view exists.
        _binding?.run {
            haveBeenScrapp.visibility = View.VISIBLE
            hasBeenFinish.visibility = View.VISIBLE
        }

        if (::warningCenterViewModel.isInitialized) {
            // The selection is cleared before the reload, so nothing selected under another tab
            // carries over.
            warningCenterViewModel.typePosition = 2
            warningCenterViewModel.removeAllSelect()
            refreshItemAdapter()
        }
    }

    private val rightTopOnClickListener =
        View.OnClickListener { v ->
            if (v != null) {
                // The dialog puts the tapped item in the view's tag. A reload happens only when a
                // different sort id is chosen. The id is also saved to AppConfig, so rightTopList
                // starts on it next time.
                val tag: TopDialogItemEntity = v.tag as TopDialogItemEntity
                if (tag.id != warningCenterViewModel.sortType) {
                    AppConfig.sortType = tag.id
                    warningCenterViewModel.sortType = tag.id
                    warningCenterViewModel.refreshRecord()
                }
            }
        }


    private val topOnClickListener =
        View.OnClickListener { v ->
            if (v != null) {
                when (v.id) {
                    R.id.top_item_root_layout -> {
                        topDialog?.let { dialog ->
                            dialog.hide()
                            // The chosen class id becomes the filter, and refreshCacheList with no
                            // arguments reapplies it.
                            val tag: TopDialogItemEntity = v.tag as TopDialogItemEntity
                            tvTitleName?.text = tag.name
                            warningCenterViewModel.classId = tag.id
                            warningCenterViewModel.refreshCacheList()
                        }
                    }
                }
            }
        }

    private val producerOnClickListener =
        View.OnClickListener { v ->
            if (v != null) {
                when (v.id) {
                    R.id.top_item_root_layout -> {
                        producerTopDialog?.hide()


                        TopDialogItemEntity::class.java.let {
                            val tag: TopDialogItemEntity = v.tag as TopDialogItemEntity
                            tvProducerTitleName?.text = tag.name
                            // Id -1 stands for all producers and clears the filter. Any other item
                            // filters by its name.
                            if(tag.id == -1){
                                warningCenterViewModel.producer = ""
                            }else{
                                warningCenterViewModel.producer = tag.name
                            }
                            warningCenterViewModel.refreshCacheList()
                        }
                    }
                }
            }
        }


    /**
     * 按钮事件
     */
    private val onClickListener =
        View.OnClickListener { v ->
            if (v != null) {
                when (v.id) {
                    R.id.cl_item_root -> {//选择/取消选择
                        val useUpEntity: WarningCenterEntity =
                            v.tag as WarningCenterEntity
                        // The entity's selected flag decides the action: true adds it to the view
                        // model's selection and false removes it.
                        if (useUpEntity.selected) {
                            warningCenterViewModel.addSelected(useUpEntity)

                        } else {
                            warningCenterViewModel.removeSelected(useUpEntity)
                        }

                    }

                    R.id.tv_light_title,
                    R.id.v_drop_down-> {//选择顶部菜单
                        // The dialog starts with whatever class list is loaded now, or an empty
                        // one. Its observer fills it in when initClassList, which runs on every
                        // open, delivers new data.
                        val classList = warningCenterViewModel.classList.value?: mutableListOf()

                        if (topDialog == null) activity?.let {
                            val dialog = TopDialog(
                                it,
                                classList,
                                topOnClickListener
                            )

                            warningCenterViewModel.classList.observe(this@WarningCenterFragment) { el ->
                                dialog.refreshAdapter(el)
                            }

                            topDialog = dialog
                        }
                        warningCenterViewModel.initClassList()
                        topDialog?.show()
                    }
                    R.id.tv_light_title_right,
                    R.id.v_drop_down_right-> {//选择顶部菜单
                        val producerList = warningCenterViewModel.producerList.value?: mutableListOf()

                        if (producerTopDialog == null) activity?.let {
                            // The producer list is requested only when the dialog is first built.
                            // Later opens show the list already observed.
                            warningCenterViewModel.refreshProducerList()

                            val dialog = ProducerTopDialog(
                                it,
                                producerList,
                                producerOnClickListener
                            )

                            warningCenterViewModel.producerList.observe(viewLifecycleOwner) { el ->
                                dialog.refreshAdapter(el)
                            }

                            producerTopDialog = dialog
                        }
                        producerTopDialog?.show()
                    }
                    R.id.cl_all_select -> {//全选
                        warningCenterViewModel.allSelect()
                    }
                    R.id.v_switch_sort -> {//排序
                        if (rightTopDialog == null) activity?.let {

                            // The first sort tap also registers a class-list observer that
                            // refreshes topDialog, if one exists.
                            warningCenterViewModel.classList.observe(viewLifecycleOwner) { el ->
                                topDialog?.refreshAdapter(el)
                            }

                            rightTopDialog = RightSortTopDialog(
                                it,
                                rightTopList,
                                rightTopOnClickListener
                            )
                        }
                        rightTopDialog?.show()
                    }

                    R.id.tv_use_up -> {//使用完
                        val useUpEntity: WarningCenterEntity = v.tag as WarningCenterEntity
                        // useUpOrScrap takes no entity, so the tapped entry is passed by adding
                        // it to the current selection. tv_use_up and has_been_finish both pass 4,
                        // while tv_scrap and have_been_scrapp pass 3.
                        warningCenterViewModel.addSelected(useUpEntity)
                        activity?.let {
                            warningCenterViewModel.useUpOrScrap(4, it)
                        }
                    }

                    R.id.tv_scrap -> {//报废
                        val useUpEntity: WarningCenterEntity = v.tag as WarningCenterEntity
                        warningCenterViewModel.addSelected(useUpEntity)
                        activity?.let {
                            warningCenterViewModel.useUpOrScrap(3, it)
                        }
                    }

                    // Bulk actions work on the current selection and stop early when nothing is
                    // selected. Codes 4 and 3 match the single-entry buttons above.
                    R.id.has_been_finish -> {//已完结
                        if (warningCenterViewModel.selectedCount == 0) {
                            return@OnClickListener
                        }
                        activity?.let {
                            warningCenterViewModel.useUpOrScrap(4, it)
                        }

                    }
                    R.id.have_been_scrapp -> {//已报废
                        if (warningCenterViewModel.selectedCount == 0) {
                            return@OnClickListener
                        }

                        activity?.let {
                            warningCenterViewModel.useUpOrScrap(3, it)
                        }
                    }
                    // Shows a progress dialog, runs usesDozen on the IO dispatcher and dismisses
                    // the dialog on Main. Both coroutines use lifecycleScope, so they are
                    // cancelled with the fragment.
                    R.id.cl_uses_dozen -> { //打印选中的物料
                        if (warningCenterViewModel.selectedCount == 0) {
                            return@OnClickListener
                        }
                        showProgressDialog(getString(R.string.hit_in_progress))
                        lifecycleScope.launch(Dispatchers.IO) {
                            warningCenterViewModel.usesDozen()
                            lifecycleScope.launch(Dispatchers.Main) {//切换回主线程
                                dismissProgressDialog()
                            }
                        }
                    }

                    // Puts the tapped entry into the selection, then prints the selection the same
                    // way as cl_uses_dozen.
                    R.id.tv_reprint -> {//单个重新打印(调用usesDozen())
                        val tag = v.tag as WarningCenterEntity
                        warningCenterViewModel.addSelected(tag)
                        showProgressDialog(getString(R.string.hit_in_progress))
                        lifecycleScope.launch(Dispatchers.IO) {
                            warningCenterViewModel.usesDozen()
                            lifecycleScope.launch(Dispatchers.Main) {//切换回主线程
                                dismissProgressDialog()
                            }
                        }
                    }

                    // The tag is the tab index. The selection is cleared before the reload, and
                    // the bulk scrap and finish buttons are hidden on tabs 3 and 4, the scrapped
                    // and used-up tabs in list.
                    R.id.root_layout -> {//切换类型(未使用,已过期,。。。)
                        warningCenterViewModel.typePosition = v.tag as Int
                        warningCenterViewModel.removeAllSelect()
                        refreshItemAdapter()
                        binding.haveBeenScrapp.visibility =
                            if (v.tag == 3 || v.tag == 4) View.GONE else View.VISIBLE
                        binding.hasBeenFinish.visibility =
                            if (v.tag == 3 || v.tag == 4) View.GONE else View.VISIBLE
                    }


                    // Prints the next status of exactly one selected entry. It loads every status
                    // of the entry's goods, finds the entry's current materialDetailId and takes
                    // the status after it. For example, with statuses [A, B, C] and current B at
                    // index 1, the next is C. If the current is C at index 2, which equals size -
                    // 1, a toast is shown and nothing is printed.
                    R.id.cl_print_next_status -> {//打印下一状态(只能选择一个)

                        val selectedCount = warningCenterViewModel.selectedCount
                        if (selectedCount == 0) {
                            return@OnClickListener
                        }
                        context?.let { mContext ->//只能选择一个
                            if (warningCenterViewModel.selectedCount > 1) {
                                ToastUtils.showInfo(mContext, "只能选中一个物料进行打印")
                                return@OnClickListener
                            }

                            warningCenterViewModel.firstSelected?.let {
                                val list: List<ListDetailEntity> =
                                    NewListDetailEntityDb.findListByGoodsId(it.record.goodsId.toLong())


                                // With fewer than two statuses there can be no next one.
                                if (list.size < 2) {
                                    ToastUtils.showInfo(mContext, "该物料只有一个状态")
                                    return@OnClickListener
                                }
                                // Both ids stay 0 if the current status is not found in the list.
                                var materialId = 0L
                                var nextMaterialId = 0L
                                // forEach is inline, so return@OnClickListener inside it leaves
                                // the whole listener.
                                list.indices.forEach { index ->
                                    val detailEntity = list[index]
                                    if (detailEntity.id == it.record.materialDetailId) {
                                        if (index == list.size - 1) {//是最后一个
                                            ToastUtils.showInfo(mContext, "该物料不存在下一状态")
                                            return@OnClickListener

                                        }

                                        nextMaterialId = list[index + 1].id

                                        materialId = list[index].id
                                        NextPrintEvent.materialId = list[index + 1].id
                                    }
                                }

                                // Printing goes ahead only if records still exist for this goods
                                // and its current status.
                                val recordList = RecordEntityDb.findRecordByGoodsIdAndStatusId(
                                    it.record.goodsId, materialId
                                )

                                if(recordList.isNullOrEmpty()){
                                    ToastUtils.showInfo(mContext, "该物料已过期/已报废/已用完,无法打印")
                                    return@OnClickListener
                                }

                                // Nothing happens if the goods entity is missing. Otherwise the
                                // record is flagged for next-status printing and saved, its uuid
                                // is stored in NextPrintEvent, and PrintSopDialog opens with the
                                // goods under the "GOODS" key.
                                AppGoodsDb.findById(it.record.goodsId.toLong())?.let { appGoodsEntity ->

                                    Timber.tag("打印下一状态").i("物料名称:${appGoodsEntity.name}\n下一状态id:$nextMaterialId")
                                    it.record.isNextPrint = true
                                    RecordEntityDb.saveOrUpdate(it.record)
                                    NextPrintEvent.recordUuid = it.record.uuid

                                    val printSopDialog =
                                        PrintSopDialog()
                                    val bundle: Bundle = Bundle()
                                    bundle.putParcelable(
                                        "GOODS",
                                        appGoodsEntity
                                    )
                                    printSopDialog.arguments = bundle
                                    activity?.supportFragmentManager?.let { manager ->
                                        printSopDialog.show(
                                            manager,
                                            "print_sop"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    /**
     * Values for recyclerViewStyle: 1 selects the grid and 2 the detailed list.
     */
    companion object {
        private const val RECYCLER_VIEW_STYLE_SIMPLE = 1

        private const val RECYCLER_VIEW_STYLE_DETAIL = 2
    }

}
