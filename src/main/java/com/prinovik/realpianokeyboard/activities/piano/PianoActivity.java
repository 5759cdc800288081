/*
 * Runs the piano keyboard screen. It builds the layout through PianoActivityView, fills its
 * @Inject fields from a Dagger component, shows a timed loading dialog and a banner ad, and wires
 * buttons for help, screen pinning, microphone recording with an elapsed-time counter, and the
 * recordings list. Instrument and background-music pickers open as back-stack fragments. The
 * songBusy flag blocks a second picker until one of the dismiss paths clears it, and the keyboard
 * stays paused while a picker shows. A picked song is mapped to an asset under "sounds/" and
 * looped through a MediaPlayer. Lifecycle callbacks stop that player on pause and apply the stored
 * locale again on resume.
 */
package com.prinovik.realpianokeyboard.activities.piano;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.util.SongCatalog;

import com.squareup.picasso.Picasso;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;
import com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument.PickInstrumentFragment;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.pianorecord.Recording_Piano_Activity;

import common.AppState;

import di.ActivityComponent;
import javax.inject.Inject;
import di.ActivityModule;
import di.DaggerActivityComponent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import keyboardview.BaseKeyboardView;

import app.midi.MidiSoundPlayer;

import app.song.PlayerController;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
public class PianoActivity extends AppCompatActivity implements BaseKeyboardView.Listener,
        PickInstrumentFragment.Listener, PickBackgroundMusicFragment.PickedSongListener {
    // Main-looper handler created in onCreate; being public and static, other code can post to the
    // UI thread without a reference to this activity.
    public  static Handler  uiHandler;
    // Set true in onSongSelected before a picker opens and cleared by onDismissRequested,
    // refreshInstruments and stopKeyboard; while true, onSongSelected ignores further selections.
    public  boolean         songBusy;
    private ActivityComponent component;
    // Wall-clock milliseconds of the latest touch or key, written by onUserInteraction.
    public  long            lastInteractionTime;
    // Both nanoTime stamps are logged by openFragment and then reset to the current time.
    public  long            lastStartTime;
    public  long            previousTime;
    public  Context         context;
    // Asset path relative to the assets root that onSongPicked plays; a pick that matches no known
    // path leaves the previous value, so the last song (or this default) plays again.
    public  String          currentSongPath = "sounds/0002_30_0-Carol of the Bells.mid";
    private AdView             adView;
    private FrameLayout     adViewContainer;
    // Filled by initConsent through Dagger, so it is null until onCreate has reached that call.
    @Inject FragmentManager fragmentManager;
    private PianoActivityView pianoView;
    // When set, commitFragment dismisses it before showing a new picker.
    private DialogFragment     activeDialogFragment = null;
    // Picker built by createFragment and committed by commitFragment; stopKeyboard inspects it and
    // handleBackPress clears it.
    private Fragment    pendingFragment;
    // Static controller for the song player bar; created in onCreate and fed a song URI by
    // onActivityResult.
    public static PlayerController songPlayerControls;
    ImageView       recordButton;
    // seconds starts at -1 because each tick increments before formatting, so the first tick shows
    // 00:00:00 and the next one, a second later, 00:00:01.
    int             seconds = -1, minutes, hours;
    // Elapsed-time ticker built by startTimer and cancelled when a recording is stopped.
    CountDownTimer ticker;
    // The record handlers declare local SimpleDateFormat variables that shadow this injected
    // field.
    @Inject SimpleDateFormat dateFormat;
    @Inject Calendar         calendar;
    TextView         timerText;
    MediaPlayer      mediaPlayer;
    // Horizontal progress dialog built by showLoadingDialog and advanced from a background thread
    // through a handler.
    public ProgressDialog loadingDialog;
    AssetFileDescriptor assetDescriptor;
    AssetManager        assetManager;
    // Output path of the recorder made in startRecording; saveRecording reads it for its
    // media-scan broadcast.
    private static String  recordingPath;
    // Switches the record button between its start and stop branches; set to true only after the
    // recorder and timer are started.
    private              boolean isRecording       = false;
    @Inject AudioManager         audioManager;
    // true between onPause and the next onResume.
    boolean              paused;
    String               recordingName;
    // File inside Piano_Main_Activity.pianoFolderPath; handed to MediaScannerConnection when
    // recording stops.
    File                 recordingFile;
    // Replaced more than once per recording: startRecording builds one writing to recordingPath,
    // then startRecordingToMediaStore releases it and builds another that writes into a MediaStore
    // entry.
    MediaRecorder        mediaRecorder;
    // Set to 2 when the recordings screen is opened.
    int                  recordingsMode;
    ImageView            recordingsButton;
    RelativeLayout       adsContainer;
    // cancelTimer cancels this java.util.Timer and sets it back to null.
    private Timer        timer;
    Animation            loadingAnimation;
    TextView             lockLabel;
    TextView             recordingLabel;

    private ImageView lockButton;
    private ImageView helpButton;
    private ImageView volumeButton;

    // The adaptive banner API takes a width in dp, so the display width in pixels is divided by
    // density and truncated; for example 1080 px at density 2.75 gives 392.7, passed as 392.
    private AdSize getAdSize() {
        Display    display    = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density));
    }

    // Called from onSongPicked's finally block, so the descriptor is closed whether or not
    // playback started; MediaPlayer.setDataSource has already taken the file, so closing it here
    // does not stop playback.
    private void closeAssetDescriptor() {
        try {
            if (assetDescriptor != null) {
                assetDescriptor.close();
            }
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs when a picker asks to close: it clears songBusy so another picker can open, pops the
    // entry added by commitFragment, and resumes the keyboard that resetPlayback paused.
    @Override
    public void onDismissRequested() {
        try {
            songBusy = false;
            fragmentManager.popBackStack();
            pianoView.defaultKeyboard.resume();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled; the result intent must carry a "song_uri"
        // extra, and a null intent raises NullPointerException, which is caught and printed.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            try {
                songPlayerControls.load(data.getStringExtra("song_uri"));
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

    // The order is super first, then stop the recorder, set SongCatalog.currentCategory to 1, run
    // handleBackPress only while SongCatalog is not ready, and start Piano_Main_Activity. An
    // exception from mediaRecorder.stop() skips every later step, including the start of
    // Piano_Main_Activity.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            mediaRecorder.stop();
            SongCatalog.currentCategory = 1;
            if (!SongCatalog.isReady) {
                handleBackPress();
            }
            startActivity(new Intent(getApplicationContext(), Piano_Main_Activity.class));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The locale is applied before initView inflates the layout so strings resolve in the chosen
    // language. initConsent must run before anything that touches fragmentManager, audioManager or
    // the other injected fields.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the preference flag is set, the code stored under "gender" in "shared_preferences"
        // becomes both the JVM default locale and the resource configuration locale.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = preferences.getString("gender", "");
            Locale      myLocale      = new Locale(preferences.getString("gender", ""));
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        // Hides the status bar so the keyboard gets the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            lastStartTime = System.nanoTime();
            initView();
            uiHandler = new Handler(Looper.getMainLooper());
            initConsent();
            // Must follow initView, because pianoView is created there.
            pianoView.setupControls();
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading);
            context = this;
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lookups rely on the content view that initView set inside the try block above.
        timerText = findViewById(R.id.text);
        recordButton = findViewById(R.id.start_record);
        recordingsButton = findViewById(R.id.recordings);
        recordingLabel = findViewById(R.id.tvrecording);
        lockLabel = findViewById(R.id.tvlock);
        volumeButton = findViewById(R.id.imgvol);
        adsContainer = findViewById(R.id.ads);



        helpButton = findViewById(R.id.help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showHelpDialog();

            }
        });

        try {
            // The controller is bound to the player-controls view in the layout and kept in the
            // static field.
            songPlayerControls = PlayerController.create(this, findViewById(R.id.song_player_controls));
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Toggles screen pinning: when the device is already in lock-task mode it leaves it and
        // shows the unlock icon, otherwise it pins the task and shows the lock icon, so the label
        // always names the state after the tap.
        lockButton = findViewById(R.id.img_lock);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"NewApi", "ResourceType"})
            @Override
            public void onClick(View v) {

                try {
                    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

                    if (manager.isInLockTaskMode()) {

                        stopLockTask();

                        lockButton.setImageResource(R.drawable.unlock);

                        lockLabel.setText("Unlock");

                    } else {
                        startLockTask();
                        lockButton.setImageResource(R.drawable.lock);
                        lockLabel.setText("Lock");
                    }
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        // The first tap starts a recording and the next tap stops it, with isRecording deciding
        // which branch runs.
        recordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (!isRecording) {
                        recordingLabel.setText(getString(R.string.stop));
                        recordButton.setImageResource(R.drawable.record_stop);
                        recordingsButton.setImageResource(R.mipmap.record_list_enable);
                        // startRecording makes a recorder that writes under the public Music/Piano
                        // folder; startRecordingToMediaStore, further down, replaces it with one
                        // that writes into a MediaStore entry.
                        startRecording();

                        try {


                            File file = new File(Piano_Main_Activity.pianoFolderPath);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            // The quoted ' ' adds a literal space between the spaced date and time
                            // fields, so the name has day, month and two-digit year, then three
                            // spaces, then hour, minute and second.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yy ' ' HH mm ss");
                            String currentDateTime = dateFormat.format(new Date());
                            recordingName = "Piano_" + currentDateTime + ".mp3";
                            recordingFile = new File(file, recordingName);
                            startRecordingToMediaStore();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }



                        // The ticker starts only after both recorder setups have been tried, and
                        // isRecording is set last, so the next tap takes the stop branch.
                        startTimer();

                        isRecording = true;

                    }

                    else {


                        if (isRecording) {
                            recordingLabel.setText(getString(R.string.record));
                            ticker.cancel();
                            recordButton.setImageResource(R.mipmap.record_start);
                            recordingsButton.setImageResource(R.mipmap.record_list_enable);
                            // Resetting seconds to -1, not 0, keeps the next recording's first
                            // tick at 00:00:00.
                            seconds = -1;
                            minutes = 0;
                            hours = 0;
                            timerText.setText("00:00:00");

                            // On API 24 and below, saveRecording broadcasts a scan of
                            // recordingPath and stops and releases the recorder; on newer versions
                            // only a toast is shown here and the recorder is stopped just below.
                            if (Build.VERSION.SDK_INT <= 24) {
                                saveRecording();

                            } else {
                                Toast.makeText(getApplicationContext(), "Recording saved successfully", Toast.LENGTH_SHORT).show();
                            }


                            // saveRecording sets mediaRecorder to null, so this stop-and-reset
                            // runs only on the newer-API path.
                            if (mediaRecorder != null) {
                                try {
                                    mediaRecorder.stop();
                                    mediaRecorder.reset();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Scanning the file lets media apps list the new recording.
                            if (recordingFile != null) {
                                MediaScannerConnection.scanFile(PianoActivity.this, new String[]{recordingFile.toString()}, null, null);
                            }
                            isRecording = false;

                        }
                    }


                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        recordingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The recordings screen reads its tab and sort order from these AppState
                    // fields, so they are set before the intent is started.
                    AppState.recordingsTab = 1;
                    recordingsMode = 2;

                    AppState.recordingsSort = 2;
                    Intent recorderIntent = new Intent(getApplicationContext(), Recording_Piano_Activity.class);
                    // The scene-transition bundle animates the switch to Recording_Piano_Activity.
                    startActivity(recorderIntent, ActivityOptions.makeSceneTransitionAnimation(PianoActivity.this).toBundle());
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Shown after all buttons are bound; the dialog closes on its own once its progress bar
        // fills.
        showLoadingDialog();

        try {
            adViewContainer = findViewById(R.id.ad_view_container);
            // The AdView is created in code, added to its container and then loaded, with the ad
            // unit id taken from a string resource.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adViewContainer.addView(adView);
            loadBannerAd();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // While the screen is pinned, every key-down is consumed with a toast and not passed on;
    // otherwise the default handling runs.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {

            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (manager.isInLockTaskMode()) {
                Toast.makeText(this, "Please Press Long To Unlock Screen", Toast.LENGTH_SHORT).show();

                return false;
            } else
                return super.onKeyDown(keyCode, event);
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press goes straight to the superclass key handling and skips the lock-task check
        // in onKeyDown.
        return super.onKeyDown(keyCode, event);
    }


    // Pausing restores the background-music button icon, pauses the keyboard, stops the background
    // player and cancels the Timer, so nothing keeps sounding while the screen is hidden.
    protected void onPause() {
        super.onPause();
        try {
            paused = true;
            // instanceof is false for null as well, so this both guards the cast and skips a
            // missing button.
            if (pianoView.backgroundMusicBtn instanceof ImageButton) {
                Picasso.get().load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into((ImageButton) pianoView.backgroundMusicBtn);
            }
            if (pianoView.defaultKeyboard != null) {
                pianoView.defaultKeyboard.pause();
            }


            // reset() returns the player to idle; onSongPicked builds a new MediaPlayer for the
            // next song in any case.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }

            cancelTimer();


        } catch (IllegalStateException | IllegalArgumentException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPostResume() {
        super.onPostResume();
    }

    // Resumes the keyboard, then reads the stored language code into AppState and applies it. Both
    // branches perform the same locale steps; the flagged branch simply returns after them.
    protected void onResume() {
        super.onResume();
        try {
            paused = false;
            resumeKeyboard();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isKeyboardLanguagePersistent = AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false);
        AppState.languageCode = getSharedPreferences("shared_preferences", MODE_PRIVATE).getString("gender", "");
        Locale      myLocale;
        Configuration config;
        if (isKeyboardLanguagePersistent) {
            myLocale = new Locale(AppState.languageCode);
            Locale.setDefault(myLocale);
            config = new Configuration();
            config.locale = myLocale;
            Resources resources = getResources();
            resources.updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            return;
        }
        myLocale = new Locale(AppState.languageCode);
        Locale.setDefault(myLocale);
        config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    protected void onStop() {
        super.onStop();

    }


    public void onUserInteraction() {
        super.onUserInteraction();
        try {
            // Written on every touch or key event the activity receives.
            lastInteractionTime = System.currentTimeMillis();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Takes a View so it can serve as a click handler, and delegates to onBackPressed.
    public void onbackc(View v) {

        onBackPressed();
    }

    // The int is a picker code for openFragment (1002 or 1004 are recognised). songBusy is set
    // before the work starts, so if resetPlayback or openFragment throws, it stays true and later
    // selections are dropped until a dismiss path clears it.
    public void onSongSelected(int song) {
        if (!songBusy) {
            try {
                songBusy = true;
                resetPlayback();
                openFragment(song);

            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The log call uses lastStartTime as its tag and previousTime as its message, then both stamps
    // are reset. A code other than 1002 or 1004 leaves pendingFragment unchanged, so the previous
    // picker, if any, is committed again.
    public void openFragment(int fragment) {
        Log.e(" " + lastStartTime, "    " + previousTime);
        previousTime = System.nanoTime();
        lastStartTime = System.nanoTime();
        createFragment(fragment);
        try {
            commitFragment(fragment);
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The queued popBackStack runs before the replace transaction, so the previous picker entry is
    // removed before the new one is added; the fragment tag is the code as text, for example
    // "1002". Nothing is committed while pendingFragment is null.
    private void commitFragment(int fragment) {
        if (activeDialogFragment != null) {
            try {
                activeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pendingFragment != null) {
            // getBackStackEntryCount() is checked for a count above 0 before popBackStack() is called.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                try {
                    fragmentManager.popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragmentManager.beginTransaction().replace(R.id.piano_activity_fragment_container, pendingFragment, "" + fragment).addToBackStack(null).commit();
        }
    }

    // Maps picker codes to fragments: 1002 gives the instrument picker and 1004 the
    // background-music picker; any other code is ignored.
    private void createFragment(int fragment) {
        if (fragment == 1002) {
            pendingFragment = new PickInstrumentFragment();
        } else if (fragment == 1004) {
            pendingFragment = new PickBackgroundMusicFragment();
        }
    }

    // With a picker on the back stack, the back press closes it through stopKeyboard. With an
    // empty stack, the keyboard is released and the activity handles back normally. The last
    // branch is reached only when fragmentManager is null. pendingFragment is cleared after the
    // try, so it is reset on every path.
    private void handleBackPress() {
        try {
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                stopKeyboard();

            } else if (fragmentManager != null && fragmentManager.getBackStackEntryCount() == 0) {
                try {
                    if (pianoView.defaultKeyboard != null) {
                        try {
                            pianoView.defaultKeyboard.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    super.onBackPressed();
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                super.onBackPressed();
            }

        } catch (Resources.NotFoundException | IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingFragment = null;
    }

    // Called before a picker opens: it pauses the keyboard, stops the background player if it is
    // playing, and restores the background-music icon. defaultKeyboard is not null-checked here,
    // so a missing keyboard throws before the other steps run.
    private void resetPlayback() {
        pianoView.defaultKeyboard.pause();

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (pianoView.backgroundMusicBtn instanceof ImageButton) {
            try {
                Picasso.get().load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into((ImageButton) pianoView.backgroundMusicBtn);
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resumeKeyboard() {
        try {
            BaseKeyboardView keyboard = pianoView.defaultKeyboard;
            // The keyboard resumes only if an instrument is loaded and getBackStackEntryCount()
            // reports 0, so it stays paused while a picker is showing.
            if (keyboard != null && keyboard.getInstrument() != null && fragmentManager.getBackStackEntryCount() == 0) {
                pianoView.defaultKeyboard.resume();
            }
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The close is skipped only when pendingFragment is exactly PickBackgroundMusicFragment (a
    // subclass fails the class comparison) and reports isLoaded(). In every other case the
    // keyboard resumes, songBusy is cleared and the picker is popped.
    private void stopKeyboard() {
        Fragment fragment = pendingFragment;
        if (fragment == null || fragment.getClass() != PickBackgroundMusicFragment.class || !((PickBackgroundMusicFragment) pendingFragment).isLoaded()) {
            try {
                if (pianoView.defaultKeyboard != null) {
                    try {
                        pianoView.defaultKeyboard.resume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                songBusy = false;
                try {
                    fragmentManager.popBackStack();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } catch (Resources.NotFoundException | IllegalStateException | NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Picked files are matched by absolute path, and each known "/name.mid" maps to the asset
    // "sounds/name.mid"; for example "/0004_40_1-Amazing Grace.mid" sets currentSongPath to
    // "sounds/0004_40_1-Amazing Grace.mid" and shows "Amazing Grace". An unknown path shows "
    // Select Song !!!" and plays whatever currentSongPath already held.
    @Override
    public void onSongPicked(File file) {
        String song;

        switch (file.getAbsolutePath()) {
            case "/0002_30_0-Carol of the Bells.mid":
                currentSongPath = "sounds/0002_30_0-Carol of the Bells.mid";
                song = "Carol of the Bells";
                break;
            case "/0003_30_0-Cat song.mid":
                currentSongPath = "sounds/0003_30_0-Cat song.mid";
                song = "Cat song";
                break;
            case "/0004_40_1-Amazing Grace.mid":
                currentSongPath = "sounds/0004_40_1-Amazing Grace.mid";
                song = "Amazing Grace";
                break;
            case "/0005_40_3-Chickens.mid":
                currentSongPath = "sounds/0005_40_3-Chickens.mid";
                song = "Chickens";
                break;
            case "/0006_30_1-Let it snow.mid":
                currentSongPath = "sounds/0006_30_1-Let it snow.mid";
                song = "Let it snow";
                break;
            case "/0007_40_0-Silent Night.mid":
                currentSongPath = "sounds/0007_40_0-Silent Night.mid";
                song = "Silent Night";
                break;
            case "/0008_30_0-Ave Maria.mid":
                currentSongPath = "sounds/0008_30_0-Ave Maria.mid";
                song = "Ave Maria";
                break;
            case "/1004_40_0-Beauty and the Beast.mid":
                currentSongPath = "sounds/1004_40_0-Beauty and the Beast.mid";
                song = "Beauty and the Beast";
                break;
            case "/1005_30_1-Air de zarastro.mid":
                currentSongPath = "sounds/1005_30_1-Air de zarastro.mid";
                song = "Air de zarastro";
                break;
            case "/1007_30_0-Rainy day.mid":
                currentSongPath = "sounds/1007_30_0-Rainy day.mid";
                song = "Rainy day";
                break;
            case "/1010_35_1-Menuet.mid":
                currentSongPath = "sounds/1010_35_1-Menuet.mid";
                song = "Menuet";
                break;
            case "/1012_35_1-Symphony no. 9.mid":
                currentSongPath = "sounds/1012_35_1-Symphony no. 9.mid";
                song = "Symphony no. 9";
                break;
            case "/2002_60_0-Joy to the World.mid":
                currentSongPath = "sounds/2002_60_0-Joy to the World.mid";
                song = "Joy to the World";
                break;
            case "/2003_60_1-Minuet in D.mid":
                currentSongPath = "sounds/2003_60_1-Minuet in D.mid";
                song = "Minuet in D";
                break;
            case "/2006_50_0-Swan Lake.mid":
                currentSongPath = "sounds/2006_50_0-Swan Lake.mid";
                song = "Swan Lake";
                break;
            case "/2007_50_1-Concerto for flute.mid":
                currentSongPath = "sounds/2007_50_1-Concerto for flute.mid";
                song = "Concerto for flute";
                break;
            case "/2008_50_1-Etude in F minor.mid":
                currentSongPath = "sounds/2008_50_1-Etude in F minor.mid";
                song = "Etude in F minor";
                break;
            case "/2014_40_1-Conzerto for flute 4.mid":
                currentSongPath = "sounds/2014_40_1-Conzerto for flute 4.mid";
                song = "Conzerto for flute 4";
                break;
            case "/3006_60_0-Oh Susanna.mid":
                currentSongPath = "sounds/3006_60_0-Oh Susanna.mid";
                song = "Oh Susanna";
                break;
            case "/3007_50_1-Concerto No. 8.mid":
                currentSongPath = "sounds/3007_50_1-Concerto No. 8.mid";
                song = "Concerto No. 8";
                break;
            case "/3008_70_1-Queen of the night.mid":
                currentSongPath = "sounds/3008_70_1-Queen of the night.mid";
                song = "Queen of the night";
                break;
            case "/3015_70_0-Dies irae.mid":
                currentSongPath = "sounds/3015_70_0-Dies irae.mid";
                song = "Dies irae";
                break;
            default:
                song = " Select Song !!!";
                break;
        }
        Toast.makeText(this, song, Toast.LENGTH_SHORT).show();
        // Called before playback starts, so the view's background-music state changes even if the
        // player set-up below fails.
        pianoView.toggleBackgroundMusic();


        try {
            try {
                // A fresh player is built for each pick from the asset's offset and length inside
                // the APK.
                this.mediaPlayer = new MediaPlayer();
                this.assetManager = getAssets();
                this.assetDescriptor = this.assetManager.openFd(currentSongPath);
                this.mediaPlayer.setDataSource(this.assetDescriptor.getFileDescriptor(), this.assetDescriptor.getStartOffset(), this.assetDescriptor.getLength());
                // The stream type has to be set before prepare() for it to take effect.
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Plays at 60% volume on both channels and loops until onPause or resetPlayback
                // stops it.
                this.mediaPlayer.setVolume(0.6f, 0.6f);
                this.mediaPlayer.setLooping(true);
                // prepare() is synchronous and runs on the UI thread; that is acceptable for a
                // local asset.
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            this.closeAssetDescriptor();
        }
    }


    // Slider changes from the listener are ignored.
    @Override
    public void onSliderChanged(int sliderValue, int songid) {

    }


    // Volume changes from the listener are ignored.
    @Override
    public void onVolumeChanged(int sliderValue, int volumeId) {

    }

    // Gives other classes access to the view helper that holds the keyboard and buttons.
    public PianoActivityView getPianoView() {
        return pianoView;
    }

    @Override
    public void onPrimaryAction() {
        // Loads the keyboard in a PianoLoadTask with a MidiSoundPlayer built with argument 0,
        // while refreshInstruments passes 1.
        new PianoLoadTask(this, pianoView.defaultKeyboard, new MidiSoundPlayer(getApplicationContext(), 0)).execute(new Void[0]);
    }

    // Closes the instrument picker (clears songBusy and pops it), then reloads the keyboard
    // through PianoLoadTask with a MidiSoundPlayer built with argument 1.
    @Override
    public void refreshInstruments() {
        try {
            songBusy = false;
            fragmentManager.popBackStack();
            new PianoLoadTask(this, pianoView.defaultKeyboard,
                    new MidiSoundPlayer(getApplicationContext(), 1)).execute(new Void[0]);

        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The worker thread sleeps 200 ms and then sends one message; each message adds 2 on the
    // handler's thread, so filling the 100-step bar takes 50 messages, about 10 seconds. It then
    // dismisses the dialog and posts the welcome toast.
    public void showLoadingDialog() {
        try {

            final Handler progressHandler;
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread because onCreate calls this method.
            progressHandler = new Handler() {

                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    loadingDialog.incrementProgressBy(2);
                }
            };


            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMax(100);
            loadingDialog.setIcon(R.mipmap.logo_realpiano);
            loadingDialog.setMessage("Please wait while piano is loading...");
            loadingDialog.setTitle("Piano Keyboard");
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            loadingDialog.show();
            // With cancelable false, back cannot close the dialog, so it stays up until the
            // progress reaches its maximum.
            loadingDialog.setCancelable(false);


            // Advances the progress bar every 200 ms until it is full
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (loadingDialog.getProgress() <= loadingDialog.getMax()) {

                            Thread.sleep(200);
                            progressHandler.sendMessage(progressHandler.obtainMessage());
                            if (loadingDialog.getProgress() == loadingDialog.getMax()) {
                                loadingDialog.dismiss();
                                // The toast is posted through the handler so it is shown on the
                                // main thread, not the worker.
                                progressHandler.post(() -> Toast.makeText(getApplicationContext(), "Enjoy Piano Keyboard", Toast.LENGTH_LONG).show());
                                break;

                            }


                        }
                    } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        } catch (Resources.NotFoundException | IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Inflates activity_piano, sets it as the content view and wraps it in PianoActivityView; if
    // that throws, inflateView tries once more. attachKeyboardListener then runs on whichever view
    // was built.
    private void initView() {
        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                View view = inflater.inflate(R.layout.activity_piano, null);
                setContentView(view);
                pianoView = new PianoActivityView(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                inflateView(inflater);
            }

            pianoView.attachKeyboardListener();


        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Second inflation attempt. Because the earlier clauses catch unchecked exceptions and the
    // listed errors first, finish() runs only for checked exceptions.
    private void inflateView(LayoutInflater inflater) {
        try {
            View view = inflater.inflate(R.layout.activity_piano, null);
            setContentView(view);
            pianoView = new PianoActivityView(this, view);
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    // The size must be set on the AdView before loadAd, so getAdSize is computed first.
    private void loadBannerAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize    = getAdSize();

            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the Dagger component around this activity and fills every @Inject field
    // (fragmentManager, dateFormat, calendar, audioManager); those fields stay null if this fails.
    private void initConsent() {
        try {
            component = DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build();
            component.inject(this);
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the help layout as a full-width sheet at the bottom with a transparent background and
    // 50% dim. It is not cancelable, so only its cancel text closes it.
    public void showHelpDialog() {

        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_help);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            window.setAttributes(wlp);

            TextView btnCacnel = dialog.findViewById(R.id.txt_cancel_dialog);

            btnCacnel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dim flag is cleared before dismiss so the activity behind stops being
                    // darkened.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.dismiss();
                }
            });


            dialog.show();


        } catch (Resources.NotFoundException | IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets the recorder up in the order MediaRecorder requires: source, output format, encoder,
    // output file, prepare, start. It records the microphone as AMR-NB in a 3GP container to
    // "piano_<timestamp>.mp3" under Music/Piano. If prepare() fails it is only logged, and the
    // start() that follows throws IllegalStateException, which is caught below.
    private void startRecording() {
        try {
            mediaRecorder = new MediaRecorder();
            Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_SHORT).show();
            File rootFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Piano");
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yy ' ' HH mm ss");
            String currentDateTime = dateFormat.format(new Date());
            recordingPath = new File(rootFile, "piano_" + currentDateTime + ".mp3").getPath();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(recordingPath);

            try {
                mediaRecorder.prepare();
            } catch (IOException e) {
                Log.e("TAG", "prepare() failed");
            }
            mediaRecorder.start();
        } catch (IllegalStateException | IllegalArgumentException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Creates an audio entry in MediaStore named recordingName and records into it through a
    // writable descriptor, replacing the recorder that startRecording made. It must run after
    // recordingName is set.
    public void startRecordingToMediaStore() {

        try {
            ContentResolver resolver = getApplicationContext().getContentResolver();

            Uri audioCollection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, the collection URI comes from the primary external volume;
                // older versions use the fixed EXTERNAL_CONTENT_URI.
                audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // Creates a MediaStore entry and records straight into it
            ContentValues newSongDetail = new ContentValues();
            newSongDetail.put(MediaStore.Audio.Media.DISPLAY_NAME, recordingName);
            newSongDetail.put(MediaStore.Audio.Media.RELATIVE_PATH, Piano_Main_Activity.pianoFolderPath);

            // If insert returns null, openFileDescriptor throws, and the catch below leaves the
            // earlier recorder running.
            Uri contentUri = resolver.insert(audioCollection, newSongDetail);

            // "w" opens the new entry for writing only.
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(contentUri, "w");
            if (fileDescriptor != null) {
                // The file recorder from startRecording gives way to this one and frees the microphone.
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setOutputFile(fileDescriptor.getFileDescriptor());
                mediaRecorder.prepare();

                mediaRecorder.start();
                // The recorder keeps its own copy of the descriptor.
                fileDescriptor.close();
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


    // Used on API 24 and below: it broadcasts a media scan of recordingPath, then stops and
    // releases the recorder and clears it so the stop handler does not stop it again. A null
    // recordingPath throws in the File constructor before the recorder is stopped.
    public void saveRecording() {

        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(recordingPath));
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (IllegalStateException | IllegalArgumentException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called once per tick right after seconds is incremented, so seconds reaches 60 at most and
    // is carried into a minute, and 60 minutes are carried into an hour. For example, 0 h, 59 min
    // and 60 s becomes 0:60:00 and then 1:00:00, giving "01:00:00"; hours above 99 print more than
    // two digits.
    public String formatElapsedTime() {
        if (seconds == 60) {
            minutes++;
            seconds = 0;
        }

        if (minutes == 60) {
            hours++;
            minutes = 0;
        }

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    // A CountDownTimer with this length works as an open-ended ticker whose onTick runs on the
    // thread that created it, here the main thread, so it can update timerText directly.
    public void startTimer() {
        try {
            ticker = new CountDownTimer(Long.MAX_VALUE, 1000) { //Sets the time its going to alive is Long.MAX_VALUE, the interval time is every 1 second (1000 ms)

                public void onTick(long millisUntilFinished) {
                    seconds++;
                    timerText.setText(formatElapsedTime());
                }

                // Left empty, because a Long.MAX_VALUE countdown does not finish in practice.
                public void onFinish() {
                }
            }.start();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cancels and clears the java.util.Timer field if one is set; it does not touch the ticker
    // used for the recording counter.
    public void cancelTimer() {
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
