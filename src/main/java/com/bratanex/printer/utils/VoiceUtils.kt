package com.bratanex.printer.utils

import android.content.Context

import com.bratanex.printer.R
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer

import java.io.File

import timber.log.Timber

/**
 * @Description: Voice相关工具
 */
object VoiceUtils {
    /**
     * 删除已到期预警声音文件
     * @param ovFileName 文件路径
     * @param context 上下文
     */
    fun deleteOvFile(ovFileName: String, context: Context) {
        // A missing file is not an error. The setting is still reset and the default sound
        // reloaded.
        val ovFile: File = File(ovFileName)
        if (ovFile.exists()) {
            ovFile.delete()
        }
        // Cleared even when no file existed, so the setting never points at a deleted file.
        AppConfig.overdueVoiceFilePath = ""
        // Reload the bundled default so this slot still has a sound after the custom file is gone.
        MusicPlayer.getInstance().putLoad(context, MusicPlayer.Type.PLAYER_OV, R.raw.exp)
        Timber.i("删除已到期预警声音文件,并恢复成默认设置")
    }

    /**
     * 删除即将到期预警声音文件
     * @param ewvFileName 文件路径
     * @param context 上下文
     */
    fun deleteEwvFile(ewvFileName: String, context: Context) {
        val ewvFile: File = File(ewvFileName)
        if (ewvFile.exists()) {
            ewvFile.delete()
        }
        // Same reset steps as deleteOvFile, for the PLAYER_EWV slot.
        AppConfig.earlyWarningVoiceFilePath = ""
        MusicPlayer.getInstance().putLoad(context, MusicPlayer.Type.PLAYER_EWV, R.raw.due)
        Timber.i("删除即将到期预警声音文件,并恢复成默认设置")
    }

    /**
     * 删除已完成声音文件
     * @param fsFileName 文件
     * @param context 上下文
     */
    fun deleteFsFile(fsFileName: String, context: Context) {
        val fsFile: File = File(fsFileName)
        if (fsFile.exists()) {
            fsFile.delete()
        }
        AppConfig.finishVoiceFilePath = ""
        MusicPlayer.getInstance().putLoad(context, MusicPlayer.Type.PLAYER_FS, R.raw.fs)
        Timber.i("删除已完成声音文件,并恢复成默认设置")
    }

}
