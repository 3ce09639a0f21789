/*
 * Drives the app's alarm-clock jobs end to end: a class-wide seed adds three alarms, a portion
 * goods and its record to the server's data, and each test launches the app through the licence
 * check and waits until the sync has stored them on the device. The helpers make an alarm due by
 * setting its remind time to the current minute, so the service loop's check raises its
 * PromptGoodsDialog. From there the tests follow the prompt's buttons into the task list, the
 * upload page, the warning centre and the snooze queue, checking both local tables and what the
 * server received. start() must run before fire() or due(), since both read alarms that the sync
 * saved, and leave() deletes the seeded rows after each test.
 */
package com.bratanex.printer.task

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.NewListDetailEntityDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.entity.ui.DelayTimerList
import com.bratanex.printer.db.DelayTimerListDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.db.TimerListDb
import com.bratanex.printer.dialogs.PromptGoodsDialog
import com.bratanex.printer.launch.AppHost
import com.bratanex.printer.launch.AppHost.advance
import com.bratanex.printer.launch.AppHost.waitFor
import com.bratanex.printer.launch.BackendTest
import com.bratanex.printer.launch.Licence
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.ui.activity.AlarmClockTaskActivity
import com.bratanex.printer.ui.activity.AlarmClockTaskDetailActivity
import com.bratanex.printer.ui.activity.AlarmClockTaskUploadActivity
import com.bratanex.printer.ui.activity.HomeActivity
import com.bratanex.printer.ui.adapter.AlarmClockTaskAdapter
import com.bratanex.printer.ui.setting.UserSteps
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.xutils.db.sqlite.WhereBuilder

