/*
 * Robolectric tests that drive the piano screen through its own views and check the results on the
 * keyboard's sound player, the audio and activity services, the fragment container, toasts and
 * started activities. setUp builds a fresh PianoActivity for each test and idles the main looper
 * before any test runs, then caches the keyboard view. Private state such as the player's stream
 * map, the recorder and the recording path is read through Fields. Tests that open a picker or
 * load a song idle the main looper after the click so that posted work and fragment transactions
 * finish before the assertions.
 */
package com.prinovik.realpianokeyboard.activities.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;
import com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument.PickInstrumentFragment;
import com.prinovik.realpianokeyboard.keyboard.DefaultKeyboard;
import com.prinovik.realpianokeyboard.pianorecord.Recording_Piano_Activity;
import com.prinovik.realpianokeyboard.testing.Fields;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.midi.MidiSoundPlayer;
import settings.AppSettings;

/** The piano screen: keys, keyboard window, volume, instruments, background music, record, lock. */
@RunWith(RobolectricTestRunner.class)
public class PianoTest {
    /**
     * Rebuilt by setUp for every test, so no test sees another's clicks or recording.
     */
    private PianoActivity piano;
    /**
     * Looked up only after the looper has idled, when the first layout has already given the
     * keyboard an instrument.
     */
    private DefaultKeyboard keyboard;

    /**
     * The order matters: the static overrides come first so that they apply to everything the
     * screens start while they are set up.
     */
    @Before
    public void setUp() throws Exception {
        // ButterKnife's buttons take a click again only after a main-looper post, which a test that
        // ends before it runs leaves undone
        Fields.setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Async tasks run at once on the calling thread, so instrument and song loading finish
        // inside the click or layout that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source reports 1000 ms of duration and no preparation delay, so players
        // prepare at once and can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(Piano_Main_Activity.class).setup();   // publishes the music folders
        piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
        // Runs work the screen posted during setup, such as the first instrument load that the
        // tests expect to be finished.
        shadowOf(Looper.getMainLooper()).idle();
        keyboard = piano.findViewById(R.id.piano_activity_keyboard);
    }

    /**
     * The tests treat the keys of this private map as the note numbers that are sounding, and
     * check it after each touch or note call.
     */
    private static Map<Integer, Integer> sounding(MidiSoundPlayer player) {
        return Fields.read(player, "streamIds");
    }

