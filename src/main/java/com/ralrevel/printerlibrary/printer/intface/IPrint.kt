package com.ralrevel.printerlibrary.printer.intface

import android.os.RemoteException

import com.sunmi.printerx.SdkException

import java.io.IOException

/**
 * 打印接口
 */
interface IPrint {

    /**
     * 打印数据
     */
    @Throws(RemoteException::class, SdkException::class, IOException::class, InterruptedException::class)
    fun print(data: IGroupModel): Boolean

}
