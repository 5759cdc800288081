/*
 * Robolectric tests for the drum set screen that press its pads, record button, volume dialog and
 * lock through the views. Each pad is matched to the raw sample it should play on the screen's
 * sound pool, as recorded by Robolectric's shadow. Recording is checked through the label, a
 * static path field and the recorder's shadow state, including that the recorder is released when
 * the screen is destroyed while recording. The main screen is set up before the drum screen in
 * every test.
 */
package com.prinovik.realpianokeyboard.drumset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.pianorecord.Records_DrumsetWindow;
import com.prinovik.realpianokeyboard.testing.Fields;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drum set: pads, record, recordings, volume dialog, lock. */
@RunWith(RobolectricTestRunner.class)
public class DrumSetTest {
    /**
     * Rebuilt by setUp for every test; the microphone test builds its own screen so that it can
     * take it through the lifecycle.
     */
    private DrumSetActivity drums;

    @Before
    public void setUp() {
        Robolectric.buildActivity(Piano_Main_Activity.class).setup();
        drums = Robolectric.buildActivity(DrumSetActivity.class).setup().get();
    }

    @Test
    public void eachPadPlaysItsSample() {
        // Each row pairs a pad view with the raw sample it should play; the sample's entry name
        // becomes the failure message, so a failing pad is named.
        int[][] pads = {{R.id.crash_left, R.raw.crash1}, {R.id.hihat_open, R.raw.hihat_open}, {R.id.ride_right, R.raw.ride},
                {R.id.bell_left, R.raw.bell}, {R.id.tom_left, R.raw.tom1}, {R.id.tom_center, R.raw.tom2}, {R.id.tom_right, R.raw.tom3},
                {R.id.block, R.raw.block}, {R.id.bass_reght, R.raw.bass}, {R.id.snare, R.raw.snare}, {R.id.tambourine, R.raw.tambourine}};
        for (int[] pad : pads) {
            drums.findViewById(pad[0]).performClick();
            assertTrue(drums.getResources().getResourceEntryName(pad[1]), shadowOf(drums.soundPool).wasResourcePlayed(pad[1]));
        }
    }

    @Test
    public void recordRecordsIntoDrumPadAndTheListButtonOpensItsRecordings() {
        // Each start writes a new path under Music/DrumPad with the DrumPad_ prefix into a static
        // field, and the label switches to stop until the next click.
        drums.findViewById(R.id.record).performClick();
        assertEquals(drums.getString(R.string.stop), ((TextView) drums.findViewById(R.id.tvrecord)).getText());
        assertTrue(Fields.<String>read(DrumSetActivity.class, "recordingPath").contains("Music/DrumPad/DrumPad_"));
        drums.findViewById(R.id.record).performClick();
        assertEquals(drums.getString(R.string.record), ((TextView) drums.findViewById(R.id.tvrecord)).getText());
        drums.findViewById(R.id.recording).performClick();
        assertEquals(Records_DrumsetWindow.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWhileRecordingFreesTheMicrophone() {
        // A separate controller lets this test pause, stop and destroy a screen without touching
        // the one setUp made.
        ActivityController<DrumSetActivity> screen = Robolectric.buildActivity(DrumSetActivity.class).setup();
        screen.get().findViewById(R.id.record).performClick();
        MediaRecorder recorder = Fields.read(screen.get(), "recorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        screen.pause().stop().destroy();
        // Destroying the screen mid-recording must release the recorder, not only stop it.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void volumeDialogSetsTheMusicStream() {
        // The volume button opens a dialog whose bar writes its progress straight to the music
        // stream; OK closes it.
        drums.findViewById(R.id.img_volume).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekvol)).setProgress(3);
        AudioManager audio = (AudioManager) drums.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockPinsAndUnpins() {
        ActivityManager manager = (ActivityManager) drums.getSystemService(Context.ACTIVITY_SERVICE);
        // Each click toggles lock task mode on the activity service.
        drums.findViewById(R.id.img_lock).performClick();
        assertTrue(manager.isInLockTaskMode());
        drums.findViewById(R.id.img_lock).performClick();
        assertFalse(manager.isInLockTaskMode());
    }
}
