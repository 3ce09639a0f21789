package com.bratanex.printer.db

import org.xutils.DbManager
import org.xutils.x

/**
 * Opens the app's xUtils database. init() must run after x.Ext.init; opening an older file runs
 * UpdateDataBases from its stored version up to DB_VERSION.
 */
object DbConfig {

    private const val DB_NAME = "printer.db"

    lateinit var dbManager: DbManager

    fun init() {
        val daoConfig = DbManager.DaoConfig()
            .setDbName(DB_NAME)
            .setDbVersion(DB_VERSION)
            .setAllowTransaction(true)
            .setDbUpgradeListener { db, oldVersion, _ ->
                UpdateDataBases.updateColumn(db, oldVersion)
            }
        dbManager = x.getDb(daoConfig)
    }
}
