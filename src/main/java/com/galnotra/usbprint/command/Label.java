/*
 * Accumulates a byte stream of label-printer commands in one shared Vector that grows with every
 * call until clear() empties it. Each drawing or setting method appends a fixed header, then its
 * numeric arguments, and for text-bearing commands a GB18030-encoded string followed by a zero
 * terminator. Most two-byte arguments are split into a low byte and a high byte by GetL and GetH.
 * Bitmap commands resize the image and append the bytes that GpUtils produces for it. getCommand
 * hands out the live buffer, so callers see the bytes in exactly the order the methods were
 * called.
 */
package com.galnotra.usbprint.command;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galnotra.usbprint.util.BitmapUtil;
import com.galnotra.usbprint.util.GpUtils;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class Label {
    /**
     * Single zero byte appended after every encoded string, so the string's end is marked in the
     * stream.
     */
    private byte[] end = new byte[]{(byte) 0};
    /**
     * Holds every appended byte, boxed, in call order. It is created in the constructor and is
     * never replaced afterwards, only cleared.
     */
    Vector<Byte> Command = null;

    public Label() {
        this.Command = new Vector<>();
    }

    /**
     * Appends each byte of the array in order, so an empty array leaves the buffer unchanged.
     */
    public void addArrayToCommand(byte[] array) {
        for (int i = 0; i < array.length; i++) {
            this.Command.add(Byte.valueOf(array[i]));
        }
    }

    /**
     * Returns the field itself rather than a copy, so later appends or clear() are visible through
     * the returned reference.
     */
    public Vector<Byte> getCommand() {
        return this.Command;
    }

    public void clear() {
        this.Command.clear();
    }

    /**
     * An empty string appends nothing, but callers still add their terminator afterwards. An
     * unsupported charset prints the stack trace and also appends nothing.
     */
    public void addStrToCommand(String str, String charsetName) {
        byte[] bs;
        if (str.equals("")) {
            return;
        }
        try {
            bs = str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < bs.length; i++) {
            this.Command.add(Byte.valueOf(bs[i]));
        }
    }

    private int Transformation(int m) {
        return Integer.valueOf(Integer.toHexString(m)).intValue();
    }

    /**
     * Low byte of a little-endian pair: 300 gives 44, and GetH gives 1, because 1*256+44 is 300. A
     * negative value such as -1 gives -1 here, which the byte cast writes as 0xFF.
     */
    private int GetL(int m) {
        return m % 256;
    }

    /**
     * High byte of the pair. Values above 65535 give more than 255, and the byte cast keeps only
     * the low eight bits.
     */
    private int GetH(int m) {
        return m / 256;
    }

    private int conversion(int value) {
        return Integer.parseInt(String.valueOf(value), 16);
    }

    public void paperWillRunOut() {
        addArrayToCommand(new byte[]{});
    }

    public void reset() {
        addArrayToCommand(new byte[]{});
    }

    /**
     * Four zero bytes precede the size. A width of 600 is written as 88, 2 because 2*256+88 is
     * 600, and direction is the final single byte.
     */
    public void customPageStart(int labelWidth, int labelHeight, int direction) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 91, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) GetL(labelWidth), (byte) GetH(labelWidth), (byte) GetL(labelHeight), (byte) GetH(labelHeight), (byte) direction});
    }

    public void defaultPageStart() {
        addArrayToCommand(new byte[]{});
    }

    public void pageEnd() {
        addArrayToCommand(new byte[]{});
    }

    /**
     * The page count is one byte, so only 0–255 are kept by the cast.
     */
    public void customPrintPage(int number) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 79, (byte) 1, (byte) number});
    }

    public void defaultPrintPage() {
        addArrayToCommand(new byte[]{});
    }

    public void defaultPageOut() {
        addArrayToCommand(new byte[]{});
    }

    /**
     * The count is one byte, while speed is split into a low and a high byte.
     */
    public void customPageOut(int number, int speed) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 12, (byte) 1, (byte) number, (byte) GetL(speed), (byte) GetH(speed)});
    }

    /**
     * Header, then the position as low/high pairs, then the GB18030 text and the zero terminator.
     */
    public void defaultPrintText(String content, int x, int y) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 84, (byte) 0, (byte) GetL(x), (byte) GetH(x), (byte) GetL(y), (byte) GetH(y)});
        addStrToCommand(content, "GB18030");
        addArrayToCommand(this.end);
    }

    /**
     * Builds the same layout as defaultPrintText, plus a width pair and two packed style bytes.
     */
    public void customPrintText(String content, int x, int y, int textWidth, int widthProportion, int heightSscaling, int direction, int linear, int underline, int wordSpacing, int rowSpacing) {
        int xLow = GetL(x);
        int xHigh = GetH(x);
        int yLow = GetL(y);
        int yHigh = GetH(y);
        int textWidthLow = GetL(textWidth);
        int textWidthHigh = GetH(textWidth);
        String amplificationH = String.valueOf(widthProportion);
        String amplificationV = String.valueOf(heightSscaling);
        String amplificationD = String.valueOf(direction);
        String underlineTransverse = "00";
        // The underline value 0–3 becomes two binary digits, and any other value falls back to
        // "00".
        if (underline == 1) {
            underlineTransverse = "01";
        } else if (underline == 2) {
            underlineTransverse = "10";
        } else if (underline == 3) {
            underlineTransverse = "11";
        }
        // Style flags are packed as a binary string and parsed into one byte
        String byteL = "00" + underlineTransverse + String.valueOf(linear) + amplificationD + amplificationV + amplificationH;
        // Spacings become unpadded binary strings. Word spacing ends up in the low four bits and
        // row spacing in the high four bits.
        String byteH = function(wordSpacing);
        String wordSpacingL = function(rowSpacing);
        String byteH2 = byteH;
        // Left-pads word spacing to four digits: 3 becomes "11" and then "0011".
        if (byteH2.length() < 4) {
            if (byteH2.length() == 1) {
                byteH2 = "000" + byteH2;
            } else if (byteH2.length() == 2) {
                byteH2 = "00" + byteH2;
            } else if (byteH2.length() == 3) {
                byteH2 = "0" + byteH2;
            }
        }
        String byteH3 = byteH2;
        if (wordSpacingL.length() < 4) {
            if (wordSpacingL.length() == 1) {
                wordSpacingL = "000" + wordSpacingL;
            } else if (wordSpacingL.length() == 2) {
                wordSpacingL = "00" + wordSpacingL;
            } else if (wordSpacingL.length() == 1) {
                wordSpacingL = "0" + wordSpacingL;
            }
        }
        // Parsed in base 2, the byte ranges over 0–63 when every flag is a 0 or 1 digit.
        byte byteH4 = (byte) Integer.parseInt(byteL, 2);
        // Row spacing's bits come first. Row 1 and word 3 give "0001"+"0011", which is 19.
        // Spacings above 15 make a longer string, and the byte cast then keeps only the low eight
        // bits.
        addArrayToCommand(new byte[]{(byte) 26, (byte) 84, (byte) 1, (byte) xLow, (byte) xHigh, (byte) yLow, (byte) yHigh, (byte) textWidthLow, (byte) textWidthHigh, byteH4, (byte) Integer.parseInt(wordSpacingL + byteH3, 2)});
        addStrToCommand(content, "GB18030");
        addArrayToCommand(this.end);
    }

    /**
     * Start and end points are each written as x and y low/high pairs.
     */
    public void defaultPrintLine(int xStart, int yStart, int xEnd, int yEnd) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 92, (byte) 0, (byte) GetL(xStart), (byte) GetH(xStart), (byte) GetL(yStart), (byte) GetH(yStart), (byte) GetL(xEnd), (byte) GetH(xEnd), (byte) GetL(yEnd), (byte) GetH(yEnd)});
    }

    /**
     * Same as defaultPrintLine with mode byte 1, plus a thickness pair and a single rotation byte.
     */
    public void customPrintLine(int xStart, int yStart, int xEnd, int yEnd, int thickness, int Rotary) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 92, (byte) 1, (byte) GetL(xStart), (byte) GetH(xStart), (byte) GetL(yStart), (byte) GetH(yStart), (byte) GetL(xEnd), (byte) GetH(xEnd), (byte) GetL(yEnd), (byte) GetH(yEnd), (byte) GetL(thickness), (byte) GetH(thickness), (byte) Rotary});
    }

    /**
     * Shares the 26, 38 header with the other rectangle methods. Mode byte 0 carries only the two
     * corners.
     */
    public void defaultPrintRectangle(int xStart, int yStart, int xEnd, int yEnd) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 38, (byte) 0, (byte) GetL(xStart), (byte) GetH(xStart), (byte) GetL(yStart), (byte) GetH(yStart), (byte) GetL(xEnd), (byte) GetH(xEnd), (byte) GetL(yEnd), (byte) GetH(yEnd)});
    }

    /**
     * Mode byte 1 adds a thickness pair and a one-byte rotation after the corners.
     */
    public void customPrintRectangle(int xStart, int yStart, int xEnd, int yEnd, int thickness, int Rotary) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 38, (byte) 1, (byte) GetL(xStart), (byte) GetH(xStart), (byte) GetL(yStart), (byte) GetH(yStart), (byte) GetL(xEnd), (byte) GetH(xEnd), (byte) GetL(yEnd), (byte) GetH(yEnd), (byte) GetL(thickness), (byte) GetH(thickness), (byte) Rotary});
    }

    /**
     * Appends anticlockwise as one trailing byte after the corner pairs.
     */
    public void printRectangularBlock(int xStart, int yStart, int xEnd, int yEnd, int anticlockwise) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 38, (byte) 0, (byte) GetL(xStart), (byte) GetH(xStart), (byte) GetL(yStart), (byte) GetH(yStart), (byte) GetL(xEnd), (byte) GetH(xEnd), (byte) GetL(yEnd), (byte) GetH(yEnd), (byte) anticlockwise});
    }

    /**
     * Type, narrowUnit, ThinCellWidth and barcodeHeight are single bytes, so values above 255 are
     * truncated. The content follows as terminated GB18030.
     */
    public void printBarcode(String content, int x, int y, int type, int narrowUnit, int ThinCellWidth, int barcodeHeight) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 48, (byte) 0, (byte) GetL(x), (byte) GetH(x), (byte) GetL(y), (byte) GetH(y), (byte) type, (byte) narrowUnit, (byte) ThinCellWidth, (byte) barcodeHeight});
        addStrToCommand(content, "GB18030");
        addArrayToCommand(this.end);
    }

    /**
     * pattern and Spreadsheet come before the position. The error level and type are single bytes
     * placed after it.
     */
    public void printQRcode(String content, int pattern, int Spreadsheet, int x, int y, int errorCorrectionLevel, int type) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 49, (byte) 0, (byte) pattern, (byte) Spreadsheet, (byte) GetL(x), (byte) GetH(x), (byte) GetL(y), (byte) GetH(y), (byte) errorCorrectionLevel, (byte) type});
        addStrToCommand(content, "GB18030");
        addArrayToCommand(this.end);
    }

    /**
     * Unlike the other commands, x and y are single bytes here, while aspect and resolution are
     * low/high pairs.
     */
    public void printPDF417(String content, int columns, int lines, int wordinell, int aspect, int resolution, int x, int y) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 49, (byte) 1, (byte) columns, (byte) lines, (byte) wordinell, (byte) GetL(aspect), (byte) GetH(aspect), (byte) GetL(resolution), (byte) GetH(resolution), (byte) x, (byte) y});
        addStrToCommand(content, "GB18030");
        addArrayToCommand(this.end);
    }

    /**
     * Header with position and target size, then the bytes GpUtils.printTscDraw builds from the
     * image after GpUtils.resizeImage scales it to bmpWidth by bmpHeight.
     */
    public void defaultPrintBitmap(Bitmap bitmap, int x, int y, int bmpWidth, int bmpHeight) {
        addArrayToCommand(new byte[]{(byte) 26, (byte) 33, (byte) 0, (byte) GetL(x), (byte) GetH(x), (byte) GetL(y), (byte) GetH(y), (byte) GetL(bmpWidth), (byte) GetH(bmpWidth), (byte) GetL(bmpHeight), (byte) GetH(bmpHeight)});
        byte[] tsc = GpUtils.printTscDraw(x, y, GpUtils.resizeImage(bitmap, bmpWidth, bmpHeight));
        for (int i = 0; i < tsc.length; i++) {
            this.Command.add(Byte.valueOf(tsc[i]));
        }
        addArrayToCommand(new byte[]{});
    }

    public void customPrintBitmap(Bitmap bitmap, int x, int y, int bmpWidth, int bmpHeight, int depth, int rotate, int octreeColorCount, int matrixLength) {
        int xLow = GetL(x);
        int xHigh = GetH(x);
        int yLow = GetL(y);
        int yHigh = GetH(y);
        int bmpWidthLow = GetL(bmpWidth);
        int bmpWidthHigh = GetH(bmpWidth);
        int bmpHeightLow = GetL(bmpHeight);
        int bmpHeightHigh = GetH(bmpHeight);
        String thresholdtable = "00";
        // rotate 0–3 maps to two binary digits, and other values use "00".
        if (rotate == 1) {
            thresholdtable = "01";
        } else if (rotate == 2) {
            thresholdtable = "10";
        } else if (rotate == 3) {
            thresholdtable = "11";
        }
        // depth is appended as a decimal digit, so it must be 0 or 1 for the base-2 parse. rotate
        // 2 with depth 1 gives "00000101", which is 5.
        byte byteH = (byte) Integer.parseInt("00000" + thresholdtable + String.valueOf(depth), 2);
        // Pads the colour count's binary form to four digits with leading zeros: 3 becomes "0011".
        String refreshtype = String.format("%4s", function(octreeColorCount)).replace(' ', '0');
        // matrixLength's binary digits sit above those four bits. matrixLength 2 with colour count
        // 3 gives "100011", which is 35.
        String keyingtype = function(matrixLength) + refreshtype;
        addArrayToCommand(new byte[]{(byte) 26, (byte) 33, (byte) 1, (byte) xLow, (byte) xHigh, (byte) yLow, (byte) yHigh, (byte) bmpWidthLow, (byte) bmpWidthHigh, (byte) bmpHeightLow, (byte) bmpHeightHigh, byteH, (byte) Integer.parseInt(keyingtype, 2)});
        byte[] tsc = GpUtils.printTscDraw(x, y, GpUtils.resizeImage(bitmap, bmpWidth, bmpHeight));
        for (byte b : tsc) {
            this.Command.add(Byte.valueOf(b));
        }
        addArrayToCommand(new byte[]{});
    }

    /**
     * Scales by the ratio of the requested size to the current size on each axis, with filtering
     * on. A 200x100 image asked for 400x50 scales by 2.0 and 0.5.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    /**
     * Plain binary digits with no leading zeros: 5 gives "101".
     */
    public String function(int i) {
        return Integer.toBinaryString(i);
    }

    public void switchLabel() {
        addArrayToCommand(new byte[]{});
    }

    public void factorySetting() {
        addArrayToCommand(new byte[]{});
    }

    /**
     * Encodes the name as UTF-8 and writes its byte count as one length byte before the bytes
     * themselves. An empty name appends nothing.
     */
    public void rename(String bluetoothName) {
        byte[] GBK;
        if (bluetoothName.equals("")) {
            return;
        }
        try {
            GBK = bluetoothName.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            GBK = null;
        }
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 48, (byte) GBK.length});
        for (int i = 0; i < GBK.length; i++) {
            this.Command.add(Byte.valueOf(GBK[i]));
        }
    }

    /**
     * In this family the fourth byte equals the number of parameter bytes that follow: here 2, for
     * the low/high time pair.
     */
    public void heatUp(int time) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 49, (byte) 2, (byte) GetL(time), (byte) GetH(time)});
    }

    public void intervalHeatUp(int time) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 50, (byte) 2, (byte) GetL(time), (byte) GetH(time)});
    }

    public void heatPoints(int points) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 51, (byte) 2, (byte) GetL(points), (byte) GetH(points)});
    }

    public void paper() {
        addArrayToCommand(new byte[]{});
    }

    /**
     * Four parameter bytes follow: type, a one-byte near adjustment, and a low/high far-end
     * adjustment.
     */
    public void fromFeed(int type, int nearPositionAdjustment, int farEndPositionAdjustment) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 53, (byte) 4, (byte) type, (byte) nearPositionAdjustment, (byte) GetL(farEndPositionAdjustment), (byte) GetH(farEndPositionAdjustment)});
    }

    public void fromFeedLine(int ine) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 65, (byte) 2, (byte) GetL(ine), (byte) GetH(ine)});
    }

    /**
     * Front and back values are each written as low/high pairs, four bytes in all.
     */
    public void cutter(int fp, int bp) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 68, (byte) 4, (byte) GetL(fp), (byte) GetH(fp), (byte) GetL(bp), (byte) GetH(bp)});
    }

    /**
     * id and no are each written as a low/high pair.
     */
    public void initID(int id, int no) {
        addArrayToCommand(new byte[]{(byte) 31, (byte) 45, (byte) 100, (byte) 4, (byte) GetL(id), (byte) GetH(id), (byte) GetL(no), (byte) GetH(no)});
    }

    /**
     * Renders the text to a bitmap bmpWidth wide via BitmapUtil, then sends it through
     * defaultPrintBitmap at the given position and size.
     */
    public void defaultPrintTextBitmap(Context context, int bmpWidth, int bmpHeight, String text, int x, int y) {
        Bitmap textBitmap = BitmapUtil.StringToBitmap(context, text, bmpWidth);
        defaultPrintBitmap(textBitmap, x, y, bmpWidth, bmpHeight);
    }

    /**
     * Same rendering step, then customPrintBitmap adds the packed depth, rotation and
     * colour/matrix bytes.
     */
    public void customPrintTextBitmap(Context context, int bmpWidth, int bmpHeight, String text, int x, int y, int depth, int rotate, int octreeColorCount, int matrixLength) {
        Bitmap textBitmap = BitmapUtil.StringToBitmap(context, text, bmpWidth);
        customPrintBitmap(textBitmap, x, y, bmpWidth, bmpHeight, depth, rotate, octreeColorCount, matrixLength);
    }

    public void verify() {
        addArrayToCommand(new byte[]{});
    }

    public void cutAll() {
        addArrayToCommand(new byte[]{});
    }

    public void cutHalf() {
        addArrayToCommand(new byte[]{});
    }
}
