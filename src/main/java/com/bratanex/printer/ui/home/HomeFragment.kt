/*
 * Hosts the home screen's child fragments in root_layout and switches between the category grid
 * and a batch-print goods view. Both children are built lazily with this fragment's click
 * listener, so taps inside them come back here. Search taps open SearchGoodsActivity. A tapped
 * tile tagged with a GoodsEntity selects it in the goods view and shows that view, and the back
 * view returns to the grid. A RefreshGoods event whose goToHome flag is set also returns to the
 * grid.
 */
package com.bratanex.printer.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentHomeBinding
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RefreshGoods
import com.bratanex.printer.ui.activity.SearchGoodsActivity
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.ui.goods.BatchPrintGoodsFragment
import com.bratanex.printer.ui.homegoods.HOME_GOODS_TAG
import com.bratanex.printer.ui.homegoods.HomeGoodsFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : FSBaseFragment() {
    private var _binding: FragmentHomeBinding? = null

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that span throws.
     */
    private val binding get() = _binding!!

    private val root = R.id.root_layout

    /**
     * Lazy so that onClickListener, declared further down, is already assigned when the child is
     * built; an eager initializer here would run before it is set.
     */
    private val homeGoodsFragment: HomeGoodsFragment by lazy {
        HomeGoodsFragment(onClickListener)
    }

    private val goodsFragment: BatchPrintGoodsFragment by lazy {
        BatchPrintGoodsFragment(onClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(root, HOME_GOODS_TAG, homeGoodsFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val onClickListener = View.OnClickListener { v ->
        v?.let {
            when (it.id) {
                R.id.icon_search -> {
                    context?.apply { startActivity(Intent(getContext(), SearchGoodsActivity::class.java)) }
                }
                R.id.et_search -> {
                    context?.apply { startActivity(Intent(getContext(), SearchGoodsActivity::class.java)) }
                }
                //返回
                R.id.v_back -> {
                    v.visibility = View.GONE
                    showFragment(root, HOME_GOODS_TAG, homeGoodsFragment)
                }
                //显示物料下的商品详情
                R.id.bg_goods -> {
                    // Only a view whose tag is a GoodsEntity opens the goods view; any other tag
                    // leaves the screen unchanged.
                    it.tag.let { tag ->
                        if (tag is GoodsEntity) {
                            goodsFragment.selectedGoods(tag)
                            showFragment(root, "GoodsFragment", goodsFragment)
                            MyEventBus.postEventInTopPage(RefreshGoods())
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(refreshGoods: RefreshGoods) {
        if (refreshGoods.goToHome) {
            showFragment(root, HOME_GOODS_TAG, homeGoodsFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
