/*
 * Holds the shared yyyy-MM-dd parser used by the date range dialog.
 */
package com.bratanex.printer.dialogs

import java.text.SimpleDateFormat

val SDF = SimpleDateFormat("yyyy-MM-dd")
