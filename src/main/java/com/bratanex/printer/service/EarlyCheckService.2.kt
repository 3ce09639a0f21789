package com.bratanex.printer.service

// 预警检查服务
private const val TAG = "预警检查服务"
