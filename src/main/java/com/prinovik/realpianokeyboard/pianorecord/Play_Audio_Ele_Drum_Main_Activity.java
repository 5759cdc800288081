/*
 * Lists the audio files whose MediaStore path contains Piano_Main_Activity.eleDrumFolderPath,
 * plays them through one MediaPlayer, and shows prev/next, play-pause, seek and volume controls
 * with a bar visualizer and a banner ad. onCreate binds the views, creates the list, fills it
 * through loadRecordings and then plays index 0 through playTrack. playTrack takes its source from
 * AppState.selectedUri when AppState.playFromUri is set, or else from the list. It then starts a
 * one-second Handler loop that moves the time label and the seek bar. The prev and next handlers
 * clear playFromUri and wrap around the list, and the static AppState fields carry the title and
 * source choice between screens.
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

public class Play_Audio_Ele_Drum_Main_Activity extends AppCompatActivity {

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the posted progress runnables run on the UI thread and may touch views.
     */
    final Handler handler = new Handler();
    private AudioManager audioManager = null;
    ImageView volumeIcon;
    SeekBar volumeSeekBar;
    /**
     * Position in recordings of the track last started. It begins at 0, so the first item in the
     * TITLE DESC order plays when the screen opens.
     */
    int currentIndex = 0;
    RecyclerView recyclerView;
    ArrayList<RecordingItem> recordings;
    ImageView prevButton, nextButton, playPauseButton;
    TextView currentTimeView, totalTimeView, titleView;
    SeekBar seekBar;
    MediaPlayer mediaPlayer;
    /**
     * Both hold milliseconds as MediaPlayer reports them; duration also sets the seek bar maximum,
     * so seek bar units are milliseconds.
     */
    double currentPosition, duration;
    /**
     * Holds the index playTrack was asked for before preparing; currentIndex changes only once
     * start() has returned.
     */
    int pendingIndex;
    BarVisualizer visualizer;
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Queries MediaStore for audio rows, turns each into a RecordingItem with title, file date,
     * content Uri and formatted length, and appends it to recordings. The list must already exist
     * (onCreate creates it). An exception on any row ends the whole load, so the rows after it are
     * skipped and no adapter is attached.
     */
    public void loadRecordings() {
        try {
            ContentResolver contentResolver = getContentResolver();
            Uri uri;
            // From Android Q the primary external volume is named explicitly; older releases use
            // the legacy external content Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String sortOrder = MediaStore.Audio.Media.TITLE + " DESC";

            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE
            };

            String selection = MediaStore.Audio.Media.DATA + " like ?";
            // The % on both sides lets the folder path match anywhere inside the DATA column. Any
            // % or _ inside the path itself also acts as a LIKE wildcard.
            String[] selectionArgs = new String[]{"%" + Piano_Main_Activity.eleDrumFolderPath + "%"};

            Cursor c = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            if (c != null && c.moveToFirst()) {
                do {
                    String name = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String filePath = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                    RecordingItem item = new RecordingItem();
                    item.setTitle(name);
                    File file = new File(filePath);
                    // The date comes from the file's last-modified time on disk, not from
                    // MediaStore, and prints as full month name, two-digit day and four-digit
                    // year.
                    Date lastModDate = new Date(file.lastModified());
                    SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                    String date_modify = formatter.format(lastModDate);
                    item.setDate(date_modify);
                    // Column 0 is _ID because it comes first in the projection. Appending it to
                    // the same collection Uri gives a per-item content Uri.
                    Uri songUri = ContentUris.withAppendedId(uri, c.getLong(0));
                    item.setUri(songUri);
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // Reading metadata opens each file once; an unreadable file throws here and
                    // ends the load through the catch below.
                    mmr.setDataSource(this, songUri);
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mmr.release();
                    // A file without duration metadata shows 00:00.
                    item.setDuration(formatTime(duration == null ? 0 : Long.parseLong(duration)));
                    recordings.add(item);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
            RecordingsAdapter adapter = new RecordingsAdapter(this, recordings);
            recyclerView.setAdapter(adapter);

            // A tap only records the title in AppState; it neither starts playback nor refreshes
            // titleView.
            adapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    AppState.currentTitle = recordings.get(position).getTitle();
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next advances one item and wraps from the last to the first: with 3 items, index 2 goes to
     * 0.
     */
    public void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing the flag makes playTrack read from the list instead of
                    // AppState.selectedUri.
                    AppState.playFromUri = false;
                    if (currentIndex < recordings.size() - 1) {
                        currentIndex++;
                        playTrack(currentIndex);
                    } else {
                        currentIndex = 0;
                        playTrack(0);
                    }
                    // The title shown follows currentIndex after the move, even when playTrack
                    // failed to start the track.
                    AppState.currentTitle = recordings.get(currentIndex).getTitle();
                    String title = AppState.currentTitle;
                    titleView.setText(title);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both branches differ only in the data source. reset() brings the player back to its idle
     * state, which setDataSource needs on a player that has already been used. prepare() is
     * synchronous, so start() follows at once. With an empty list, get(index) throws and is
     * caught, and nothing plays.
     */
    public void playTrack(int index) {
        if (AppState.playFromUri) {
            try {
                pendingIndex = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppState.selectedUri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                // Set only after start() succeeds, so a failed track leaves the previous index
                // here.
                currentIndex = index;
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        } else if (!AppState.playFromUri) {
            try {
                pendingIndex = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, recordings.get(index).getUri());
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = index;
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the start failed, so the labels and seek bar then show the player's
        // current values.
        startProgressUpdates();
    }

    /**
     * Previous steps back one item and wraps from the first to the last: with 3 items, index 0
     * goes to 2. With an empty list the index becomes -1, and the get below throws the
     * IndexOutOfBoundsException caught first.
     */
    public void setupPrevButton() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppState.playFromUri = false;
                    if (currentIndex > 0) {
                        currentIndex--;
                        playTrack(currentIndex);
                    } else {
                        currentIndex = recordings.size() - 1;
                        playTrack(currentIndex);
                    }
                    AppState.currentTitle = recordings.get(currentIndex).getTitle();
                    String title = AppState.currentTitle;
                    titleView.setText(title);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the total time, the current time and the seek bar maximum from the player, then starts
     * a loop that refreshes the position every 1000 ms by reposting itself.
     */
    public void startProgressUpdates() {
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
            totalTimeView.setText(formatTime((long) duration));
            currentTimeView.setText(formatTime((long) currentPosition));
            seekBar.setMax((int) duration);
            // One loop at a time: a track change drops the earlier one, and onDestroy ends it.
            handler.removeCallbacksAndMessages(null);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        currentTimeView.setText(formatTime((long) currentPosition));
                        seekBar.setProgress((int) currentPosition);
                        // The runnable reposts itself. If a player call throws
                        // IllegalStateException this line is skipped and the loop ends.
                        handler.postDelayed(this, 1000);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles between pause and start according to isPlaying() and swaps the icon to the opposite
     * action.
     */
    public void setupPlayPauseButton() {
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
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes milliseconds despite the parameter name. For example, 3725000 gives hour 1, minute 2,
     * second 5, which prints "01:02:05", and 125000 gives "02:05". The (int) cast applies before
     * the divisions, so inputs above Integer.MAX_VALUE wrap. String.format uses the default locale
     * set in onCreate.
     */
    public String formatTime(long seconds) {
        int hour = (int) seconds / (60 * 60 * 1000);
        int minute = (int) seconds / (60 * 1000) % 60;
        int secondTwo = (int) seconds % (60 * 1000) / 1000;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, secondTwo);
        } else {
            return String.format("%02d:%02d", minute, secondTwo);
        }
    }

    /**
     * Links the bar visualizer to the player's audio session so the bars follow what is playing;
     * it is skipped when the id is -1.
     */
    public void attachVisualizer() {
        int id = mediaPlayer.getAudioSessionId();
        if (id != -1) {
            visualizer.setAudioSessionId(id);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop before the release so no queued runnable reads the released
        // player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            // Released before leaving; the recordings screen then opens and this one finishes.
            mediaPlayer.release();
        }
        try {
            // The scene-transition bundle animates the switch to the recordings screen.
            startActivity(new Intent(getApplicationContext(), Recording_Fragment_Activity_Activity.class), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            finish();
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored locale is applied only when the language-choice flag is set, and it is
        // applied before setContentView so the inflated layout and strings use it.
        boolean value = AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false);
        if (value){
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            // The language code is read from the "gender" key of "shared_preferences"; an empty
            // value gives a Locale with an empty language.
            AppState.languageCode = prefs.getString("gender","");
            Locale locale = new Locale(prefs.getString("gender",""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.play_audio_file_activity);
        try {
            // Create the banner AdView inside its container and load a request.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadAdRequest();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.pause);
        seekBar = findViewById(R.id.seekbar);
        titleView = findViewById(R.id.play_audio_file_path_editor);
        mediaPlayer = new MediaPlayer();
        visualizer = findViewById(R.id.wave);
        visualizer.setVisibility(View.VISIBLE);
        volumeIcon = findViewById(R.id.imgvol);
        volumeSeekBar = findViewById(R.id.seekvol);
        try {
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list must exist before loadRecordings runs, because that method appends to it.
            recordings = new ArrayList<>();
        } catch (NoSuchFieldError | NoSuchMethodError | OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        try {
            loadRecordings();
            // Starts the first item at once; it does not set AppState.currentTitle, so the title
            // below comes from earlier state.
            playTrack(currentIndex);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        try {
            mTitle.setText(getString(R.string.play_electro_recording));
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setElevation(25);
        // Called after the player exists and playTrack has run, so the visualizer has a session to
        // follow.
        attachVisualizer();
        String title = AppState.currentTitle;
        titleView.setText(title);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The double duration is compared with the int progress, so the icon switches to
                // play only when the progress equals the duration exactly.
                if (duration == progress) {
                    try {
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | Exception e) {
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
                    // The progress is in milliseconds because the maximum was set from
                    // getDuration(), so it can be passed straight to seekTo().
                    currentPosition = seekBar.getProgress();
                    mediaPlayer.seekTo((int) currentPosition);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
        volumeSeekBar = findViewById(R.id.seekvol);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar's range is the music stream's own volume steps, so each position maps to one
        // system volume level.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Levels 0 and 1 both show the muted icon.
                if (progress <= 1) {
                    volumeIcon.setImageResource(R.drawable.sound_off);
                } else {
                    volumeIcon.setImageResource(R.drawable.sound_on);
                }
                // Flags 0 change the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The button handlers are attached last, after the player and list are set up.
        setupPrevButton();
        setupNextButton();
        setupPlayPauseButton();
    }

    /**
     * Converts the display width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392 dp after truncation.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Ad size for that width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size is set before loadAd because an AdView needs a size before it can load.
     */
    private void loadAdRequest(){
        AdRequest request = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /*
     * Toolbar menu: home goes back to the recordings screen,
     * share_app shares the app text, rate_us opens the store page.
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home reuses the back behaviour: the player is released, the recordings screen opens and
        // this one finishes.
        if (item.getItemId() == android.R.id.home) {
            try{
                onBackPressed();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The shared text is the message followed directly by the link, with no separator
            // added.
            String shareMessageText = AppState.shareMessage + AppState.shareLink;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareMessageText);
            startActivity(intent);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (NoSuchFieldError | Exception e) {
                // A failed launch, for example when no app can handle the link, is rethrown as a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        // The share and rate items fall through to the superclass result after their intents have
        // been started.
        return super.onOptionsItemSelected(item);
    }
}
