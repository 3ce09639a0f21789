/*
 * Reply wrapper carrying a code, a message and a list of TagTemplate items.
 */
package com.bratanex.printer.entity.http

data class TagTemplateEntity(var code: String, var data: List<TagTemplate>, var msg: String)
