/*
 * Robolectric tests of the app shell, each building its activities directly and checking the next
 * start recorded by the application shadow. Fixed delays are passed by idling the main looper for
 * chosen times. nextStarted removes the intent it returns, so each check sees only what was
 * started after the previous one. Permission grants and stored language flags are set per test to
 * pick the splash's path: onboarding, home or the Dexter request.
 */
package com.prinovik.realpianokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.infinitebanner.InfiniteBannerView;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;
import com.prinovik.realpianokeyboard.languages.Activity_Select_Language;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.onboadingOne.OnBoardingDesignOne;
import com.prinovik.realpianokeyboard.testing.Fields;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProgressDialog;

import app.util.SongCatalog;
import common.AppState;

/** The app shell: start, splash, first run, language choice, home and leaving home. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Dexter keeps its one request in a static; a request left open by another test would block
        Fields.setStatic(com.karumi.dexter.Dexter.class, "instance", null);
    }

    private void grantPermissions() {
        // Tests that skip this grant leave the splash without permissions, so it asks through
        // Dexter.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Piano_Main_Activity home() {
        return Robolectric.buildActivity(Piano_Main_Activity.class).setup().get();
    }

    @Test
    public void startBuildsTheCatalogueThePreferencesAndTheFolders() {
        // The catalogue is filled at application start; the first of its 11 categories is Piano,
        // whose first instrument is the grand piano.
        assertEquals(11, SongCatalog.categories.size());
        assertEquals("Piano", SongCatalog.categories.get(0).getName());
        assertEquals("Acoustic Grand Piano", SongCatalog.categories.get(0).getInstruments().get(0).name);
        assertNotNull(AppPreferences.Companion.getInstance());
        assertTrue(new java.io.File(app.getFilesDir(), SongCatalog.midiDownloadDir).isDirectory());
        // Passes only if application start stored a key name and wrote true under it.
        assertTrue(settings.AppSettings.getInstance(app).isInitialized());
    }

    @Test
    public void splashWithPermissionsOpensOnboardingOnFirstRunAfterThreeSeconds() {
        grantPermissions();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // At 2900 ms nothing has started; 200 ms more passes the 3 s delay, and onboarding opens
        // on a first run.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(OnBoardingDesignOne.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashOnALaterRunOpensHome() {
        grantPermissions();
        // A stored language choice marks a later run, so the splash skips onboarding.
        AppPreferences.Companion.getInstance().putBoolean("KEY_CHOOSE_LANGUAGE_JDK", true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Piano_Main_Activity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash finishes itself, so Back from home does not return to it.
        assertTrue(splash.isFinishing());                                    // Back from home leaves the app
    }

    @Test
    public void splashWithoutPermissionsAsksThroughDexter() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("com.karumi.dexter.DexterActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void deniedDialogSettingsOpensAppSettingsAndCancelClosesTheSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Drains whatever the splash started during setup, so the checks below see only the
        // dialog's effects.
        nextStarted();
        splash.showPermissionDeniedDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for a result from the splash itself, so it is read from
        // the activity's own list.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data names this package, so the system settings page opens on this app's details.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        splash.showPermissionDeniedDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the click handler posted by the dialog before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onboardingLeadsToTheLanguageChoice() {
        OnBoardingDesignOne onboarding = Robolectric.buildActivity(OnBoardingDesignOne.class).setup().get();
        onboarding.findViewById(R.id.btn_start).performClick();
        assertEquals(Activity_Select_Language.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void choosingALanguageStoresItAndOpensHome() {
        Activity_Select_Language screen = Robolectric.buildActivity(Activity_Select_Language.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rc_language);
        // Measuring and laying out the list creates its view holders; 2000 px of height makes sure
        // position 8 is laid out and clickable.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(View.GONE, screen.findViewById(R.id.bt_back).getVisibility());
        list.findViewHolderForAdapterPosition(8).itemView.performClick();   // German
        screen.findViewById(R.id.iv_done).performClick();

        // Done stores both the language code and the chosen flag that the splash later reads.
        assertEquals("de", AppPreferences.Companion.getInstance().getString("KEY_CURRENT_LANGUAGE_JDK", ""));
        assertTrue(AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false));
        // The code is also written to "shared_preferences" under "gender", and the test checks
        // both copies.
        SharedPreferences prefs = app.getSharedPreferences("shared_preferences", 0);
        assertEquals("de", prefs.getString("gender", ""));
        assertEquals(Piano_Main_Activity.class.getName(), nextStarted().getComponent().getClassName());
        // A freshly built home shows the German title, so the stored language is applied to new
        // screens.
        assertEquals("Klavier lernen", ((TextView) home().findViewById(R.id.song_piano)).getText().toString());
    }

    @Test
    public void homePublishesTheMusicFoldersAndShowsTheBanner() {
        Piano_Main_Activity home = home();
        // Home sets these static paths when it is created; other screens read them from there.
        assertTrue(Piano_Main_Activity.pianoFolderPath.endsWith("Music/Piano"));
        assertTrue(Piano_Main_Activity.drumPadFolderPath.endsWith("Music/DrumPad"));
        assertTrue(Piano_Main_Activity.eleDrumFolderPath.endsWith("Music/Ele Drum"));
        assertTrue(new java.io.File(Piano_Main_Activity.learnPianoFolderPath).isDirectory());
        InfiniteBannerView banner = home.findViewById(R.id.infinite_banner_0);
        assertEquals(1, banner.getChildCount());
        // Alpha 1 shows the banner page was fully faded in, not left mid-animation.
        assertEquals(1f, banner.getChildAt(0).getAlpha(), 0f);                 // the page in view is opaque
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ad_view_shimer_main).getVisibility());   // no ad: no endless shimmer
    }

    @Test
    public void onlineTileShowsLoadingAndOpensAfterTheDelay() {
        Piano_Main_Activity home = home();
        home.findViewById(R.id.layout1).performClick();
        // The default test network is active, so the online tile first shows the loading dialog
        // and starts nothing yet.
        assertEquals("Loading Ad.", shadowOf((android.app.ProgressDialog) ShadowProgressDialog.getLatestDialog()).getMessage().toString());
        assertNull(nextStarted());
        // After 1500 ms the delayed start of PianoActivity has run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(PianoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineTilesOpenAtOnce() {
        // Removing the active network makes every tile skip the loading dialog.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Piano_Main_Activity home = home();
        home.findViewById(R.id.kidspiano).performClick();
        assertEquals(com.bravodor.kidspiano.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.song_piano).performClick();
        assertEquals(com.prinovik.realpianokeyboard.piano_song.activities.Piano_Song_Activity.class.getName(),
                nextStarted().getComponent().getClassName());
        home.findViewById(R.id.recording).performClick();
        assertEquals(com.prinovik.realpianokeyboard.pianorecord.Recording_Fragment_Activity_Activity.class.getName(),
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareAndRateSendTheAppsTextAndStorePage() {
        Piano_Main_Activity home = home();
        home.findViewById(R.id.shareapp).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the message followed directly by the link, with nothing between them.
        assertEquals(AppState.shareMessage + AppState.shareLink, share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.rateApp).performClick();
        // Rating opens the store details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void backShowsTheExitDialog() {
        Piano_Main_Activity home = home();
        home.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // No thanks only dismisses the dialog and keeps home open.
        dialog.findViewById(R.id.nothanks).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Rate opens the store page for this package.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertTrue(nextStarted().getDataString().endsWith(app.getPackageName()));

        home.onBackPressed();
        // Remind leaves the app by finishing home.
        ShadowDialog.getLatestDialog().findViewById(R.id.remind).performClick();
        assertTrue(home.isFinishing());
    }
}
