/*
 * Runs a full-screen pad screen where forty-five toggle pads each loop one raw sound and four
 * touch pads each play a single vocal clip, with a microphone recorder and an elapsed-time readout
 * on top. onCreate wires every view: checking a toggle creates a looping MediaPlayer in that pad's
 * field and unchecks the other four toggles of its group of five, and each uncheck fires that
 * toggle's own listener, which calls the matching stop method to stop, release and clear the
 * player. The stop button, the record-stop branch, the recordings button and onBackPressed all
 * reuse those same stop methods, which check their field for null and clear it after release, so
 * repeat calls do nothing. Recording starts a file recorder, hands over to a MediaStore-backed
 * recorder, and runs a one-second CountDownTimer whose ticks feed formatElapsedTime; stopping
 * cancels the timer, resets the counters and calls saveRecording. Lock task mode, toggled from the
 * lock image, makes onKeyDown swallow key presses.
 */
package com.prinovik.realpianokeyboard.djeletronicspads;

import android.view.WindowManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.Recording_Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import recording.RecordingState;
import app.song.PlayerController;

/**
 * The lint suppression covers the whole class. All state lives in instance fields, except
 * mainHandler and outputFilePath, which are static and so outlive one instance of the screen.
 */
@SuppressLint("WrongConstant")
public class Electric_Drum_Activity extends Activity {
    /**
     * Public and static, so any code in the process can reach it; onCreate replaces it with a new
     * Handler on the main looper each time a screen instance is created.
     */
    public static Handler mainHandler;
    /**
     * Shows the lock or unlock drawable; the lock click listener swaps the image together with
     * lockText so both always describe the same state.
     */
    private ImageView lockImage;
    TextView lockText;
    /**
     * Built in onCreate from the song_player_controls view and given a song string in
     * onActivityResult.
     */
    private PlayerController songPlayerControls;
    /**
     * One field per looping sound, techno1 to techno45. A field is non-null only while its toggle
     * is checked and the player was created; the toggle listener assigns it and the matching stop
     * method releases and clears it. Toggles a1 to a30 drive techno1 to techno30, a35 to a49 drive
     * techno31 to techno45.
     */
    private MediaPlayer techno10Player;
    private MediaPlayer techno11Player;
    private MediaPlayer techno12Player;
    private MediaPlayer techno13Player;
    private MediaPlayer techno14Player;
    private MediaPlayer techno15Player;
    private MediaPlayer techno16Player;
    private MediaPlayer techno17Player;
    private MediaPlayer techno18Player;
    private MediaPlayer techno19Player;
    private MediaPlayer techno1Player;
    private MediaPlayer techno20Player;
    private MediaPlayer techno21Player;
    private MediaPlayer techno22Player;
    private MediaPlayer techno23Player;
    private MediaPlayer techno24Player;
    private MediaPlayer techno25Player;
    private MediaPlayer techno26Player;
    private MediaPlayer techno27Player;
    private MediaPlayer techno28Player;
    private MediaPlayer techno29Player;
    private MediaPlayer techno2Player;
    private MediaPlayer techno30Player;
    private MediaPlayer techno31Player;
    private MediaPlayer techno32Player;
    private MediaPlayer techno33Player;
    private MediaPlayer techno34Player;
    private MediaPlayer techno35Player;
    private MediaPlayer techno36Player;
    private MediaPlayer techno37Player;
    private MediaPlayer techno38Player;
    private MediaPlayer techno39Player;
    private MediaPlayer techno3Player;
    private MediaPlayer techno40Player;
    private MediaPlayer techno41Player;
    private MediaPlayer techno42Player;
    private MediaPlayer techno43Player;
    private MediaPlayer techno44Player;
    private MediaPlayer techno45Player;
    private MediaPlayer techno4Player;
    private MediaPlayer techno5Player;
    private MediaPlayer techno6Player;
    private MediaPlayer techno7Player;
    private MediaPlayer techno8Player;
    private MediaPlayer techno9Player;
    /**
     * Path of the file chosen by startRecording. It is static, so saveRecording can still read the
     * last path set by any instance; it stays null until startRecording has reached that
     * assignment once in the process.
     */
    private static String outputFilePath;

    /**
     * The stop button; its click unchecks every toggle and stops the vocal clips. The record-stop
     * branch and the recordings button also trigger it through performClick.
     */
    Button stopButton;
    /**
     * Toggles recording; its image switches between the record and stop drawables in step with
     * isRecording.
     */
    ImageView recordButton;
    ImageView recordingsButton;
    /**
     * Label next to the record button, switched between the stop and record strings by the record
     * click handler.
     */
    TextView statusText;
    /**
     * Shows hours:minutes:seconds while recording; reset to 00:00:00 when recording stops.
     */
    TextView timerText;
    /**
     * Players for the four touch pads a31 to a34. Each one is created on finger lift, plays once
     * without looping, and stays in its field until the next press on any vocal pad or a stop path
     * releases it.
     */
    private MediaPlayer vocal1Player;
    private MediaPlayer vocal2Player;
    private MediaPlayer vocal3Player;
    private MediaPlayer vocal4Player;

    /**
     * Holds whichever recorder is current: startRecording assigns a file recorder,
     * startRecordingToMediaStore replaces it with the MediaStore one, and saveRecording stops,
     * releases and clears it.
     */
    MediaRecorder recorder;

    /**
     * Created by startTimer on each recording start and cancelled in the record-stop branch.
     */
    CountDownTimer timer;
    /**
     * Starts at -1 because the first tick increments it before display, so the readout begins at
     * 00:00:00. The stop branch puts it back to -1.
     */
    int seconds = -1;
    /**
     * Rolled over from seconds in formatElapsedTime when seconds reaches 60.
     */
    int minutes = 0;
    /**
     * Rolled over from minutes when minutes reaches 60; it has no upper limit.
     */
    int hours = 0;
    /**
     * A boxed Boolean that selects the start or stop branch of the record click. It becomes true
     * only at the end of a start that did not throw, and false at the end of a stop.
     */
    Boolean isRecording = false;

    /**
     * Name of the MediaStore entry, "Electro_" plus a timestamp plus ".mp3", built in the record
     * click before startRecordingToMediaStore reads it as the display name.
     */
    String recordingFileName;
    /**
     * File object for the same name inside the folder path from Piano_Main_Activity; after a stop
     * it is passed to MediaScannerConnection.scanFile.
     */
    File recordedFile;

