/*
 * Builds the sound player for the piano screen off the UI thread and then finishes setup on the UI
 * thread. doInBackground creates a MidiSoundPlayer from the saved sound setting, gives it to the
 * piano view and turns SongCatalog.musicEnabled off. onPostExecute then redraws the keyboard, sets
 * up the view's controls and starts a second background task that calls preload on the same
 * player. The pianoModel field links the two phases, since the constructor value is replaced by
 * the new player when construction succeeds.
 */
package com.prinovik.realpianokeyboard.activities.piano;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.midi.MidiSoundPlayer;
import settings.AppSettings;
import app.util.SongCatalog;

import com.prinovik.realpianokeyboard.keyboard.DefaultKeyboard;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class PianoLoadTask extends AsyncTask<Void, Boolean, Boolean> {

    @SuppressLint("StaticFieldLeak")
    private PianoActivity activity;
    private DefaultKeyboard keyboard;
    private MidiSoundPlayer pianoModel;

    PianoLoadTask(PianoActivity activity, DefaultKeyboard keyboard,
                  MidiSoundPlayer pianoModel) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.pianoModel = pianoModel;
    }

    // Starts a separate AsyncTask, so preloading runs off the UI thread and onPostExecute returns
    // at once.
    @SuppressLint("StaticFieldLeak")
    private void unloadInBackground(final MidiSoundPlayer pianoModel) {
        new AsyncTask<Void, Boolean, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                pianoModel.preload(activity);
                return true;
            }
        }.execute();
    }

    @Override
    protected Boolean doInBackground(Void... unused) {
        try {
            // Overwrites the player passed to the constructor; if this throws, the field keeps
            // that earlier value for onPostExecute.
            pianoModel = new MidiSoundPlayer(activity, AppSettings.getInstance(activity).getSoundSetting());
            activity.getPianoView().setInstrument(pianoModel);
            SongCatalog.musicEnabled = false;
        } catch (IllegalArgumentException
                | NoSuchFieldError
                | NoSuchMethodError
                | IllegalStateException
                | OutOfMemoryError
                | NullPointerException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is true even when one of the catch blocks ran, so callers cannot tell success
        // from a swallowed error.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            keyboard.invalidate();
            activity.getPianoView().setupControls();
            // Runs after setupControls, and uses whichever player the field holds at this point.
            unloadInBackground(pianoModel);
            super.onPostExecute(result);
        } catch (IllegalArgumentException
                | IllegalStateException
                | OutOfMemoryError
                | NullPointerException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
