/*
 * Sends a logout request and, only when its status is 1, clears local state in a background
 * coroutine: the goods cache, default account, the user's binding record, several database tables,
 * the max-version config and stored login and layout settings. The result is returned before any
 * of that cleanup finishes.
 */
package com.bratanex.printer.ui.setting

import androidx.lifecycle.ViewModel
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.db.DelayTimerListDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.MaterialCollectDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.db.StoreInfoDb
import com.bratanex.printer.db.TagTemplateEntityDb
import com.bratanex.printer.db.TimerListDb
import com.bratanex.printer.db.UserDb
import com.bratanex.printer.db.VoiceEntityDb
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.http.api.LogoutApi
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.ui.base.inter.ILogout
import com.bratanex.printer.ui.base.inter.IResult
import com.bratanex.printer.ui.base.inter.IUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogoutViewModel : ViewModel(), ILogout {
    override fun logout(user: IUser): IResult {
        // The request runs on the caller's thread; a status other than 1 leaves all local data
        // untouched.
        val result = LogoutApi.postRequest(user)
        if (result.status == 1) {
            GlobalScope.launch(Dispatchers.IO) {
                AppApplication.getInstance().clearGoodsCache()
                // Runs after clearGoodsCache inside the same coroutine, before the binding record
                // is updated.
                AppApplication.getInstance().login(false) //改变默认账号信息
                //是正常账户登出
                if (user is BindingUserEntity) {
                    user.isBinding = false
                    user.isDelete = true //登出的账号要删除
                    user.overlayBind = false //登出的账号不再是上次登录的定位
                    // The logged-out account is kept as a flagged row through saveOrUpdate rather
                    // than removed.
                    UserDb.saveOrUpdate(user)
                }

                //清表
                CoroutineScope(Dispatchers.IO).launch {
                    AlarmClockTaskDb.delete()
                    AppGoodsDb.delete()
                    ClassifyDb.delete()
                    DelayTimerListDb.delete()
                    EmployeeDb.delete()
                    RecordEntityDb.delete()
                    StoreInfoDb.delete()
                    TagTemplateEntityDb.delete()
                    TimerListDb.delete()
                    VoiceEntityDb.delete()
                    MaterialCollectDb.delete()
                }

                //配置重置
                MaxVerConfig.reset()
                // Saving right after reset persists the reset values.
                MaxVerConfig.saveMaxVer()

                //登出信息重置
                AppConfig.passwordVerification = "" //重置是否需要重新输入密码
                AppConfig.employeePassword = "" //登出后，员工密码也重置
                //布局行列重置
                AppConfig.mainLayoutColumnCount = 2 //列数重置
                AppConfig.mainLayoutLineCount = 0 //行数重置
            }
        }
        return result
    }
}
