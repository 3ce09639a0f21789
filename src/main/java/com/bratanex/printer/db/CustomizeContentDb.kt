package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.ui.CustomizeContentEntity
import org.xutils.common.util.KeyValue
import org.xutils.db.sqlite.WhereBuilder

/**
 * Custom remark contents that can be printed on labels; the checked ones are the current choice.
 */
object CustomizeContentDb {

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(entity: CustomizeContentEntity) {
        try {
            dbManager.saveOrUpdate(entity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveOrUpdate(list: MutableList<CustomizeContentEntity>) {
        try {
            dbManager.saveOrUpdate(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteById(id: Int) {
        try {
            dbManager.deleteById(CustomizeContentEntity::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All contents in the order they were added; null when the query fails.
     */
    fun findAll(): MutableList<CustomizeContentEntity>? {
        return try {
            dbManager.selector(CustomizeContentEntity::class.java).orderBy("id").findAll()
                ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The checked contents joined into one string with ","; "" when none is checked.
     */
    fun findSelectContent(): String {
        return try {
            val list = dbManager.selector(CustomizeContentEntity::class.java)
                .where("is_check", "=", true)
                .orderBy("id")
                .findAll() ?: return ""
            list.joinToString(",") { it.content }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun unSelect() {
        try {
            dbManager.update(
                CustomizeContentEntity::class.java,
                WhereBuilder.b("is_check", "=", true),
                KeyValue("is_check", false)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
