/*
 * Sends a login request and, when its status is 1, switches the default account and rewrites the
 * stored binding record in a background coroutine while the response is returned at once. It also
 * fetches device settings and restarts the app when that fetch succeeds and the theme mode is 2.
 */
package com.bratanex.printer.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.UserDb
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.http.api.LoginApi
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.base.inter.ILogin
import com.bratanex.printer.ui.base.inter.IResult
import com.bratanex.printer.ui.base.inter.IUser
import com.bratanex.printer.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BindingLoginViewModel : ViewModel(), ILogin {
    override fun goLogin(user: IUser): IResult {
        // Runs on the caller's thread, so goLogin blocks until the request returns.
        val loginResponse = LoginApi.postRequest(user)
        if (loginResponse.status == 1) {
            // GlobalScope keeps this work alive beyond the view model, and goLogin does not wait
            // for it.
            GlobalScope.launch(Dispatchers.IO) {
                AppApplication.getInstance().login(false) //改变默认账号信息
                if (user is BindingUserEntity) { //是正常账户登录
                    user.isBinding = true
                    //删除过去绑定的账号，但因为其他登录账户要保留
                    UserDb.deleteByAccount(user.userAccount)
                    // Saving after the delete writes the account back with isBinding now true.
                    UserDb.saveOrUpdate(user)
                }
            }
        }
        return loginResponse
    }

    fun getDevicesSetting() {
        viewModelScope.launch(Dispatchers.IO) {
            val res = CommonApiRequestHttp.reqDevicesSetting()
            if (res) {
                if (AppConfig.themeMode == 2) { //主题模式为2时重启
                    AppUtils.restartApp(AppApplication.application)
                }
            }
        }
    }
}
