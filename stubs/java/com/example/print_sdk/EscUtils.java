package com.example.print_sdk;

import com.example.print_sdk.enums.ALIGN_MODE;
import com.example.print_sdk.enums.BARCODE_1D_TYPE;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for the serial printer SDK's ESC/POS command builder. Standard ESC/POS commands give
 * their bytes; the settings that are private to the vendor's firmware (job serial number, paper
 * sensor, density, encoding, black mark, PSAM, feature list, black level) are accepted and add no
 * bytes, since the stand-in printer has nothing to set.
 */
public class EscUtils {
    private static final Charset CHARSET = Charset.forName("GB18030");
    private final ByteArrayOutputStream buffer;

    public EscUtils(int bufferSize) {
        buffer = new ByteArrayOutputStream(bufferSize);
    }

    private void add(int... bytes) {
        for (int b : bytes) buffer.write(b);
    }

    private void add(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
    }

    public byte[] getEscBuffer() {
        return buffer.toByteArray();
    }

    public void esc_init_print() {
        add(0x1B, '@');
    }

    public void esc_text_print(String text) {
        add(text.getBytes(CHARSET));
    }

    public void esc_enter_print() {
        add('\n');
    }

    public void esc_print_align(ALIGN_MODE align) {
        add(0x1B, 'a', align.ordinal());
    }

    public void esc_char_bold(boolean bold) {
        add(0x1B, 'E', bold ? 1 : 0);
    }

    /** restore: the default line spacing (ESC 2); else n dots (ESC 3 n). */
    public void esc_print_line_space(boolean restore, byte n) {
        if (restore) add(0x1B, '2');
        else add(0x1B, '3', n);
    }

    public void esc_set_language(byte n) {
        add(0x1B, 'R', n);
    }

    public void esc_print_left_margin(short n) {
        add(0x1D, 'L', n & 0xFF, n >> 8 & 0xFF);
    }

    public void esc_barcode_height(int height) {
        add(0x1D, 'h', height);
    }

    public void esc_barcode_width(int width) {
        add(0x1D, 'w', width);
    }

    public void esc_barcode_1D_print(String content, BARCODE_1D_TYPE type) {
        byte[] data = ((type == BARCODE_1D_TYPE.CODE128 ? "{B" : "") + content).getBytes(CHARSET);
        add(0x1D, 'k', type.m, data.length);
        add(data);
    }

    /** A QR code: module size, error correction level (48-51 = L, M, Q, H) and alignment. */
    public void esc_barcode_2D_print(int moduleSize, int version, int errorLevel, ALIGN_MODE align, String content) {
        byte[] data = content.getBytes(CHARSET);
        int length = data.length + 3;
        esc_print_align(align);
        add(0x1D, '(', 'k', 3, 0, '1', 'C', moduleSize);
        add(0x1D, '(', 'k', 3, 0, '1', 'E', errorLevel);
        add(0x1D, '(', 'k', length & 0xFF, length >> 8 & 0xFF, '1', 'P', '0');
        add(data);
        add(0x1D, '(', 'k', 3, 0, '1', 'Q', '0');
    }

    /** Feeds the paper to the next black mark (GS FF). */
    public void esc_main_mark() {
        add(0x1D, 0x0C);
    }

    /** The printer's identity (GS I 65, firmware version). */
    public void esc_lib_version() {
        add(0x1D, 'I', 65);
    }

    /** The paper sensor's status (DLE EOT 4). */
    public void esc_print_state() {
        add(0x10, 0x04, 4);
    }

    public void esc_set_sn(byte[] sn) {
    }

    public void esc_set_sn_end() {
    }

    public void esc_no_paper_print_status(byte status) {
    }

    public void esc_select_sensor_stop_print() {
    }

    public void esc_set_encode(byte encode) {
    }

    public void esc_set_concentration(int concentration) {
    }

    public void esc_enable_mark(boolean enable) {
    }

    public void esc_psam_info(int number) {
    }

    public void esc_set_black(byte level, int value) {
    }

    public void esc_feature_list() {
    }
}
