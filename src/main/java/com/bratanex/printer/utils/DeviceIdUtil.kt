/*
 * Produces a device identifier and caches it in a UUID file under the app's external files
 * directory. getDeviceId returns any non-empty cached value first; otherwise it joins IMEI,
 * Android ID, serial and a UUID derived from build fields with '&', hashes that with MD5 into 32
 * uppercase hex characters, and falls back to a random dash-free UUID when no source yields text
 * or hashing fails. The result is written back so later calls reuse it.
 */
package com.bratanex.printer.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.bratanex.printer.app.AppApplication

import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

import timber.log.Timber

object DeviceIdUtil {

    fun getDeviceId(context: Context): String {
        val file = getFile()
        val existsIMEI = isExistsIMEI(file)
        if (!TextUtils.isEmpty(existsIMEI)) {
            return existsIMEI
        }

        var uuid = UUID.randomUUID().toString().replace("-", "")
        val stringBuilder = StringBuilder()
        val imei = getIMEI(context)
        val androidId = getAndroidId(context)
        val serial = getSERIAL()
        val deviceUUID = getDeviceUUID().replace("-", "")
        if (!imei.isNullOrEmpty()) {
            stringBuilder.append(imei).append("&")
        }
        if (!androidId.isNullOrEmpty()) {
            stringBuilder.append(androidId).append("&")
        }
        if (!serial.isNullOrEmpty()) {
            stringBuilder.append(serial).append("&")
        }
        if (deviceUUID.isNotEmpty()) {
            stringBuilder.append(deviceUUID)
        }
        // getDeviceUUID returns an empty string only when it throws, so this branch is normally
        // taken.
        if (stringBuilder.isNotEmpty()) {
            try {
                val hashByString = getHashByString(stringBuilder.toString())
                val deviceId = bytesToHex(hashByString)
                // A failed digest gives an empty byte array, hence an empty hex string, which
                // keeps the random UUID.
                if (deviceId.isNotEmpty()) uuid = deviceId
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            // When the file cannot be resolved nothing is cached, and the next call recomputes the
            // id; the hash-based value comes out the same again, the random one does not.
            if (!TextUtils.isEmpty(uuid) && file != null) {
                file.writeText(uuid)
            }
        } catch (e: Exception) {
            Timber.e(e, "保存数据到sd卡异常")
        }
        return uuid
    }

    /**
     * 获取设备序列号
     */
    private fun getIMEI(context: Context): String? {
        // A missing permission or any other exception yields an empty string, which getDeviceId
        // skips.
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.deviceId
        } catch (e: Exception) {
            Timber.e(e, "获取设备序列号异常")
            ""
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            Timber.e(e, "获取Android ID异常")
            ""
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getSERIAL(): String? {
        return try {
            Build.SERIAL
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取硬件UUID
     */
    private fun getDeviceUUID(): String {
        return try {
            // Concatenation starts from the string "14", so each length modulo 10 is appended as
            // one digit: a BOARD of length 12 adds "2", giving a nine-character string.
            val size = "14" + Build.BOARD.length % 10 +
                    Build.BRAND.length % 10 +
                    Build.DEVICE.length % 10 +
                    Build.HARDWARE.length % 10 +
                    Build.ID.length % 10 +
                    Build.MODEL.length % 10 +
                    Build.PRODUCT.length % 10
            // The string's hash and BRAND's hash become the two 64-bit halves, so devices with
            // identical build fields get the same value.
            UUID(size.hashCode().toLong(),
                Build.BRAND.hashCode().toLong()).toString()
        } catch (e: Exception) {
            Timber.e(e, "获取硬件UUID异常")
            ""
        }
    }

    private fun getHashByString(data: String): ByteArray {
        return try {
            val md5 = MessageDigest.getInstance("md5")
            md5.reset()
            md5.update(data.toByteArray(Charset.forName("UTF-8")))
            md5.digest()
        } catch (e: Exception) {
            Timber.i(e, "md5获取异常")
            "".toByteArray()
        }
    }

    private fun bytesToHex(data: ByteArray): String {
        val sb = StringBuilder()
        for (b in data) {
            // Masking with 0xff turns a negative byte such as -1 into 255 ("ff"); values below 16
            // get a leading zero, so every byte gives two characters.
            val v = b.toInt() and 0xff
            val hv = Integer.toHexString(v)
            if (hv.length == 1) sb.append("0")
            sb.append(hv)
        }
        return sb.toString().uppercase(Locale.CHINA)
    }

    /**
     * 获取应用外部存储文件
     */
    private fun getFile(): File? {
        return try {
            // A null external files directory makes !! throw, and the catch turns that into a null
            // file.
            File(AppApplication.getInstance().getExternalFilesDir(null)!!.path + "/UUID")
        } catch (e: Exception) {
            Timber.e(e, "获取文件异常")
            null
        }
    }

    /**
     * sd卡上是否存在相应的编号
     */
    fun isExistsIMEI(): Boolean {
        val existsIMEI = isExistsIMEI(getFile())
        return !TextUtils.isEmpty(existsIMEI)
    }

    private fun isExistsIMEI(file: File?): String {
        try {
            if (file!!.exists()) {
                val uuid = file.readText()
                if (!TextUtils.isEmpty(uuid)) return uuid
            }
        } catch (e: Exception) {
            Timber.e(e, "获取sd卡中的imei号异常")
        }
        return ""
    }

}
