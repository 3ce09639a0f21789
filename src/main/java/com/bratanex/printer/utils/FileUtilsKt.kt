package com.bratanex.printer.utils
