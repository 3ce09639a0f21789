package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.PrintRotation;
import com.rt.printerlibrary.enumerate.TscFontTypeEnum;

/** Stand-in for the Rongta SDK's text settings. */
public class TextSetting {
    private TscFontTypeEnum tscFontTypeEnum = TscFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese;
    private PrintRotation printRotation = PrintRotation.Rotate0;
    private int xMultiplication = 1;
    private int yMultiplication = 1;
    private Position txtPrintPosition = new Position(0, 0);

    public TscFontTypeEnum getTscFontTypeEnum() {
        return tscFontTypeEnum;
    }

    public void setTscFontTypeEnum(TscFontTypeEnum tscFontTypeEnum) {
        this.tscFontTypeEnum = tscFontTypeEnum;
    }

    public PrintRotation getPrintRotation() {
        return printRotation;
    }

    public void setPrintRotation(PrintRotation printRotation) {
        this.printRotation = printRotation;
    }

    public int getXMultiplication() {
        return xMultiplication;
    }

    public void setXMultiplication(int xMultiplication) {
        this.xMultiplication = xMultiplication;
    }

    public int getYMultiplication() {
        return yMultiplication;
    }

    public void setYMultiplication(int yMultiplication) {
        this.yMultiplication = yMultiplication;
    }

    public Position getTxtPrintPosition() {
        return txtPrintPosition;
    }

    public void setTxtPrintPosition(Position txtPrintPosition) {
        this.txtPrintPosition = txtPrintPosition;
    }
}
