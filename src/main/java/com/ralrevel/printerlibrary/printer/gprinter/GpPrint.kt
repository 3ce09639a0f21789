/*
 * Turns a label description into one TSC command buffer and writes it to portManager, which
 * GpBluetoothPrinter assigns on connect. print emits page setup first, then one drawing command
 * per element through whatToPrint, then the print count, a beep and a cash-drawer pulse, all sent
 * in a single write. The mappers turn model integers into library enums, with a default for
 * unlisted values.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import android.os.Build
import com.gprinter.command.LabelCommand
import com.gprinter.io.PortManager
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber

private const val TAG = "佳博打印"

object GpPrint : IPrint {

    /**
     * Null until a connect assigns it and again after GpBluetoothPrinter.disConnect succeeds;
     * while null, print sends nothing and returns false.
     */
    var portManager: PortManager? = null

    /**
     * Serialises calls on this object, so two print calls never write to the shared port at the
     * same time.
     */
    @Synchronized
    override fun print(data: IGroupModel): Boolean {

        Timber.i("$TAG-指令准备中")

        val printCount = data.count
        portManager?.also { port ->
            // 准备标签
            val tsc = LabelCommand()
            tsc.addUserCommand("\r\n")
            tsc.addSize(data.with, data.height)
            // Two specific device models get a gap of 1, and every other model gets 3.
            if(Build.MODEL == "86v_rgb_printer" || Build.MODEL == "DT92II_printer"){
                tsc.addGap(1)
            }else{
                tsc.addGap(3)
            }
            // Example: rotate 1 gives forward mirrored, while 3, 7 or -1 all fall through to
            // backward mirrored.
            when (data.rotate) {
                0 -> {
                    tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                }
                1 -> {
                    tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.MIRROR)
                }
                2 -> {
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL)
                }
                else -> {
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.MIRROR)
                }
            }

            tsc.addReference(0, 0)
            tsc.addTear(LabelCommand.RESPONSE_MODE.ON)
            // CLS comes after the setup and before any element, so the elements are drawn into a
            // cleared buffer.
            tsc.addCls()
            tsc.addDensity(LabelCommand.DENSITY.DNESITY9)

            // Only a PrintGroupModel adds elements; any other IGroupModel prints a label carrying
            // the setup commands alone.
            if(data is PrintGroupModel) {
                for (dataModel in data.dataList) {
                    whatToPrint(dataModel, tsc)
                }
            }

            // 打印标签
            tsc.addPrint(printCount, 1)
            tsc.addSound(2, 100)
            // 开钱箱
            tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255)
            val datas = tsc.command

            Timber.i("$TAG-发送指令-次数:$printCount")
            port.writeDataImmediately(datas)
            // Returns from print itself, so the failure log below is reached only when portManager
            // is null; the outcome of the write is not checked.
            return true

        }
        Timber.i("$TAG-打印失败")
        return false
    }

    private fun whatToPrint(dataModel: IDataModel, tsc: LabelCommand): LabelCommand {

        // Added for every element before the type check, so an element of an unmatched type still
        // emits a COLOR line.
        tsc.addUserCommand("COLOR " + dataModel.color + "\r\n")
        if (dataModel is PrintTextModel) {
            tsc.addText(
                dataModel.coordinateX, dataModel.coordinateY,
                LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, rotationToEnum(dataModel.rotation),
                intToEnum(dataModel.xMultiplication),
                intToEnum(dataModel.yMultiplication),
                dataModel.content
            )
        } else if (dataModel is PrintBarCodeModel) {
            // Barcodes are always CODE128 with readable text off and rotation 0.
            tsc.add1DBarcode(
                dataModel.coordinateX, dataModel.coordinateY,
                LabelCommand.BARCODETYPE.CODE128, dataModel.height, LabelCommand.READABEL.DISABLE,
                LabelCommand.ROTATION.ROTATION_0, dataModel.content
            )
        } else if(dataModel is PrintImageModel) {
            // A missing image only logs a warning; the element is skipped and the label still
            // prints.
            if(dataModel.image == null){
                Timber.tag(TAG).w("无法打印图片-图片为空")
            }
            dataModel.image?.let {
                Timber.tag(TAG).i("打印图片:\n%1s\n%2s\n%3s\n%4s",
                                    "coordinateX = ${dataModel.coordinateX}",
                                    "coordinateY = ${dataModel.coordinateY}",
                                    "width = ${dataModel.with}",
                                    "height = ${dataModel.height}"
                )

                tsc.drawImage(dataModel.coordinateX, dataModel.coordinateY, dataModel.with ,it)
            }
        }
        // The same builder is returned, and print ignores the result because the additions are
        // made in place.
        return tsc
    }

    /**
     * Only exactly 90, 180 or 270 rotate; 45, -90 or 360 all yield ROTATION_0.
     */
    private fun rotationToEnum(rotation: Int): LabelCommand.ROTATION {
        when (rotation) {
            90 -> return LabelCommand.ROTATION.ROTATION_90
            180 -> return LabelCommand.ROTATION.ROTATION_180
            270 -> return LabelCommand.ROTATION.ROTATION_270
        }
        return LabelCommand.ROTATION.ROTATION_0
    }

    private fun bitmapModeToEnum(mode: Int): LabelCommand.BITMAP_MODE {
        when (mode) {
            1 -> return LabelCommand.BITMAP_MODE.OR
            2 -> return LabelCommand.BITMAP_MODE.XOR
        }
        return LabelCommand.BITMAP_MODE.OVERWRITE
    }

    /**
     * Values 2 to 9 map directly; 0, 1, negatives and 10 or more all yield MUL_1.
     */
    private fun intToEnum(fontMUL: Int): LabelCommand.FONTMUL {
        return when (fontMUL) {
            2 -> LabelCommand.FONTMUL.MUL_2
            3 -> LabelCommand.FONTMUL.MUL_3
            4 -> LabelCommand.FONTMUL.MUL_4
            5 -> LabelCommand.FONTMUL.MUL_5
            6 -> LabelCommand.FONTMUL.MUL_6
            7 -> LabelCommand.FONTMUL.MUL_7
            8 -> LabelCommand.FONTMUL.MUL_8
            9 -> LabelCommand.FONTMUL.MUL_9
            else -> LabelCommand.FONTMUL.MUL_1
        }
    }
}
