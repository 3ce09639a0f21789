/*
 * Downloads an image from a URL and decodes it into a Bitmap, logging and returning null on any
 * failure.
 */
package com.bratanex.printer.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.HttpURLConnection
import java.net.URL

import timber.log.Timber

/**
 * Log tag of BitmapUtils, holding its fully qualified class name.
 */
private val TAG = BitmapUtils::class.java.getName()

object BitmapUtils {

    /**
     * 下载bitmap
     */
    fun loadBitmap(imageUrl: String): Bitmap? {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            val inputStream = connection.inputStream
            // decodeStream returns null when the bytes are not a decodable image, so the caller
            // can also get null without any exception being logged.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            return bitmap
        } catch (e: Exception) {
            Timber.tag(TAG).e(e,"图片下载异常")
        }
        return null
    }

}
