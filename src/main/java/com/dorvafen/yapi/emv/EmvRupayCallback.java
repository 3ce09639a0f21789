/*
 * Defines two public string key constants and three public int type codes, valued 1 to 3, with no
 * methods or state.
 */
package com.dorvafen.yapi.emv;

public class EmvRupayCallback {
	public static final String KEY_RET_CODE = "KEY_RET_CODE";
	public static final String KEY_DATA = "KEY_DATA";

	public static final int 	TYPE_TORN_RECORD_MISMATCH	= 1;
	public static final int 	TYPE_TAA_AC_TYPE			= 2;//get AC type
	public static final int 	TYPE_SET_SERVICE_ID			= 3;//set service id
}
