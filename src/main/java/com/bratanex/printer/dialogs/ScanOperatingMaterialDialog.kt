package com.bratanex.printer.dialogs

import android.content.Context

import com.bratanex.printer.entity.http.NewRecord

/**
 * 扫描操作物料
 */
class ScanOperatingMaterialDialog(
    context: Context,
    record: NewRecord
)
