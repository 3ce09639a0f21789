package standin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in infrastructure, not part of any vendor SDK: the one plain text file to which every
 * printer and device stand-in appends what it is asked to print, so that a run shows the label a
 * job produced. Its place is the system property {@code standin.printed.output}, by default
 * {@code target/printed-output.txt}.
 */
public final class PrintedOutput {
    private PrintedOutput() {}

    public static File file() {
        return new File(System.getProperty("standin.printed.output", "target/printed-output.txt"));
    }

    /** Appends one line, prefixed with the brand or device that printed it. */
    public static synchronized void append(String brand, String line) {
        File f = file();
        File dir = f.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileWriter w = new FileWriter(f, true)) {
            w.write("[" + brand + "] " + line + "\n");
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f, e);
        }
    }
}
