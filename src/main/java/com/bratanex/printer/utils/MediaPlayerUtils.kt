/*
 * Keeps one lazily created MediaPlayer that plays local audio files and is reset between uses.
 */
package com.bratanex.printer.utils

import android.media.MediaPlayer
import java.io.IOException
import timber.log.Timber

object MediaPlayerUtils {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * @param playerPath 本地音频位置
     */
    @Throws(IOException::class)
    fun player(playerPath: String) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.run {
            // reset returns the player to idle, which stops any current sound so that a new data
            // source can be set.
            reset()
            setDataSource(playerPath)
            prepareAsync()
            setOnPreparedListener { mp -> mp.start() }
            Timber.i("开始播放音乐")
        }
    }

    /**
     * Resets the player without releasing it, so the next player call reuses the same instance.
     */
    fun stop() {
        mediaPlayer?.run {
            reset()
        }
    }
}
