package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize, not served by any registry):
 * scales the activity's and the application's display density so that the page's design size in
 * dp fills the screen width (or height). A size of 0 or less means no design size of its own: the
 * system density is put back.
 */
public class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = system.density;
        float scaledDensity = system.scaledDensity;
        float sizeInDp = customAdapt.getSizeInDp();
        if (sizeInDp > 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int pixels = customAdapt.isBaseOnWidth() ? metrics.widthPixels : metrics.heightPixels;
            density = pixels / sizeInDp;
            scaledDensity = density * (system.scaledDensity / system.density);
        }
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
