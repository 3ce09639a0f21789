/*
 * Builds printer command byte sequences with EscUtils and sends them through the SerialManager
 * handed to the two-argument constructor. Each command method creates a fresh EscUtils buffer,
 * appends commands in the order they must reach the printer, then passes getEscBuffer() to
 * escCommand in one call, so calls share nothing but the serial manager. The sample print jobs
 * take an int sn, convert it with ByteUtils.little_intToByte and place their content between
 * esc_set_sn and esc_set_sn_end.
 */
package com.lanletix;

import android.content.Context;

import com.example.print_sdk.EscUtils;
import com.example.print_sdk.PrintUtil;
import com.example.print_sdk.SerialManager;
import com.example.print_sdk.enums.ALIGN_MODE;
import com.example.print_sdk.enums.BARCODE_1D_TYPE;

public class PrintContract {
	private String TAG = PrintContract.class.getName();
	int getsupportprint;
	PrintUtil newprintUtil;
	private Context mContext;

	/**
	 * Destination of every escCommand call; only the two-argument constructor sets it, so after
	 * the no-argument constructor each command method throws NullPointerException.
	 */
	private SerialManager mSerialManager;

	public PrintContract() {

	}

	public PrintContract(Context context, SerialManager serialManager) {
		this.mContext = context;
		this.mSerialManager = serialManager;
	}

