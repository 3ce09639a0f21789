package com.gprinter.command;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Vector;

import standin.MonoBitmap;

/** Stand-in for the Gprinter SDK's TSPL label command builder: it builds the TSPL bytes of a label. */
public class LabelCommand {
    private static final Charset CHARSET = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<>();

    public enum DIRECTION { FORWARD, BACKWARD }

    public enum MIRROR { NORMAL, MIRROR }

    public enum RESPONSE_MODE { ON }

    public enum DENSITY {
        DNESITY9(9);
        final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum FOOT {
        F5(1);
        final int pin;

        FOOT(int pin) {
            this.pin = pin;
        }
    }

    public enum FONTTYPE {
        SIMPLIFIED_24_CHINESE("TSS24.BF2");
        final String name;

        FONTTYPE(String name) {
            this.name = name;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");
        final String name;

        BARCODETYPE(String name) {
            this.name = name;
        }
    }

    public enum READABEL { DISABLE }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
        final int degrees;

        ROTATION(int degrees) {
            this.degrees = degrees;
        }
    }

    public enum BITMAP_MODE { OVERWRITE, OR, XOR }

    /**
     * Font multipliers 1-9. Constants of a class rather than an enum, since a caller's {@code when}
     * names only some of them and falls through for the rest.
     */
    public static final class FONTMUL {
        public static final FONTMUL MUL_1 = new FONTMUL(1);
        public static final FONTMUL MUL_2 = new FONTMUL(2);
        public static final FONTMUL MUL_3 = new FONTMUL(3);
        public static final FONTMUL MUL_4 = new FONTMUL(4);
        public static final FONTMUL MUL_5 = new FONTMUL(5);
        public static final FONTMUL MUL_6 = new FONTMUL(6);
        public static final FONTMUL MUL_7 = new FONTMUL(7);
        public static final FONTMUL MUL_8 = new FONTMUL(8);
        public static final FONTMUL MUL_9 = new FONTMUL(9);
        final int value;

        private FONTMUL(int value) {
            this.value = value;
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    private void line(String text) {
        add((text + "\r\n").getBytes(CHARSET));
    }

    public void addUserCommand(String text) {
        add(text.getBytes(CHARSET));
    }

    public void addSize(int width, int height) {
        line("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        line("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        line("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        line("REFERENCE " + x + "," + y);
    }

    public void addTear(RESPONSE_MODE mode) {
        line("SET TEAR " + mode);
    }

    public void addCls() {
        line("CLS");
    }

    public void addDensity(DENSITY density) {
        line("DENSITY " + density.value);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScal, FONTMUL yScal, String text) {
        line("TEXT " + x + "," + y + ",\"" + font.name + "\"," + rotation.degrees + ","
                + xScal.value + "," + yScal.value + ",\"" + text + "\"");
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        line("BARCODE " + x + "," + y + ",\"" + type.name + "\"," + height + "," + readable.ordinal() + ","
                + rotation.degrees + ",2,2,\"" + content + "\"");
    }

    /** The bitmap is scaled to the given width in dots, keeping its aspect ratio. */
    public void drawImage(int x, int y, int width, Bitmap bitmap) {
        Bitmap scaled = MonoBitmap.toWidth(bitmap, width);
        addUserCommand("BITMAP " + x + "," + y + "," + (scaled.getWidth() + 7) / 8 + "," + scaled.getHeight()
                + "," + BITMAP_MODE.OVERWRITE.ordinal() + ",");
        add(MonoBitmap.rows(scaled, false));
        line("");
    }

    public void addPrint(int sets, int copies) {
        line("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        line("SOUND " + level + "," + interval);
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        line("CASHDRAWER " + foot.pin + "," + onTime + "," + offTime);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
