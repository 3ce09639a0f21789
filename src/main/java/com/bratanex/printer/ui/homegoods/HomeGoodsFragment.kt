/*
 * Shows the categories from HomeGoodsViewModel as a grid of tiles and forwards tile and search
 * taps to the listener its host passes in. On initView it gets the ViewModel and sets up the grid.
 * For printer types 12 and 17 whose matching AppConfig value is empty, it also shows a print
 * dialog. The adapter observes classesList for the view's lifetime, and a RefreshGoods event makes
 * the ViewModel rebuild that list.
 */
package com.bratanex.printer.ui.homegoods

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bratanex.printer.databinding.FragmentHomeGoodsBinding
import com.bratanex.printer.dialogs.IPPrintDialog
import com.bratanex.printer.dialogs.WPosPrintDialog
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.event.RefreshGoods
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.adapter.MyGoodsAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * 分类界面
 */
class HomeGoodsFragment(val onClickListener: View.OnClickListener = View.OnClickListener {}) :
    FSBaseFragment() {

    private var _binding: FragmentHomeGoodsBinding? = null

    private val binding get() = _binding!!

    // Set in initView; onEventMessage checks isInitialized because an event may arrive before
    // that.
    lateinit var homeViewModel: HomeGoodsViewModel

    private var adapter: MyGoodsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHomeGoodsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initView() {
        super.initView()
        // Scoped to this fragment, so the ViewModel and its list outlive a destroyed and recreated
        // view.
        homeViewModel = ViewModelProvider(this)[HomeGoodsViewModel::class.java]
        init()
    }

    private var wposPrintDialog: WPosPrintDialog? = null

    private var ipPrintDialog: IPPrintDialog? = null

    private fun init() {
        initRecyclerView()
        _binding?.run {
            if (PrinterManager.getPrinterType() == 12 && AppConfig.ipPrint == "") {
                activity?.apply {
                    (ipPrintDialog ?: IPPrintDialog(this) {}.apply {
                        ipPrintDialog = this
                    }).run { show() }
                }
            }

            if (PrinterManager.getPrinterType() == 17 && AppConfig.wPosPrint == "") {
                activity?.apply {
                    (wposPrintDialog ?: WPosPrintDialog(this) {}.apply {
                        wposPrintDialog = this
                    }).run { show() }
                }
            }
            iSearch.iconSearch.setOnClickListener(onClickListener)

            // Unlike the icon, the search field tags itself with this fragment before handing the
            // tap to the shared listener.
            iSearch.etSearch.setOnClickListener {
                it.tag = this@HomeGoodsFragment
                onClickListener.onClick(it)
            }
        }

    }

    private fun initRecyclerView() {
        _binding?.apply {
            context?.let {
                // Uses 4 columns when AppConfig.isLandscape is 1 or the device is in landscape,
                // and mainLayoutColumnCount otherwise. For example, isLandscape 0 and
                // mainLayoutColumnCount 3 give 3 columns in portrait and 4 in landscape.
                var columnCount = if (AppConfig.isLandscape == 1) 4
                else AppConfig.mainLayoutColumnCount
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) columnCount =
                    4
                rcvGoods.layoutManager = GridLayoutManager(it, columnCount)
                // Seeds the adapter with the list the ViewModel already holds, or with an empty
                // list before its first load posts.
                val goodsList: List<GoodsEntity> = homeViewModel.classesList.value ?: ArrayList()
                adapter = adapter ?: MyGoodsAdapter(it, goodsList, onClickListener)
                // Bound to viewLifecycleOwner so the observer ends with the view and a recreated
                // view registers a fresh one.
                homeViewModel.classesList.observe(viewLifecycleOwner) { list ->
                    adapter?.setList(list)
                }
                rcvGoods.adapter = adapter
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the same column rule as initRecyclerView by replacing the layout manager.
        var columnCount = if (AppConfig.isLandscape == 1) 4
        else AppConfig.mainLayoutColumnCount
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) columnCount =
            4
        _binding?.rcvGoods?.layoutManager = GridLayoutManager(context, columnCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cleared along with the binding so a recreated view builds a new adapter with its current
        // context.
        adapter = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(refreshGoods: RefreshGoods) {
        Timber.i("首页分类界面收到物料刷新通知")
        if (::homeViewModel.isInitialized) {
            homeViewModel.getClasses()
        }
    }
}
