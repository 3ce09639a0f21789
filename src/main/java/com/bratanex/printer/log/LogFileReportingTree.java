/*
 * Timber tree that sends each log call to two places: to logcat through LogcatUtils, under the
 * caller's tag with a fixed prefix, and to an slf4j logger, which receives "tag-message" as a
 * single string.
 */
package com.bratanex.printer.log;

import android.text.TextUtils;
import android.util.Log;

import com.bratanex.printer.utils.LogcatUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

/**
 * 自定义日志输出打印(写入文件)
 */
public class LogFileReportingTree extends Timber.Tree {

    private static final Logger mLogger = LoggerFactory.getLogger(LogFileReportingTree.class);

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String tmp = "";
        // Tag and message are joined only when non-empty, so tag "Net" with message "ok" gives
        // "Net-ok", and an empty tag gives just "ok". The prefix added next reaches logcat only.
        if (!TextUtils.isEmpty(tag)) {
            tmp = tag + "-";
        }
        tag = "食安_" + tag;

        if (!TextUtils.isEmpty(message)) {
            tmp += message;
        }

        // VERBOSE maps to slf4j trace and ASSERT to error, while DEBUG and any unknown priority go
        // to debug. The throwable is printed only for ERROR and ASSERT, and it is never handed to
        // slf4j.
        switch (priority) {
            case Log.VERBOSE:
                LogcatUtils.INSTANCE.v(tag, message);
                mLogger.trace(tmp);
                break;
            case Log.INFO:
                LogcatUtils.INSTANCE.i(tag, message);
                mLogger.info(tmp);
                break;
            case Log.WARN:
                LogcatUtils.INSTANCE.w(tag, message);
                mLogger.warn(tmp);
                break;
            case Log.ERROR:
                LogcatUtils.INSTANCE.e(tag, message);
                if (t != null) {
                    t.printStackTrace();
                }
                mLogger.error(tmp);
                break;
            case Log.ASSERT:
                LogcatUtils.INSTANCE.wtf(tag, message);
                if (t != null) {
                    t.printStackTrace();
                }
                mLogger.error(tmp);
                break;
            case Log.DEBUG:
            default:
                LogcatUtils.INSTANCE.d(tag, message);
                mLogger.debug(tmp);
        }
    }
}
