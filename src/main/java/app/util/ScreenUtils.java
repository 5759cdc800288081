/*
 * Holds screen values in static fields. updateScreenSize stores the longer side of the system
 * display, so portrait and landscape give the same number.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static double scaleFactor = 0.90;
    /**
     * Zero until updateScreenSize succeeds; for example, a 1080 by 2340 display gives 2340
     * whichever way up it is held.
     */
    public static int maxScreenDimension;

    public static void updateScreenSize() {
        // Errors are printed and swallowed, leaving the previous value in place.
        try {
            Resources res = Resources.getSystem();
            DisplayMetrics disp = res.getDisplayMetrics();
            if (disp.widthPixels > disp.heightPixels) {
                maxScreenDimension = disp.widthPixels;
            } else {
                maxScreenDimension = disp.heightPixels;
            }

        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError |
                IllegalStateException | OutOfMemoryError | NullPointerException error) {
            error.printStackTrace();

        } catch (RuntimeException error) {
            error.printStackTrace();

        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
