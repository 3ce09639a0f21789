package com.bratanex.printer.stale;

import android.graphics.Bitmap;

/**
 * One class entry of the warning list: id, name and icon.
 */
@Deprecated
public class WarningEntriesBean {
    private int classId;
    private String className;
    private Bitmap classImg;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Bitmap getClassImg() {
        return classImg;
    }
}
