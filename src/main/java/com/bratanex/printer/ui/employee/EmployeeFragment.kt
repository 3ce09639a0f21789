/*
 * Shows the employee list with pull-to-refresh and load-more, plus a floating button that opens
 * the add-employee form. The ViewModel's employee LiveData drives both the adapter and the
 * expired-soon and expired counters. Refresh, paging and EventBus events all go back through the
 * ViewModel, which is created in initView and destroyed and dropped in onDestroyView. Row actions
 * either open reused enable and delete dialogs or swap the fragment_home container to
 * EmployeeAddFragment with the chosen employee. The floating button does the same with no
 * employee, asking for the password first when setting 1 is switched on.
 */
package com.bratanex.printer.ui.employee

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratanex.library.utils.Utils
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentEmployeeBinding
import com.bratanex.printer.dialogs.DeleteEmployeeDialog
import com.bratanex.printer.dialogs.EnableEmployeeDialog
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.event.EmployeeEven
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.activity.EmployeeActivity
import com.bratanex.printer.ui.adapter.EmployeeAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.FastClickUtils
import com.bratanex.printer.utils.PasswordUtils
import com.bratanex.printer.widget.floatwindow.IMagnetViewListener
import com.bratanex.printer.widget.floatwindow.MFloatingMagnetView
import com.bratanex.printer.widget.floatwindow.MFloatingView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap

class EmployeeFragment : FSBaseFragment() {

    /**
     * Holds the inflated views between onCreateView and onDestroyView; binding returns it as
     * nullable, so any access after the view is gone becomes a no-op rather than a crash.
     */
    private var _binding: com.bratanex.printer.databinding.FragmentEmployeeBinding? = null
    private val binding get() = _binding

