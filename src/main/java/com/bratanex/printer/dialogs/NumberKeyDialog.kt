/*
 * A modal number pad that builds a value of at most two digits in a text field, with a backspace
 * key and a confirm key. onCreate inflates the binding, has initView attach one shared click
 * listener to every key, sizes the window to a share of the screen width, then fetches the
 * AudioManager. Each click plays a key sound and is routed by view id. Confirm hands off to
 * onConfirmClickListener and then dismisses.
 */
package com.bratanex.printer.dialogs

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.res.Configuration
import android.graphics.Point
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogNumberBinding

class NumberKeyDialog(activity: Activity) : Dialog(activity, R.style.dialog) {
    /**
     * Set in onCreate before initView runs, since initView and the click listener both read it.
     */
    private lateinit var binding: DialogNumberBinding
    /**
     * Stays null until the end of onCreate. The listener uses a safe call, so a click before then
     * only skips the sound.
     */
    private var audioManager: AudioManager? = null
    var inputType: Int = 0
    var mNumberOfCopies: Int = 0
    var mQuantity: Int = 0
    /**
     * Given the clicked confirm view. If it is null, confirm just dismisses the dialog.
     */
    var onConfirmClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        val size = Point()
        val window = window
        if (window != null) {
            // getSize fills size with the display width in pixels. A 1080-pixel-wide portrait
            // screen gives a width of 756, and a 1920-pixel-wide landscape screen gives 768.
            window.windowManager.defaultDisplay.getSize(size)
            val layoutParams = window.attributes
            // 横屏0.4 竖屏0.7
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = (size.x * 0.7).toInt()
            } else {
                layoutParams.width = (size.x * 0.4).toInt()
            }
            // The width takes effect only once the changed attributes are assigned back to the
            // window.
            window.attributes = layoutParams
        }
        audioManager =
            context.getSystemService(Service.AUDIO_SERVICE) as AudioManager
    }

    private fun initView() {
        binding.btnSl.setOnClickListener(onClickListener)
        binding.btnSl.background = null
        binding.textView9.text = context.getString(R.string.quantity)

        binding.btnFs.setOnClickListener(onClickListener)
        // The btnFs key and the date and time row are hidden, so only the quantity entry is shown.
        binding.btnFs.visibility = View.GONE
        binding.etNum.setOnClickListener(onClickListener)
        binding.point.setOnClickListener(onClickListener)
        binding.btnNumber9.setOnClickListener(onClickListener)
        binding.btnNumber8.setOnClickListener(onClickListener)
        binding.btnNumber7.setOnClickListener(onClickListener)
        binding.btnNumber6.setOnClickListener(onClickListener)
        binding.btnNumber5.setOnClickListener(onClickListener)
        binding.btnNumber4.setOnClickListener(onClickListener)
        binding.btnNumber3.setOnClickListener(onClickListener)
        binding.btnNumber2.setOnClickListener(onClickListener)
        binding.btnNumber1.setOnClickListener(onClickListener)
        binding.btnNumber0.setOnClickListener(onClickListener)

        binding.print.setOnClickListener(onClickListener)
        binding.print.text = context.getString(R.string.yes)
        binding.llDateAndTime.visibility = View.GONE
        binding.tvDate.setOnClickListener(onClickListener)
        binding.tvTime.setOnClickListener(onClickListener)

    }

    /**
     * Property initializers run during construction, so this listener already exists when onCreate
     * calls initView.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view != null) {
            // 音效
            audioManager?.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 1f)
            when (view.id) {
                R.id.btn_number0, R.id.btn_number1, R.id.btn_number2, R.id.btn_number3,
                R.id.btn_number4, R.id.btn_number5, R.id.btn_number6, R.id.btn_number7,
                R.id.btn_number8, R.id.btn_number9 -> {
                    val resultText = (view as Button).text.toString()
                    // Digits are appended only while the field holds fewer than two characters.
                    // "7" becomes "75", and a third press is ignored, so the value tops out at 99.
                    if (binding.etNum.text.toString().length < 2) {
                        binding.etNum.setText(binding.etNum.text.toString() + resultText)
                        // Moves the cursor to the end so the next digit lands after the existing
                        // ones.
                        binding.etNum.setSelection(binding.etNum.text.toString().length)
                    }
                }

                R.id.point -> {
                    if (binding.etNum.text.toString().isNotEmpty()) {
                        // The point key works as backspace and turns "75" into "7". On an empty
                        // field it does nothing.
                        binding.etNum.setText(binding.etNum.text.toString().substring(0, binding.etNum.text.length - 1))
                        binding.etNum.setSelection(binding.etNum.text.length)
                    }
                }

                R.id.print -> {
                    // The callback runs before dismiss, while the dialog is still open.
                    onConfirmClickListener?.onClick(view)
                    dismiss()
                }
            }
        }
    }

}
