/*
 * Download callback that only logs the outcome, which is success, error with its exception, or
 * cancellation. Waiting, start, progress and finish events are ignored.
 */
package com.bratanex.printer.http

import org.xutils.common.Callback
import timber.log.Timber

/**
 * 健康证图片下载回调
 */
class ImgDownloadCallback : Callback.ProgressCallback<ByteArray> {
    override fun onWaiting() {

    }

    override fun onStarted() {

    }

    override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {

    }

    override fun onSuccess(result: ByteArray) {
        Timber.i("健康证图片首次缓存完成")
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        Timber.e(ex, "健康证图片首次缓存错误")
    }

    override fun onCancelled(cex: Callback.CancelledException) {
        Timber.w("健康证图片首次缓存被取消")
    }

    override fun onFinished() {

    }

}
