/*
 * Tests the employee screen end to end: the list with its health-certificate counts and badges,
 * and adding, editing, disabling and deleting employees behind the password. It also covers the
 * password switches, changing the password and producers turned into employees. seedServer adds
 * employees with chosen expiry dates to the server's data once for the class. Each test calls
 * start, which launches home, waits for the employee sync and opens EmployeeActivity from the my
 * tab. Helpers search the whole window tree by id, because prompts and pages lie over the list,
 * and saveAndSync waits for a change to reach the server and come back. leave tears the pages down
 * and puts back the local employees and password settings.
 */
package com.bratanex.printer.ui.employee

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.entity.ui.NameListEntity
import com.bratanex.printer.launch.AppHost
import com.bratanex.printer.launch.AppHost.advance
import com.bratanex.printer.launch.AppHost.waitFor
import com.bratanex.printer.launch.BackendTest
import com.bratanex.printer.launch.Licence
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.stale.NameListActiveUtils
import com.bratanex.printer.task.takePhoto
import com.bratanex.printer.ui.activity.EmployeeActivity
import com.bratanex.printer.ui.activity.HomeActivity
import com.bratanex.printer.ui.adapter.EmployeeAdapter
import com.bratanex.printer.widget.floatwindow.MFloatingMagnetView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.xutils.db.sqlite.WhereBuilder

