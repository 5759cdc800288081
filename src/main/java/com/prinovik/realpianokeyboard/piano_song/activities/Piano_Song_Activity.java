/*
 * Runs a play-along piano screen: a scrollable keyboard of 22 white and 15 black keys plays a tune
 * parsed from a song index and lights its keys, then compares the note names the user touched with
 * the names the tune produced and awards stars kept in shared preferences. playTune runs on a
 * worker thread started by the play button. Touches go through onTouch, findKeyAt and playKey.
 * Each side appends to its own StringBuffer, and checkPlayedNotes compares the two. Much of the
 * state sits in static fields, so settings, the note range and the background song player outlive
 * a single instance. onCreate finds the views and calls loadSettings, which lays out the keys;
 * onResume reloads settings, parses the current tune and resets the note range to the whole tune,
 * while the nested PlayerControls drives a shared MediaPlayer for a user-picked song beside
 * microphone recording, a session timer that decides when an interstitial is shown, and a banner
 * ad.
 */
package com.prinovik.realpianokeyboard.piano_song.activities;

import android.view.WindowManager;
import android.view.Gravity;
import android.graphics.Color;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.pianorecord.Records_Piano_Song_Activity;
import com.prinovik.realpianokeyboard.song.SongPickerActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import music.Note;
import music.NoteCounterView;
import music.RangeSlider;
import music.Tune;

import app.songs.HapticFeedback;
import app.songs.SongPlayer;
import app.songs.SongResourceIndex;

import common.AppState;

