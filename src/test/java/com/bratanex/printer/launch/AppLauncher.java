/*
 * Launches the app through AppHost and prints the application class, the launcher activity and
 * each visible text of its window, then writes a PNG of the decor view when native graphics are
 * on. RunApp sets both system properties read here before JUnitCore runs this class.
 */
package com.bratanex.printer.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Not a test (surefire skips the name): the body of {@link RunApp}. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = AppHost.launch();
        System.out.println("launcher activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // The sizes come from the layout pass that setup and settle ran; a size of zero would make
        // createBitmap throw.
        System.out.println("screen (" + root.getWidth() + "x" + root.getHeight() + "):");
        for (String text : AppHost.visibleTexts(root)) System.out.println("  " + text);
        // Only the native graphics mode draws real pixels, so the bitmap is made only there.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path comes from app.screenshot; the quality of 100 has no effect on PNG, which
            // is lossless.
            String out = System.getProperty("app.screenshot");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot: " + out);
        } else {
            System.out.println("screenshot: skipped (no native graphics on this machine)");
        }
    }
}
