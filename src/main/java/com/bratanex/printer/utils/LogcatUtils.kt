/*
 * Wraps android.util.Log so that long messages are split into consecutive entries of at most
 * MAX_LENGTH characters. Each level function logs the first chunk and then logs the remainder
 * directly or by calling itself, so chunks appear in order under the same tag and level. All six
 * functions follow the same pattern and differ only in the Log level they call.
 */
package com.bratanex.printer.utils

import android.util.Log

object LogcatUtils {
    /**
     * The chunk size is counted in characters and kept under logcat's per-entry size limit.
     */
    private const val MAX_LENGTH = 3900

    fun v(tag: String?, content: String) {
        // Example with 9000 characters: 0–3899 is logged, and the remaining 5100 characters
        // recurse. The next call logs 3900 more and then the final 1200 directly, giving three
        // entries.
        if (content.length > MAX_LENGTH) {
            val substring = content.substring(0, MAX_LENGTH)
            Log.v(tag, substring)

            val last = content.substring(MAX_LENGTH, content.length)
            // When the remainder fits in one chunk it is logged directly, and only a longer
            // remainder recurses. Depth grows with length divided by 3900.
            if (content.length - MAX_LENGTH > MAX_LENGTH) {
                v(tag, last)
            } else {
                Log.v(tag, last)
            }
        } else {
            // A message of exactly 3900 characters is logged as a single entry.
            Log.v(tag, content)
        }
    }

    /**
     * Uses the same chunking as v, at debug level.
     */
    fun d(tag: String?, content: String) {
        if (content.length > MAX_LENGTH) {
            val substring = content.substring(0, MAX_LENGTH)
            Log.d(tag, substring)

            val last = content.substring(MAX_LENGTH, content.length)
            if (content.length - MAX_LENGTH > MAX_LENGTH) {
                d(tag, last)
            } else {
                Log.d(tag, last)
            }
        } else {
            Log.d(tag, content)
        }
    }

    /**
     * Uses the same chunking as v, at info level.
     */
    fun i(tag: String?, content: String) {
        if (content.length > MAX_LENGTH) {
            val substring = content.substring(0, MAX_LENGTH)
            Log.i(tag, substring)

            val last = content.substring(MAX_LENGTH, content.length)
            if (content.length - MAX_LENGTH > MAX_LENGTH) {
                i(tag, last)
            } else {
                Log.i(tag, last)
            }
        } else {
            Log.i(tag, content)
        }
    }

    /**
     * Uses the same chunking as v, at warn level.
     */
    fun w(tag: String?, content: String) {
        if (content.length > MAX_LENGTH) {
            val substring = content.substring(0, MAX_LENGTH)
            Log.w(tag, substring)

            val last = content.substring(MAX_LENGTH, content.length)
            if (content.length - MAX_LENGTH > MAX_LENGTH) {
                w(tag, last)
            } else {
                Log.w(tag, last)
            }
        } else {
            Log.w(tag, content)
        }
    }

    /**
     * Uses the same chunking as v, at error level.
     */
    fun e(tag: String?, content: String) {
        if (content.length > MAX_LENGTH) {
            val substring = content.substring(0, MAX_LENGTH)
            Log.e(tag, substring)

            val last = content.substring(MAX_LENGTH, content.length)
            if (content.length - MAX_LENGTH > MAX_LENGTH) {
                e(tag, last)
            } else {
                Log.e(tag, last)
            }
        } else {
            Log.e(tag, content)
        }
    }

    /**
     * Uses the same chunking as v; each chunk is its own Log.wtf call.
     */
    fun wtf(tag: String?, content: String) {
        if (content.length > MAX_LENGTH) {
            val substring = content.substring(0, MAX_LENGTH)
            Log.wtf(tag, substring)

            val last = content.substring(MAX_LENGTH, content.length)
            if (content.length - MAX_LENGTH > MAX_LENGTH) {
                wtf(tag, last)
            } else {
                Log.wtf(tag, last)
            }
        } else {
            Log.wtf(tag, content)
        }
    }
}