/**
 * The alarm-clock jobs behind the licence check: the alarms and their tasks come from the stand-in
 * through the sync; alarms fire through the check that the service loop runs, with their time set
 * to now.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest : BackendTest() {
    companion object {

        /**
         * Runs once before any test, so the first start() already syncs these rows; each copy
         * keeps the first timer's other fields and overrides only those set here.
         */
        @JvmStatic
        @BeforeClass
        fun seedServer() {
            // The copies go straight into the array that data() returns, which is what the later
            // sync serves.
            val timers = server.data().getAsJsonArray("timers")
            // a second alarm of the store, at 00:00 with a day to do its task, so that its task of
            // today stays open whenever the test runs
            timers.add(timers[0].asJsonObject.deepCopy().apply {
                addProperty("id", 502)
                addProperty("name", "全天巡检")
                addProperty("content", "全天检查冷柜")
                addProperty("remindTime", "00:00")
                addProperty("remindEndTime", "00:00")
                // 1440 minutes is 24 × 60, so a task that starts at 00:00 stays open until the
                // next midnight; this is why the upload test always finds it in the open tab.
                addProperty("taskTimeout", 1440)
            })
            // a material alarm without a task for 番茄酱, whose portion 番茄酱小份 has a record
            timers.add(timers[0].asJsonObject.deepCopy().apply {
                addProperty("id", 503)
                // A taskConfig of 0 gives an alarm with no task; its prompt later shows btn3
                // INVISIBLE.
                addProperty("taskConfig", 0)
                addProperty("name", "番茄酱预警")
                addProperty("content", "番茄酱即将过期")
                // The sync stores this array as the string "40419", which
                // syncFillsTheAlarmsAndTheirTasks checks.
                add("materialIds", JsonParser.parseString("[40419]"))
            })
            // and one for 柠檬片, of which nothing is open
            timers.add(timers[timers.size() - 1].asJsonObject.deepCopy().apply {
                // This copies the last element, which is alarm 503 just added, so 504 keeps its
                // taskConfig and texts and differs only in id and material.
                addProperty("id", 504)
                add("materialIds", JsonParser.parseString("[40420]"))
            })
            val goods = server.data().getAsJsonArray("goods")
            goods.add(goods[0].asJsonObject.deepCopy().apply {
                addProperty("id", 40431)
                // A parentId of 40419 ties the portion to the material of alarm 503.
                addProperty("parentId", 40419)
                addProperty("name", "番茄酱小份")
                // The copied detail row gets its own id, so it does not collide with the first
                // goods' detail; leave() removes it through the goods id 40431.
                getAsJsonArray("listDetail")[0].asJsonObject.addProperty("id", 930331)
            })
            // Epoch seconds, as time and exp_time take them; exp_time is one day on (86400 = 24 ×
            // 3600), so the record is unexpired when the tests read it.
            val now = System.currentTimeMillis() / 1000
            server.data().getAsJsonArray("records").add(JsonObject().apply {
                // This identifier is the key that leave() passes to RecordEntityDb.delete.
                addProperty("association_identifier", "e2-record")
                addProperty("store_id", Licence.STORE_ID)
                addProperty("goods_id", 40431)
                addProperty("goods_name", "番茄酱小份")
                addProperty("goods_num", 1)
                addProperty("left_num", 1)
                addProperty("remind", 2)
                addProperty("is_delete", false)
                addProperty("parent_if", true)
                addProperty("time", now)
                addProperty("exp_time", now + 86400)
                addProperty("ver", 1)
            })
        }
    }

    /**
     * Null until start(); mine() uses it to tell this test's prompts apart from those of earlier
     * tests' pages, and leave() stops it.
     */
    private var home: HomeActivity? = null

    /**
     * The user leaves the app: its pages stop taking the app's events. The device's data is put
     * back: what only this class's stand-in holds goes, and the employee picked for the upload.
     */
    @After
    fun leave() {
        // Prompts are closed before the page stops, so none of this test's prompts is still up
        // when the next test calls prompts().
        closePrompts()
        home?.let { InstrumentationRegistry.getInstrumentation().callActivityOnStop(it) }
        val db = AppApplication.getInstance().manager
        // Only the seeded alarms go; alarm 501 stays as the sync stored it.
        listOf(502L, 503L, 504L).forEach { TimerListDb.deleteById(it) }
        // Removes the task rows of alarm 502 and of clock 599, the id under which
        // taskListPagesAcrossResumesAndARecreation saves its 25 rows.
        db.delete(AlarmClock::class.java, WhereBuilder.b("clockId", "in", listOf(502L, 599L)))
        // due() adds timers to QueueTimerTask.timerList directly, so it is reloaded after the
        // table changes.
        QueueTimerTask.reLoad()
        RecordEntityDb.delete("e2-record")
        db.deleteById(AppGoods::class.java, 40431L)
        NewListDetailEntityDb.deleteByGoodsId(40431L)
        // Unchecks every employee that the upload test checked, saving each row back.
        EmployeeDb.findAll().filter { it.isCheck }.forEach { EmployeeDb.saveOrUpdate(it.apply { isCheck = false }) }
    }

    /** Starts the app behind the licence check and waits for the sync to bring the alarms. */
    private fun start(): HomeActivity {
        // Without the reset, versions left by an earlier test could satisfy the wait below before
        // this test's sync ran.
        MaxVerConfig.reset()
        val home = AppHost.launch() as HomeActivity
        this.home = home
        closePrompts()
        Licence.begin()
        // One version covers the alarms and the other their task records; waiting on both keeps
        // tests from reading tasks before those tasks arrive.
        waitFor("the alarms and their tasks") {
            MaxVerConfig.maxVerEntity.timerTaskSyncVer > 0 && MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer > 0
        }
        return home
    }

    /**
     * ShadowDialog lists every dialog shown so far, so only PromptGoodsDialogs still showing are
     * kept.
     */
    private fun prompts() = ShadowDialog.getShownDialogs().filter { it is PromptGoodsDialog && it.isShowing }

    /** The prompts shown over this test's pages (earlier tests' pages may still take events). */
    private fun mine() = prompts().filter { d ->
        generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === home }
    }

    /** The user closes every alarm prompt still up, as each close lets the next queued one show. */
    private fun closePrompts() {
        // A close can let the next queued prompt show, so each round settles 300 ms and checks
        // again; the loop returns on the first empty round, or after ten rounds even with prompts
        // still up.
        for (i in 0 until 10) {
            AppHost.settle(300)
            val open = prompts()
            if (open.isEmpty()) return
            open.forEach { (it as PromptGoodsDialog).binding.btn1.performClick() }
        }
    }

    private fun newPrompt(what: String): PromptGoodsDialog {
        waitFor(what) { mine().isNotEmpty() }
        // single() fails the test if this page shows more than one prompt, so callers close
        // earlier prompts first, as fire() does.
        return mine().single() as PromptGoodsDialog
    }

    /** The alarm's time is now: the check that the service loop runs every second fires it. */
    private fun due(id: Long) {
        // The !! fails the test when the sync has not stored the alarm.
        val timer = TimerListDb.findById(id)!!
        timer.remindTime = SimpleDateFormat("HH:mm").format(Date())
        // The wait below takes a timeMap entry as proof the alarm fired, so an entry from an
        // earlier firing is cleared first; otherwise the wait would pass at once.
        QueueTimerTask.timeMap.remove(id)
        // The loop works on this object, so later edits to its remindTime reach the check
        // directly.
        QueueTimerTask.timerList.add(timer)
        waitFor("alarm $id at its time") {
            // Set again on each poll because the minute can roll over during the wait: set at
            // 09:59:59 and checked at 10:00:01, the old value would never match.
            timer.remindTime = SimpleDateFormat("HH:mm").format(Date())
            QueueTimerTask.timeMap[id] != null
        }
    }

    /**
     * Earlier prompts are closed first, so newPrompt's single() sees only this alarm's prompt.
     */
    private fun fire(id: Long): PromptGoodsDialog {
        closePrompts()
        due(id)
        return newPrompt("the prompt of alarm $id")
    }

    /** The task's row in a tab of the task list. */
    private fun row(tab: View, name: String): View {
        val list = tab.findViewById<RecyclerView>(R.id.rv_alarm_clock)
        // Only rows that the RecyclerView has laid out are searched, so a task scrolled off screen
        // counts as missing; the error lists the names that were found.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        return rows.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text.contains(name) }
            ?: throw AssertionError("no task $name in " + rows.map { it.findViewById<TextView>(R.id.tv_name).text })
    }

    /**
     * With no page given, this reads intents started from the application context; Robolectric
     * removes each intent as it returns it, so repeated calls move on.
     */
    private fun nextStarted(from: Activity? = null): Intent =
        (if (from == null) shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        else shadowOf(from).nextStartedActivity) ?: throw AssertionError("no activity started")

    @Test
    fun syncFillsTheAlarmsAndTheirTasks() {
        start()
        val timer = TimerListDb.findById(501)!!
        // The days are stored comma-led, 1 to 6 and then 0.
        assertEquals(",1,2,3,4,5,6,0", timer.weekDayStr)
        assertEquals("1,3", timer.requiredFieldsName)
        assertEquals("40419", TimerListDb.findById(503)!!.materialIdStr)
        // The open task of alarm 502 takes its name and hint from the alarm's name and content.
        val task = AlarmClockTaskDb.findFirstTimeNotOutData(502)!!
        assertEquals("全天巡检", task.name)
        assertEquals("全天检查冷柜", task.hint)
        assertEquals("1,3", task.requiredFieldsName)
        // the versions move on, so the next sync asks only for what is newer
        assertEquals(server.data().getAsJsonArray("timers").maxOf { it.asJsonObject["ver"].asLong },
            MaxVerConfig.maxVerEntity.timerTaskSyncVer)
        assertTrue(MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer > 0)
    }

    @Test
    fun alarmShowsThePromptThatOpensTheTaskListAndTheUpload() {
        val home = start()
        // Alarm 502 has a task, so its prompt shows both btn2 (task list) and btn3 (upload).
        var prompt = fire(502)
        assertEquals("全天检查冷柜", prompt.binding.tvContent.text.toString())
        assertEquals(View.VISIBLE, prompt.binding.btn2.visibility)
        assertEquals(View.VISIBLE, prompt.binding.btn3.visibility)
        prompt.binding.btn2.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(AlarmClockTaskActivity::class.java.name, nextStarted(home).component!!.className)

        // A second fire of the same alarm works because due() clears its timeMap entry.
        prompt = fire(502)
        prompt.binding.btn3.performClick()
        val upload = nextStarted(home)
        assertEquals(AlarmClockTaskUploadActivity::class.java.name, upload.component!!.className)
        // The upload page gets the task as JSON in the "data" extra, and its clockId names the
        // alarm.
        assertEquals(502L, JsonParser.parseString(upload.getStringExtra("data")).asJsonObject["clockId"].asLong)
        closePrompts()
    }

    @Test
    fun materialAlarmLeadsToTheGoodsRecordsInTheWarningCenter() {
        val home = start()
        // Alarm 503 rings only once the portion's record is stored locally, so this waits for it.
        waitFor("the record of the portion") { RecordEntityDb.findByIds("40431") != null }
        // nothing of 柠檬片 is open: its alarm stays silent, and the next alarm still shows
        due(504)
        // After 1.5 s, alarm 504 (material 40420, nothing open) has shown nothing; the fire below
        // then proves the queue still works.
        AppHost.settle(1500)
        assertTrue(mine().isEmpty())
        val prompt = fire(503)
        assertEquals("番茄酱即将过期", prompt.binding.tvContent.text.toString())
        // A taskless alarm hides its upload button but keeps the button's space.
        assertEquals(View.INVISIBLE, prompt.binding.btn3.visibility)
        prompt.binding.btn2.performClick()
        advance(2500)
        assertEquals(R.id.navigation_warning_center, home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        val texts = AppHost.visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("番茄酱小份") })
    }

    @Test
    fun snoozedAlarmComesBackAfterItsDelayAndALateOneIsDropped() {
        start()
        var prompt = fire(502)
        // Seconds; the snooze is expected 600 s (ten minutes) on, with 2 s slack: asked = 1000
        // allows 1600 to 1602.
        val asked = System.currentTimeMillis() / 1000
        prompt.binding.btn0.performClick()
        waitFor("the snoozed alarm") { DelayQueueTimerTask.timerList.any { it.id == 502L } }
        closePrompts()
        var snoozed = DelayQueueTimerTask.timerList.first { it.id == 502L }
        assertTrue(snoozed.nextReminderTime in asked + 600..asked + 602)
        assertTrue(DelayTimerListDb.findAll().any { it.id == 502L })

        // ten minutes on: the service loop brings it back
        snoozed.nextReminderTime = System.currentTimeMillis() / 1000 - 5
        prompt = newPrompt("the snoozed alarm again")
        assertEquals("全天检查冷柜", prompt.binding.tvContent.text.toString())
        // with the buttons it had when it first rang: "Handle" and "Upload record"
        assertEquals(View.VISIBLE, prompt.binding.btn2.visibility)
        assertEquals(View.VISIBLE, prompt.binding.btn3.visibility)
        // Once the alarm rings again, its saved snooze row is gone.
        assertTrue(DelayTimerListDb.findAll().none { it.id == 502L })

        // snoozed again, but the device slept through it: more than 60 s late, it is dropped
        prompt.binding.btn0.performClick()
        waitFor("the snoozed alarm") { DelayQueueTimerTask.timerList.any { it.id == 502L } }
        closePrompts()
        snoozed = DelayQueueTimerTask.timerList.first { it.id == 502L }
        // At 61 s late it is just past the 60 s limit, so the loop drops it, while the 5 s late
        // one above rang.
        snoozed.nextReminderTime = System.currentTimeMillis() / 1000 - 61
        waitFor("the late alarm dropped") { DelayQueueTimerTask.timerList.none { it.id == 502L } }
        AppHost.settle(1500)
        assertTrue(mine().isEmpty())
        assertTrue(DelayTimerListDb.findAll().none { it.id == 502L })

        // a snoozed material alarm comes back as the material warning, with its "Handle"
        waitFor("the record of the portion") { RecordEntityDb.findByIds("40431") != null }
        // The material alarm needs its portion's record again, so this waits for it before the
        // snooze.
        fire(503).binding.btn0.performClick()
        var material: DelayTimerList? = null
        waitFor("the snoozed material alarm") {
            material = DelayQueueTimerTask.timerList.firstOrNull { it.id == 503L }
            material != null
        }
        closePrompts()
        // The same past time brings it back; it must return as the material warning, with btn3
        // still hidden.
        material!!.nextReminderTime = System.currentTimeMillis() / 1000 - 5
        prompt = newPrompt("the snoozed material alarm again")
        assertEquals("番茄酱即将过期", prompt.binding.tvContent.text.toString())
        assertEquals(View.VISIBLE, prompt.binding.btn2.visibility)
        assertEquals(View.INVISIBLE, prompt.binding.btn3.visibility)
        closePrompts()
    }

    @Test
    @Config(qualifiers = "w480dp-h960dp") // room for the employees under the photos
    fun taskListUploadAndDetail() {
        val home = start()
        // The task list entry sits on the My tab.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        AppHost.settle(500)
        home.findViewById<View>(R.id.cl_alarm_clock_task).performClick()
        // The click started the task list from the application context, so the page is built from
        // that intent under this controller.
        val controller = Robolectric.buildActivity(AlarmClockTaskActivity::class.java, nextStarted()).setup()
        val list = controller.get()
        advance(1000)
        val pager = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // Three tabs: open (0), timed out (1) and finished (2).
        assertEquals(3, pager.adapter!!.count)
        val pages = (0 until 3).map { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it) }
        // Moves the pager, gives the page 500 ms to load and returns its view.
        val tab = { i: Int -> pager.currentItem = i; advance(500); pages[i].requireView() }
        // the 09:00 task of the store times out at 10:00
        val late = SimpleDateFormat("HH:mm").format(Date()) >= "10:00"
        assertEquals(late, AppHost.visibleTexts(tab(1)).any { it.contains("冷藏柜巡检") })
        assertEquals(!late, AppHost.visibleTexts(tab(0)).any { it.contains("冷藏柜巡检") })

        // Upload the open task with a photo and an employee
        val row = row(tab(0), "全天巡检")
        row.findViewById<View>(R.id.tv_upload_record).performClick()
        val intent = shadowOf(list).nextStartedActivityForResult.intent
        // The list is paused while the upload page runs over it, and resumed after the upload.
        controller.pause()
        val upload = Robolectric.buildActivity(AlarmClockTaskUploadActivity::class.java, intent).setup().get()
        advance(500)
        upload.binding.tvCertain.performClick()
        AppHost.settle(500)
        // Confirming with no photo must leave the server's uploadTime for 502 empty.
        assertTrue("no photo, no upload", server.data().getAsJsonArray("clocks")
            .first { it.asJsonObject["clockId"].asLong == 502L }.asJsonObject["uploadTime"].asString.isEmpty())
        takePhoto(upload) { upload.binding.photoLayout.getChildAt(0).performClick() }
        waitFor("the photo uploaded") { upload.picList.size == 1 }
        val employees = upload.binding.rvProducer
        // Clicking the first employee checks it; its name is read below to compare with the
        // server.
        employees.getChildAt(0).performClick()
        val employeeName = employees.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString()
        upload.binding.tvCertain.performClick()
        waitFor("the upload") { upload.isFinishing }
        val task = server.data().getAsJsonArray("clocks").map { it.asJsonObject }.first { it["clockId"].asLong == 502L }
        assertTrue(task["uploadTime"].asString.isNotEmpty())
        assertEquals(1, task.getAsJsonArray("picUrlList").size())
        // The part of the picture URL after /files/ must name a file the server holds.
        assertTrue(server.file(task.getAsJsonArray("picUrlList")[0].asString.substringAfter("/files/")) != null)
        val employee = server.data().getAsJsonArray("employees").map { it.asJsonObject }
            .first { it["id"].asLong == task["employeeId"].asLong }
        assertEquals(employeeName, employee["userName"].asString)

        // Back on the list, the finished tab shows it, and its record the photo and the employee
        controller.resume()
        advance(500)
        val doneRow = row(tab(2), "全天巡检")
        doneRow.findViewById<View>(R.id.tv_view_record).performClick()
        // The detail page is built from the intent that the finished row's click started.
        val detail = Robolectric.buildActivity(AlarmClockTaskDetailActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        advance(200)
        val texts = AppHost.visibleTexts(detail.window.decorView)
        assertTrue(texts.toString(), texts.contains(employeeName))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.group_image).visibility)
    }

    /**
     * The task list pages by 20 rows: a resume starts it over at the first page without repeating a
     * row, a recreated page keeps its tab, an upload result drops its row, and a refresh after the
     * timed-out rows went empties that tab.
     */
    @Test
    fun taskListPagesAcrossResumesAndARecreation() {
        start()
        val db = AppApplication.getInstance().manager
        // Clock 599 gets 25 rows: the first 2 time out in 2099 and stay open, while the other 23
        // timed out in 2020.
        for (i in 1..25) db.saveOrUpdate(AlarmClock().apply {
            id = 9000L + i; clockId = 599; name = "页$i"; createTime = "2020-01-01 00:00:00"
            timeoutPeriod = if (i <= 2) "2099-01-01 00:00:00" else "2020-01-02 00:00:00"
        })
        var controller = Robolectric.buildActivity(AlarmClockTaskActivity::class.java).setup()
        advance(1000)
        // Each tab holds an rv_alarm_clock, so the tab is told by its adapter's type.
        fun tab(type: Int) = UserSteps.views(controller.get().window.decorView).filterIsInstance<RecyclerView>()
            .single { it.id == R.id.rv_alarm_clock && (it.adapter as? AlarmClockTaskAdapter)?.type == type }
        fun show(type: Int) {
            // The type counts from 1 and the pager from 0.
            controller.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = type - 1
            advance(1000)
        }
        fun rows(type: Int) = (tab(type).adapter as AlarmClockTaskAdapter).list.map { it.id }
        fun layout() = tab(2).parent as SmartRefreshLayout
        // Counts these 23 rows plus any synced timed-out tasks, up to 100.
        val timedOut = AlarmClockTaskDb.findByType(2, 0, 100).size
        show(2)
        assertEquals(20, rows(2).size)
        layout().autoLoadMore()
        advance(1500)
        assertEquals(timedOut, rows(2).distinct().size)
        // After a pause and resume the list starts over at 20 rows rather than adding to the
        // earlier ones.
        controller.pause().resume()
        advance(1000)
        assertEquals(20, rows(2).size)
        layout().autoLoadMore()
        advance(1500)
        // Equal size and distinct size mean the second load repeated no row.
        assertEquals(timedOut, rows(2).size)
        assertEquals(timedOut, rows(2).distinct().size)

        controller = controller.recreate()
        advance(1000)
        assertEquals(20, rows(2).size)

        show(1)
        val open = rows(1)
        assertTrue(open.size > 1)
        tab(1).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_upload_record).performClick()
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().putExtra("position", 1))
        // The RESULT_OK result with position 1 drops exactly that row.
        assertEquals(open - open[1], rows(1))

        // String compare on the timestamps: "2020-01-02 00:00:00" < "2099", so every unuploaded,
        // timed-out row goes and only the 2099 rows remain.
        db.delete(AlarmClock::class.java, WhereBuilder.b("uploadTime", "=", "").and("timeoutPeriod", "<", "2099"))
        layout().autoRefresh()
        advance(1500)
        assertEquals(emptyList<Long>(), rows(2))
    }

    @Test
    fun taskListFinishesAtOnceWhenOffline() {
        start()
        // The old host is kept so the finally block can put it back.
        val host = System.getProperty("bratanex.pingHost")
        try {
            // The .invalid domain never resolves, so the network check reports offline.
            System.setProperty("bratanex.pingHost", "offline.invalid")
            // Advancing 3 s on each poll gives the network check time to run.
            waitFor("the network down") { advance(3000); !NetworkCheckTask.getInstance().isNetworkOnline }
            val list = Robolectric.buildActivity(AlarmClockTaskActivity::class.java).setup().get()
            // Offline, the list finishes during setup.
            assertTrue(list.isFinishing)
        } finally {
            System.setProperty("bratanex.pingHost", host)
        }
        // Waits for the network to come back, so later tests start online.
        waitFor("the network back") { advance(3000); NetworkCheckTask.getInstance().isNetworkOnline }
    }
}
