/*
 * Builds the display text and colors for one warning-center row from its NewRecord. The caller
 * fills list and start, then calls refreshEntityClass. That method turns the record's expiry into
 * seconds left and passes the number to five private builders, each writing one of htmlText1,
 * htmlText2, printtime, textBgColor and textDarkBgColor. Most builders branch first on the
 * abnormal flag and on remind values 3 and 4, then fall back to the countdown, where a muted
 * record (goodsId in list and, when start is set, materialDetailId in start) gets gray styling.
 * The results are snapshots, so the row must be refreshed again as time passes.
 */
package com.bratanex.printer.entity.ui

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.other.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * 预警中心列表样式
 */
//已到期
const val HAS_BEEN_FINISH = "#EBFDEA"
/**
 * getBgDarkColor returns this same literal for a remind 4 record that is not abnormal, while
 * getBgColor returns the value of HAS_BEEN_FINISH.
 */
const val HAS_BEEN_FINISH_DARK = "#50D391"
//即将到期
const val EXPIRING = "#FDFAEA"
/**
 * getBgDarkColor returns this literal, and getBgColor returns the value of EXPIRING, when the
 * seconds left fall inside the early window or a warningTimeList threshold and the row is not
 * muted.
 */
const val EXPIRING_DARK = "#FDC760"
//临近保质期
const val BEFORE_MATURITY = "#EAF6FD"
/**
 * This is also the default of textDarkBgColor, as BEFORE_MATURITY is of textBgColor. The builders
 * return this pair for a non-negative countdown that lies outside every warning window when the
 * row is not muted.
 */
const val BEFORE_MATURITY_DARK = "#6AB1FF"
//已经过期
const val BE_EXPIRED = "#F3EBEB"
/**
 * This value is returned as the dark background, with BE_EXPIRED as the light one, whenever remind
 * is neither 3 nor 4 and the seconds left are negative.
 */
const val BE_EXPIRED_DARK = "#946767"
//已经报废
const val HAVE_BEEN_SCRAPP = "#FDEDEA"
/**
 * Dark partner of HAVE_BEEN_SCRAPP; the builders return this pair for a remind 3 record that is
 * not abnormal.
 */
const val HAVE_BEEN_SCRAPP_DARK = "#FD6060"
//有过期商品也有临期商品
const val CONFLICT = "#EAEAE9"
/**
 * CONFLICT is the light background for abnormal records with remind 3 or 4. This dark value is
 * used both for those records and for every muted row, and for muted rows getBgColor returns this
 * same literal as the light color too.
 */
const val CONFLICT_DARK = "#D7D7D7"

/**
 * Only the constructor properties take part in equals, hashCode and copy, so list, start and df1
 * are left out. A copy starts with list and start null and shows no muting until they are set
 * again and refreshEntityClass runs. The html and color fields hold whatever the last refresh
 * wrote, or their defaults before any refresh.
 */
