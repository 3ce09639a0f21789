/*
 * Offers radio buttons that each store a fixed pair of column and line counts in AppConfig for the
 * main layout. A tap stores the pair and then passes the view to the caller's listener, and the
 * close button only dismisses. When the dialog is built, the stored pair is matched back to its
 * button so the current choice shows as checked. Back press and an outside touch close the dialog
 * without changing the stored pair.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogMainLayoutBinding
import com.bratanex.printer.other.AppConfig

class MainLayoutDialog(context: Context, onClick: View.OnClickListener) : FSBaseDialog(context) {

    /**
     * The pairs are rbDefault 2 and 0, rb23 2 and 3, rb26 2 and 6, rb35 3 and 5, rb36 3 and 6,
     * rb46 4 and 6, and rb49 4 and 9. The caller's listener runs only after both values are
     * written.
     */
    private val onClickListener = View.OnClickListener {
        if (it != null) {
            when (it.id) {
                R.id.v_close -> {
                    dismiss()
                }

                R.id.rb_default -> {
                    AppConfig.mainLayoutColumnCount = 2
                    AppConfig.mainLayoutLineCount = 0
                    onClick.onClick(it)
                }

                R.id.rb_23 -> {
                    AppConfig.mainLayoutColumnCount = 2
                    AppConfig.mainLayoutLineCount = 3
                    onClick.onClick(it)
                }

                R.id.rb_26 -> {
                    AppConfig.mainLayoutColumnCount = 2
                    AppConfig.mainLayoutLineCount = 6
                    onClick.onClick(it)
                }

                R.id.rb_35 -> {
                    AppConfig.mainLayoutColumnCount = 3
                    AppConfig.mainLayoutLineCount = 5
                    onClick.onClick(it)
                }

                R.id.rb_36 -> {
                    AppConfig.mainLayoutColumnCount = 3
                    AppConfig.mainLayoutLineCount = 6
                    onClick.onClick(it)
                }

                R.id.rb_46 -> {
                    AppConfig.mainLayoutColumnCount = 4
                    AppConfig.mainLayoutLineCount = 6
                    onClick.onClick(it)
                }

                R.id.rb_49 -> {
                    AppConfig.mainLayoutColumnCount = 4
                    AppConfig.mainLayoutLineCount = 9
                    onClick.onClick(it)
                }
            }
        }

    }

    override fun rootView(): View {
        binding = DialogMainLayoutBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbDefault.setOnClickListener(onClickListener)
        binding.rb23.setOnClickListener(onClickListener)
        binding.rb26.setOnClickListener(onClickListener)
        binding.rb35.setOnClickListener(onClickListener)
        binding.rb36.setOnClickListener(onClickListener)
        binding.rb46.setOnClickListener(onClickListener)
        binding.rb49.setOnClickListener(onClickListener)
        // This reverses the click handler: for example, 3 columns and 5 lines checks rb35. A pair
        // not in the table, such as 3 and 0, checks no button.
        when(AppConfig.mainLayoutColumnCount){
            2 -> {
                when(AppConfig.mainLayoutLineCount){
                    0 -> {
                        binding.rbDefault.isChecked = true
                    }
                    3 -> {
                        binding.rb23.isChecked = true
                    }
                    6 -> {
                        binding.rb26.isChecked = true
                    }
                }
            }
            3 -> {
                when(AppConfig.mainLayoutLineCount){
                    5 -> {
                        binding.rb35.isChecked = true
                    }
                    6 -> {
                        binding.rb36.isChecked = true
                    }
                }
            }
            4 -> {
                when(AppConfig.mainLayoutLineCount){
                    6 -> {
                        binding.rb46.isChecked = true
                    }
                    9 -> {
                        binding.rb49.isChecked = true
                    }
                }
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * This is public and lateinit, so reading it before rootView runs throws.
     */
    lateinit var binding: DialogMainLayoutBinding
}
