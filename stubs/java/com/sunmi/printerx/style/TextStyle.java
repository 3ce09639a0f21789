package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.Rotate;

/** Stand-in for the Sunmi printerx text style. */
public class TextStyle {
    private int textSize;
    private int posY;
    private boolean bold;
    private Align align = Align.LEFT;
    private Rotate rotate = Rotate.ROTATE_0;

    public static TextStyle getStyle() {
        return new TextStyle();
    }

    public TextStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextStyle setPosY(int posY) {
        this.posY = posY;
        return this;
    }

    public TextStyle enableBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public TextStyle setRotate(Rotate rotate) {
        this.rotate = rotate;
        return this;
    }

    @Override
    public String toString() {
        return "y=" + posY + " size=" + textSize + (bold ? " bold" : "");
    }
}
