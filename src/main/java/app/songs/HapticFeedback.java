/*
 * Keeps one app-wide instance that holds the system Vibrator. The strength is a static string
 * shared by every caller, and perform maps it to the length of a one-shot vibration.
 */
package app.songs;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** A short vibration on each key press, as strong as the haptic setting says. */
public class HapticFeedback {
    private static HapticFeedback instance;
    private static String mode = "Off";
    private final Vibrator vibrator;

    private HapticFeedback(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized HapticFeedback getInstance(Context context) {
        // Holds the application context rather than the caller's, so the singleton does not keep
        // an activity alive.
        if (instance == null) instance = new HapticFeedback(context.getApplicationContext());
        return instance;
    }

    /** Sets the strength: one of "Off", "Very Light", "Light", "Medium", "Strong". */
    public static void setMode(String hapticMode) {
        mode = hapticMode;
    }

    public void perform() {
        long millis;
        // The match ignores case, so "Medium" gives 40 ms. "Off" or any string not listed returns
        // without vibrating.
        switch (mode.toLowerCase()) {
            case "very light": millis = 10; break;
            case "light": millis = 20; break;
            case "medium": millis = 40; break;
            case "strong": millis = 60; break;
            default: return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
