/*
 * Handles overlay binding and the device-settings refresh for the settings screen. goLogin posts
 * the user to OverlayBindApi and returns that result at once; when its status is 1, a background
 * job logs the application in again and, for a BindingUserEntity, replaces the stored user record.
 * getDevicesSetting fetches device settings off the main thread and may restart the app.
 */
package com.bratanex.printer.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.UserDb
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.http.api.OverlayBindApi
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.base.inter.ILogin
import com.bratanex.printer.ui.base.inter.IResult
import com.bratanex.printer.ui.base.inter.IUser
import com.bratanex.printer.utils.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OverlayBindingViewModel : ViewModel(), ILogin {

    override fun goLogin(user: IUser): IResult {
        return OverlayBindApi.postRequest(user).apply {
            if (status == 1) {
                // Runs on GlobalScope, not viewModelScope, so the re-login and database writes go
                // on after this ViewModel is cleared and may finish after goLogin has returned.
                GlobalScope.launch(Dispatchers.IO) {
                    AppApplication.getInstance().login(false)
                    if (user is BindingUserEntity) {
                        user.isBinding = true
                        // Deleting by account before saving leaves one record for that account,
                        // now flagged as bound.
                        UserDb.deleteByAccount(user.userAccount)
                        UserDb.saveOrUpdate(user)
                    }
                }
            }
        }
    }

    fun getDevicesSetting() {
        // Runs on viewModelScope, so the request is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            val change = CommonApiRequestHttp.reqDevicesSetting()
            // Restart only when the settings changed and theme mode is 2
            if (change && AppConfig.themeMode == 2) {
                AppUtils.restartApp(AppApplication.application)
            }
        }
    }

}
