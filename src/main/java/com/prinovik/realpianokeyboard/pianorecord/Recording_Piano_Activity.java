/*
 * Lists the audio recordings whose MediaStore path contains the piano folder path, and lets the
 * user play, share or delete each one, with banner and interstitial ads around that. onCreate
 * applies a saved language, builds the toolbar and list views, creates the shared static
 * recordings list and starts LoadRecordingsTask, whose onPostExecute calls loadRecordings on the
 * main thread to fill the list and attach a RecordingAdapter. Tapping a row goes through
 * showInterstitialAd: it either shows the ad loaded in onResume and opens the playback screen once
 * that ad is dismissed, or opens that screen at once. The chosen recording reaches the playback
 * screen through static AppState fields, not intent extras.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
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
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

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

public class Recording_Piano_Activity extends AppCompatActivity {

    /**
     * Static, so it outlives any one instance. onCreate replaces it with a new empty list each
     * time and loadRecordings appends to it. The adapter holds this same list object, not a copy.
     */
    public static ArrayList<RecordingItem> recordings;
    /**
     * Made visible by LoadRecordingsTask before loading and hidden again just before
     * loadRecordings runs.
     */
    RelativeLayout loadingLayout;
    TextView noDateText;

    /**
     * Shown instead of the list when nothing was loaded; tapping it opens PianoActivity.
     */
    LinearLayout emptyLayout;

    /**
     * Null until an ad finishes loading, and set back to null when a shown ad is dismissed.
     * showInterstitialAd uses this to choose between showing the ad and opening playback directly.
     */
    private InterstitialAd interstitialAd;

    RecyclerView recyclerView;

    private FrameLayout adContainer;
    private AdView bannerAd;
    /**
     * Converts the screen width from pixels to density-independent units, the width the adaptive
     * banner call expects. For example, 1080 px at density 2.75 gives 392, because the cast drops
     * the fraction. If reading the display metrics throws, adWidth stays 0 and is passed on
     * unchanged.
     */
    private AdSize getAdSize() {
        int adWidth = 0;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            adWidth = (int) (widthPixels / density);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set on the AdView before loadAd is called. Any exception while building the
     * request or loading is only printed, and the activity carries on.
     */
    private void loadBannerAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            // Set the adaptive ad size on the ad view.
            bannerAd.setAdSize(adSize);

            // Start loading the ad in the background.
            bannerAd.loadAd(adRequest);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the playback screen with a scene transition and no extras; the row click handlers put
     * the chosen title and URI in AppState instead. It is reached either directly from
     * showInterstitialAd or from the ad's dismissal callback.
     */
    public void openPlayAudio(){
        try {
            startActivity(new Intent(getApplicationContext(), Play_Audio_Piano_Activity.class), ActivityOptions.makeSceneTransitionAnimation(Recording_Piano_Activity.this).toBundle());
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Queries MediaStore on the calling thread, which is the main thread via onPostExecute, and
     * appends one RecordingItem per readable row to the static list. It then chooses between the
     * list and the empty view and installs a new adapter with its click listener. It never clears
     * the list, so only the fresh list made in onCreate keeps rows from being added twice.
     */
    public void loadRecordings(){
        try{
            ContentResolver contentResolver = getContentResolver();
            // Column order matters: _ID is index 0, which cursor.getLong(0) below relies on to
            // build each content URI.
            String [] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.TITLE};
            Uri collection;
            // From Android 10 (Q) on, the primary external volume is named explicitly; older
            // versions use the fixed external audio URI. Either one is the base for withAppendedId
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // The LIKE pattern matches a folder path anywhere inside a file path, and any % or _
            // in that folder path also acts as a wildcard. Rows are sorted by title, descending,
            // so "Tune 3" comes before "Tune 1".
            Cursor cursor = contentResolver.query(collection,projection,MediaStore.Audio.Media.DATA+" like ?",new String[]{"%"+ Piano_Main_Activity.pianoFolderPath +"%"},MediaStore.Audio.Media.TITLE+" DESC");
            // moveToFirst returns false on an empty result, so the loop is skipped and the list
            // stays as it was.
            if (cursor != null && cursor.moveToFirst()) {
                String fileName;
                String path;
                do {
                    // Each row is read inside its own try, so a row that fails at any step is
                    // skipped and the remaining rows are still read.
                    try {

                        fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        // This local variable shadows the static list, which is why the add below
                        // names the class explicitly.
                        RecordingItem recordings = new RecordingItem();
                        recordings.setTitle(fileName);
                        File f = new File(path);
                        // The date comes from the file's modification time on disk, not from a
                        // MediaStore column; File.lastModified gives 0 for a missing file, which
                        // formats as the epoch date. The month name follows the default locale.
                        Date lastModDate = new Date(f.lastModified());
                        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
                        String recordingDate = sdf.format(lastModDate);
                        recordings.setDate(recordingDate);
                        // The content URI is stored, not the file path, and share and delete use
                        // it later. For example, _ID 42 gives the collection URI followed by /42.
                        recordings.setUri(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        // The metadata is read through the content URI, and the retriever is
                        // released as soon as the duration has been extracted.
                        mmr.setDataSource(this, ContentUris.withAppendedId(collection, cursor.getLong(0)));

                        String duration =
                                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mmr.release();
                        // extractMetadata returns null when no duration is available, and
                        // parseLong then throws. The catch below swallows it, so that row never
                        // reaches the list.
                        long timeinmillisec = Long.parseLong(duration);
                        duration = formatDuration(timeinmillisec);
                        recordings.setDuration(duration);

                        Recording_Piano_Activity.recordings.add(recordings);

                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }

            // The list is null only if onCreate threw before creating it. An empty list takes the
            // last branch and shows the empty view as well.
            if(recordings==null){
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }else if(recordings.size()!=0){
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is created on each call and is given the shared list itself.
                RecordingAdapter adp = new RecordingAdapter(this, recordings);
                recyclerView.setAdapter(adp);

                adp.setOnItemClickListener(new RecordingAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        try {
                            // Playback is reset to the start and the tapped title is published
                            // here, because openPlayAudio passes nothing to the playback screen
                            // itself.
                            AppState.playbackPosition = 0;
                            AppState.currentTitle = recordings.get(position).getTitle();
                            showInterstitialAd();
                        } catch (OutOfMemoryError | RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new interstitial on each call, from onResume, and keeps the ad only once it has
     * loaded. Dismissing it clears the field, so each loaded ad is shown at most once. The
     * dismissal then opens playback, which is where a row tap finally leads to the playback
     * screen.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(),
                getString(R.string.ad_id_interstitial),
                adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                openPlayAudio();
                            }
                        });
                    }
                });
    }

    /**
     * If no ad has loaded yet, or the last one was already shown, playback opens at once.
     * Otherwise it opens only after the ad is dismissed, through the callback set in
     * loadInterstitialAd.
     */
    public void showInterstitialAd(){
        if (interstitialAd != null) {
            interstitialAd.show(Recording_Piano_Activity.this);
        } else {
            openPlayAudio();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hours field when it is
     * zero. For 125000 ms, minutes = 125000/60000 % 60 = 2 and seconds = 125000 % 60000 / 1000 =
     * 5, giving "02:05". 3725000 ms gives 1 h, 2 min and 5 s, so "01:02:05". Fractions of a second
     * are truncated.
     */
    public String formatDuration(long millis){
        String hms;
        // The int holds at most 2147483647 ms, about 24.8 days.
        int totalMillis = (int) millis;
        int seconds = totalMillis % 60000 / 1000;
        int minutes = totalMillis / 60000 % 60;
        int hours = totalMillis / 3600000;
        if(hours>0){
            hms = String.format("%02d:%02d:%02d", hours,minutes,seconds);
        }else{
            hms = String.format("%02d:%02d", minutes,seconds);
        }
        return  hms;
    }

    /**
     * A static nested adapter, so it reaches the activity only through the context it is given.
     * Each row shows title, date and duration and offers share and delete; row taps are forwarded
     * to the listener set by loadRecordings.
     */
    static class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.RecordingHolder> {

        Context context;
        /**
         * When built by loadRecordings, this is the same list object as
         * Recording_Piano_Activity.recordings.
         */
        public ArrayList<RecordingItem> recordings;

        /**
         * Must be set before any row is tapped, because RecordingHolder calls it without a null
         * check; loadRecordings sets it right after setAdapter.
         */
        public OnItemClickListener listener;

        public interface OnItemClickListener {
            void onItemClick(int position, View v);
        }

        public RecordingAdapter(Context context, ArrayList<RecordingItem> recordings) {
            this.context = context;
            this.recordings = recordings;
        }

        @Override
        public int getItemCount() {
            return recordings.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(RecordingHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.titleView.setText(recordings.get(position).getTitle());
            // Every bind overwrites the shared current title, so after scrolling it holds the last
            // bound row's title. The row-click listener sets it again to the tapped row before
            // playback opens.
            AppState.currentTitle = recordings.get(position).getTitle();
            holder.dateView.setText(recordings.get(position).getDate());
            holder.durationView.setText(recordings.get(position).getDuration());

            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("audio/*");
                        share.putExtra(Intent.EXTRA_STREAM, recordings.get(position).getUri());
                        context.startActivity(Intent.createChooser(share, "Share Sound File"));
                    } catch (OutOfMemoryError | RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        AppOpenManager.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                        // The URI passes through AppState.selectedUri, so the Yes handler deletes
                        // whatever that field holds when the handler runs.
                        AppState.selectedUri = recordings.get(position).getUri();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Do you want to delete this recording?");
                        builder.setTitle("Delete Alert");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", (dialog, which) -> {
                            try {
                                deleteFile(AppState.selectedUri.toString());
                                notifyDataSetChanged();

                                // The adapter's list is not changed by the deletion. Starting this
                                // activity again, in place of this one, queries MediaStore anew,
                                // so the removed file disappears.
                                Intent i = new Intent(context.getApplicationContext(), Recording_Piano_Activity.class);
                                context.startActivity(i);
                                ((android.app.Activity) context).finish();
                                dialog.cancel();

                            } catch (OutOfMemoryError | RuntimeException e) {
                                // For example the media store refuses the deletion.
                                e.printStackTrace();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        });
                        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());

                        AlertDialog alert = builder.create();
                        alert.show();

                }
            });
        }

        /**
         * Takes either a content URI string or a plain file path. A content URI is deleted through
         * the ContentResolver with no selection and no toast. A file path is deleted directly,
         * with a toast for success or failure and a log line when the file is missing. Exceptions
         * from the resolver pass to the caller.
         */
        public void deleteFile(String pathFile) {
            if (pathFile.startsWith("content://")) {
                Uri single = Uri.parse(pathFile);
                context.getContentResolver().delete(single,null,null);
            } else {
                File fileDelete = new File(pathFile);
                if (fileDelete.exists()) {
                    if (fileDelete.delete()) {
                        Toast.makeText(context, "File deleted", Toast.LENGTH_SHORT).show();

                    } else{
                        Toast.makeText(context, "Failed to delete file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("logText", "File not exist!");
                }
            }
        }

        @Override
        public RecordingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the list itself.
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.recordings_list, parent, false);
            return new RecordingHolder(itemView);
        }

        /**
         * An inner class, not a static one, so its click handler can reach the adapter's listener
         * and list.
         */
        public class RecordingHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView dateView;
            TextView durationView;
            LinearLayout deleteLayout;
            LinearLayout shareLayout;
            public RecordingHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                dateView = itemView.findViewById(R.id.date);
                durationView = itemView.findViewById(R.id.duration);
                deleteLayout = itemView.findViewById(R.id.del);
                shareLayout = itemView.findViewById(R.id.time);

                // getAdapterPosition is read at click time. selectedUri and playFromUri are set
                // only after the listener returns, and by then the listener may already have asked
                // for the playback screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            listener.onItemClick(getAdapterPosition(), v);
                            AppState.selectedUri = recordings.get(getAdapterPosition()).getUri();
                            AppState.playFromUri = true;
                        } catch (OutOfMemoryError | RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }


    /**
     * Does no work off the main thread: doInBackground returns at once, and the MediaStore query
     * runs in onPostExecute on the main thread. onPostExecute is queued there, so it runs after
     * onCreate has returned and the views and list are assigned.
     */
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
           return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            } catch (OutOfMemoryError | RuntimeException  e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
           // Runs synchronously inside execute, so loadingLayout must be assigned before onCreate
           // starts the task.
           loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            startActivity(new Intent(getApplicationContext(), PianoActivity.class), ActivityOptions.makeSceneTransitionAnimation(Recording_Piano_Activity.this).toBundle());
        }catch (OutOfMemoryError | RuntimeException e) {
            try{
                e.printStackTrace();
            }catch (OutOfMemoryError | RuntimeException er){
                er.printStackTrace();
            } catch (Exception ere) {
                ere.printStackTrace();
            }

        } catch (Exception e) {
            try{
                e.printStackTrace();
            }catch (OutOfMemoryError | RuntimeException er){
                er.printStackTrace();
            } catch (Exception ere) {
                ere.printStackTrace();
            }
        }


    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // Runs only when the language flag is set. The code is read from the "gender" key of
        // shared_preferences, stored in AppState, and applied as the default locale and resource
        // configuration. This happens before setContentView, so the layout and strings loaded
        // below use it.
        if(AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK",false)){
            SharedPreferences preferences =  getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            AppState.languageCode =  preferences.getString("gender","");
            Locale locale = new Locale(preferences.getString("gender",""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        }

        setContentView(R.layout.records_activity);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.piano_recording));
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(25);

        try {
            loadingLayout = findViewById(R.id.rlloading);
            // The task is started before emptyLayout, recyclerView and the list are assigned. This
            // works because onPostExecute runs only after onCreate finishes.
            new LoadRecordingsTask().execute("");
            emptyLayout = findViewById(R.id.llempty);
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Each creation starts from an empty list and drops entries from an earlier instance.
            // The delete flow relies on this when it restarts the activity.
            recordings = new ArrayList<>();

        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent playMusic = new Intent(getApplicationContext(), PianoActivity.class);
                    startActivity(playMusic, ActivityOptions.makeSceneTransitionAnimation(Recording_Piano_Activity.this).toBundle());
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        noDateText = findViewById(R.id.tvnodate);

        // The list was just created and nothing has been loaded yet, so this message is shown on
        // every normal creation.
        if(recordings.isEmpty()){
            noDateText.setVisibility(View.VISIBLE);
            noDateText.setText("Recording Piano Tune");
        }

        try {
            // The banner view is created in code, given its unit ID and added to the container
            // before loadBannerAd sets its size and requests an ad.
            adContainer = findViewById(R.id.ad_view_container);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(bannerAd);
            loadBannerAd();
        } catch (OutOfMemoryError | RuntimeException e) {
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key, including starting
        // PianoActivity.
        if(item.getItemId() == android.R.id.home){
            try {
                onBackPressed();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (item.getItemId() == R.id.share_app) {
            // The shared text is the stored message followed by the stored link, joined with no
            // separator.
            String shareBody = AppState.shareMessage + AppState.shareLink;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                // Opens the store page for this app's package. Any exception here is rethrown
                // wrapped in a RuntimeException, while the other handlers in this class only print
                // theirs.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Recording_Piano_Activity.this).toBundle());
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (NoSuchFieldError e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // The share and rate branches also fall through to here, so their result is whatever the
        // superclass returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate requests a new interstitial each time the activity
        // comes back to the foreground, for example after the playback screen closes.
        super.onResume();
        loadInterstitialAd();
    }
}
