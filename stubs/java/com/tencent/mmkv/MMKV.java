/*
 * Values are kept as text in a java.util.Properties table, so each decode parses the stored string
 * and returns its default when parsing fails; MMKV itself keeps its values in a memory-mapped
 * binary file, not text.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Stand-in for MMKV (com.tencent.mmkv; the served one is native code only): a key-value store
 * kept in a properties file, {@code <files dir>/mmkv/mmkv.default.properties}, written on every
 * encode so that values survive a restart. initialize(Context) sets the folder and returns it;
 * the default instance reads its file from the folder set last.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static String sRootDir;
    private static MMKV sDefault;

    private final String mId;
    private final Properties mValues = new Properties();
    private File mFile;

    private MMKV(String id) {
        mId = id;
    }

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        synchronized (MMKV.class) {
            sRootDir = root.getAbsolutePath();
        }
        return sRootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            sDefault = new MMKV(DEFAULT_ID);
        }
        return sDefault;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key, int defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return get(key);
    }

    public String decodeString(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    private synchronized String get(String key) {
        load();
        return mValues.getProperty(key);
    }

    /**
     * Each encode rewrites the whole file at once, where MMKV appends the change to its
     * memory-mapped file.
     */
    private synchronized boolean put(String key, String value) {
        load();
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        try (OutputStream out = new FileOutputStream(mFile)) {
            mValues.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** (Re)reads the file when the root folder changed since the last read. */
    private void load() {
        File file;
        synchronized (MMKV.class) {
            file = new File(sRootDir, mId + ".properties");
        }
        if (file.equals(mFile)) {
            return;
        }
        mFile = file;
        mValues.clear();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException ignored) {
                // An unreadable file starts empty, as a new store does.
            }
        }
    }
}