    /**
     * Down time and event time are the same and the coordinates are in the keyboard's own space,
     * because the event goes straight to the keyboard view.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theFirstLayoutLoadsAnInstrumentAndTouchesPlayKeys() throws Exception {
        MidiSoundPlayer player = keyboard.getInstrument();
        assertTrue(player.isPlaying());
        // At the default size twelve white keys share the width, so 2.5 key widths is the middle
        // of the third key; 5 px above the bottom edge lies below the black keys.
        int keyWidth = keyboard.getWidth() / 12;
        int bottom = keyboard.getHeight() - 5;
        touch(MotionEvent.ACTION_DOWN, keyWidth * 2.5f, bottom);          // third visible white key
        // The third visible white key is expected to sound as 23 and the next as 24, so a move
        // alone changes the sounding key without a new down.
        assertTrue(sounding(player).containsKey(23));
        touch(MotionEvent.ACTION_MOVE, keyWidth * 3.5f, bottom);          // slides onto the next one
        assertTrue(sounding(player).containsKey(24));
        touch(MotionEvent.ACTION_UP, keyWidth * 3.5f, bottom);
        // Near the top edge and just past the first key boundary, where a black key covers the
        // white ones.
        touch(MotionEvent.ACTION_DOWN, keyWidth + 2, 5);                  // black key right of A3
        // The expected number comes from the player's own key map rather than a literal, so it
        // follows any change to that map.
        assertTrue(sounding(player).containsKey(player.getKeyMap().get(21)));
    }

    @Test
    public void sizeAndPositionBarsMoveTheKeyboardWindow() {
        SeekBar size = piano.findViewById(R.id.piano_activity_size_seekbar);
        SeekBar position = piano.findViewById(R.id.piano_activity_position_seekbar);
        size.setProgress(12);                                             // 20 keys
        // The position range and the position bar's maximum both follow the window size, so the
        // size change has to come first.
        assertEquals(32, keyboard.getKeysPositionRange());
        assertEquals(32, position.getMax());
        position.setProgress(0);
        // With 20 keys in view each key is width / 20 wide; half a key from the left edge on the
        // bottom row is key index 0 once the position is 0.
        int keyWidth = keyboard.getWidth() / 20;
        assertEquals(0, keyboard.keyAt(keyWidth / 2, keyboard.getHeight() - 1));
    }

    @Test
    public void volumeBarSetsTheMusicStreamAndItsIcon() {
        SeekBar volume = piano.findViewById(R.id.seekvol);
        AudioManager audio = (AudioManager) piano.getSystemService(Context.AUDIO_SERVICE);
        // Progress is written to the music stream step for step, and the icon changes only when
        // the volume reaches 0.
        volume.setProgress(5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.sound_on, shadowOf(piano.findViewById(R.id.imgvol).getBackground()).getCreatedFromResId());
        volume.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.sound_off, shadowOf(piano.findViewById(R.id.imgvol).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pickingAnInstrumentStoresItAndReloadsTheKeys() {
        // Kept to prove that picking an instrument builds a new player instead of reusing the old
        // one.
        MidiSoundPlayer before = keyboard.getInstrument();
        piano.findViewById(R.id.toolbar_pick_instrument_btn).performClick();
        // Lets the fragment transaction commit, so the picker can be found in the container.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = piano.getSupportFragmentManager().findFragmentById(R.id.piano_activity_fragment_container);
        assertTrue(picker instanceof PickInstrumentFragment);
        RecyclerView categories = picker.getView().findViewById(R.id.pick_instrument_fragment_rv);
        assertEquals(11, categories.getAdapter().getItemCount());
        // The third category row holds its own list of instruments; the second entry in it is
        // expected to store sound setting 17.
        RecyclerView organs = categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.entry_pick_category_instruments_rv);
        organs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.entry_pick_instrument_btn).performClick();
        // Runs the posted pick, which saves the setting and reloads the keyboard before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, AppSettings.getInstance(piano).getSoundSetting());
        assertNotSame(before, keyboard.getInstrument());
        assertTrue(keyboard.getInstrument().isPlaying());
    }

    @Test
    public void backgroundMusicLoopsThePickedSongAndStopsOnTheSecondPress() {
        piano.findViewById(R.id.toolbar_background_music_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = piano.getSupportFragmentManager().findFragmentById(R.id.piano_activity_fragment_container);
        assertTrue(picker instanceof PickBackgroundMusicFragment);
        RecyclerView songs = picker.getView().findViewById(R.id.pick_background_music_fragment_list_rv);
        // Each row has its own play button; the second row's song is expected to be the one below.
        assertEquals(22, songs.getAdapter().getItemCount());
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.entry_pick_background_music_play_ib).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cat song", ShadowToast.getTextOfLatestToast());
        // The path names an asset under sounds/, and the player loops it until the toolbar button
        // is pressed again.
        assertEquals("sounds/0003_30_0-Cat song.mid", piano.currentSongPath);
        assertTrue(piano.mediaPlayer.isLooping());
        assertTrue(piano.mediaPlayer.isPlaying());
        // A second press of the same toolbar button stops the music rather than opening the picker
        // again.
        piano.findViewById(R.id.toolbar_background_music_btn).performClick();
        assertFalse(piano.mediaPlayer.isPlaying());
    }

    @Test
    public void recordButtonRecordsTheMicrophoneIntoMusicPiano() {
        // The label switches between the stop and record strings, and each start makes a new path
        // under Music/Piano named with the piano_ prefix.
        piano.findViewById(R.id.start_record).performClick();
        assertEquals(piano.getString(R.string.stop), ((android.widget.TextView) piano.findViewById(R.id.tvrecording)).getText());
        // The recording path is a static field, so it is read from the class and not from the
        // instance.
        assertTrue(Fields.<String>read(PianoActivity.class, "recordingPath").contains("Music/Piano/piano_"));
        piano.findViewById(R.id.start_record).performClick();
        assertEquals(piano.getString(R.string.record), ((android.widget.TextView) piano.findViewById(R.id.tvrecording)).getText());
        piano.findViewById(R.id.recordings).performClick();
        // getNextStartedActivity takes the intent off the queue, so this checks the activity
        // started by the recordings button.
        assertEquals(Recording_Piano_Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenPickerAndStopsARecording() {
        // The first back press only pops the open picker and leaves the screen open; the second,
        // made while recording, resets the recorder and finishes.
        piano.findViewById(R.id.toolbar_pick_instrument_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        piano.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(piano.getSupportFragmentManager().findFragmentById(R.id.piano_activity_fragment_container));
        assertFalse(piano.isFinishing());
        piano.findViewById(R.id.start_record).performClick();
        MediaRecorder recorder = Fields.read(piano, "mediaRecorder");
        piano.onBackPressed();
        // The initial state means the recorder was reset before the screen finished.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder).getState());
        assertTrue(piano.isFinishing());
    }

    @Test
    public void lockPinsTheScreenAndSwallowsKeys() {
        ActivityManager manager = (ActivityManager) piano.getSystemService(Context.ACTIVITY_SERVICE);
        // The lock button toggles lock task mode; while it is on, a back key shows a toast and the
        // screen stays open.
        piano.findViewById(R.id.img_lock).performClick();
        assertTrue(manager.isInLockTaskMode());
        piano.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("Please Press Long To Unlock Screen", ShadowToast.getTextOfLatestToast());
        assertFalse(piano.isFinishing());
        piano.findViewById(R.id.img_lock).performClick();
        assertFalse(manager.isInLockTaskMode());
    }

    @Test
    public void songBarPicksASongAndPlaysIt() {
        View bar = piano.findViewById(R.id.song_player_controls);
        // Selecting opens SongPickerActivity for a result; its reply carries the file path under
        // song_uri, which the bar loads before play is pressed.
        bar.findViewById(R.id.btn_select_files).performClick();
        android.content.Intent pick = shadowOf(piano).getNextStartedActivityForResult().intent;
        assertEquals(com.prinovik.realpianokeyboard.song.SongPickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(piano).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("song_uri", "/sdcard/Music/song.mp3"));
        // Lets the bar finish loading the picked song before play is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        bar.findViewById(R.id.play).performClick();
        // Once play starts the icon shows pause, and the slider hides the play controls.
        assertEquals(R.mipmap.pause, shadowOf(((android.widget.ImageView) bar.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
        bar.findViewById(R.id.controls_slider).performClick();
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.play_controls).getVisibility());
    }

    @Test
    public void tenVoicesAtMostAndAReleasedKeyFadesOut() throws Exception {
        MidiSoundPlayer player = keyboard.getInstrument();
        // Eleven notes, 30 to 40, go to ten voices, so the oldest, 30, is dropped and 31 to 40
        // remain.
        for (int key = 30; key < 41; key++) player.playNote(0, key);
        assertEquals(10, sounding(player).size());
        assertFalse(sounding(player).containsKey(30));                    // the oldest made way
        player.holdNote(0, 16);                                           // released, never sounded: nothing to fade
        // Releasing a sounding note starts a fade that runs in real time, so the test polls every
        // 20 ms for up to 5 s until the note leaves the map.
        player.holdNote(0, 40);
        long end = System.currentTimeMillis() + 5000;
        while (sounding(player).containsKey(40) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertFalse(sounding(player).containsKey(40));
        // The fade touches only the released note; 39 keeps sounding.
        assertTrue(sounding(player).containsKey(39));
    }
}
