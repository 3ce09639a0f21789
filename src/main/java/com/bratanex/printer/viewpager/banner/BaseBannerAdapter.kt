package com.bratanex.printer.viewpager.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of a BannerViewPager: each page inflates getLayoutId(viewType), wraps it with
 * createViewHolder and is filled by onBind with its item of the list given to
 * BannerViewPager.create.
 */
abstract class BaseBannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val data = ArrayList<T>()

    abstract fun onBind(holder: VH, data: T, position: Int, pageSize: Int)

    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): VH

    abstract fun getLayoutId(viewType: Int): Int

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return createViewHolder(parent, itemView, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBind(holder, data[position], position, data.size)
    }

    override fun getItemCount(): Int = data.size
}
