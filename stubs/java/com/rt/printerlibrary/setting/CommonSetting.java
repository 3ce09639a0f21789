package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.enumerate.PrintDirection;

/** Stand-in for the Rongta SDK's label page settings. */
public class CommonSetting {
    private LableSizeBean lableSizeBean;
    private int labelGap;
    private PrintDirection printDirection = PrintDirection.NORMAL;

    public LableSizeBean getLableSizeBean() {
        return lableSizeBean;
    }

    public void setLableSizeBean(LableSizeBean lableSizeBean) {
        this.lableSizeBean = lableSizeBean;
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public PrintDirection getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(PrintDirection printDirection) {
        this.printDirection = printDirection;
    }
}
