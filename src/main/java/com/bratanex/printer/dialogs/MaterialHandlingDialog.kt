/*
 * Warns that one or more goods items still exist, then reports the user's choice through a single
 * listener. The listener receives the clicked button, and the confirm button carries a tag.
 * setStart can rebuild the text after the layout exists.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogMaterialHandlingBinding
import com.bratanex.printer.entity.goods.AppGoods

/**
 * 提醒改料
 */
class MaterialHandlingDialog(context: Context, val goods:List<AppGoods>,val num: Int,private var start:String="",val onClickListener:View.OnClickListener) : FSBaseDialog(context){
    private lateinit var binding: DialogMaterialHandlingBinding
    override fun rootView(): View {
        binding = DialogMaterialHandlingBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }
    private fun initView() {
        // With several items, the text lists their names. With one item, the text uses the
        // state-specific string, which includes start.
        if (goods.size>1){
            var gName=""
            goods.forEach {
                gName+=it.name+" ,"
            }
            // The text after the last space is removed, so the trailing comma goes: for names A
            // and B, "A ,B ," becomes "A ,B ".
            gName = gName.replaceAfterLast(" ","")
            binding.content.text=String.format(context.getString(R.string.still_exists),gName,num)
        }else{
            binding.content.text=String.format(context.getString(R.string.state_still_exists),goods[0].name,start,num)
        }
        binding.btn0.setOnClickListener {
            // Both buttons call the same listener, so this tag is how it can tell confirm from the
            // other button.
            it.tag="确认"
            onClickListener.onClick(it)
            dismiss()
        }
        binding.btn1.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
    }

    fun setStart(start:String){
        // Before rootView has run there are no views to refresh. The call then does nothing, and
        // start keeps its old value.
        if (!this::binding.isInitialized){
            return
        }
        this.start=start
        initView()
    }
}
