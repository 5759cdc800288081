/*
 * Lists the piano recordings found in the MediaStore audio table whose file path contains the
 * app's recording folder, and lets the user play, share or delete each one. onCreate builds the
 * toolbar and list, then starts LoadRecordingsTask, whose onPostExecute calls loadRecordings to
 * fill the static recordings list and hand it to a RecordingsAdapter. Interstitial ads gate
 * navigation in two places. The activity's static ad runs before launchPendingIntent opens
 * Piano_Song_Activity from the empty view, and each adapter's own ad runs before openPlayer starts
 * the audio player. The selected item is passed to other screens through static AppState fields
 * rather than intent extras.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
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
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.AppOpenManager;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.Play_Piano_Song_Main_Audio_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.piano_song.activities.Piano_Song_Activity;

import common.AppState;
import common.RecordingItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Records_Piano_Song_Activity extends AppCompatActivity {
    TextView noDateText;
    /**
     * Recreated empty in each onCreate and appended to by loadRecordings; the adapter keeps this
     * same reference as its items, so deletions made in the adapter also shrink this list.
     */
    public static ArrayList<RecordingItem> recordings;
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    RelativeLayout loadingLayout;
    /**
     * Target of launchPendingIntent; it is set by the empty-view click just before
     * showInterstitialThenLaunch runs, and stays null until then.
     */
    Intent pendingIntent;
    private FrameLayout adViewContainer;
    private AdView bannerAd;

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner;
     * for example 1080 px at density 3.0 gives 360, and the int cast drops any fraction.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager(). getDefaultDisplay ();
        DisplayMetrics widthPixels = new DisplayMetrics ();
        display.getMetrics(widthPixels);
        float density  = widthPixels.density;
        float adWidthPixels = widthPixels.widthPixels;
        @SuppressLint({"NewApi", "LocalSuppress"})
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd () {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize ();
        // The size is set on the AdView before loadAd is called, using the width measured when the
        // banner is loaded.
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Resets AppState.songPosition and notePosition to zero, then starts pendingIntent with a
     * scene transition. It is called directly when no interstitial is ready, or from the ad's
     * dismissal callback. Any failure, including a null pendingIntent, is only printed.
     */
    public void launchPendingIntent() {
        try {
            AppState.songPosition = 0;
            AppState.notePosition = 0;
            startActivity(pendingIntent, (ActivityOptions.makeSceneTransitionAnimation(this)).toBundle());
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground does no work, so this task only toggles the loading layout around a call that
     * still runs on the main thread. onPostExecute hides the spinner and then calls
     * loadRecordings, which performs the MediaStore query and the per-file metadata reads.
     */
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String[] params) {
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            } catch (RuntimeException | OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("Range")
    public void loadRecordings() {
        try {
            ContentResolver contentResolver = getContentResolver();
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
            // API 29 and later query the primary external volume by name, while older versions use
            // the legacy external content uri. The same uri is the base for each item's content
            // uri below.
            @SuppressLint({"NewApi", "LocalSuppress"}) Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Audio.Media.getContentUri("external_primary") : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = null;
            // The LIKE pattern wraps the folder path in % so any DATA path containing it matches,
            // and rows come back sorted by title in descending order. A failed query leaves cursor
            // null, which is treated the same as finding no rows.
            try {
                // Only audio files stored under the app's recording folder
                cursor = contentResolver.query(uri, projection, "_data like ?", new String[]{"%" + Piano_Main_Activity.learnPianoFolderPath + "%"}, "title DESC");
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each row is built inside its own try, so a row whose file or metadata cannot
                    // be read is skipped and the loop moves on to the next one.
                    try {
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String soundPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        RecordingItem item = new RecordingItem();
                        item.setTitle(title);
                        File f = new File(soundPath);
                        // The displayed date comes from the file's last-modified time on disk, not
                        // from MediaStore. It is formatted as full month name, two-digit day and
                        // four-digit year in the default locale.
                        Date lastModDate = new Date(f.lastModified());
                        item.setDate(new SimpleDateFormat("MMMM dd, yyyy").format(lastModDate));
                        // Column 0 is _ID because it comes first in the projection. Appending it
                        // to the volume uri gives the content uri used for playback, sharing and
                        // deletion.
                        item.setUri(ContentUris.withAppendedId(uri, cursor.getLong(0)));
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(this, ContentUris.withAppendedId(uri, cursor.getLong(0)));
                        // The returned string is parsed as a millisecond count. If the retriever
                        // returns null, parseLong throws and the catch below drops this row.
                        String durationText = retriever.extractMetadata(9);
                        retriever.release();
                        item.setDuration(formatDuration(Long.parseLong(durationText)));
                        recordings.add(item);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // A null list shows the empty view; otherwise the empty view shows only when no rows
            // were added.
            if (recordings == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else if (recordings.size() != 0) {
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                RecordingsAdapter adapter = new RecordingsAdapter(this, recordings);
                recyclerView.setAdapter(adapter);
                // RecordingListener declares no methods, so the listener set here carries no
                // behaviour.
                adapter.setListener(new RecordingsAdapter.RecordingListener() {
                });
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so a loaded ad outlives this activity instance. It is set when the load in onCreate
     * succeeds and cleared on dismissal, so each loaded ad is shown at most once and no
     * replacement is requested here.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Binds recordings to rows and owns a separate interstitial ad, loaded in its constructor,
     * that runs before the player opens. Its items field is the list passed in, so removals here
     * change the caller's list too.
     */
    public static class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.RecordingViewHolder> {
        Context context;
        public ArrayList<RecordingItem> items;
        public RecordingsAdapter.RecordingListener listener;

        public InterstitialAd interstitialAd;

        public interface RecordingListener {

        }

        public class RecordingViewHolder extends RecyclerView.ViewHolder {
            LinearLayout deleteLayout;
            LinearLayout playLayout;
            TextView titleView;
            TextView dateView;
            TextView durationView;

            public RecordingViewHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.title);
                this.dateView = itemView.findViewById(R.id.date);
                this.durationView = itemView.findViewById(R.id.duration);
                this.playLayout = itemView.findViewById(R.id.time);
                this.deleteLayout = itemView.findViewById(R.id.del);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The adapter position is read at click time. The tapped item's uri
                            // and title are stored in AppState, with playFromUri set, before
                            // showAdThenOpenPlayer runs.
                            AppState.selectedUri = RecordingsAdapter.this.items.get(RecordingViewHolder.this.getAdapterPosition()).getUri();
                            AppState.playFromUri = Boolean.TRUE;
                            AppState.currentTitle = RecordingsAdapter.this.items.get(RecordingViewHolder.this.getAdapterPosition()).getTitle();
                            RecordingsAdapter.this.showAdThenOpenPlayer();
                        } catch (ActivityNotFoundException | NullPointerException | IllegalStateException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Starts Play_Piano_Song_Main_Audio_Activity with no extras, so the recording to open is
         * only what AppState holds. Unlike the other handlers, failures here are rethrown as
         * RuntimeException.
         */
        public void openPlayer() {
            try {
                Intent intent = new Intent(this.context, Play_Piano_Song_Main_Audio_Activity.class);
                context.startActivity(intent);
            } catch (ActivityNotFoundException | NullPointerException e) {
                throw new RuntimeException(e);
            } catch (OutOfMemoryError | Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onBindViewHolder(RecordingsAdapter.RecordingViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
            holder.titleView.setText(this.items.get(position).getTitle());
            holder.dateView.setText(this.items.get(position).getDate());
            holder.durationView.setText(this.items.get(position).getDuration());
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        // position is the value captured when the row was bound, so the item
                        // shared is whichever one sits at that index when the click happens.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, items.get(position).getUri());
                        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                    } catch (IllegalStateException | NullPointerException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppOpenManager.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                    // The uri to delete is kept in AppState.selectedUri, and the Yes handler reads
                    // it back from there rather than from the row.
                    AppState.selectedUri = items.get(position).getUri();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to delete this recording?");
                    builder.setTitle("Delete Alert");
                    builder.setCancelable(false);
                    // Yes deletes the stored uri, removes the captured position from items and
                    // redraws the whole list; No only closes the dialog. Because setCancelable is
                    // false, back or an outside tap cannot dismiss it.
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        try {
                            // A refused deletion (a SecurityException) is logged; other failures
                            // are rethrown as RuntimeException.
                            deleteRecording(AppState.selectedUri.toString());
                            // The item is removed only after deleteRecording returns. If deletion
                            // throws a SecurityException, the row stays in the list and the dialog
                            // is left open.
                            items.remove(position);
                            notifyDataSetChanged();
                            dialog.cancel();
                        } catch (ActivityNotFoundException | NullPointerException e) {
                            throw new RuntimeException(e);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError | Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                    builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                    builder.create().show();
                }
            });
        }

        @Override
        public RecordingsAdapter.RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates recordings_list without attaching it to the parent, because
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.recordings_list, parent, false);
            return new RecordingViewHolder(view);
        }

        /**
         * Each new adapter requests its own interstitial here, and loadRecordings creates a new
         * adapter whenever the list is non-empty. context must be an Activity, because
         * showAdThenOpenPlayer casts it to show the ad.
         */
        public RecordingsAdapter(Context context, ArrayList<RecordingItem> myDataset) {
            this.context = context;
            this.items = myDataset;

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, context.getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    // The interstitialAd reference will be null until the ad is loaded.
                    RecordingsAdapter.this.interstitialAd = loadedAd;
                    // After the ad closes, the reference is cleared and the player opens. The
                    // first tap that finds a loaded ad therefore shows it, and later taps open the
                    // player directly.
                    RecordingsAdapter.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            RecordingsAdapter.this.interstitialAd = null;
                            // Open the player.
                            openPlayer();
                        }
                    });
                }
            });
        }

        public void setListener(RecordingsAdapter.RecordingListener listener) {
            this.listener = listener;
        }

        public void showAdThenOpenPlayer() {
            if (interstitialAd != null) {
                interstitialAd.show((Activity) context);
            } else {
                openPlayer();
            }
        }

        public void deleteRecording(String filePath) {
            if (filePath.startsWith("content://")) {
                this.context.getContentResolver().delete(Uri.parse(filePath), null, null);
                return;
            }
            File file = new File(filePath);
            if (file.exists()) {
                Context toastContext = this.context;
                Toast.makeText(toastContext, file.delete() ? "File deleted" : "Failed to delete file", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("logText", "File not exist!");
        }
    }

    /**
     * Splits milliseconds into hours, minutes within the hour and seconds within the minute. For
     * example, 3,725,000 gives 1 hour, 62 % 60 = 2 minutes and 5000 / 1000 = 5 seconds, which
     * prints "01:02:05".
     */
    public String formatDuration(long duration) {
        int millis = (int) duration;
        int hours = millis / 3600000;
        int minutes = (millis / 60000) % 60;
        int seconds = (millis % 60000) / 1000;
        // Hours appear only once a full hour has passed. For example, 125,000 ms has 0 hours and
        // prints "02:05".
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
        return String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {
            Intent intent = new Intent(getApplicationContext(), Piano_Song_Activity.class);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            finish();
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * If the activity's static ad is loaded, it is shown and launchPendingIntent waits for the
     * ad's dismissal callback; otherwise the launch happens immediately.
     */
    public void showInterstitialThenLaunch() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            launchPendingIntent();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the language flag is set, the code saved under the "gender" key becomes the default
        // locale and the resource configuration. This runs before setContentView, so the layout
        // inflates with that locale's resources.
        AppPreferences appPrefs = AppPreferences.Companion.getInstance();
        if (appPrefs.getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            final SharedPreferences prefs = getApplicationContext().
                    getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            AppState.languageCode = prefs.getString("gender", "");

            Locale myLocale = new Locale(prefs.getString("gender", ""));
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        
        setContentView(R.layout.records_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Piano song recording");
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(25.0F);
        try {
            this.emptyLayout = findViewById(R.id.llempty);
            this.noDateText = findViewById(R.id.tvnodate);
            this.recyclerView = findViewById(R.id.recycler_view);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list is recreated here, so at this point it is empty and noDateText is shown
            // with its placeholder text.
            recordings = new ArrayList<>();
            if (recordings.isEmpty()) {
                this.noDateText.setVisibility(View.VISIBLE);
                this.noDateText.setText("Recording piano song");
            } else {
                this.noDateText.setVisibility(View.GONE);
            }
            this.loadingLayout = findViewById(R.id.rlloading);
            // The task's argument is ignored by doInBackground; recordings load once the task
            // posts back to the main thread.
            new LoadRecordingsTask().execute(new String[]{""});
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the empty view points pendingIntent at Piano_Song_Activity and goes through
        // showInterstitialThenLaunch, which may show the ad first.
        this.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pendingIntent = new Intent(getApplicationContext(), Piano_Song_Activity.class);
                    showInterstitialThenLaunch();
                } catch (RuntimeException | OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // The banner is created in code, attached to ad_view_container, then sized and loaded.
            // A failure is printed and leaves the screen without a banner.
            adViewContainer = findViewById(R.id.ad_view_container);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
            adViewContainer.addView(bannerAd);
            loadBannerAd();
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        AdRequest adRequest = new AdRequest.Builder().build();

        // The dismissal handler clears the static reference before launching, so one ad cannot be
        // shown twice. Until loading completes, showInterstitialThenLaunch launches directly.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                // The interstitialAd reference will be null until the ad is loaded.
                Records_Piano_Song_Activity.interstitialAd = loadedAd;
                Records_Piano_Song_Activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Records_Piano_Song_Activity.interstitialAd = null;
                        launchPendingIntent();
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item id leaves the screen through onBackPressed and consumes the event.
        if (item.getItemId() == 16908332) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Share sends plain text made of AppState.shareMessage followed by AppState.shareLink.
        // Rate opens the store listing for this app's package name, and failures there are
        // rethrown. Both branches then return the superclass result.
        if (item.getItemId() == R.id.share_app) {
            String body = AppState.shareMessage + AppState.shareLink;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())), (ActivityOptions.makeSceneTransitionAnimation(this)).toBundle());
            } catch (NoSuchFieldError | RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
