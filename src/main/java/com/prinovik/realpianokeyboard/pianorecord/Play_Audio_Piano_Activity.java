/*
 * Plays back piano recordings found in shared audio storage on one reusable MediaPlayer. onCreate
 * applies the saved language, adds a banner ad and binds the views, then fills the list with
 * loadRecordings and starts the first track with playTrack. playTrack then runs
 * startProgressUpdates, a once-a-second handler loop that moves the position bar and the
 * elapsed-time text. The prev and next buttons step currentIndex with wrap-around, and the
 * play/pause, seek and volume controls act on the same player. Static AppState fields carry the
 * URI mode flag, the selected URI and the shown title.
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
import com.prinovik.realpianokeyboard.RecordingsAdapter;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;
import common.RecordingItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Play_Audio_Piano_Activity extends AppCompatActivity {

    /**
     * Runs the progress loop on the main thread; clearing it in onDestroy before release stops the
     * loop from polling a released player.
     */
    final Handler handler = new Handler();

    /**
     * The same instance is used for every track: playTrack resets it before giving it a new data
     * source.
     */
    MediaPlayer mediaPlayer;
    ImageView prevButton,nextButton,playPauseButton;
    TextView currentTimeView,totalTimeView,titleView;
    SeekBar positionSeekBar,volumeSeekBar;
    BarVisualizer visualizer;
    /**
     * Both values are in milliseconds; totalDuration is also compared with the seek bar's progress
     * to spot the end of a track.
     */
    double currentPosition,totalDuration;
    /**
     * currentIndex is a position in recordings and wraps at both ends in the prev and next
     * buttons; requestedIndex keeps the last index passed to playTrack.
     */
    int currentIndex = 0,requestedIndex;
    RecyclerView recyclerView;
    /**
     * Filled once by loadRecordings in the query's sort order; the adapter and the buttons read
     * this same list object.
     */
    ArrayList<RecordingItem> recordings;
    ImageView volumeIcon;
    private AudioManager audioManager = null;

    /**
     * The foreground container that holds the banner ad.
     */
    private FrameLayout adContainer;

    /**
     * The banner ad view to show on the screen.
     */
    private AdView adView;

    /**
     * Determine the screen width (less decorations) to use for the ad width.
     */
    private AdSize buildAdSize() {
        //Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Dividing pixels by density gives the width in dp, truncated by the cast; for example
        // 1080 px at density 2.75 is 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for this width and return it for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs adView to be created and given its unit id first, as onCreate does; the size is
     * computed at load time from the current orientation.
     */
    private void loadAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the ad size.
        AdSize adSize = buildAdSize();

        // Set the ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Builds one RecordingItem per matching audio row, with title, file modification date, content
     * URI and formatted duration, then shows the list; an error part way leaves the items added so
     * far, with no adapter attached.
     */
    public void loadRecordings(){
        try {
            ContentResolver contentResolver = getContentResolver();
            Uri musicUri = null;
            // Android 10 and later take the primary external volume's collection; earlier versions
            // use the fixed external content URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                musicUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            // The LIKE pattern has % on both sides, so any stored path containing the piano folder
            // path matches; rows come sorted by title, descending.
            Cursor cursor = contentResolver.query(musicUri, new String[]{MediaStore.Audio.Media._ID,MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.TITLE}, MediaStore.Audio.Media.DATA + " like ?",
                    new String[]{"%" + Piano_Main_Activity.pianoFolderPath + "%"}, MediaStore.Audio.Media.TITLE + " DESC");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                    RecordingItem item = new RecordingItem();
                    item.setTitle(name);


                    // The date comes from the file on disk, not from the media row, so the path
                    // must still be readable.
                    File file = new File(path);
                    Date lastModDate = new Date(file.lastModified());
                    // The pattern gives a full month name, two-digit day and four-digit year in
                    // the default locale, which onCreate may have changed.
                    String date_modify = (new SimpleDateFormat("MMMM dd, yyyy").format(lastModDate));
                    item.setDate(date_modify);
                    // Column 0 is the _ID from the projection; appending it to the collection URI
                    // gives the content URI that playTrack later plays.
                    item.setUri(ContentUris.withAppendedId(musicUri, cursor.getLong(0)));

                    // Each row opens its own retriever, reads only the duration and releases it at
                    // once.
                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    metaRetriever.setDataSource(this, ContentUris.withAppendedId(musicUri, cursor.getLong(0)));


                    String durr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    metaRetriever.release();



                    // A file without duration metadata shows 00:00.
                    long dur = durr == null ? 0 : Long.parseLong(durr);


                    // dur is in milliseconds, so formatTime turns it into mm:ss or hh:mm:ss.
                    item.setDuration(formatTime(dur));
                    recordings.add(item);

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            final RecordingsAdapter adapter = new RecordingsAdapter(this, recordings);
            recyclerView.setAdapter(adapter);

            // A click only updates AppState.currentTitle; it neither starts playback nor changes
            // titleView.
            adapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    AppState.currentTitle = recordings.get(position).getTitle();

                }
            });

        }catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Forces list mode, then moves forward one track, wrapping after the last; with 3 items, index
     * 2 goes to 0; with an empty list, get throws and the catch stops the click.
     */
    public void setupNextButton(){
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppState.playFromUri = false;

                    if (currentIndex < recordings.size() - 1) {
                        // Pre-increment stores the new index before playTrack runs, so the title
                        // lookup below uses it even if playback fails.
                        playTrack(++currentIndex);


                    } else {
                        currentIndex = 0;
                        playTrack(currentIndex);
                    }
                    AppState.currentTitle = recordings.get(currentIndex).getTitle();
                    titleView.setText(AppState.currentTitle);
                }catch(OutOfMemoryError | Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the player, sets the source, prepares synchronously (blocking until ready) and starts
     * it, then swaps the icon to pause; an exception in either branch is printed and skipped.
     */
    public void playTrack(int index){
        // In URI mode the index is only recorded; the sound always comes from AppState.selectedUri,
        // not from the list.
        if(AppState.playFromUri == true) {
            try {
                requestedIndex = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, AppState.selectedUri);

                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                // Reached only after start succeeds; if setup throws, currentIndex keeps whatever
                // the caller set.
                currentIndex = index;
            }catch(OutOfMemoryError | Exception e){
                e.printStackTrace();
            }
        }

        else if(AppState.playFromUri == false) {
            try {

                requestedIndex = index;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, recordings.get(index).getUri());

                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                currentIndex = index;
            }catch(OutOfMemoryError | Exception e){
                e.printStackTrace();
            }
        }
        // Runs whatever the branch outcome, so the time texts and seek bar range are refreshed
        // from the player's current state.
        startProgressUpdates();
    }



    /**
     * Forces list mode, then moves back one track, wrapping from the first to the last; with 3
     * items, index 0 goes to 2; with an empty list, index -1 makes get throw, which is caught.
     */
    public void setupPrevButton(){
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppState.playFromUri = false;

                    if (currentIndex > 0) {
                        playTrack(--currentIndex);

                    } else {
                        currentIndex = recordings.size() - 1;
                        playTrack(currentIndex);
                    }
                    AppState.currentTitle = recordings.get(currentIndex).getTitle();
                    titleView.setText(AppState.currentTitle);
                }
                catch(IndexOutOfBoundsException | OutOfMemoryError | NullPointerException e){
                    e.printStackTrace();
                }
                catch(RuntimeException rte){
                    // other runtime errors are ignored silently
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets both time texts and the seek bar range from the player once, then updates the elapsed
     * time and bar position every 1000 ms.
     */
    public void startProgressUpdates(){
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
            totalDuration = mediaPlayer.getDuration();
            totalTimeView.setText(formatTime((long) totalDuration));
            currentTimeView.setText(formatTime((long) currentPosition));
            // The bar runs in milliseconds, so its progress can be passed straight to seekTo.
            positionSeekBar.setMax((int) totalDuration);



            // One loop at a time: a track change drops the earlier one, and onDestroy ends it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        currentTimeView.setText(formatTime((long)currentPosition));
                        positionSeekBar.setProgress((int)currentPosition);
                        // The runnable reposts itself; an IllegalStateException skips this repost
                        // and so ends the loop.
                        handler.postDelayed(this, 1000);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles playback on the current source; each resume reattaches the visualizer before
     * starting.
     */
    public void setupPlayPauseButton(){
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read outside the try, so an exception from isPlaying is not caught here.
                boolean isPlaying = mediaPlayer.isPlaying();

                try {
                    if (isPlaying) {
                        mediaPlayer.pause();
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } else {
                        attachVisualizer();
                        mediaPlayer.start();
                        playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    }
                }catch(OutOfMemoryError | Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts milliseconds to mm:ss, adding hours only when nonzero; 3,725,000 ms gives h 1, m 62
     * mod 60 = 2, s 5, so "01:02:05", and 65,000 ms gives "01:05".
     */
    public String formatTime(long l){
        int timeInmillisec = (int)l;
        int h = timeInmillisec / (1000 * 60 * 60);
        int m = (timeInmillisec / (1000 * 60)) % 60;
        int s = (timeInmillisec % (1000 * 60)) / 1000;

        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);

    }

    public void attachVisualizer(){
        // Only a session id other than -1 is passed to the visualizer.
        int id = mediaPlayer.getAudioSessionId();
        if(id != -1){
            visualizer.setAudioSessionId(id);
        }
    }

    @Override
    protected void onDestroy() {
        // The loop is removed before release so no queued update calls the released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player is released after the back action finishes the screen.
        super.onBackPressed();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied only when this flag is set; its code is read from the
        // "gender" key of shared_preferences.
        boolean isLanguageChoosed = AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false);

        if(isLanguageChoosed) {
            SharedPreferences languagePrefs = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            AppState.languageCode = languagePrefs.getString("gender", "");

            Locale locale = new Locale(languagePrefs.getString("gender", ""));
            Locale.setDefault(locale);

            Configuration config = new Configuration();
            config.locale = locale;

            // Runs before setContentView so the layout inflates with strings for the chosen
            // locale.
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        setContentView(R.layout.play_audio_file_activity);


        // Add the AdView to the view hierarchy.
        try {
            // Any failure while building the ad is caught so the rest of the screen still sets up.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);

            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


        visualizer = findViewById(R.id.wave);

        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.pause);
        positionSeekBar = findViewById(R.id.seekbar);
        titleView = findViewById(R.id.play_audio_file_path_editor);


        // Must exist before loadRecordings and playTrack run below.
        mediaPlayer = new MediaPlayer();

        volumeIcon = findViewById(R.id.imgvol);
        volumeSeekBar = findViewById(R.id.seekvol);

        try {

            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The list must exist before loadRecordings adds to it.
            recordings = new ArrayList<RecordingItem>();

        }catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }

        try {
            loadRecordings();
            // Plays immediately on open: index 0 of the list, or AppState.selectedUri when
            // AppState.playFromUri is true.
            playTrack(currentIndex);
        }catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setCustomView(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(25);
        try {mTitle.setText(getText(R.string.play_piano_recording));
        }catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
        // The title comes from AppState, which the list click or the buttons also set, not from
        // the track just started.
        titleView.setText(AppState.currentTitle);

        positionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the play icon when progress equals the duration exactly, as when the bar
                // reaches its maximum.
                if(totalDuration == progress){
                    try{playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);}
                    catch(OutOfMemoryError | Exception e){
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
                    // Seeking happens only on release of the thumb, not on every move during a
                    // drag.
                    currentPosition = seekBar.getProgress();
                    mediaPlayer.seekTo((int) currentPosition);
                }catch(OutOfMemoryError | Exception e){
                    e.printStackTrace();
                }
            }
        });

        volumeSeekBar = findViewById(R.id.seekvol);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar mirrors the music stream's range and starts at its current level.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 and 1 both show the muted icon, though 1 still sets the stream to
                // volume 1.
                if(progress <= 1){
                    volumeIcon.setImageResource(R.drawable.sound_off);
                }
                else{
                    volumeIcon.setImageResource(R.drawable.sound_on);
                }
                // Flags 0 change the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        setupPrevButton();
        setupNextButton();
        setupPlayPauseButton();

        // Binds the visualizer to the player's session after the first track has been started.
        attachVisualizer();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The shared text is the message followed by the link, both from AppState.
            final String appPackageName = AppState.shareMessage + AppState.shareLink;

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, appPackageName);
            startActivity(sendIntent);

        } else if (item.getItemId() == R.id.rate_us) {
            try{
                // Opens the store page built from the app's package name, with a scene transition;
                // any exception is rethrown wrapped in a RuntimeException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(intent,options.toBundle());
            }catch(NullPointerException npe){
                throw new RuntimeException(npe);
            }
            catch(IllegalArgumentException iae){
                throw new RuntimeException(iae);
            }
            catch(NoSuchFieldError nsfe){
                throw new RuntimeException(nsfe);
            }
            catch(RuntimeException rte){
                throw new RuntimeException(rte);
            }
            catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        // Share and rate fall through to the superclass; only the home item returns true directly.
        return super.onOptionsItemSelected(item);
    }
}
