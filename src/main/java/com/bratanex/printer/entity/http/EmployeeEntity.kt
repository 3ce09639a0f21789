/*
 * A response that pairs a code with a list of employee records.
 */
package com.bratanex.printer.entity.http

class EmployeeEntity(var code: String, var data: List<Employee>)
