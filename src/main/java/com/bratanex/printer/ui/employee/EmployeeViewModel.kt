/*
 * Loads employees page by page from EmployeeDb, marks each one's expiry state and publishes the
 * combined list through LiveData. A main-looper Handler first runs after 500 ms and then re-posts
 * itself with a one-minute delay. Each run reloads page 0 and re-reads the overdue counts.
 * loadPage appends the next page to the same shared list. onCleared removes the pending callback.
 */
package com.bratanex.printer.ui.employee

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.other.AppConfig
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch

class EmployeeViewModel : ViewModel() {

    internal val _employee = MutableLiveData<List<Employee>>()
    val employee: LiveData<List<Employee>> = _employee
    internal var _entityList = ArrayList<Employee>()

    /**
     * Set asynchronously by overdueState(), so they can still hold old values right after
     * refreshEmployee returns.
     */
    var expired = 0
    var expiredSoon = 0
    private var page = 0

    private val runnable = object : Runnable {
        override fun run() {
            refreshEmployee()
            handler?.postDelayed(this, 1000L * 60)
        }
    }

    private var handler: Handler? = null

    init {
        val h = Handler(Looper.getMainLooper())
        h.postDelayed(runnable, 500)
        this.handler = h
    }

    fun refreshEmployee() {
        handler?.removeCallbacks(runnable)
        // Going back to page 0 makes getEmployeeEntity replace the list instead of appending to
        // it.
        page = 0
        getEmployeeEntity(page)
        overdueState()
        handler?.postDelayed(runnable, 1000L * 60)
    }

    fun loadPage() {
        page += 1
        getEmployeeEntity(page)
    }

    private fun getEmployeeEntity(page: Int) {
        viewModelScope.launch {
            EmployeeDb.findList(page)?.let { entityList ->
                overdueState(entityList).let { end ->
                    if (page == 0) {
                        _entityList.clear()
                        _entityList.addAll(end)
                        // Posts the same mutable list instance every time rather than a copy.
                        _employee.postValue(_entityList)
                    } else {
                        _entityList.addAll(end)
                        _employee.postValue(_entityList)
                    }
                }
            }
        }
    }

    private fun overdueState() {
        viewModelScope.launch {
            expired = EmployeeDb.overdue()
            expiredSoon = EmployeeDb.soonOverdue()
        }
    }

    /**
     * Marks entries in place and returns the same list. With healthWarningDate 30, a date 10 days
     * ahead becomes 1 and a past date becomes 2. A date more than 30 days ahead, or an empty date,
     * keeps its current state.
     */
    internal fun overdueState(eList: List<Employee>): List<Employee> {
        val time = Date().time
        eList.forEach { e ->
            if (!TextUtils.isEmpty(e.expireDate)) {
                val expireTime = HttpApiCommonParameter.df2.parse(e.expireDate).time
                val overdueSoonTime: Long =
                    (1L * 24 * 60 * 60 * 1000 * AppConfig.healthWarningDate)
                // 过期 2 .已到过期, 1.快到过期, 0.正常
                when {
                    expireTime < time -> e.overdueState = 2
                    expireTime < time + overdueSoonTime -> e.overdueState = 1
                }
            }
        }
        return eList
    }

    fun destroy() {
        handler?.removeCallbacks(runnable)
    }

    override fun onCleared() {
        destroy()
        super.onCleared()
    }
}
