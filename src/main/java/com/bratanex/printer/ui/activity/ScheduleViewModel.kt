package com.bratanex.printer.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.ui.GoodsDetailEntity
import com.bratanex.printer.entity.ui.GoodsDetailStateEntity
import com.bratanex.printer.entity.ui.GoodsDetailStateMoreEntity
import com.bratanex.printer.utils.BigDecimalUtils
import com.bratanex.printer.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 运营报表: the records printed between startTime and endTime, filtered by state (filterType 0
 * all, 2 not processed, 3 scrapped, 4 used up) and by name, summed up and grouped per printed
 * label.
 */
class ScheduleViewModel : ViewModel() {

    var startTime: Date = setStartTime_2(Date())
    var endTime: Date = setEndTime_2(Date())
    var searchName = ""
    var filterType = 0

    // Quantities in single units (goodsNum) and their shares of the total in percent.
    val totalNumberSingle = MutableLiveData<Int>()
    val useUpNumber = MutableLiveData<Int>()
    val scrapNumber = MutableLiveData<Int>()
    val untreatedNumber = MutableLiveData<Int>()
    val useUpPercentage = MutableLiveData<Double>()
    val scrapPercentage = MutableLiveData<Double>()
    val untreatedPercentage = MutableLiveData<Double>()
    val itemList_2 = MutableLiveData<List<GoodsDetailEntity>>()

    /**
     * Moves d in place to 00:00:00.000 of its day and returns it.
     */
    fun setStartTime_2(d: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = d
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        d.time = calendar.timeInMillis
        return d
    }

    /**
     * Moves d in place to 23:59:59.999 of its day and returns it.
     */
    fun setEndTime_2(d: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = d
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        d.time = calendar.timeInMillis
        return d
    }

    fun calculationReport() {
        viewModelScope.launch(Dispatchers.IO) {
            val records = RecordEntityDb.findRecordList(
                startTime.time, endTime.time, filterType, searchName
            ) ?: emptyList()
            report(records)
        }
    }

    /**
     * Sums goodsNum per state (remind 2 not processed, 4 used up, 3 scrapped; other reminds are
     * left out) and builds one row per printed label: a record and the parts split off it share
     * goods id, print time and batch number.
     */
    internal fun report(records: List<NewRecord>) {
        var useUp = 0
        var scrap = 0
        var untreated = 0
        val groups = LinkedHashMap<String, MutableList<NewRecord>>()
        for (record in records) {
            when (stateOf(record)) {
                0 -> untreated += record.goodsNum
                1 -> useUp += record.goodsNum
                2 -> scrap += record.goodsNum
                else -> continue
            }
            groups.getOrPut("${record.goodsId}-${record.printTime}-${record.batchNumber}") {
                mutableListOf()
            }.add(record)
        }
        val total = useUp + scrap + untreated
        totalNumberSingle.postValue(total)
        useUpNumber.postValue(useUp)
        scrapNumber.postValue(scrap)
        untreatedNumber.postValue(untreated)
        useUpPercentage.postValue(percentage(useUp, total))
        scrapPercentage.postValue(percentage(scrap, total))
        untreatedPercentage.postValue(percentage(untreated, total))
        itemList_2.postValue(groups.values.map { toEntity(it) })
    }

    private fun toEntity(group: List<NewRecord>): GoodsDetailEntity {
        val first = group[0]
        val entity = GoodsDetailEntity()
        entity.name = first.goodsName
        entity.type = first.classesName
        entity.producer = first.producer
        entity.printTimeTimestamp = first.printTime
        entity.printTime = TimeUtils.millis2String(first.printTime)
        entity.number = showNumber(first, group.sumOf { it.goodsNum }).first
        for (state in 0..2) {
            val parts = group.filter { stateOf(it) == state }
            if (parts.isNotEmpty()) {
                val shown = showNumber(first, parts.sumOf { it.goodsNum })
                entity.status.add(GoodsDetailStateEntity().apply {
                    status = state
                    number = shown.first
                    unitName = shown.second
                })
            }
        }
        // The timeline starts with the print (the part not processed yet), then each use-up or
        // scrap in the order it happened.
        for (record in group.sortedBy { eventTime(it) }) {
            entity.moreEntityList.add(GoodsDetailStateMoreEntity().apply {
                time = TimeUtils.millis2String(eventTime(record))
                status = stateOf(record)
                number = showNumber(record, record.goodsNum).first
            })
        }
        return entity
    }

    private fun stateOf(record: NewRecord): Int = when (record.remind) {
        2 -> 0
        4 -> 1
        3 -> 2
        else -> -1
    }

    /**
     * Print time for a part not processed yet, else the removal time (stored in seconds).
     */
    private fun eventTime(record: NewRecord): Long =
        if (record.remind == 2) record.printTime else record.removeTime * 1000

    /**
     * goodsNum as the record shows it, with its unit: whole large units when it divides evenly,
     * else single units (see NewRecord.goodsShowNumber and selectUnitName).
     */
    private fun showNumber(sample: NewRecord, goodsNum: Int): Pair<Int, String> {
        val record = sample.copyYourself()
        record.goodsNum = goodsNum
        val number = record.goodsShowNumber
        return Pair(number, record.selectUnitName)
    }

    private fun percentage(part: Int, total: Int): Double =
        BigDecimalUtils.div(part * 100.0, total.toDouble(), 2)
}
