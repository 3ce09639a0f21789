/*
 * Lists, copies and deletes local files. The methods report failure through return values or logs
 * and do not throw. Batch copy calls the single-file copy for each entry and tracks an overall
 * success flag. An exception is logged, or ignored in deleteFile, and the method returns what it
 * has so far, or false.
 */
package com.bratanex.printer.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import timber.log.Timber

private const val TAG = "文件工具"

object FileUtils {

    /**
     * 获取指定目录下符合过滤条件的所有文件
     */
    fun getFilesByPath(directoryPath: String, filter: FilenameFilter): MutableList<File> {
        val fileList = mutableListOf<File>()
        try {
            val folder = File(directoryPath)
            // listFiles returns null for a path that is not a readable directory, and the result
            // is then an empty list.
            if (folder.listFiles() != null) {
                Timber.tag(TAG).d("未过滤-文件数${folder.listFiles()!!.size}")
                val listFiles = folder.listFiles(filter)
                Timber.tag(TAG).d("过滤后-文件数${listFiles!!.size}")
                // The filter is applied first, then only regular files are kept, so directories
                // that match the filter are left out.
                listFiles?.filterNotNull()?.forEach {
                    if (it.isFile) {
                        fileList.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "获取文件异常")
        }
        return fileList
    }

    /**
     * 批量复制文件
     *
     * @param fileList   源文件
     * @param targetPath 目标路径
     * @return 是否都成功
     */
    fun copyFile(fileList: List<File>?, targetPath: String): Boolean {
        var flag = true
        // A null or empty list returns false without creating the target directory.
        if (null != fileList && fileList.isNotEmpty()) {
            val targetFile = File(targetPath)
            if (!targetFile.exists()) {
                try {
                    targetFile.mkdirs()
                } catch (e: Exception) {
                    flag = false
                }
            }
            if (flag) {
                for (fromFile in fileList) {
                    val fromPath = fromFile.path
                    // The path is plain concatenation, so targetPath must end with a separator:
                    // "out/" + "a.txt" gives "out/a.txt".
                    val newPath = targetPath + fromFile.name
                    // A failed file does not stop the loop, so the rest are still copied and the
                    // overall result becomes false.
                    val flag1: Boolean = copyFile(fromPath, newPath)
                    if (!flag1) {
                        flag = false
                    }
                }
            }
        } else {
            flag = false
        }
        return flag
    }

    /**
     * 复制文件
     *
     * @param fromPath   源文件
     * @param targetPath 目标路径
     * @return 是否成功
     */
    fun copyFile(fromPath: String, targetPath: String): Boolean {
        val oldFile = File(fromPath)
        var result = false
        // A missing source returns false and never opens the target.
        if (oldFile.exists()) {
            try {
                // use closes both streams, even on error; FileOutputStream truncates an existing
                // target file.
                FileInputStream(fromPath).use { fileInputStream ->
                    FileOutputStream(targetPath).use { fileOutputStream ->
                        //缓冲数组
                        val buffer = ByteArray(1024 * 1024)
                        oldFile.length()
                        var length: Int
                        // read returns -1 at end of stream, so data is copied in chunks of up to 1
                        // MiB until then.
                        while ((fileInputStream.read(buffer).also { length = it }) > 0) {
                            //写入数据
                            fileOutputStream.write(buffer, 0, length)
                        }
                    }
                }
                result = true
            } catch (e: Throwable) {
                Timber.tag(TAG).e(e, "复制文件异常")
            }
        }
        return result
    }


    /**
     * A null or missing file is ignored. The result of delete and any exception are discarded.
     */
    fun deleteFile(file: File?) {
        if (null == file) {
            return
        }
        if (!file.exists()) {
            return
        }
        try {
            file.delete()
        } catch (e: Exception) {
        }
    }
}
