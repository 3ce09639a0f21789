package com.bratanex.printer.ui.adapter
