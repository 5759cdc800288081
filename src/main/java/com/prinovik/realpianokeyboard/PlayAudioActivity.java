/*
 * Lists audio files from the device media store whose file path contains the drum pad folder path,
 * and plays them one at a time through a single MediaPlayer. onCreate applies the saved language,
 * loads a banner ad and finds the views. It then calls loadTracks to fill the tracks list and its
 * adapter, and calls playTrack for the first index. Prev and next wrap trackIndex around the list
 * and replay. Each playTrack call restarts the one-second handler loop that moves the time label
 * and progress bar. Static AppState fields carry the shown title and the choice between playing
 * AppState.selectedUri and playing a listed track.
 */
package com.prinovik.realpianokeyboard;

import android.annotation.SuppressLint;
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
import android.media.audiofx.AudioEffect;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.pianorecord.Records_DrumsetWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import common.AppState;
import common.RecordingItem;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PlayAudioActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the volume seek bar writes the STREAM_MUSIC level through it directly.
     */
    private AudioManager audioManager = null;

    BarVisualizer visualizer;
    TextView currentTimeText;
    TextView totalTimeText;
    ImageView prevButton;
    ImageView nextButton;
    TextView filePathText;
    ImageView pauseButton;
    SeekBar progressSeekBar;

    /**
     * One player is reused for every track: playTrack resets it before each new data source, and
     * onBackPressed and onDestroy release it.
     */
    MediaPlayer mediaPlayer;

    /**
     * Milliseconds as reported by MediaPlayer; totalDuration also becomes the progress bar's max,
     * so bar progress is in milliseconds too.
     */
    double currentPosition;
    double totalDuration;

    RecyclerView recyclerView;
    /**
     * Created in onCreate and filled by loadTracks in query order; trackIndex points into it.
     */
    ArrayList<RecordingItem> tracks;

    ImageView volumeIcon;
    SeekBar volumeSeekBar;

    /**
     * Index of the current track in tracks; starting at 0 makes onCreate play the first query row.
     */
    int trackIndex = 0;

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the screen width from pixels to dp by dividing by density, e.g. 1080 px at density
     * 2.625 gives 411 dp after truncation, and requests an anchored adaptive banner that fits that
     * width in the current orientation.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set on the AdView before loadAd; adView is created and added to its
     * container in onCreate.
     */
    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Builds one RecordingItem per matching media store row, with title, date, content Uri and
     * duration text, then sets the list adapter. Any exception is only printed, so the list can be
     * left partly filled and the adapter unset.
     */
    public void loadTracks() {
        try {
            ContentResolver musicResolver = getContentResolver();

            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE
            };

            Uri uri = null;
            // On Android 10 and later the primary external volume's audio collection is queried;
            // earlier versions use the legacy external Uri. The same Uri is the base for the
            // per-row content Uris below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            // With % on both sides, LIKE matches any DATA path that contains drumPadFolderPath
            // anywhere, not only paths that start with it.
            String selection = MediaStore.Audio.Media.DATA +
                    " like ?";
            // Titles are sorted descending, so the first row, and therefore the track onCreate
            // plays, is the last title in sort order.
            String sortOrder = MediaStore.Audio.Media.TITLE + " DESC";

            Cursor musicCursor = musicResolver.query(uri, projection, selection, new String[]{"%" + Piano_Main_Activity.drumPadFolderPath + "%"}, sortOrder);
            if (musicCursor != null && musicCursor.moveToFirst()) {
                do
                {
                    String title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String data = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                    RecordingItem recordingItem = new RecordingItem();
                    recordingItem.setTitle(title);

                    // The date comes from the file's last-modified time on disk, not from the
                    // media store; File.lastModified returns 0 when the file can't be read.
                    File file = new File(data);
                    Date lastModDate = new Date(file.lastModified());

                    // Month name in the default locale, two-digit day, four-digit year.
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                    String date_modify = formatter.format(lastModDate);
                    recordingItem.setDate(date_modify);
                    // Column 0 is _ID, the first projection entry; appending it to the collection
                    // Uri gives the content Uri that playback uses instead of the file path.
                    recordingItem.setUri(ContentUris.withAppendedId(uri, musicCursor.getLong(0)));
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // Each item is opened once more here to read its duration, so loading time
                    // grows with the number of matches.
                    mmr.setDataSource(this, ContentUris.withAppendedId(uri, musicCursor.getLong(0)));
                    // A file without duration metadata shows 00:00.
                    String durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mmr.release();
                    // Duration is in milliseconds, e.g. "83500" becomes 83500 and formats as
                    // "01:23".
                    long durationStr = durationText == null ? 0 : Long.parseLong(durationText);
                    String duration = formatTime(durationStr);
                    recordingItem.setDuration(duration);

                    tracks.add(recordingItem);
                }
                while (musicCursor.moveToNext());
            }
            if (musicCursor != null) {
                musicCursor.close();
            }

            // The click listener below only stores the tapped title in AppState.currentTitle; it
            // does not call playTrack.
            RecordingsAdapter itemsAdapter = new RecordingsAdapter(PlayAudioActivity.this, tracks);
            recyclerView.setAdapter(itemsAdapter);

            itemsAdapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    AppState.currentTitle = tracks.get(position).getTitle();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears playFromUri so playTrack uses the list, then steps forward and wraps from the last
     * index to 0, e.g. with 3 tracks index 2 becomes 0. With an empty list tracks.get throws and
     * the click is only logged.
     */
    public void setNextListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppState.playFromUri = false;
                    if (trackIndex < tracks.size() - 1) {
                        trackIndex++;
                    } else {
                        trackIndex = 0;
                    }
                    playTrack(trackIndex);
                    AppState.currentTitle = tracks.get(trackIndex).getTitle();

                    filePathText.setText(AppState.currentTitle);
                } catch (Exception | NoSuchMethodError | NoSuchFieldError | OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
        });
    }

    int lastPlayedIndex;
    /**
     * Created while the activity is constructed on the main thread, so the progress Runnable runs
     * there and may touch views; onDestroy clears it.
     */
    final Handler handler = new Handler();

    /**
     * Plays AppState.selectedUri when playFromUri is set, otherwise tracks[index]; either way
     * index becomes trackIndex. reset must come before setDataSource, which the player accepts
     * only in its idle state. prepare is synchronous, so the calling thread waits until the source
     * is ready.
     */
    public void playTrack(int index) {

        if(AppState.playFromUri) {
            try {
                lastPlayedIndex = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppState.selectedUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                trackIndex = index;}
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A second if rather than an else; the first branch never changes the flag, so only one
        // branch runs per call.
        if(!AppState.playFromUri) {
            try {
                lastPlayedIndex = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, tracks.get(index).getUri());
                mediaPlayer.prepare();
                mediaPlayer.start();
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                trackIndex = index;
            } catch (Exception | OutOfMemoryError | NoSuchFieldError | NoSuchMethodError e) {
                e.printStackTrace();
            }
        }

        // Runs even if preparation failed; startProgressUpdates catches player errors itself.
        startProgressUpdates();
    }

    /**
     * Mirror of the next button: index 0 wraps to the last track, e.g. with 3 tracks 0 becomes 2,
     * and playFromUri is cleared first.
     */
    public void setPrevListener() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppState.playFromUri = false;
                    if (trackIndex > 0) {
                        trackIndex--;
                    } else {
                        trackIndex = tracks.size() - 1;
                    }
                    playTrack(trackIndex);
                    AppState.currentTitle = tracks.get(trackIndex).getTitle();

                    filePathText.setText(AppState.currentTitle);
                } catch (OutOfMemoryError | Exception e ) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets both time labels and the bar's max once from the player, then schedules a Runnable
     * every 1000 ms that refreshes the current time and progress.
     */
    public void startProgressUpdates() {
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
            totalDuration = mediaPlayer.getDuration();
            totalTimeText.setText(formatTime((long)(totalDuration)));
            currentTimeText.setText(formatTime((long)(currentPosition)));
            // Because max is the duration in milliseconds, onStopTrackingTouch can pass the bar's
            // progress straight to seekTo.
            progressSeekBar.setMax((int)(totalDuration));

            // One one-second loop: a track change drops the earlier one first, and onDestroy ends
            // it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        currentTimeText.setText(formatTime((long)(currentPosition)));
                        progressSeekBar.setProgress((int)(currentPosition));
                        // The Runnable re-posts itself only inside the try, so an
                        // IllegalStateException from the player ends the loop until the next
                        // startProgressUpdates.
                        handler.postDelayed(this, 1000);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception | NoSuchFieldError | OutOfMemoryError | NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    public void setPauseListener() {
        // The listener gets this activity; its toggling logic lives in PauseClickListener.
        pauseButton.setOnClickListener(new PauseClickListener(this));
    }

    /**
     * Truncates to int, then splits the milliseconds into hours, minutes and seconds, e.g. 3725000
     * gives 1 h, 2 min, 5 s, shown as "01:02:05", while 65000 gives "01:05". Hours appear only
     * when nonzero.
     */
    public String formatTime(long ms) {
        int milliseconds = (int) ms;
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int seconds = ((milliseconds % (1000 * 60)) / 1000);

        if(hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Connects the bar visualizer to the player's audio session and skips the call when the player
     * reports AudioEffect.ERROR. onCreate calls it once, after the first playTrack.
     */
    public void attachVisualizer() {

        int id = mediaPlayer.getAudioSessionId();

        if (id != AudioEffect.ERROR) {
            visualizer.setAudioSessionId(id);
        }
    }

    @Override
    public void onBackPressed() {
        // The player is released before leaving, and the progress loop is only cleared later in
        // onDestroy.
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        try {
            Intent intent = new Intent(getApplicationContext(), Records_DrumsetWindow.class);
            // Starts the recordings screen instead of calling super, then finishes this one.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            finish();
        } catch (Exception | OutOfMemoryError | NoSuchFieldError | NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are cleared before release, so the progress Runnable never reads a
        // released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Order matters: the locale is set before setContentView so inflated text uses it, and views
     * and tracks exist before the first playTrack because it touches pauseButton, the labels and
     * the list. Listeners and the visualizer are attached after that first playTrack.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected  void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When enabled, the language code stored under the "gender" key is copied to
        // AppState.languageCode and applied as the default locale and resource configuration.
        if(AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = sharedpreferences.getString("gender", "");

            String lang = sharedpreferences.getString("gender", "");
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        setContentView(R.layout.play_audio_file_activity);

        // Ad setup has its own try, so a failure here doesn't stop the rest of the screen from
        // loading.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadAd();
        }  catch (Exception | NoSuchFieldError | OutOfMemoryError | NoSuchMethodError e) {
            e.printStackTrace();
        }

        visualizer = findViewById(R.id.wave);
        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        pauseButton = findViewById(R.id.pause);
        progressSeekBar = findViewById(R.id.seekbar);
        filePathText = findViewById(R.id.play_audio_file_path_editor);
        mediaPlayer = new MediaPlayer();
        volumeIcon = findViewById(R.id.imgvol);
        volumeSeekBar = findViewById(R.id.seekvol);

        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // loadTracks only appends to this list, so it must be created first.
            tracks = new ArrayList<>();
        } catch (Exception | NoSuchFieldError | OutOfMemoryError | NoSuchMethodError e) {
            e.printStackTrace();
        }

        try {
            loadTracks();
            // Plays index 0 unless AppState.playFromUri is set, in which case AppState.selectedUri
            // plays.
            playTrack(trackIndex);
        } catch (Exception | OutOfMemoryError | NoSuchMethodError | NoSuchFieldError e) {
            e.printStackTrace();
        }

        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView mToolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getString(R.string.play_drumpad_recording));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setCustomView(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(25);

        // Shows the title already in AppState.currentTitle; the first playTrack doesn't change it.
        filePathText.setText(AppState.currentTitle);

        // Seeking happens only when the user lets go of the bar, not on every progress change.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The double duration is compared with the int progress, so the play icon shows
                // only when the bar reaches its max exactly.
                if (totalDuration == progress) {
                    try {
                        pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (Exception | OutOfMemoryError | NoSuchMethodError | NoSuchFieldError e) {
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
                    currentPosition = seekBar.getProgress();
                    mediaPlayer.seekTo((int)currentPosition);
                } catch (Exception | OutOfMemoryError | NoSuchMethodError | NoSuchFieldError e) {
                    e.printStackTrace();
                }
            }
        });

        // The bar spans 0 to the music stream's max and starts at the current level; flag 0
        // changes the volume without showing system volume UI.
        volumeSeekBar = findViewById(R.id.seekvol);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Levels 0 and 1 both show the sound_off icon, though level 1 still plays.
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

        // Wired after the first playTrack, so the visualizer reads the session of a player that
        // already has a source.
        setPrevListener();
        setNextListener();
        setPauseListener();
        attachVisualizer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through onBackPressed, so it takes the same
        // release-and-return path as the back key.
        if (item.getItemId() == android.R.id.home) {
            try{
                onBackPressed();
            } catch(Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (item.getItemId() == R.id.share_app) {
            // Sent as plain text with ACTION_SEND and no chooser, built from two AppState strings.
            String message = AppState.shareMessage + AppState.shareLink;

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(i);

        }
        else if (item.getItemId() == R.id.rate_us) {
            try {
                // Opens the store page for this app's own package name.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                startActivity(rateIntent, ActivityOptions.makeSceneTransitionAnimation(PlayAudioActivity.this).toBundle());
            } catch (Exception | NoSuchFieldError e) {
                // Unlike the other handlers, a failure here is rethrown as a RuntimeException
                // rather than printed.
                throw new RuntimeException(e);
            }
        }
        // The share and rate branches don't return, so they fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
