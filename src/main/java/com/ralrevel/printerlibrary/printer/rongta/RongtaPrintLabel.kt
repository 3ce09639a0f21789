/*
 * Turns a group model into TSC label commands and sends them asynchronously to the printer held by
 * RongtaConnect. For each requested copy, a fresh command buffer is built in a fixed order:
 * header, then label size, gap and direction, then one text command per text model, then a single
 * print copy, then the end command. The return value only says that a printer object exists.
 * Writes are not awaited, and isConnected is not checked.
 */
package com.ralrevel.printerlibrary.printer.rongta

import com.rt.printerlibrary.bean.LableSizeBean
import com.rt.printerlibrary.bean.Position
import com.rt.printerlibrary.cmd.TscCmd
import com.rt.printerlibrary.cmd.TscFactory
import com.rt.printerlibrary.enumerate.PrintDirection
import com.rt.printerlibrary.enumerate.PrintRotation
import com.rt.printerlibrary.enumerate.TscFontTypeEnum
import com.rt.printerlibrary.setting.CommonSetting
import com.rt.printerlibrary.setting.TextSetting
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber

object RongtaPrintLabel: IPrint {

    override fun print(data: IGroupModel):Boolean {
        if (RongtaConnect.mPrinter==null)return  false
        RongtaConnect.mPrinter?.apply {
            // Each pass sends a separate job that prints one copy. For example, count 3 gives
            // three writes; count 0 sends nothing but still returns true.
            for (i in 0 until data.count){
                val tsc = TscFactory().create()
                tsc.append(tsc.headerCmd)
                val commonSetting = CommonSetting().apply {
                    lableSizeBean = LableSizeBean(data.with, data.height)
                    labelGap = 3
                    // Rotate 0 prints NORMAL and every other value prints REVERSE, as GpPrint does.
                    when(data.rotate){
                        0->printDirection = PrintDirection.NORMAL

                        else->printDirection = PrintDirection.REVERSE

                    }
                }
                tsc.append(tsc.getCommonSettingCmd(commonSetting))

                // Only a PrintGroupModel adds content; any other IGroupModel yields a label with a
                // header and settings but no text.
                if (data is PrintGroupModel){
                    for (model in data.dataList) {
                        whatToPrint(tsc,model)
                    }
                }

                tsc.append(tsc.getPrintCopies(1))
                tsc.append(tsc.endCmd)
                writeMsgAsync(tsc.appendCmds)
            }

        }

        return true
    }

    /**
     * Non-text models are logged and then skipped. Font and rotation are fixed, and only scale and
     * position come from the model.
     */
    private fun whatToPrint(tsc: TscCmd,model: IDataModel) {
        val txtSetting = TextSetting().apply {
            tscFontTypeEnum = TscFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese
            printRotation = PrintRotation.Rotate0

        }
        Timber.i("打印内容: "+model.content)
        if (model is PrintTextModel){
            txtSetting.xMultiplication = model.xMultiplication
            txtSetting.yMultiplication = model.yMultiplication
            txtSetting.txtPrintPosition = Position(model.coordinateX, model.coordinateY)
            // The text is encoded as GBK to match the simplified-Chinese TSC font chosen above.
            tsc.append(tsc.getTextCmd(txtSetting, model.content, "GBK"))
        }

    }

}
