package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in infrastructure, not part of any vendor SDK: turns the raw command stream that a
 * stand-in printer receives (TSPL, CPCL or ESC/POS bytes) into lines of the printed-output file.
 * Text is kept as it is (decoded with the stream's charset), control bytes show as {@code <XX>},
 * NUL bytes at a line's start (padding, which a printer ignores) are dropped, and the data of a
 * raster image (TSPL {@code BITMAP}, ESC/POS {@code GS v 0}) is replaced by the image's size. One
 * instance per connection, since an image's data may come in a later write than its header.
 */
public final class CommandText {
    private static final Pattern BITMAP = Pattern.compile("BITMAP (\\d+),(\\d+),(\\d+),(\\d+),(\\d+),");
    private static final int MAX_LINE = 240;

    private final String brand;
    private final Charset charset;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private int skip;

    public CommandText(String brand, String charset) {
        this.brand = brand;
        this.charset = Charset.forName(charset);
    }

    public synchronized void write(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (skip > 0) {
                skip--;
                continue;
            }
            int b = data[i] & 0xFF;
            if (b == 0x1D && i + 7 < data.length && data[i + 1] == 'v' && data[i + 2] == '0') {
                int widthBytes = (data[i + 4] & 0xFF) | (data[i + 5] & 0xFF) << 8;
                int height = (data[i + 6] & 0xFF) | (data[i + 7] & 0xFF) << 8;
                flush();
                PrintedOutput.append(brand, "GS v 0 [raster image " + widthBytes * 8 + "x" + height + "]");
                skip = widthBytes * height;
                i += 7;
            } else if (b == '\n') {
                flush();
            } else if (b != '\r' && !(b == 0 && line.size() == 0)) {
                if (b < 0x20 || b == 0x7F) {
                    byte[] hex = String.format("<%02X>", b).getBytes(charset);
                    line.write(hex, 0, hex.length);
                } else {
                    line.write(b);
                }
                if (b == ',' && line.size() < 64) bitmapHeader();
            }
        }
        flush();
    }

    /** At the comma that ends a TSPL BITMAP header, the bitmap data that follows is skipped. */
    private void bitmapHeader() {
        Matcher m = BITMAP.matcher(new String(line.toByteArray(), charset));
        if (!m.matches()) return;
        int widthBytes = Integer.parseInt(m.group(3));
        int height = Integer.parseInt(m.group(4));
        PrintedOutput.append(brand, m.group() + "[image " + widthBytes * 8 + "x" + height + "]");
        line.reset();
        skip = widthBytes * height;
    }

    private void flush() {
        if (line.size() == 0) return;
        String text = new String(line.toByteArray(), charset);
        if (text.length() > MAX_LINE) {
            text = text.substring(0, MAX_LINE) + "... (" + line.size() + " bytes)";
        }
        PrintedOutput.append(brand, text);
        line.reset();
    }
}
