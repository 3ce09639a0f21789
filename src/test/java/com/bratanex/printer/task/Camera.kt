package com.bratanex.printer.task

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import com.bratanex.printer.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The device's camera for the photo jobs: the user taps the photo place, picks the camera in the
 * sheet that opens, and the camera hands back its picture.
 */
fun takePhoto(activity: Activity, tap: () -> Unit) {
    val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    shadowOf(activity.packageManager).addResolveInfoForIntent(capture, ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" }
    })
    tap()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pop_camera).performClick()
    val asked = shadowOf(activity).nextStartedActivityForResult
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.action)
    val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
    shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
}
