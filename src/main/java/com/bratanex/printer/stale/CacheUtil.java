/*
 * Reads and writes values by key in a single private SharedPreferences file. The stored type is
 * picked from the runtime class of the value or the default: String, Integer, Boolean, Float or
 * Long. The key constants name entries kept in that file.
 */
package com.bratanex.printer.stale;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class CacheUtil {

	private static final String FILE_NAME = "share_date";
    public static final String STOP_TIME = "stop_time";

    public static final String B_NAME = "b_name";
    public static final String B_PHONE = "b_phone";
    public static final String REG_TIME= "reg_time";
    public static final String SERVER_TIME= "server_time";

    public static final String classData = "classData";
    public static final String classKAI = "classKAI";

    public static final String WARN_DAY = "warn_day";

	private Context context;	
	public CacheUtil(Context context){
		this.context = context;
	}

	public void setParam(String key, Object object){	  
		// A null object throws NullPointerException here. Any other unsupported type, such as
		// Double, matches no branch, so apply runs with nothing written.
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if("String".equals(type)){
			editor.putString(key, (String)object);
		}
		else if("Integer".equals(type)){
			editor.putInt(key, (Integer)object);
		}
		else if("Boolean".equals(type)){
			editor.putBoolean(key, (Boolean)object);
		}
		else if("Float".equals(type)){
			editor.putFloat(key, (Float)object);
		}
		else if("Long".equals(type)){
			editor.putLong(key, (Long)object);
		}		
	    // apply writes to disk asynchronously, while reads through getParam see the new value at
	    // once.
	    editor.apply();
	}

	public Object getParam(String key, Object defaultObject){	
		
		try {
			// The default's class picks the getter, so a read must use the type that was written.
			// A mismatch throws ClassCastException, which is caught here, so the method returns
			// null, as it does for a null default or an unsupported type.
			String type = defaultObject.getClass().getSimpleName();
			SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		
			if("String".equals(type)){
				return sp.getString(key, (String)defaultObject);
			}
			else if("Integer".equals(type)){
				return sp.getInt(key, (Integer)defaultObject);
			}
			else if("Boolean".equals(type)){
				return sp.getBoolean(key, (Boolean)defaultObject);
			}
			else if("Float".equals(type)){
				return sp.getFloat(key, (Float)defaultObject);
			}
			else if("Long".equals(type)){
				return sp.getLong(key, (Long)defaultObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	    return null;
	}
}
