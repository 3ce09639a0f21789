/*
 * Builds a prompt with a title, a message and up to two buttons, set either directly through its
 * open fields or through the nested Builder, which fills those fields on one instance and shows
 * it. The field values are read when rootView inflates the layout, so set them before the dialog
 * first shows; refreshView can re-apply the title and message afterwards. Both buttons pass the
 * clicked view to the same listener and then dismiss, so the listener tells them apart by view id.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogPromptBinding

/**
 * 提示信息的dialog，
 */
open class PromptDialog(context: Context, open var onClickListener: View.OnClickListener? = null) : FSBaseDialog(context) {
    lateinit var binding: DialogPromptBinding
    var titleText: String = context.getString(R.string.prompt2)
    var msgText: String = ""
    var name: String = context.getString(R.string.cancel)
    var name1: String =context.getString(R.string.confirm)
    /**
     * When false, only the first button is hidden; the second is always shown.
     */
    var btnVisible: Boolean = true

    override fun rootView(): View {
        binding = DialogPromptBinding.inflate(layoutInflater)
        initView()

        return binding.root
    }

    open fun initView(){
        refreshView()

        if (btnVisible){
            binding.btn0.text = name
            binding.btn0.setOnClickListener {
                onClickListener?.onClick(it)
                this.dismiss()
            }
        } else {
            binding.btn0.visibility = View.GONE
        }

        binding.btn1.text = name1
        binding.btn1.setOnClickListener {
            onClickListener?.onClick(it)
            this.dismiss()
        }
    }

    open fun refreshView(){
        binding.tvTitle.text = titleText
        binding.tvContent.text = msgText
    }

    class Builder(context: Context) {
        private val promptDialog: PromptDialog = PromptDialog(context)
        fun setOnClickListener(onClickListener: View.OnClickListener): Builder {
            promptDialog.onClickListener = onClickListener
            return this
        }

        fun setTitle(title: String): Builder {
            promptDialog.titleText = title
            return this
        }

        fun setContent(msg: String): Builder {
            promptDialog.msgText = msg
            return this
        }

        fun setBtnVisible(isVisible: Boolean): Builder {
            promptDialog.btnVisible = isVisible
            return this
        }


        /**
         * Returns the shown dialog so the caller can dismiss it or call refreshView later.
         */
        fun show(): PromptDialog {
            promptDialog.show()
            return promptDialog
        }

        /**
         * Unlike the other setters, this applies at once to the dialog rather than storing a
         * field.
         */
        fun setCancelable(isCancelable: Boolean): Builder {
            promptDialog.setCancelable(isCancelable)
            return this
        }

        fun setBtn1Name(name: String):Builder{
            promptDialog.name1 = name
            return this
        }

        fun setBtnName(name: String):Builder{
            promptDialog.name = name
            return this
        }


    }


}
