/*
 * Robolectric tests for the electric drum pad screen, driven through its toggle pads, buttons and
 * back press. setUp makes every media source report 500 ms, sets up the main screen and then
 * builds a fresh pad screen for each test. The tests read the screen's private MediaPlayer fields
 * by name: a pad that is checked should have a playing, looping player, and a pad that is turned
 * off should leave its field null. Recording, the recordings list and back are checked through the
 * labels, a static path field and the activity queue.
 */
package com.prinovik.realpianokeyboard.djeletronicspads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.Recording_Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.testing.Fields;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The electric drum pads: loops, vocals, stop all, record, recordings, lock, back. */
@RunWith(RobolectricTestRunner.class)
public class ElectricDrumTest {
    /**
     * Rebuilt by setUp for every test, so checked pads and players never carry over.
     */
    private Electric_Drum_Activity pads;

    @Before
    public void setUp() {
        // A 500 ms duration with no preparation delay lets every pad's player prepare and start at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The main screen is set up first, as in the other screen tests, before the pad screen is
        // built.
        Robolectric.buildActivity(Piano_Main_Activity.class).setup();
        pads = Robolectric.buildActivity(Electric_Drum_Activity.class).setup().get();
    }

    /**
     * A null result means the screen has dropped that pad's player; the tests treat that as
     * stopped.
     */
    private MediaPlayer player(String name) {
        return Fields.read(pads, name);
    }

    private ToggleButton pad(int id) {
        return pads.findViewById(id);
    }

    @Test
    public void checkingAPadLoopsItsSoundAndUnchecksItsGroup() {
        // setChecked fires the pad's checked-change listener without a click, which starts its
        // looping player.
        pad(R.id.a1).setChecked(true);
        MediaPlayer first = player("techno1Player");
        assertTrue(first.isLooping());
        assertTrue(first.isPlaying());
        // a1 and a2 share a group, so checking a2 unchecks a1 and drops a1's player.
        pad(R.id.a2).setChecked(true);
        assertFalse(pad(R.id.a1).isChecked());
        assertNull(player("techno1Player"));
        pad(R.id.a35).setChecked(true);                       // another group plays along
        assertTrue(pad(R.id.a2).isChecked());
        assertTrue(player("techno31Player").isPlaying());
        // Unchecking a pad directly also drops its player, not only switching within a group.
        pad(R.id.a35).setChecked(false);
        assertNull(player("techno31Player"));
    }

    @Test
    public void vocalPadPlaysOnceWhenTheFingerLifts() {
        long now = SystemClock.uptimeMillis();
        // The vocal pad ignores the down and starts its sound when the finger lifts, playing it
        // once without looping.
        pads.findViewById(R.id.a31).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pads.findViewById(R.id.a31).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(player("vocal1Player").isPlaying());
        assertFalse(player("vocal1Player").isLooping());
    }

    @Test
    public void stopAllStopsEveryLoop() {
        pad(R.id.a1).setChecked(true);
        pad(R.id.a6).setChecked(true);
        // Stop all unchecks every pad in every group and drops the players with them.
        pads.findViewById(R.id.stopbutton).performClick();
        assertFalse(pad(R.id.a1).isChecked());
        assertFalse(pad(R.id.a6).isChecked());
        assertNull(player("techno6Player"));
    }

    @Test
    public void recordRecordsIntoEleDrumAndTheListButtonOpensItsRecordings() {
        // Each start writes a new path under Music/Ele Drum with the EDrum_ prefix into a static
        // field, and the label flips between the stop and record strings.
        pads.findViewById(R.id.start_record).performClick();
        assertEquals(pads.getString(R.string.stop), ((TextView) pads.findViewById(R.id.txtstart)).getText());
        assertTrue(Fields.<String>read(Electric_Drum_Activity.class, "outputFilePath").contains("Music/Ele Drum/EDrum_"));
        pads.findViewById(R.id.start_record).performClick();
        assertEquals(pads.getString(R.string.record), ((TextView) pads.findViewById(R.id.txtstart)).getText());
        // The recordings button starts Recording_Electric_Drum_Activity, taken here off the
        // activity queue.
        pads.findViewById(R.id.recordings).performClick();
        assertEquals(Recording_Electric_Drum_Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockPinsAndUnpins() {
        ActivityManager manager = (ActivityManager) pads.getSystemService(Context.ACTIVITY_SERVICE);
        // Each click toggles lock task mode on the activity service.
        pads.findViewById(R.id.img_lock).performClick();
        assertTrue(manager.isInLockTaskMode());
        pads.findViewById(R.id.img_lock).performClick();
        assertFalse(manager.isInLockTaskMode());
    }

    @Test
    public void backStopsTheLoopsAndReturnsHome() {
        pad(R.id.a1).setChecked(true);
        // The reference is kept because back may clear the field, and the test still has to see
        // that the loop stopped.
        MediaPlayer loop = player("techno1Player");
        // Back stops the loops and starts Piano_Main_Activity as the next activity.
        pads.onBackPressed();
        assertFalse(loop.isPlaying());
        assertEquals(Piano_Main_Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
