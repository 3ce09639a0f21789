/*
 * Turns a group of models into a list of text lines and sends that same list to the held printer
 * once per requested copy. Only text models add lines, and other model types add nothing. Results
 * come back asynchronously to a listener that only logs them.
 */
package com.ralrevel.printerlibrary.printer.mofang

import android.os.Bundle
import com.dorvafen.yapi.device.printer.MulPrintStrEntity
import com.dorvafen.yapi.device.printer.OnPrintListener
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber

object MoFangPrintLabel : IPrint {
    private const val TAG = "魔方打印"
    private const val TXT_GRAY: Int = 30  // 默认灰度等级

    /**
     * With a count of 0 nothing is sent and true is returned; if no printer is held, the first
     * copy returns false.
     */
    override fun print(data: IGroupModel): Boolean {
        Timber.tag(TAG).d("开始打印-打印数量-${data.count}")
        
        // 准备打印参数
        val bundle = Bundle().apply {
            putInt("graylevel", TXT_GRAY)
        }
        
        // 准备打印内容
        val list: MutableList<MulPrintStrEntity?> = mutableListOf()
        data.dataList.forEach { model ->
            whatToPrint(list, model)
        }
        
        // 执行打印
        repeat(data.count) {
            Timber.tag(TAG).d("发送打印指令中..")
            // The printer is checked on each copy, so a reset partway through ends the loop with
            // false after the earlier copies were already sent.
            MoFangDeviceHelper.printer?.run {
                setTagPaper(1)
                printStr(list, object : OnPrintListener.Stub() {
                    override fun onPrintResult(result: Int) {
                        if (result == 0) {
                            Timber.tag(TAG).d("打印成功")
                        } else {
                            Timber.tag(TAG).d("打印失败")
                        }
                    }
                }, bundle)
            } ?: return false.also { Timber.tag(TAG).w("打印机驱动为空") }

            // Blocks the calling thread for three seconds after each copy, the last one included,
            // so a count of 2 takes about six seconds.
            Thread.sleep(3000)
        }
        
        // Returns false when no printer is held. It does not wait for the print result.
        return true
    }
    
    /**
     * Adds at most one entry per model, built from the content padded through PrinterUtil; models
     * of other types leave the list unchanged.
     */
    private fun whatToPrint(list: MutableList<MulPrintStrEntity?>, model: IDataModel) {
        when (model) {
            is PrintTextModel -> {
                // 创建文本项
                val textItem = PrinterUtil.TextItem(model.content)
                    .setPaddingAlign(7)
                
                // 添加到打印列表
                list.add(MulPrintStrEntity(
                    PrinterUtil.makeLineText(textItem),
                    1  // 字号
                ))
            }
            
            is PrintBarCodeModel -> {
                // 暂不支持条码打印
            }
            
            is PrintQrCodeModel -> {
                // 暂不支持二维码打印
            }
            
            is PrintImageModel -> {
                // 暂不支持图片打印
            }
        }
    }
}
