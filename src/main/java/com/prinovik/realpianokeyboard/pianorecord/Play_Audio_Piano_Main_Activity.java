/*
 * Lists the audio files whose stored path contains a folder path, plays them one at a time with a
 * single MediaPlayer, and drives a seek bar, a volume bar, previous/next/play-pause buttons, a bar
 * visualizer and an adaptive banner ad. onCreate applies a saved locale, builds the views, fills
 * songs from MediaStore, starts playback at index 0 (or at AppState.selectedUri when
 * AppState.playFromUri is set), and then wires the listeners. The list, currentIndex, the player
 * and positionMs/durationMs are shared by every listener, and a Handler loop refreshes the
 * position once a second. Static AppState fields carry the title, the recording type and the URI
 * choice between screens.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.RecordingsAdapter;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;
import common.RecordingItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Play_Audio_Piano_Main_Activity extends AppCompatActivity {

    /**
     * Created on the main thread during construction, so posted runnables run on the UI thread. It
     * carries only the once-per-second progress runnable, which startProgressUpdates and onDestroy
     * clear.
     */
    final Handler handler = new Handler();
    BarVisualizer visualizer;
    TextView titleText, currentTimeText, totalTimeText;
    ImageView prevButton, playPauseButton, nextButton, volumeIcon;
    SeekBar seekBar, volumeSeekBar;

    /**
     * Filled by loadSongs in query order (title descending); adapter positions, currentIndex and
     * the prev/next wrap-around all index into this list.
     */
    ArrayList<RecordingItem> songs;
    MediaPlayer mediaPlayer;
    /**
     * Index into songs of the track last started successfully; playTrack assigns it only after
     * start() returns, so a failed track leaves the previous value.
     */
    int currentIndex = 0;
    RecyclerView recyclerView;

    /**
     * Both hold milliseconds; durationMs doubles as the seek bar maximum and is compared with its
     * progress to detect the end of a track.
     */
    double positionMs, durationMs;
    private AudioManager audioManager = null;
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Converts the display width from pixels to density-independent pixels, e.g. 1080 px at
     * density 2.625 gives 411 dp after truncation, and asks for an anchored adaptive banner of
     * that width in the current orientation.
     */
    private AdSize computeAdSize() {
        Display display =
                getWindowManager()
                        .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size has to be set on adView before loadAd, and adView must already exist with its ad
     * unit ID, which onCreate does before calling this.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Set to the requested index before the player is prepared, so unlike currentIndex it changes
     * even when the track fails to load.
     */
    int playingIndex;

    /**
     * Substring matched against each audio file's stored path in loadSongs; a subclass can
     * override it to list a different folder.
     */
    protected String folderPath() {
        return Piano_Main_Activity.pianoFolderPath;
    }

    /**
     * Builds one RecordingItem per matching MediaStore row (title, file modification date,
     * per-item content Uri, formatted duration), appends it to songs without clearing the list,
     * and then attaches a RecordingsAdapter over that list. If any step throws, the catch below
     * ends loading with only the rows added so far, and the adapter is not set.
     */
    public void loadSongs() {
        try {
            ContentResolver cr = getContentResolver();
            Uri uri;
            int currentapiVersion = Build.VERSION.SDK_INT;
            // API 29 and later query the primary external volume explicitly; the chosen uri is
            // also the base for the per-track Uris built below, so each track Uri points into the
            // same collection that was queried.
            if (currentapiVersion >= 29) {
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String[] projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE};

            // The leading and trailing % make LIKE match any path that contains folderPath
            // anywhere, e.g. a folder "/A/" matches ".../A/take1.m4a"; the value is bound as an
            // argument rather than spliced into the SQL text.
            String selection = MediaStore.Audio.Media.DATA + " like ?";
            String[] selectionArgs = new String[]{
                    "%" + folderPath() + "%"
            };
            String sortOrder = MediaStore.Audio.Media.TITLE + " DESC";
            Cursor cur = cr.query(uri, projection, selection, selectionArgs, sortOrder);

            if (cur != null) {
                if (cur.moveToFirst()) {
                    String title;

                    do {
                        // Both columns are in the projection, so getColumnIndex finds them here.
                        title = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String musicFilePath = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));

                        RecordingItem recordingItem = new RecordingItem();
                        String name = title;

                        recordingItem.setTitle(name);
                        File file = new File(musicFilePath);
                        // File.lastModified yields 0 when the file cannot be read, which then
                        // formats as the epoch date.
                        Date d = new Date(file.lastModified());// lastModified() returns a long
                        // Full month name, two-digit day, four-digit year; with no explicit locale
                        // the month name follows the default locale set in onCreate.
                        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");

                        recordingItem.setDate(formatter.format(d));
                        // Column 0 is _ID because it comes first in the projection; appending it
                        // to the collection uri gives the content Uri that playTrack later plays.
                        Uri trackUri = ContentUris.withAppendedId(
                                uri,
                                cur.getLong(0));
                        recordingItem.setUri(trackUri);
                        // A fresh retriever per row reads the duration from the file itself;
                        // releasing it right after the read frees its native resources before the
                        // next row.
                        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                        metaRetriver.setDataSource(Play_Audio_Piano_Main_Activity.this, trackUri);
                        String dur = metaRetriver.
                                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        metaRetriver.release();
                        // A file without duration metadata shows 00:00.
                        long durMili = dur == null ? 0 : Long.parseLong(dur);
                        // Duration text uses the same mm:ss or hh:mm:ss form as the player's time
                        // labels.
                        recordingItem.setDuration(formatTime(durMili));
                        songs.add(recordingItem);
                    } while (cur.moveToNext());
                }
                if (cur != null) {
                    cur.close();
                }
            }

            // A list click only records the title in AppState.currentTitle; it neither starts
            // playback nor changes currentIndex.
            final RecordingsAdapter adapter = new RecordingsAdapter(Play_Audio_Piano_Main_Activity.this, songs);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    AppState.currentTitle = songs.get(position).getTitle();

                }
            });
        } catch (OutOfMemoryError | RuntimeException exception) {
            exception.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When the language flag is set, the code stored under "gender" in "shared_preferences"
        // becomes both AppState.languageCode and the default locale, and it is applied before
        // setContentView so the layout inflates with localized strings.
        boolean language_check = AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false);
        if (language_check) {

            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);

            String language = sharedPref.getString("gender", "");
            AppState.languageCode = language;
            Locale locale = new Locale(sharedPref.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        setContentView(R.layout.play_audio_file_activity);

        // Ad setup sits in its own try so a failure there still lets the player screen build.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadAd();
        } catch (OutOfMemoryError | RuntimeException erroe) {
            erroe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hardware volume keys then adjust the music stream, the same stream the volume bar below
        // sets.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        visualizer = findViewById(R.id.wave);
        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.pause);
        seekBar = findViewById(R.id.seekbar);
        volumeIcon = findViewById(R.id.imgvol);
        volumeSeekBar = findViewById(R.id.seekvol);
        titleText = findViewById(R.id.play_audio_file_path_editor);
        // The player must exist before playTrack and attachVisualizer run further down.
        mediaPlayer = new MediaPlayer();

        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // songs is created here, before loadSongs appends to it; if an earlier line in this
            // try throws, songs stays null and loadSongs and playTrack fail into their own
            // catches.
            songs = new ArrayList<>();
        } catch (OutOfMemoryError | IllegalStateException | NullPointerException exception) {
            exception.printStackTrace();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            loadSongs();
            // Playback starts as soon as the screen opens. With an empty list and playFromUri
            // false, songs.get throws inside playTrack and is caught there, and the progress loop
            // still starts.
            playTrack(currentIndex);
        } catch (OutOfMemoryError | RuntimeException exception) {
            exception.printStackTrace();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        try {
            // 01, 02 and 03 are octal literals, equal to 1, 2 and 3.
            if (AppState.recordingType == 01) {
                mTitle.setText(R.string.play_piano_recording);
            } else if (AppState.recordingType == 02) {
                mTitle.setText(R.string.play_electro_recording);
            } else if (AppState.recordingType == 03) {
                mTitle.setText(R.string.play_drumpad_recording);
            } else {

                mTitle.setText(getString(R.string.play_piano_song_recording));
            }
        } catch (OutOfMemoryError | RuntimeException exception) {
            exception.printStackTrace();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // ActionBar elevation is given in pixels.
        actionBar.setElevation(25);
        // Shows whatever title AppState held on entry; neither loadSongs nor the first playTrack
        // changes it, only prev/next do.
        titleText.setText(AppState.currentTitle);
        // The bar's max is the track duration in ms and the progress runnable moves it each
        // second; onProgressChanged fires for both code and user changes, and the icon switches
        // only when progress equals durationMs exactly, e.g. 183500 against 183500.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Reaching the end of the track shows the play icon again
                if (durationMs == progress) {
                    try {
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | RuntimeException exception) {


                        exception.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Seeking happens once, when the thumb is released, so dragging does not issue
                    // a seek per step.
                    positionMs = seekBar.getProgress();
                    mediaPlayer.seekTo((int) positionMs);
                } catch (OutOfMemoryError | RuntimeException exception) {


                    exception.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar = findViewById(R.id.seekvol);
        // The bar runs from 0 to the stream's maximum index and starts at the current index, so
        // each progress step is one volume step.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 and 1 both show the sound_off icon; 2 and above show sound_on.
                if (progress <= 1) {
                    volumeIcon.setImageResource(R.drawable.sound_off);
                } else {
                    volumeIcon.setImageResource(R.drawable.sound_on);
                }
                // Flag 0 sets the volume without showing the system volume panel or playing a
                // sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Attached only after the first playTrack; the visualizer is linked to the one player that
        // every later track reuses.
        setPrevListener();
        setNextListener();
        setPlayPauseListener();
        attachVisualizer();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Home goes through onBackPressed, which also releases the player. Share sends AppState's
     * message and link as plain text and then falls through to super. Rate opens this package's
     * store page with a scene transition; any failure there is rethrown wrapped in a
     * RuntimeException rather than printed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String message = AppState.shareMessage + AppState.shareLink;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "https://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName())),
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

            } catch (NullPointerException nullPointerException) {
                throw new RuntimeException(nullPointerException);
            } catch (IllegalArgumentException illegalArgumentException) {
                throw new RuntimeException(illegalArgumentException);
            } catch (NoSuchFieldError noSuchFieldError) {
                throw new RuntimeException(noSuchFieldError);
            } catch (RuntimeException runtimeException) {
                throw new RuntimeException(runtimeException);
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * reset() returns the player to idle so a new data source can be set, and prepare() blocks the
     * calling thread until the file is ready. On failure the catch leaves currentIndex unchanged.
     * startProgressUpdates runs either way, so the labels and seek bar reflect whatever state the
     * player is left in.
     */
    public void playTrack(int ctrack) {
        // The two branches differ only in the source: the shared AppState.selectedUri, or the Uri
        // of songs at ctrack.
        if (AppState.playFromUri) {
            try {
                playingIndex = ctrack;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppState.selectedUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = ctrack;
            } catch (OutOfMemoryError | RuntimeException exception) {


                exception.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (!AppState.playFromUri) {
            try {
                playingIndex = ctrack;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, songs.get(ctrack).getUri());
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = ctrack;
            } catch (OutOfMemoryError | RuntimeException exception) {


                exception.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        startProgressUpdates();


    }

    /**
     * Clears playFromUri so the buttons always move through songs. Index 0 wraps to the last
     * entry, e.g. with 5 songs 0 becomes 4. With an empty list the index becomes -1: playTrack
     * catches its own failure, then songs.get(-1) throws into the catch here before the title is
     * set.
     */
    public void setPrevListener() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppState.playFromUri = false;

                    int cTrack = currentIndex;
                    if (cTrack > 0)
                        cTrack--;
                    else {
                        cTrack = songs.size() - 1;
                    }
                    currentIndex = cTrack;
                    playTrack(currentIndex);
                    String songName = songs.get(currentIndex).getTitle();
                    AppState.currentTitle = songName;
                    titleText.setText(songName);


                } catch (IndexOutOfBoundsException | OutOfMemoryError
                        | NullPointerException exception) {
                    exception.printStackTrace();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
    }

    /**
     * Clears playFromUri like the previous button. The last index wraps to 0, e.g. with 5 songs 4
     * becomes 0. With an empty list the index becomes 0 and songs.get throws into the catch here.
     * The title is taken from songs after playTrack whether or not the track started.
     */
    public void setNextListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppState.playFromUri = false;
                    int cTrack = currentIndex;

                    if (cTrack < songs.size() - 1)
                        cTrack++;
                    else cTrack = 0;
                    currentIndex = cTrack;
                    playTrack(currentIndex);
                    String songName = songs.get(currentIndex).getTitle();
                    AppState.currentTitle = songName;
                    titleText.setText(songName);

                } catch (OutOfMemoryError | RuntimeException exception) {

                    exception.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Sets the total label and seek bar maximum once per track. It then replaces any pending
     * runnable with a loop that, every 1000 ms, copies the player position into positionMs, the
     * current label and the seek bar.
     */
    public void startProgressUpdates() {
        try {
            positionMs = mediaPlayer.getCurrentPosition();
            durationMs = mediaPlayer.getDuration();
            totalTimeText.setText(formatTime((long) durationMs));
            currentTimeText.setText(formatTime((long) positionMs));
            seekBar.setMax((int) durationMs);
            // One loop at a time: a track change drops the earlier one, and onDestroy ends it.
            handler.removeCallbacksAndMessages(null);
            // The runnable reposts itself only after its reads succeed, so an exception, for
            // example from a released player, ends the loop.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        positionMs = mediaPlayer.getCurrentPosition();
                        currentTimeText.setText(formatTime((long) positionMs));
                        seekBar.setProgress((int) positionMs);
                        handler.postDelayed(this, 1000);
                    } catch (OutOfMemoryError | RuntimeException exception) {

                        exception.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, 1000);
        } catch (OutOfMemoryError | NullPointerException exception) {

            exception.printStackTrace();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void setPlayPauseListener() {
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the player's live state rather than the icon. Calling start() after a
                // track has completed plays it again from the beginning.
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | RuntimeException exception) {

                        exception.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        mediaPlayer.start();
                        playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | RuntimeException exception) {

                        exception.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    // Formats milliseconds as mm:ss, or hh:mm:ss when at least an hour long
    public String formatTime(long millis) {
        String output = "";
        // The cast to int wraps for values above Integer.MAX_VALUE ms, roughly 24.8 days.
        int ms = (int) millis;
        // Worked example: 3,725,000 ms gives hrs 1, mins 62 % 60 = 2, sec 5000 / 1000 = 5, so
        // "01:02:05". 83,000 ms gives hrs 0, mins 1, sec 23, so "01:23".
        int hrs = ms / (1000 * 60 * 60);
        int mins = ms / (1000 * 60) % 60;
        int sec = (ms % 60000) / 1000;
        if (hrs > 0)
            output = String.format("%02d:%02d:%02d", hrs, mins, sec);
        else
            output = String.format("%02d:%02d", mins, sec);

        return output;
    }

    public void attachVisualizer() {

        // One call is enough because the same MediaPlayer object is reused through reset() for
        // every track.
        int id = mediaPlayer.getAudioSessionId();
        if (id != -1)
            visualizer.setAudioSessionId(id);
    }

    @Override
    protected void onDestroy() {
        // The progress loop is cleared before release so no queued runnable reads the released
        // player; onBackPressed may already have released it.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the player is then released so playback stops when
        // the screen is left.
        super.onBackPressed();

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (NullPointerException | NoSuchMethodError | SecurityException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
