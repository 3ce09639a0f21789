/*
 * Keeps the locally stored store in step with the one the server returns and tracks whether a
 * store is logged in. check compares the incoming store with the stored copy by id and brand. On a
 * change it wipes the local tables and resets MaxVerConfig, then saves the incoming store and sets
 * isLogin. checkLog and deleteFile remove log files whose embedded store name differs from the
 * current store's name.
 */
package com.bratanex.printer.task

import com.bratanex.library.entity.StoreInfo
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.db.StoreInfoDb
import com.bratanex.printer.db.TagTemplateEntityDb
import com.bratanex.printer.db.TimerListDb
import com.bratanex.printer.db.VoiceEntityDb
import com.bratanex.printer.other.MaxVerConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  描述: 检查门店数据, 门店或品牌变更时清空本地数据
 */
object CheckTask {
    /**
     * 是否处于登录状态
     */
    var isLogin = false
        private set

    /**
     * 数据库相关的判断与处理
     * @receiver StoreInfo?
     */
    fun check(storeInfo: StoreInfo?) {
        // A null store only clears isLogin; stored rows and tables are left as they are.
        if (storeInfo == null) {
            // 如果门店信息为空
            isLogin = false
            return
        }
        val findById = StoreInfoDb.findById(storeInfo.storeId)
        // There is no local row for this storeId, so whichever store is stored first is treated as
        // the old store and its data is wiped. With an empty table nothing is deleted, as on a
        // first login.
        if (findById == null) {
            // 如果本地门店数据为空, 且数据库不为空, 则删除数据再存储新数据
            StoreInfoDb.findFist()?.let {
                deleteDataAndReset(it)
            }
        } else {
            if (findById.brandId != storeInfo.brandId) {
                // 如果本地门店数据的品牌号与服务器返回的不一致, 则删除数据再存储新数据
                deleteDataAndReset(findById)
            }
        }
        // Saving runs after any wipe, so StoreInfoDb.delete() cannot remove the incoming store.
        StoreInfoDb.saveOrUpdate(storeInfo)
        isLogin = true
    }

    @Deprecated("日志清理任务由新的第一次启动时检查是否固定前缀而非门店名称")
    fun checkLog(storeInfo: StoreInfo?) {
        // checkLog returns at once; the null check and the file deletion run later on an IO
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (storeInfo == null) {
                // 如果门店信息为空
                isLogin = false
                return@launch
            }
            val folder = File(HttpApiCommonParameter.SDCARD_LOG_DIRECTORY)

            deleteFile(folder, storeInfo.name)
        }
    }

    private fun deleteDataAndReset(storeInfo: StoreInfo) {
        Timber.w("删除数据并重置版本号")
        StoreInfoDb.delete()
        RecordEntityDb.delete()
        AppGoodsDb.delete()
        ClassifyDb.delete()
        TimerListDb.delete()
        AlarmClockTaskDb.delete()
        VoiceEntityDb.delete()
        TagTemplateEntityDb.delete()
        EmployeeDb.delete()
        // Reset comes before saveMaxVer, so the reset values are the ones saved.
        MaxVerConfig.reset()
        MaxVerConfig.saveMaxVer()
    }

    @Deprecated("日志清理任务由新的第一次启动时检查是否固定前缀而非门店名称")
    fun deleteFile(folder: File, storeName: String) {
        Timber.i("文件夹$folder")
        if (!folder.exists()) {
            return
        }
        val files = folder.listFiles()
        if (files != null) {
            for (child in files) {
                // indexOf returns -1 when there is no underscore, so names with no underscore, or
                // with one before position 3, are deleted outright. This also keeps the substring
                // below from getting an end index smaller than its start.
                if (child.name.indexOf("_") < 3) {
                    // 如果日志的名字过短
                    child.delete()
                    continue
                }
                // The store name sits between position 3 and the first underscore: for
                // "abcShop_1.log" it is "Shop". Any file whose extracted name differs from
                // storeName is deleted.
                val name = child.name.substring(3, child.name.indexOf("_"))
                if (name != storeName) {
                    Timber.i("删除日志文件:${child.name}")
                    child.delete()
                }
            }
        }
    }
}