    /**
     * Stops and frees the loop behind toggle a35, the first pad of the group a35 to a39 that plays
     * techno31. Called when a35 is unchecked, from that listener's catch, and from the record-stop
     * branch, the recordings button and onBackPressed. A null field means nothing is playing, so
     * the call does nothing and repeat calls are harmless.
     */
    private void stopTechno31Player() {
        if (this.techno31Player != null) {
            try {
                // stop() runs before release() so playback halts while the player is still valid;
                // once release() returns the object can no longer be used, which is why the field
                // is cleared right after.
                this.techno31Player.stop();
                this.techno31Player.release();
                // Clearing the field marks the pad as silent; the next check of a35 assigns a
                // fresh player from MediaPlayer.create instead of reusing this one.
                this.techno31Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                // Exceptions are only logged. If stop() throws, release() and the null assignment
                // are skipped, so the field keeps the old player and the next call tries it again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a36, the second pad of the a35 to a39 group. The a36 listener runs
     * it on uncheck, and that uncheck also happens whenever a35, a37, a38 or a39 is checked.
     */
    private void stopTechno32Player() {
        if (this.techno32Player != null) {
            try {
                this.techno32Player.stop();
                this.techno32Player.release();
                this.techno32Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a37. Checking any other pad of a35 to a39 unchecks a37, whose
     * listener then calls this, so only one of those five loops keeps running.
     */
    private void stopTechno33Player() {
        if (this.techno33Player != null) {
            try {
                this.techno33Player.stop();
                this.techno33Player.release();
                this.techno33Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a38 in the a35 to a39 group. The stop button reaches it only
     * indirectly, by unchecking a38 and letting the listener call here.
     */
    private void stopTechno34Player() {
        if (this.techno34Player != null) {
            try {
                this.techno34Player.stop();
                this.techno34Player.release();
                this.techno34Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a39, the last pad of the a35 to a39 group, which plays the techno35
     * resource.
     */
    private void stopTechno35Player() {
        if (this.techno35Player != null) {
            try {
                this.techno35Player.stop();
                this.techno35Player.release();
                this.techno35Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a4 in the first group, a1 to a5. When a1, a2, a3 or a5 is checked,
     * a4 is unchecked and its listener calls this; the record-stop branch and onBackPressed call
     * it directly.
     */
    private void stopTechno4Player() {
        if (this.techno4Player != null) {
            try {
                this.techno4Player.stop();
                this.techno4Player.release();
                this.techno4Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a40, the first pad of the group a40 to a44, which plays techno36.
     */
    private void stopTechno36Player() {
        if (this.techno36Player != null) {
            try {
                this.techno36Player.stop();
                this.techno36Player.release();
                this.techno36Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a41 (techno37) in the group a40 to a44. The same null check and
     * clear as the other stop methods make a second call a no-op.
     */
    private void stopTechno37Player() {
        if (this.techno37Player != null) {
            try {
                this.techno37Player.stop();
                this.techno37Player.release();
                this.techno37Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a42 (techno38), reached on uncheck of a42, including the uncheck
     * caused by checking any other pad of a40 to a44.
     */
    private void stopTechno38Player() {
        if (this.techno38Player != null) {
            try {
                this.techno38Player.stop();
                this.techno38Player.release();
                this.techno38Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a43 (techno39) in the group a40 to a44.
     */
    private void stopTechno39Player() {
        if (this.techno39Player != null) {
            try {
                this.techno39Player.stop();
                this.techno39Player.release();
                this.techno39Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a44 (techno40), the last pad of the group a40 to a44.
     */
    private void stopTechno40Player() {
        if (this.techno40Player != null) {
            try {
                this.techno40Player.stop();
                this.techno40Player.release();
                this.techno40Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a45 (techno41), the first pad of the last group, a45 to a49.
     */
    private void stopTechno41Player() {
        if (this.techno41Player != null) {
            try {
                this.techno41Player.stop();
                this.techno41Player.release();
                this.techno41Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a46 (techno42) in the group a45 to a49; called through its listener
     * or directly by the record-stop, recordings and back paths.
     */
    private void stopTechno42Player() {
        if (this.techno42Player != null) {
            try {
                this.techno42Player.stop();
                this.techno42Player.release();
                this.techno42Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a47 (techno43) in the group a45 to a49.
     */
    private void stopTechno43Player() {
        if (this.techno43Player != null) {
            try {
                this.techno43Player.stop();
                this.techno43Player.release();
                this.techno43Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a48 (techno44) in the group a45 to a49.
     */
    private void stopTechno44Player() {
        if (this.techno44Player != null) {
            try {
                this.techno44Player.stop();
                this.techno44Player.release();
                this.techno44Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a49 (techno45), the last of the group a45 to a49 and the last stop
     * called in each of the full stop lists.
     */
    private void stopTechno45Player() {
        if (this.techno45Player != null) {
            try {
                this.techno45Player.stop();
                this.techno45Player.release();
                this.techno45Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a5 (techno5), the last pad of the first group a1 to a5.
     */
    private void stopTechno5Player() {
        if (this.techno5Player != null) {
            try {
                this.techno5Player.stop();
                this.techno5Player.release();
                this.techno5Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a6 (techno6), the first pad of the group a6 to a10.
     */
    private void stopTechno6Player() {
        if (this.techno6Player != null) {
            try {
                this.techno6Player.stop();
                this.techno6Player.release();
                this.techno6Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a7 (techno7); checking a6, a8, a9 or a10 unchecks a7 and lands
     * here.
     */
    private void stopTechno7Player() {
        if (this.techno7Player != null) {
            try {
                this.techno7Player.stop();
                this.techno7Player.release();
                this.techno7Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a8 (techno8) in the group a6 to a10.
     */
    private void stopTechno8Player() {
        if (this.techno8Player != null) {
            try {
                this.techno8Player.stop();
                this.techno8Player.release();
                this.techno8Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a9 (techno9) in the group a6 to a10.
     */
    private void stopTechno9Player() {
        if (this.techno9Player != null) {
            try {
                this.techno9Player.stop();
                this.techno9Player.release();
                this.techno9Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a1 (techno1), the first pad of the first group and the first stop
     * in each full stop list.
     */
    private void stopTechno1Player() {
        if (this.techno1Player != null) {
            try {
                this.techno1Player.stop();
                this.techno1Player.release();
                this.techno1Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a10 (techno10), the last pad of the group a6 to a10.
     */
    private void stopTechno10Player() {
        if (this.techno10Player != null) {
            try {
                this.techno10Player.stop();
                this.techno10Player.release();
                this.techno10Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a11 (techno11), the first pad of the group a11 to a15.
     */
    private void stopTechno11Player() {
        if (this.techno11Player != null) {
            try {
                this.techno11Player.stop();
                this.techno11Player.release();
                this.techno11Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a12 (techno12) in the group a11 to a15.
     */
    private void stopTechno12Player() {
        if (this.techno12Player != null) {
            try {
                this.techno12Player.stop();
                this.techno12Player.release();
                this.techno12Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a13 (techno13) in the group a11 to a15.
     */
    private void stopTechno13Player() {
        if (this.techno13Player != null) {
            try {
                this.techno13Player.stop();
                this.techno13Player.release();
                this.techno13Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a14 (techno14) in the group a11 to a15.
     */
    private void stopTechno14Player() {
        if (this.techno14Player != null) {
            try {
                this.techno14Player.stop();
                this.techno14Player.release();
                this.techno14Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a15 (techno15), the last pad of the group a11 to a15.
     */
    private void stopTechno15Player() {
        if (this.techno15Player != null) {
            try {
                this.techno15Player.stop();
                this.techno15Player.release();
                this.techno15Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a16 (techno16), the first pad of the group a16 to a20.
     */
    private void stopTechno16Player() {
        if (this.techno16Player != null) {
            try {
                this.techno16Player.stop();
                this.techno16Player.release();
                this.techno16Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a17 (techno17) in the group a16 to a20.
     */
    private void stopTechno17Player() {
        if (this.techno17Player != null) {
            try {
                this.techno17Player.stop();
                this.techno17Player.release();
                this.techno17Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a18 (techno18) in the group a16 to a20.
     */
    private void stopTechno18Player() {
        if (this.techno18Player != null) {
            try {
                this.techno18Player.stop();
                this.techno18Player.release();
                this.techno18Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a19 (techno19) in the group a16 to a20.
     */
    private void stopTechno19Player() {
        if (this.techno19Player != null) {
            try {
                this.techno19Player.stop();
                this.techno19Player.release();
                this.techno19Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a2 (techno2) in the first group; checking a1, a3, a4 or a5 unchecks
     * a2 and its listener calls this.
     */
    private void stopTechno2Player() {
        if (this.techno2Player != null) {
            try {
                this.techno2Player.stop();
                this.techno2Player.release();
                this.techno2Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a20 (techno20), the last pad of the group a16 to a20.
     */
    private void stopTechno20Player() {
        if (this.techno20Player != null) {
            try {
                this.techno20Player.stop();
                this.techno20Player.release();
                this.techno20Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a21 (techno21), the first pad of the group a21 to a25.
     */
    private void stopTechno21Player() {
        if (this.techno21Player != null) {
            try {
                this.techno21Player.stop();
                this.techno21Player.release();
                this.techno21Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a22 (techno22) in the group a21 to a25.
     */
    private void stopTechno22Player() {
        if (this.techno22Player != null) {
            try {
                this.techno22Player.stop();
                this.techno22Player.release();
                this.techno22Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a23 (techno23) in the group a21 to a25.
     */
    private void stopTechno23Player() {
        if (this.techno23Player != null) {
            try {
                this.techno23Player.stop();
                this.techno23Player.release();
                this.techno23Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a24 (techno24) in the group a21 to a25.
     */
    private void stopTechno24Player() {
        if (this.techno24Player != null) {
            try {
                this.techno24Player.stop();
                this.techno24Player.release();
                this.techno24Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a25 (techno25), the last pad of the group a21 to a25.
     */
    private void stopTechno25Player() {
        if (this.techno25Player != null) {
            try {
                this.techno25Player.stop();
                this.techno25Player.release();
                this.techno25Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a26 (techno26), the first pad of the group a26 to a30.
     */
    private void stopTechno26Player() {
        if (this.techno26Player != null) {
            try {
                this.techno26Player.stop();
                this.techno26Player.release();
                this.techno26Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a27 (techno27) in the group a26 to a30.
     */
    private void stopTechno27Player() {
        if (this.techno27Player != null) {
            try {
                this.techno27Player.stop();
                this.techno27Player.release();
                this.techno27Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a28 (techno28) in the group a26 to a30.
     */
    private void stopTechno28Player() {
        if (this.techno28Player != null) {
            try {
                this.techno28Player.stop();
                this.techno28Player.release();
                this.techno28Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a29 (techno29) in the group a26 to a30.
     */
    private void stopTechno29Player() {
        if (this.techno29Player != null) {
            try {
                this.techno29Player.stop();
                this.techno29Player.release();
                this.techno29Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a3 (techno3) in the first group, a1 to a5.
     */
    private void stopTechno3Player() {
        if (this.techno3Player != null) {
            try {
                this.techno3Player.stop();
                this.techno3Player.release();
                this.techno3Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the loop of toggle a30 (techno30), the last pad of the group a26 to a30.
     */
    private void stopTechno30Player() {
        if (this.techno30Player != null) {
            try {
                this.techno30Player.stop();
                this.techno30Player.release();
                this.techno30Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and frees the clip of touch pad a31. Every vocal pad calls all four vocal stops on
     * ACTION_DOWN, so pressing any vocal pad silences a clip still playing from any other pad
     * before its own clip starts on release.
     */
    private void stopVocal1Player() {
        if (this.vocal1Player != null) {
            try {
                this.vocal1Player.stop();
                this.vocal1Player.release();
                this.vocal1Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and frees the clip of touch pad a32. Besides the vocal touch handlers, the stop
     * button, the record-stop branch, the recordings button and onBackPressed call it.
     */
    private void stopVocal2Player() {
        if (this.vocal2Player != null) {
            try {
                this.vocal2Player.stop();
                this.vocal2Player.release();
                this.vocal2Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and frees the clip of touch pad a33; a null field, such as after the clip was already
     * freed, makes it return at once.
     */
    private void stopVocal3Player() {
        if (this.vocal3Player != null) {
            try {
                this.vocal3Player.stop();
                this.vocal3Player.release();
                this.vocal3Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and frees the clip of touch pad a34. It runs first in each vocal pad's ACTION_DOWN
     * sequence, ahead of the stops for a33, a32 and a31.
     */
    private void stopVocal4Player() {
        if (this.vocal4Player != null) {
            try {
                this.vocal4Player.stop();
                this.vocal4Player.release();
                this.vocal4Player = null;
            } catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the screen in a fixed order: window flags, optional locale, layout, then the lookups
     * and every listener. The listeners capture local view variables, so they work only for views
     * found in this call. Playback and recording start only from user input, never here.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Window features must be requested before setContentView, which runs further down;
            // calling it after the layout is set throws, so this step stays first.
            requestWindowFeature(1);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only when the language flag is set. The value stored under the key "gender" becomes
        // both AppState.languageCode and the process-wide default Locale. Locale.setDefault affects
        // the whole process, so the SimpleDateFormat and String.format calls later in this class
        // also format with it.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = sharedPreferences.getString("gender", "");
            Locale locale = new Locale(sharedPreferences.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        // Inflated after the optional locale change so strings resolved during inflation use the
        // updated configuration.
        setContentView(R.layout.activity_drumpad);
        // Replaced on each creation, so after a second instance is created the static field no
        // longer points at a handler made by the first.
        mainHandler = new Handler(Looper.getMainLooper());
        this.lockText = findViewById(R.id.txtlockunlock);
        ImageView imageView = findViewById(R.id.img_lock);
        this.lockImage = imageView;
        statusText = findViewById(R.id.txtstart);

        // Toggles lock task mode. When not locked it enters the mode and shows the lock drawable,
        // then returns so the unlock branch is skipped; when locked it leaves the mode and shows
        // the unlock drawable. The labels are literal strings, not resources, so the language
        // setting does not translate them.
        this.lockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View view) {
                try {
                    // The state is read fresh from ActivityManager on each click instead of being
                    // kept in a field, so the icon follows the real mode even if it changed
                    // elsewhere.
                    if (!((ActivityManager) Electric_Drum_Activity.this.getSystemService(ACTIVITY_SERVICE)).isInLockTaskMode()) {
                        Electric_Drum_Activity.this.startLockTask();
                        Electric_Drum_Activity.this.lockImage.setImageResource(R.drawable.lock);
                        Electric_Drum_Activity.this.lockText.setText("Lock");
                        return;
                    }
                    Electric_Drum_Activity.this.stopLockTask();
                    Electric_Drum_Activity.this.lockImage.setImageResource(R.drawable.unlock);
                    Electric_Drum_Activity.this.lockText.setText("Unlock");
                }
                catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    // If startLockTask or stopLockTask throws, the image and label lines after it
                    // are skipped, so the shown state stays as it was.
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Song players
        this.songPlayerControls = PlayerController.create(this, findViewById(R.id.song_player_controls));

        // Forty-five pads are ToggleButtons that loop sounds, and a31 to a34 are ImageViews used
        // as one-shot vocal pads. The locals are effectively final, which lets the anonymous
        // listeners below capture them.
        ToggleButton  a1 = findViewById(R.id.a1);
        ToggleButton a2 = findViewById(R.id.a2);
        ToggleButton a3 = findViewById(R.id.a3);
        ToggleButton  a4 = findViewById(R.id.a4);
        ToggleButton  a5 = findViewById(R.id.a5);
        ToggleButton  a6 = findViewById(R.id.a6);
        ToggleButton  a7 = findViewById(R.id.a7);
        ToggleButton  a8 = findViewById(R.id.a8);
        ToggleButton a9 = findViewById(R.id.a9);
        ToggleButton  a10 = findViewById(R.id.a10);
        ToggleButton  a11 = findViewById(R.id.a11);
        ToggleButton  a12 = findViewById(R.id.a12);
        ToggleButton  a13 = findViewById(R.id.a13);
        ToggleButton  a14 = findViewById(R.id.a14);
        ToggleButton  a15 = findViewById(R.id.a15);
        ToggleButton  a16 = findViewById(R.id.a16);
        ToggleButton  a17 = findViewById(R.id.a17);
        ToggleButton  a18 = findViewById(R.id.a18);
        ToggleButton  a19 = findViewById(R.id.a19);
        ToggleButton  a20 = findViewById(R.id.a20);
        ToggleButton  a21 = findViewById(R.id.a21);
        ToggleButton  a22 = findViewById(R.id.a22);
        ToggleButton  a23 = findViewById(R.id.a23);
        ToggleButton  a24 = findViewById(R.id.a24);
        ToggleButton  a25 = findViewById(R.id.a25);
        ToggleButton  a26 = findViewById(R.id.a26);
        ToggleButton  a27 = findViewById(R.id.a27);
        ToggleButton  a28 = findViewById(R.id.a28);
        ToggleButton  a29 = findViewById(R.id.a29);
        ToggleButton  a30 = findViewById(R.id.a30);
        ToggleButton  a35 = findViewById(R.id.a35);
        ToggleButton  a36 = findViewById(R.id.a36);
        ToggleButton  a37 = findViewById(R.id.a37);
        ToggleButton  a38 = findViewById(R.id.a38);
        ToggleButton  a39 = findViewById(R.id.a39);
        ToggleButton  a40 = findViewById(R.id.a40);
        ToggleButton  a41 = findViewById(R.id.a41);
        ToggleButton  a42 = findViewById(R.id.a42);
        ToggleButton  a43 = findViewById(R.id.a43);
        ToggleButton  a44 = findViewById(R.id.a44);
        ToggleButton  a45 = findViewById(R.id.a45);
        ToggleButton  a46 = findViewById(R.id.a46);
        ToggleButton  a47 = findViewById(R.id.a47);
        ToggleButton  a48 = findViewById(R.id.a48);
        ToggleButton  a49 = findViewById(R.id.a49);
        ImageView  a31 = findViewById(R.id.a31);
        ImageView  a32 = findViewById(R.id.a32);
        ImageView  a33 = findViewById(R.id.a33);
        ImageView  a34 = findViewById(R.id.a34);

        // Looked up before the pad listeners but given its click listener only after all of them,
        // so its unchecks always find listeners in place.
        this.stopButton = findViewById(R.id.stopbutton);

        // Toggle a1 loops techno1 and shares a group with a2 to a5. When checked it creates and
        // starts the loop, then unchecks the four others; each of those that was checked fires its
        // own listener with false and releases its loop, so at most one loop of the group keeps
        // playing. Because the new loop starts first, the two overlap for the short time before
        // the unchecks run.
        a1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The false path covers every uncheck alike: a user tap, a sibling being checked,
                // or the stop button's reset all arrive here.
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno1Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    // MediaPlayer.create prepares the resource synchronously and returns null when
                    // that fails; a null then makes setLooping throw NullPointerException, which
                    // the catch below handles.
                    drumPadActivity.techno1Player = MediaPlayer.create(drumPadActivity, R.raw.techno1);
                    Electric_Drum_Activity.this.techno1Player.setLooping(true);
                    Electric_Drum_Activity.this.techno1Player.start();
                    // setChecked(false) notifies only on a real change, so siblings that were
                    // already off cause no listener call and no stop.
                    a2.setChecked(false);
                    a3.setChecked(false);
                    a4.setChecked(false);
                    a5.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    // Frees whatever was assigned before the failure. The toggle itself stays
                    // checked and the siblings keep playing, because their unchecks come after the
                    // failed step.
                    Electric_Drum_Activity.this.stopTechno1Player();
                }
            }
        });
        // Listener for a2 (techno2), kept in a local and registered on the next line. When checked
        // it unchecks a1, a3, a4 and a5, which stops any loop they had.
        CompoundButton.OnCheckedChangeListener techno2Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno2Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno2Player = MediaPlayer.create(drumPadActivity, R.raw.techno2);
                    Electric_Drum_Activity.this.techno2Player.setLooping(true);
                    Electric_Drum_Activity.this.techno2Player.start();
                    a1.setChecked(false);
                    a3.setChecked(false);
                    a4.setChecked(false);
                    a5.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno2Player();
                }
            }
        };
        // From here on the listener is live; until this line, checking a1 would uncheck a2 without
        // a stop call.
        a2.setOnCheckedChangeListener(techno2Listener);
        // Only a second name for the same a3 view; registering through it is the same as
        // registering on a3.
        final ToggleButton  toggleButton3 = a3;
        // Listener for a3 (techno3): loops when checked and unchecks a1, a2, a4 and a5 so their
        // loops stop.
        CompoundButton.OnCheckedChangeListener techno3Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno3Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno3Player = MediaPlayer.create(drumPadActivity, R.raw.techno3);
                    Electric_Drum_Activity.this.techno3Player.setLooping(true);
                    Electric_Drum_Activity.this.techno3Player.start();
                    a1.setChecked(false);
                    a2.setChecked(false);
                    a4.setChecked(false);
                    a5.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno3Player();
                }
            }
        };
        toggleButton3.setOnCheckedChangeListener(techno3Listener);
        // Alias of a4, used only to register the next listener.
        final ToggleButton  toggleButton4 = a4;
        // Listener for a4 (techno4): loops when checked and unchecks a1, a2, a3 and a5.
        CompoundButton.OnCheckedChangeListener techno4Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno4Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno4Player = MediaPlayer.create(drumPadActivity, R.raw.techno4);
                    Electric_Drum_Activity.this.techno4Player.setLooping(true);
                    Electric_Drum_Activity.this.techno4Player.start();
                    a1.setChecked(false);
                    a2.setChecked(false);
                    a3.setChecked(false);
                    a5.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno4Player();
                }
            }
        };
        toggleButton4.setOnCheckedChangeListener(techno4Listener);
        // Toggle a5 loops techno5 and closes the first group; checking it unchecks a1 to a4.
        a5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno5Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno5Player = MediaPlayer.create(drumPadActivity, R.raw.techno5);
                    Electric_Drum_Activity.this.techno5Player.setLooping(true);
                    Electric_Drum_Activity.this.techno5Player.start();
                    a1.setChecked(false);
                    a2.setChecked(false);
                    a3.setChecked(false);
                    a4.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno5Player();
                }
            }
        });
        // Toggle a6 loops techno6 and opens the second group, a6 to a10; checking it unchecks a7
        // to a10 so those loops are released through their own listeners.
        a6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno6Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno6Player = MediaPlayer.create(drumPadActivity, R.raw.techno6);
                    Electric_Drum_Activity.this.techno6Player.setLooping(true);
                    Electric_Drum_Activity.this.techno6Player.start();
                    // The siblings here are a7 to a10, not the first group, so loops in different
                    // groups can play together; one pad from each of the nine groups can sound at
                    // once.
                    a7.setChecked(false);
                    a8.setChecked(false);
                    a9.setChecked(false);
                    a10.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno6Player();
                }
            }
        });
        // Listener for a7 (techno7): loops when checked and unchecks a6, a8, a9 and a10.
        CompoundButton.OnCheckedChangeListener techno7Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno7Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno7Player = MediaPlayer.create(drumPadActivity, R.raw.techno7);
                    Electric_Drum_Activity.this.techno7Player.setLooping(true);
                    Electric_Drum_Activity.this.techno7Player.start();
                    a6.setChecked(false);
                    a8.setChecked(false);
                    a9.setChecked(false);
                    a10.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno7Player();
                }
            }
        };
        a7.setOnCheckedChangeListener(techno7Listener);
        // Alias of a8; the listener that follows is attached through it.
        final ToggleButton  toggleButton8 = a8;
        // Listener for a8 (techno8): loops when checked and unchecks a6, a7, a9 and a10.
        CompoundButton.OnCheckedChangeListener techno8Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno8Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno8Player = MediaPlayer.create(drumPadActivity, R.raw.techno8);
                    Electric_Drum_Activity.this.techno8Player.setLooping(true);
                    Electric_Drum_Activity.this.techno8Player.start();
                    a6.setChecked(false);
                    a7.setChecked(false);
                    a9.setChecked(false);
                    a10.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno8Player();
                }
            }
        };
        toggleButton8.setOnCheckedChangeListener(techno8Listener);
        // Alias of a9 for the registration below.
        final ToggleButton  toggleButton9 = a9;
        // Listener for a9 (techno9): loops when checked and unchecks a6, a7, a8 and a10.
        CompoundButton.OnCheckedChangeListener techno9Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno9Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno9Player = MediaPlayer.create(drumPadActivity, R.raw.techno9);
                    Electric_Drum_Activity.this.techno9Player.setLooping(true);
                    Electric_Drum_Activity.this.techno9Player.start();
                    a6.setChecked(false);
                    a7.setChecked(false);
                    a8.setChecked(false);
                    a10.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno9Player();
                }
            }
        };
        toggleButton9.setOnCheckedChangeListener(techno9Listener);
        // Toggle a10 loops techno10 and closes the second group; checking it unchecks a6 to a9.
        a10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno10Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno10Player = MediaPlayer.create(drumPadActivity, R.raw.techno10);
                    Electric_Drum_Activity.this.techno10Player.setLooping(true);
                    Electric_Drum_Activity.this.techno10Player.start();
                    a6.setChecked(false);
                    a7.setChecked(false);
                    a8.setChecked(false);
                    a9.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno10Player();
                }
            }
        });
        // Toggle a11 loops techno11 and opens the group a11 to a15; checking it unchecks a12 to
        // a15.
        a11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno11Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno11Player = MediaPlayer.create(drumPadActivity, R.raw.techno11);
                    Electric_Drum_Activity.this.techno11Player.setLooping(true);
                    Electric_Drum_Activity.this.techno11Player.start();
                    a12.setChecked(false);
                    a13.setChecked(false);
                    a14.setChecked(false);
                    a15.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno11Player();
                }
            }
        });
        // Alias of a12 for the registration below.
        final ToggleButton  toggleButton12 = a12;
        // Listener for a12 (techno12): loops when checked and unchecks a11, a13, a14 and a15.
        CompoundButton.OnCheckedChangeListener techno12Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno12Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno12Player = MediaPlayer.create(drumPadActivity, R.raw.techno12);
                    Electric_Drum_Activity.this.techno12Player.setLooping(true);
                    Electric_Drum_Activity.this.techno12Player.start();
                    a11.setChecked(false);
                    a13.setChecked(false);
                    a14.setChecked(false);
                    a15.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno12Player();
                }
            }
        };
        toggleButton12.setOnCheckedChangeListener(techno12Listener);
        // Alias of a13 for the registration below.
        final ToggleButton  toggleButton13 = a13;
        // Listener for a13 (techno13): loops when checked and unchecks a11, a12, a14 and a15.
        CompoundButton.OnCheckedChangeListener techno13Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno13Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno13Player = MediaPlayer.create(drumPadActivity, R.raw.techno13);
                    Electric_Drum_Activity.this.techno13Player.setLooping(true);
                    Electric_Drum_Activity.this.techno13Player.start();
                    a11.setChecked(false);
                    a12.setChecked(false);
                    a14.setChecked(false);
                    a15.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno13Player();
                }
            }
        };
        toggleButton13.setOnCheckedChangeListener(techno13Listener);
        // Alias of a14 for the registration below.
        final ToggleButton  toggleButton14 = a14;
        // Listener for a14 (techno14): loops when checked and unchecks a11, a12, a13 and a15.
        CompoundButton.OnCheckedChangeListener techno14Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno14Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno14Player = MediaPlayer.create(drumPadActivity, R.raw.techno14);
                    Electric_Drum_Activity.this.techno14Player.setLooping(true);
                    Electric_Drum_Activity.this.techno14Player.start();
                    a11.setChecked(false);
                    a12.setChecked(false);
                    a13.setChecked(false);
                    a15.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno14Player();
                }
            }
        };
        toggleButton14.setOnCheckedChangeListener(techno14Listener);
        // Toggle a15 loops techno15 and closes the group a11 to a15; checking it unchecks a11 to
        // a14.
        a15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno15Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno15Player = MediaPlayer.create(drumPadActivity, R.raw.techno15);
                    Electric_Drum_Activity.this.techno15Player.setLooping(true);
                    Electric_Drum_Activity.this.techno15Player.start();
                    a11.setChecked(false);
                    a12.setChecked(false);
                    a13.setChecked(false);
                    a14.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno15Player();
                }
            }
        });
        // Toggle a16 loops techno16 and opens the group a16 to a20; checking it unchecks a17 to
        // a20.
        a16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno16Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno16Player = MediaPlayer.create(drumPadActivity, R.raw.techno16);
                    Electric_Drum_Activity.this.techno16Player.setLooping(true);
                    Electric_Drum_Activity.this.techno16Player.start();
                    a17.setChecked(false);
                    a18.setChecked(false);
                    a19.setChecked(false);
                    a20.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno16Player();
                }
            }
        });
        // Alias of a17 for the registration below.
        final ToggleButton  toggleButton17 = a17;
        // Listener for a17 (techno17): loops when checked and unchecks a16, a18, a19 and a20.
        CompoundButton.OnCheckedChangeListener techno17Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno17Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno17Player = MediaPlayer.create(drumPadActivity, R.raw.techno17);
                    Electric_Drum_Activity.this.techno17Player.setLooping(true);
                    Electric_Drum_Activity.this.techno17Player.start();
                    a16.setChecked(false);
                    a18.setChecked(false);
                    a19.setChecked(false);
                    a20.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno17Player();
                }
            }
        };
        toggleButton17.setOnCheckedChangeListener(techno17Listener);
        // Alias of a18 for the registration below.
        final ToggleButton  toggleButton18 = a18;
        // Listener for a18 (techno18): loops when checked and unchecks a16, a17, a19 and a20.
        CompoundButton.OnCheckedChangeListener techno18Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno18Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno18Player = MediaPlayer.create(drumPadActivity, R.raw.techno18);
                    Electric_Drum_Activity.this.techno18Player.setLooping(true);
                    Electric_Drum_Activity.this.techno18Player.start();
                    a16.setChecked(false);
                    a17.setChecked(false);
                    a19.setChecked(false);
                    a20.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno18Player();
                }
            }
        };
        toggleButton18.setOnCheckedChangeListener(techno18Listener);
        // Alias of a19 for the registration below.
        final ToggleButton  toggleButton19 = a19;
        // Listener for a19 (techno19): loops when checked and unchecks a16, a17, a18 and a20.
        CompoundButton.OnCheckedChangeListener techno19Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno19Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno19Player = MediaPlayer.create(drumPadActivity, R.raw.techno19);
                    Electric_Drum_Activity.this.techno19Player.setLooping(true);
                    Electric_Drum_Activity.this.techno19Player.start();
                    a16.setChecked(false);
                    a17.setChecked(false);
                    a18.setChecked(false);
                    a20.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno19Player();
                }
            }
        };
        toggleButton19.setOnCheckedChangeListener(techno19Listener);
        // Toggle a20 loops techno20 and closes the group a16 to a20; checking it unchecks a16 to
        // a19.
        a20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno20Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno20Player = MediaPlayer.create(drumPadActivity, R.raw.techno20);
                    Electric_Drum_Activity.this.techno20Player.setLooping(true);
                    Electric_Drum_Activity.this.techno20Player.start();
                    a16.setChecked(false);
                    a17.setChecked(false);
                    a18.setChecked(false);
                    a19.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno20Player();
                }
            }
        });
        // Toggle a21 loops techno21 and opens the group a21 to a25; checking it unchecks a22 to
        // a25.
        a21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno21Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno21Player = MediaPlayer.create(drumPadActivity, R.raw.techno21);
                    Electric_Drum_Activity.this.techno21Player.setLooping(true);
                    Electric_Drum_Activity.this.techno21Player.start();
                    a22.setChecked(false);
                    a23.setChecked(false);
                    a24.setChecked(false);
                    a25.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno21Player();
                }
            }
        });
        // Alias of a22 for the registration below.
        final ToggleButton  toggleButton22 = a22;
        // Listener for a22 (techno22): loops when checked and unchecks a21, a23, a24 and a25.
        CompoundButton.OnCheckedChangeListener techno22Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno22Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno22Player = MediaPlayer.create(drumPadActivity, R.raw.techno22);
                    Electric_Drum_Activity.this.techno22Player.setLooping(true);
                    Electric_Drum_Activity.this.techno22Player.start();
                    a21.setChecked(false);
                    a23.setChecked(false);
                    a24.setChecked(false);
                    a25.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno22Player();
                }
            }
        };
        toggleButton22.setOnCheckedChangeListener(techno22Listener);
        // Alias of a23 for the registration below.
        final ToggleButton  toggleButton23 = a23;
        // Listener for a23 (techno23): loops when checked and unchecks a21, a22, a24 and a25.
        CompoundButton.OnCheckedChangeListener techno23Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno23Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno23Player = MediaPlayer.create(drumPadActivity, R.raw.techno23);
                    Electric_Drum_Activity.this.techno23Player.setLooping(true);
                    Electric_Drum_Activity.this.techno23Player.start();
                    a21.setChecked(false);
                    a22.setChecked(false);
                    a24.setChecked(false);
                    a25.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno23Player();
                }
            }
        };
        toggleButton23.setOnCheckedChangeListener(techno23Listener);
        // Alias of a24 for the registration below.
        final ToggleButton  toggleButton24 = a24;
        // Listener for a24 (techno24): loops when checked and unchecks a21, a22, a23 and a25.
        CompoundButton.OnCheckedChangeListener techno24Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno24Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno24Player = MediaPlayer.create(drumPadActivity, R.raw.techno24);
                    Electric_Drum_Activity.this.techno24Player.setLooping(true);
                    Electric_Drum_Activity.this.techno24Player.start();
                    a21.setChecked(false);
                    a22.setChecked(false);
                    a23.setChecked(false);
                    a25.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno24Player();
                }
            }
        };
        toggleButton24.setOnCheckedChangeListener(techno24Listener);
        // Toggle a25 loops techno25 and closes the group a21 to a25; checking it unchecks a21 to
        // a24.
        a25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno25Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno25Player = MediaPlayer.create(drumPadActivity, R.raw.techno25);
                    Electric_Drum_Activity.this.techno25Player.setLooping(true);
                    Electric_Drum_Activity.this.techno25Player.start();
                    a21.setChecked(false);
                    a22.setChecked(false);
                    a23.setChecked(false);
                    a24.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno25Player();
                }
            }
        });
        // Toggle a26 loops techno26 and opens the group a26 to a30; checking it unchecks a27 to
        // a30.
        a26.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno26Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno26Player = MediaPlayer.create(drumPadActivity, R.raw.techno26);
                    Electric_Drum_Activity.this.techno26Player.setLooping(true);
                    Electric_Drum_Activity.this.techno26Player.start();
                    a27.setChecked(false);
                    a28.setChecked(false);
                    a29.setChecked(false);
                    a30.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno26Player();
                }
            }
        });
        // Alias of a27 for the registration below.
        final ToggleButton  toggleButton27 = a27;
        // Listener for a27 (techno27): loops when checked and unchecks a26, a28, a29 and a30.
        CompoundButton.OnCheckedChangeListener techno27Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno27Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno27Player = MediaPlayer.create(drumPadActivity, R.raw.techno27);
                    Electric_Drum_Activity.this.techno27Player.setLooping(true);
                    Electric_Drum_Activity.this.techno27Player.start();
                    a26.setChecked(false);
                    a28.setChecked(false);
                    a29.setChecked(false);
                    a30.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno27Player();
                }
            }
        };
        toggleButton27.setOnCheckedChangeListener(techno27Listener);
        // Alias of a28 for the registration below.
        final ToggleButton  toggleButton28 = a28;
        // Listener for a28 (techno28): loops when checked and unchecks a26, a27, a29 and a30.
        CompoundButton.OnCheckedChangeListener techno28Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno28Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno28Player = MediaPlayer.create(drumPadActivity, R.raw.techno28);
                    Electric_Drum_Activity.this.techno28Player.setLooping(true);
                    Electric_Drum_Activity.this.techno28Player.start();
                    a26.setChecked(false);
                    a27.setChecked(false);
                    a29.setChecked(false);
                    a30.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno28Player();
                }
            }
        };
        toggleButton28.setOnCheckedChangeListener(techno28Listener);
        // Alias of a29 for the registration below.
        final ToggleButton  toggleButton29 = a29;
        // Listener for a29 (techno29): loops when checked and unchecks a26, a27, a28 and a30.
        CompoundButton.OnCheckedChangeListener techno29Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno29Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno29Player = MediaPlayer.create(drumPadActivity, R.raw.techno29);
                    Electric_Drum_Activity.this.techno29Player.setLooping(true);
                    Electric_Drum_Activity.this.techno29Player.start();
                    a26.setChecked(false);
                    a27.setChecked(false);
                    a28.setChecked(false);
                    a30.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno29Player();
                }
            }
        };
        toggleButton29.setOnCheckedChangeListener(techno29Listener);
        // Toggle a30 loops techno30 and closes the group a26 to a30; checking it unchecks a26 to
        // a29.
        a30.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno30Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno30Player = MediaPlayer.create(drumPadActivity, R.raw.techno30);
                    Electric_Drum_Activity.this.techno30Player.setLooping(true);
                    Electric_Drum_Activity.this.techno30Player.start();
                    a26.setChecked(false);
                    a27.setChecked(false);
                    a28.setChecked(false);
                    a29.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno30Player();
                }
            }
        });

        // From here the view numbers and sound numbers part ways: view ids a31 to a34 are the
        // vocal pads, so toggle a35 plays techno31 and opens the group a35 to a39. Checking it
        // unchecks a36 to a39.
        a35.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno31Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno31Player = MediaPlayer.create(drumPadActivity, R.raw.techno31);
                    Electric_Drum_Activity.this.techno31Player.setLooping(true);
                    Electric_Drum_Activity.this.techno31Player.start();
                    a36.setChecked(false);
                    a37.setChecked(false);
                    a38.setChecked(false);
                    a39.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno31Player();
                }
            }
        });
        // Alias of a36 for the registration below.
        final ToggleButton  toggleButton36 = a36;
        // Named for its sound, techno32, but attached to toggle a36; it loops when checked and
        // unchecks a35, a37, a38 and a39.
        CompoundButton.OnCheckedChangeListener techno32Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno32Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno32Player = MediaPlayer.create(drumPadActivity, R.raw.techno32);
                    Electric_Drum_Activity.this.techno32Player.setLooping(true);
                    Electric_Drum_Activity.this.techno32Player.start();
                    a35.setChecked(false);
                    a37.setChecked(false);
                    a38.setChecked(false);
                    a39.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno32Player();
                }
            }
        };
        toggleButton36.setOnCheckedChangeListener(techno32Listener);
        // Alias of a37 for the registration below.
        final ToggleButton  toggleButton37 = a37;
        // Attached to toggle a37 and plays techno33; it unchecks a35, a36, a38 and a39, listed in
        // a different order, which does not change the result.
        CompoundButton.OnCheckedChangeListener techno33Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno33Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno33Player = MediaPlayer.create(drumPadActivity, R.raw.techno33);
                    Electric_Drum_Activity.this.techno33Player.setLooping(true);
                    Electric_Drum_Activity.this.techno33Player.start();
                    a36.setChecked(false);
                    a35.setChecked(false);
                    a38.setChecked(false);
                    a39.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno33Player();
                }
            }
        };
        toggleButton37.setOnCheckedChangeListener(techno33Listener);
        // Alias of a38 for the registration below.
        final ToggleButton  toggleButton38 = a38;
        // Attached to toggle a38 and plays techno34; it unchecks a35, a36, a37 and a39.
        CompoundButton.OnCheckedChangeListener techno34Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno34Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno34Player = MediaPlayer.create(drumPadActivity, R.raw.techno34);
                    Electric_Drum_Activity.this.techno34Player.setLooping(true);
                    Electric_Drum_Activity.this.techno34Player.start();
                    a36.setChecked(false);
                    a37.setChecked(false);
                    a35.setChecked(false);
                    a39.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno34Player();
                }
            }
        };
        toggleButton38.setOnCheckedChangeListener(techno34Listener);
        // Toggle a39 plays techno35 and closes the group a35 to a39; checking it unchecks a35 to
        // a38.
        a39.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno35Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno35Player = MediaPlayer.create(drumPadActivity, R.raw.techno35);
                    Electric_Drum_Activity.this.techno35Player.setLooping(true);
                    Electric_Drum_Activity.this.techno35Player.start();
                    a36.setChecked(false);
                    a37.setChecked(false);
                    a35.setChecked(false);
                    a38.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno35Player();
                }
            }
        });
        // Toggle a40 plays techno36 and opens the group a40 to a44; checking it unchecks a41 to
        // a44.
        a40.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno36Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno36Player = MediaPlayer.create(drumPadActivity, R.raw.techno36);
                    Electric_Drum_Activity.this.techno36Player.setLooping(true);
                    Electric_Drum_Activity.this.techno36Player.start();
                    a41.setChecked(false);
                    a42.setChecked(false);
                    a43.setChecked(false);
                    a44.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno36Player();
                }
            }
        });
        // Alias of a41 for the registration below.
        final ToggleButton  toggleButton41 = a41;
        // Attached to toggle a41 and plays techno37; it unchecks a40, a42, a43 and a44.
        CompoundButton.OnCheckedChangeListener techno37Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno37Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno37Player = MediaPlayer.create(drumPadActivity, R.raw.techno37);
                    Electric_Drum_Activity.this.techno37Player.setLooping(true);
                    Electric_Drum_Activity.this.techno37Player.start();
                    a42.setChecked(false);
                    a43.setChecked(false);
                    a44.setChecked(false);
                    a40.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno37Player();
                }
            }
        };
        toggleButton41.setOnCheckedChangeListener(techno37Listener);
        // Alias of a42 for the registration below.
        final ToggleButton  toggleButton42 = a42;
        // Attached to toggle a42 and plays techno38; it unchecks a40, a41, a43 and a44.
        CompoundButton.OnCheckedChangeListener techno38Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno38Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno38Player = MediaPlayer.create(drumPadActivity, R.raw.techno38);
                    Electric_Drum_Activity.this.techno38Player.setLooping(true);
                    Electric_Drum_Activity.this.techno38Player.start();
                    a40.setChecked(false);
                    a41.setChecked(false);
                    a43.setChecked(false);
                    a44.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno38Player();
                }
            }
        };
        toggleButton42.setOnCheckedChangeListener(techno38Listener);
        // Alias of a43 for the registration below.
        final ToggleButton  toggleButton43 = a43;
        // Attached to toggle a43 and plays techno39; it unchecks a40, a41, a42 and a44.
        CompoundButton.OnCheckedChangeListener techno39Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno39Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno39Player = MediaPlayer.create(drumPadActivity, R.raw.techno39);
                    Electric_Drum_Activity.this.techno39Player.setLooping(true);
                    Electric_Drum_Activity.this.techno39Player.start();
                    a40.setChecked(false);
                    a41.setChecked(false);
                    a42.setChecked(false);
                    a44.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno39Player();
                }
            }
        };
        toggleButton43.setOnCheckedChangeListener(techno39Listener);
        // Toggle a44 plays techno40 and closes the group a40 to a44; checking it unchecks a40 to
        // a43.
        a44.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno40Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno40Player = MediaPlayer.create(drumPadActivity, R.raw.techno40);
                    Electric_Drum_Activity.this.techno40Player.setLooping(true);
                    Electric_Drum_Activity.this.techno40Player.start();
                    a40.setChecked(false);
                    a41.setChecked(false);
                    a42.setChecked(false);
                    a43.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno40Player();
                }
            }
        });
        // Alias of a45 for the registration below.
        final ToggleButton  toggleButton45 = a45;
        // Attached to toggle a45 and plays techno41, opening the last group, a45 to a49; it
        // unchecks a46 to a49.
        CompoundButton.OnCheckedChangeListener techno41Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno41Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno41Player = MediaPlayer.create(drumPadActivity, R.raw.techno41);
                    Electric_Drum_Activity.this.techno41Player.setLooping(true);
                    Electric_Drum_Activity.this.techno41Player.start();
                    a46.setChecked(false);
                    a47.setChecked(false);
                    a48.setChecked(false);
                    a49.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno41Player();
                }
            }
        };
        toggleButton45.setOnCheckedChangeListener(techno41Listener);
        // Alias of a46 for the registration below.
        final ToggleButton  toggleButton46 = a46;
        // Attached to toggle a46 and plays techno42; it unchecks a45, a47, a48 and a49.
        CompoundButton.OnCheckedChangeListener techno42Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno42Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno42Player = MediaPlayer.create(drumPadActivity, R.raw.techno42);
                    Electric_Drum_Activity.this.techno42Player.setLooping(true);
                    Electric_Drum_Activity.this.techno42Player.start();
                    a45.setChecked(false);
                    a47.setChecked(false);
                    a48.setChecked(false);
                    a49.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno42Player();
                }
            }
        };
        toggleButton46.setOnCheckedChangeListener(techno42Listener);
        // Alias of a47 for the registration below.
        final ToggleButton  toggleButton47 = a47;
        // Attached to toggle a47 and plays techno43; it unchecks a45, a46, a48 and a49.
        CompoundButton.OnCheckedChangeListener techno43Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno43Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno43Player = MediaPlayer.create(drumPadActivity, R.raw.techno43);
                    Electric_Drum_Activity.this.techno43Player.setLooping(true);
                    Electric_Drum_Activity.this.techno43Player.start();
                    a45.setChecked(false);
                    a46.setChecked(false);
                    a48.setChecked(false);
                    a49.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno43Player();
                }
            }
        };
        toggleButton47.setOnCheckedChangeListener(techno43Listener);
        // Alias of a48 for the registration below.
        final ToggleButton  toggleButton48 = a48;
        // Attached to toggle a48 and plays techno44; it unchecks a45, a46, a47 and a49.
        CompoundButton.OnCheckedChangeListener techno44Listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno44Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno44Player = MediaPlayer.create(drumPadActivity, R.raw.techno44);
                    Electric_Drum_Activity.this.techno44Player.setLooping(true);
                    Electric_Drum_Activity.this.techno44Player.start();
                    a45.setChecked(false);
                    a46.setChecked(false);
                    a47.setChecked(false);
                    a49.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno44Player();
                }
            }
        };
        toggleButton48.setOnCheckedChangeListener(techno44Listener);
        // Toggle a49 plays techno45 and closes the last group; checking it unchecks a45 to a48.
        a49.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    Electric_Drum_Activity.this.stopTechno45Player();
                    return;
                }
                try {
                    Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                    drumPadActivity.techno45Player = MediaPlayer.create(drumPadActivity, R.raw.techno45);
                    Electric_Drum_Activity.this.techno45Player.setLooping(true);
                    Electric_Drum_Activity.this.techno45Player.start();
                    a45.setChecked(false);
                    a46.setChecked(false);
                    a47.setChecked(false);
                    a48.setChecked(false);
                }
                catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                    e.printStackTrace();
                    Electric_Drum_Activity.this.stopTechno45Player();
                }
            }
        });


        // Vocal pad a31 reacts to raw touches instead of clicks. A press stops all four vocal
        // clips and shows the pressed image; the lift creates and starts vocal1 once, without
        // looping, and restores the normal image, so the sound begins when the finger leaves the
        // pad.
        a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The lift branch is checked first, but only one of the two branches can match a
                // given event; move and cancel events match neither and leave the image as it is.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                        // A new player is created on every lift. The one from the previous lift
                        // has already been released by the press that came before it, so only one
                        // vocal player is held per pad.
                        drumPadActivity.vocal1Player = MediaPlayer.create(drumPadActivity, R.raw.vocal1);
                        Electric_Drum_Activity.this.vocal1Player.start();
                        a31.setImageResource(R.drawable.blue1);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                // Stopping all four before the clip plays means vocal pads never overlap, and
                // pressing one cuts off a clip that is still playing from any of them.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        Electric_Drum_Activity.this.stopVocal4Player();
                        Electric_Drum_Activity.this.stopVocal3Player();
                        Electric_Drum_Activity.this.stopVocal2Player();
                        Electric_Drum_Activity.this.stopVocal1Player();
                        a31.setImageResource(R.drawable.blue2);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                // Returning true claims the gesture, which is what makes the system deliver the
                // later ACTION_UP to this listener; returning false would stop the events after
                // the press.
                return true;
            }
        });
        // Vocal pad a32 follows the same press-then-lift pattern as a31 with the vocal2 clip: the
        // press stops every vocal clip, the lift plays vocal2 once.
        a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                        drumPadActivity.vocal2Player = MediaPlayer.create(drumPadActivity, R.raw.vocal2);
                        Electric_Drum_Activity.this.vocal2Player.start();
                        a32.setImageResource(R.drawable.blue1);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        Electric_Drum_Activity.this.stopVocal4Player();
                        Electric_Drum_Activity.this.stopVocal3Player();
                        Electric_Drum_Activity.this.stopVocal2Player();
                        Electric_Drum_Activity.this.stopVocal1Player();
                        a32.setImageResource(R.drawable.blue2);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Vocal pad a33 plays vocal3 on lift after its press has stopped all vocal clips.
        a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                        drumPadActivity.vocal3Player = MediaPlayer.create(drumPadActivity, R.raw.vocal3);
                        Electric_Drum_Activity.this.vocal3Player.start();
                        a33.setImageResource(R.drawable.blue1);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        Electric_Drum_Activity.this.stopVocal4Player();
                        Electric_Drum_Activity.this.stopVocal3Player();
                        Electric_Drum_Activity.this.stopVocal2Player();
                        Electric_Drum_Activity.this.stopVocal1Player();
                        a33.setImageResource(R.drawable.blue2);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Vocal pad a34 plays vocal4 on lift after its press has stopped all vocal clips.
        a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        Electric_Drum_Activity drumPadActivity = Electric_Drum_Activity.this;
                        drumPadActivity.vocal4Player = MediaPlayer.create(drumPadActivity, R.raw.vocal4);
                        Electric_Drum_Activity.this.vocal4Player.start();
                        a34.setImageResource(R.drawable.blue1);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        Electric_Drum_Activity.this.stopVocal4Player();
                        Electric_Drum_Activity.this.stopVocal3Player();
                        Electric_Drum_Activity.this.stopVocal2Player();
                        Electric_Drum_Activity.this.stopVocal1Player();
                        a34.setImageResource(R.drawable.blue2);
                    }
                    catch (IllegalStateException | OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException | Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        // Resets the whole pad grid. Unchecking each toggle that is on fires its listener, which
        // releases its loop; toggles already off cause no call. The vocal players are released
        // directly because they have no toggle, and the vocal pad images are left unchanged.
        this.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a1.setChecked(false);
                a2.setChecked(false);
                a3.setChecked(false);
                a4.setChecked(false);
                a5.setChecked(false);
                a6.setChecked(false);
                a7.setChecked(false);
                a8.setChecked(false);
                a9.setChecked(false);
                a10.setChecked(false);
                a11.setChecked(false);
                a12.setChecked(false);
                a13.setChecked(false);
                a14.setChecked(false);
                a15.setChecked(false);
                a16.setChecked(false);
                a17.setChecked(false);
                a18.setChecked(false);
                a19.setChecked(false);
                a20.setChecked(false);
                a21.setChecked(false);
                a22.setChecked(false);
                a23.setChecked(false);
                a24.setChecked(false);
                a25.setChecked(false);
                a26.setChecked(false);
                a27.setChecked(false);
                a28.setChecked(false);
                a29.setChecked(false);
                a30.setChecked(false);
                a36.setChecked(false);
                a37.setChecked(false);
                a38.setChecked(false);
                a39.setChecked(false);
                a40.setChecked(false);
                a41.setChecked(false);
                a42.setChecked(false);
                a43.setChecked(false);
                a44.setChecked(false);
                a45.setChecked(false);
                a46.setChecked(false);
                a47.setChecked(false);
                a48.setChecked(false);
                a49.setChecked(false);
                // a35 is unchecked last, after a49; within a group the order does not matter
                // because an uncheck never checks anything else.
                a35.setChecked(false);
                Electric_Drum_Activity.this.stopVocal4Player();
                Electric_Drum_Activity.this.stopVocal3Player();
                Electric_Drum_Activity.this.stopVocal2Player();
                Electric_Drum_Activity.this.stopVocal1Player();
            }
        });

        // Looked up after the pad wiring; startTimer and the stop branch write to this view, so it
        // must be set before the first record click.
        this.timerText = findViewById(R.id.text);
        this.recordButton = findViewById(R.id.start_record);
        ImageView imageView2 = findViewById(R.id.recordings);
        this.recordingsButton = imageView2;

        // This handler toggles recording. The start branch shows the stop label and icon. It
        // starts a MediaRecorder on a timestamped file under the public Music directory, then
        // builds recordingFileName and recordedFile and starts a MediaStore-backed recorder
        // through startRecordingToMediaStore, which releases the first when it takes over. The
        // timer starts last, and isRecording is set only after it. The recorders use the
        // microphone as the source, so the files hold what the mic picks up. The stop branch
        // resets the timer, saves, and silences every pad.
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One outer try covers both branches, so an exception anywhere in a branch skips
                // its remaining steps, including the isRecording update at its end.
                try {
                    // Unboxes the Boolean field; it starts false, so the first click always takes
                    // the start branch.
                    if (!isRecording) {
                        statusText.setText(getString(R.string.stop));
                        recordButton.setImageResource(R.drawable.record_stop);
                        // The first recorder starts here, before the folder and names for the
                        // MediaStore entry are prepared.
                        startRecording();
                        try {
                            // The same folder path string is used both as a File directory here
                            // and as the relative path column in startRecordingToMediaStore.
                            File file = new File(Piano_Main_Activity.eleDrumFolderPath);
                            if (!file.exists()) {
                                // mkdir creates only the last directory level, so this succeeds
                                // only when the parent already exists; its result is not checked.
                                file.mkdir();
                            }
                            // Pattern gives two-digit day, month and year, three spaces (the
                            // quoted literal space plus the spaces around it), then two-digit
                            // hour, minute and second, each separated by spaces.
                            String timestamp = new SimpleDateFormat("dd MM yy ' ' HH mm ss").format(new Date());
                            recordingFileName = "Electro_" + timestamp + ".mp3";
                            recordedFile = new File(file, recordingFileName);
                            // Must run after recordingFileName is set, because it reads that field
                            // as the display name of the new entry.
                            startRecordingToMediaStore();
                        } catch (Exception e) {
                            // Only the folder, name and MediaStore steps are covered here, so a
                            // failure in them still lets the timer start and the branch finish.
                            e.printStackTrace();
                        }
                        // Runs after both recorders were tried, so the readout starts near when
                        // capture starts; each start creates a new CountDownTimer in the timer
                        // field.
                        startTimer();
                        // Set last so that a throw earlier in the branch leaves the flag false and
                        // the next click tries to start again.
                        isRecording = true;
                    } else if (isRecording) {
                        statusText.setText(getString(R.string.record));
                        // Cancelling stops further ticks; the counters are reset on the next lines
                        // so the next recording counts from zero.
                        timer.cancel();
                        recordButton.setImageResource(R.mipmap.record);
                        // Back to -1, not 0, because the first tick of the next timer increments
                        // before formatting, giving 00:00:00.
                        seconds = -1;
                        minutes = 0;
                        hours = 0;
                        timerText.setText("00:00:00");
                        // saveRecording stops, releases and clears recorder when it succeeds, so
                        // the null check below is true only if saveRecording stopped partway
                        // through.
                        saveRecording();
                        if (recorder != null) {
                            try {
                                recorder.stop();
                                recorder.reset();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        // performClick runs the stop button listener synchronously, so every
                        // checked toggle has been unchecked and its loop released before the next
                        // line.
                        stopButton.performClick();
                        // After the stop button pass, these calls find most fields already null;
                        // they matter for any player whose field is still set, such as one whose
                        // stop threw earlier.
                        stopTechno1Player();
                        stopTechno2Player();
                        stopTechno3Player();
                        stopTechno4Player();
                        stopTechno5Player();
                        stopTechno6Player();
                        stopTechno7Player();
                        stopTechno8Player();
                        stopTechno9Player();
                        stopTechno10Player();
                        stopTechno11Player();
                        stopTechno12Player();
                        stopTechno13Player();
                        stopTechno14Player();
                        stopTechno15Player();
                        stopTechno16Player();
                        stopTechno17Player();
                        stopTechno18Player();
                        stopTechno19Player();
                        stopTechno20Player();
                        stopTechno21Player();
                        stopTechno22Player();
                        stopTechno23Player();
                        stopTechno24Player();
                        stopTechno25Player();
                        stopTechno26Player();
                        stopTechno27Player();
                        stopTechno28Player();
                        stopTechno29Player();
                        stopTechno30Player();
                        stopVocal1Player();
                        stopVocal2Player();
                        stopVocal3Player();
                        stopVocal4Player();
                        stopTechno31Player();
                        stopTechno32Player();
                        stopTechno33Player();
                        stopTechno34Player();
                        stopTechno35Player();
                        stopTechno36Player();
                        stopTechno37Player();
                        stopTechno38Player();
                        stopTechno39Player();
                        stopTechno40Player();
                        stopTechno41Player();
                        stopTechno42Player();
                        stopTechno43Player();
                        stopTechno44Player();
                        stopTechno45Player();
                        // Passes the file path with no MIME types and no callback, so the scan
                        // result is not observed.
                        if (recordedFile != null)
                            MediaScannerConnection.scanFile(Electric_Drum_Activity.this, new String[]{recordedFile.toString()}, null, null);
                        // Cleared only at the end, so a throw during stopping leaves the flag true
                        // and the next click goes through the stop branch again.
                        isRecording = false;
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recordingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pads are silenced first, in their own try, so a failure there does not
                // prevent opening the recordings screen below.
                try {
                    stopButton.performClick();
                    // A static field of another class, written before navigation.
                    RecordingState.mode = 1;
                    stopTechno1Player();
                    stopTechno2Player();
                    stopTechno3Player();
                    stopTechno4Player();
                    stopTechno5Player();
                    stopTechno6Player();
                    stopTechno7Player();
                    stopTechno8Player();
                    stopTechno9Player();
                    stopTechno10Player();
                    stopTechno11Player();
                    stopTechno12Player();
                    stopTechno13Player();
                    stopTechno14Player();
                    stopTechno15Player();
                    stopTechno16Player();
                    stopTechno17Player();
                    stopTechno18Player();
                    stopTechno19Player();
                    stopTechno20Player();
                    stopTechno21Player();
                    stopTechno22Player();
                    stopTechno23Player();
                    stopTechno24Player();
                    stopTechno25Player();
                    stopTechno26Player();
                    stopTechno27Player();
                    stopTechno28Player();
                    stopTechno29Player();
                    stopTechno30Player();
                    stopVocal1Player();
                    stopVocal2Player();
                    stopVocal3Player();
                    stopVocal4Player();
                    stopTechno31Player();
                    stopTechno32Player();
                    stopTechno33Player();
                    stopTechno34Player();
                    stopTechno35Player();
                    stopTechno36Player();
                    stopTechno37Player();
                    stopTechno38Player();
                    stopTechno39Player();
                    stopTechno40Player();
                    stopTechno41Player();
                    stopTechno42Player();
                    stopTechno43Player();
                    stopTechno44Player();
                    stopTechno45Player();
                    // Switches the recordings icon to its enabled drawable; nothing in this class
                    // switches it back.
                    recordingsButton.setImageResource(R.mipmap.record_list_enable);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Static fields on AppState are written before startActivity, so they are set
                    // by the time the recordings screen is created.
                    AppState.recordingScreen = 2;
                    AppState.recordingType = 2;
                    Intent intent = new Intent(getApplicationContext(), Recording_Electric_Drum_Activity.class);
                    // The scene transition bundle comes from this activity, so this activity must
                    // still be alive when the click runs.
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Electric_Drum_Activity.this).toBundle());
                } catch (ActivityNotFoundException | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts elapsed seconds with a CountDownTimer that will not finish in practice because its
     * length is Long.MAX_VALUE milliseconds; only cancel stops it. Ticks come every 1000 ms on the
     * thread that created the timer, here the main thread from the click handler, so updating
     * timerText in onTick is allowed. A new call replaces the timer field without cancelling the
     * earlier timer.
     */
    public void startTimer() {
        try {
            timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // CountDownTimer sends a tick as soon as it starts, so -1 becomes 0 and the
                    // first readout is 00:00:00.
                    seconds++;
                    timerText.setText(formatElapsedTime());
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Carries overflow upward one step per call, which is enough because seconds grows by one per
     * tick. Example: with hours 0, minutes 59 and seconds just raised to 60, seconds becomes 0 and
     * minutes 60, then minutes becomes 0 and hours 1, giving 01:00:00. Hours have no cap; %02d
     * pads to at least two digits, so 100 hours shows as 100.
     */
    public String formatElapsedTime() {
        if(seconds==60) {
            minutes++;
            seconds=0;
        }
        if(minutes==60) {
            hours++;
            minutes=0;
        }
        return String.format("%02d:%02d:%02d",hours,minutes,seconds);
    }


    /**
     * Announces the file at outputFilePath to the media scanner, shows a toast, then stops,
     * releases and clears recorder. When called after startRecordingToMediaStore, recorder is the
     * MediaStore one while outputFilePath still names the path chosen in startRecording. All steps
     * share one try, so the first exception skips the rest.
     */
    public void saveRecording() {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // new File(null) throws NullPointerException, so if outputFilePath was never set the
            // catch absorbs it and the recorder stop below does not run.
            intent.setData(Uri.fromFile(new File(outputFilePath)));
            sendBroadcast(intent);

            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            // stop() on a recorder that never reached the recording state throws
            // IllegalStateException, which also skips release and the null assignment.
            this.recorder.stop();
            this.recorder.release();
            this.recorder = null;
        }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public with a View parameter, the signature a click handler needs; it calls onBackPressed
     * directly, so it works even in lock task mode, where onKeyDown keeps key-downs away from the
     * superclass.
     */
    public void onbackc(View v)
    {
        onBackPressed();
    }


    /**
     * Silences all forty-nine players, then opens the main piano screen with
     * FLAG_ACTIVITY_CLEAR_TOP. super.onBackPressed is never called, so this method does not finish
     * the activity itself; with CLEAR_TOP, if the main screen is already in the task, the
     * activities above it, including this one, are finished. A running recorder and timer are not
     * stopped here.
     */
    @Override
    public void onBackPressed() {
        try {
            stopTechno1Player();
            stopTechno2Player();
            stopTechno3Player();
            stopTechno4Player();
            stopTechno5Player();
            stopTechno6Player();
            stopTechno7Player();
            stopTechno8Player();
            stopTechno9Player();
            stopTechno10Player();
            stopTechno11Player();
            stopTechno12Player();
            stopTechno13Player();
            stopTechno14Player();
            stopTechno15Player();
            stopTechno16Player();
            stopTechno17Player();
            stopTechno18Player();
            stopTechno19Player();
            stopTechno20Player();
            stopTechno21Player();
            stopTechno22Player();
            stopTechno23Player();
            stopTechno24Player();
            stopTechno25Player();
            stopTechno26Player();
            stopTechno27Player();
            stopTechno28Player();
            stopTechno29Player();
            stopTechno30Player();
            stopVocal1Player();
            stopVocal2Player();
            stopVocal3Player();
            stopVocal4Player();
            stopTechno31Player();
            stopTechno32Player();
            stopTechno33Player();
            stopTechno34Player();
            stopTechno35Player();
            stopTechno36Player();
            stopTechno37Player();
            stopTechno38Player();
            stopTechno39Player();
            stopTechno40Player();
            stopTechno41Player();
            stopTechno42Player();
            stopTechno43Player();
            stopTechno44Player();
            stopTechno45Player();
            // The intent is started from the application context instead of this activity, with
            // only the CLEAR_TOP flag set.
            startActivity(new Intent(getApplicationContext(), Piano_Main_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        catch (ActivityNotFoundException | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside lock task mode every key goes to the default handling. Inside it, each key-down
     * shows a toast and returns false without calling super, so the default handling never sees
     * the key-down.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isInLockTaskMode()) {
            return super.onKeyDown(keyCode, event);
        }
        Toast.makeText(getApplicationContext(), "Please Press Long To Unlock Screen", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Starts a microphone recorder writing to a timestamped file in an Ele Drum folder under the
     * public Music directory, and stores that path in outputFilePath for saveRecording. The
     * setters run in the order MediaRecorder requires: source, output format, encoder, output
     * file, then prepare and start.
     */
    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_SHORT).show();
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Ele Drum");

            if (!mediaStorageDir.exists()) {
                // mkdirs creates any missing parent directories as well; the result is not
                // checked, so a failure shows up only when the recorder tries to write.
                mediaStorageDir.mkdirs();
            }

            String timestamp = new SimpleDateFormat("dd MM yy ' ' HH mm ss").format(new Date());
            // Same timestamp pattern as the record click, prefixed with EDrum_. The data written
            // is 3GP with AMR narrowband audio, set on the next lines; the .mp3 extension does not
            // change that format.
            outputFilePath = new File(mediaStorageDir, "EDrum" + "_" + timestamp + ".mp3").getPath();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFilePath);
            try {
                recorder.prepare();
            } catch (IOException e) {
                // Only logged; start() below still runs and throws IllegalStateException on an
                // unprepared recorder, which the outer catch handles.
                Log.e("TAG", "prepare() failed");
            }
            recorder.start();
        }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a MediaStore audio entry named recordingFileName and records the microphone into it
     * through a writable file descriptor. From Android Q the primary external volume's audio
     * collection is used, before that the legacy external audio URI. It replaces the recorder
     * field, so from then on saveRecording and the stop branch act on this recorder.
     */
    public void startRecordingToMediaStore() {
        try {
            Toast.makeText(this, "Recording Started", Toast.LENGTH_SHORT).show();
            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri collection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues newSongDetails = new ContentValues();
            newSongDetails.put(MediaStore.Audio.Media.DISPLAY_NAME, recordingFileName);
            // The relative path column takes the same folder string that the click handler also
            // treats as a File path.
            newSongDetails.put("relative_path", Piano_Main_Activity.eleDrumFolderPath);

            // The insert returns the URI of the new row; the descriptor is opened on that URI so
            // the recording lands in that entry.
            Uri myFavoritePublishedSong = resolver.insert(collection, newSongDetails);

            // The recorder keeps its own copy of this descriptor once setOutputFile returns, so
            // it is closed after the start.
            ParcelFileDescriptor folderDescPath = getContentResolver().openFileDescriptor(myFavoritePublishedSong, "w");
            if (folderDescPath != null) {
                // The file recorder from startRecording gives way to this one and frees the microphone.
                if (recorder != null) {
                    recorder.release();
                }
                // The new recorder repeats the source, format and encoder order of startRecording
                // and differs only in writing to the file descriptor instead of a path.
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(folderDescPath.getFileDescriptor());
                recorder.prepare();
                recorder.start();
                // Closed only after start succeeded; if setup throws, the catch runs and this
                // close is skipped.
                folderDescPath.close();
            }
        }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A song is loaded only for request code 0 with RESULT_OK. The intent is
     * read only in that branch, so a cancelled result with a null intent is ignored. super is
     * called after the check in both cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Only this branch reads data, so getStringExtra is never called on the null intent a
            // cancelled result may carry.
            songPlayerControls.load(data.getStringExtra("song_uri"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
