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
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Media;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Screen that lists the recordings whose file path contains the piano folder and plays them
 * through a single MediaPlayer. It has a position seek bar, a music-stream volume bar, a bar
 * visualizer and a banner ad.
 */
public class Play_Audio_Piano_Dialog_Main_Activity extends AppCompatActivity {

    final Handler handler = new Handler();

    /*Accessing the high-level media player API which can play audio and video files as well as streams.*/
    MediaPlayer mediaPlayer;

    /**
     * Index into recordings of the item being played. It starts at 0, so onCreate plays the first
     * listed item. The next and previous buttons wrap it around the ends of the list.
     */
    int currentIndex = 0;

    // below are the labels which we
    // are using in our UI Interface.
    TextView currentTimeView;

    // on below line we are
    // creating a variable for our total time.
    TextView totalTimeView;


    // on below line we are creating a variable for our file path.
    TextView filePathView;

    // on below line variable for our
    // previous button, next button,
    // play pause buttons.
    ImageView prevButton;
    ImageView nextButton;

    /*GLOBAL FIELDS*/
   ImageView playPauseButton;
    /**
     * Progress and max are in milliseconds, because startProgressUpdates sets the max to the
     * player duration and the progress to the current position.
     */
    SeekBar positionSeekBar;

    // on below line we are creating a variable
    // for current and total time.
    // on below line we are creating a variable start and duration
    double currentPosition, duration;

    // on below line we are creating a variable for our position of audio file.
    int loadedIndex;

    // on below line we are creating variable for our recycler view.
    RecyclerView recyclerView;

    /**
     * Filled by loadRecordings in query order, which is title descending. Adapter positions,
     * currentIndex and loadedIndex all index into this list.
     */
    ArrayList<RecordingItem> recordings;

    BarVisualizer waveVisualizer;

    // on below line creating a variable for our volume increase icon and sound icon
    ImageView volumeIcon;

    // on below line creating a variable for our volume seek bar.
    SeekBar volumeSeekBar;

    // on below line creating a variable
    // for our audio manager.
    private AudioManager audioManager = null;

    // banner ad view
    private AdView adView;

    // on below line we are creating a variable for our frame layout.
    private FrameLayout adContainer;

