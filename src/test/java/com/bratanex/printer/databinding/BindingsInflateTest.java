/*
 * Lists the binding sources in the main source tree, loads each class by its file name and calls
 * its static inflate(LayoutInflater, ViewGroup, boolean) by reflection against a themed activity.
 * A failure is collected with its innermost cause instead of ending the loop, so one run reports
 * every layout that fails to inflate.
 */
package com.bratanex.printer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import com.bratanex.printer.R;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates through its view binding, with each view that the binding looks up. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater takes its context from this activity, so the theme set next is what theme
        // attributes in the layouts resolve against.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative to the working directory, so the test has to run from the module
        // root; otherwise list() returns null and the loop throws.
        String[] names = new File("src/main/java/com/bratanex/printer/databinding").list();
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            // For example "FooBinding.java" becomes com.bratanex.printer.databinding.FooBinding.
            String cls = "com.bratanex.printer.databinding." + name.replace(".java", "");
            try {
                Method inflate = Class.forName(cls)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The receiver is null because inflate is static; false keeps the view out of the
                // parent.
                inflate.invoke(null, inflater, new FrameLayout(activity), false);
            } catch (Throwable t) {
                while (t.getCause() != null) t = t.getCause();
                // The innermost cause names the inflation error itself rather than the reflective
                // InvocationTargetException around it.
                failed.add(cls + ": " + t);
            }
        }
        // The file count is checked first, so an added or removed source fails here before the
        // failure list is looked at.
        assertEquals(109, names.length);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
