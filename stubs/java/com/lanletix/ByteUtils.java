package com.lanletix;

/** Stand-in for the device SDK's byte helper that PrintContract uses. */
public class ByteUtils {
    /** The four bytes of value, least significant first. */
    public static byte[] little_intToByte(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