	/**
	 * Sends only printer init plus the serial number, with no content and no esc_set_sn_end, in
	 * one 2048-byte buffer.
	 */
	public void set_number(int sn) {
		byte[] bytesn = ByteUtils.little_intToByte(sn);
		EscUtils escUtils = new EscUtils(2048);
		escUtils.esc_init_print();
		escUtils.esc_set_sn(bytesn);
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/**
	 * Resets the printer, then queues paper-out status 0x00, sensor stop and encoding 0x02, all in
	 * one 1024-byte buffer.
	 */
	public void printInit() {
		EscUtils escUtils = new EscUtils(1024);
		escUtils.esc_init_print();
	                     //no out of paper
		escUtils.esc_no_paper_print_status((byte) 0x00);  
		escUtils.esc_select_sensor_stop_print();
		escUtils.esc_set_encode((byte) 0x02);
		mSerialManager.escCommand(escUtils.getEscBuffer());
		// Blocks the caller 10 ms after sending; an InterruptedException is only printed, and the
		// thread's interrupt flag is left cleared.
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * test text print
	 */
	public void printText(int sn) {
		// Sends the fixed sample receipt from textEnContent and a blank line inside the sn
		// framing; concentration 0x1e is queued before the text, right alignment only after it.
		byte[] bytesn = ByteUtils.little_intToByte(sn);
		EscUtils escUtils = new EscUtils(2048);
		escUtils.esc_init_print();
		escUtils.esc_set_sn(bytesn);
		escUtils.esc_set_concentration(0x1e);
		escUtils.esc_text_print(textEnContent());
		escUtils.esc_text_print("\n");
		escUtils.esc_print_align(ALIGN_MODE.ALIGN_RIGHT);
		escUtils.esc_set_sn_end();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/** test qr barcode print */
	public void printQR(int sn) {
		// Unlike printText and printBarCode, this job sends no esc_init_print and starts directly
		// with the sn; the QR payload is the fixed string 132456789.
		byte[] bytesn = ByteUtils.little_intToByte(sn);
		EscUtils escUtils = new EscUtils(2048);
		escUtils.esc_set_sn(bytesn);
		escUtils.esc_barcode_2D_print(3, 3, 49, ALIGN_MODE.ALIGN_CENTER,
				"132456789");
		escUtils.esc_enter_print();
		escUtils.esc_enable_mark(true);
		escUtils.esc_main_mark();
		escUtils.esc_set_sn_end();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/** 1D all barcode print */
	public void printBarCode(int sn) {
		// Init and a line feed are queued before esc_set_sn, so they sit outside the sn framing.
		byte[] bytesn = ByteUtils.little_intToByte(sn);
		EscUtils escUtils = new EscUtils(2048);
		escUtils.esc_init_print();
		
		escUtils.esc_enter_print();
		escUtils.esc_set_sn(bytesn);
		escUtils.esc_print_align(ALIGN_MODE.ALIGN_CENTER);
		escUtils.esc_text_print("-------------UPCA-------------");
		escUtils.esc_text_print("\t" + "");
		escUtils.esc_barcode_height(80);
		escUtils.esc_barcode_width(2);
		escUtils.esc_barcode_1D_print("987654321012", BARCODE_1D_TYPE.UPCA);
		escUtils.esc_enter_print();
		escUtils.esc_print_line_space(false, (byte) 72);  //Control line spacing
		// Each sample block repeats one pattern: label at line spacing 72, restore the default
		// spacing, barcode, line feed; UPCA and UPCE share the same data 987654321012.
		escUtils.esc_text_print("-------------UPCE--------------" + "\r\n");
		escUtils.esc_print_line_space(true, (byte) 0);    //Restore line spacing
		escUtils.esc_barcode_1D_print("987654321012", BARCODE_1D_TYPE.UPCE);
		escUtils.esc_enter_print();
		escUtils.esc_print_line_space(false, (byte) 72);
		escUtils.esc_text_print("-------------ENA8--------------" + "\r\n");
		escUtils.esc_print_line_space(true, (byte) 0);
		escUtils.esc_barcode_1D_print("1234567", BARCODE_1D_TYPE.EAN8);
		escUtils.esc_enter_print();
		escUtils.esc_print_line_space(false, (byte) 72);
		escUtils.esc_text_print("-------------ENA13--------------" + "\r\n");
		escUtils.esc_print_line_space(true, (byte) 0);
		escUtils.esc_barcode_1D_print("1234567890123", BARCODE_1D_TYPE.EAN13);
		escUtils.esc_enter_print();
		escUtils.esc_print_line_space(false, (byte) 72);
		escUtils.esc_text_print("-------------CODE39--------------" + "\r");
		escUtils.esc_print_line_space(true, (byte) 0);
		escUtils.esc_barcode_height(80);
		escUtils.esc_barcode_width(2);
		escUtils.esc_barcode_1D_print("123456", BARCODE_1D_TYPE.CODE39);
		escUtils.esc_enter_print();
		escUtils.esc_print_line_space(false, (byte) 72);
		escUtils.esc_text_print("-------------CODE93--------------" + "\r");
		escUtils.esc_print_line_space(true, (byte) 0);
		escUtils.esc_barcode_height(80);
		escUtils.esc_barcode_width(2);
		escUtils.esc_barcode_1D_print("12345678ABcd%", BARCODE_1D_TYPE.CODE93);
		escUtils.esc_enter_print();
		escUtils.esc_print_line_space(false, (byte) 72);
		escUtils.esc_text_print("-------------CODE128-------------" + "\r");
		escUtils.esc_print_line_space(true, (byte) 0);
		escUtils.esc_barcode_height(80);
		escUtils.esc_barcode_width(2);
		escUtils.esc_barcode_1D_print("12345%$()ABcdq", BARCODE_1D_TYPE.CODE128);
		escUtils.esc_enter_print();
		escUtils.esc_set_sn_end();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}



	/** esc command print */
	public void print(String text, String data) {
		EscUtils escUtils = new EscUtils(2048);
		escUtils.esc_enable_mark(true);
		escUtils.esc_barcode_height(40);
		escUtils.esc_barcode_width(1);
		escUtils.esc_set_encode((byte) 2);
		escUtils.esc_print_align(ALIGN_MODE.ALIGN_LEFT);
		escUtils.esc_set_language((byte) 15);
		escUtils.esc_set_concentration(0x27);
		escUtils.esc_char_bold(true);
		escUtils.esc_text_print(text);
		// A null data prints the text only; otherwise data is sent as CODE128 at the height 40 and
		// width 1 queued above.
		if (data != null) {
			escUtils.esc_barcode_1D_print(data, BARCODE_1D_TYPE.CODE128);
		}
		escUtils.esc_enter_print();
		escUtils.esc_main_mark();
		escUtils.esc_set_sn_end();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/**
	 * number goes to esc_psam_info unchecked, as the only command in a 128-byte buffer.
	 */
	public void psam(int number) {
		EscUtils escUtils = new EscUtils(128);
		escUtils.esc_psam_info(number);
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/** get command version */
	public void getVersion() {
		// Returns void, so any version reply is not read by this method.
		EscUtils escUtils = new EscUtils(2048);
		escUtils.esc_init_print();
		escUtils.esc_lib_version();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/** get report */
	public void checkPaper() {
		// Only sends the state query; no result reaches the caller of this method.
		EscUtils escUtils = new EscUtils(128);
		escUtils.esc_print_state();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	public void backPager() {
		EscUtils escUtils = new EscUtils(128);
		byte light = 0x30;
		escUtils.esc_set_black(light, 0x00);
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	public void left_mag(int size) {
		EscUtils escUtils = new EscUtils(128);
		// The cast keeps only the low 16 bits: size 70000 becomes 4464, and 40000 becomes -25536.
		escUtils.esc_print_left_margin((short) size);
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	/**
	 * Sends alone the same enable-mark and main-mark pair that printQR and print append after
	 * their content.
	 */
	public void mark() {
		EscUtils escUtils = new EscUtils(128);
		escUtils.esc_enable_mark(true);
		escUtils.esc_main_mark();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	public void check() {
		EscUtils escUtils = new EscUtils(128);
		escUtils.esc_feature_list();
		mSerialManager.escCommand(escUtils.getEscBuffer());
	}

	public String textEnContent() {
		// Fixed sample text of five newline-terminated lines with a hard-coded time string; it
		// takes no input and builds a new String on each call.
		StringBuilder sb = new StringBuilder();
		sb.append("  The credentials of cashier      ").append("\n");
		sb.append("Time   : ").append("2016-11-15     16:00").append("\n");
		sb.append("The operator:admin").append("\n");
		sb.append("The receipt number：1234567890").append("\n");
		sb.append("Number  Quantity  Price  Discount  Subtotal").append("\n");
		return sb.toString();
	}

	
}
