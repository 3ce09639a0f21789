/*
 * Saves, deletes and lists DelayTimerList rows through the application's shared DbManager; each
 * method prints and swallows its exceptions, so a failed write goes unnoticed and a failed read
 * gives an empty list.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.ui.DelayTimerList

/**
 * Snoozed alarm reminders, kept so that DelayQueueTimerTask can reload them after a restart.
 */
object DelayTimerListDb {

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(delayTimerList: DelayTimerList) {
        try {
            dbManager.saveOrUpdate(delayTimerList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(delayTimerList: DelayTimerList) {
        try {
            dbManager.delete(delayTimerList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears every stored reminder, unlike delete(entity), which removes one row.
     */
    fun delete() {
        try {
            dbManager.delete(DelayTimerList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findAll(): List<DelayTimerList> {
        return try {
            // A null result also becomes an empty list.
            dbManager.findAll(DelayTimerList::class.java) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
