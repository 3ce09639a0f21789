/*
 * Saves a voice configuration together with its up to three linked Voice records. Each linked
 * voice is stamped with the configuration's id and saved through VoiceDb before the configuration
 * row itself is replaced. delete clears both tables in the same order.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.VoiceUtilsEntity
import timber.log.Timber

object VoiceEntityDb {

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data: VoiceUtilsEntity.Data) {
        try {
            data.earlyWarningVoice?.let {
                // Links the voice to its parent configuration. VoiceDb then replaces any earlier
                // voice with this id and type.
                it.dataId = data.id
                VoiceDb.saveOrUpdate(it)
            }
            data.overdueVoice?.let {
                it.dataId = data.id
                VoiceDb.saveOrUpdate(it)
            }
            data.finishVoice?.let {
                it.dataId = data.id
                VoiceDb.saveOrUpdate(it)
            }
            // Runs after the child voices. Errors in VoiceDb are swallowed there, so a failed
            // voice save does not stop this write.
            dbManager.replace(data)
        } catch (e: Exception) {
            Timber.e("声音配置保存出错$e")
        }
    }

    fun delete() {
        try {
            // Clears every Voice row, not only those linked to a configuration, before the
            // configuration rows.
            VoiceDb.delete()
            dbManager.delete(VoiceUtilsEntity.Data::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
