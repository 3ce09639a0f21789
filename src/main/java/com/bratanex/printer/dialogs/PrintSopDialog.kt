/*
 * Bottom dialog with tabs that swap print, dispose and SOP fragments in one container. initView
 * reads the goods from the arguments, shows the print or dispose fragment according to type, then
 * builds the tabs, whose listener replaces the fragment on each selection. setType and
 * setStateAndName are only read during initView and tab selection, so they must be called before
 * the dialog is shown. onDestroyView resets the goods' unitType and clears the NextPrintEvent
 * fields.
 */
package com.bratanex.printer.dialogs

import android.content.res.Configuration
import android.graphics.Point
import android.view.Gravity
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.ui.dispose.DisposeGoodsFragment
import com.bratanex.printer.ui.print.PrintFragment
import com.bratanex.printer.ui.print.SopFragment
import com.bratanex.printer.ui.warningcenter.NextPrintEvent
import com.google.android.material.tabs.TabLayout

/**
 * 打印、废弃与SOP标签页弹窗
 */
open class PrintSopDialog : BasePrintDialog() {

  /**
   * 标签数组
   *
   * 没有SOP图片时不显示SOP标签
   */
  private val tabs = listOf(
    "${AppApplication.getInstance().getString(R.string.single)}",
    AppApplication.getInstance().getString(R.string.dispose2), "SOP"
  )

  /**
   * Read from PARAM_GOODS; when null, no tabs are built because initTabs returns early.
   */
  private var goods: AppGoods? = null

  //  是否显示sop标签
  private var isShowSop = false

  /**
   * 默认显示的界面
   * 0--打印 1--废弃
   */
  private var type: Int = 0

  /**
   * Passed to the dispose fragment each time its tab is selected; leaving that tab sets it to 0,
   * not null.
   */
  private var state: Long? = null
  private var stateName: String? = null
  /**
   * One-shot flag: used by the next dispose-tab selection, then cleared.
   */
  private var dueOrExp: Boolean = false


  override fun initView() {
    goods = arguments?.getParcelable(PARAM_GOODS)

    initDefaultFragments()

    initTabs()

    dialog?.apply {
      setCancelable(true)
      setCanceledOnTouchOutside(true)
    }
  }

  /**
   * 初始化默认展示的Fragments
   */
  private fun initDefaultFragments() {
    // Type 0 shows printing; any other type first shows dispose without state, and initTabs then
    // selects tab 1, which replaces it with one carrying state, stateName and dueOrExp.
    when (type) {
      0 -> {
        showFragment(
          R.id.fragment_container, "PRINT_TAG", PrintFragment.newInstance(this, goods)
        )
      }

      else -> {
        showFragment(
          R.id.fragment_container,
          "dispose_goods_tag",
          DisposeGoodsFragment.newInstance(goods, null, null)
        )
      }
    }

  }

  private fun initTabs() {
    val goods1 = goods ?: return
    if (goods1.picUrls.isNotEmpty()) {
      isShowSop = true
    }
    val currentTabs = if (!isShowSop) {
      // Without SOP pictures only the first two labels exist, so position 2 can never be selected.
      tabs.subList(0, 2)
    } else {
      tabs
    }
    currentTabs.forEach {
      binding.tblTabs.addTab(
        binding.tblTabs.newTab()
          .setCustomView(R.layout.simple_text_item)
          .setText(it)
      )
    }
    // The listener is attached after the tabs are added, so TabLayout's automatic selection of the
    // first added tab does not fire it; the print fragment comes from initDefaultFragments
    // instead.
    binding.tblTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab!!.position
        when (position) {
          0 -> {
            showFragment(
              R.id.fragment_container, "PRINT_TAG", PrintFragment.newInstance(this@PrintSopDialog, goods)
            )
          }

          1 -> {
            // A new dispose fragment is built on every selection, so it always reflects the
            // current state values.
            removeFragmentAndShow(
              R.id.fragment_container,
              "dispose_goods_tag",
              DisposeGoodsFragment.newInstance(goods, state, stateName, dueOrExp)
            )
            dueOrExp = false
          }

          2 -> {
            showFragment(
              R.id.fragment_container, "SOP_TAG", SopFragment.newInstance(goods)
            )
          }

          else -> {}
        }

      }

      /**
       * 离开废弃标签时重置状态
       */
      override fun onTabUnselected(tab: TabLayout.Tab?) {
        val index = tab!!.position
        if (index == 1) {
          state = 0
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    if (type != 0) {
      binding.tblTabs.getTabAt(1)?.select()
    }
  }

  override fun onStart() {
    resizeWindows()
    super.onStart()
  }

  fun resizeWindows() {
    // Assumes the dialog already exists, which holds in onStart.
    val window = dialog!!.window
    if (window != null) {
      //设置弹出位置
      val size = Point()
      window.windowManager.defaultDisplay.getSize(size)
      val params = window.attributes
      // Both orientations give full width and 72% height; e.g. a 1080x1920 display gives 1080x1382
      // (1920 × 0.72 = 1382.4, truncated).
      if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        params.width = size.x
        params.height = (size.y * 0.72).toInt()
      } else {
        params.width = size.x
        params.height = (size.y * 0.72).toInt()
      }
      window.attributes = params
      window.setGravity(Gravity.BOTTOM)
      window.setWindowAnimations(R.style.main_menu_animStyle)
      //设置背景透明度
      window.setDimAmount(0.2f)
    }
  }


  // 非0时直接跳到废弃
  fun setType(type: Int) {
    // Only read in initView, so calls after the view is created do not change the first screen.
    this.type = type
  }

  fun setStateAndName(state: Long?, stateName: String?, dueOrExp: Boolean = false) {
    this.state = state
    this.stateName = stateName
    this.dueOrExp = dueOrExp
  }

//  跳转到废弃标签
  fun jumpDispose() {
    // Fires onTabSelected and rebuilds the dispose fragment unless tab 1 is already selected, in
    // which case onTabReselected does nothing.
    binding.tblTabs.getTabAt(1)?.select()
  }


  override fun onDestroyView() {
    super.onDestroyView()
    goods?.unitType = 0
    NextPrintEvent.recordUuid = null
    NextPrintEvent.materialId = null
  }

  companion object {
    const val PARAM_GOODS = "GOODS"
  }
}