/**
 * The employee jobs behind the licence check: the employees come from the stand-in through the
 * sync, and each change made on the employee screen reaches it and comes back with the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class EmployeeJobsTest : BackendTest() {
    companion object {
        /**
         * Formats dates as yyyy-MM-dd, the form the literal expireDate values here take.
         */
        private val day = SimpleDateFormat("yyyy-MM-dd")

        @JvmStatic
        @BeforeClass
        fun seedServer() {
            // Runs once before the class's tests and appends six employees to the server's list.
            val employees = server.data().getAsJsonArray("employees")
            val now = System.currentTimeMillis()
            // health certificates: expired, expiring today, within the 15 warning days, after them
            for ((id, name, expires) in listOf(Triple(3, "王五", "2020-01-01"),
                Triple(4, "钱十", day.format(Date(now))), Triple(5, "赵六", day.format(Date(now + 5 * 86_400_000L))),
                Triple(6, "郑一", day.format(Date(now + 20 * 86_400_000L))), Triple(7, "孙七", "2030-01-01"),
                Triple(8, "周八", "2030-01-01"))) {
                // Each entry copies the first employee, so fields not set here keep its values,
                // and deepCopy leaves that employee unchanged; the work number follows the id, so
                // id 7 gives E007, which the edit test checks.
                employees.add(employees[0].asJsonObject.deepCopy().apply {
                    addProperty("id", id)
                    addProperty("userName", name)
                    addProperty("workNumber", "E00$id")
                    addProperty("expireDate", expires)
                })
            }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Nullable because they are set only in start; leave uses safe calls, so whichever is still
     * null is skipped.
     */
    private var home: HomeActivity? = null
    private var page: ActivityController<EmployeeActivity>? = null

    /**
     * The user leaves the employee page and the app. The device's data is put back: the employees
     * only this class's stand-in holds go, and the switches and password are the stand-in's again.
     */
    @After
    fun leave() {
        page?.pause()?.stop()?.destroy()
        home?.let { InstrumentationRegistry.getInstrumentation().callActivityOnStop(it) }
        // Deletes local employee rows with an id above 2, which takes in the ids 3 to 8 seeded
        // above.
        AppApplication.getInstance().manager.delete(Employee::class.java, WhereBuilder.b("id", ">", 2))
        AppConfig.passwordVerification = ""
        // A test may change the employee password; it goes back to the store's value on the
        // server.
        AppConfig.employeePassword = store()["facePassword"].asString
    }

    /** Starts behind the licence check, with the password switches given, on the employee list. */
    private fun start(switches: String = ""): EmployeeActivity {
        // Clearing the version record first means the wait below passes only once this launch's
        // sync has set an employee version above 0.
        MaxVerConfig.reset()
        // The switches are digits naming which actions ask for the password: the add test passes
        // 1, the edit test 2, the disable-and-delete test 34, and turning the add switch on in
        // settings stores 1.
        AppConfig.passwordVerification = switches
        val home = AppHost.launch() as HomeActivity
        this.home = home
        Licence.begin()
        // the store (its password) and the brand (its warning days) come before the employees
        waitFor("the employees") { MaxVerConfig.maxVerEntity.employeeMaxVer > 0 }
        // The password comes from the server's store and the warning period from the brand; the
        // count test relies on the 15 days.
        assertEquals(store()["facePassword"].asString, AppConfig.employeePassword)
        assertEquals(15, AppConfig.healthWarningDate)
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        AppHost.settle(300)
        home.findViewById<View>(R.id.cl_employee).performClick()
        // The click starts EmployeeActivity without running it; the intent is taken from the
        // application's shadow and the page is built from it by hand.
        val intent = shadowOf(app).nextStartedActivity
        page = Robolectric.buildActivity(EmployeeActivity::class.java, intent).setup()
        advance(1000)
        return page!!.get()
    }

    private fun store(): JsonObject = server.data().getAsJsonObject("store")

    private fun employee(name: String): JsonObject? =
        server.data().getAsJsonArray("employees").map { it.asJsonObject }.firstOrNull { it["userName"].asString == name }

    /**
     * Collects every view with the id depth-first, the root before its children; with View.NO_ID
     * it gathers the views that have no id.
     */
    private fun all(root: View, id: Int): List<View> =
        (if (root.id == id) listOf(root) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), id) } else emptyList())

    /**
     * Takes the last shown match, so a prompt or page laid over the screen wins over an earlier
     * view with the same id; throws when none is shown.
     */
    private fun shown(activity: Activity, id: Int): View =
        all(activity.window.decorView, id).lastOrNull { it.isShown } ?: throw AssertionError("nothing shown with id $id")

    private fun texts(activity: Activity) = AppHost.visibleTexts(activity.window.decorView)

    /**
     * Reads names from the adapter's list, so employees whose rows are off screen are included.
     */
    private fun names(activity: Activity) =
        ((shown(activity, R.id.re_employee) as RecyclerView).adapter as EmployeeAdapter).list.map { it.userName }

    /** The row of the named employee, scrolled into view. */
    private fun row(activity: Activity, name: String): View {
        val list = shown(activity, R.id.re_employee) as RecyclerView
        val position = names(activity).indexOf(name)
        assertTrue("no row of $name", position >= 0)
        // The RecyclerView has holders only for laid-out positions; scrolling and letting 100 ms
        // run makes this position's holder exist before it is looked up.
        list.scrollToPosition(position)
        advance(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types into the password prompt and confirms. */
    private fun password(activity: Activity, text: String) {
        advance(500)
        val field = shown(activity, R.id.et_password) as EditText
        field.setText(text)
        AppHost.settle(600)
        // Climbs from the field to the first ancestor that contains a confirm button, the prompt's
        // own root, so the click hits this prompt's button.
        var dialog = field.parent as View
        while (dialog.findViewById<View>(R.id.tv_confirm) == null) dialog = dialog.parent as View
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        advance(1000)
    }

    /** A wrong password shows the warning and leaves the prompt up. */
    private fun refuse(activity: Activity) {
        // 0000 serves as a wrong password; tv_certain closes the warning that follows.
        password(activity, "0000")
        assertTrue(texts(activity).contains(activity.getString(R.string.password_error)))
        shown(activity, R.id.tv_certain).performClick()
        advance(500)
    }

    private fun tap(view: View) {
        // Sends a raw down and up touch at (5, 5) instead of calling performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        }
    }

    /** Saves the page and waits for the list to show the change once the sync brought it. */
    private fun saveAndSync(activity: Activity, shows: String) {
        shown(activity, R.id.btn_save).performClick()
        waitFor("the list back") { texts(activity).contains(activity.getString(R.string.employee_list)) }
        // The change goes to the server and returns through the sync; the list is read only once
        // the local table has the name.
        waitFor("the sync") { EmployeeDb.findList(0).orEmpty().any { it.userName == shows } }
        // Advances the clock 61 000 ms so main-looper work delayed up to that long has run before
        // the adapter is read.
        advance(61_000)
        assertTrue(names(activity).contains(shows))
    }

    @Test
    fun listShowsTheHealthCertificateCounts() {
        val activity = start()
        assertTrue(names(activity).containsAll(listOf("张三", "李四", "王五", "钱十", "赵六", "郑一")))
        // expired: 王五 and 钱十 (expires today); within the 15 warning days: 赵六
        assertEquals("2人", (shown(activity, R.id.tv_expired) as TextView).text.toString())
        assertEquals("1人", (shown(activity, R.id.tv_expired_soon) as TextView).text.toString())
        val badge = { name: String -> row(activity, name).findViewById<TextView>(R.id.tv_status) }
        assertEquals(activity.getString(R.string.expired), badge("王五").text)
        assertEquals(activity.getString(R.string.expired), badge("钱十").text)
        assertEquals(activity.getString(R.string.expiring_soon), badge("赵六").text)
        // 郑一's certificate runs 20 days out, beyond the 15 warning days, so the row has no badge.
        assertEquals(View.GONE, badge("郑一").visibility)
    }

    @Test
    fun addAnEmployeeBehindThePassword() {
        val activity = start("1")
        // The floating add button has no id; single() fails unless exactly one such view is found.
        tap(all(activity.window.decorView, View.NO_ID).filterIsInstance<MFloatingMagnetView>().single())
        refuse(activity)
        // The form's work-number field is still hidden, so the wrong password opened nothing.
        assertTrue(all(activity.window.decorView, R.id.et_work_number).none { it.isShown })
        password(activity, store()["facePassword"].asString)
        (shown(activity, R.id.et_work_number) as EditText).setText("E009")
        (shown(activity, R.id.et_name) as EditText).setText("吴九")
        shown(activity, R.id.rbtn_women).performClick()
        shown(activity, R.id.et_expired_time).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months start at 0, so (2031, 0, 15) is 15 January 2031, checked below as
            // 2031-01-15.
            datePicker.updateDate(2031, 0, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        takePhoto(activity) { shown(activity, R.id.up_img).performClick() }
        waitFor("the certificate photo") { (shown(activity, R.id.img_up) as ImageView).drawable != null }
        // the new employee starts enabled; a tap on the toggle disables them
        val enable = shown(activity, R.id.tv_enable) as TextView
        assertEquals(activity.getString(R.string.enable), enable.text.toString())
        enable.performClick()
        assertEquals(activity.getString(R.string.disable), enable.text.toString())
        saveAndSync(activity, "吴九")
        assertEquals(View.VISIBLE, row(activity, "吴九").findViewById<View>(R.id.tv_disabled).visibility)
        val added = employee("吴九")!!
        assertEquals("DISABLE", added["state"].asString)
        assertEquals("E009", added["workNumber"].asString)
        assertEquals("WOMAN", added["gender"].asString)
        assertEquals("2031-01-15", added["expireDate"].asString)
        // The picture's URL ends with the stored file's name after /files/; the server holding
        // that file shows the photo was uploaded.
        assertTrue(server.file(added["healthCertificatePic"].asString.substringAfter("/files/")) != null)
    }

    @Test
    fun editAnEmployeeBehindThePassword() {
        val activity = start("2")
        row(activity, "孙七").findViewById<View>(R.id.tv_edit).performClick()
        password(activity, store()["facePassword"].asString)
        val name = shown(activity, R.id.et_name) as EditText
        assertEquals("孙七", name.text.toString())
        name.setText("孙七七")
        saveAndSync(activity, "孙七七")
        // The work number was not touched: still E007 from the seeded id 7.
        assertEquals("E007", employee("孙七七")!!["workNumber"].asString)
    }

    /** The system recreates the page while an employee is edited (a rotation): it comes back on the list. */
    @Test
    fun aRecreationWhileEditingComesBackOnTheList() {
        val activity = start("2")
        row(activity, "孙七").findViewById<View>(R.id.tv_edit).performClick()
        password(activity, store()["facePassword"].asString)
        // Recreates the page after the password is accepted but before anything is saved.
        page!!.recreate()
        advance(1000)
        assertTrue(names(page!!.get()).contains("孙七"))
    }

    @Test
    fun disableAndDeleteAnEmployeeBehindThePassword() {
        val activity = start("34")
        row(activity, "郑一").findViewById<View>(R.id.tv_more_action).performClick()
        advance(500)
        shown(activity, R.id.tv_disable).performClick()
        password(activity, store()["facePassword"].asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn1).performClick()
        // Once disabled, 郑一 is gone from EmployeeDb.findAll(), the server marks the state DISABLE,
        // and the list still shows the row with its disabled marker.
        waitFor("the employee disabled") { EmployeeDb.findAll().none { it.userName == "郑一" } }
        assertEquals("DISABLE", employee("郑一")!!["state"].asString)
        advance(500)
        assertEquals(View.VISIBLE, row(activity, "郑一").findViewById<View>(R.id.tv_disabled).visibility)

        row(activity, "周八").findViewById<View>(R.id.tv_more_action).performClick()
        advance(500)
        shown(activity, R.id.tv_delete).performClick()
        password(activity, store()["facePassword"].asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn1).performClick()
        // Deleting sets deleted to 1 on the server and drops the row from the list.
        waitFor("the employee deleted") { employee("周八")!!["deleted"].asInt == 1 && !names(activity).contains("周八") }
    }

    @Test
    fun passwordSwitchesAndChange() {
        val face = store()["facePassword"].asString
        // The new password is put on the server before start so the sync brings it; the finally
        // block restores the old one.
        store().addProperty("facePassword", "246810")
        try {
            val activity = start()
            shown(activity, R.id.iv_setting).performClick()
            advance(500)
            val add = shown(activity, R.id.sv_add_employee)
            add.performClick()
            refuse(activity)
            // After a wrong password the add switch is still off.
            assertEquals("", AppConfig.passwordVerification)
            password(activity, "246810")
            assertEquals("1", AppConfig.passwordVerification)

            shown(activity, R.id.cl_edit_password).performClick()
            advance(500)
            (shown(activity, R.id.et_origin_pw) as EditText).setText("246810")
            (shown(activity, R.id.et_new_pw) as EditText).setText("135790")
            (shown(activity, R.id.et_confirm_pw) as EditText).setText("135790")
            AppHost.settle(600)
            var dialog = shown(activity, R.id.et_new_pw).parent as View
            while (dialog.findViewById<View>(R.id.tv_confirm) == null) dialog = dialog.parent as View
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
            advance(500)
            // The change takes the old password and the same new one twice; afterwards the stored
            // password is the new one.
            assertEquals("135790", AppConfig.employeePassword)

            // the switch goes off again only with the new password
            add.performClick()
            password(activity, "135790")
            assertEquals("", AppConfig.passwordVerification)
        } finally {
            store().addProperty("facePassword", face)
        }
    }

    @Test
    fun producersBecomeEmployees() {
        start()
        assertEquals("WOMAN", EmployeeDb.findAll().first { it.userName == "李四" }.gender)
        NameListActiveUtils.addName(NameListEntity().apply { name = "老王" })
        // Moves the name-list entry into the employees; the wait covers the sync bringing it into
        // the local table, and the name list ends empty.
        NameListActiveUtils.transferProducerToEmployee()
        waitFor("the producer as an employee") { EmployeeDb.findAll().any { it.userName == "老王" } }
        assertTrue(employee("老王") != null)
        assertTrue(NameListActiveUtils.getAll().isEmpty())
    }
}
