/*
 * Drives a landscape, full-screen drum pad screen: onCreate applies an optional saved locale,
 * loads fifteen samples into a two-stream SoundPool and wires each pad image to play its sample,
 * plus volume, lock, record and recordings controls. A record tap starts a microphone recorder
 * writing to a file under the public Music folder, then startRecordingToMediaStore replaces it
 * with one writing into a new MediaStore audio entry. While recording, a once-per-second
 * CountDownTimer advances the seconds, minutes and hours fields, which formatElapsedTime renders.
 * The next tap cancels the timer, resets those counters, stops the recorder through stopRecorder
 * and asks the media scanner to index the files. Nearly every step catches and prints its own
 * exceptions, so a failure leaves fields such as recorder, soundPool or songPlayerControls unset
 * rather than ending the activity.
 */
package com.prinovik.realpianokeyboard.drumset;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.song.PlayerController;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.pianorecord.Records_DrumsetWindow;
import common.AppState;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * All state lives in instance fields shared between onCreate's listeners and the recording, timer
 * and dialog methods, so each method relies on whatever the earlier steps managed to assign.
 */
public class DrumSetActivity extends AppCompatActivity {
    /**
     * Refreshed each time showVolumeDialog opens; the seek bar listener later uses this manager to
     * change the music stream volume.
     */
    AudioManager audioManager;
    /**
     * Read from the music stream in showVolumeDialog and used as the seek bar's maximum, so seek
     * bar progress maps one to one onto volume steps.
     */
    int maxVolume;
    int currentVolume;

    /**
     * Static, so it is shared by every instance of the activity; startRecording sets it and
     * stopRecorder reads it to build the scan broadcast.
     */
    private static String recordingPath;

    /**
     * Elapsed-time counters that formatElapsedTime rolls over; the stop branch of the record
     * button resets them to zero.
     */
    int minutes;
    int hours;
    /**
     * File name built when recording starts; startRecordingToMediaStore uses it as the display
     * name of the MediaStore entry, so it must be set before that call.
     */
    String recordFileName;
    File recordFile;

    /**
     * Created in onCreate from the song player control view; it stays null if creation throws, and
     * onActivityResult then fails inside its own catch.
     */
    private PlayerController songPlayerControls;

    /**
     * Holds the fifteen pad samples; released in onDestroy.
     */
    SoundPool soundPool;

    /**
     * Microphone recorder for the current take; startRecording creates it,
     * startRecordingToMediaStore releases and replaces it, and stopRecorder stops, releases and
     * clears it.
     */
    MediaRecorder recorder;
    ImageView crashLeftButton, hihatOpenButton, crashRightButton, rideLeftButton, bellLeftButton, tomLeftButton,
            tomCenterButton, tomRightButton, bellRightButton, rideRightButton, blockButton, bassLeftButton, snareButton,
            bassRightButton, tambourineButton;
    /**
     * Each id stays -1 until soundPool.load assigns it; if loading throws partway through, the
     * remaining pads keep -1 and their play calls produce no sound.
     */
    int crashLeftSoundId = -1, rideRightSoundId = -1, blockSoundId = -1, bassLeftSoundId = -1, snareSoundId = -1, bassRightSoundId = -1,
            tambourineSoundId = -1, hihatOpenSoundId = -1, crashRightSoundId = -1, rideLeftSoundId = -1, bellLeftSoundId = -1, tomLeftSoundId = -1,
            tomCenterSoundId = -1, tomRightSoundId = -1, bellRightSoundId = -1;
    private ImageView recordButton;
    TextView recordStatusText;
    /**
     * Toggles the record button between its start and stop branches; it is set true after a start
     * and set false again only when recordFile is non-null on stop.
     */
    Boolean isRecording = false;

    private TextView lockStatusText;
    private ImageView lockButton;
    private ImageView volumeButton, volumeIcon;
    private ImageView recordingIcon;
    TextView recordTimeText;
    CountDownTimer recordTimer;
    /**
     * Starts at -1 because the timer's first tick increments before formatting, so the first tick
     * shows 00:00:00.
     */
    int seconds = -1;

