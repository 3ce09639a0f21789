/*
 * Shows the goods' picture URLs in a paging banner. newInstance stores the goods under ARGS_KEY,
 * and onCreate reads them back. initViews collects every non-null url from picUrls into the
 * banner. With no goods or no pictures, the banner is created with an empty list.
 */
package com.bratanex.printer.ui.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bratanex.printer.databinding.DialogSopBinding
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.viewpager.BannerAdapter

const val SOP_TAG = "SOP_TAG"
const val ARGS_KEY = "goods"

class SopFragment : Fragment() {
    private var _binding: DialogSopBinding? = null
    var goods: AppGoods? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Reads the key "goods", the same string as ARGS_KEY.
            goods = getParcelable("goods")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSopBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val bannerAdapter = BannerAdapter(requireContext())
        _binding!!.viewpager2.apply {
            setLifecycleRegistry(lifecycle)
            setPageMargin(8)
            setCanShowIndicator(true)
            setAdapter(bannerAdapter)

            // URLs keep the order of picUrls; entries with a null url are skipped.
            val picList = ArrayList<String>()
            goods?.apply {
                picUrls?.forEach {
                    it.url?.let { it1 -> picList.add(it1) }
                }
            }
            create(picList)
        }
    }

    companion object {
        fun newInstance(goods: AppGoods?) = SopFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_KEY, goods)
            }
        }
    }
}
