/*
 * Lists the drum-pad recordings found through MediaStore and opens them for playback. onCreate
 * applies a saved language, builds the toolbar and recycler view, starts RecordingsLoadTask and
 * attaches a banner ad. The task shows the loading layout, then hides it on the UI thread and
 * calls loadRecordings. That method fills the static recordings list and either binds a
 * RecordingsAdapter or shows the empty layout. Tapping a row stores its URI in AppState and opens
 * PlayAudioActivity, tapping the empty layout opens DrumSetActivity, and back or home returns to
 * Piano_Main_Activity.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.PlayAudioActivity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.RecordingsAdapter;
import com.prinovik.realpianokeyboard.drumset.DrumSetActivity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;
import common.RecordingItem;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Records_Drumset_Main_Activity extends AppCompatActivity {

    RecyclerView recyclerView;

    /**
     * Shared static list that the adapter and the row click handler both read by position; each
     * onCreate replaces it with a new empty list before loading.
     */
    public static ArrayList<RecordingItem> recordings;
    LinearLayout emptyLayout;
    /**
     * Made visible in onPreExecute and hidden again in onPostExecute, just before the recordings
     * are queried.
     */
    RelativeLayout loadingLayout;
    TextView noDateText;

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the screen width from pixels to density-independent units, because the adaptive
     * banner size expects a width in dp; for example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size is set on the AdView before loadAd, since the ads library needs a size in place
     * before a request is made.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * super.onBackPressed finishes this screen first, and then Piano_Main_Activity is started
     * explicitly rather than relying on whatever is below in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Intent intent = new Intent(getApplicationContext(), Piano_Main_Activity.class);
            startActivity(intent);
        } catch (OutOfMemoryError | RuntimeException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView so the layout's strings are resolved
        // under the chosen locale; the code comes from the "gender" key and is also copied into
        // AppState.languageCode.
        boolean check = AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK",false);
        if (check) {
            SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("shared_preferences",
                    MODE_PRIVATE
            );
            AppState.languageCode = sharedPreferences1.getString("gender", "");
            Locale locale = new Locale(sharedPreferences1.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            this.getResources().updateConfiguration(
                    config,
                    getBaseContext().getResources().getDisplayMetrics()
            );
        }

        setContentView(R.layout.records_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.drumpad_recording));
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Hides the custom view so the toolbar_title TextView set above carries the title, and
        // raises the bar with a shadow.
        ab.setElevation(25.0f);
        try {
            emptyLayout = findViewById(R.id.llempty);
            noDateText = findViewById(R.id.tvnodate);

            recyclerView = findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(
                    new LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            );
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Because the list is created empty here, this check always takes the first branch at
            // this point and shows the drum-set prompt text until loading finishes.
            recordings = new ArrayList<>();
            if (recordings.isEmpty()) {
                noDateText.setVisibility(View.VISIBLE);
                noDateText.setText(getString(R.string.recording_drumset_tune));
            } else {
                noDateText.setVisibility(View.GONE);
            }
            loadingLayout = findViewById(R.id.rlloading);
            // doInBackground does no work, so the actual MediaStore query in loadRecordings runs
            // on the UI thread from onPostExecute.
            RecordingsLoadTask obj_recordings = new RecordingsLoadTask();
            obj_recordings.execute("");

        } catch (OutOfMemoryError | RuntimeException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Tapping the empty-state layout opens the drum set screen with a scene transition so the
        // user can make a first recording.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(
                            getApplicationContext(), DrumSetActivity.class
                    );
                    startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(
                                    Records_Drumset_Main_Activity.this
                            ).toBundle()
                    );
                } catch (OutOfMemoryError | RuntimeException exception) {
                    exception.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        try {
            adContainer = this.findViewById(R.id.ad_view_container);

            // The AdView is built in code and added to the container before loadAd, so getAdSize
            // can size it from the current display width.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);

            loadAd();
        } catch (OutOfMemoryError | RuntimeException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Queries external audio whose DATA path contains Piano_Main_Activity.drumPadFolderPath (LIKE
     * with % on both sides), sorted by title descending, and appends one RecordingItem per row.
     * The list is not cleared here, so it relies on onCreate having just made a fresh one.
     */
    public void loadRecordings() {
        try {
            ContentResolver contentResolver = getContentResolver();

            Cursor c = null;
            // From Android Q on, the primary external volume URI is used; older versions use the
            // legacy external content URI. Each row's item URI is built from this same base.
            Uri uri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            String[] selectionArgs = new String[]{"%" + Piano_Main_Activity.drumPadFolderPath + "%"};
            // _id is first in the projection, which is why c.getLong(0) below reads the row id.
            String[] projection = new String[]{"_id", MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
            String order = MediaStore.Audio.Media.TITLE + " DESC";
            try {
                c = contentResolver.query(
                        uri,
                        projection,
                        MediaStore.Audio.Media.DATA + " like ?",
                        selectionArgs,
                        order);
            } catch (OutOfMemoryError | Exception exception) {
                exception.printStackTrace();
            }


            if (c != null && c.moveToFirst()) {
                do {
                    // Each row has its own try, so a row whose file or metadata cannot be read is
                    // skipped while the rest still load.
                    try{
                        String name = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                        RecordingItem item = new RecordingItem();
                        item.setTitle(name);
                        File file = new File(path);
                        // The shown date is the file's last-modified time formatted like "March
                        // 05, 2024" in the default locale, not a MediaStore date column.
                        Date lastModDate = new Date(file.lastModified());
                        DateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
                        String dateText = format.format(lastModDate);
                        item.setDate(dateText);
                        Uri mediaURI = ContentUris.withAppendedId(uri, c.getLong(0));
                        item.setUri(mediaURI);
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(
                                this,
                                ContentUris.withAppendedId(uri, c.getLong(0))
                        );
                        // Duration comes from the file's metadata in milliseconds. If it is
                        // missing, Long.parseLong throws and the row is dropped by the catch
                        // above.
                        String durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mmr.release();
                        long millSecond = Long.parseLong(durationText);
                        String length = formatDuration(millSecond);
                        item.setDuration(length);
                        recordings.add(item);
                    } catch (OutOfMemoryError | Exception exception) {
                        exception.printStackTrace();
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

            // With at least one item the list is shown and the adapter is bound; with none, the
            // empty layout is shown and the list hidden.
            if (recordings == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                if (recordings.size() != 0) {
                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    RecordingsAdapter adapter = new RecordingsAdapter(this, recordings);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            // The chosen recording's URI is handed over through the shared
                            // AppState field rather than as an intent extra.
                            AppState.selectedUri = recordings.get(position).getUri();
                            Intent intent = new Intent(getApplicationContext(), PlayAudioActivity.class);
                            startActivity(intent,
                                    ActivityOptions.makeSceneTransitionAnimation(Records_Drumset_Main_Activity.this).toBundle()
                            );
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }
        }catch (OutOfMemoryError | RuntimeException exception){
            exception.printStackTrace();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss once a full hour is reached. For example, 65000
     * gives min 1, sec 5, "01:05"; 3725000 gives hour 1, min 62 % 60 = 2, sec 5000/1000 = 5,
     * "01:02:05".
     */
    public String formatDuration(long millis) {
        int seconds = (int) millis;
        int hour = (seconds / (1000 * 60 * 60));
        int min = ((seconds / (1000 * 60)) % 60);
        int sec = (((seconds % (1000 * 60)) % 60000) / 1000);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        }
        return String.format("%02d:%02d", min, sec);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button, including the restart of
        // Piano_Main_Activity.
        if(item.getItemId()== android.R.id.home){
            try {
                onBackPressed();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return true;
        }
        if(item.getItemId() == R.id.share_app ){
            // Shares plain text made of AppState.shareMessage followed directly by
            // AppState.shareLink through the system chooser for ACTION_SEND.
            String shareAppMeg = AppState.shareMessage + AppState.shareLink;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareAppMeg);
            startActivity(shareIntent);
        }
        else if(item.getItemId() == R.id.rate_us ){
            try {
                // Opens this app's store listing built from the package name. Every exception
                // caught here is rethrown wrapped in RuntimeException, so a failure to start the
                // view ends the app instead of being logged.
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName()));
                startActivity(rate, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            }
            catch (NullPointerException ignored) { throw new RuntimeException(ignored);
            }
            catch (IllegalArgumentException ignored) {  throw new RuntimeException(ignored);
            }
            catch (NoSuchFieldError ignored) {
                throw new RuntimeException(ignored);
            }
            catch (RuntimeException ignored) {
                throw new RuntimeException(ignored); }
            catch (Exception ignored) { throw new RuntimeException(ignored);
            }
        }
        // Share and rate fall through to the superclass handler, which returns false for items it
        // does not recognize.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used only for its UI-thread callbacks: onPreExecute shows the loading layout, and
     * onPostExecute hides it and runs loadRecordings.
     */
    private class RecordingsLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try{
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            }catch (OutOfMemoryError | RuntimeException exception){
                exception.printStackTrace();
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

}
