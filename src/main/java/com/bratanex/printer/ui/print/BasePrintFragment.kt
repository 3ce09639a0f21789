/*
 * Runs a print dialog in which the user sets two small counts, number of copies and quantity, each
 * held as a digit string and edited through its own on-screen keypad, plus/minus buttons and a
 * text field. Every edit path writes the string field and then calls a refresh method. The refresh
 * method normalizes the string through toInt, writes it back into the text field, and rebuilds the
 * help text. Writing to the field fires its TextWatcher, which stores the text again and refreshes
 * the help text a second time. The confirm and use-up-and-print buttons refuse a zero count and
 * then hand off to abstract hooks, as cancel does. initView reads binding, so it depends on
 * onCreateView having run first.
 */
package com.bratanex.printer.ui.print

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogPrintBinding
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.adapter.PrintDialogItemAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.ToastUtils
import timber.log.Timber

abstract class BasePrintFragment : FSBaseFragment(), View.OnClickListener {
    protected lateinit var binding: DialogPrintBinding
    /**
     * Kept as a string so that keypad digits can be appended. It is parsed with toInt whenever
     * arithmetic or a zero check is needed, and it starts at "1".
     */
    protected var numberOfCopies = "1"
    /**
     * While true, the next keypad digit replaces the default value instead of being appended.
     * Nothing in this class sets it back to true once cleared.
     */
    protected var firstNumberOfCopies: Boolean = true
    protected var firstQuantity: Boolean = true
    protected var quantity = "1"

    protected lateinit var adapter: PrintDialogItemAdapter

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4,
            R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9 -> {
                if (firstNumberOfCopies) {
                    firstNumberOfCopies = false
                    // The pressed key's tag is cast to String and used as the digit text.
                    numberOfCopies = v.tag as String
                } else {
                    // Caps keypad entry at two characters. For example, with "12" showing,
                    // pressing 3 is ignored, so the keypad alone tops out at 99.
                    if (numberOfCopies.length >= 2) {
                        return
                    }
                    numberOfCopies += v.tag
                }
                refreshNumberOfCopies()
                refreshContentText()
            }
            R.id.v_clear_icon -> {
                // Clearing sets "0" rather than an empty string, so later toInt calls still parse.
                // Because the first-digit flag stays false, the next digit is appended: "0" plus
                // key 4 gives "04", which refreshNumberOfCopies turns into "4".
                numberOfCopies = "0"
                refreshNumberOfCopies()
                refreshContentText()
            }

            R.id.btn_key2_0, R.id.btn_key2_1, R.id.btn_key2_2, R.id.btn_key2_3, R.id.btn_key2_4,
            R.id.btn_key2_5, R.id.btn_key2_6, R.id.btn_key2_7, R.id.btn_key2_8, R.id.btn_key2_9 -> {
                if (firstQuantity) {
                    firstQuantity = false
                    quantity = v.tag as String
                } else {
                    if (quantity.length >= 2) {
                        return
                    }
                    quantity += v.tag
                }
                refreshQuantityText()
                refreshContentText()
            }
            R.id.v_clear_icon_2 -> {
                quantity = "0"
                refreshQuantityText()
                refreshContentText()
            }

            R.id.ibtn_number_of_copies_minus -> {
                var num = numberOfCopies.toInt()
                // Minus stops at zero and never goes negative.
                if (num <= 0) {
                    return
                }
                num -= 1
                numberOfCopies = num.toString()
                refreshNumberOfCopies()
            }
            R.id.ibtn_number_of_copies_add -> {
                var num = numberOfCopies.toInt()
                // Plus has no two-digit cap, so 99 becomes 100 here even though the keypad alone
                // cannot reach it.
                num += 1
                numberOfCopies = num.toString()
                refreshNumberOfCopies()
            }