    private val fastClickMap = HashMap<Int, FastClickUtils>()
    /**
     * Created in initView and cleared in onDestroyView; listeners and the event handler reach it
     * through ?., so they do nothing before creation or after teardown.
     */
    private var employeeViewModel: EmployeeViewModel? = null
    /**
     * Each dialog is built on first use and afterwards pointed at a new row with setEmployees, so
     * one instance serves every row.
     */
    private var deleteEmployeeDialog: DeleteEmployeeDialog? = null
    private var enableEmployeeDialog: EnableEmployeeDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentEmployeeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        // Start time for the duration logged once the list is set up.
        val currentTimeMillis = System.currentTimeMillis()
        Timber.i("员工管理页初始化中")
        // Scoped to this fragment rather than to its view or to the activity.
        employeeViewModel = ViewModelProvider(this)[EmployeeViewModel::class.java]
        binding?.apply {
            //下拉上拉刷新
            refreshLayout.apply {
                setRefreshHeader(ClassicsHeader(this@EmployeeFragment.context))
                setRefreshFooter(ClassicsFooter(this@EmployeeFragment.context))
                // Pull-down asks the ViewModel to reload and closes the header after 1500 ms,
                // without waiting for the load to finish.
                setOnRefreshListener {
                    employeeViewModel?.refreshEmployee()
                    it.finishRefresh(1500)
                }
                // Pull-up closes the footer after 1500 ms and requests the next page; the new rows
                // arrive through the employee LiveData observed below.
                setOnLoadMoreListener {
                    it.finishLoadMore(1500)
                    employeeViewModel?.loadPage()
                }
            }
            context?.apply {
                //员工列表
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                reEmployee.layoutManager = layoutManager
                // Starts from whatever list the LiveData already holds, or an empty list before
                // the first load; toMutableList gives the adapter its own copy.
                val employees = employeeViewModel?.employee?.value ?: ArrayList()
                val employeeAdapter =
                    EmployeeAdapter(this, employees.toMutableList(), object : EmployeeAdapter.OnActionClickListener {
                        // Reuses the enable dialog pointed at the tapped employee, or creates it
                        // the first time, then shows it; nothing happens if the fragment has no
                        // activity.
                        override fun enable(employee: Employee) {
                            activity?.apply {
                                if (enableEmployeeDialog != null) {
                                    enableEmployeeDialog?.setEmployees(employee)
                                }
                                if (enableEmployeeDialog == null) {
                                    enableEmployeeDialog = EnableEmployeeDialog(this, employee)
                                }
                                enableEmployeeDialog?.show()
                            }
                        }

                        // Same reuse-or-create pattern as enable, using the delete dialog.
                        override fun delete(employee: Employee) {
                            activity?.apply {
                                if (deleteEmployeeDialog != null) {
                                    deleteEmployeeDialog?.setEmployees(employee)
                                }
                                if (deleteEmployeeDialog == null) {
                                    deleteEmployeeDialog = DeleteEmployeeDialog(this, employee)
                                }
                                deleteEmployeeDialog?.show()
                            }
                        }

                        // Changes the title only when the host is EmployeeActivity, then replaces
                        // the fragment_home container with the edit form for this employee.
                        override fun edit(employee: Employee) {
                            activity?.apply {
                                if (this is EmployeeActivity) this.changeTitle(this@EmployeeFragment.getString(R.string.edit_employee))
                                supportFragmentManager
                                    .beginTransaction()
                                    .setReorderingAllowed(true)
                                    .replace(
                                        R.id.fragment_home,
                                        EmployeeAddFragment.newInstance(employee),
                                        null
                                    )
                                    .commit()
                            }
                        }
                    })
                reEmployee.adapter = employeeAdapter
                // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each
                // emission first rewrites the two counters from the ViewModel's expiredSoon and
                // expired fields, then replaces the adapter's rows.
                employeeViewModel?.employee?.observe(viewLifecycleOwner) { list ->
                    binding?.tvExpiredSoon?.text = "${employeeViewModel?.expiredSoon}人"
                    binding?.tvExpired?.text = "${employeeViewModel?.expired}人"
                    employeeAdapter.setList(list)
                }
            }
        }
        Timber.i("员工管理页初始化完成-耗时:${System.currentTimeMillis() - currentTimeMillis} 毫秒")
        initFloatWindow()
    }

    /**
     * Places the floating add button near the right edge at two thirds of the screen height: with
     * a screen width of 1080 and a dip2px result of 366, the left margin is 714; a screen height
     * of 1920 gives a top margin of 1280.
     */
    private fun initFloatWindow() {
        val dip2px = Utils.dip2px(context, 122f)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        val margins = ScreenUtils.getScreenSize(context)
        params.setMargins(
            margins[0] - dip2px,
            ScreenUtils.getScreenSize(context)[1] * 2 / 3,
            0,
            0
        )

        MFloatingView.get()
            .customView(R.layout.float_add_employee)
            .layoutParams(params)
            .add()
            .listener(object : IMagnetViewListener {
                override fun onClick(magnetView: MFloatingMagnetView) {
                    activity?.apply {
                        // Setting 1 is the add-employee switch in EmployeeSettingFragment; when it
                        // is on, the add form opens only after checkPassword reports success,
                        // otherwise it opens at once with the same title change and container
                        // swap.
                        if (AppConfig.hasPasswordVerification(1)) {
                            PasswordUtils.checkPassword(this, object : PasswordUtils.PasswordConfirmListener {
                                override fun onSuccess() {
                                    if (this@apply is EmployeeActivity) this@apply.changeTitle(
                                        this@apply.getString(
                                            R.string.add_employee
                                        )
                                    )
                                    supportFragmentManager
                                        .beginTransaction()
                                        .setReorderingAllowed(true)
                                        .replace(
                                            R.id.fragment_home,
                                            EmployeeAddFragment.newInstance(null),
                                            null
                                        )
                                        .commit()
                                }
                            })
                        } else {
                            if (this is EmployeeActivity) this.changeTitle(getString(R.string.add_employee))
                            supportFragmentManager
                                .beginTransaction()
                                .setReorderingAllowed(true)
                                .replace(
                                    R.id.fragment_home,
                                    EmployeeAddFragment.newInstance(null),
                                    null
                                )
                                .commit()
                        }
                    }
                }

                // Removal of the floating view needs no handling here.
                override fun onRemove(magnetView: MFloatingMagnetView) {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ViewModel together with the view, and nulls both references so that late
        // callbacks, including onMessageEvent, do nothing.
        employeeViewModel?.destroy()
        _binding = null
        employeeViewModel = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaches the shared floating view to the host activity; onDetach makes the matching
        // detach call.
        MFloatingView.get().attach(activity)
    }

    override fun onDetach() {
        super.onDetach()
        MFloatingView.get().detach(activity)
    }

    /**
     * Delivered on the main thread; any EmployeeEven reloads the list through the ViewModel, and
     * the observer in initView then redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EmployeeEven?) {
        employeeViewModel?.refreshEmployee()
    }
}
