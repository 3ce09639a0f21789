package com.sunmi.printerx.style;

/** Stand-in for the Sunmi printerx text style. */
public class TextStyle {
    private int textSize;
    private int posY;
    private boolean bold;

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

    @Override
    public String toString() {
        return "y=" + posY + " size=" + textSize + (bold ? " bold" : "");
    }
}
