/*
 * Robolectric tests for the learn-songs screen: choosing a song, the play-along demo, grading what
 * was played, the volume bar, background songs, settings, note labels, tune parsing and
 * favourites. setUp clears the song index and player singletons, stores a play-along speed and
 * locks the keyguard before the screen is built. Many steps run on other threads, so playDemo and
 * touchKey poll static flags and the screen's note buffers against a real-time deadline. Tests
 * that change settings or the chosen song pause and resume the controller so that the screen reads
 * them again.
 */
package com.prinovik.realpianokeyboard.piano_song.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.testing.Fields;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.songs.SongPlayer;
import app.songs.SongResourceIndex;
import music.Note;
import music.Tune;

/** Learn songs: choosing a song, the play-along demo, checking, settings, song data and favourites. */
@RunWith(RobolectricTestRunner.class)
public class LearnSongsTest {
    /**
     * Kept so that tests can pause and resume the screen, which makes it reload the chosen song
     * and the settings.
     */
    private ActivityController<Piano_Song_Activity> controller;
    private Piano_Song_Activity songs;

    @Before
    public void setUp() throws Exception {
        // The song index and the player are app-wide singletons; each test's app starts them anew
        Fields.setStatic(SongResourceIndex.class, "instance", null);
        Fields.setStatic(SongPlayer.class, "instance", null);
        // Every media source reports 300 ms, which lets the background-song test reach the end of
        // a song within one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Written with commit before the screen is built, so the value is already there when the
        // screen reads its settings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Play_Along_Speed", "200").commit();
        // Robolectric's keyguard answers a dismiss request on an unlocked screen through the callback,
        // which the screen leaves null
        shadowOf((android.app.KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.KEYGUARD_SERVICE))
                .setKeyguardLocked(true);
        // The main screen is set up first, then the song screen, whose controller the tests keep.
        Robolectric.buildActivity(Piano_Main_Activity.class).setup();
        controller = Robolectric.buildActivity(Piano_Song_Activity.class).setup();
        songs = controller.get();
    }

    /**
     * The tests take the second song of map 0 as the screen's song when nothing has been chosen.
     */
    private Tune currentTune() {
        SongResourceIndex index = SongResourceIndex.getInstance(songs);
        return index.parseSong(index.getSongMap(0).get(1));
    }

