/*
 * Reads one page of alarm clock tasks from AlarmClockTaskDb in a coroutine on viewModelScope and
 * publishes it through clockList. Each call replaces the buffer's contents instead of adding to
 * them, so observers get only the page just read.
 */
package com.bratanex.printer.ui.clocktask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.entity.http.AlarmClock
import kotlinx.coroutines.launch

class AlarmClockTaskViewModel : ViewModel() {
    private var _clockList = arrayListOf<AlarmClock>()
    private val _clocks = MutableLiveData<List<AlarmClock>>()

    val clockList: LiveData<List<AlarmClock>> = _clocks

    /**
     * 获取闹钟任务列表
     * [type] 1:未超时 2:已超时
     * [page] 起始页
     * [pageSize] 页大小
     */
    fun getClockTaskList(type: Int, page: Int, pageSize: Int) {
        viewModelScope.launch {
            val list = AlarmClockTaskDb.findByType(type, page, pageSize)
            _clockList.clear()
            if (list.isNotEmpty()) {
                list.forEach {
                    _clockList.add(it)
                }
            }
            // The same ArrayList object is posted on every call. With postValue, only the last of
            // several quick posts reaches observers.
            _clocks.postValue(_clockList)
        }
    }


}
