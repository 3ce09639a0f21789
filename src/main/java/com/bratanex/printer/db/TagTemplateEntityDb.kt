/*
 * Stores TagTemplate rows together with their tree of PrintTemplateConfig, ColumnPrintConfig,
 * ClsConfig and CustomizeTime children. saveSyncedTemplates walks a synced batch and deletes
 * templates that are deleted or disabled. For the rest it rewrites the child tree before saving
 * the template itself, then raises MaxVerConfig's tagTemplateVer. findTagTemplateByTemplateCode
 * reassembles a template with its print config and columns through PrintTemplateConfigDb.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.ColumnPrintConfig
import com.bratanex.printer.entity.http.PrintTemplateConfig
import com.bratanex.printer.entity.http.TagTemplate
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import org.xutils.DbManager
import timber.log.Timber

object TagTemplateEntityDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(tagTemplate: TagTemplate) {
        try {
            dbManager.saveOrUpdate(tagTemplate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveOrUpdate(list: List<TagTemplate>) {
        try {
            dbManager.saveOrUpdate(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveSyncedTemplates(list: List<TagTemplate>) {
        try {
            // The loop shares one try, so an exception stops the remaining templates and leaves
            // tagTemplateVer unchanged, while earlier templates stay saved.
            var maxVer = 0L
            list.forEach {
                if (maxVer < it.ver) {
                    maxVer = it.ver
                }
                // Any of the four deleted or disabled flags removes the template. Its print config
                // and columns are removed only if the synced item still carries a config.
                if (it.deleted || it.disabled || it.settingDeleted || it.settingDisabled) {
                    deleteById(it.id)
                    if (it.printTemplateConfig != null) {
                        PrintTemplateConfigDb.deleteByTagTemplateIdId(it.id)
                    }
                } else {
                    var child = it.printTemplateConfig
                    if (child != null) {
                        child.tagTemplateId = it.id
                        PrintTemplateConfigDb.saveOrUpdate(child)
                        // Column rows of this config are wiped and re-saved from the synced list,
                        // so columns absent from the sync disappear locally.
                        ColumnPrintConfigDb.deleteByPrintTemplateConfigId(child.id)
                        var reprintColumn: ColumnPrintConfig? = null
                        // The first column named 补打 is remembered, and its type is then copied
                        // onto the 物料名称 column.
                        for (item in child.columnPrintConfigs) {
                            if (item.columnName == "补打") {
                                reprintColumn = item
                                break
                            }
                        }

                        for (column in child.columnPrintConfigs) {
                            column.printTemplateConfigId = child.id
                            if (column.columnName == "物料名称") {
                                if (reprintColumn != null) {
                                    column.type = reprintColumn.type
                                }
                            }
                            ColumnPrintConfigDb.saveOrUpdate(column)
                            // ClsConfig and CustomizeTime children are replaced the same way: rows
                            // under the column id are deleted, then the new ones are saved with
                            // parentId set to it.
                            ClsConfigDb.deleteByParentId(column.id)
                            column.clsConfigs.forEach { item ->
                                item.parentId = column.id
                            }
                            ClsConfigDb.saveOrUpdate(column.clsConfigs)
                            CustomizeTimeDb.deleteByParentId(column.id)
                            var item = column.customizeTime
                            // CustomizeTime is saved only when its Gson JSON text is non-empty.
                            if (MyGson().toJson(item).isNotEmpty()) {
                                item.parentId = column.id
                                CustomizeTimeDb.saveOrUpdate(item)
                            }
                        }
                    }
                    // The template row is saved last, after its children.
                    dbManager.saveOrUpdate(it)
                }
            }
            if (maxVer > MaxVerConfig.maxVerEntity.tagTemplateVer) {
                MaxVerConfig.maxVerEntity.tagTemplateVer = maxVer
                MaxVerConfig.saveMaxVer()
            }
        } catch (e: Exception) {
            Timber.e("自定义模板保存出错$e")
        }
    }

    fun delete() {
        try {
            // The three table deletes run in one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls all three
            // back.
            dbManager.database.beginTransaction()
            dbManager.delete(TagTemplate::class.java)
            dbManager.delete(ColumnPrintConfig::class.java)
            dbManager.delete(PrintTemplateConfig::class.java)
            dbManager.database.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e("自定义模板删除失败$e")
        } finally {
            dbManager.database.endTransaction()
        }
    }

    fun delete(tagTemplate: TagTemplate) {
        try {
            dbManager.delete(tagTemplate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteById(id: Long) {
        try {
            dbManager.deleteById(TagTemplate::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the first template with this templateCode and attaches its print config when one
     * exists. Returns null on no match or error.
     */
    fun findTagTemplateByTemplateCode(code: String): TagTemplate? {
        try {
            val tagTemplate = dbManager
                    .selector(TagTemplate::class.java)
                    .where("templateCode", "=", code)
                    .findFirst()
            if (tagTemplate != null) {
                val printTemplate = PrintTemplateConfigDb.findPrintTemplateConfigByTagTemplateId(tagTemplate.id)
                if (printTemplate != null) {
                    tagTemplate.printTemplateConfig = printTemplate
                }
                return tagTemplate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
