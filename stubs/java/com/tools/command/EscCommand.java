package com.tools.command;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Vector;

import standin.MonoBitmap;

/**
 * Stand-in for the receipt command builder of the Gprinter-style SDK that the receipt printer of
 * the IxdaDex device takes: it builds ESC/POS bytes.
 */
public class EscCommand {
    private final Vector<Byte> command = new Vector<>();

    public enum JUSTIFICATION { LEFT, CENTER, RIGHT }

    public enum ENABLE { OFF, ON }

    public enum FONT { FONTA }

    public enum HRI_POSITION {
        BELOW(2);
        final int value;

        HRI_POSITION(int value) {
            this.value = value;
        }
    }

    private void add(int... bytes) {
        for (int b : bytes) command.add((byte) b);
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    public void addInitializePrinter() {
        add(0x1B, '@');
    }

    public void addPrintAndFeedLines(byte lines) {
        add(0x1B, 'd', lines);
    }

    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 'a', justification.ordinal());
    }

    public void addSelectPrintModes(FONT font, ENABLE bold, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int mode = font.ordinal() | bold.ordinal() << 3 | doubleHeight.ordinal() << 4
                | doubleWidth.ordinal() << 5 | underline.ordinal() << 7;
        add(0x1B, '!', mode);
    }

    public void addText(String text) {
        addText(text, "GB18030");
    }

    public void addText(String text, String charset) {
        add(text.getBytes(Charset.forName(charset)));
    }

    public void addSetAbsolutePrintPosition(short position) {
        add(0x1B, '$', position & 0xFF, position >> 8 & 0xFF);
    }

    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        add(0x1D, 'H', position.value);
    }

    public void addSetBarcodeHeight(byte height) {
        add(0x1D, 'h', height);
    }

    public void addSetBarcodeWidth(byte width) {
        add(0x1D, 'w', width);
    }

    /** The content starts with its code set, as genCodeB gives it. */
    public void addCODE128(String content) {
        byte[] data = content.getBytes(Charset.forName("US-ASCII"));
        add(0x1D, 'k', 73, data.length);
        add(data);
    }

    /** Prefixes the CODE128 code set B selector. */
    public String genCodeB(String content) {
        return "{B" + content;
    }

    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        add(0x1D, '(', 'k', 3, 0, '1', 'E', level);
    }

    public void addSelectSizeOfModuleForQRCode(byte size) {
        add(0x1D, '(', 'k', 3, 0, '1', 'C', size);
    }

    public void addStoreQRCodeData(String content) {
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        int length = data.length + 3;
        add(0x1D, '(', 'k', length & 0xFF, length >> 8 & 0xFF, '1', 'P', '0');
        add(data);
    }

    public void addPrintQRCode() {
        add(0x1D, '(', 'k', 3, 0, '1', 'Q', '0');
    }

    /** GS v 0 raster image, scaled to the given width in dots. */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        Bitmap scaled = MonoBitmap.toWidth(bitmap, width);
        int widthBytes = (scaled.getWidth() + 7) / 8;
        int height = scaled.getHeight();
        add(0x1D, 'v', '0', mode, widthBytes & 0xFF, widthBytes >> 8 & 0xFF, height & 0xFF, height >> 8 & 0xFF);
        add(MonoBitmap.rows(scaled, true));
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
