/*
 * Hosts the employee screens in fragment_home. The employee list comes with an action bar settings
 * icon, and a settings fragment can replace it. setEmployeeTitle restores the list state: title, a
 * back arrow that finishes, the settings icon and the list fragment. changeTitle switches to a
 * sub-page title whose back arrow returns to that state, and the current title text decides what
 * the system back button does.
 */
package com.bratanex.printer.ui.activity

import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ActivityEmployeeBinding
import com.bratanex.printer.event.FinishEvent
import com.bratanex.printer.ui.employee.EmployeeFragment
import com.bratanex.printer.ui.employee.EmployeeSettingFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmployeeActivity : BaseCustomActionBarActivity() {
    private lateinit var mBinding: ActivityEmployeeBinding

    override fun initData() {

    }

    override fun initView() {
        // Builds the list page. The same call is reused to return from any sub-page.
        setEmployeeTitle()

    }

    override fun getLayoutView(): View {
        mBinding = ActivityEmployeeBinding.inflate(layoutInflater)
        return mBinding.root
    }


    private fun setEmployeeTitle(){
        val title = getString(R.string.employee_list)
        setDefaultTitle(title)

        // replace drops whatever fragment is in fragment_home, and nothing goes on the back stack,
        // so returning to the list is handled by onBackPressed and the back arrow.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .replace(R.id.fragment_home,EmployeeFragment::class.java,null).commit()

        customActionBarBinding?.let { cab ->
            cab.ivSetting?.let { iv ->
                iv.visibility = View.VISIBLE
                iv.setOnClickListener {
                    supportFragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(
                            R.id.fragment_home,
                            EmployeeSettingFragment(),
                            null
                        ).commit()
                    // The settings page is shown under the title_dashboard string, which is not
                    // the list title, so onBackPressed treats it as a sub-page.
                    val title1 = getString(R.string.title_dashboard)
                    changeTitle(title1)
                }
            }
        }
    }


    //***************************************************** Activity回调*********************************************************************************


    fun changeTitle(title: String) {
        customActionBarBinding?.let { cab ->
            cab.ivSetting?.let { iv ->
                iv.visibility = View.GONE
            }
        }
        setTitle(title)
        // On a sub-page the back arrow rebuilds the list page instead of finishing.
        setOnBackListener(View.OnClickListener {
            setEmployeeTitle()
        })
    }


    //******************************************************************接收EventBus消息********************************************************************************

    //接收标题变更事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishEvent?){
        event?.let {
            // Only a FinishEvent naming this class resets the page; all others are ignored.
            if (event.activityName == EmployeeActivity::class.java.name) {
                setEmployeeTitle()
            }
        }

    }

    override fun onBackPressed() {
        // Back is decided by the visible title: only on the employee list does it leave the
        // activity. If the bar was never built, back does nothing.
        customActionBarBinding?.let { cab ->
            if (cab.tvTitle.text == getString(R.string.employee_list)) {
                super.onBackPressed()
            } else {
                setEmployeeTitle()
            }

        }
    }


}
