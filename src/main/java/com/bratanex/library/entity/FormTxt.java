/*
 * Holds an in-memory text upload as raw bytes and a file name, reported with a fixed plain-text
 * MIME type and a fixed part name.
 */
package com.bratanex.library.entity;

public class FormTxt {
    private byte[] bytes;
    private String mName;

    public FormTxt(byte[] bytes,String name) {
        this.bytes = bytes;
        mName = name;
    }

    public String getFileName() {
        return mName;
    }

    public byte[] getValue() {
        return bytes;
    }


    public String getMime() {
        return "text/plain";
    }

    public String getName() {
        return "uploadlog";
    }
}
