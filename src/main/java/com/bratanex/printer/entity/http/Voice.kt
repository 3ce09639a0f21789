/*
 * Row of the local voice table, keyed by a supplied id and indexed on data_id with type. It keeps
 * separate camelCase and snake_case name and URL columns, each as its own field.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "voice",onCreated = "CREATE INDEX data_id ON voice(data_id, type)")
class Voice {
    @Column(autoGen = false, isId = true, name = "id")
    var id: Long = 0

    @Column(name = "data_id")
    var dataId: Long? = null

    @Column(name = "type")
    var type = 1

    @Column(name = "voiceName")
    var voiceName = ""

    @Column(name = "voiceUrl")
    var voiceUrl = ""

    @Column(name = "voice_name")
    var voice_name = ""

    @Column(name = "voice_url")
    var voice_url = ""

    /**
     * 版本号
     */
    @Column(name = "ver")
    var ver: Long = 0
}
