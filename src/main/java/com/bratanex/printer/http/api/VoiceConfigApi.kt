/*
 * Fetches the voice-prompt configuration for a version from the server and applies it locally.
 * voiceConfig parses the response and, on code "ok", runs the three download helpers, copies the
 * switch flags into AppConfig, stores the data in VoiceEntityDb and raises the stored maximum
 * voice version. Each helper removes its VoiceDb record and local file when the server sends no
 * voice, skips a voice that is already stored, or starts an asynchronous download. A successful
 * download records the file path and loads the file into MusicPlayer. The isGetVoice flag stops a
 * second call from starting while a run is in progress.
 */
package com.bratanex.printer.http.api

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.VoiceDb
import com.bratanex.printer.db.VoiceEntityDb
import com.bratanex.printer.entity.http.Voice
import com.bratanex.printer.entity.http.VoiceUtilsEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.VoiceUtils
import org.xutils.common.Callback
import timber.log.Timber
import java.io.File

/**
 * 版本更新器更新语音配置
 */
object VoiceConfigApi {
    /** 即将过期预警提示 语音类型 */
    private const val EARLY_TYPE = 1
    /** 已逾期未制作提示 语音类型 */
    private const val OVERDUE_TYPE = 2
    /** 已完成预警提示 语音类型 */
    private const val FINISH_TYPE = 3
    /**
     * Set to false while a run is in progress, so a second call returns at once; set back to true
     * when the run ends or the server code is not "ok".
     */
    private var isGetVoice = true

    suspend fun voiceConfig(ver: String) {
        if (!isGetVoice) return
        isGetVoice = false

        // strToEntity turns a parse failure into null, which skips every update and falls through
        // to the final reset of the gate.
        val newVoice = CommonApiRequestHttp.getNewVoice(ver)
        val entity = strToEntity(newVoice)
        if (null != entity){
            // Any code other than "ok" aborts without touching local config, and reopens the gate
            // first because this return bypasses the reset at the end.
            if (entity.code != "ok"){
                isGetVoice = true
                return
            }
            //下载语音文件
            val data = entity.data
            // The downloads are started here but finish asynchronously through callbacks, so the
            // flags and the database save below do not wait for the files.
            downloadEarlyWarningVoice(data.earlyWarningVoice, data.id)
            downloadOverdueVoice(data.overdueVoice, data.id)
            downloadFinishVoice(data.finishVoice, data.id)
            //总开关 赋值
            AppConfig.enableOverdueTips = entity.data.enableOverdueTips
            AppConfig.enableTicking = entity.data.enableTicking
            AppConfig.isExpWarning = entity.data.expirePopupWindowNew
            AppConfig.enableFinish = entity.data.enableFinishTips
            // These server fields are integers; only the value 1 becomes true, so 0 or 2 both turn
            // the switch off.
            AppConfig.sleepBell = (entity.data.sleepBell ==1)
            AppConfig.didi = (entity.data.expireBeepPromptNew ==1)
            AppConfig.music = (entity.data.expireVoicePromptNew ==1)
            AppConfig.hasExpiredBeepPrompt = entity.data.hasExpiredBeepPrompt
            AppConfig.hasExpiredPopupWindow = entity.data.hasExpiredPopupWindow
            AppConfig.completeBeepPrompt = entity.data.completeBeepPrompt
            AppConfig.completePopupWindow = entity.data.completePopupWindow
            AppConfig.hasExpireVoicePromptNew = entity.data.hasExpireVoicePromptNew
            //存数据库
            VoiceEntityDb.saveOrUpdate(entity.data)
            //保存语音信息最大 ver
            if (entity.data.ver > MaxVerConfig.maxVerEntity.voiceMaxVer){
                MaxVerConfig.maxVerEntity.voiceMaxVer = entity.data.ver
                MaxVerConfig.saveMaxVer()
            }
        }

        // Reached after a parsed entity has been applied or after a failed parse, reopening the
        // gate for the next call.
        isGetVoice = true
    }

    /**
     * Returns null instead of throwing when the JSON cannot be mapped, logging the exception, so
     * the caller treats bad input like an absent response.
     */
    private fun strToEntity(result : String) : VoiceUtilsEntity?{
        return try {
            MyGson().fromJson(result, VoiceUtilsEntity::class.java)
        }catch (e : Exception){
            Timber.e("声音配置解析异常${e}")
            null
        }
    }