/**
 * One instance serves as touch listener for all 37 keys and as click listener for the back,
 * choose-tune, play and check buttons. It is also the seek bar listener of both the volume bar and
 * the keyboard scroll bar, and onProgressChanged tells those two apart by view id.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Piano_Song_Activity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener, RangeSlider.OnRangeChangedListener {
    // Number of notes the last playTune run reached inside the selected range. It is incremented
    // before the stop check, so a stopped run also counts the note it stopped on.
    // createResultDialog grades the stars on this count, not on the user's touches.
    private static int notesPlayed;
    // First note of the selected range, counted from 1. playTune reads notes.get(selectedMinNote -
    // 1), so the value must lie between 1 and the tune's note count. onResume sets it back to 1.
    private static int selectedMinNote = 1;
    // Position of the current tune in tuneTitles, stored under "Tune_Titles_Idx". loadSettings,
    // onResume and the category dialog set it to 0 when it points past the end of the list.
    private static int tuneIndex;
  //ui related attributes and constants
    private static int keyHeight = 200;
    // White key width in dp before keyScale is applied; keyHeight above is the matching height.
    // The keyboard is 22 white keys wide, 22 × 57 = 1254 dp. layoutKeys gives the notes layout
    // that width, and findKeyAt and onProgressChanged use the same figure for hit testing and
    // scrolling.
    private static int keyWidthUnits = 57;
    // When false, scrollToTag returns without moving anything, so neither playTune nor
    // loadSettings scrolls the keyboard.
    public static boolean autoscroll = true;
    // When true, playTune presses and then releases the key of every note it sounds.
    public static boolean highlightAllNotes = true;
    // When true, playTune lights the key of the tune's first note during the run and shows the
    // first key of the range as pressed again after the run.
    public static boolean highlightFirstNote;
    // Read by playTune at the end of a run. When false, the notes the user touched during the
    // demonstration are dropped, so the later check starts from an empty record.
    public static boolean keepPlayedNotes;
    // True from the play button press until the playTune worker returns. A press while it is true
    // stops the run instead of starting another. loadSettings clears it.
    public static boolean isPlaying;
    public static boolean noteCounterEnabled = true;
    // Set by openSongList so that onPause and onStop leave the sound player running on the way to
    // the song list. loadSettings clears it again on the next resume.
    public static boolean navigatingAway;
    // Polled by playTune once per note. It is set by a play press during a run, by openSettings
    // and onDestroy, and by onPause and onStop unless navigatingAway is set. The worker and
    // loadSettings clear it.
    public static boolean stopRequested;
  //Labels drawn on top of the keys
    private static ArrayList<TextView> noteLabels;
  //Handle to important resources like drawables.
    public static Resources appResources;
    // Default shared preferences, assigned in onCreate. setTuneIndex is static but still needs
    // this to be set first.
    private static SharedPreferences sharedPrefs;
    // Set in onCreate to "2.0" for extra-large screens and "1.5" for large ones. Being static, a
    // value once set stays for later instances.
    public static String screenScale = "1.0";
  //Counter for keys played in a tune.
    private static NoteCounterView noteCounterView;
    // Tune parsed in onResume; playTune and the note range work from its note list.
    private static Tune currentTune;
    // Titles of the current song group. tuneIndex points into this array, and star ratings are
    // stored under "song_" plus one of these titles.
    private static String[] tuneTitles;
    // Play icon of the song controls, assigned by PlayerControls.bindViews and shared with the
    // static listeners.
    private static ImageView playIconView;
    // The static song views here are set in onCreate so that static helpers such as
    // updateSongDuration and the play timer can reach them.
    private static TextView songTimeView;
    private static TextView playTimeView;
    private static SeekBar songSeekBar;
    // 500 dp at keyScale, in pixels, set by layoutKeys.
    public static int minKeyboardWidthPx;
    // Full keyboard width in pixels, 22 white keys at keyScale: at density 2 and scale 1 it is
    // 1254 × 2 = 2508.
    public static int keyboardWidthPx;
  //Note selection colors
    public static int noteTextColor = Color.DKGRAY;
    // Thread that moves the song seek bar along with mediaPlayer. A Thread can be started only
    // once, so a start call on one that already ran throws, and the callers' catch blocks print
    // that. The song seek bar listener stores a fresh, unstarted thread here on every progress
    // change.
    private static Thread progressThread;
  //Note name modes
    public static int noteNameMode = 1;
  //Play along speed
    public static int playAlongSpeed = 100;
    // Minutes part of the song play time. formatPlayTime carries seconds into it and wraps it at
    // 60.
    public static int playMins;
    // Play-along volume in percent, read from "Play_Along_Volume". playTune passes it to the
    // player as a fraction, so 80 becomes 0.8.
    public static int playAlongVolume = 100;
    // Ticks once a second for the song play time. The prepared listener creates it and the play
    // click starts it.
    public static CountDownTimer playTimer;
    // Names of song group 0, filled in onCreate only while the array is still empty.
    private static String[] allTuneTitles;
    private static float blackLabelBottomMargin = 25.0F;
    // Interstitial loaded in onResume and cleared when it is dismissed; showInterstitialOrContinue
    // shows it whenever it is set.
    public static InterstitialAd interstitialAd;
    private static float blackLabelLeftPadding = 10.0F;
    // Controls of the background song player, created in onCreate. onActivityResult hands it the
    // picked song.
    public static PlayerControls playerControls;
    private static float blackLabelTextSize = 12.0F;
    // Mirrors whether the player control panel is visible. bindViews seeds it and the slider click
    // flips it.
    public static boolean controlsVisible;
    // Black key height in pixels from layoutKeys; findKeyAt uses it as the depth of the sharp hit
    // area.
    private static float blackKeyHeight;
    private static float whiteLabelLeftMargin = 12.0F;
    private static float whiteLabelBottomMargin = 22.0F;
    private static float whiteLabelTextSize = 24.0F;
    // Key size factor from "Key_Size". Every dp size in layoutKeys, findKeyAt and the scroll math
    // is multiplied by it.
    private static float keyScale = 1.0F;
    public static String hapticFeedbackMode = "MEDIUM";
  //Keyboard black key positions
    private static int blackKeyOffsetC = -21;
    private static int blackKeyOffsetF = -23;
    private static int blackKeyOffsetD = -15;
    private static int blackKeyOffsetG = -18;
    private static int blackKeyOffsetA = -12;
    // Black key width in dp before scaling. The offsets above are left margins that pull each
    // black key back over the white key it sits right of. C sharp is placed right of C, whose
    // right edge is at 57 dp, and pulled back 21 dp, so with this width it covers 36 to 73 dp and
    // straddles the C/D boundary. findKeyAt uses the same sums.
    private static int blackKeyWidth = 37;
    // Horizontal gap between the notes layout's screen position and its window position, measured
    // by the layout listener in onCreate. findKeyAt subtracts it from the raw touch X.
    private static int keyboardScreenOffset;
    // Song group chosen in the category dialog, 0 to 7, stored under "Key_Group_Idx". It selects
    // both the title list and the id map.
    private static int keyGroupIdx;
    // Number of notes in the current tune, set in onResume. increaseMaxNote and the result dialog
    // keep selectedMaxNote from passing it.
    private static int totalNotes = 400;
    // Header height in dp. layoutKeys subtracts it from the screen height, and findKeyAt uses it
    // as the top of the sharp hit area.
    private static int headerHeight = 34;
    // Scroll tag loadSettings uses when keyScale is above 0.5; at its initial 0, scrollToTag
    // centres the keyboard.
    private static int defaultScrollTag;
    // Last note of the selected range, 1-based and inclusive. onResume sets it to the tune's note
    // count, and a correct check widens it by up to five.
    private static int selectedMaxNote = 400;
    // The one player of the background song, shared by this class and PlayerControls.
    // PlayerControls sets its listeners, and onCreate replaces one of them.
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public static Handler mainHandler = null;
    // Seconds part of the play time. Starting at -1 makes the first timer tick show 00:00, and
    // every reset of the play time sets it back to -1.
    public static int playSecs = -1;
    // Path of the file written by startRecordingToMusicDir; saveRecording asks the media scanner
    // to index it.
    private static String recordingPath = null;
    // True once the song is prepared; reset, errors and completion clear it. The play click plays
    // only while it is true.
    public static boolean songReady = false;

  //keyboard notes object references
    ImageButton bottomCKey;
    ImageButton bottomDKey;
    ImageButton bottomEKey;
    ImageButton bottomFKey;
    ImageButton bottomGKey;
    ImageButton bottomAKey;
    ImageButton bottomBKey;
    ImageButton middleCKey;
    ImageButton middleDKey;
    ImageButton middleEKey;
    ImageButton middleFKey;
    ImageButton middleGKey;
    ImageButton middleAKey;
    ImageButton middleBKey;
    ImageButton highCKey;
    ImageButton highDKey;
    ImageButton highEKey;
    ImageButton highFKey;
    ImageButton highGKey;
    ImageButton highAKey;
    ImageButton highBKey;
    ImageButton doubleHighCKey;
  //keyboard sharps object references
    ImageButton bottomCSharpKey;
    ImageButton bottomDSharpKey;
    ImageButton bottomFSharpKey;
    ImageButton bottomGSharpKey;
    ImageButton bottomASharpKey;
    ImageButton middleCSharpKey;
    ImageButton middleDSharpKey;
    ImageButton middleFSharpKey;
    ImageButton middleGSharpKey;
    ImageButton middleASharpKey;
    ImageButton highCSharpKey;
    ImageButton highDSharpKey;
    ImageButton highFSharpKey;
    ImageButton highGSharpKey;
    ImageButton highASharpKey;

    // Handler that runs the repeating range runnables; onClick removes them from it.
    private Handler uiHandler;
    // Gives the vibration for each touched key; playKey calls it on the UI thread.
    private HapticFeedback hapticFeedback;
    private ImageView nfilesView;
    private ImageView recordView;
    private ImageView playToggleView;
    private TextView minNoteLabel;
    private TextView maxNoteLabel;
    private TextView headerView;
    private TextView recordTimeView;
    // Slider of the note range. updateNoteRangeViews moves its thumbs to the selected values.
    private RangeSlider<Integer> noteRangeSlider;
    // Keyboard scroll bar. Its progress fraction sets how far the notes layout is scrolled.
    private SeekBar scrollBar;
    private FrameLayout adContainer;
    private SeekBar volumeSeekBar;
    private AdView adView;
    private SongPlayer soundPlayer;
    // Activity to open once an interstitial is dismissed, or at once when none is loaded. It must
    // be set before showInterstitialOrContinue runs.
    Intent nextIntent;
    // Source of song title lists, id maps and parsed tunes.
    private SongResourceIndex songIndex;
    // Counts seconds on this screen and marks an interstitial as due; it is cancelled before
    // moving to other screens.
    CountDownTimer sessionTimer;
  //app data storage objects
    private SharedPreferences.Editor prefsEditor;
    private AudioManager audioManager;
    // Mirror of sessionSeconds, kept up to date by the session timer.
    int elapsedSeconds;
    public Dialog chooseSongDialog;
    // Minutes and hours of the recording time shown by formatRecordTime.
    int recMinutes;
    int recHours;
    CountDownTimer recordTimer;
    // Recorder currently capturing the microphone. startRecording replaces the one
    // startRecordingToMusicDir made, and saveRecording sets this to null after stopping it.
    MediaRecorder recorder;
    // File under the app's recording folder; it is passed to the media scanner after a recording
    // stops.
    File recordingFile;
    // Display name for the media store entry: "Learn paino " plus a timestamp and ".mp3".
    String recordingName;
    private Drawable pauseIcon;
    private Drawable playIcon;
    // Once posted, each of these four runnables reposts itself every repeatDelay ms. onClick
    // removes the one whose flag is set.
    private Runnable idleRepeater;
    private Runnable minNoteIncreaser;
    private Runnable maxNoteDecreaser;
    private Runnable maxNoteIncreaser;
    // Note names the user touched, each stored as " name,". playKey threads write to it, and
    // StringBuffer's methods are synchronized.
    private StringBuffer playedNotes = new StringBuffer();
    // Note names playTune sounded, in the same " name," form, so checkPlayedNotes can compare the
    // two strings as they are.
    private StringBuffer expectedNotes = new StringBuffer();
    // Raw X of the last secondary-pointer move, which is the base findKeyAt gets for pointers
    // other than 0.
    private float lastRawX = 0.0F;
    // onClick removes the matching runnable while one of these flags is true; it handles only one
    // flag per click.
    private boolean idleRepeating = false;
    private boolean increasingMax = false;
    private boolean increasingMin = false;
    private boolean decreasingMax = false;
  //Keys currently held by each pointer
    private View pressedKey0 = null;
    // Together with pressedKey0 above, these hold the key under each pointer id from 0 to 4. A
    // move onto a different key releases the held one. Touches by pointer ids above 4 still play
    // but are not tracked.
    private View pressedKey1 = null;
    private View pressedKey2 = null;
    private View pressedKey3 = null;
    private View pressedKey4 = null;
    // Time of the last handled move event, used to space moves at least 32 ms apart.
    private long lastMoveTime = 0L;
    // Delay in ms between repeats of the range runnables; 50 ms gives 20 steps a second.
    private long repeatDelay = 50L;
    // Layout holding the keys, labels and note counter; onProgressChanged scrolls it.
    private RelativeLayout notesLayout = null;
    // Seconds of the recording time. Starting at -1 makes the first tick show 00:00:00.
    int recSeconds = -1;
    private boolean recordPaused = false;
    // True between the first and the second press of the record button.
    private boolean isRecording = false;
    // Seconds on this screen. It starts at -1 so the first tick gives 0.
    int sessionSeconds = -1;

    /**
     * Plays the current tune. Note frequencies are played in their defined order along with any
     * note dependent visuals such as key color changes.
     */
    private void playTune() {
        // Reset here so a stopped or finished run reports only its own count.
        notesPlayed = 0;
        Log.v("pianosong", "playTune called tuneTitle:" + currentTune.getTitle() + "selectedMinNote" +
                  selectedMinNote + " selectedMaxNote:" + selectedMaxNote + " totalNoOfNotesInSong:" + totalNotes);
        // Both records start empty, so a later check compares only what happens from this run on,
        // and the user's earlier touches are discarded.
        expectedNotes = new StringBuffer();
        playedNotes = new StringBuffer();
        Tune tune = currentTune;
        // With no tune or no note list the method returns at once, and the worker only resets the
        // play flags.
        if (tune != null) {
        // Extract list of notes from song
            final List<Note> notes = tune.getNotes();
            if (notes != null) {
                // Needs 1 ≤ selectedMinNote ≤ note count, otherwise get throws. The first key of
                // the range is kept here for the press after the loop.
                final View firstNoteKey = findViewById(notes.get(selectedMinNote - 1).getViewId());
                // Averages the numeric tags of the keys in the range to choose the scroll
                // position. Tags 8, 10 and 12 sum to 30 over 3 notes, giving 10, which scrollToTag
                // maps to one sixth of the bar.
                int runningTotal = 0;
                int index = selectedMinNote - 1;
                int noOfIterations = 0;
                while (index < notes.size() && index < selectedMaxNote) {
                    runningTotal = runningTotal + Integer.parseInt(findViewById(notes.get(index).getViewId()).getTag().toString());
                    noOfIterations = noOfIterations + 1;
                    index++;
                }
                // An empty range, for example a minimum past the maximum, leaves noOfIterations at
                // 0, and this integer division then throws.
                final int averageNoteTag = runningTotal / noOfIterations;
                Log.v("pianosong", "averageNoteTag:" + averageNoteTag + "runningTotal:" + runningTotal + " noOfIterations:" + noOfIterations);
                // playTune runs on a worker thread, so every view change here goes through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                      scrollToTag(averageNoteTag);
                    }
                });
            // Play each note
                for (int n = 1; n <= notes.size() && n <= selectedMaxNote; n++) {
                    if (n >= selectedMinNote) {
                        notesPlayed = notesPlayed + 1;
                         // The stop flag is checked once per note. A note already sleeping runs
                         // out its time, while the caller's player.stop() cuts the sound.
                         if (stopRequested) {
                             break;
                         }
                        final Note note = notes.get(n - 1);
                        // && binds tighter than ||, so the test is highlightAllNotes, or
                        // highlightFirstNote together with the tune's first note. When the range
                        // starts after note 1, the first-note case does not occur inside the loop.
                        if (highlightAllNotes
                            || highlightFirstNote && n == 1) {
                            final View noteView = findViewById(note.getViewId());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    noteView.setPressed(true);
                                }
                            });
                        }
                        SongPlayer player = soundPlayer;
                        // The volume percent becomes a float from 0 to 1, so 80 gives 0.8. The
                        // last argument is false here, while playKey passes true for touches.
                        player.play(player.getSoundId(note), playAlongVolume / 100.0F, false);
                        // The expected name is appended in the form playKey uses for touched keys,
                        // a space, the name and a comma, in the same naming mode, so
                        // checkPlayedNotes can compare the two strings verbatim.
                        if(noteNameMode==2){
                            expectedNotes = expectedNotes.append(" ").append(note.getNameMode2()).append(",");
                        } else if(noteNameMode==3){
                            expectedNotes = expectedNotes.append(" ").append(note.getNameMode3()).append(",");
                        }else if(noteNameMode==4){
                            expectedNotes = expectedNotes.append(" ").append(note.getNameMode4()).append(",");
                        }
                        else{
                            expectedNotes = expectedNotes.append(" ").append(note.getNameMode1()).append(",");
                        }
                        // The counter shows the note's 1-based position in the whole tune, not its
                        // position within the range.
                        if (Piano_Song_Activity.noteCounterEnabled) {
                            final int noteNum = n;
                            runOnUiThread(new Runnable() {

                                public void run() {
                                    // Only one counter is on screen; the previous one is removed
                                    // before the new one is added.
                                    if (noteCounterView != null) {
                                        notesLayout.removeView(noteCounterView);
                                   }

                                    DisplayMetrics displayMetrics = appResources.getDisplayMetrics();
                                    int width = displayMetrics.widthPixels;
                                    // appWidth is the full keyboard width in pixels, 57 × 22 ×
                                    // density × keyScale: 2508 at density 2 and scale 1.
                                    float appWidth = Piano_Song_Activity.keyWidthUnits * 22 * displayMetrics.density * Piano_Song_Activity.keyScale;
                                    float scrollProgress = scrollBar.getProgress() * 1.0F / scrollBar.getMax();
                                    float screenWidth = width;
                                    int counterWidth = (int) (width * 0.1);
                                    int counterHeight = (int) (notesLayout.getHeight() * 0.1);
                                    // The first number is the scroll offset onProgressChanged
                                    // would use, fraction × (appWidth − screen width), plus the
                                    // screen width, minus the counter's width and height, so it
                                    // tracks the right edge of the visible area. Width 1080,
                                    // appWidth 2508, half scrolled, layout 540 high: 714 + 1080 −
                                    // 108 − 54 = 1632.
                                    noteCounterView = new NoteCounterView(Piano_Song_Activity.this,
                                            (int) (scrollProgress * (appWidth - screenWidth) + screenWidth - counterWidth - counterHeight),
                                            counterHeight, counterWidth, counterWidth, "" + noteNum);
                                    notesLayout.addView(noteCounterView);
                                }
                            });
                        }
                        try {
                            // The key stays pressed for 80% of the note, and the remaining 20%
                            // follows after release, both scaled by 100 / playAlongSpeed. Duration
                            // 500 at speed 100 gives 400 then 100 ms; at speed 50 it gives 800
                            // then 200 ms. A speed of 0 makes the float infinite, which converts
                            // to a sleep of Long.MAX_VALUE ms.
                            Thread.sleep(Float.valueOf(note.getDuration() * 0.8F * (100.0F / playAlongSpeed)).longValue());
                        } catch (InterruptedException ex) {
                        }
                        if (highlightAllNotes
                                || highlightFirstNote && n == 1) {
                            final View noteView = findViewById(note.getViewId());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (noteView != null) {
                                        noteView.setPressed(false);
                                    }
                                }
                            });
                        }
                        try {
                            Thread.sleep(Float.valueOf(note.getDuration() * 0.2F * (100.0F / playAlongSpeed)).longValue());
                        } catch (InterruptedException ex) {
                        }
                    }
                }
                // After the run the first key of the range is shown pressed again.
                if (highlightFirstNote && firstNoteKey != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            firstNoteKey.setPressed(true);
                        }
                    });
                }
                // Unless keepPlayedNotes is set, touches made during the demonstration are
                // cleared, so the check compares only what the user plays after it.
                if (!Piano_Song_Activity.keepPlayedNotes){
                    playedNotes = new StringBuffer();
                }
            }
        }
    }

    /**
     * Scrolls the keyboard so that the key region of the given note tag is visible.
     */
    private void scrollToTag(int tag) {
        Log.v("pianosong", "scrollToTag called tag:" + tag);
        // Tag 0 centres the bar, tags up to 6 scroll fully left, higher tags step through fixed
        // fractions of the maximum, and anything above 26 scrolls fully right. With a maximum of
        // 100, tag 15 falls in the up-to-18 bracket and gives 100 × 2 / 5 = 40. The multiplication
        // comes first, so integer division does not drop the fraction.
        if (autoscroll) {
            int progress;
            if (tag == 0) {
                scrollBar.setProgress(scrollBar.getMax() / 2);
                progress = scrollBar.getMax() / 2;
            } else if (tag <= 6) {
                scrollBar.setProgress(0);
                progress = 0;
            } else if (tag <= 12) {
                scrollBar.setProgress(scrollBar.getMax() * 1 / 6);
                progress = scrollBar.getMax() * 1 / 6;
            } else if (tag <= 18) {
                scrollBar.setProgress(scrollBar.getMax() * 2 / 5);
                progress = scrollBar.getMax() * 2 / 5;
            } else if (tag <= 20) {
                scrollBar.setProgress(scrollBar.getMax() * 4 / 7);
                progress = scrollBar.getMax() * 4 / 7;
            } else if (tag <= 24) {
                scrollBar.setProgress(scrollBar.getMax() * 3 / 4);
                progress = scrollBar.getMax() * 3 / 4;
            } else if (tag <= 26) {
                scrollBar.setProgress(scrollBar.getMax() * 4 / 5);
                progress = scrollBar.getMax() * 4 / 5;
            } else {
                scrollBar.setProgress(scrollBar.getMax());
                progress = scrollBar.getMax();
            }
            // setProgress notifies listeners only when the value changes, so this direct call
            // scrolls the layout even when the bar already sits at this value.
            onProgressChanged(scrollBar, progress, false);
        }
    }

    // Sizes and chains all 37 keys for the given scale and adds their name labels, converting each
    // dp size to pixels with the display density. loadSettings calls it on create and on every
    // resume.
    private void layoutKeys(float scale) {
        // Labels from an earlier call are removed from the layout first, so repeated calls do not
        // stack them.
        for(TextView noteLabel: noteLabels){
            notesLayout.removeViewInLayout(noteLabel);
        }
        // 1254 dp is 22 white keys of 57 dp. The height of 540 is in pixels and is not scaled.
        notesLayout.setLayoutParams(new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1254.0F * scale, appResources.getDisplayMetrics()), 540));
        float whiteKeyWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * scale, appResources.getDisplayMetrics());
        float blackKeyWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackKeyWidth * scale, appResources.getDisplayMetrics());
        float whiteKeyHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyHeight * scale, appResources.getDisplayMetrics());
        float keyboardMaxHeight = appResources.getDisplayMetrics().heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerHeight, appResources.getDisplayMetrics());
        // Black keys are 60% of the white key height, or 60% of the screen height below the header
        // when the white keys would be taller than that. A 720 px screen at density 2 leaves 720 −
        // 68 = 652 px; a 400 px white key fits, so the black keys get 240 px.
        if (keyboardMaxHeight < whiteKeyHeight) {
            blackKeyHeight = keyboardMaxHeight * 0.6F;
        } else{
            blackKeyHeight = 0.6F * whiteKeyHeight;
        }
        float blackKeyOffsetCPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackKeyOffsetC * scale, appResources.getDisplayMetrics());
        float blackKeyOffsetDPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackKeyOffsetD * scale, appResources.getDisplayMetrics());
        float blackKeyOffsetFPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackKeyOffsetF * scale, appResources.getDisplayMetrics());
        float blackKeyOffsetGPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackKeyOffsetG * scale, appResources.getDisplayMetrics());
        float blackKeyOffsetAPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackKeyOffsetA * scale, appResources.getDisplayMetrics());

        float whiteLabelLeftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, whiteLabelLeftMargin * scale, appResources.getDisplayMetrics());
        float whiteLabelBottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, whiteLabelBottomMargin * scale, appResources.getDisplayMetrics());
        float blackLabelBottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackLabelBottomMargin * scale, appResources.getDisplayMetrics());
        float blackLabelLeftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blackLabelLeftPadding * scale, appResources.getDisplayMetrics());
        // Text sizes are scaled but not converted, because TextView.setTextSize takes sp.
        float whiteLabelSize = whiteLabelTextSize * scale;
        float blackLabelSize = blackLabelTextSize * scale;
        int keyWidth = (int) whiteKeyWidth;
        int keyHeightPx = (int) whiteKeyHeight;
        int whiteLabelBottom = (int) whiteLabelBottomPx;
        int whiteLabelLeft = (int) whiteLabelLeftPx;

    //  White keys
        bottomCKey.setLayoutParams(new RelativeLayout.LayoutParams(keyWidth, keyHeightPx));
        // C3 gets no position rule and sits at the left edge; every later white key is placed
        // right of the one before, so the chain must follow this order of view ids. Each label is
        // aligned to its key's bottom and placed right of the previous key plus the left margin,
        // which lands it inside its own key. C3's label has no previous key and is measured from
        // the layout's left edge.
        addNoteLabel(bottomCKey, null, "c3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_c);
        bottomDKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomDKey, bottomCKey, "d3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_d);
        bottomEKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomEKey, bottomDKey, "e3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_e);
        bottomFKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomFKey, bottomEKey, "f3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_f);
        bottomGKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomGKey, bottomFKey, "g3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_g);
        bottomAKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomAKey, bottomGKey, "a3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_a);
        bottomBKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomBKey, bottomAKey, "b3", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_b);
        middleCKey.setLayoutParams(layoutParams);
        addNoteLabel(middleCKey, bottomBKey, "c4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_c);
        middleDKey.setLayoutParams(layoutParams);
        addNoteLabel(middleDKey, middleCKey, "d4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_d);
        middleEKey.setLayoutParams(layoutParams);
        addNoteLabel(middleEKey, middleDKey, "e4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_e);
        middleFKey.setLayoutParams(layoutParams);
        addNoteLabel(middleFKey, middleEKey, "f4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_f);
        middleGKey.setLayoutParams(layoutParams);
        addNoteLabel(middleGKey, middleFKey, "g4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_g);
        middleAKey.setLayoutParams(layoutParams);
        addNoteLabel(middleAKey, middleGKey, "a4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_a);
        middleBKey.setLayoutParams(layoutParams);
        addNoteLabel(middleBKey, middleAKey, "b4", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_b);
        highCKey.setLayoutParams(layoutParams);
        addNoteLabel(highCKey, middleBKey, "c5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_c);
        highDKey.setLayoutParams(layoutParams);
        addNoteLabel(highDKey, highCKey, "d5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_d);
        highEKey.setLayoutParams(layoutParams);
        addNoteLabel(highEKey, highDKey, "e5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_e);
        highFKey.setLayoutParams(layoutParams);
        addNoteLabel(highFKey, highEKey, "f5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_f);
        highGKey.setLayoutParams(layoutParams);
        addNoteLabel(highGKey, highFKey, "g5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_g);
        highAKey.setLayoutParams(layoutParams);
        addNoteLabel(highAKey, highGKey, "a5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_a);
        highBKey.setLayoutParams(layoutParams);
        addNoteLabel(highBKey, highAKey, "b5", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(keyWidth, keyHeightPx);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_b);
        doubleHighCKey.setLayoutParams(layoutParams);
        addNoteLabel(doubleHighCKey, highBKey, "c6", whiteLabelSize, true, whiteLabelLeft, 0, 0, whiteLabelBottom);

    //Black keys: only their labels are placed, the layout params are built but not applied
        int sharpWidth = (int) blackKeyWidthPx;
        int offsetC = (int) blackKeyOffsetCPx;
        int labelPadding = (int) blackLabelLeftPx;
        // A sharp's label starts at its key's offset plus the padding. At scale 1 and density 1
        // that is −21 + 10 = −11 px from the white key's right edge, 10 px inside the black key.
        int labelLeftC = offsetC + labelPadding;
        int blackLabelBottom = (int) blackLabelBottomPx;
        // Each sharp is placed right of its white key and given the negative left margin, which
        // pulls it back over the boundary between two white keys.
        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_c);
        layoutParams.setMargins(offsetC, 0, 0, 0);
        bottomCSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomCSharpKey, bottomCKey, "C3", blackLabelSize, false, labelLeftC, 0, 0, blackLabelBottom);

        int offsetD = (int) blackKeyOffsetDPx;
        int labelLeftD = offsetD + labelPadding;
        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_d);
        layoutParams.setMargins(offsetD, 0, 0, 0);
        bottomDSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomDSharpKey, bottomDKey, "D3", blackLabelSize, false, labelLeftD, 0, 0, blackLabelBottom);

        int offsetF = (int) blackKeyOffsetFPx;
        int labelLeftF = offsetF + labelPadding;
        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_f);
        layoutParams.setMargins(offsetF, 0, 0, 0);
        bottomFSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomFSharpKey, bottomFKey, "F3", blackLabelSize, false, labelLeftF, 0, 0, blackLabelBottom);

        int offsetG = (int) blackKeyOffsetGPx;
        int labelLeftG = offsetG + labelPadding;
        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_g);
        layoutParams.setMargins(offsetG, 0, 0, 0);
        bottomGSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomGSharpKey, bottomGKey, "G3", blackLabelSize, false, labelLeftG, 0, 0, blackLabelBottom);

        int offsetA = (int) blackKeyOffsetAPx;
        int labelLeftA = labelPadding + offsetA;
        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.bottom_a);
        layoutParams.setMargins(offsetA, 0, 0, 0);
        bottomASharpKey.setLayoutParams(layoutParams);
        addNoteLabel(bottomASharpKey, bottomAKey, "A3", blackLabelSize, false, labelLeftA, 0, 0, blackLabelBottom);

        // The middle and high octaves reuse the bottom octave's offsets and label positions; only
        // the anchor key changes.
        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_c);
        layoutParams.setMargins(offsetC, 0, 0, 0);
        middleCSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(middleCSharpKey, middleCKey, "C4", blackLabelSize, false, labelLeftC, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_d);
        layoutParams.setMargins(offsetD, 0, 0, 0);
        middleDSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(middleDSharpKey, middleDKey, "D4", blackLabelSize, false, labelLeftD, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_f);
        layoutParams.setMargins(offsetF, 0, 0, 0);
        middleFSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(middleFSharpKey, middleFKey, "F4", blackLabelSize, false, labelLeftF, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_g);
        layoutParams.setMargins(offsetG, 0, 0, 0);
        middleGSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(middleGSharpKey, middleGKey, "G4", blackLabelSize, false, labelLeftG, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.middle_a);
        layoutParams.setMargins(offsetA, 0, 0, 0);
        middleASharpKey.setLayoutParams(layoutParams);
        addNoteLabel(middleASharpKey, middleAKey, "A4", blackLabelSize, false, labelLeftA, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_c);
        layoutParams.setMargins(offsetC, 0, 0, 0);
        highCSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(highCSharpKey, highCKey, "C5", blackLabelSize, false, labelLeftC, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_d);
        layoutParams.setMargins(offsetD, 0, 0, 0);
        highDSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(highDSharpKey, highDKey, "D5", blackLabelSize, false, labelLeftD, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_f);
        layoutParams.setMargins(offsetF, 0, 0, 0);
        highFSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(highFSharpKey, highFKey, "F5", blackLabelSize, false, labelLeftF, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_g);
        layoutParams.setMargins(offsetG, 0, 0, 0);
        highGSharpKey.setLayoutParams(layoutParams);
        addNoteLabel(highGSharpKey, highGKey, "G5", blackLabelSize, false, labelLeftG, 0, 0, blackLabelBottom);

        layoutParams = new RelativeLayout.LayoutParams(sharpWidth, (int) blackKeyHeight);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prinovik.realpianokeyboard.R.id.high_a);
        layoutParams.setMargins(offsetA, 0, 0, 0);
        highASharpKey.setLayoutParams(layoutParams);
        addNoteLabel(highASharpKey, highAKey, "A5", blackLabelSize, false, labelLeftA, 0, 0, blackLabelBottom);

        // These use keyScale rather than the scale parameter; loadSettings passes keyScale, so the
        // two agree. At density 2 and scale 1, 1254 dp gives 2508 px and 500 dp gives 1000 px.
        keyboardWidthPx = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * 22 * keyScale, appResources.getDisplayMetrics())).intValue();
        minKeyboardWidthPx = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyScale * 500.0F, appResources.getDisplayMetrics())).intValue();
    }

    // Opens the song list for the chosen group. navigatingAway keeps onPause and onStop from
    // stopping the sound player on the way, and the session timer is cancelled. When an
    // interstitial is due, the intent waits in nextIntent until the ad closes, or starts at once
    // when no ad has loaded.
    private void openSongList() {
        navigatingAway = true;
        sessionTimer.cancel();
        if (AppState.interstitialDue) {
            try {
                nextIntent = new Intent(getApplicationContext(), List_Instrument_Song_Activity.class);
                showInterstitialOrContinue();
            } catch (ActivityNotFoundException e) {
                // Each catch wraps the error in a RuntimeException and throws it again, so a
                // failure still ends in an exception, only of another type.
                throw new RuntimeException(e);
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (OutOfMemoryError e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                startActivity(new Intent(getApplicationContext(), List_Instrument_Song_Activity.class),
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (ActivityNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (OutOfMemoryError e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Being static, it can be called without an instance, but it needs sharedPrefs from onCreate.
    // apply writes in the background, and loadSettings reads the value back on the next resume.
    public static void setTuneIndex(int index) {
        tuneIndex = index;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("Tune_Titles_Idx", tuneIndex);
        editor.apply();
    }

    // Gives all 22 white keys one drawable and all 15 black keys the other; loadSettings passes
    // the same pair each time.
    private void setKeyImages(int whiteKeyImage, int blackKeyImage) {
        bottomCKey.setImageResource(whiteKeyImage);
        bottomDKey.setImageResource(whiteKeyImage);
        bottomEKey.setImageResource(whiteKeyImage);
        bottomFKey.setImageResource(whiteKeyImage);
        bottomGKey.setImageResource(whiteKeyImage);
        bottomAKey.setImageResource(whiteKeyImage);
        bottomBKey.setImageResource(whiteKeyImage);
        middleCKey.setImageResource(whiteKeyImage);
        middleDKey.setImageResource(whiteKeyImage);
        middleEKey.setImageResource(whiteKeyImage);
        middleFKey.setImageResource(whiteKeyImage);
        middleGKey.setImageResource(whiteKeyImage);
        middleAKey.setImageResource(whiteKeyImage);
        middleBKey.setImageResource(whiteKeyImage);
        highCKey.setImageResource(whiteKeyImage);
        highDKey.setImageResource(whiteKeyImage);
        highEKey.setImageResource(whiteKeyImage);
        highFKey.setImageResource(whiteKeyImage);
        highGKey.setImageResource(whiteKeyImage);
        highAKey.setImageResource(whiteKeyImage);
        highBKey.setImageResource(whiteKeyImage);
        doubleHighCKey.setImageResource(whiteKeyImage);
        bottomCSharpKey.setImageResource(blackKeyImage);
        bottomDSharpKey.setImageResource(blackKeyImage);
        bottomFSharpKey.setImageResource(blackKeyImage);
        bottomGSharpKey.setImageResource(blackKeyImage);
        bottomASharpKey.setImageResource(blackKeyImage);
        middleCSharpKey.setImageResource(blackKeyImage);
        middleDSharpKey.setImageResource(blackKeyImage);
        middleFSharpKey.setImageResource(blackKeyImage);
        middleGSharpKey.setImageResource(blackKeyImage);
        middleASharpKey.setImageResource(blackKeyImage);
        highCSharpKey.setImageResource(blackKeyImage);
        highDSharpKey.setImageResource(blackKeyImage);
        highFSharpKey.setImageResource(blackKeyImage);
        highGSharpKey.setImageResource(blackKeyImage);
        highASharpKey.setImageResource(blackKeyImage);
    }

    // Stops a running tune before leaving. stopRequested ends the playTune loop at its next note,
    // and player.stop() silences it. recSeconds and recMinutes go to 0. navigatingAway is not set
    // here, so onPause and onStop stop the player as well. The path without an ad also stores the
    // intent in nextIntent.
    private void openSettings() {
        stopRequested = true;
        SongPlayer player = soundPlayer;
        if (player != null) {
            player.stop();
        }
        sessionTimer.cancel();
        recSeconds = 0;
        recMinutes = 0;
        if (AppState.interstitialDue) {
            try {
                nextIntent = new Intent(getApplicationContext(), Piano_Settings_Activity.class);
                showInterstitialOrContinue();
            } catch (ActivityNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                startActivity(nextIntent = new Intent(getApplicationContext(), Piano_Settings_Activity.class),
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (ActivityNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Shows the song length and makes the seek bar's maximum the duration in milliseconds, so its
    // progress can go straight to seekTo. Starting a thread that already ran throws; the catch
    // prints it and the method returns normally.
    public static void updateSongDuration() {
        String duration = formatDuration(mediaPlayer.getDuration());
        songTimeView.setText(duration);
        songSeekBar.setMax(mediaPlayer.getDuration());
        try {
            progressThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Carries 60 seconds into a minute and wraps minutes at 60, with no hour part, so 2 minutes
    // and 60 seconds show as "03:00". Only exactly 60 is carried, so playSecs must grow by one per
    // tick.
    public static String formatPlayTime() {
        if (playSecs == 60) {
            playMins++;
            playSecs = 0;
        }
        if (playMins == 60) {
            playMins = 0;
        }
        return String.format("%02d:%02d", Integer.valueOf(playMins), Integer.valueOf(playSecs));
    }

    // A CountDownTimer whose length is Long.MAX_VALUE ticks each second until cancelled. Each tick
    // sets AppState.playTimerStarted, which onBackPressed and the file button check before they
    // reset the time. The prepared listener calls this and cancels at once, which leaves a timer
    // the play click can start.
    public static void startPlayTimer() {
        try {
            playTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
                @Override
                public void onFinish() {}

                @Override
                public void onTick(long millisUntilFinished) {
                    AppState.playTimerStarted = Boolean.TRUE;
                    playSecs++;
                    playTimeView.setText(formatPlayTime());
                }
            };
            playTimer.start();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts a microphone recording to a file in the public Music folder. MediaRecorder needs its
    // calls in this order: source, output format, encoder, output file, prepare, start. The
    // timestamp pattern gives day, month, two-digit year, a quoted literal space, then hours,
    // minutes and seconds, all separated by spaces. The container is 3GPP with AMR narrowband
    // audio.
    private void startRecordingToMusicDir() {
        try {
            recorder = new MediaRecorder();
            Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_SHORT).show();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    "Learn PianoMusic");
            if (!dir.exists()) {
                // mkdirs also creates any missing parent folders.
                dir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("dd MM yy ' ' HH mm ss").format(new Date());
            recordingPath = new File(dir, "Learn Paino " + timeStamp + ".mp3").getPath();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordingPath);
            try {
                // A failed prepare is only logged. start then throws IllegalStateException, which
                // the outer catch prints.
                recorder.prepare();
            } catch (IOException e) {
                Log.e("TAG", "prepare() failed");
            }
            recorder.start();
        } catch (IllegalStateException | IllegalArgumentException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the range as padded labels and moves the slider thumbs to match; the three step
    // methods call it after each change.
    private void updateNoteRangeViews() {
        minNoteLabel.setText(padNoteNumber(selectedMinNote));
        noteRangeSlider.setSelectedMinValue(selectedMinNote);
        maxNoteLabel.setText(padNoteNumber(selectedMaxNote));
        noteRangeSlider.setSelectedMaxValue(selectedMaxNote);
    }

    /*
    Adds a note name label on top of a key.
     */
    private void addNoteLabel(ImageButton key, ImageButton previousKey, String note, float textSize, boolean whiteKey,
            int left, int top, int right, int bottom) {
        // Names are lower case for white keys ("c3") and upper case for sharps ("C3"). Mode 0 lets
        // through only names containing a lower-case c, and the chain below gives mode 0 no label
        // text.
        if (noteNameMode != 0 || note.contains("c")) {
            String label;
            if (noteNameMode == 1) {
                label = Note.toNameMode1(note);
            } else if (noteNameMode == 2) {
                label = Note.toNameMode2(note);
            } else if (noteNameMode == 3) {
                label = Note.toNameMode3(note);
            } else if (noteNameMode == 4) {
                label = Note.toNameMode4(note);
            } else {
                label = null;
            }
            TextView labelView = new TextView(this);
            labelView.setText(label);
            labelView.setTextSize(textSize);
            labelView.setTypeface(Typeface.MONOSPACE);
            if (whiteKey) {
                labelView.setTextColor(noteTextColor);
                // In mode 3, white key labels shrink to 75%, and any label containing "Sol" starts
                // at 60% of the left margin, so 12 px becomes 7.
                if (noteNameMode == 3) {
                    labelView.setTextSize(textSize * 0.75F);
                    if (label.contains("Sol")) {
                        left = (int) (left * 0.6);
                    }
                }
            } else {
                labelView.setTextColor(Color.WHITE);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.setMargins(left, top, right, bottom);
            // Aligning to the key's bottom and applying the bottom margin keeps the label just
            // above the key's lower edge. RIGHT_OF the previous key sets its horizontal start.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, key.getId());
            if (previousKey != null) {
                params.addRule(RelativeLayout.RIGHT_OF, previousKey.getId());
            }
            labelView.setLayoutParams(params);
            notesLayout.addView(labelView);
            // Recorded so the next layoutKeys call can remove it.
            noteLabels.add(labelView);
        }
    }

    // Resets the play flags, reads every setting with defaults taken from Piano_Main_Activity,
    // then lays out the keyboard. Size, volume and speed are stored as strings and parsed, so a
    // non-numeric value throws NumberFormatException. keyScale must be read before layoutKeys
    // runs. layoutKeys also needs the key views, notesLayout, noteLabels and scrollBar from
    // onCreate.
    private void loadSettings() {
        isPlaying = false;
        stopRequested = false;
        navigatingAway = false;
        keyScale = Float.parseFloat(sharedPrefs.getString("Key_Size", Piano_Main_Activity.uiScale));
        noteNameMode = sharedPrefs.getInt("Key_Note_Names_Idx", Piano_Main_Activity.defaultNoteNamesIndex);
        noteTextColor = sharedPrefs.getInt("Key_Note_Names_Textcolor", Piano_Main_Activity.defaultGrayColor);
        playAlongVolume = Integer.parseInt(sharedPrefs.getString("Play_Along_Volume", Piano_Main_Activity.defaultVolume));
        playAlongSpeed = Integer.parseInt(sharedPrefs.getString("Play_Along_Speed", Piano_Main_Activity.defaultSpeed));
        highlightFirstNote = sharedPrefs.getBoolean("Highlight_First_Note", Piano_Main_Activity.keyHighlightEnabled);
        highlightAllNotes = sharedPrefs.getBoolean("Highlight_All_Notes", Piano_Main_Activity.sustainEnabled);
        autoscroll = sharedPrefs.getBoolean("Autoscroll", Piano_Main_Activity.animationEnabled);
        hapticFeedbackMode = sharedPrefs.getString("Key_Haptic_Feedback", Piano_Main_Activity.defaultSensitivity);
        noteCounterEnabled = sharedPrefs.getBoolean("Note_Counter", Piano_Main_Activity.isPhoneLayout);
        tuneIndex = sharedPrefs.getInt("Tune_Titles_Idx", Piano_Main_Activity.defaultTuneIndex);
        keyGroupIdx = sharedPrefs.getInt("Key_Group_Idx", Piano_Main_Activity.defaultKeyGroup);
        HapticFeedback.setMode(hapticFeedbackMode);
        tuneTitles = songIndex.getNameList(keyGroupIdx);
        // Guards against an index left over from another group: a stored index of 12 with a
        // 10-title group becomes 0.
        if (tuneIndex >= tuneTitles.length) {
            tuneIndex = 0;
        }
        layoutKeys(keyScale);
        setKeyImages(com.prinovik.realpianokeyboard.R.drawable.white_key_statustheme1,
                com.prinovik.realpianokeyboard.R.drawable.black_key_statustheme1);
        // A scale of 0.5 or less uses tag 1, which scrolls fully left; larger scales use
        // defaultScrollTag.
        scrollToTag(keyScale <= 0.5 ? 1 : defaultScrollTag);
    }

    /**
     * Compares the notes the user played with the notes of the tune and shows the result.
     */
    private void checkPlayedNotes() {
        StringBuffer expected = expectedNotes;
        // An empty expected record means the tune has not been played since the last resume, so
        // there is nothing to compare.
        if (expected != null && expected.length() == 0) {
            Toast.makeText(this, "Piano not played ,play it first!", Toast.LENGTH_LONG).show();
            return;
        }
        // Both strings lose their final comma before they are compared, e.g. " C4, E4," becomes "
        // C4, E4". The buffers themselves are shortened, once: a second check finds no comma.
        if (expectedNotes.length() > 1 && expectedNotes.charAt(expectedNotes.length() - 1) == ',') {
            expectedNotes.delete(expectedNotes.length() - 1, expectedNotes.length());
        }
        if (playedNotes.length() > 1 && playedNotes.charAt(playedNotes.length() - 1) == ',') {
            playedNotes.delete(playedNotes.length() - 1, playedNotes.length());
        }
        Dialog dialog;
        // The strings must match exactly: the same notes in the same order and count, written in
        // the same naming mode. One extra touch fails the check.
        if (expectedNotes.toString().equals(playedNotes.toString())) {
            dialog = createResultDialog(true);
            // The dialog is not shown when the activity is finishing.
            if (isFinishing()) {
                return;
            }
        } else {
            dialog = createResultDialog(false);
            if (isFinishing()) {
                return;
            }
        }
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }

    /**
     * Formats a duration in milliseconds as minutes:seconds.
     */
    public static String formatDuration(int millis) {
        // Counts whole seconds only, and minutes are not padded: 125000 ms gives "2:05", 9000
        // gives "0:09" and 600000 gives "10:00".
        int totalSecs = millis / 1000;
        int mins = totalSecs / 60;
        int secs = totalSecs % 60;
        String minsText = mins + ":";
        return (secs < 10 ? minsText + "0" : minsText) + secs;
    }

    // Builds the result dialog. For a correct run it also plays a sound, updates the stored stars
    // and widens the range for the next try. Both note strings are shown as they are after
    // checkPlayedNotes removed their last comma.
    private AlertDialog createResultDialog(boolean correct) {
        View view = View.inflate(this, com.prinovik.realpianokeyboard.R.layout.key_press_result_dialog, null);
        LinearLayout layout = view.findViewById(com.prinovik.realpianokeyboard.R.id.dialog_layout);
        TextView instructionsText = view.findViewById(com.prinovik.realpianokeyboard.R.id.instructionsText);
        if (correct) {
            if (Piano_Main_Activity.soundEnabled) {
                MediaPlayer.create(this, com.prinovik.realpianokeyboard.R.raw.correct).start();
            }
            // Stars are stored per title under "song_" + title, with a default of 1. The stored
            // value is one more than the number of stars named in the text.
            int stars = sharedPrefs.getInt("song_" + tuneTitles[tuneIndex], 1);
            int played = notesPlayed;
            String message;
            // Grading uses notesPlayed, the notes the tune played in the range. Under 10 earns
            // nothing. 10 to 14 stores at least 2, and 15 to 49 stores at least 3. 50 or more, or
            // a count equal to totalNotes, stores 4, so a 12-note tune played in full reaches the
            // top tier.
            if (played >= 10) {
                String improvedText = " You've improved.";
                String starsText;
                // The improvement text stays only when the stored rating rises. 12 notes with a
                // stored 1 gives "Congratulations. You've improved. 1 star for great playing." and
                // stores 2. With 2 already stored, the middle sentence is dropped.
                if (played < 50 && played != totalNotes) {
                    if (played >= 15) {
                        if (stars < 3) {
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putInt("song_" + tuneTitles[tuneIndex], 3);
                            editor.apply();
                            improvedText = " You're an accomplished player.";
                        } else {
                            improvedText = "";
                        }
                        starsText = " 2 stars for excellent playing.";
                    } else if (played >= 10) {
                        if (stars < 2) {
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putInt("song_" + tuneTitles[tuneIndex], 2);
                            editor.apply();
                        } else {
                            improvedText = "";
                        }
                        starsText = " 1 star for great playing.";
                    } else {
                        improvedText = "";
                        starsText = "";
                    }
                } else {
                    if (stars < 4) {
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        editor.putInt("song_" + tuneTitles[tuneIndex], 4);
                        editor.apply();
                    } else {
                        improvedText = "";
                    }
                    starsText = " 3 stars for outstanding playing.";
                }
                Log.v("pianosong", "text:Congratulations." + improvedText + starsText);
                message = "Congratulations." + improvedText + starsText;
            } else {
                message = "Well done. Try it with more notes to win stars.";
            }
            instructionsText.setText(message);
            // Extend the selected range by up to five notes for the next round
            int added = 0;
            // Adds up to five notes, capped at totalNotes: a maximum of 20 becomes 25 in a
            // 100-note tune and 23 in a 23-note tune. The next playTune uses the wider range.
            while (selectedMaxNote < totalNotes && added < 5) {
                selectedMaxNote++;
                added++;
            }
        } else {
            getString(com.prinovik.realpianokeyboard.R.string.wrong);
            instructionsText.setText("Ohhh - its not good perfomance, try agail....");
        }
        ((TextView) view.findViewById(com.prinovik.realpianokeyboard.R.id.shouldPlayText))
                .setText("You Should play:" + expectedNotes.toString());
        ((TextView) view.findViewById(com.prinovik.realpianokeyboard.R.id.actuallyPlayedText))
                .setText(" You played:" + playedNotes.toString());
        // Uses the app's dialog style with an empty title.
        final AlertDialog dialog = new AlertDialog.Builder(this,
                com.prinovik.realpianokeyboard.R.style.MyAlertDialogStyle).setTitle("").setView(view)
                .create();
        ((ImageView) view.findViewById(com.prinovik.realpianokeyboard.R.id.dialog_back))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View backView) {
                // The back image closes the dialog and calls hideSystemUi again.
                dialog.dismiss();
                hideSystemUi();
            }
        });
        return dialog;
    }

    // Lowers the maximum by one but never below the minimum: with 5 and 6 it moves to 5 and then
    // stops.
    private void decreaseMaxNote() {
        int minNote = selectedMinNote;
        if (minNote >= 1 && minNote < selectedMaxNote) {
            selectedMaxNote = selectedMaxNote - 1;
            updateNoteRangeViews();
        }
    }

    // The adaptive banner size takes the width in dp, pixels divided by density, so 1080 px at
    // density 3 gives 360. If reading the display fails, 0 is passed.
    private AdSize getAdSize() {
        int adWidth;
        try {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            adWidth = (int) (metrics.widthPixels / metrics.density);
        } catch (Exception e) {
            e.printStackTrace();
            adWidth = 0;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Pads the number to three characters so the labels keep their width: 7 becomes "  7", 42
    // becomes " 42" and 123 stays "123". Larger numbers get no padding.
    private String padNoteNumber(int number) {
        String padding;
        if (number >= 100) {
            padding = "";
        } else if (number >= 10) {
            padding = " ";
        } else {
            padding = "  ";
        }
        return padding + number;
    }

    /**
     * Finds the key under the given screen position, checking the black keys of each octave first.
     */
    private View findKeyAt(float rawX, float rawY, int scrollX) {
        // Converts the raw screen X into keyboard content X by adding the layout's scroll and
        // subtracting its screen offset. Screen X 300 with scroll 500 and offset 0 gives 800.
        float keyX = (int) rawX + scrollX - keyboardScreenOffset;
        float keyY = (int) rawY;
        // Sharps are hit only from the bottom of the header (headerHeight dp below the screen top)
        // down to blackKeyHeight further. keyY is a raw screen value, so this treats the keyboard
        // as starting directly under that header. White keys ignore keyY.
        float blackKeyTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerHeight, appResources.getDisplayMetrics());
        float blackKeyBottom = blackKeyHeight + blackKeyTop;
        int keyId;
        // Each octave checks its five sharps first, then its seven white keys. A white key match
        // skips the later octaves, and break found skips the white tests after a sharp hit.
        // Tracing 800 px at density 2 and scale 1, where white keys are 114 px: no bottom range
        // holds it, since bottom B ends at 798, and no middle sharp does either. Middle C spans
        // 798 to 912, so middle C is found.
        found:
        {
            // bottom octave sharps
            if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 1.0F + blackKeyOffsetC * keyScale, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 1.0F + blackKeyOffsetC * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                    && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_c_s;
                break found;
            }
            if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 2.0F + blackKeyOffsetD * keyScale, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 2.0F + blackKeyOffsetD * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                    && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_d_s;
                break found;
            }
            if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 4.0F + blackKeyOffsetF * keyScale, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 4.0F + blackKeyOffsetF * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                    && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_f_s;
                break found;
            }
            if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 5.0F + blackKeyOffsetG * keyScale, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 5.0F + blackKeyOffsetG * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                    && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_g_s;
                break found;
            }
            if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 6.0F + blackKeyOffsetA * keyScale, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 6.0F + blackKeyOffsetA * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                    && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_a_s;
                break found;
            }
            // bottom octave white keys
            if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 0.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 1.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_c;
            } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 1.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 2.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_d;
            } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 2.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 3.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_e;
            } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 3.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 4.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_f;
            } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 4.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 5.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_g;
            } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 5.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 6.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_a;
            } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 6.0F, appResources.getDisplayMetrics())
                    && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 7.0F, appResources.getDisplayMetrics())) {
                keyId = com.prinovik.realpianokeyboard.R.id.bottom_b;
            } else {
                // middle octave sharps
                if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 8.0F + blackKeyOffsetC * keyScale, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 8.0F + blackKeyOffsetC * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                        && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_c_s;
                    break found;
                }
                if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 9.0F + blackKeyOffsetD * keyScale, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 9.0F + blackKeyOffsetD * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                        && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_d_s;
                    break found;
                }
                if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 11.0F + blackKeyOffsetF * keyScale, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 11.0F + blackKeyOffsetF * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                        && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_f_s;
                    break found;
                }
                if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 12.0F + blackKeyOffsetG * keyScale, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 12.0F + blackKeyOffsetG * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                        && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_g_s;
                    break found;
                }
                if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 13.0F + blackKeyOffsetA * keyScale, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 13.0F + blackKeyOffsetA * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                        && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_a_s;
                    break found;
                }
                // middle octave white keys
                if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 7.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 8.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_c;
                } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 8.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 9.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_d;
                } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 9.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 10.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_e;
                } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 10.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 11.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_f;
                } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 11.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 12.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_g;
                } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 12.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 13.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_a;
                } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 13.0F, appResources.getDisplayMetrics())
                        && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 14.0F, appResources.getDisplayMetrics())) {
                    keyId = com.prinovik.realpianokeyboard.R.id.middle_b;
                } else {
                    // high octave sharps
                    if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 15.0F + blackKeyOffsetC * keyScale, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 15.0F + blackKeyOffsetC * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                            && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_c_s;
                        break found;
                    }
                    if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 16.0F + blackKeyOffsetD * keyScale, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 16.0F + blackKeyOffsetD * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                            && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_d_s;
                        break found;
                    }
                    if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 18.0F + blackKeyOffsetF * keyScale, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 18.0F + blackKeyOffsetF * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                            && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_f_s;
                        break found;
                    }
                    if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 19.0F + blackKeyOffsetG * keyScale, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 19.0F + blackKeyOffsetG * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                            && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_g_s;
                        break found;
                    }
                    if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 20.0F + blackKeyOffsetA * keyScale, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 20.0F + blackKeyOffsetA * keyScale + blackKeyWidth * keyScale, appResources.getDisplayMetrics())
                            && keyY <= blackKeyBottom && keyY >= blackKeyTop) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_a_s;
                        break found;
                    }
                    // high octave white keys
                    if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 14.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 15.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_c;
                    } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 15.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 16.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_d;
                    } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 16.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 17.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_e;
                    } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 17.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 18.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_f;
                    } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 18.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 19.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_g;
                    } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 19.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 20.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_a;
                    } else if (keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 20.0F, appResources.getDisplayMetrics())
                            && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 21.0F, appResources.getDisplayMetrics())) {
                        keyId = com.prinovik.realpianokeyboard.R.id.high_b;
                    } else {
                        // Past the twenty-first white key only double high C remains. An X outside
                        // all 22 ranges, left of 0 or right of the keyboard, looks up id 0, which
                        // no resource id takes. Callers already skip a null key.
                        return findViewById(keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 21.0F, appResources.getDisplayMetrics())
                                && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyWidthUnits * keyScale * 22.0F, appResources.getDisplayMetrics())
                                ? com.prinovik.realpianokeyboard.R.id.double_high_c : 0);
                    }
                }
            }
        }
        return findViewById(keyId);
    }

    // Static accessors for the current group's titles and tune position.
    public static String[] getTuneTitles() {
        return tuneTitles;
    }

    public static int getTuneIndex() {
        return tuneIndex;
    }

    // Raises the minimum by one up to the maximum: with 5 and 6 it moves to 6 and stops, so the
    // range never becomes empty.
    private void increaseMinNote() {
        int minNote = selectedMinNote;
        if (minNote >= 1 && minNote < selectedMaxNote) {
            selectedMinNote = minNote + 1;
            updateNoteRangeViews();
        }
    }

    // Raises the maximum by one, up to totalNotes.
    private void increaseMaxNote() {
        int maxNote = selectedMaxNote;
        if (maxNote < totalNotes && maxNote >= selectedMinNote) {
            maxNote++;
            selectedMaxNote = maxNote;
            updateNoteRangeViews();
        }
    }

    // The size is set on the view before loadAd. Failures are printed.
    private void loadBannerAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the note of a key in the background and records it as played by the user.
     */
    private void playKey(final View key, final float volume, final boolean fromTouch) {
        // Each call starts its own thread, so the touch handler returns at once. The order of two
        // near-simultaneous appends depends on which thread runs first.
        new Thread() {
            @Override
            public void run() {
                if (key != null) {
                    // The key's tag is its note number. The same number goes to getNote for the
                    // name and to play for the sound.
                    Note note = soundPlayer.getNote(Integer.valueOf(key.getTag().toString()));
                    // Appended in the same " name," form playTune uses, in the current naming
                    // mode.
                    if (noteNameMode == 2) {
                        playedNotes.append(" " + note.getNameMode2() + ",");
                    } else if (noteNameMode == 3) {
                        playedNotes.append(" " + note.getNameMode3() + ",");
                    } else if (noteNameMode == 4) {
                        playedNotes.append(" " + note.getNameMode4() + ",");
                    } else {
                        playedNotes.append(" " + note.getNameMode1() + ",");
                    }
                    soundPlayer.play(Integer.parseInt(key.getTag().toString()), volume, fromTouch);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The vibration runs on the UI thread. If it throws, the stored
                                // haptic setting is replaced by
                                // Piano_Main_Activity.defaultNotation, which loadSettings reads on
                                // the next resume.
                                hapticFeedback.perform();
                            } catch (Exception e) {
                                Log.e("pianosong", "Exception playing haptic: " + e.getMessage());
                                SharedPreferences.Editor editor = sharedPrefs.edit();
                                editor.putString("Key_Haptic_Feedback", Piano_Main_Activity.defaultNotation);
                                editor.apply();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    // Carries seconds into minutes and minutes into hours at exactly 60, so 0 h, 59 min and 60 s
    // gives "01:00:00".
    public String formatRecordTime() {
        if (recSeconds == 60) {
            recMinutes++;
            recSeconds = 0;
        }
        if (recMinutes == 60) {
            recHours++;
            recMinutes = 0;
        }
        return String.format("%02d:%02d:%02d", Integer.valueOf(recHours), Integer.valueOf(recMinutes), Integer.valueOf(recSeconds));
    }

    // Called in onResume and after the result and category dialogs, so the flags are set again
    // each time.
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(4102);
    }

    // nextIntent must be set before this is called. With an ad loaded, the dismiss callback from
    // onResume clears the ad and starts nextIntent; with none, nextIntent starts right away.
    public void showInterstitialOrContinue() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            startNextActivity();
        }
    }

    // Ticks once a second until cancelled. recSeconds starts at -1, so the first tick shows
    // 00:00:00. A second press of the record button cancels the timer and resets the counters.
    public void startRecordTimer() {
        try {
            recordTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
                @Override
                public void onFinish() {}

                @Override
                public void onTick(long millisUntilFinished) {
                    recSeconds++;
                    recordTimeView.setText(formatRecordTime());
                }
            };
            recordTimer.start();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the seconds spent on this screen; after seven seconds an interstitial is due.
     */
    public void startSessionTimer() {
        sessionTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
            @Override
            public void onFinish() {}

            @Override
            public void onTick(long millisUntilFinished) {
                // Counting from -1, the first tick gives 0. The flag becomes true on the tick that
                // reaches 7, and this timer keeps it true after that. openSongList and
                // openSettings read it.
                int seconds = sessionSeconds + 1;
                sessionSeconds = seconds;
                elapsedSeconds = seconds;
                AppState.interstitialDue = seconds >= 7 ? Boolean.TRUE : Boolean.FALSE;
            }
        }.start();
    }

    // Shows a bottom dialog of eight radio buttons for song groups. Submitting stores the group,
    // reloads the titles and opens the song list. The window feature must be requested before
    // setContentView.
    public void showSongCategoryDialog() {
        chooseSongDialog = new Dialog(this);
        chooseSongDialog.requestWindowFeature(1);
        chooseSongDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        chooseSongDialog.getWindow().setGravity(Gravity.BOTTOM);
        chooseSongDialog.getWindow().getAttributes().windowAnimations = com.prinovik.realpianokeyboard.R.style.animationName;
        chooseSongDialog.setCanceledOnTouchOutside(false);
        chooseSongDialog.setContentView(com.prinovik.realpianokeyboard.R.layout.dialoug_song_categorys);
        final LinearLayout layout = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.ll_Main);
        final RadioButton allSongButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.allsong);
        final RadioButton favSongButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.favsong);
        final RadioButton rockMusicButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.rockmusic);
        final RadioButton hindiMusicButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.hindimusic);
        final RadioButton movieTitleButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.movietittle);
        final RadioButton naturalMusicButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.naturalmusic);
        final RadioButton latestMusicButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.latestmusic);
        final RadioButton kidsSongButton = chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.kidssong);
        ((ImageView) chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.ivback))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseSongDialog.cancel();
            }
        });
        ((Button) chooseSongDialog.findViewById(com.prinovik.realpianokeyboard.R.id.submitButton))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons map in order to groups 0 to 7. With none checked, the previous group
                // stays.
                if (allSongButton.isChecked()) {
                    keyGroupIdx = 0;
                } else if (favSongButton.isChecked()) {
                    keyGroupIdx = 1;
                } else if (rockMusicButton.isChecked()) {
                    keyGroupIdx = 2;
                } else if (hindiMusicButton.isChecked()) {
                    keyGroupIdx = 3;
                } else if (movieTitleButton.isChecked()) {
                    keyGroupIdx = 4;
                } else if (naturalMusicButton.isChecked()) {
                    keyGroupIdx = 5;
                } else if (latestMusicButton.isChecked()) {
                    keyGroupIdx = 6;
                } else if (kidsSongButton.isChecked()) {
                    keyGroupIdx = 7;
                }
                hideSystemUi();
                tuneTitles = songIndex.getNameList(keyGroupIdx);
                // The tune index is kept when it fits the new group and set to 0 otherwise.
                if (tuneIndex >= tuneTitles.length) {
                    tuneIndex = 0;
                }
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("Key_Group_Idx", keyGroupIdx);
                editor.apply();
                openSongList();
                chooseSongDialog.dismiss();
            }
        });
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the sizing runs only once, on the first layout.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layout.getMeasuredWidth();
                int measuredHeight = layout.getMeasuredHeight();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Full screen width and two thirds of the measured content height: 900 px measured
                // gives 600.
                chooseSongDialog.getWindow().setLayout(metrics.widthPixels, (int) (measuredHeight / 1.5));
            }
        });
        chooseSongDialog.show();
    }

    /**
     * Starts recording into the media store audio collection.
     */
    public void startRecording() {
        try {
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            // From API 29 the audio collection of the primary external volume is used; before
            // that, the general external audio URI.
            Uri collection = Build.VERSION.SDK_INT >= 29 ? MediaStore.Audio.Media.getContentUri("external_primary")
                    : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put("_display_name", recordingName);
            values.put("relative_path", Piano_Main_Activity.learnPianoFolderPath);
            // The insert returns the URI of the new entry, and a null result means no entry was
            // created.
            Uri recordingUri = contentResolver.insert(collection, values);
            // "w" opens the new entry for writing.
            ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(recordingUri, "w");
            if (descriptor != null) {
                // The file recorder from startRecordingToMusicDir gives way to this one and frees the microphone.
                if (recorder != null) {
                    recorder.release();
                }
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(descriptor.getFileDescriptor());
                recorder.prepare();
                recorder.start();
                // The recorder keeps its own copy of the descriptor.
                descriptor.close();
                Toast.makeText(getApplicationContext(), "Recording Started", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRangeChanged(RangeSlider rangeSlider, Object minValue, Object maxValue) {
        // The slider supplies boxed Integers, and the cast fails for any other type. Only the
        // labels are updated here, because the slider already shows these values.
        selectedMinNote = (Integer) minValue;
        selectedMaxNote = (Integer) maxValue;
        minNoteLabel.setText(padNoteNumber(selectedMinNote));
        maxNoteLabel.setText(padNoteNumber(selectedMaxNote));
    }

    // Starts nextIntent with a scene transition. A failure is printed and the user stays on this
    // screen.
    public void startNextActivity() {
        try {
            startActivity(nextIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the song picker opened by the file button. Its "song_uri" extra goes
        // to loadSong, which prepares the player, and the prepared listener then marks the song
        // ready.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            try {
                playerControls.loadSong(data.getStringExtra("song_uri"));
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. After that the play time resets, the song stops and
        // the main screen starts. The play timer is cancelled only once it has ticked, because a
        // tick is what sets playTimerStarted.
        super.onBackPressed();
        if (AppState.playTimerStarted) {
            playSecs = -1;
            playMins = 0;
            playTimer.cancel();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            startActivity(new Intent(getApplicationContext(), Piano_Main_Activity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (ActivityNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NullPointerException e) {
            throw new RuntimeException(e);
        } catch (OutOfMemoryError e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // A click first cancels at most one repeating range runnable, checked in this order.
        if (increasingMin) {
            uiHandler.removeCallbacks(minNoteIncreaser);
            increasingMin = false;
        } else if (idleRepeating) {
            uiHandler.removeCallbacks(idleRepeater);
            idleRepeating = false;
        } else if (increasingMax) {
            uiHandler.removeCallbacks(maxNoteIncreaser);
            increasingMax = false;
        } else if (decreasingMax) {
            uiHandler.removeCallbacks(maxNoteDecreaser);
            decreasingMax = false;
        }
        if (view.getId() == com.prinovik.realpianokeyboard.R.id.back_arrow_view) {
            onBackPressed();
        } else if (view.getId() == com.prinovik.realpianokeyboard.R.id.choose_tune_button) {
            showSongCategoryDialog();
        } else if (view.getId() == com.prinovik.realpianokeyboard.R.id.play_tune_button) {
            // A press during a run only requests the stop. isPlaying stays true until the worker
            // returns, so another press in the meantime asks for the stop again rather than
            // starting a second run.
            if (isPlaying) {
                stopRequested = true;
                SongPlayer player = soundPlayer;
                if (player != null) {
                    player.stop();
                }
                return;
            }
            // Set on the UI thread before the worker starts, so the next click already sees it.
            isPlaying = true;
            playToggleView.setImageDrawable(pauseIcon);
            new Thread() {
                @Override
                public void run() {
                    playTune();
                    // The worker clears both flags after playTune returns, whether the run
                    // finished or was stopped, and restores the play icon on the UI thread.
                    Piano_Song_Activity.isPlaying = false;
                    Piano_Song_Activity.stopRequested = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playToggleView.setImageDrawable(playIcon);
                        }
                    });
                }
            }.start();
        } else if (view.getId() == com.prinovik.realpianokeyboard.R.id.check_button) {
            checkPlayedNotes();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long startTime = System.currentTimeMillis();
        // Window features must be requested before setContentView.
        requestWindowFeature(1);
        // Apply the language chosen in the app
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences languagePrefs = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = languagePrefs.getString("gender", "");
            Locale locale = new Locale(languagePrefs.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.prinovik.realpianokeyboard.R.layout.piano_song_activity);
        elapsedSeconds = 0;
        // API 27 added setShowWhenLocked and setTurnScreenOn; older versions use window flags
        // instead. Both branches keep the screen on.
        if (Build.VERSION.SDK_INT >= 27) {
            Log.d("ContentValues", "onCreate: set window flags for API level > 27");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ((KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            Log.d("ContentValues", "onCreate: onCreate:set window flags for API level < 27");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The session timer starts with the screen, so the interstitial becomes due seven counts
        // after onCreate.
        startSessionTimer();
        // This is the same default preferences file that sharedPrefs points to further down.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        headerView = findViewById(com.prinovik.realpianokeyboard.R.id.headerText);
        headerView.setSelected(true);
        // Shared instances of the sound player and the vibration helper.
        soundPlayer = SongPlayer.getInstance(this);
        hapticFeedback = HapticFeedback.getInstance(this);
      //keyboard notes object references
        bottomCKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_c);
        bottomDKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_d);
        bottomEKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_e);
        bottomFKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_f);
        bottomGKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_g);
        bottomAKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_a);
        bottomBKey = findViewById(com.prinovik.realpianokeyboard.R.id.bottom_b);
        middleCKey = findViewById(com.prinovik.realpianokeyboard.R.id.middle_c);
        middleDKey = findViewById(com.prinovik.realpianokeyboard.R.id.middle_d);
        middleEKey = findViewById(com.prinovik.realpianokeyboard.R.id.middle_e);
        middleFKey = findViewById(com.prinovik.realpianokeyboard.R.id.middle_f);
        middleGKey= findViewById(com.prinovik.realpianokeyboard.R.id.middle_g);
        middleAKey = findViewById(com.prinovik.realpianokeyboard.R.id.middle_a);
        middleBKey= findViewById(com.prinovik.realpianokeyboard.R.id.middle_b);
        highCKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_c);
        highDKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_d);
        highEKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_e);
        highFKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_f);
        highGKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_g);
        highAKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_a);
        highBKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_b);
        doubleHighCKey=findViewById(com.prinovik.realpianokeyboard.R.id.double_high_c);
      //keyboard sharps object references
        bottomCSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.bottom_c_s);
        bottomDSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.bottom_d_s);
        bottomFSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.bottom_f_s);
        bottomGSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.bottom_g_s);
        bottomASharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.bottom_a_s);
        middleCSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.middle_c_s);
        middleDSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.middle_d_s);
        middleFSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.middle_f_s);
        middleGSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.middle_g_s);
        middleASharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.middle_a_s);
        highCSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_c_s);
        highDSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_d_s);
        highFSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_f_s);
        highGSharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_g_s);
        highASharpKey=findViewById(com.prinovik.realpianokeyboard.R.id.high_a_s);
      //Key events handlers
        bottomCKey.setOnTouchListener(this);
        // Every key, like C3 just above, uses this activity's onTouch, which acts only on keys
        // that carry a non-empty tag.
        bottomDKey.setOnTouchListener(this);
        bottomEKey.setOnTouchListener(this);
        bottomFKey.setOnTouchListener(this);
        bottomGKey.setOnTouchListener(this);
        bottomAKey.setOnTouchListener(this);
        bottomBKey.setOnTouchListener(this);
        middleCKey.setOnTouchListener(this);
        middleDKey.setOnTouchListener(this);
        middleEKey.setOnTouchListener(this);
        middleFKey.setOnTouchListener(this);
        middleGKey.setOnTouchListener(this);
        middleAKey.setOnTouchListener(this);
        middleBKey.setOnTouchListener(this);
        highCKey.setOnTouchListener(this);
        highDKey.setOnTouchListener(this);
        highEKey.setOnTouchListener(this);
        highFKey.setOnTouchListener(this);
        highGKey.setOnTouchListener(this);
        highAKey.setOnTouchListener(this);
        highBKey.setOnTouchListener(this);
        doubleHighCKey.setOnTouchListener(this);
        bottomCSharpKey.setOnTouchListener(this);
        bottomDSharpKey.setOnTouchListener(this);
        bottomFSharpKey.setOnTouchListener(this);
        bottomGSharpKey.setOnTouchListener(this);
        bottomASharpKey.setOnTouchListener(this);
        middleCSharpKey.setOnTouchListener(this);
        middleDSharpKey.setOnTouchListener(this);
        middleFSharpKey.setOnTouchListener(this);
        middleGSharpKey.setOnTouchListener(this);
        middleASharpKey.setOnTouchListener(this);
        highCSharpKey.setOnTouchListener(this);
        highDSharpKey.setOnTouchListener(this);
        highFSharpKey.setOnTouchListener(this);
        highGSharpKey.setOnTouchListener(this);
        highASharpKey.setOnTouchListener(this);
      // ui button click event handlers
        findViewById(com.prinovik.realpianokeyboard.R.id.back_arrow_view).setOnClickListener(this);
        findViewById(com.prinovik.realpianokeyboard.R.id.choose_tune_button).setOnClickListener(this);
        findViewById(com.prinovik.realpianokeyboard.R.id.play_tune_button).setOnClickListener(this);
        findViewById(com.prinovik.realpianokeyboard.R.id.check_button).setOnClickListener(this);
        findViewById(com.prinovik.realpianokeyboard.R.id.options_button)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });
        try {
            // create installs the prepared, error and completion listeners on mediaPlayer; the
            // completion listener is replaced further down.
            playerControls = PlayerControls.create(this, findViewById(com.prinovik.realpianokeyboard.R.id.song_player_controls));
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        volumeSeekBar = findViewById(com.prinovik.realpianokeyboard.R.id.volumeSeekBar);
        songSeekBar = findViewById(com.prinovik.realpianokeyboard.R.id.songSeekBar);
        songTimeView = findViewById(com.prinovik.realpianokeyboard.R.id.songtime);
        playTimeView = findViewById(com.prinovik.realpianokeyboard.R.id.playtime);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The volume bar counts the music stream's steps, so a stream with 15 steps gives a bar
        // from 0 to 15.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored play-along volume, when present, replaces the current stream volume as the seek
        // bar's starting position, as the same share of the bar.
        if (defaultSharedPreferences.contains("Play_Along_Volume")) {
            String volume = sharedPrefs.getString("Play_Along_Volume", Piano_Main_Activity.defaultVolume);
            // A stored 60 with a bar of 15 gives 60 × 15 / 100 = 9.
            volumeSeekBar.setProgress(Integer.parseInt(volume) * volumeSeekBar.getMax() / 100);
        }
        prefsEditor = defaultSharedPreferences.edit();
        volumeSeekBar.setOnSeekBarChangeListener(this);
        SeekBar keyboardScrollBar = findViewById(com.prinovik.realpianokeyboard.R.id.seek_bar);
        recordView = findViewById(com.prinovik.realpianokeyboard.R.id.record);
        recordTimeView = findViewById(com.prinovik.realpianokeyboard.R.id.rectime);
        mainHandler = new Handler(Looper.getMainLooper());
        nfilesView = findViewById(com.prinovik.realpianokeyboard.R.id.nfiles);
        // Opens the list of recordings right away, without the interstitial check.
        nfilesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    sessionTimer.cancel();
                    nextIntent = new Intent(getApplicationContext(), Records_Piano_Song_Activity.class);
                    startActivity(nextIntent,
                            ActivityOptions.makeSceneTransitionAnimation(Piano_Song_Activity.this).toBundle());
                } catch (ActivityNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (NullPointerException e) {
                    throw new RuntimeException(e);
                } catch (RuntimeException e) {
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The first press blinks the button and starts both recorders and the timer. The second
        // press resets the timer, saves, stops the recorder and scans the file.
        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        com.prinovik.realpianokeyboard.R.anim.blink);
                recordView.startAnimation(animation);
                if (!isRecording) {
                    try {
                        // Starts a file recorder in the Music folder. startRecording below then
                        // releases it and records into the media store instead.
                        startRecordingToMusicDir();
                    } catch (NullPointerException | OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // The same folder path also serves as the media store relative path in
                        // startRecording.
                        File dir = new File(Piano_Main_Activity.learnPianoFolderPath);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        String timeStamp = new SimpleDateFormat("dd MM yy ' ' HH mm ss").format(new Date());
                        recordingName = "Learn paino " + timeStamp + ".mp3";
                        recordingFile = new File(dir, recordingName);
                        startRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        startRecordTimer();
                        // Set only after the timer has started.
                        isRecording = true;
                    } catch (NullPointerException | OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isRecording) {
                    try {
                        recordView.clearAnimation();
                        recordTimer.cancel();
                        recSeconds = -1;
                        recMinutes = 0;
                        recHours = 0;
                        recordTimeView.setText("00:00:00");
                        // saveRecording stops, releases and clears the recorder when it succeeds.
                        // The stop below runs only if the recorder is still set.
                        saveRecording();
                        MediaRecorder activeRecorder = recorder;
                        if (activeRecorder != null) {
                            try {
                                activeRecorder.stop();
                                recorder.reset();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        File file = recordingFile;
                        if (file != null) {
                            // Asks the media scanner to index the file under the app's recording
                            // folder.
                            MediaScannerConnection.scanFile(Piano_Song_Activity.this, new String[]{file.toString()},
                                    null, null);
                        }
                        isRecording = false;
                    } catch (NullPointerException | OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
      //Scrollbar management
        scrollBar = keyboardScrollBar;
        // scrollBar is assigned just above and must be set before loadSettings, which scrolls the
        // keyboard.
        keyboardScrollBar.setOnSeekBarChangeListener(this);
    // Initialise multimedia resources
        appResources = getResources();
        // appResources, assigned just above, is needed by layoutKeys and by the scroll math. Both
        // must therefore be set before loadSettings runs.
        SongResourceIndex index = songIndex = SongResourceIndex.getInstance(this);
        // The static title arrays are filled here only while still empty. loadSettings then
        // replaces tuneTitles with the stored group's list.
        String[] titles = allTuneTitles;
        if (titles == null || titles.length == 0) {
            allTuneTitles = index.getNameList(0);
        }
        String[] groupTitles = tuneTitles;
        if (groupTitles == null || groupTitles.length == 0) {
            tuneTitles = songIndex.getNameList(0);
        }
        notesLayout = findViewById(com.prinovik.realpianokeyboard.R.id.notes_layout);
        // Measured with unspecified size specs before the keys are laid out.
        notesLayout.measure(0, 0);
        noteLabels = new ArrayList<>();
        // After every layout, the offset between the layout's screen X and window X is stored. It
        // is non-zero when the window does not start at the screen's left edge, and findKeyAt
        // subtracts it from the raw X.
        notesLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                int[] screenLocation = new int[2];
                notesLayout.getLocationOnScreen(screenLocation);
                int screenX = screenLocation[0];
                int[] windowLocation = new int[2];
                notesLayout.getLocationInWindow(windowLocation);
                keyboardScreenOffset = Math.abs(screenX - windowLocation[0]);
            }
        });
        // 0xf is the screen size mask, and 4 and 3 are the extra-large and large size classes.
        boolean isXLargeScreen = (appResources.getConfiguration().screenLayout & 0xf) == 4;
        boolean isLargeScreen = (appResources.getConfiguration().screenLayout & 0xf) == 3;
        if (isXLargeScreen) {
            screenScale = "2.0";
        } else if (isLargeScreen) {
            screenScale = "1.5";
        }
        // Volume keys adjust the music stream, which is also the stream the volume bar controls.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Runs after the key views, notesLayout, noteLabels, scrollBar, appResources and songIndex
        // exist, since loadSettings needs all of them.
        loadSettings();
        final long prefsStartTime = System.currentTimeMillis();
        // Make sure every tune of the group has a star rating stored
        new Thread() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = sharedPrefs.edit();
                String[] groupTuneTitles = tuneTitles;
                for (String title : groupTuneTitles) {
                    String key = "song_" + title;
                    // getInt returns 1 for a missing key, so new titles get a stored rating of 1.
                    // commit writes synchronously, here off the UI thread.
                    int stars = sharedPrefs.getInt(key, 1);
                    if (!sharedPrefs.contains(key)) {
                        editor.putInt(key, stars);
                    }
                }
                editor.commit();
                Log.v("pianosong", "timeForPrefs - " + (System.currentTimeMillis() - prefsStartTime));
            }
        }.start();
        playIcon = ContextCompat.getDrawable(this, com.prinovik.realpianokeyboard.R.mipmap.play);
        pauseIcon = ContextCompat.getDrawable(this, com.prinovik.realpianokeyboard.R.mipmap.pause);
        playToggleView = findViewById(com.prinovik.realpianokeyboard.R.id.play_tune_button);
        uiHandler = new Handler();
        // Each range runnable takes one step and posts itself again after repeatDelay, 20 steps a
        // second, until onClick removes it.
        minNoteIncreaser = new Runnable() {
            @Override
            public void run() {
                increaseMinNote();
                uiHandler.postDelayed(minNoteIncreaser, repeatDelay);
            }
        };
        idleRepeater = new Runnable() {
            @Override
            public void run() {
                uiHandler.postDelayed(idleRepeater, repeatDelay);
            }
        };
        // uiHandler is replaced here before any runnable is posted, so all four post through this
        // second handler.
        uiHandler = new Handler();
        maxNoteIncreaser = new Runnable() {
            @Override
            public void run() {
                increaseMaxNote();
                uiHandler.postDelayed(maxNoteIncreaser, repeatDelay);
            }
        };
        maxNoteDecreaser = new Runnable() {
            @Override
            public void run() {
                decreaseMaxNote();
                uiHandler.postDelayed(maxNoteDecreaser, repeatDelay);
            }
        };
        Log.v("pianosong", "timeForOnCreate - " + (System.currentTimeMillis() - startTime));
        // Polls every 500 ms and moves the seek bar to the player position in ms. It ends when the
        // position reaches the duration read at its start, or when the player, having played, is
        // no longer playing. A duration of 0 or less ends it at once.
        progressThread = new Thread() {
            @Override
            public void run() {
                int duration = mediaPlayer.getDuration();
                int position = 0;
                boolean played = false;
                while (position < duration) {
                    try {
                        Thread.sleep(500L);
                        // Ends once the song it follows has stopped: paused, stopped or replaced.
                        if (mediaPlayer.isPlaying()) {
                            played = true;
                        } else if (played) {
                            break;
                        }
                        position = mediaPlayer.getCurrentPosition();
                        songSeekBar.setProgress(position);
                    } catch (InterruptedException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Returning false leaves the touch to the seek bar's own handling.
        songSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        songSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress change, including the ones the polling thread makes, stores a new
                // unstarted thread in progressThread, so a later start call gets a thread that can
                // run.
                progressThread = new Thread() {
                    @Override
                    public void run() {
                        int duration = mediaPlayer.getDuration();
                        int position = 0;
                        boolean played = false;
                        while (position < duration) {
                            try {
                                Thread.sleep(500L);
                                // Ends once the song it follows has stopped: paused, stopped or replaced.
                                if (mediaPlayer.isPlaying()) {
                                    played = true;
                                } else if (played) {
                                    break;
                                }
                                position = mediaPlayer.getCurrentPosition();
                                songSeekBar.setProgress(position);
                            } catch (InterruptedException | IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // This checks isPlaying, the tune's play-along flag, not mediaPlayer.
                if (!isPlaying) {
                    Toast.makeText(Piano_Song_Activity.this, "No song selected", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's maximum is the song duration, so its progress is a position in ms.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
        // This replaces the completion listener that PlayerControls.create installed earlier in
        // onCreate, because MediaPlayer keeps only one, and hands on to it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // A loaded song that ends stops the play timer; after an error the song is no longer
                // ready. PlayerControls then resets its icon and ready state.
                if (songReady) {
                    playSecs = -1;
                    playMins = 0;
                    playTimer.cancel();
                } else {
                    Toast.makeText(Piano_Song_Activity.this, "No song selected", Toast.LENGTH_SHORT).show();
                }
                if (playerControls != null) {
                    playerControls.completionListener.onCompletion(player);
                }
            }
        });
        try {
            adContainer = findViewById(com.prinovik.realpianokeyboard.R.id.ad_view_container);
            // The banner is created in code, given its unit id from resources and added to the
            // container before it loads.
            adView = new AdView(this);
            adView.setAdUnitId(getString(com.prinovik.realpianokeyboard.R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Ends any running tune and silences the sound player before the activity goes away.
        stopRequested = true;
        SongPlayer player = soundPlayer;
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.v("pianosong", "onPause called.");
        // When leaving for the song list, navigatingAway is set and the sound player keeps going;
        // otherwise any run is stopped.
        if (!navigatingAway) {
            stopRequested = true;
            SongPlayer player = soundPlayer;
            if (player != null) {
                player.stop();
            }
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == scrollBar.getId()) {
            // The scroll is the bar's fraction of the keyboard's overflow past the screen. At
            // density 2, scale 1 and a 1080 px screen, that is 2508 − 1080 = 1428, so half the bar
            // scrolls 714 px. On a screen wider than the keyboard the value is negative.
            float fraction = progress * 1.0F / seekBar.getMax();
            notesLayout.getWidth();
            notesLayout.getMeasuredWidth();
            DisplayMetrics displayMetrics = appResources.getDisplayMetrics();
            notesLayout.scrollTo((int) (fraction * (keyWidthUnits * 22 * displayMetrics.density * keyScale - displayMetrics.widthPixels)), 0);
        } else if (id == volumeSeekBar.getId()) {
            int max = seekBar.getMax();
            int volume = seekBar.getProgress();
            // The bar counts the music stream's steps. The play-along volume is that share of the
            // bar in percent, set to 0 under 10, and stored under the key that loadSettings reads
            // into playAlongVolume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // Step 9 of 15 stores "60"; step 1 of 15 gives 6 and stores "0". commit writes
            // synchronously on every move of the bar.
            volume = volume * 100 / max;
            if (volume < 10) {
                volume = 0;
            }
            prefsEditor.putString("Play_Along_Volume", "" + volume);
            prefsEditor.commit();
        }
    }

    @Override
    public void onResume() {
        Log.v("pianosong", "onResume called");
        super.onResume();
        hideSystemUi();
        long startTime = System.currentTimeMillis();
        // loadSettings runs on every resume, so changes made on the settings screen take effect
        // here.
        loadSettings();
        String[] titles = songIndex.getNameList(keyGroupIdx);
        tuneTitles = titles;
        if (tuneIndex >= titles.length) {
            tuneIndex = 0;
        }
        String title = titles[tuneIndex];
        headerView.setText(title);
        Map<Integer, Integer> tuneIds = songIndex.getSongMap(keyGroupIdx);
        SongResourceIndex index = songIndex;
        // For group 1 the map key is the id found by title; for other groups it is tuneIndex + 1,
        // because the keys count from 1. A key missing from the map makes intValue throw.
        currentTune = index.parseSong(tuneIds.get(keyGroupIdx == 1 ? index.findIdByTitle(title) : tuneIndex + 1).intValue());
        // Each resume resets the range to the whole tune, so a 48-note tune gives 1 to 48. Both
        // note records start empty again.
        selectedMaxNote = totalNotes = currentTune.getNotes().size();
        selectedMinNote = 1;
        expectedNotes = new StringBuffer();
        playedNotes = new StringBuffer();
        Log.v("pianosong", "timeForOnResume - " + (System.currentTimeMillis() - startTime));
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new interstitial is loaded on each resume. Its dismiss callback clears the field and
        // starts nextIntent.
        InterstitialAd.load(this, getString(com.prinovik.realpianokeyboard.R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        startNextActivity();
                    }
                });
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStop() {
        Log.v("pianosong", "onStop called.");
        // Same rule as onPause: the player keeps going only on the way to the song list.
        if (!navigatingAway) {
            stopRequested = true;
            SongPlayer player = soundPlayer;
            if (player != null) {
                player.stop();
            }
        }
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int pointerId = event.getPointerId(event.getActionIndex());
        int actionMasked = event.getActionMasked();
        // Only image buttons with a non-empty tag, which are the keys, are handled; anything else
        // falls through to return false.
        if (view instanceof ImageButton && view.getTag() != null && view.getTag().toString().length() > 0) {
            // A finger going down plays the key and records which key this pointer id holds.
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // a finger went down on a key
                playKey(view, 1.0F, true);
                if (pointerId == 0) {
                    pressedKey0 = view;
                } else if (pointerId == 1) {
                    pressedKey1 = view;
                } else if (pointerId == 2) {
                    pressedKey2 = view;
                } else if (pointerId == 3) {
                    pressedKey3 = view;
                } else if (pointerId == 4) {
                    pressedKey4 = view;
                }
            } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // a finger was lifted
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The release runs on the UI thread. Pointer 0 releases its key and then
                        // returns in the last branch; ids 1 to 4 release theirs, and other ids are
                        // ignored. The stored keys are not cleared.
                        if (pointerId == 0 && pressedKey0 != null) {
                            pressedKey0.setPressed(false);
                        }
                        View releasedKey;
                        if (pointerId == 1) {
                            if (pressedKey1 == null) {
                                return;
                            }
                            releasedKey = pressedKey1;
                        } else if (pointerId == 2) {
                            if (pressedKey2 == null) {
                                return;
                            }
                            releasedKey = pressedKey2;
                        } else if (pointerId == 3) {
                            if (pressedKey3 == null) {
                                return;
                            }
                            releasedKey = pressedKey3;
                        } else {
                            if (pointerId != 4 || pressedKey4 == null) {
                                return;
                            }
                            releasedKey = pressedKey4;
                        }
                        releasedKey.setPressed(false);
                    }
                });
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // fingers slid across the keyboard
                long currentTimeMillis = System.currentTimeMillis();
                // A move less than 32 ms after the last one sleeps 32 ms on the UI thread, so a
                // move 10 ms after the previous one waits before its keys are checked.
                if (event.getAction() == MotionEvent.ACTION_MOVE && currentTimeMillis - lastMoveTime < 32L) {
                    try {
                        Thread.sleep(32L);
                    } catch (InterruptedException e) {
                    }
                }
                lastMoveTime = currentTimeMillis;
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int movedPointerId = event.getPointerId(i);
                    if (movedPointerId == 0) {
                        // Pointer 0 uses the event's raw coordinates, which belong to the first
                        // pointer.
                        final View key = findKeyAt(event.getRawX(), event.getRawY(), notesLayout.getScrollX());
                        // Moving onto a different key plays it, presses it and releases the old
                        // one. Sliding within one key plays nothing.
                        if (key != pressedKey0) {
                            playKey(key, 1.0F, true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (key != null) {
                                        key.setPressed(true);
                                    }
                                    if (pressedKey0 != null) {
                                        pressedKey0.setPressed(false);
                                    }
                                }
                            });
                            pressedKey0 = key;
                        }
                    } else if (movedPointerId >= 1) {
                        // getRawX gives the first pointer's screen X, so the screen X for another
                        // pointer is built from it plus the difference of local X values: raw 300,
                        // first local 250 and this local 600 give 650. Y is local Y plus the
                        // header height.
                        lastRawX = event.getRawX();
                        float pointerX = event.getX(i);
                        float pointerY = event.getY(i);
                        float primaryX = event.getX();
                        event.getY();
                        final View key = findKeyAt(lastRawX + pointerX - primaryX,
                                pointerY
                                + ((LinearLayout) findViewById(com.prinovik.realpianokeyboard.R.id.appHeader))
                                .getHeight(),
                                ((RelativeLayout) findViewById(com.prinovik.realpianokeyboard.R.id.notes_layout))
                                .getScrollX());
                        if (movedPointerId == 1) {
                            if (key != pressedKey1) {
                                playKey(key, 1.0F, true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pressedKey1 != null) {
                                            pressedKey1.setPressed(false);
                                        }
                                        if (key != null) {
                                            key.setPressed(true);
                                        }
                                    }
                                });
                                pressedKey1 = key;
                            }
                        } else if (movedPointerId == 2) {
                            if (key != pressedKey2) {
                                playKey(key, 1.0F, true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pressedKey2 != null) {
                                            pressedKey2.setPressed(false);
                                        }
                                        if (key != null) {
                                            key.setPressed(true);
                                        }
                                    }
                                });
                                pressedKey2 = key;
                            }
                        } else if (movedPointerId == 3) {
                            if (key != pressedKey3) {
                                playKey(key, 1.0F, true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pressedKey3 != null) {
                                            pressedKey3.setPressed(false);
                                        }
                                        if (key != null) {
                                            key.setPressed(true);
                                        }
                                    }
                                });
                                pressedKey3 = key;
                            }
                        } else if (movedPointerId == 4 && key != pressedKey4) {
                            playKey(key, 1.0F, true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pressedKey4 != null) {
                                        pressedKey4.setPressed(false);
                                    }
                                    if (key != null) {
                                        key.setPressed(true);
                                    }
                                }
                            });
                            pressedKey4 = key;
                        }
                    }
                }
            }
        }
        // Returning false lets the key's own touch handling run as well.
        return false;
    }

    // Asks the media scanner to index the Music folder file, then stops and releases the recorder
    // and clears the field. The toast comes before stop, so it appears even when stop throws. A
    // null path throws before anything else happens.
    public void saveRecording() {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(recordingPath)));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (IllegalStateException | IllegalArgumentException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controls of the background song player (play, pause, file selection and panel toggle).
     */
    public static class PlayerControls {
        private ImageView sliderView;
        /**
         * Panel that the slider shows and hides.
         */
        public View controlsView;
        /**
         * Returning false lets MediaPlayer call the completion listener after an error, and by
         * then songReady is already false.
         */
        MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                try {
                    playIconView.setImageResource(com.prinovik.realpianokeyboard.R.mipmap.play);
                    songReady = false;
                    return false;
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        /**
         * On completion it shows the duration again, resets the icon and the ready state, then
         * shows the final position and tries to start progressThread.
         */
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                try {
                    updateSongDuration();
                    playIconView.setImageResource(com.prinovik.realpianokeyboard.R.mipmap.play);
                    songReady = false;
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    String position = formatDuration(player.getCurrentPosition());
                    playTimeView.setText(position);
                    progressThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        };
        /**
         * Once prepared, the duration is shown, a play timer is created and stopped at once so the
         * play click can start it, and the song counts as ready.
         */
        MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                try {
                    updateSongDuration();
                    startPlayTimer();
                    playTimer.cancel();
                    songReady = true;
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        /**
         * Pauses a playing song or plays a ready one. On pause the play timer is cancelled only
         * when an interstitial is due; otherwise it keeps counting.
         */
        private View.OnClickListener playClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (songReady) {
                        if (mediaPlayer.isPlaying()) {
                            PlayerControls.this.pause();
                            if (AppState.interstitialDue) {
                                playTimer.cancel();
                            }
                            return;
                        }
                        String position = formatDuration(mediaPlayer.getCurrentPosition());
                        playTimeView.setText(position);
                        updateSongDuration();
                        PlayerControls.this.play();
                        playTimer.start();
                        return;
                    }
                    Toast.makeText(activity, "No song selected to play", Toast.LENGTH_SHORT).show();
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        /**
         * While a song plays, this button only stops it. Otherwise it resets the play time and
         * opens the picker with request code 0, which onActivityResult handles.
         */
        private View.OnClickListener selectFilesClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        PlayerControls.this.stop();
                        return;
                    }
                    if (AppState.playTimerStarted) {
                        playSecs = -1;
                        playMins = 0;
                        playTimer.cancel();
                    }
                    activity.startActivityForResult(new Intent(activity, SongPickerActivity.class), 0);
                } catch (ActivityNotFoundException | IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        /**
         * Toggles the panel between visible and invisible; an invisible panel keeps its space in
         * the layout.
         */
        private View.OnClickListener sliderClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (controlsVisible) {
                        controlsView.setVisibility(View.INVISIBLE);
                        controlsVisible = false;
                        return;
                    }
                    controlsView.setVisibility(View.VISIBLE);
                    controlsVisible = true;
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        public Activity activity;

        /**
         * The constructor sets all three listeners on the shared mediaPlayer, so the instance
         * created last owns them.
         */
        private PlayerControls(Activity activity) {
            try {
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                this.activity = activity;
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns null when the constructor throws. A failure in bindViews is printed and the
         * object is still returned.
         */
        public static PlayerControls create(Activity activity, View view) {
            PlayerControls controls = null;
            try {
                controls = new PlayerControls(activity);
            } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
                return controls;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return controls;
            } catch (Exception e) {
                e.printStackTrace();
                return controls;
            }
            try {
                controls.bindViews(view);
            } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return controls;
        }

        /**
         * playIconView is static so the static listeners can update the icon. controlsVisible
         * starts from the panel's visibility in the layout.
         */
        private void bindViews(View view) {
            try {
                playIconView = view.findViewById(com.prinovik.realpianokeyboard.R.id.play);
                playIconView.setOnClickListener(playClickListener);
                sliderView = view.findViewById(com.prinovik.realpianokeyboard.R.id.controls_slider);
                sliderView.setOnClickListener(sliderClickListener);
                view.findViewById(com.prinovik.realpianokeyboard.R.id.btn_select_files).setOnClickListener(selectFilesClickListener);
                controlsView = view.findViewById(com.prinovik.realpianokeyboard.R.id.play_controls);
                controlsVisible = controlsView.getVisibility() == View.VISIBLE;
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Pauses playback and shows the play icon.
         */
        public void pause() {
            mediaPlayer.pause();
            playIconView.setImageResource(com.prinovik.realpianokeyboard.R.mipmap.play);
        }

        /**
         * reset returns the player to the idle state that setDataSource requires. prepare is the
         * blocking form, and the prepared listener then marks the song ready. On failure songReady
         * stays false.
         */
        public void loadSong(String path) {
            reset();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * songReady is cleared first, so clicks in between see no song. stop runs only while
         * playing, and reset then returns the player to idle.
         */
        public void reset() {
            songReady = false;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }

        /**
         * Tries to start progressThread and shows the play icon, then, for a ready song, starts
         * playback and switches to the pause icon.
         */
        public void play() {
            try {
                progressThread.start();
                playIconView.setImageResource(com.prinovik.realpianokeyboard.R.mipmap.play);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return;
            }
            try {
                if (songReady) {
                    mediaPlayer.start();
                    playIconView.setImageResource(com.prinovik.realpianokeyboard.R.mipmap.pause);
                    return;
                }
                Toast.makeText(activity, "Song not ready or selected!", Toast.LENGTH_SHORT).show();
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops playback and shows the play icon.
         */
        public void stop() {
            mediaPlayer.stop();
            playIconView.setImageResource(com.prinovik.realpianokeyboard.R.mipmap.play);
        }
    }
}
