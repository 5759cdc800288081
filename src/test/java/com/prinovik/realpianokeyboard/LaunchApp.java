/*
 * launch finds the app's launcher activity, shows it, then alternates between follow and the
 * requested clicks. follow keeps advancing the clock and opening each screen the current one
 * starts, until a screen starts nothing. The screen that ends each chain is the one the next click
 * looks its view up in.
 */
package com.prinovik.realpianokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app without a device: mvn -q test -Dtest=LaunchApp [-Dclick=btn_start,iv_done,layout1]
 * Opens the launcher with the real Application, lets the splash's 3 s and the home screen's 1.5 s
 * delays run, prints each screen shown with its visible texts and follows clicks by view id.
 * Not matched by Surefire's *Test pattern, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // the user grants the microphone and music permissions the splash asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's keyguard answers a dismiss request on an unlocked screen through its callback,
        // which the learn-songs screen leaves null
        shadowOf((android.app.KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // The package restriction makes resolveActivity return this app's launcher entry and not
        // another installed one.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(pkg, launcher.activityInfo.name);
        Activity screen = follow(show(intent));
        // With no click property the split yields one empty id, which is skipped, so only the
        // launch chain runs.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            // An id name with no resource, or a view not on this screen, is reported as not on
            // screen and skipped.
            View v = screen.findViewById(screen.getResources().getIdentifier(id, "id", pkg));
            System.out.println("\n> click " + id + (v == null ? " (not on screen)" : ""));
            if (v == null) continue;
            v.performClick();
            screen = follow(screen);
        }
    }

    /** Lets the delays run; shows the screen that was started, if any. */
    private static Activity follow(Activity screen) throws Exception {
        while (true) {
            // 3500 ms covers the 3 s splash delay or the 1.5 s home delay in one step.
            ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A start may be recorded on the application or on the activity, so both lists are
            // checked.
            if (next == null) next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component, such as an implicit share or store intent, cannot be
            // built as an activity and ends the chain.
            if (next == null || next.getComponent() == null) {
                print(screen);
                return screen;
            }
            screen = show(next);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its first layout and any
        // posted delays are in place.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("On screen: " + activity.getClass().getName());
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("On screen: " + activity.getClass().getName() + "  (title: " + activity.getTitle() + ")");
        walk(activity.getWindow().getDecorView(), "  ");
    }

    private static void walk(View v, String indent) {
        // Returning here skips the whole subtree, so children of a hidden group are never printed.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;   // hidden or scrolled off
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Only ids whose top byte is 0x7f, the app's own resource package, get a name;
            // framework and generated ids print without one.
            String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children keep the same indent, so the output is a flat list of texts in layout
            // order.
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent);
        }
    }
}
