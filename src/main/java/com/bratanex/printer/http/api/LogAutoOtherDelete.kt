/*
 * Cleans the log directory in a background IO coroutine. It deletes each plain file whose name
 * does not start with the segment "fs" and only warns about subdirectories, leaving them in place.
 * otherDeleteAll returns at once. The work runs on GlobalScope, so no caller's scope cancels it. A
 * failed delete is logged and the loop goes on.
 */
package com.bratanex.printer.http.api

import com.bratanex.library.utils.HttpApiCommonParameter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

private const val TAG = "非正常日志文件清理"

object LogAutoOtherDelete {

    fun otherDeleteAll() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val directory = File(HttpApiCommonParameter.SDCARD_LOG_DIRECTORY)
                // If the directory is missing, listFiles gives null and this non-null assignment
                // throws; the catch below logs it and nothing is deleted.
                val files: Array<File?> = directory.listFiles()
                Timber.tag(TAG).d("日志总文件数:${files.size}")
                for (file in files) {
                    if (file == null) {
                        continue
                    }
                    if (file.isFile){
                        val fileName = file.name
                        if (!isLog(fileName)){
                            Timber.tag(TAG).d("删除非常规日志文件${file.name}")
                            if (!file.delete()) {
                                Timber.tag(TAG).w("${file.name}删除失败")
                            }
                        }
                    }else{
                        Timber.tag(TAG).w("警告日志文件夹中有其它目录:${file.name}")
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e,"文件删除异常")
            }
        }
    }

    /**
     * A name counts as a log only when the text before its first underscore is exactly "fs". For
     * example, "fs_a.log" is kept, while "fs.log" and "app_fs" are deleted.
     */
    private fun isLog(fileName: String): Boolean {
        return try {
            val nameArr = fileName.split("_")
            nameArr[0] == "fs"
        } catch (e: Exception) {
            Timber.tag(TAG).e(e,"日志文件判断异常")
            false
        }
    }
}