            R.id.ibtn_quantity_minus -> {
                var num = quantity.toInt()
                if (num <= 0) {
                    return
                }
                num -= 1
                quantity = num.toString()
                refreshQuantityText()
            }
            R.id.ibtn_quantity_add -> {
                quantity = (quantity.toInt() + 1).toString()
                refreshQuantityText()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogPrintBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.btnKey0.setOnClickListener(this)
        binding.btnKey1.setOnClickListener(this)
        binding.btnKey2.setOnClickListener(this)
        binding.btnKey3.setOnClickListener(this)
        binding.btnKey4.setOnClickListener(this)
        binding.btnKey5.setOnClickListener(this)
        binding.btnKey6.setOnClickListener(this)
        binding.btnKey7.setOnClickListener(this)
        binding.btnKey8.setOnClickListener(this)
        binding.btnKey9.setOnClickListener(this)
        binding.vClearIcon.setOnClickListener(this)

        binding.btnKey20.setOnClickListener(this)
        binding.btnKey21.setOnClickListener(this)
        binding.btnKey22.setOnClickListener(this)
        binding.btnKey23.setOnClickListener(this)
        binding.btnKey24.setOnClickListener(this)
        binding.btnKey25.setOnClickListener(this)
        binding.btnKey26.setOnClickListener(this)
        binding.btnKey27.setOnClickListener(this)
        binding.btnKey28.setOnClickListener(this)
        binding.btnKey29.setOnClickListener(this)
        binding.vClearIcon2.setOnClickListener(this)

        refreshNumberOfCopies()
        refreshQuantityText()

        // Shows the list from EmployeeDb.findAll in a four-column grid, and passes this fragment
        // to the adapter.
        binding.rcvProducer.layoutManager = GridLayoutManager(context, 4)
        val list = EmployeeDb.findAll()
        adapter = PrintDialogItemAdapter(requireContext(), list, this)
        binding.btnConfirm.setOnClickListener {
            Timber.i("打印窗口--点击-打印")
            // Refuses to print zero copies and shows a warning instead of calling confirm.
            if (numberOfCopies.toInt() == 0) {
                ToastUtils.showWarn(requireContext(), getString(R.string.number_to_zero))
                return@setOnClickListener
            }

            if (quantity.toInt() == 0) {
                ToastUtils.showWarn(requireContext(), getString(R.string.quantity_to_zero))
                return@setOnClickListener
            }

            confirm()
        }
        // The extra button is shown and wired only when AppConfig.useUpAndPrint equals 1; any
        // other value hides it.
        if (AppConfig.useUpAndPrint == 1) {
            binding.btnUseUpAndPrint.visibility = View.VISIBLE
            binding.btnUseUpAndPrint.setOnClickListener {
                Timber.i("打印窗口--点击-用完并打印")
                // Applies the same two zero checks as the confirm button before calling
                // useUpAndPrint.
                if (numberOfCopies.toInt() == 0) {
                    ToastUtils.showWarn(requireContext(), getString(R.string.number_to_zero))
                    return@setOnClickListener
                }

                if (quantity.toInt() == 0) {
                    ToastUtils.showWarn(requireContext(), getString(R.string.quantity_to_zero))
                    return@setOnClickListener
                }

                useUpAndPrint()
            }
        } else {
            binding.btnUseUpAndPrint.visibility = View.GONE
        }
        binding.rcvProducer.adapter = adapter

        binding.ibtnNumberOfCopiesAdd.setOnClickListener(this)
        binding.ibtnNumberOfCopiesMinus.setOnClickListener(this)
        binding.ibtnQuantityAdd.setOnClickListener(this)
        binding.ibtnQuantityMinus.setOnClickListener(this)
        binding.etNumberOfCopies.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            // This also runs when refreshNumberOfCopies calls setText, so every refresh passes
            // through here. An emptied field stores "1" in the field while the text box itself
            // stays blank.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    numberOfCopies =
                        if (TextUtils.isEmpty(s.toString())) "1" else s.toString()
                    refreshContentText()
                }
            }
        })
        binding.etQuantity.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Same empty-to-"1" rule as the copies field. In addition, refreshStatus runs
                    // on every quantity change, including the setText inside refreshQuantityText.
                    quantity = if (TextUtils.isEmpty(s.toString())) "1" else s.toString()
                    refreshContentText()
                    refreshStatus()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        refreshContentText()

        binding.btnCancel.setOnClickListener {
            Timber.i("打印窗口-点击-取消")
            cancel()
        }
    }

    /**
     * Does nothing by default, and is called only from the quantity watcher, so subclasses can
     * react to quantity changes.
     */
    open fun refreshStatus() {

    }


    abstract fun cancel()

    abstract fun confirm()

    abstract fun useUpAndPrint()

    fun refreshQuantityText() {
        // The toInt then toString round trip strips leading zeros, so "07" becomes "7". Placing
        // the selection at the text length keeps the cursor after the last digit so typing
        // continues from the end.
        quantity = quantity.toInt().toString()
        binding.etQuantity.setText(quantity)
        binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)
        refreshContentText()
    }

    fun refreshNumberOfCopies() {
        // Normalizes the string the same way as refreshQuantityText, then writes it to the field
        // and moves the cursor to the end.
        numberOfCopies = numberOfCopies.toInt().toString()
        binding.etNumberOfCopies.setText(numberOfCopies)
        binding.etNumberOfCopies.setSelection(binding.etNumberOfCopies.text.toString().length)
        refreshContentText()
    }

    open fun refreshContentText() {
        // The format string receives copies and quantity twice each, in that order.
        binding.tvHelpInfo.text = String.format(
            getString(R.string.number_or_quantity),
            numberOfCopies,
            quantity,
            numberOfCopies,
            quantity
        )
    }
}