data class WarningCenterEntity(val titleName: String = "",
                               val containsClassificationIds: MutableList<Int> = ArrayList(),
                               var htmlText1: String = "",
                               var htmlText2: String = "",
                               var printtime: String = "",
                               var textBgColor: String = "#EAF6FD",
                               var textDarkBgColor: String = "#6AB1FF",
                               var selected: Boolean = false,
                               var record: NewRecord) {

    /**
     * Formats removeTime for getHtml2 as month-day and 24-hour time, using the default locale and
     * time zone.
     */
    private val df1 = SimpleDateFormat("MM-dd HH:mm")
    /**
     * Holds the goodsId values whose rows are drawn muted; when it is null, no record is muted.
     * Every builder except getprintTime reads it, so set it before calling refreshEntityClass.
     */
    var list: List<Int>? = null
    /**
     * Narrows muting. When it is null, a goodsId match in list is enough to mute the row; when it
     * is set, the record's materialDetailId must also be in it. Without a match in list, this
     * field has no effect.
     */
    var start: List<Long?>? = null
    /**
     * Recomputes all five derived fields from record and the current clock. One shared
     * seconds-left value goes to every builder, so they all judge the same instant.
     */
    fun refreshEntityClass() {
        // Current time in epoch seconds as an Int, the same unit as record.expTime.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        // Seconds left until the target: expTime when it is non-zero, otherwise printTime divided
        // by 1000. Example: an expTime equal to now plus 5400 gives 5400, and a target already
        // passed gives a negative value.
        val time = ((if(record.expTime==0) (record.printTime / 1000).toInt() else record.expTime) - currentTime)
        htmlText1 = getHtml1(time,record)
        htmlText2 = getHtml2(time,record)
        printtime = getprintTime(time,record)
        textBgColor = getBgColor(time,record)
        textDarkBgColor = getBgDarkColor(time,record)
    }

    /**
     * Wraps the title in one font tag whose color shows the record's state. Abnormal records get
     * #999999, remind 3 gets #E93F3F and remind 4 gets #14BE68. Otherwise the countdown decides:
     * #795151 once expired, #EAA82B inside a warning window and #3D8FEA beyond it, with #999999
     * replacing the last two on muted rows.
     */
    private fun getHtml1(time: Int,record: NewRecord): String {
        var html = StringBuffer()
        var unitPrice = record.selectUnitName
        // The unit is put in parentheses only when it is non-empty, so an empty unit name leaves
        // only a trailing space after the count.
        if(!TextUtils.isEmpty(unitPrice)) unitPrice = "($unitPrice)"
        // Example: goods Milk, detail Large, goodsShowNumber 2 and unit box give "Milk Large x 2
        // (box)".
        val title = record.goodsName + " " + record.materialDetailName + " x " + record.goodsShowNumber + " " + unitPrice
        // abnormal is checked before remind, so an abnormal record stays #999999 whatever its
        // remind value.
        if (record.abnormal) {
            html.append("<font color='#999999'>").append(title).append("</font>")
        }else{
            if(record.remind==3 && !record.abnormal){
                html.append("<font color='#E93F3F'>").append(title).append("</font>")
            }else{
                if(record.remind==4 && !record.abnormal){
                    html.append("<font color='#14BE68'>").append(title).append("</font>")
                }else{

                    // Without thresholds, the record's early value forms the only window, given in
                    // minutes and converted to seconds. Example: early 30 gives 1800, so 1200
                    // seconds left is inside the window and 1800 is not.
                    if (record.warningTimeList.isEmpty()) {
                        if(time > 0 && time < record.early*60) {
                            // A row is muted when its goodsId is in list and, if start is
                            // non-null, its materialDetailId is in start. A goodsId match with a
                            // start that lacks the detail id keeps the normal color.
                            if (list!=null && list!!.contains(record.goodsId)){
                                if (start==null){
                                    html.append("<font color='#999999'>").append(title).append("</font>")
                                }else{
                                    if (start!!.contains(record.materialDetailId)){
                                        html.append("<font color='#999999'>").append(title).append("</font>")
                                    }else{
                                        html.append("<font color='#EAA82B'>").append(title).append("</font>")
                                    }
                                }
                            }else{
                                html.append("<font color='#EAA82B'>").append(title).append("</font>")
                            }
                        } else {
                            // Exactly zero seconds left is not negative, so it lands in the normal
                            // branch rather than getting the expired color.
                            if (time<0){
                                html.append("<font color='#795151'>").append(title).append("</font>")
                            } else {
                                if (list!=null && list!!.contains(record.goodsId)){
                                    if (start==null){
                                        html.append("<font color='#999999'>").append(title).append("</font>")
                                    }else{
                                        if (start!!.contains(record.materialDetailId)){
                                            html.append("<font color='#999999'>").append(title).append("</font>")
                                        }else{
                                            html.append("<font color='#3D8FEA'>").append(title).append("</font>")
                                        }
                                    }
                                }else{
                                    html.append("<font color='#3D8FEA'>").append(title).append("</font>")
                                }
                            }
                        }
                    }else{
                        // This flag is set once any threshold exceeds the seconds left and stays
                        // true after the loop, so one matching entry is enough.
                        var flag1 = false
                        if(time<0){
                            html.append("<font color='#795151'>").append(title).append("</font>")
                        }else{
                            // Each entry is converted with toInt and compared directly with the
                            // seconds left. Example: with thresholds 3600 and 600 and 1200 seconds
                            // left, 3600 matches and the window color is used; with 4000 seconds
                            // left neither matches. Unlike in the background builders, zero
                            // seconds left still counts as inside a window here.
                            for (s in record.warningTimeList) {
                                if (s.toInt() > time) flag1 = true
                            }
                            if(flag1) {
                                if (list!=null && list!!.contains(record.goodsId)){
                                    if (start==null){
                                        html.append("<font color='#999999'>").append(title).append("</font>")
                                    }else{
                                        if (start!!.contains(record.materialDetailId)){
                                            html.append("<font color='#999999'>").append(title).append("</font>")
                                        }else{
                                            html.append("<font color='#EAA82B'>").append(title).append("</font>")
                                        }
                                    }
                                }else{
                                    html.append("<font color='#EAA82B'>").append(title).append("</font>")
                                }
                            }else{
                                if (list!=null && list!!.contains(record.goodsId)){
                                    if (start==null){
                                        html.append("<font color='#999999'>").append(title).append("</font>")
                                    }else{
                                        if (start!!.contains(record.materialDetailId)){
                                            html.append("<font color='#999999'>").append(title).append("</font>")
                                        }else{
                                            html.append("<font color='#3D8FEA'>").append(title).append("</font>")
                                        }
                                    }
                                }else{
                                    html.append("<font color='#3D8FEA'>").append(title).append("</font>")
                                }
                            }
                        }
                    }
                }
            }
        }
        return html.toString()
    }

    /**
     * Builds the status line under the title. Abnormal, remind 3 and remind 4 records show a
     * removal time, and expired records show how long ago they expired. Otherwise the line shows
     * the time left, laid out by AppConfig.warnCenterTimeFormat when it is non-empty, or as the
     * single coarsest unit when it is empty. Muted rows switch to the gray string resources.
     */
    private fun getHtml2(time: Int,record: NewRecord): String {
        var html = StringBuffer()
        var gray=false
        if (record.abnormal){
            // removeTime is in seconds; the Long literal 1000L makes the product a Long number of
            // milliseconds for Date.
            html.append("<font color='#999999'>")
                .append(AppApplication.getInstance().getString(R.string.the_operation_runs_out))
                .append(df1.format(Date(record.removeTime * 1000L)))
                .append("</font>")
        }else{
            // Same layout as the abnormal case, but with the operation_scrapped text and a #FFFFFF
            // font.
            if(record.remind==3){
                html.append("<font color='#FFFFFF'>")
                    .append(AppApplication.getInstance().getString(R.string.operation_scrapped))
                    .append(df1.format(Date(record.removeTime * 1000L)))
                    .append("</font>")
            }else{
                if(record.remind==4){
                    html.append("<font color='#ffffff'>")
                        .append(AppApplication.getInstance().getString(R.string.the_operation_runs_out))
                        .append(df1.format(Date(record.removeTime * 1000L)))
                        .append("</font>")
                }else{
                    // Expired: the text says how long ago, with the unit chosen by how many
                    // seconds the record is overdue.
                    if(time < 0){
                        var timeStr: String? = null
                        val second = abs(time)
                        // Up to one hour overdue, the text shows whole minutes, rounded down.
                        // Example: 59 seconds gives 0 and the it_has_expired text, while 150
                        // seconds gives 2 minutes.
                        if (second <= 60 * 60) {
                            val s = second / 60
                            timeStr = if (s == 0) {
                                AppApplication.getInstance().getString(R.string.it_has_expired)
                            } else {
                                String.format(AppApplication.getInstance().getString(R.string.it_has_expired_minute), s)
                            }
                        } else if (second <= 60 * 60 * 24) {
                            // Up to one day overdue, the text shows hours plus the leftover
                            // minutes, and drops the minutes when they are zero. Example: 5430
                            // seconds is 90 minutes, giving 1 hour 30 minutes; 7200 seconds gives
                            // 2 hours through expired_hour.
                            val s = second / 60
                            val ss = s % 60
                            timeStr = if (ss > 0) {
                                String.format(
                                    AppApplication.getInstance().getString(R.string.expired_hour_minute),
                                    s / 60,
                                    ss
                                )
                            } else {
                                String.format(
                                    AppApplication.getInstance().getString(R.string.expired_hour),
                                    s / 60
                                )
                            }
                        } else {
                            // Beyond one day, whole hours are split into days and leftover hours,
                            // and minutes are dropped. Example: 97200 seconds is 27 hours, giving
                            // 1 day 3 hours; 172800 seconds is 48 hours, giving 2 days through
                            // expired_day.
                            val t = second / 60 / 60
                            val h = t % 24
                            timeStr = if (h > 0) {
                                String.format(AppApplication.getInstance().getString(R.string.expired_day_hour), t / 24, h)
                            } else {
                                String.format(AppApplication.getInstance().getString(R.string.expired_day), t / 24)
                            }
                        }
                        html.append("<font color='#FFFFFF'>")
                            .append(timeStr)
                            .append("</font>")
                    }else{
                        // A configured format lists which units to show. String.contains is
                        // case-sensitive, so MM selects months and mm selects minutes.
                        if (!TextUtils.isEmpty(AppConfig.warnCenterTimeFormat)) {
                            // remaining seconds, reduced as each configured unit is written
                            var time = time
                            // This is the same muting rule as in the other builders, written as a
                            // single condition; gray then picks the gray variant of every unit
                            // string below.
                            if (list != null && list!!.contains(record.goodsId) && (start == null || start!!.contains(record.materialDetailId))) {
                                html.append("<font color='#999999'>")
                                gray=true
                            } else {
                                html.append("<font color='#ffffff'>")
                            }
                            var t: Int
                            // Units are written largest first; each takes as much as it can and
                            // leaves the rest for the next. Example: with dd and hh in the format
                            // and 100000 seconds left, the text shows 1 day (86400 seconds),
                            // leaving 13600, then 3 hours (10800). The remaining 2800 seconds are
                            // not shown because mm is absent.
                            if (AppConfig.warnCenterTimeFormat.contains("MM")) {
                                t = time / 60 / 60 / 24 / 30
                                html.append(t).append(
                                    AppApplication.getInstance().getString(if(gray)R.string.month_gray_color else R.string.month_white_color)
                                )
                                // A month counts as exactly 30 days. Time is subtracted only when
                                // a unit is written, so an omitted unit rolls into the next:
                                // without MM, 40 days left shows as 40 under dd.
                                time -= t * 60 * 60 * 24 * 30
                            }
                            if (AppConfig.warnCenterTimeFormat.contains("dd")) {
                                t = time / 60 / 60 / 24
                                html.append(t).append(
                                    AppApplication.getInstance().getString(if(gray) R.string.day_gray_color else R.string.day_white_color)
                                )
                                time -= t * 60 * 60 * 24
                            }
                            if (AppConfig.warnCenterTimeFormat.contains("hh")) {
                                t = time / 60 / 60
                                html.append(t).append(
                                    AppApplication.getInstance().getString(if(gray)R.string.hour_gray_color else R.string.hour_white_color)
                                )
                                time -= t * 60 * 60
                            }
                            // Minutes are the last unit, so any leftover seconds are dropped, not
                            // rounded.
                            if (AppConfig.warnCenterTimeFormat.contains("mm")) {
                                t = time / 60
                                html.append(t).append(
                                    AppApplication.getInstance().getString(if(gray)R.string.minute_gray_color else R.string.minute_white_color)
                                )
                            }
                            // The expires suffix is added even when the format contains none of
                            // the four units, leaving the suffix alone.
                            html.append(AppApplication.getInstance().getString(if(gray)R.string.expires_gray_color else R.string.expires_white_color))
                        } else {
                            // Without a format, only the coarsest unit that fits is shown, rounded
                            // down, except that less than a minute shows as 1 minute.
                            if (time <= 60 * 60) {
                                val t = time / 60
                                // Under 60 seconds, including zero, the text reads 1 minute. The
                                // font stays #FA5151 even on muted rows; only the minutes string
                                // switches to its gray variant, and no expires suffix is added.
                                if (t == 0) {
                                    if (list != null && list!!.contains(record.goodsId)) {
                                        if (start==null){
                                            html.append("<font color='#FA5151'>").append("1")
                                                .append(AppApplication.getInstance().getString(R.string.minutes_gray_color))
                                        }else if (start!!.contains(record.materialDetailId)){
                                            html.append("<font color='#FA5151'>").append("1")
                                                .append(AppApplication.getInstance().getString(R.string.minutes_gray_color))
                                        }else{
                                            html.append("<font color='#FA5151'>").append("1")
                                                .append(AppApplication.getInstance().getString(R.string.minutes_white_color))
                                        }
                                    }else{
                                        html.append("<font color='#FA5151'>").append("1")
                                            .append(AppApplication.getInstance().getString(R.string.minutes_white_color))
                                    }
                                } else {
                                    // From 1 to 60 whole minutes: muted rows use #999999 and the
                                    // gray strings, and other rows use #FA5151 and the white
                                    // strings.
                                    if (list != null && list!!.contains(record.goodsId)) {
                                        if (start==null){
                                            html.append("<font color='#999999'>").append(t)
                                                .append(AppApplication.getInstance().getString(R.string.minute_gray_color))
                                                .append(AppApplication.getInstance().getString(R.string.expires_gray_color))
                                        }else if (start!!.contains(record.materialDetailId)){
                                            html.append("<font color='#999999'>").append(t)
                                                .append(AppApplication.getInstance().getString(R.string.minute_gray_color))
                                                .append(AppApplication.getInstance().getString(R.string.expires_gray_color))
                                        }else{
                                            html.append("<font color='#FA5151'>").append(t)
                                                .append(AppApplication.getInstance().getString(R.string.minute_white_color))
                                                .append(AppApplication.getInstance().getString(R.string.expires_white_color))
                                        }
                                    } else {
                                        html.append("<font color='#FA5151'>").append(t)
                                            .append(AppApplication.getInstance().getString(R.string.minute_white_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_white_color))
                                    }
                                }
                            } else if (time <= 60 * 60 * 24) {
                                // Up to one day, the text shows whole hours, truncated. Example:
                                // 7199 seconds shows 1 hour and 7200 shows 2.
                                if (list != null && list!!.contains(record.goodsId)) {
                                    if (start==null){
                                        html.append("<font color='#999999'>").append(time / 60 / 60)
                                            .append(AppApplication.getInstance().getString(R.string.hour_gray_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_gray_color))
                                    }else if (start!!.contains(record.materialDetailId)){
                                        html.append("<font color='#999999'>").append(time / 60 / 60)
                                            .append(AppApplication.getInstance().getString(R.string.hour_gray_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_gray_color))
                                    }else{
                                        html.append("<font color='#FA5151'>").append(time / 60 / 60)
                                            .append(AppApplication.getInstance().getString(R.string.hour_white_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_white_color))
                                    }
                                } else {
                                    html.append("<font color='#FA5151'>").append(time / 60 / 60)
                                        .append(AppApplication.getInstance().getString(R.string.hour_white_color))
                                        .append(AppApplication.getInstance().getString(R.string.expires_white_color))
                                }
                            } else {
                                // Beyond one day, the text shows whole days, truncated, so 172799
                                // seconds shows 1 day.
                                if (list != null && list!!.contains(record.goodsId)) {
                                    if (start==null){
                                        html.append("<font color='#999999'>").append(time / 60 / 60 / 24)
                                            .append(AppApplication.getInstance().getString(R.string.day_gray_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_gray_color))
                                    }else if (start!!.contains(record.materialDetailId)){
                                        html.append("<font color='#999999'>").append(time / 60 / 60 / 24)
                                            .append(AppApplication.getInstance().getString(R.string.day_gray_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_gray_color))
                                    }else{
                                        html.append("<font color='#FA5151'>").append(time / 60 / 60 / 24)
                                            .append(AppApplication.getInstance().getString(R.string.day_white_color))
                                            .append(AppApplication.getInstance().getString(R.string.expires_white_color))
                                    }
                                } else {
                                    html.append("<font color='#FA5151'>").append(time / 60 / 60 / 24)
                                        .append(AppApplication.getInstance().getString(R.string.day_white_color))
                                        .append(AppApplication.getInstance().getString(R.string.expires_white_color))
                                }
                            }
                        }
                    }
                }
            }
        }
        return html.toString()
    }

    /**
     * Returns the formatted printTime only for a record that is neither remind 3 nor remind 4 and
     * still has time left. Zero or negative time, or either of those remind values, gives an empty
     * string.
     */
    private fun getprintTime(time: Int,record: NewRecord): String {
        val functionHtml = StringBuffer()
        if(record.remind==3 || record.remind==4){
        }else{
            if(time > 0){
                // printTime is passed to df7 as it is, whereas refreshEntityClass divides it by
                // 1000 to get seconds.
                functionHtml.append(HttpApiCommonParameter.df7.format(record.printTime))
            }
        }
        return functionHtml.toString()
    }

    /**
     * Picks the light background. Remind 3 and 4 decide the color outright, with abnormal
     * selecting #EAEAE9, the value of CONFLICT. For any other remind value abnormal is ignored and
     * the countdown decides, with #D7D7D7 on muted rows.
     */
    private fun getBgColor(time: Int,record: NewRecord) : String {
        if(record.remind==3){
            return if(record.abnormal){
                "#EAEAE9"
            }else{
                "#FDEDEA"
            }
        }else if (record.remind==4){
            return if(record.abnormal){
                "#EAEAE9"
            }else{
                "#EBFDEA"
            }
        }else {
            // Same early window as in getHtml1: seconds left strictly between 0 and early times 60
            // give the value of EXPIRING.
            if (record.warningTimeList.isEmpty()) {
                return if (time > 0 && time < record.early * 60) {
                    if (list != null && list!!.contains(record.goodsId)) {
                        if (start==null){
                            "#D7D7D7"
                        }else if (start!!.contains(record.materialDetailId)){
                            "#D7D7D7"
                        }else{
                            "#FDFAEA"
                        }
                    }else{
                        "#FDFAEA"
                    }
                } else {
                    // Zero seconds left falls through to here and gets the value of
                    // BEFORE_MATURITY or the muted color, not the expired one.
                    if (time<0){
                        "#F3EBEB"
                    } else {
                        if (list != null && list!!.contains(record.goodsId)) {
                            if (start==null){
                                "#D7D7D7"
                            }else if (start!!.contains(record.materialDetailId)){
                                "#D7D7D7"
                            }else{
                                "#EAF6FD"
                            }
                        }else{
                            "#EAF6FD"
                        }
                    }
                }
            } else {
                // When thresholds exist, an expired record returns before the list is scanned.
                return if(time<0){
                    "#F3EBEB"
                }else{
                    // Returns on the first threshold that satisfies 1 <= time < threshold; flag1
                    // is reset for each entry. Example: with thresholds 600 and 3600 and 1200
                    // seconds left, 600 is skipped and 3600 matches. Zero seconds left matches no
                    // threshold, unlike in getHtml1.
                    for (s in record.warningTimeList) {
                        var flag1 = false
                        if(time >= 1 && time < s.toInt()) flag1 = true
                        if(flag1) {
                            if (list!=null && list!!.contains(record.goodsId)){
                                if (start==null){
                                    return "#D7D7D7"
                                }else if (start!!.contains(record.materialDetailId)){
                                    return "#D7D7D7"
                                }else{
                                    return "#FDFAEA"
                                }
                            }else{
                                return "#FDFAEA"
                            }
                        }
                    }
                    // No threshold matched, so the plain or muted background is returned.
                    if (list!=null && list!!.contains(record.goodsId)){
                        if (start==null){
                            "#D7D7D7"
                        }else if (start!!.contains(record.materialDetailId)){
                            "#D7D7D7"
                        }else{
                            "#EAF6FD"
                        }
                    }else{
                        "#EAF6FD"
                    }
                }
            }
        }
    }

    /**
     * Dark counterpart of getBgColor, with the same branches in the same order. Only the returned
     * literals differ: the values of the DARK constants replace the light ones, and muted rows get
     * #D7D7D7 in both methods.
     */
    private fun getBgDarkColor(time: Int,record: NewRecord) : String {
        if(record.remind==3){
            return if(record.abnormal){
                "#D7D7D7"
            }else{
                "#FD6060"
            }
        }else if (record.remind==4){
            return if(record.abnormal){
                "#D7D7D7"
            }else{
                "#50D391"
            }
        }else {
            if (record.warningTimeList.isEmpty()) {
                // The window rule matches getBgColor's, so a row's light and dark backgrounds come
                // from the same branch.
                return if (time > 0 && time < record.early * 60) {
                    if (list != null && list!!.contains(record.goodsId)) {
                        if (start==null){
                            "#D7D7D7"
                        }else if (start!!.contains(record.materialDetailId)){
                            "#D7D7D7"
                        }else{
                            "#FDC760"
                        }
                    }else{
                        "#FDC760"
                    }
                } else {
                    if (time<0){
                        "#946767"
                    } else {
                        if (list != null && list!!.contains(record.goodsId)) {
                            if (start==null){
                                "#D7D7D7"
                            }else if (start!!.contains(record.materialDetailId)){
                                "#D7D7D7"
                            }else{
                                "#6AB1FF"
                            }
                        }else{
                            "#6AB1FF"
                        }
                    }
                }
            } else {
                return if(time<0){
                    "#946767"
                }else{
                    // The same first-match scan as in getBgColor, returning the value of
                    // EXPIRING_DARK when a threshold matches.
                    for (s in record.warningTimeList) {
                        var flag1 = false
                        if(time >= 1 && time < s.toInt()) flag1 = true
                        if(flag1) {
                            if (list!=null && list!!.contains(record.goodsId)){
                                if (start==null){
                                    return "#D7D7D7"
                                }else if (start!!.contains(record.materialDetailId)){
                                    return "#D7D7D7"
                                }else{
                                    return "#FDC760"
                                }
                            }else{
                                return "#FDC760"
                            }
                        }
                    }
                    // No threshold matched, so the value of BEFORE_MATURITY_DARK or the muted
                    // color is returned.
                    if (list!=null && list!!.contains(record.goodsId)){
                        if (start==null){
                            "#D7D7D7"
                        }else if (start!!.contains(record.materialDetailId)){
                            "#D7D7D7"
                        }else{
                            "#6AB1FF"
                        }
                    }else{
                        "#6AB1FF"
                    }
                }
            }
        }
    }
}
