/*
 * Font settings that CanvasPrint reads; text size defaults to 24.
 */
package com.android_print_sdk;

import android.graphics.Typeface;

/** Stand-in for the SPRT SDK's canvas font settings. */
public class FontProperty {
    boolean bold;
    boolean italic;
    boolean underline;
    boolean strikeThrough;
    int size = 24;
    Typeface typeface;

    public void setFont(boolean bold, boolean italic, boolean underline, boolean strikeThrough, int size, Typeface typeface) {
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeThrough = strikeThrough;
        this.size = size;
        this.typeface = typeface;
    }
}
