/*
 * A one-button notice built from the EdialogBinding layout. It is configured through public fields
 * or the nested Builder, as PromptDialog is, but has no button captions or hidden-button option.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.EdialogBinding

class PromptDialog2(context: Context, var onClickListener: View.OnClickListener? = null) : FSBaseDialog(context) {
    lateinit var binding: EdialogBinding
    var titleText: String = context.getString(R.string.prompt2)
    var msgText: String = ""

    override fun rootView(): View {
        binding = EdialogBinding.inflate(layoutInflater)
        initView()

        return binding.root
    }

    /**
     * Title and message are read here, at inflation, so values changed later appear only after
     * refreshView.
     */
    private fun initView(){
        refreshView()

        // The listener, if any, runs before the dialog dismisses itself.
        binding.btn0.setOnClickListener {
            onClickListener?.onClick(it)
            this.dismiss()
        }
    }

    fun refreshView(){
        binding.tvTitle.text = titleText
        binding.textView.text = msgText
    }

    class Builder(context: Context) {
        /**
         * Each setter changes this one dialog and returns the builder; show displays the dialog
         * and hands it back.
         */
        private val promptDialog: PromptDialog2 = PromptDialog2(context)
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

        fun show(): PromptDialog2 {
            promptDialog.show()
            return promptDialog
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            promptDialog.setCancelable(isCancelable)
            return this
        }
    }



}
