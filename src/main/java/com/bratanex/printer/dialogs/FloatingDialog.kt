/*
 * Lets the user turn the floating ball on or off. initView shows the current
 * AppConfig.isFloatingBall value in the radio buttons. Tapping one writes 1 or 0 back to
 * AppConfig, forwards the view to the caller's onClick listener and posts a ShowFloatEven on the
 * page-scope bus. Choosing an option does not close the dialog; only the close view, back or a
 * touch outside does.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogConflicShowBinding
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.ShowFloatEven
import com.bratanex.printer.other.AppConfig

class FloatingDialog(context: Context, private val onClick: View.OnClickListener) : FSBaseDialog(context) {

    lateinit var binding: DialogConflicShowBinding
    override fun rootView(): View {
        binding =  DialogConflicShowBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbOn.setOnClickListener(onClickListener)
        binding.rbOff.setOnClickListener(onClickListener)
        binding.title.text= context.getString(R.string.expiring_hoverballs)
        val floatingBall = AppConfig.isFloatingBall
        // Any value other than 0 or 1 leaves both radio buttons as the layout set them.
        when(floatingBall){
            0->{
                binding.rbOff.isChecked=true
            }
            1->{
                binding.rbOn.isChecked=true
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v->
            if (v != null) {
                when(v.id) {
                    R.id.rb_on->{
                        AppConfig.isFloatingBall = 1
                        // The caller's listener runs before the event is posted, and each button
                        // posts its own text in ShowFloatEven.
                        onClick.onClick(v)
                        MyEventBus.getPageScopeInstance().post(ShowFloatEven("开"))
                    }
                    R.id.rb_off->{
                        AppConfig.isFloatingBall = 0
                        onClick.onClick(v)
                        MyEventBus.getPageScopeInstance().post(ShowFloatEven("关"))
                    }
                    R.id.v_close->{
                        dismiss()
                    }
                }
            }
        }
}
