/*
 * Reads text or raw bytes from the app's private files directory through the Context it holds. It
 * also builds a dated log file name and looks up a stored file by a fragment of its name. Both
 * read methods print any exception and return null instead of throwing.
 */
package com.bratanex.library.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class PrintRecord {
    private Context context;

    public PrintRecord(Context context) {
        this.context = context;
    }

    public void write(String filename, String content) {
    }

    /**
     * openFileInput resolves the name inside the app's private files directory and rejects names
     * that contain a path separator. That failure, a missing file or any I/O error all end in
     * null.
     */
    public String read(String fineName) {
        try {
            FileInputStream fis = context.openFileInput(fineName);
            byte[] buffer = new byte[4096];
            int len = 0;
            StringBuilder sb = new StringBuilder();
            while ((len = fis.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
            fis.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] readbyte(String fineName) {
        try {

            // The path is joined by plain string concatenation with no separator added, so
            // fineName must start with "/". For example, "/a.log" resolves to "<filesDir>/a.log".
            String file_path=context.getFilesDir()+fineName;

            File file = new File(file_path);
            // A missing file returns null, the same result as a read error.
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file.getPath());
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n = 0;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the prefix, today's date as yyyy-MM-dd, then ".log". A new formatter is built on
     * each call, so the shared static formats are not used here.
     */
    public String getToDayFileName(String fineName) {
        return fineName + (new SimpleDateFormat("yyyy-MM-dd").format(new Date())) + ".log";
    }

    /**
     * Returns the first regular file whose name contains the fragment, or null if none match.
     * listFiles gives no defined order, so when several files match, which one comes back is not
     * fixed.
     */
    public String getFile(String fineName) {
        for (File f : context.getFilesDir().listFiles()) {
            if (f.isFile()) {
                String fileName = f.getName();
                if (fileName.contains(fineName)) {
                    return f.getName();
                }
            }
        }
        return null;
    }
}
