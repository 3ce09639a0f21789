/*
 * A dialog-fragment base that applies the EDialog style, inflates one shared layout binding and
 * then calls the initView hook so subclasses can fill it in. It also swaps child fragments inside
 * a container view by tag, hiding the previous one and showing or adding the next. The private
 * lastTag remembers which tag is on screen and is read and updated by both swap methods.
 */
package com.bratanex.printer.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogFragmentPrintSopBinding

abstract class BasePrintDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so subclasses can use it from initView onward; any earlier access
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: DialogFragmentPrintSopBinding
    /**
     * Tag of the child fragment most recently shown through showFragment; null until the first
     * call or after removeFragmentAndShow clears it.
     */
    private var lastTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPrintSopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, so overrides can safely touch views.
        initView()
    }

    open fun initView() {
    }

    /**
     * Hides the fragment shown last and shows (or adds) the one registered under [showTag].
     */
    open fun showFragment(containerViewId: Int, showTag: String?, showFragment: Fragment) {
        // Showing the tag already on screen is a no-op; a null showTag never takes this early
        // return.
        if (lastTag != null && lastTag == showTag) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        var lastFragment = childFragmentManager.findFragmentByTag(lastTag)
        if (lastFragment != null) {
            transaction.hide(lastFragment)
        }
        // If a fragment already exists under showTag it is shown again, and the passed
        // showFragment instance is not used.
        lastFragment = childFragmentManager.findFragmentByTag(showTag)
        if (lastFragment == null) {
            transaction.add(containerViewId, showFragment, showTag)
        } else {
            transaction.show(lastFragment)
        }
        // Commits even after the host has saved its state, in which case this hide/show change can
        // be lost on restore.
        transaction.commitAllowingStateLoss()
        lastTag = showTag
    }

    fun removeFragmentAndShow(containerViewId: Int, showTag: String?, showFragment: Fragment) {
        val fragment = childFragmentManager.findFragmentByTag(showTag)
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment)
            // The removal completes before showFragment runs; otherwise findFragmentByTag would
            // still find the old fragment and merely show it instead of adding the new one.
            transaction.commitNow()
            if (lastTag == showTag) {
                // Clearing lastTag keeps the early-return guard in showFragment from skipping the
                // re-add of the same tag.
                lastTag = null
            }
        }
        showFragment(containerViewId, showTag, showFragment)
    }
}
