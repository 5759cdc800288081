/*
 * Plays back audio recordings from the device media store whose stored path contains the
 * electric-drum folder path. onCreate builds the views, fills the playlist through loadPlaylist,
 * starts the first entry with playTrack and wires the previous, next and play/pause buttons, the
 * progress seek bar and the music-stream volume seek bar. One MediaPlayer is shared by every
 * track. playTrack resets it, plays either a playlist entry or AppState.selectedUri depending on
 * AppState.playFromUri, then calls startProgressUpdates, whose Handler loop refreshes the elapsed
 * time once a second. Back and the toolbar home button release the player and open the recordings
 * screen.
 */
package com.prinovik.realpianokeyboard.djeletronicspads;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.Recording_Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.RecordingsAdapter;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;
import common.RecordingItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Play_Electric_Ele_Drum_AudioActivity extends AppCompatActivity {

    /**
     * Created without an explicit Looper while the activity is constructed, so it posts to the
     * main thread and the progress runnables may touch views directly.
     */
    final Handler handler = new Handler();

    /**
     * Reused for every track: playTrack resets it before each new source. It is released in
     * onDestroy and in onBackPressed.
     */
    MediaPlayer mediaPlayer;
    TextView currentTimeView, totalTimeView, filePathView;
    ImageView prevButton, nextButton, playPauseButton;
    SeekBar progressSeekBar;
    /**
     * Milliseconds as reported by the player, kept as doubles and cast to int for the seek bar and
     * to long for formatTime.
     */
    double currentPosition, totalDuration;
    RecyclerView playlistView;
    ArrayList<RecordingItem> playlist;
    BarVisualizer visualizer;
    /**
     * trackIndex is the playlist position that next and previous step from. currentTrack records
     * the last index passed to playTrack. Both start at 0, so onCreate plays the first entry.
     */
    int currentTrack, trackIndex = 0;
    ImageView volumeIcon;
    SeekBar volumeSeekBar;
    private AudioManager audioManager = null;
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the screen width from pixels to dp before asking for an anchored adaptive banner
     * for the current orientation. For example, 1080 px at density 3.0 gives 360.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        AdSize adSize;

        int adWidth = (int) (widthPixels / density);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        return adSize;
    }

    /**
     * Requires adView to exist with its unit id already set, which onCreate does before calling
     * this.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Needs playlist and playlistView created first. Rows are appended to playlist, which is not
     * cleared here. Any exception is only printed, which can leave the list partly filled and the
     * adapter unset.
     */
    public void loadPlaylist() {
        try {

            ContentResolver contentResolver = getContentResolver();
            String[] columns = {MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE};
            Uri uri;
            // From Android Q on, the query targets the primary external volume explicitly. Older
            // versions use the generic external content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String selectionMainFile = MediaStore.Audio.Media.DATA + " like ?";
            String querySortOrder = MediaStore.Audio.Media.TITLE + " DESC";
            // The LIKE pattern wraps the folder path in % on both sides, so any file whose DATA
            // column contains it matches. Results are sorted by title, descending.
            Cursor songCursor = contentResolver.query(uri, columns, selectionMainFile, new String[]{"%" + Piano_Main_Activity.eleDrumFolderPath + "%"}, querySortOrder);


            // An empty or null cursor adds no items, but the adapter below is still attached, with
            // an empty list.
            if (songCursor != null && songCursor.moveToFirst()) {

                int title, loc;
                title = songCursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
                loc = songCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
                long duration;
                String Time;

                do {
                    String currentTitle = songCursor.getString(title);
                    String currentLoc = songCursor.getString(loc);
                    RecordingItem recordingItem = new RecordingItem();
                    recordingItem.setTitle(currentTitle);

                    File audioFile = new File(currentLoc);
                    Date lastModified = new Date(audioFile.lastModified());
                    // The date is formatted as full month name, two-digit day and year. The
                    // pattern is built without a Locale, so month names follow the default locale
                    // that onCreate may have changed.
                    String lastModifiedFormat = new SimpleDateFormat("MMMM dd, yyyy").format(lastModified);

                    recordingItem.setDate(lastModifiedFormat);
                    // Column 0 is _ID because it comes first in the projection. Reordering the
                    // columns array would break this.
                    long id = songCursor.getLong(0);
                    // The content URI is built from the same collection URI that was queried, so
                    // it resolves to this row for MediaPlayer and the retriever.
                    Uri fileUri = ContentUris.withAppendedId(uri, id);
                    recordingItem.setUri(fileUri);

                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    metaRetriever.setDataSource(this, fileUri);
                    // A file without duration metadata shows 00:00.
                    String durationText = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    metaRetriever.release();
                    // The metadata duration is in milliseconds, for example "65000", which
                    // formatTime renders as 01:05.
                    duration = durationText == null ? 0 : Long.parseLong(durationText);
                    Time = formatTime(duration);
                    recordingItem.setDuration(Time);
                    playlist.add(recordingItem);

                }
                while (songCursor.moveToNext());


            }
            if (songCursor != null) {
                songCursor.close();
            }

            // The adapter receives the same list instance, so indexes in click callbacks match
            // playlist indexes.
            RecordingsAdapter recordingsAdapter = new RecordingsAdapter(this, playlist);
            playlistView.setAdapter(recordingsAdapter);
            // A row click only stores the title in AppState.currentTitle. It neither starts
            // playback nor changes filePathView here.
            recordingsAdapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    String filePath = playlist.get(position).getTitle();
                    AppState.currentTitle = filePath;
                }
            });

        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps forward and wraps to the start. With three entries, index 2 goes back to 0. With an
     * empty list, index stays 0 and the lookup after playTrack throws, which is caught.
     */
    public void setNextClickListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Cleared first so playTrack reads from the playlist rather than
                    // AppState.selectedUri.
                    AppState.playFromUri = false;
                    if (trackIndex < playlist.size() - 1) {
                        trackIndex++;
                    } else {
                        trackIndex = 0;
                    }
                    playTrack(trackIndex);
                    String path = playlist.get(trackIndex).getTitle();
                    AppState.currentTitle = path;
                    filePathView.setText(path);
                } catch (IndexOutOfBoundsException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs reset, setDataSource, then the synchronous prepare, then start, all on the calling
     * thread. currentTrack is set before the attempt, but trackIndex and the pause icon change
     * only if start is reached. Failures are printed, and startProgressUpdates still runs
     * afterwards.
     */
    public void playTrack(int index) {


        // When playFromUri is set, AppState.selectedUri is played instead of the playlist
        // entry, but index is still recorded as the current track.
        if (AppState.playFromUri) {
            try {

                currentTrack = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppState.selectedUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                trackIndex = index;
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!AppState.playFromUri) {
            try {

                currentTrack = index;
                mediaPlayer.reset();
                // An index outside the playlist throws IndexOutOfBoundsException here, which the
                // RuntimeException branch catches.
                mediaPlayer.setDataSource(this, playlist.get(index).getUri());
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                trackIndex = index;
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        startProgressUpdates();
    }

    /**
     * Steps back and wraps to the end. With three entries, index 0 becomes 2. With an empty list
     * it becomes -1; playTrack and the lookup then both throw and are caught, and the next press
     * resets it to 0.
     */
    public void setPrevClickListener() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    AppState.playFromUri = false;

                    if (trackIndex > 0) {
                        trackIndex--;
                    } else {
                        trackIndex = playlist.size() - 1;
                    }
                    playTrack(trackIndex);
                    String path = playlist.get(trackIndex).getTitle();
                    AppState.currentTitle = path;
                    filePathView.setText(path);
                } catch (IndexOutOfBoundsException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Each call starts a Handler loop that reposts itself every 1000 ms, in place of the earlier
     * one. It also stops when getCurrentPosition throws IllegalStateException, for example after
     * the player is released in onBackPressed.
     */
    public void startProgressUpdates() {

        try {
            // Read once per track to set the total label and the seek bar maximum. Only the
            // elapsed position is refreshed inside the loop.
            currentPosition = mediaPlayer.getCurrentPosition();
            totalDuration = mediaPlayer.getDuration();
            totalTimeView.setText(formatTime((long) totalDuration));
            currentTimeView.setText(formatTime((long) currentPosition));
            progressSeekBar.setMax((int) totalDuration);

            // One loop at a time: a track change drops the earlier one, and onDestroy ends it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                public void run() {

                    try {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        currentTimeView.setText(formatTime((long) currentPosition));
                        // Setting progress fires the progress listener from onCreate, which swaps
                        // in the play icon once progress equals totalDuration.
                        progressSeekBar.setProgress((int) currentPosition);
                        handler.postDelayed(this, 1000);


                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            }, 1000);


        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles based on the player's state at the moment of the click. The progress loop keeps
     * running while paused, so the shown position simply stops advancing.
     */
    public void setPlayPauseListener() {
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean playing = mediaPlayer.isPlaying();
                try {
                    if (playing) {
                        mediaPlayer.pause();
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } else {
                        mediaPlayer.start();
                        playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    }
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, showing hours only when nonzero. For
     * example, 3725000 gives 1, 2 and 5, so "01:02:05"; 65000 gives "01:05". The value is narrowed
     * to int first.
     */
    public String formatTime(long miliseconds) {
        int millis = (int) miliseconds;
        int hours = millis / (1000 * 60 * 60);
        int minutes = (millis / (1000 * 60)) % 60;
        int seconds = (millis % (1000 * 60)) / 1000;


        String timeString;

        if (hours > 0) {
            timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeString = String.format("%02d:%02d", minutes, seconds);
        }
        return timeString;
    }

    /**
     * Connects the bar visualizer to the player's audio session. A session id of -1 is skipped.
     */
    public void attachVisualizer() {
        int audioSessionId = mediaPlayer.getAudioSessionId();
        if (audioSessionId != -1) {
            visualizer.setAudioSessionId(audioSessionId);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed before release, so the loop does not run again against the
        // released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player is released before leaving the screen. super is never called: back opens
        // the recordings screen and finishes this one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        try {
            // Opened with a scene transition bundle built from this activity.
            Intent intent = new Intent(getApplicationContext(), Recording_Electric_Drum_Activity.class);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            finish();
        } catch (ActivityNotFoundException | NullPointerException | OutOfMemoryError | SecurityException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters here. The locale is applied before setContentView so inflated text uses it.
     * playlist and playlistView exist before loadPlaylist. mediaPlayer exists before playTrack.
     * The controls' listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // apply the chosen language
        AppPreferences appPreferences = AppPreferences.Companion.getInstance();
        // The stored language is applied only when this global flag is set. Otherwise the current
        // configuration is kept.
        boolean isLanguageSelectedFromGlobal = appPreferences.getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false);

        if (isLanguageSelectedFromGlobal) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            // The stored code is both kept in AppState.languageCode and made the default Locale
            // and the resources' configuration locale for this activity.
            AppState.languageCode = sharedPreferences.getString("gender", "");
            Locale locale = new Locale(sharedPreferences.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }

        setContentView(R.layout.play_audio_file_activity);

        // Ad setup is wrapped so that a failure there still lets the player screen build.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadAd();
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.pause);
        progressSeekBar = findViewById(R.id.seekbar);
        filePathView = findViewById(R.id.play_audio_file_path_editor);
        mediaPlayer = new MediaPlayer();
        visualizer = findViewById(R.id.wave);
        visualizer.setVisibility(View.VISIBLE);
        volumeIcon = findViewById(R.id.imgvol);

        volumeSeekBar = findViewById(R.id.seekvol);


        try {

            playlistView = findViewById(R.id.recycler_view);
            playlistView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            playlistView.setItemAnimator(new DefaultItemAnimator());
            // The list is created here so loadPlaylist can append to it.
            playlist = new ArrayList<>();

        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            loadPlaylist();
            // trackIndex is still 0, so this plays the first playlist entry, or
            // AppState.selectedUri when playFromUri is set.
            playTrack(trackIndex);
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        try {
            tv_title.setText(getString(R.string.play_electro_recording));
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getSupportActionBar returns this toolbar only after setSupportActionBar, so the calls
        // below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation((float) 25);

        // Called after playTrack, so it uses the audio session of the player that is now playing.
        attachVisualizer();

        // Shows whatever title AppState.currentTitle holds. loadPlaylist and playTrack do not
        // change it.
        filePathView.setText(AppState.currentTitle);

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The double duration is compared with the integer progress, so the icon changes
                // only when progress lands exactly on the total, as when the bar is set to its
                // maximum.
                if (totalDuration == progress) {

                    try {
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                try {
                    // Seeking happens only when the drag ends, not on every progress change during
                    // it.
                    currentPosition = seekBar.getProgress();
                    mediaPlayer.seekTo((int) currentPosition);
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        volumeSeekBar = findViewById(R.id.seekvol);


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The bar maps one to one onto the music stream's volume steps, from 0 to the device
        // maximum.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);


        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 0 or 1 shows the off icon, yet the value is still written to the
                // stream. Flag 0 means no system volume UI is shown.
                if (progress <= 1) {
                    volumeIcon.setImageResource(R.drawable.sound_off);
                } else {
                    volumeIcon.setImageResource(R.drawable.sound_on);
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Button listeners are attached only after the playlist is loaded and the first track has
        // started.
        setPrevClickListener();
        setNextClickListener();
        setPlayPauseListener();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home follows the same path as back. Share sends AppState.shareMessage followed by
     * AppState.shareLink as plain text. Rate opens the store page for this package.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (item.getItemId() == R.id.share_app) {
            String shareMessage = AppState.shareMessage;
            String lastShareMessage = shareMessage + AppState.shareLink;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, lastShareMessage);
            startActivity(sendIntent);


        } else if (item.getItemId() == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (NoSuchFieldError | Exception ex) {
                throw new RuntimeException(ex);
            }

        }
        // Reached by share, rate and any other item; only home returns early.
        return super.onOptionsItemSelected(item);
    }

}