    /* Builds the banner ad size from the screen width */
    private AdSize getAdSize() {
        /* Storing default Display class value to below Display class variable. */
        Display display = getWindowManager().getDefaultDisplay();
        /* Storing basic Display metrics to below DisplayMetrics class variable. */
        DisplayMetrics outMetrics = new DisplayMetrics();
        /* Storing extended DisplayMetrics class values to below DisplayMetrics class variable. */
        display.getMetrics(outMetrics);
        /* We are getting the width in pixels and the screen density. */
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        /* below variable will store the screen width in dp. */
        int f = (int) (widthPixels / density);
        /* Now below we are returning the ad size for that width */
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, f);
    }

    /* We will call this method to set the ad size and load the banner ad */
    private void loadBannerAd() {
        /* Building the ad request */
        AdRequest build = new AdRequest.Builder().build();
        AdSize: {
        }
        // The size is applied to adView before the load call. The ad unit id was already set in
        // onCreate.
        AdSize f = getAdSize();
        /* Setting the ad size on the ad view */
        adView.setAdSize(f);
        /* Loading the ad with the request */
        adView.loadAd(build);
    }

    // on below line creating a method to
    // get data from the directory
    public void loadRecordings() {
        // on below line we are creating a try catch block.
        try {
            // on below line we are creating a variable for content resolver.
            ContentResolver contentResolver = getContentResolver();

            // on below line we are creating a variable for
            // the columns to read, using title to get audio name.
            String[] selectionFile = {AudioColumns._ID, AudioColumns.DATA, AudioColumns.TITLE};

            // on below line we are creating a variable for uri.
            Uri uri;
            /*ContentResolver are useful for accessing information regarding resources stored on Android devices.*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q onward the primary external volume is queried, and earlier versions use
                // the legacy external URI. The same uri is also the base for each item's content
                // URI below, so the two always match.
                uri = Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = Media.EXTERNAL_CONTENT_URI;
            }

            // on below line we are creating a variable for cursor.
            Cursor cursor = contentResolver.query(uri, selectionFile, AudioColumns.DATA + " like ?", new String[]{"%" + Piano_Main_Activity.pianoFolderPath + "%"}, AudioColumns.TITLE + " DESC");

            // on below line check if the cursor is not null.
            if (cursor != null && cursor.moveToFirst()) {
                // on below line we are running a loop to add
                // the items to array list
                do {
                    // on below line we are creating a string variable
                    // for name and path to get the audio name and path.
                    String name = cursor.getString(cursor.getColumnIndex(AudioColumns.TITLE));
                    // DATA is the file path. It is used only to read the file date, while playback
                    // uses the content URI.
                    String path = cursor.getString(cursor.getColumnIndex(AudioColumns.DATA));

                    // on below line we are creating a variable for
                    // audiomodelReal and passing the name to it.
                    // on below line we are initializing our items.
                    RecordingItem audiomodelReal;
                    audiomodelReal = new RecordingItem();
                    audiomodelReal.setName(name);

                    // File.lastModified returns 0 when the file cannot be read, so such an item
                    // shows the 1970 epoch date.
                    File file = new File(path);
                    Date lastModDate = new Date(file.lastModified());

                    // on below line we are creating a date format
                    DateFormat inputFormat = new SimpleDateFormat("MMMM dd, yyyy");

                    // passing file date to string formatter.
                    String date_modify = inputFormat.format(lastModDate);

                    // SimpleDateFormat without an explicit locale uses the default locale.
                    // onCreate may have replaced that locale, so month names follow the chosen
                    // language.
                    audiomodelReal.setDate(date_modify);
                    /*The Uri class represents a Uniform Resource Identifier (URI) reference*/
                    audiomodelReal.setUri(ContentUris.withAppendedId(uri, cursor.getLong(0)));

                    // on below line we are creating a variable for media metadata retriever.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // getLong(0) is the _ID column, because _ID is first in the projection.
                    // Reordering the projection would change which column this reads.
                    mediaMetadataRetriever.setDataSource(this, ContentUris.withAppendedId(uri, cursor.getLong(0)));

                    // on below line we are getting time with metadata extractor and converting it to human readable form.
                    /*The time getting from metadata is in milliseconds.*/
                    String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mediaMetadataRetriever.release();
                    // A file without duration metadata shows 00:00.
                    long timeInMilliSec = time == null ? 0 : Long.parseLong(time);
                    audiomodelReal.setDuration(formatTime(timeInMilliSec));
                    // adding the item to the array list.
                    recordings.add(audiomodelReal);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // on below line we are initializing our items adapter and passing our items array list to it.
            RecordingsAdapter adapter = new RecordingsAdapter(this, recordings);
            // on below line we are setting adapter to array list.
            recyclerView.setAdapter(adapter);

            // A click only records the item name in AppState. It does not start playback or change
            // currentIndex.
            adapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // update the value of select file path here.
                    AppState.currentTitle = recordings.get(position).getName();
                }
            }); //setOnItemClickListener
        } catch (RuntimeException | OutOfMemoryError err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } //catch
    }

    /*NEXT BUTTON TO PLAY NEXT AUDIO FILE*/
    public void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing the flag makes playAudio use the list item URI rather than
                    // AppState.selectedUri. The index wraps from the last item to 0, so with 3
                    // items it goes 0, 1, 2, 0. With an empty list it becomes 0, recordings.get
                    // throws, and the catch below handles it.
                    AppState.playFromUri = Boolean.FALSE;
                    // on below line in our next button waiting for next button click with click listener.
                    // on below line we are calling next audio file method to pass the data to next object.
                    if (currentIndex < recordings.size() - 1) {
                        // on below line we are checking that current index is
                        // less than size of the array list size to recreate
                        currentIndex = currentIndex + 1;
                    } else {
                        // if not <size we will make our current index as 0.
                        currentIndex = 0;
                    }
                    // calling audio play method.
                    playAudio(currentIndex);
                    // setting text in playing audio name text.
                    AppState.currentTitle = recordings.get(currentIndex).getName();
                    filePathView.setText(AppState.currentTitle);
                } catch (RuntimeException | OutOfMemoryError err) {
                    err.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // on below line we are creating a method for playing our audio file.
    public void playAudio(int position) {
        /* Play the selected file when the flag is set, otherwise the list item at position. */
        if (AppState.playFromUri) {
            // With the flag set, AppState.selectedUri is played whatever position is, and
            // position is still stored as the current index. The player is reset first because it
            // accepts a new data source only in its idle state.
            try {
                // on below line we are completing our position of loaded index.
                loadedIndex = position;
                // on below line we are resetting our audio player.
                mediaPlayer.reset();
                // below line is use to set the data source for our media player.
                mediaPlayer.setDataSource(this, AppState.selectedUri);
                // below line is use to prepare and start our media player.
                mediaPlayer.prepare();
                // prepare is synchronous, so start runs only after the source is ready. Any
                // failure skips the icon change and the index update.
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                // on below line we are updating our current index as position.
                currentIndex = position;
            } catch (RuntimeException | OutOfMemoryError err) {
                err.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (!AppState.playFromUri) {
            // Plays the list item at position. An empty list or an out-of-range position throws
            // here, and the player is left reset.
            try {
                // on below line we are completing our position of loaded index.
                loadedIndex = position;
                // on below line we are resetting our audio player.
                mediaPlayer.reset();
                // below line is use to set the data source for our media player.
                mediaPlayer.setDataSource(this, recordings.get(position).getUri());
                // below line is use to prepare and start our media player.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // The icon and currentIndex change only after start succeeds. The buttons,
                // however, have already moved currentIndex before calling.
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                // on below line we are updating our current index as position.
                currentIndex = position;
            } catch (RuntimeException | OutOfMemoryError err) {
                err.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // on below line calling start progress to start the progress bar of audio file.
        startProgressUpdates();
    }

    /**
     * Steps back one item and wraps from 0 to the last item. With an empty list the index becomes
     * -1, and recordings.get throws IndexOutOfBoundsException, which is printed below.
     */
    public void setupPrevButton() {
        // on below line in our previous button waiting for previous button click with click listener.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppState.playFromUri = Boolean.FALSE;
                    // Clearing the flag makes playAudio take the list item rather than the
                    // selected URI.
                    if (currentIndex > 0) {
                        // if loaded position is > 0 we will make
                        // our current index as loaded position - 1
                        currentIndex = currentIndex - 1;
                    } else {
                        // otherwise we wrap around to the last item.
                        currentIndex = recordings.size() - 1;
                    }
                    // on below line we are calling play audio function to play the audio file.
                    playAudio(currentIndex);
                    // on below line we are setting our audio name to our text view
                    AppState.currentTitle = recordings.get(currentIndex).getName();
                    filePathView.setText(AppState.currentTitle);
                } catch (IndexOutOfBoundsException | NullPointerException | OutOfMemoryError err) {
                    err.printStackTrace();
                } catch (RuntimeException err) {
                    // other runtime errors are ignored
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // on below line we are creating a new method for overall progress update for audio file.
    public void startProgressUpdates() {
        // on below line updating the progress till current position.
        try {
            // Runs after every playAudio call and reads the player state, even if playback failed.
            currentPosition = mediaPlayer.getCurrentPosition();
            // on below line updating the duration value till total duration.
            duration = mediaPlayer.getDuration();
            // on below line initializing our duration total time view.
            totalTimeView.setText(formatTime((long) duration));
            // on below line setting current time for our text view.
            currentTimeView.setText(formatTime((long) currentPosition));
            // on below line setting max position for the seek bar to total duration.
            positionSeekBar.setMax((int) duration);
            // One loop at a time: a track change drops the earlier one, and onDestroy ends it.
            handler.removeCallbacksAndMessages(null);
            // The Handler is bound to the calling thread's looper, which is the main thread here,
            // so the views can be updated. The loop reposts itself every 1000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // on below line we are updating current position in our current position text view.
                        currentPosition = mediaPlayer.getCurrentPosition();
                        // on below line we are updating our current time text view.
                        currentTimeView.setText(formatTime((long) currentPosition));
                        // on below line we are setting current position to seekbar.
                        positionSeekBar.setProgress((int) currentPosition);
                        // on below line we are running handler for one second
                        // to update current progress.
                        handler.postDelayed(this, 1000);
                    } catch (IllegalStateException ise) {
                        // An IllegalStateException here ends this loop, because nothing reposts
                        // it. This happens, for example, once onBackPressed has released the
                        // player.
                        ise.printStackTrace();
                    }
                }
            }, 1000);
        } catch (NullPointerException | OutOfMemoryError npe) {
            npe.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // on below line we are creating a method on click to audio play button.
    public void setupPlayPauseButton() {
        // on below line calling on click listener for our audio play button.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on below line we are checking the media player if the audio is playing or not.
                if (mediaPlayer.isPlaying()) {
                    try {
                        // on below line we are pausing the audio.
                        mediaPlayer.pause();
                        // on below line we are setting the image resource as play
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (RuntimeException | OutOfMemoryError err) {
                        err.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        // on below line we are starting the audio.
                        mediaPlayer.start();
                        playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | RuntimeException err) {
                        err.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        // Needs the MediaPlayer created in onCreate. onCreate calls this only after playAudio.
        attachVisualizer();
    }

    // on below line creating a method to format the time
    public String formatTime(long input) {
        // on below line creating variable seconds , hours and minutes.
        int milliseconds = (int) input;
        // The input is cast to int, so values above Integer.MAX_VALUE milliseconds wrap. For
        // example, 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 5000 / 1000 = 5,
        // which formats as "01:02:05".
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = (milliseconds / (1000 * 60)) % 60;
        // Under an hour only MM:SS is shown, so 125,000 ms gives "02:05". A duration of -1 gives
        // "00:00".
        int seconds = (milliseconds % (1000 * 60)) / 1000;
        // on below line returning the current time in string format
        // If time is greater than 0 hours it will return the time in HH:MM:SS format and
        // If the time is less then an hour it will return MM:SS Format
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    // on below line we are creating a method to attach visualizer for our music file.
    public void attachVisualizer() {
        // on below line we are attaching vizualizer to our audio session id.
        int audioSessionid = mediaPlayer.getAudioSessionId();
        // The visualizer is not attached when the session id is -1.
        if (audioSessionid != -1) {
            // on below line we are calling method to set audio session id.
            waveVisualizer.setAudioSessionId(audioSessionid);
        }
    }

    /**
     * on below line we are overriding on back press method for our activity to move to previous activity.
     **/
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back action runs first, then the player is released and the record screen is
        // started. Releasing the player also ends the progress loop.
        super.onBackPressed();
        try {
            // on below line we are checking if the mediaplayer is null
            if (mediaPlayer != null) {
                // if the media player is not null then we are releasing our media player.
                mediaPlayer.release();
            } //if
            /* Intent to move back from current activity to Record Activity*/
            startActivity(new Intent(getApplicationContext(), Record_Piano_Main_Activity.class), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (OutOfMemoryError | RuntimeException | NoSuchMethodError err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } //catch
    } //onBackPressed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //CHANGE AND SET LANGUAGE-CULTURE
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK",false)) {
            // The locale is applied before setContentView, so the layout inflates with the chosen
            // language. The language code is read from the "gender" key, and it is used only when
            // the KEY_CHOOSE_LANGUAGE_JDK preference is true.
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = preferences.getString("gender", "");

            // An empty stored value gives Locale(""), which becomes the process default through
            // setDefault.
            Locale locale = new Locale(preferences.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        // used to view the layout for audio file play activity.
        setContentView(R.layout.play_audio_file_activity);

        /*We create this below object to keep track of the Location of Ad in the activity*/
        try {
            // Ad setup has its own try block, so an ad failure does not stop the rest of onCreate.
            adContainer = findViewById(R.id.ad_view_container);
            /*We have to create the ad view by passing the activity to it*/
            adView = new AdView(this);

            // The unit id is set before the view is added and before loadBannerAd runs.
            adView.setAdUnitId(getString(R.string.ad_id_banner));

            adContainer.addView(adView);

            /*We have to send the request for receiving the ads once the ads is set*/
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        } //catch

        // on below line initializing our label view,
        // media player, progress bar views.
        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        prevButton = findViewById(R.id.prev);
        // on below line initializing our
        // next button, play pause button,
        // start time and end time.
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.pause);
        positionSeekBar = findViewById(R.id.seekbar);
        filePathView = findViewById(R.id.play_audio_file_path_editor);

        // on below line initializing our media player.
        mediaPlayer = new MediaPlayer();

        // on below line initializing our image view.
        volumeIcon = findViewById(R.id.imgvol);
        volumeSeekBar = findViewById(R.id.seekvol);

        // on below line initializing and assigning our variable for recycler view.
        try {
            // recordings must be created here before loadRecordings adds to it. If this block
            // fails, recordings stays null, and the failure in loadRecordings is caught.
            recyclerView = findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // on below line initializing our array list as well.
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError | RuntimeException err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } //catch

        // on below line initializing our wave visualizer view.
        waveVisualizer = findViewById(R.id.wave);

        // The list must be loaded before playAudio(0) reads from it. When AppState.playFromUri
        // is set, the selected URI is played instead of item 0.
        try {
            // on below line calling a method "loadRecordings"
            // to populate the array list
            loadRecordings();
            // on below line calling a method to play the
            // audio by passing the current index as position
            playAudio(currentIndex);
        } catch (OutOfMemoryError | RuntimeException err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } //catch

        /*Setting the Tollbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Title on below line finding customtoolbar title by view id.
        TextView customtoolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        /*Setup supportactionbar for above toolbar object*/
        setSupportActionBar(toolbar);
        /*Intilaization of ACtionBar for above toolbar object*/
        ActionBar ab = getSupportActionBar();
        /*Configure the action bar*/
        ab.setCustomView(null);
        ab.setDisplayHomeAsUpEnabled(true);
        /*set Z elevation property*/
        ab.setElevation(25);

        try {
            // Only types 1, 2 and 3 set a title. Any other value keeps the title text from the
            // layout.
            if (AppState.recordingType == 1) {
                customtoolbarTitle.setText("Play Piano Recording");
            }//IF
            else if (AppState.recordingType == 2) {
                customtoolbarTitle.setText("Play Electro Recording");
            }//elseif
            else if (AppState.recordingType == 3) {
                customtoolbarTitle.setText("Play DrumPad Recording");
            }//elseif
        } catch (RuntimeException | OutOfMemoryError err) {
            err.printStackTrace();
        } catch (Exception err){
            err.printStackTrace();
        } //catch

        // on below line we are setting file path to our text view.
        filePathView.setText(AppState.currentTitle);

        // on below line adding on seek bar change listener for position seekbar.
        positionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // inside on progress change method we are checking if the duration is same as progress.
                if (duration == progress) {
                    // if the duration is same as progress we are changing our
                    // image resource for our play pause button.
                    try {
                        // Progress equals duration only when the bar reaches its max, which is the
                        // end of the track. The comparison is between a double and an int.
                        playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    } catch (OutOfMemoryError | RuntimeException err) {
                        err.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // used to check if the user start tracking touch on seekbar.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the thumb is released, not on every progress change.
                // Progress is in milliseconds, so it goes straight to seekTo.
                try {
                    // inside on stop tracking touch method
                    // we are updating our current position by getting
                    // our current position from seek bar on below line.
                    currentPosition = seekBar.getProgress();
                    // on below line we are setting our progress to media player on below line.
                /*The Seek Bar shows the current playing position on the audio file and also allows to change the progress.*/
                    mediaPlayer.seekTo((int) currentPosition);
                } catch (OutOfMemoryError | RuntimeException err) {
                    err.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // on below line initializing our seek bar volume.
        volumeSeekBar = findViewById(R.id.seekvol);

        // on below line creating a variable for our audio
        // manager and initializing our audio service.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // on below line setting max progress for our seek bar.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        /*getStreamVolume returns the volume of the given stream type.
         Here MUSIC because we want to play the audio file from the storage
         STREAM_MUSIC (for media playback)**/
        // on below line setting current progress to device volume.
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // on below line adding on seek bar change listener for our seek bar volume.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress is a music-stream volume index from 0 to the stream max. 0 and 1 show the
            // sound-off icon. The listener is attached after the initial setProgress, so that
            // first value is not written back to the AudioManager.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // on below line checking if the progress
                // is greater than 1 or not.
                if (progress <= 1) {
                    // low volume: show the muted icon
                    volumeIcon.setImageResource(R.drawable.sound_off);
                } else {
                    // otherwise show the sound icon
                    volumeIcon.setImageResource(R.drawable.sound_on);
                }
                // on below line setting progress to audio manager.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress /*flags*/, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // empty method for seek
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // empty method for seek.
            }
        });

        /* CALL THE METHODS FOR THE CLICK ACTION EVENTS */
        // calling method to click on prev button.
        setupPrevButton();
        // calling method to click on next button.
        setupNextButton();
        /* PAUSE && PLAY */
        // method to play or pause the audio file.
        setupPlayPauseButton();
    } //ONCREATE

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through onBackPressed, so the player is released and the record
        // screen is started.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception ex) {
                ex.printStackTrace();
            } //catch
            return true;
        }
        else if (item.getItemId() == R.id.share_app) {
            /* Sending the share text and link to a share intent */
            String message = AppState.shareMessage + AppState.shareLink;
            // Shares AppState.shareMessage followed directly by AppState.shareLink as plain text.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(share);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                // Every exception here is rethrown wrapped in a RuntimeException. This includes
                // ActivityNotFoundException when no app handles the link.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                startActivity(rateIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (NullPointerException err) {
                throw new RuntimeException(err);
            } catch (IllegalArgumentException err) {
                throw new RuntimeException(err);
            } catch (NoSuchFieldError err) {
                throw new RuntimeException(err);
            } catch (RuntimeException err) {
                // For example no app can open the store link.
                err.printStackTrace();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            } //catch
        } //ratebutton
        // The share and rate items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
