/*
 * Plays warning sounds through MusicPlayer a set number of times. Each round starts a clip and
 * then blocks the calling thread with Thread.sleep, so every method returns only after the whole
 * sequence has finished. The four synchronized methods share the object's lock, so an overlapping
 * call waits for the running sequence to end. playerDiDi and playerDiDi2 both end with pauseDiDi.
 */
package com.bratanex.printer.utils

import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer
import timber.log.Timber

@Deprecated(message = "后期预警声音需要用MediaPlay代替")
object EarlyPlayerUtils {

    @Synchronized
    fun playerDue() {
        val warningTimes = AppConfig.warningTimes
        Timber.i("预警声音循环次数: %s", warningTimes)
        // A negative count becomes one round, and zero plays nothing. For example, -3 gives 1
        // play, and 2 gives 2 plays that take about 8 s.
        val temp = if (warningTimes < 0) {
            1
        } else {
            warningTimes
        }
        for (i in 0 until temp) {
            try {
                // Setting 0 selects PLAYER_EWV; any other value selects PLAYER_EWV_DEFAULT.
                if (AppConfig.defaultVoiceSetting == 0) {
                    MusicPlayer.getInstance().play(MusicPlayer.Type.PLAYER_EWV)
                } else {
                    MusicPlayer.getInstance().play(MusicPlayer.Type.PLAYER_EWV_DEFAULT)
                }
                Thread.sleep(4000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    fun playerExp() {
        // The loop runs 3 rounds 4 s apart, about 12 s in total.
        for (i in 0 until 3) {
            try {
                MusicPlayer.getInstance().play(MusicPlayer.Type.PLAYER_OV)
                Thread.sleep(4000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    fun playerFs() {
        // The loop runs 3 rounds 5 s apart, about 15 s in total.
        for (i in 0 until 3) {
            try {
                MusicPlayer.getInstance().play(MusicPlayer.Type.PLAYER_FS)
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    fun playerDiDi() {
        // The loop runs 12 plays 1 s apart, and pauseDiDi is called afterwards.
        for (i in 0 until 12) {
            try {
                MusicPlayer.getInstance().play(MusicPlayer.Type.PLAYER_DI)
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        MusicPlayer.getInstance().pauseDiDi()
    }

    /**
     * This method is unsynchronized and covers the same 12 s span with one looped playback. An
     * interrupt shortens the wait, so pauseDiDi runs early.
     */
    fun playerDiDi2() {
        try {
            MusicPlayer.getInstance().loopPlayDiDi()
            Thread.sleep(12000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        MusicPlayer.getInstance().pauseDiDi()
    }

}
