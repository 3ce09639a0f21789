/*
 * Starts the backend through BackendTest, launches the app via AppHost and checks the first
 * screen: a HomeActivity that shows the demo classification text, a bottom navigation with three
 * items, and the v_wifi and v_print views shown.
 */
package com.bratanex.printer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.bratanex.printer.R;
import com.bratanex.printer.ui.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher activity on the built-in demo goods, as the start command shows it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends BackendTest {

    @Test
    public void launcherShowsTheDemoClassesAndThreeTabs() throws Exception {
        Activity activity = AppHost.launch();
        assertTrue(activity instanceof HomeActivity);
        // Only visible views give texts, so a hidden view holding the text would not count.
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        // The list is the failure message, which shows what the screen held instead.
        assertTrue(texts.toString(), texts.contains("Test classification"));
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(3, nav.getMenu().size());
        // isShown needs every ancestor visible too, not just the view itself.
        assertTrue(activity.findViewById(R.id.v_wifi).isShown());
        assertTrue(activity.findViewById(R.id.v_print).isShown());
    }
}
