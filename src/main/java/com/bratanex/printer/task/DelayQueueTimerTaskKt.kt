package com.bratanex.printer.task
