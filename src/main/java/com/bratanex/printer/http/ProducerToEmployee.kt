package com.bratanex.printer.http

import com.bratanex.printer.http.api.GetEmployee

/**
 * Delegates straight to GetEmployee.getEmployee with no handling of its own.
 */
internal suspend fun producerToEmployeeRequest() {
    GetEmployee.getEmployee()
}