    /**
     * Builds a recorder that writes AMR-NB audio in a 3GPP container to a timestamped file in a
     * DrumPad folder under the public Music directory, and records its path in recordingPath for
     * stopRecorder.
     */
    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_SHORT).show();
            File drumPadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "DrumPad");

            // Create the directory if it doesn't exist
            if (!drumPadDir.exists()) {
                // mkdirs also creates any missing parent folders; its result is not checked, so a
                // failure shows up later when the recorder opens the output file.
                drumPadDir.mkdirs();
            }

            // The quoted ' ' puts a literal space between the date and time groups, and every
            // field is two digits, so names built in the same second are identical.
            SimpleDateFormat format = new SimpleDateFormat("dd MM yy ' ' HH mm ss");
            Date now = new Date();
            String strDate = format.format(now);
            recordingPath = (new File(drumPadDir, "DrumPad_" + strDate + ".mp3")).getPath();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The output format and encoder must be set after the audio source and before
            // setOutputFile and prepare, or MediaRecorder throws IllegalStateException.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setOutputFile(recordingPath);

            try {
                // If prepare fails, only a log line is written; start() then runs on the
                // unprepared recorder and any exception it throws is printed by the catches below.
                recorder.prepare();
            } catch (IOException e) {
                Log.e("TAG", "prepare() failed");
            }
            recorder.start();
        } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom-anchored, dimmed dialog whose seek bar sets the music stream volume live and
     * stores the value in AppState.volume; the dialog can only be closed through its three close
     * controls.
     */
    public void showVolumeDialog() {
        try {
            final Dialog dialog = new Dialog(DrumSetActivity.this);
            //to get rid of title of dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_volume_control);
            // Not cancelable, so back presses and outside taps do not close it; only the cancel
            // icon, the cancel text and the OK text dismiss it.
            dialog.setCancelable(false);

            // Get the Window object and set its size
            Window window = dialog.getWindow();

            // Full width and content height; with the transparent background only the layout's own
            // drawing is visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Set the gravity of the dialog to bottom
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The gravity change is made on a copy of the window attributes, which takes effect
            // only after setAttributes below.
            windowParams.gravity = Gravity.BOTTOM;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Dims what lies behind the dialog to half; each close handler clears this flag before
            // dismissing.
            window.setDimAmount(0.5f);

            window.setAttributes(windowParams);

            SeekBar volumeSeekBar = dialog.findViewById(R.id.seekvol);
            TextView cancel = dialog.findViewById(R.id.txtcancle);
            TextView okvolume = dialog.findViewById(R.id.txt_ok);
            ImageButton imgcancelbar = dialog.findViewById(R.id.cancle);
            audioManager = (AudioManager) this.getApplication().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeIcon = dialog.findViewById(R.id.imgvol);
            // The maximum is set before the progress, so the current volume is not clamped by the
            // seek bar's default range.
            volumeSeekBar.setMax(maxVolume);
            // The progress is set before the listener is attached, so opening the dialog does not
            // trigger a volume change.
            volumeSeekBar.setProgress(currentVolume);
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // Change the volume when the SeekBar value changes
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                        // Stored in shared state so onCreate can choose the volume icon the next
                        // time the screen is built.
                        AppState.volume = progress;
                        // A value of zero shows the muted icon; any positive value shows the sound
                        // icon.
                        if (progress == 0) {
                            volumeIcon.setBackgroundResource(R.drawable.sound_off);
                        } else if (progress >= 1) {
                            volumeIcon.setBackgroundResource(R.drawable.sound_on);
                        }
                    } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // The three close handlers do the same work: clear the dim flag, then dismiss.
            imgcancelbar.setOnClickListener(v -> {
                try {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.dismiss();

                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            okvolume.setOnClickListener(v -> {
                try {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.dismiss();
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            cancel.setOnClickListener(v -> {
                try {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.dismiss();
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            dialog.show();
        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a media scan of recordingPath and shows the saved toast before stopping the recorder,
     * then releases it and clears the field so later null checks skip it.
     */
    public void stopRecorder() {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // If recordingPath was never set, this throws NullPointerException; it is caught, and
            // the recorder is then neither stopped nor released.
            File file = new File(recordingPath);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            // stop() throws IllegalStateException if the recorder never started; release and the
            // null assignment are then skipped, and the field stays set.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries a full minute into minutes and a full hour into hours before formatting; the timer
     * adds one second per tick. Example: with minutes 0 and seconds 59, the next tick makes
     * seconds 60, which becomes minutes 1, seconds 0 and shows 00:01:00.
     */
    public String formatElapsedTime() {

        if (seconds == 60) {
            minutes += 1;
            seconds = 0;
        }
        if (minutes == 60) {
            hours += 1;
            minutes = 0;
        }

        // %02d pads each part to two digits; hours are not wrapped and would show three digits
        // past 99.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Starts a CountDownTimer with a duration of Long.MAX_VALUE and a one-second interval, so it
     * keeps ticking until the stop branch or onDestroy cancels it.
     */
    public void startTimer() {
        try {
            // Initialize and start the timer

            recordTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                // Runs on the thread that created the timer, here the main thread from the click
                // handler, so it can update recordTimeText directly.
                @Override
                public void onTick(long millisUntilFinished) {
                    seconds += 1;
                    recordTimeText.setText(formatElapsedTime());
                }

                @Override
                public void onFinish() {
                }
            };

            // A new timer is made on every call and assigned to the field, so only the latest one
            // can be cancelled through recordTimer.
            recordTimer.start();
        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a MediaStore audio entry named recordFileName under the drum pad folder path and
     * records microphone audio into it through a writable file descriptor, replacing any recorder
     * startRecording left running.
     */
    public void startRecordingToMediaStore() {
        try {
            Uri contentUri;
            ContentResolver resolver = getApplicationContext().getContentResolver();
            // From Android Q the primary external volume is named explicitly; older versions use
            // the general external audio collection.
            Uri audioCollection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, recordFileName);
            // The relative path comes from Piano_Main_Activity.drumPadFolderPath and decides which
            // folder the entry appears in.
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH, Piano_Main_Activity.drumPadFolderPath);
            // insert returns the new entry's Uri, or null if the provider refuses; a null then
            // makes the descriptor open below throw, and the catches print it.
            contentUri = resolver.insert(audioCollection, contentValues);

            // Opened in write mode; the recorder writes straight into the MediaStore entry through
            // this descriptor.
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(contentUri, "w");

            // Only a non-null descriptor starts recording; otherwise any recorder from
            // startRecording keeps running unchanged.
            if (fileDescriptor != null) {
                // The file recorder from startRecording gives way to this one and frees the microphone.
                if (recorder != null) {
                    recorder.release();
                }
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(fileDescriptor.getFileDescriptor());

                // prepare must finish before start; either one throwing skips the toast and the
                // descriptor close, and the catches print the error.
                recorder.prepare();
                recorder.start();
                // The recorder keeps its own copy of the descriptor.
                fileDescriptor.close();
                Toast.makeText(getApplicationContext(), "Recording Started", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer so no more ticks touch the views, then releases the recorder and the sound
     * pool before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        // The released recorder is left in the field; nothing in this class uses it after this
        // point.
        if (recorder != null) {
            recorder.release();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    /**
     * Only request code 0 with RESULT_OK is handled: the "song_uri" extra from the returned intent
     * is passed to the song player to load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                try {
                    // A null data intent or an unset songPlayerControls throws
                    // NullPointerException here, which is caught and printed.
                    songPlayerControls.load(data.getStringExtra("song_uri"));
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The superclass call finishes this activity first; the main piano activity is then started
     * with a scene transition, so back always returns to it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            startActivity(new Intent(getApplicationContext(), Piano_Main_Activity.class), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (ActivityNotFoundException | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the saved locale is applied before setContentView so the layout inflates with
     * the chosen language's strings, then sounds load before the pad listeners that play them are
     * attached.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only when the language-choice flag is set: the code stored under "gender" in
        // "shared_preferences" becomes AppState.languageCode, the default locale and the
        // resources' locale.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences spref = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = spref.getString("gender", "");
            Locale locale = new Locale(spref.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_drumset);
        try {
            // Fixes the screen to landscape and hides the status bar; failures are printed, and
            // setup continues.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Plays at most two samples at once, so a third quick pad hit makes SoundPool stop one
            // of the playing streams; the last argument is the sample-rate quality, which is 0
            // here.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //record button
        recordButton = findViewById(R.id.record);
        crashLeftButton = findViewById(R.id.crash_left);
        hihatOpenButton = findViewById(R.id.hihat_open);
        crashRightButton = findViewById(R.id.crash_right);
        rideLeftButton = findViewById(R.id.ride_left);
        bellLeftButton = findViewById(R.id.bell_left);
        tomLeftButton = findViewById(R.id.tom_left);
        tomCenterButton = findViewById(R.id.tom_center);
        tomRightButton = findViewById(R.id.tom_right);
        bellRightButton = findViewById(R.id.bell_right);
        rideRightButton = findViewById(R.id.ride_right);
        blockButton = findViewById(R.id.block);
        bassLeftButton = findViewById(R.id.bass_left);
        snareButton = findViewById(R.id.snare);
        bassRightButton = findViewById(R.id.bass_reght);
        tambourineButton = findViewById(R.id.tambourine);

        try {
            // load is asynchronous and returns an id at once; a pad tapped before its sample has
            // decoded plays nothing.
            crashLeftSoundId = soundPool.load(this, R.raw.crash1, 1);
            hihatOpenSoundId = soundPool.load(this, R.raw.hihat_open, 1);
            // Left and right crash, ride, bell and bass pads each load the same raw resource
            // separately, so each pair gets two independent ids.
            crashRightSoundId = soundPool.load(this, R.raw.crash1, 1);
            rideLeftSoundId = soundPool.load(this, R.raw.ride, 1);
            bellLeftSoundId = soundPool.load(this, R.raw.bell, 1);
            tomLeftSoundId = soundPool.load(this, R.raw.tom1, 1);
            tomCenterSoundId = soundPool.load(this, R.raw.tom2, 1);
            tomRightSoundId = soundPool.load(this, R.raw.tom3, 1);
            bellRightSoundId = soundPool.load(this, R.raw.bell, 1);
            rideRightSoundId = soundPool.load(this, R.raw.ride, 1);
            blockSoundId = soundPool.load(this, R.raw.block, 1);
            bassLeftSoundId = soundPool.load(this, R.raw.bass, 1);
            snareSoundId = soundPool.load(this, R.raw.snare, 1);
            bassRightSoundId = soundPool.load(this, R.raw.bass, 1);
            tambourineSoundId = soundPool.load(this, R.raw.tambourine, 1);
            // Created inside the sound-loading try, so it stays null if any load above throws.
            mainHandler = new Handler(Looper.getMainLooper());

        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Binds the song player to its view in the layout; onActivityResult later feeds it the
            // chosen song.
            songPlayerControls = PlayerController.create(this, findViewById(R.id.song_player_controls));
        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recordStatusText = findViewById(R.id.tvrecord);
        recordTimeText = findViewById(R.id.rectime);
        recordingIcon = findViewById(R.id.recording);

        volumeButton = findViewById(R.id.img_volume);
        volumeButton.setOnClickListener(v -> {
            showVolumeDialog();
        });
        try {
            // Picks the starting icon from the last value the volume dialog stored; the dialog's
            // listener changes only its own icon, not this button's.
            if (AppState.volume == 0) {
                volumeButton.setBackgroundResource(R.drawable.sound_off);
            } else if (AppState.volume >= 1) {
                volumeButton.setBackgroundResource(R.drawable.sound_on);
            }
        } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Start branch: switch the button to its stop look, start the file recorder, set up
        // recordFile and replace the recorder through startRecordingToMediaStore, then start the
        // timer and mark recording. Stop branch: cancel the timer, reset the counters and display,
        // stop the recorder and queue scans.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRecording) {
                    try {
                        recordButton.setImageResource(R.drawable.record_stop);

                        recordStatusText.setText(getString(R.string.stop));
                        // Runs first and sets recordingPath, which stopRecorder later needs;
                        // startRecordingToMediaStore then releases this recorder.
                        startRecording();
                        try {
                            // mkdir creates only the last folder in the path, so this fails if a
                            // parent is missing; recordFile is still built, since only its path is
                            // used for scanning.
                            File directory = new File(Piano_Main_Activity.drumPadFolderPath);
                            if (!directory.exists()) {
                                directory.mkdir();
                            }

                            SimpleDateFormat format = new SimpleDateFormat("dd MM yy ' ' HH mm ss");
                            Date now = new Date();
                            String strDate = format.format(now);

                            recordFileName = "DrumPad_" + strDate + ".mp3";
                            recordFile = new File(directory, recordFileName);

                            // recordFileName must be assigned before this call because the
                            // MediaStore entry takes it as its display name.
                            startRecordingToMediaStore();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs even if the inner try failed, so the timer and the stop state start
                        // regardless of whether the MediaStore recording began.
                        startTimer();
                        isRecording = true;
                    } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!isRecording) {
                        return;
                    }

                    try {
                        // Stop the timer
                        recordTimer.cancel();
                        recordStatusText.setText(getString(R.string.record));
                        recordButton.setImageResource(R.mipmap.record);
                        // Back to -1 so the next recording's first tick shows 00:00:00.
                        seconds = -1;
                        minutes = 0;
                        hours = 0;
                        recordTimeText.setText("00:00:00");
                        // Normally leaves recorder null, so the stop and reset below run only when
                        // stopRecorder threw before clearing the field; a second stop then throws
                        // IllegalStateException, which is caught here.
                        stopRecorder();
                        if (recorder != null) {
                            try {
                                recorder.stop();
                                recorder.reset();

                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }

                        // recordFile is set during every start, so this block runs after any start
                        // that reached that point; it is also what resets isRecording, so the
                        // button stays in its stop state if it is still null.
                        if (recordFile != null) {
                            // Scans the path both through MediaScannerConnection and through the
                            // older scan-file broadcast below.
                            MediaScannerConnection.scanFile(DrumSetActivity.this, new String[]{recordFile.toString()}, null, null);
                            Toast.makeText(getApplicationContext(), "Recording Save Successfully", Toast.LENGTH_SHORT).show();
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            File f = new File(recordFile.toString());
                            Uri contentUri = Uri.fromFile(f);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            isRecording = false;
                        }
                    } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        lockStatusText = findViewById(R.id.txtlock);
        lockButton = findViewById(R.id.img_lock);
        // Toggles lock task mode, which pins the screen to this activity, and updates the icon and
        // label to match the new state.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Check if the app is in lock task mode
                try {
                    // Queries the current mode each time, so the button stays correct even if lock
                    // task mode was left some other way.
                    if (!((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isInLockTaskMode()) {
                        // Start lock task mode
                        startLockTask();
                        lockButton.setImageResource(R.drawable.lock);
                        lockStatusText.setText("Lock");
                    } else {
                        // Stop lock task mode
                        stopLockTask();
                        lockButton.setImageResource(R.drawable.unlock);
                        lockStatusText.setText("Unlock");
                    }
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every pad listener below follows this pattern and differs only in the sound id it plays.
        crashLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Arguments: full left and right volume, priority 0, loop 0 (play once) and
                    // rate 1 (normal speed); an id of -1 or a sample still loading plays nothing.
                    soundPool.play(crashLeftSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        hihatOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(hihatOpenSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        crashRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(crashRightSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rideLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(rideLeftSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bellLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(bellLeftSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tomLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(tomLeftSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tomCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(tomCenterSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tomRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(tomRightSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bellRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(bellRightSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rideRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(rideRightSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(blockSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bassLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(bassLeftSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        snareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(snareSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bassRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(bassRightSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tambourineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    soundPool.play(tambourineSoundId, 1, 1, 0, 0, 1);
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the recordings screen after setting shared state that the screen reads for its
        // tab, sort order and filter.
        findViewById(R.id.recording).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppState.recordsTab = 2;
                    AppState.recordsSortOrder = 0;
                    AppState.recordsFilter = 0;
                    Intent i = new Intent(getApplicationContext(), Records_DrumsetWindow.class);
                    startActivity(i, ActivityOptions.makeSceneTransitionAnimation(DrumSetActivity.this).toBundle());
                } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static Handler on the main looper, assigned in onCreate; code holding it can post work to
     * the UI thread.
     */
    public static Handler mainHandler;

    /**
     * While lock task mode is on, every key press is refused with a toast and false is returned,
     * so the superclass never sees it; otherwise the key passes to the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (!((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isInLockTaskMode()) {
                return super.onKeyDown(keyCode, event);
            } else {
                Toast.makeText(this, "Please Press Long To Unlock Screen", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Long presses go straight to the superclass's onKeyDown and skip the lock task check in
     * onKeyDown above.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