    /* ****************************************** #下载 即将过期 语音 *************************************************** */
    private fun downloadEarlyWarningVoice(voice: Voice?, id : Long) {
        val path = AppApplication.application.filesDir.toString()
        // The target path is the app's internal files directory plus a fixed name, shared by the
        // delete branch and the download below.
        val downloadAddress = path + HttpApiCommonParameter.EWV
        // A null voice means the server sent no early-warning prompt, so both the VoiceDb row for
        // this data id and the local file are removed.
        if (null == voice){
            VoiceDb.delete(id, EARLY_TYPE) //删除对应的声音配置
            VoiceUtils.deleteEwvFile(downloadAddress, AppApplication.application) //删除本地声音文件
            return
        }
        // The lookup is keyed on the data id and the type sent by the server, not on EARLY_TYPE.
        val voice1 = VoiceDb.findByDataId(id, voice.type)
        if (null != voice1 && voice.ver == voice1.ver){
            return
        }
        // A matching name also skips the download; with no stored record, voice1?.voice_name is
        // null, so this returns only if the server's voiceName is null too.
        if (voice.voiceName == voice1?.voice_name){
            return
        }
        //请求声音资源,存本地
        CommonApiRequestHttp.downloadVoice(voice.voiceUrl, downloadAddress,
            object : Callback.CommonCallback<File> {
                override fun onSuccess(result: File?) {
                    Timber.i("下载即将过期声音文件: 文件下载成功")
                    // Only a non-null result updates AppConfig and hands the file to MusicPlayer;
                    // errors and cancellation only log, so the earlier path stays in place.
                    if (result != null){
                        AppConfig.earlyWarningVoiceFilePath = downloadAddress
                        MusicPlayer.getInstance().putLoad(MusicPlayer.Type.PLAYER_EWV, result.path)
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    Timber.i("下载即将过期声音文件: 文件下载失败$ex")
                }

                override fun onCancelled(cex: Callback.CancelledException) {
                    Timber.i("下载即将过期声音文件: 取消文件下载")
                }

                override fun onFinished() {
                    Timber.i("下载即将过期声音文件: 完成")
                }
            })
    }

    /* ****************************************** #下载 逾期未制作 语音 *************************************************** */
    private fun downloadOverdueVoice(voice: Voice?, id : Long) {
        // Same flow as the early-warning helper, using the OV file name, OVERDUE_TYPE for deletion
        // and PLAYER_OV for playback.
        val path = AppApplication.application.filesDir.toString()
        val downloadAddress = path + HttpApiCommonParameter.OV
        if (null == voice){
            VoiceDb.delete(id, OVERDUE_TYPE) //删除对应的声音配置
            VoiceUtils.deleteOvFile(downloadAddress, AppApplication.application) //删除本地声音文件
            return
        }
        val voice1 = VoiceDb.findByDataId(id, voice.type)
        if (null != voice1 && voice.ver == voice1.ver){
            return
        }
        if (voice.voiceName == voice1?.voice_name){
            return
        }
        //请求声音资源,存本地
        CommonApiRequestHttp.downloadVoice(voice.voiceUrl, downloadAddress,
            object : Callback.CommonCallback<File> {
                override fun onSuccess(result: File?) {
                    Timber.i("下载过期声音文件: 文件下载成功")
                    if (result != null){
                        AppConfig.overdueVoiceFilePath = downloadAddress
                        MusicPlayer.getInstance().putLoad(MusicPlayer.Type.PLAYER_OV, result.path)
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    Timber.i("下载过期声音文件: 文件下载失败$ex")
                }

                override fun onCancelled(cex: Callback.CancelledException) {
                    Timber.i("下载过期声音文件: 取消文件下载")
                }

                override fun onFinished() {
                    Timber.i("下载过期声音文件: 完成")
                }
            })
    }

    /* ****************************************** #下载 已完成 语音 *************************************************** */
    private fun downloadFinishVoice(voice: Voice?, id: Long) {
        // Same flow again for the finished prompt, using the FS file name, FINISH_TYPE for
        // deletion and PLAYER_FS for playback.
        val path = AppApplication.application.filesDir.toString()
        val downloadAddress = path + HttpApiCommonParameter.FS
        if (null == voice){
            VoiceDb.delete(id, FINISH_TYPE) //删除对应的声音配置
            VoiceUtils.deleteFsFile(downloadAddress, AppApplication.application) //删除本地声音文件
            return
        }
        val voice1 = VoiceDb.findByDataId(id, voice.type)
        if (null != voice1 && voice.ver == voice1.ver){
            return
        }
        if (voice.voiceName == voice1?.voice_name){
            return
        }
        //请求声音资源,存本地
        CommonApiRequestHttp.downloadVoice(voice.voiceUrl, downloadAddress,
            object : Callback.CommonCallback<File> {
                override fun onSuccess(result: File?) {
                    Timber.i("下载已完成预警声音: 文件下载成功")
                    if (result != null){
                        AppConfig.finishVoiceFilePath = downloadAddress
                        MusicPlayer.getInstance().putLoad(MusicPlayer.Type.PLAYER_FS, result.path)
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    Timber.i("下载已完成预警声音: 文件下载失败$ex")
                }

                override fun onCancelled(cex: Callback.CancelledException) {
                    Timber.i("下载已完成预警声音: 取消文件下载")
                }

                override fun onFinished() {
                    Timber.i("下载已完成预警声音: 完成")
                }
            })
    }
}
