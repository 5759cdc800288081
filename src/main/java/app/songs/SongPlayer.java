/*
 * Loads one sample per key into a SoundPool when the singleton is first built, then plays keys by
 * number and can stop them all at once. The arrays are sized KEYS + 1 so that key numbers 1..37
 * index them directly; slot 0 is never written.
 */
package app.songs;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import app.util.SongCatalog;
import music.Note;

/**
 * Plays the 37 keys of the learn-songs keyboard (key 1 is C3, MIDI note 48) from the piano
 * samples of General MIDI program 0.
 */
public class SongPlayer {
    private static final int KEYS = 37;
    private static final int FIRST_MIDI_NOTE = 48;
    private static SongPlayer instance;

    private final SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    private final int[] soundIds = new int[KEYS + 1];
    private final int[] streamIds = new int[KEYS + 1];

    private SongPlayer(Context context) {
        for (int key = 1; key <= KEYS; key++) {
            // Key k reads the asset for MIDI note 47 + k, so key 1 loads note 48 and key 37 loads
            // note 84.
            String path = "MIDIInstruments/MIDI_0/" + (FIRST_MIDI_NOTE + key - 1) + SongCatalog.midExtension;
            try (AssetFileDescriptor afd = context.getAssets().openFd(path)) {
                soundIds[key] = soundPool.load(afd, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized SongPlayer getInstance(Context context) {
        if (instance == null) instance = new SongPlayer(context.getApplicationContext());
        return instance;
    }

    /** The note of key number 1..37. */
    public Note getNote(int key) {
        return new Note(Note.fromKeyNumber(key), "0");
    }

    public int getSoundId(Note note) {
        return note.getKeyNumber();
    }

    /** Plays key number 1..37 at a volume of 0..1, from a touch or from the play-along demo. */
    public void play(int key, float volume, boolean fromTouch) {
        if (key < 1 || key > KEYS) return;
        // Only the newest stream id of each key is kept, and that is the stream stop later
        // silences.
        streamIds[key] = soundPool.play(soundIds[key], volume, volume, 1, 0, 1f);
    }

    /** Silences every sounding key. */
    public void stop() {
        for (int key = 1; key <= KEYS; key++) {
            if (streamIds[key] != 0) soundPool.stop(streamIds[key]);
            // Clearing the id makes a second stop skip keys that are already silent.
            streamIds[key] = 0;
        }
    }
}
