/*
 * Supplies a logback property value: a hyphen followed by the configured store name when that name
 * is non-empty, otherwise an empty string, which is also returned if reading the name throws.
 */
package com.bratanex.printer.log;

import android.text.TextUtils;

import ch.qos.logback.core.PropertyDefinerBase;

import com.bratanex.printer.other.AppConfig;

/**
 * 定义日志文件名称
 */
@Deprecated
public class LogFileNameDefiner extends PropertyDefinerBase {
    @Override
    public String getPropertyValue() {
        try {
            if (!TextUtils.isEmpty(AppConfig.INSTANCE.getStoreName())) {
                return "-" + AppConfig.INSTANCE.getStoreName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty("")) {

        }
        return "";
    }
}