    /**
     * The demo runs off the main thread and posts to the main looper, so the loop idles the looper
     * every 20 ms until the static isPlaying flag clears or 20 s pass; the final idle runs what
     * was posted at the end.
     */
    private void playDemo() throws InterruptedException {
        songs.findViewById(R.id.play_tune_button).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (Piano_Song_Activity.isPlaying && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Note handling happens off the test thread, so this waits up to 5 s for the played-notes
     * buffer to grow; on timeout it returns without failing.
     */
    private void touchKey(Note note) throws InterruptedException {
        StringBuffer played = Fields.read(songs, "playedNotes");
        int before = played.length();
        long now = SystemClock.uptimeMillis();
        songs.findViewById(note.getViewId()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        long end = System.currentTimeMillis() + 5000;
        while (played.length() == before && System.currentTimeMillis() < end) Thread.sleep(5);
    }

    @Test
    public void aFingerSlidingOntoTheLowerHalfOfASharpPlaysTheSharp() throws Exception {
        // Touching E4 first makes the slide below start from that key.
        touchKey(SongPlayer.getInstance(songs).getNote(17));                                  // E4
        View sharp = songs.findViewById(R.id.middle_f_s);
        int[] at = new int[2];
        // The move event carries screen coordinates of a point three quarters down the F sharp,
        // yet it is sent to the E key's view.
        sharp.getLocationOnScreen(at);
        StringBuffer played = Fields.read(songs, "playedNotes");
        int before = played.length();
        long now = SystemClock.uptimeMillis();
        songs.findViewById(R.id.middle_e).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                at[0] + sharp.getWidth() / 2f, at[1] + sharp.getHeight() * 3 / 4f, 0));
        long end = System.currentTimeMillis() + 5000;
        while (played.length() == before && System.currentTimeMillis() < end) Thread.sleep(5);
        // Each played note is written as a space, its name and a comma, so the slide adds exactly
        // note 19's name.
        assertEquals(" " + SongPlayer.getInstance(songs).getNote(19).getNameMode2() + ",", played.substring(before));
    }

    @Test
    public void choosingAGroupAndATitleMakesItTheCurrentSong() {
        // The category dialog starts List_Instrument_Song_Activity for the rock group, whose list
        // is built here from the same intent.
        songs.findViewById(R.id.choose_tune_button).performClick();
        Dialog categories = ShadowDialog.getLatestDialog();
        ((RadioButton) categories.findViewById(R.id.rockmusic)).setChecked(true);
        categories.findViewById(R.id.submitButton).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(List_Instrument_Song_Activity.class.getName(), list.getComponent().getClassName());

        List_Instrument_Song_Activity titles = Robolectric.buildActivity(List_Instrument_Song_Activity.class, list).setup().get();
        ListView rows = titles.getListView();
        assertEquals(316, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(3, null, rows);
        String title = ((TextView) row.findViewById(R.id.textLine)).getText().toString();
        // Clicking a title closes the list; the song screen shows that title only after the pause
        // and resume below make it reload.
        row.findViewById(R.id.textLine).performClick();
        assertTrue(titles.isFinishing());

        controller.pause().resume();
        assertEquals(title, ((TextView) songs.findViewById(R.id.headerText)).getText().toString());
    }

    @Test
    public void playAlongPlaysTheTunesNotesThroughTheSoundPool() throws Exception {
        playDemo();
        // The shadow's private list of played sounds has one entry per sound-pool play, so it must
        // match the tune's note count.
        SoundPool pool = Fields.read(SongPlayer.getInstance(songs), "soundPool");
        List<?> played = Fields.read(shadowOf(pool), "playedSounds");
        List<Note> notes = currentTune().getNotes();
        assertEquals(notes.size(), played.size());
        StringBuilder expected = new StringBuilder();
        for (Note note : notes) expected.append(" ").append(note.getNameMode2()).append(",");
        // The expected-notes buffer uses the same space, name and comma format as the played
        // notes.
        assertEquals(expected.toString(), Fields.<StringBuffer>read(songs, "expectedNotes").toString());
    }

    @Test
    public void checkGradesWhatWasPlayedAgainstTheDemo() throws Exception {
        // Before anything has been played, check only shows a toast.
        songs.findViewById(R.id.check_button).performClick();
        assertEquals("Piano not played ,play it first!", ShadowToast.getTextOfLatestToast());

        playDemo();
        // A demo with no keys played by the user gets the lowest grade.
        songs.findViewById(R.id.check_button).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Ohhh - its not good perfomance, try agail....",
                ((TextView) result.findViewById(R.id.instructionsText)).getText().toString());

        playDemo();
        // Touching every note of the tune in order after a demo earns the top message and stores a
        // score of 4 under song_ plus the title, whose default is 1.
        for (Note note : currentTune().getNotes()) touchKey(note);
        songs.findViewById(R.id.check_button).performClick();
        result = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations. You've improved. 3 stars for outstanding playing.",
                ((TextView) result.findViewById(R.id.instructionsText)).getText().toString());
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(songs).getInt("song_" + currentTune().getTitle(), 1));
        songs.findViewById(R.id.check_button).performClick();                 // checking again keeps the note names whole
        List<Note> notes = currentTune().getNotes();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.shouldPlayText)).getText().toString()
                .endsWith(" " + notes.get(notes.size() - 1).getNameMode2()));
    }

    @Test
    public void theVolumeBarSetsTheStreamStepAndStoresItsShareAsThePlayAlongVolume() {
        android.widget.SeekBar bar = songs.findViewById(R.id.volumeSeekBar);
        // Progress of max × 4 / 5 is written to the music stream step for step; the stored share
        // is its percentage of the maximum, 80, kept as a string.
        bar.setProgress(bar.getMax() * 4 / 5);
        android.media.AudioManager audio = (android.media.AudioManager) songs.getSystemService(android.content.Context.AUDIO_SERVICE);
        assertEquals(bar.getMax() * 4 / 5, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        assertEquals("80", PreferenceManager.getDefaultSharedPreferences(songs).getString("Play_Along_Volume", ""));
    }

    @Test
    public void aBackgroundSongThatEndsIsNoLongerReady() {
        // The controls are static on the song screen; loading a path and idling the looper
        // prepares the 300 ms song and marks it ready.
        Piano_Song_Activity.playerControls.loadSong("/sdcard/Music/song.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Piano_Song_Activity.songReady);
        songs.findViewById(R.id.play).performClick();
        // One second of looper time passes the song's end, which clears the ready flag without
        // showing the no-song toast.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // the 300 ms song ends
        assertEquals(false, Piano_Song_Activity.songReady);
        assertTrue(ShadowToast.getLatestToast() == null || !"No song selected".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSettingChangedOnTheSettingsScreenIsSeenByTheSongScreen() {
        // The options button opens Piano_Settings_Activity, which is built from that intent and
        // shows the stored defaults.
        songs.findViewById(R.id.options_button).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Piano_Settings_Activity.class.getName(), open.getComponent().getClassName());
        Piano_Settings_Activity settings = Robolectric.buildActivity(Piano_Settings_Activity.class, open).setup().get();
        assertEquals("Sharps (C4/C#4)", ((TextView) settings.findViewById(R.id.noteNamesTextView)).getText().toString());
        assertTrue(((CheckBox) settings.findViewById(R.id.noteCounterCheckBox)).isChecked());
        CheckBox highlightAll = settings.findViewById(R.id.highlightAllNotesCheckBox);
        highlightAll.setChecked(!highlightAll.isChecked());
        boolean chosen = highlightAll.isChecked();
        // Pause and resume make the song screen read the setting again into its static field.
        controller.pause().resume();
        assertEquals(chosen, Fields.<Boolean>read(Piano_Song_Activity.class, "highlightAllNotes"));
    }

    @Test
    public void standardTabLabelsWhiteKeysLowerCaseAndSharpsUpperCase() {
        // Index 1 selects the standard tab names: white keys are labelled in lower case, sharps in
        // upper case.
        PreferenceManager.getDefaultSharedPreferences(songs).edit().putInt("Key_Note_Names_Idx", 1).commit();
        controller.pause().resume();
        StringBuilder labels = new StringBuilder();
        for (TextView label : Fields.<List<TextView>>read(songs, "noteLabels")) {
            if (label.getParent() != null) labels.append(label.getText()).append(' ');     // the shown ones
        }
        assertTrue(labels.toString().startsWith("c3 d3 "));
        assertTrue(labels.toString().contains(" C3 "));
    }

    @Test
    public void aTuneResourceParsesIntoItsTitleAndNotes() {
        // Parsing an XML tune gives its title and notes; readTitle returns the same title for the
        // same resource.
        SongResourceIndex index = SongResourceIndex.getInstance(songs);
        Tune tune = index.parseSong(R.xml.beethoven_fur_elise);
        assertEquals("Beethoven Fur Elise", tune.getTitle());
        assertEquals(10, tune.getNotes().size());
        assertEquals("Beethoven Fur Elise", index.readTitle(R.xml.beethoven_fur_elise));
    }

    @Test
    public void favouritesListOnlyTheMarkedTitlesOrAllWhenNoneIs() {
        SongResourceIndex index = SongResourceIndex.getInstance(songs);
        // With no favourite marked, list 1 holds every title, as list 0 does.
        assertEquals(index.getNameList(0).length, index.getNameList(1).length);
        // A favourite is a stored int of 1 under favorite_ plus the title; once two are marked,
        // only those two are listed, in the order asserted below.
        PreferenceManager.getDefaultSharedPreferences(songs).edit().putInt("favorite_Beethoven Fur Elise", 1)
                .putInt("favorite_A Team", 1).commit();
        String[] favourites = index.getNameList(1);
        assertEquals(2, favourites.length);
        assertEquals("A Team", favourites[0]);
        assertEquals("Beethoven Fur Elise", favourites[1]);
    }
}
