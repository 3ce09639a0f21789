package standin;

import android.graphics.Bitmap;

/**
 * Stand-in infrastructure, not part of any vendor SDK: the one-bit rows that printer command
 * builders send for a bitmap. Each row takes (width + 7) / 8 bytes, leftmost pixel in the high bit;
 * a pixel is dark when it is mostly opaque and its luminance is below half.
 */
public final class MonoBitmap {
    private MonoBitmap() {}

    /** Scales to the given width, keeping the aspect ratio. */
    public static Bitmap toWidth(Bitmap bitmap, int width) {
        if (width <= 0 || width == bitmap.getWidth()) return bitmap;
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** darkIsOne: ESC/POS sets a bit for a printed dot; TSPL sets it for a blank one. */
    public static byte[] rows(Bitmap bitmap, boolean darkIsOne) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int widthBytes = (w + 7) / 8;
        byte[] out = new byte[widthBytes * h];
        int[] px = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(px, 0, w, 0, y, w, 1);
            for (int x = 0; x < widthBytes * 8; x++) {
                boolean dark = false;
                if (x < w) {
                    int c = px[x];
                    int lum = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
                    dark = (c >>> 24) >= 128 && lum < 128;
                }
                if (dark == darkIsOne) out[y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return out;
    }
}
