/*
 * Adds a scan button to both action bar panels and turns scan results into ScanCodeEvents posted
 * to the top page. Results come from two paths. The first is ScanActivity, launched through the
 * launcher arl that initLayout registers. The second applies on devices whose model contains
 * "TZH": digit key presses are collected into a buffer and posted once 500 ms pass with no further
 * key.
 */
package com.bratanex.printer.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.DeviceUtils
import com.bratanex.printer.R
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.ScanCodeEvent
import timber.log.Timber

/**
 *  带扫码的自定义ActioBar
 */
abstract class BaseScanActionBarActivity : BaseCustomActionBarActivity() {

    /**
     * Shared by both scan buttons; it uses arl, which initLayout assigns after super.initLayout
     * has built the bar.
     */
    private val onClick = View.OnClickListener {
        arl.launch(Intent(myApp, ScanActivity::class.java))
    }

    override fun initLayout() {
        super.initLayout()
        // A cancelled scan, or one with no result data, is ignored silently. Only a RESULT_OK
        // result without a QR_CODE_RESULT extra shows the failure prompt.
        arl = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result->
            val resultData: Intent? = result.data
            val resultCode: Int = result.resultCode
            if (resultData != null && resultCode == RESULT_OK) {
                val code : String? = resultData.getStringExtra(ScanActivity.QR_CODE_RESULT)
                if (code != null) {
                    MyEventBus.postEventInTopPage(ScanCodeEvent(code))
                }else{
                    showPromptInfo(getString(R.string.failed_to_scan_the_code))
                }
            }

        }
    }

    /**
     * super builds the bar first, so customActionBarBinding is ready here unless there is no
     * action bar.
     */
    override fun initBaseActionBar() {
        super.initBaseActionBar()
        customActionBarBinding?.let { cab->
            cab.clScan.visibility = View.VISIBLE
            cab.clScan.setOnClickListener(onClick)
            cab.clLightScan.visibility = View.VISIBLE
            cab.clLightScan.setOnClickListener(onClick)
        }
    }

    //捕获键盘事件
    private val handler = Handler(Looper.getMainLooper())
    private val buffer: StringBuffer = StringBuffer()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (DeviceUtils.getModel().contains("TZH")) {
            Timber.tag("键盘事件").d(
                "事件分发-code:%s-动作:%s-字符:%s",
                event.keyCode,
                event.action,
                event.unicodeChar.toChar()
            )
            //数字键0-9返回的keyCode值为【From 7 To 16】
            //判断keyCode是否满足条件,符合则添加字符串缓存区
            if (keyCode in 7..16) {
                // keyCode 7 maps to digit 0, so for example keyCode 12 appends 5.
                buffer.append(keyCode - 7)
            }

            //延时处理结果
            handler.removeCallbacksAndMessages(null)
            // Each key press cancels the pending flush and schedules a new one. A burst of keys
            // therefore becomes one code, posted 500 ms after the last key; non-digit keys only
            // extend the wait.
            val delay = 500L
            handler.postDelayed({
                Timber.tag("键盘事件").i("扫码结果为:$buffer")
                if (buffer.isNotEmpty()) {
                    MyEventBus.postEventInTopPage(ScanCodeEvent(buffer.toString()))
                }
                // Cleared even when empty, so the next scan starts from nothing.
                buffer.delete(0, buffer.length)
            }, delay)

            // On these devices every key, digit or not, returns false here without reaching
            // super.onKeyDown.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    lateinit var arl: ActivityResultLauncher<Intent>
}
