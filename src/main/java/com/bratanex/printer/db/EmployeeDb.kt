package com.bratanex.printer.db

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import java.util.Date
import org.xutils.db.sqlite.WhereBuilder
import timber.log.Timber

/**
 * Employees of the store. Deleted ones (deleted = 1) stay in the table but are never returned;
 * the producer picker only lists enabled ones.
 */
object EmployeeDb {

    private const val PAGE_SIZE = 20

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(employee: Employee) {
        try {
            dbManager.saveOrUpdate(employee)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the synced employees and raises employeeMaxVer to the newest of them, so the next
     * sync asks only for newer ones.
     */
    fun saveOrUpdate(list: List<Employee>) {
        try {
            dbManager.saveOrUpdate(list)
            val ver = list.maxOfOrNull { it.ver } ?: 0L
            if (MaxVerConfig.maxVerEntity.employeeMaxVer < ver) {
                MaxVerConfig.maxVerEntity.employeeMaxVer = ver
                MaxVerConfig.saveMaxVer()
            }
        } catch (e: Exception) {
            Timber.e(e, "员工保存异常")
        }
    }

    fun delete() {
        try {
            dbManager.delete(Employee::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enabled, not deleted employees, the ones that can be chosen as producer.
     */
    fun findAll(): List<Employee> {
        return try {
            dbManager.selector(Employee::class.java)
                .where("deleted", "=", 0)
                .and("state", "=", "ENABLE")
                .orderBy("id")
                .findAll() ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Never null: an unknown id gives an empty Employee whose userName is "".
     */
    fun findById(id: Long): Employee {
        return try {
            dbManager.findById(Employee::class.java, id) ?: Employee()
        } catch (e: Exception) {
            e.printStackTrace()
            Employee()
        }
    }

    /**
     * One page of the employee list, enabled and disabled alike; page 0 is the first PAGE_SIZE
     * rows.
     */
    fun findList(page: Int): List<Employee>? {
        return try {
            dbManager.selector(Employee::class.java)
                .where("deleted", "=", 0)
                .orderBy("id")
                .limit(PAGE_SIZE)
                .offset(page * PAGE_SIZE)
                .findAll()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Name of the checked employee (the producer printed on labels), or "" when none is checked.
     */
    fun findSelectName(): String {
        return try {
            val employee = dbManager.selector(Employee::class.java)
                .where("is_check", "=", true)
                .and("deleted", "=", 0)
                .and("state", "=", "ENABLE")
                .findFirst()
            employee?.userName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Employees whose health certificate has expired: the start of expireDate is already past,
     * so a certificate expiring today counts.
     */
    fun overdue(): Int {
        val now = Date().time
        return countByExpireTime { it < now }
    }

    /**
     * Employees whose health certificate expires within AppConfig.healthWarningDate days from now,
     * the same window EmployeeViewModel marks as soon overdue.
     */
    fun soonOverdue(): Int {
        val now = Date().time
        val window = 1L * 24 * 60 * 60 * 1000 * AppConfig.healthWarningDate
        return countByExpireTime { it in now until now + window }
    }

    /**
     * Counts not deleted employees whose expireDate, read as yyyy-MM-dd, matches. Empty or
     * unparsable dates never match.
     */
    private fun countByExpireTime(match: (Long) -> Boolean): Int {
        return try {
            val list = dbManager.selector(Employee::class.java).where("deleted", "=", 0).findAll()
                ?: return 0
            list.count { e ->
                val date = e.expireDate
                if (date.isNullOrEmpty()) {
                    false
                } else {
                    try {
                        match(HttpApiCommonParameter.df2.parse(date)!!.time)
                    } catch (ex: Exception) {
                        false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
