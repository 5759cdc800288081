/*
 * Robolectric tests that reach the kids piano the way home opens it, then drive MainStage with
 * synthetic touches on a 1280 x 720 surface. They check the AudioEngine by reading its private
 * voices and banks through Fields.read. setUp builds the private renderer by reflection and runs
 * its surface callbacks before any tap. This happens because the stage maps touch coordinates
 * against a surface the test thread never receives on its own. Bank identity, checked with
 * assertSame, shows which instrument a voice uses.
 */
package com.bravodor.kidspiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.testing.Fields;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The kids piano as home opens it: keys, pads, modes, the keyboard window, Back, and its engine. */
@RunWith(RobolectricTestRunner.class)
public class KidsPianoTest {
    private ActivityController<MainActivity> controller;
    private MainStage stage;
    private AudioEngine engine;

    @Before
    public void setUp() throws Exception {
        // home's Kids piano tile opens MainActivity
        Piano_Main_Activity home = Robolectric.buildActivity(Piano_Main_Activity.class).setup().get();
        org.robolectric.shadows.ShadowConnectivityManager cm = org.robolectric.Shadows.shadowOf(
                (android.net.ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        // With no active network, home starts the kids piano at once instead of after its loading
        // delay, as ShellTest's offline check shows.
        cm.setActiveNetworkInfo(null);
        home.kidspiano(null);
        // MainActivity is built from the intent home actually started, so it sees the same extras
        // a real launch would.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, open).setup();
        stage = controller.get().stage;
        // The engine is the stage's private "audio" field, so the tests inspect the same object
        // the stage plays through.
        engine = Fields.read(stage, "audio");
        stage.stopAudio();                                      // the sounding voices stay put for the checks
        // the GL thread gets no surface here: hand the renderer a 1280 x 720 surface ourselves
        Class<?> rendererClass = Class.forName("com.bravodor.kidspiano.MainStage$StageRenderer");
        Constructor<?> constructor = rendererClass.getDeclaredConstructor(MainStage.class);
        constructor.setAccessible(true);
        Object renderer = constructor.newInstance(stage);
        // Every GL call becomes a no-op that returns null; this works while the renderer only uses
        // GL methods whose results it ignores or that return objects.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
        rendererClass.getMethod("onSurfaceCreated", GL10.class, javax.microedition.khronos.egl.EGLConfig.class).invoke(renderer, gl, null);
        rendererClass.getMethod("onSurfaceChanged", GL10.class, int.class, int.class).invoke(renderer, gl, 1280, 720);
        // The callbacks run in the order GLSurfaceView uses: create, size, then one frame.
        rendererClass.getMethod("onDrawFrame", GL10.class).invoke(renderer, gl);
    }

    /**
     * Press and lift share one timestamp and position, and the meta state is 0; without lift the
     * finger stays down, so the note keeps sounding.
     */
    private void tap(float x, float y, boolean lift) {
        long now = SystemClock.uptimeMillis();
        stage.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (lift) stage.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Fails the test unless exactly one voice sounds, so a stray or doubled voice is caught before
     * its fields are read.
     */
    private Object onlyVoice() {
        List<?> voices = Fields.read(engine, "voices");
        assertEquals(1, voices.size());
        return voices.get(0);
    }

    /**
     * Each bank holds its samples in pcm; the first array is the one these tests compare by
     * identity.
     */
    private short[] sampleOf(int slot) {
        Object[] banks = Fields.read(engine, "banks");
        return ((short[][]) Fields.read(banks[slot], "pcm"))[0];
    }

    @Test
    public void aKeyPlaysItsNoteOnTheModesInstrumentUntilTheFingerLifts() {
        tap(64, 700, false);                                    // first visible white key, 13: note 23
        Object voice = onlyVoice();
        assertEquals(23, (int) Fields.<Integer>read(voice, "note"));
        // Mode 0, the starting mode, plays from bank 0.
        assertSame(sampleOf(0), Fields.read(voice, "pcm"));
        tap(64, 700, true);
        // Lifting does not remove the voice; it stays in the list and fades out.
        assertTrue(Fields.<Boolean>read(onlyVoice(), "releasing"));
    }

    @Test
    public void theTopBarChangesTheModeAndItsInstrument() {
        // A tap at x 900 in the top bar selects mode 1, and the next key then plays from bank 1.
        tap(900, 30, true);
        assertEquals(1, stage.selectedMode);
        tap(64, 700, false);
        assertSame(sampleOf(1), Fields.read(onlyVoice(), "pcm"));
    }

    @Test
    public void drumModePadsPlayTheirDrum() {
        // Drum mode is set directly rather than through the top bar.
        stage.selectedMode = 8;
        tap(170, 566, false);                                   // pad of note 60
        Object voice = onlyVoice();
        assertEquals(60, (int) Fields.<Integer>read(voice, "note"));
        assertSame(((short[][]) Fields.read(((Object[]) Fields.read(engine, "banks"))[8], "pcm"))[0], Fields.read(voice, "pcm"));
    }

    @Test
    public void theSliderButtonsChangeTheVisibleKeys() {
        // One tap of the right button gives 11 keys, and two taps of the left one give 9, so each
        // tap moves by one key.
        tap(1120, 380, true);
        assertEquals(11, stage.visibleKeys);
        tap(150, 380, true);
        tap(150, 380, true);
        assertEquals(9, stage.visibleKeys);
    }

    @Test
    public void backClosesAnOpenPopupBeforeLeaving() {
        // The top-right button opens a popup (state 1). The first Back only closes it, and the
        // second finishes the activity.
        tap(1240, 30, true);
        assertEquals(1, stage.popupState);
        controller.get().onBackPressed();
        assertEquals(0, stage.popupState);
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theEngineResamplesToTheNotesPitchAndIgnoresNotesOutOfRange() {
        engine.playAudio(36, 0);                                // an octave above the sample's note 24
        Object voice = onlyVoice();
        // An octave up doubles the read rate of the 11025 Hz sample. Each output sample therefore
        // advances 2 x 11025 / RATE source samples.
        assertEquals(2 * 11025.0 / AudioEngine.RATE, (double) Fields.<Double>read(voice, "step"), 1e-9);
        // Stopping note -1 must leave note 36 sounding, and playing -1 or 69 must add no voice, so
        // onlyVoice still finds the one unreleased voice.
        engine.stopPlayAudio(-1);
        engine.playAudio(-1, 0);
        engine.playAudio(69, 0);
        assertFalse(Fields.<Boolean>read(onlyVoice(), "releasing"));
        engine.stopPlayAudio(36);
        short[] out = new short[20000];
        // 20000 samples are mixed after the release; the start still sounds, and the released
        // voice has faded and been removed by the end.
        engine.mix(out);
        assertTrue(out[0] != 0 || out[1] != 0 || out[2] != 0);
        assertEquals(0, Fields.<List<?>>read(engine, "voices").size());   // faded out within the buffer
    }
}
