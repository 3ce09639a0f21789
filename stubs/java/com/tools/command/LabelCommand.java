package com.tools.command;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Vector;

import standin.MonoBitmap;

/**
 * Stand-in for the label command builder of the Gprinter-style SDK that the label printer of the
 * IxdaDex device takes: it builds the TSPL bytes of a label, starting with its size and gap.
 */
public class LabelCommand {
    /**
     * Each add method appends one TSPL command, encoded as GB18030, to a single byte vector; most
     * commands end in CR LF. getCommand returns that same vector, not a copy. addUserCommand adds
     * no line end, and neither does the BITMAP header. The bitmap's rows come from MonoBitmap with
     * a set bit for a blank dot.
     */
    private static final Charset CHARSET = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<>();

    public enum SPEED {
        SPEED4(4);
        final int value;

        SPEED(int value) {
            this.value = value;
        }
    }

    public enum DIRECTION { FORWARD }

    public enum MIRROR { NORMAL }

    public enum RESPONSE_MODE { ON }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        final String name;

        FONTTYPE(String name) {
            this.name = name;
        }
    }

    public enum ROTATION { ROTATION_0 }

    public enum FONTMUL { MUL_1, MUL_2 }

    public enum BARCODETYPE {
        CODE128("128");
        final String name;

        BARCODETYPE(String name) {
            this.name = name;
        }
    }

    /** EANBEL prints the human-readable line under the bar code. */
    public enum READABEL {
        EANBEL(1);
        final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    public enum EEC { LEVEL_L }

    public enum BITMAP_MODE { OVERWRITE }

    public LabelCommand(int width, int height, int gap) {
        line("SIZE " + width + " mm," + height + " mm");
        line("GAP " + gap + " mm,0 mm");
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    private void line(String text) {
        add((text + "\r\n").getBytes(CHARSET));
    }

    public void addSpeed(SPEED speed) {
        line("SPEED " + speed.value);
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        line("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        line("REFERENCE " + x + "," + y);
    }

    public void addCls() {
        line("CLS");
    }

    public void addUserCommand(String text) {
        add(text.getBytes(CHARSET));
    }

    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        line("SET RESPONSE " + mode);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScal, FONTMUL yScal, String text) {
        line("TEXT " + x + "," + y + ",\"" + font.name + "\"," + rotation.ordinal() * 90 + ","
                + (xScal.ordinal() + 1) + "," + (yScal.ordinal() + 1) + ",\"" + text + "\"");
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        line("BARCODE " + x + "," + y + ",\"" + type.name + "\"," + height + "," + readable.value + ","
                + rotation.ordinal() * 90 + ",2,2,\"" + content + "\"");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        line("QRCODE " + x + "," + y + "," + level.name().substring(6) + "," + cellWidth + ",A,"
                + rotation.ordinal() * 90 + ",\"" + data + "\"");
    }

    /** The bitmap is scaled to the given width in dots, keeping its aspect ratio. */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        Bitmap scaled = MonoBitmap.toWidth(bitmap, width);
        addUserCommand("BITMAP " + x + "," + y + "," + (scaled.getWidth() + 7) / 8 + "," + scaled.getHeight()
                + "," + mode.ordinal() + ",");
        add(MonoBitmap.rows(scaled, false));
        line("");
    }

    public void addBitmap(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, width, bitmap);
    }

    public void addFormFeed() {
        line("FORMFEED");
    }

    public void addPrint(int sets, int copies) {
        line("PRINT " + sets + "," + copies);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
