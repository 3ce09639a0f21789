/*
 * Sets up the Umeng SDK in two steps. preInit registers the app key, a channel and automatic page
 * collection. init then starts the SDK for phones with a release channel, stores the device OAID
 * when it arrives, and logs a line on each crash.
 */
package com.dorrorel.umeng

import android.app.Application
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import timber.log.Timber

object UmengClient {



    //友盟AppKey
    private const val UM_KEY: String = "YOUR_UMENG_APP_KEY"
    /**
     * Set only by the getOaid callback in init, so it stays null until that callback runs.
     */
    private var deviceOaid: String? = null

    /**
     * 预初始化
     */
    fun preInit(application: Application, logEnable: Boolean) {
        UMConfigure.preInit(application, UM_KEY, "umeng")
        //设置页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //友盟调试开关
        UMConfigure.setLogEnabled(logEnable)
    }


    fun init(application: Application, logEnable: Boolean) {
        //友盟调试开关
        UMConfigure.setLogEnabled(logEnable)
        // The arguments are the context, app key, channel, device type and push secret, and the
        // secret is passed empty.
        UMConfigure.init(application, UM_KEY, "fs_release", UMConfigure.DEVICE_TYPE_PHONE, "")

        // 获取设备标识
        UMConfigure.getOaid(application) { oaid -> deviceOaid = oaid }

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //发生崩溃时记录日志，不添加自定义内容
        UMCrash.registerUMCrashCallback {
            Timber.e("应用发生未知异常,请去友盟查看详情")
            return@registerUMCrashCallback null
        }
    }
}
