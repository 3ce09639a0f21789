/*
 * Declares a class with no properties, so only its type can tell it apart.
 */
package com.bratanex.printer.event

class EmployeeEven
