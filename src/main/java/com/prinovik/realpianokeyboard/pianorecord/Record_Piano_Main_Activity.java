/*
 * Lists the piano recordings the device's media store knows about and lets the user play or share
 * them, with an adaptive banner ad below. onCreate applies the saved language, builds the views
 * and starts LoadRecordingsTask, whose onPostExecute calls loadRecordings on the UI thread.
 * loadRecordings queries audio rows whose path contains Piano_Main_Activity.pianoFolderPath, turns
 * each into a common.RecordingItem and hands the static recordings list to RecordingsAdapter. A
 * row tap writes fields of common.AppState and opens Play_Audio_Piano_Dialog_Main_Activity. The
 * row's share icon sends that recording's content URI.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Record_Piano_Main_Activity extends AppCompatActivity {
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    /**
     * Static so the anonymous click listener and other code can reach it by position. Each
     * onCreate assigns a fresh list, and loadRecordings only appends to it.
     */
    public static ArrayList<common.RecordingItem> recordings;
    TextView emptyText;

    RelativeLayout loadingLayout;
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392 dp. If reading the display fails, adWidth stays 0 and that value is
     * still passed to the size lookup.
     */
    private AdSize getAdSize() {
        Display display = null;
        DisplayMetrics outMetrics = null;
        float widthPixels = 0.0f;
        int adWidth = 0;
        try {
            display = getWindowManager().getDefaultDisplay();
            outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Adaptive banner width in dp
            adWidth = (int) (widthPixels / density);

        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (OutOfMemoryError outofMemoryError) {
            outofMemoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
    /**
     * Needs adView to exist already; onCreate calls this only after creating the AdView and adding
     * it to the container. Any failure is only logged, leaving the banner empty.
     */
    private void loadBannerAd(){
        AdRequest adRequest=null;
        try {
            adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (OutOfMemoryError outofMemoryError) {
            outofMemoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs on the UI thread from LoadRecordingsTask.onPostExecute, after onCreate has set
     * emptyLayout, recyclerView and recordings. Each matching media row is read into an item and
     * appended, then either the list or the empty-state layout is shown.
     */
    public void loadRecordings() {
        try {
            ContentResolver contentResolver = getContentResolver();
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE
            };
            Uri uri;
            // From API 29 the URI for the primary external volume is used, otherwise the legacy
            // external audio URI. This same base URI is later combined with each row id, so item
            // URIs always point into the collection that was queried.
            if(Build.VERSION.SDK_INT >= 29){
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            else{
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // The LIKE pattern wraps the folder path in % wildcards, so any file whose full path
            // contains that folder path matches. Rows come back sorted by title in descending
            // order.
            Cursor c = contentResolver.query(uri, projection, MediaStore.Files.FileColumns.DATA + " like ?", new String[]{"%"+ Piano_Main_Activity.pianoFolderPath +"%"}, MediaStore.Files.FileColumns.TITLE+" DESC");

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        try {
                            String title = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                            String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                            common.RecordingItem recording = new common.RecordingItem();
                            recording.setTitle(title);
                            File file = new File(path);
                            // The date comes from the file on disk, not from the media row.
                            // File.lastModified returns 0 when the file can't be read, which
                            // formats as the epoch date. The pattern gives the full month name, a
                            // two-digit day and a four-digit year in the default locale.
                            Date lastModDate = new Date(file.lastModified());
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy");
                            String formattedDate = sdf1.format(lastModDate);
                            recording.setDate(formattedDate);

                            // Content URI of the row, made by appending its _ID to the queried
                            // collection URI. Sharing and playback use this URI rather than the
                            // raw path.
                            Uri filePath = ContentUris.withAppendedId(uri, c.getLong(c
                                    .getColumnIndex(MediaStore.Audio.Media._ID)));
                            recording.setUri(filePath);



                            // Opens the same content URI to read the duration in milliseconds. If
                            // the key is missing, extractMetadata returns null and Long.parseLong
                            // throws. The catch below then drops only this row.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(this, ContentUris.withAppendedId(uri, c
                                    .getLong(c.getColumnIndex(MediaStore.Audio.Media._ID))));
                            String durationStr = retriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            retriever.release();
                            long millisecond = Long.parseLong(durationStr);
                            String duration = formatDuration(millisecond);
                            recording.setDuration(duration);


                            // Reached only when title, date, URI and duration were all obtained,
                            // so a partly readable row never appears in the list.
                            recordings.add(recording);
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    } while (c.moveToNext());
                }
                if (c != null) {
                    c.close();
                }
            }

            if(recordings==null){
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
            else{
                // A new adapter is built on every call, and the click listener is attached
                // straight after it. The row handler calls that listener without a null check, so
                // it has to be set before any tap.
                if(recordings.size()!=0){
                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    RecordingsAdapter adapter = new RecordingsAdapter(this, recordings);
                    recyclerView.setAdapter(adapter);

                    // The holder's click handler calls this first, then sets selectedUri and
                    // playFromUri and starts the same activity again. startActivity only queues
                    // the launch, so those fields are already set by the time the new activity is
                    // created.
                    adapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {

                            try {

                                common.AppState.playerMode = 0;
                            } catch (OutOfMemoryError | NullPointerException |
                                     IndexOutOfBoundsException | ActivityNotFoundException e) {

                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {

                                common.AppState.currentTitle = recordings.get(position).getTitle();


                                Intent i = new Intent(getApplicationContext(), Play_Audio_Piano_Dialog_Main_Activity.class);
                                startActivity(i, ActivityOptions.makeSceneTransitionAnimation(Record_Piano_Main_Activity.this).toBundle());
                            } catch (OutOfMemoryError | RuntimeException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                else{
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }

        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is cast to int before splitting, so durations above Integer.MAX_VALUE milliseconds
     * wrap around. For 3,725,000 ms, hours are 1, minutes are 62 % 60 = 2 and seconds are 5,
     * giving "01:02:05". For 65,000 ms hours are 0, giving "01:05".
     */
    public String formatDuration(long millis) {
        int totalMillis = (int) millis;
        int hours = totalMillis / 3600000;
        int minutes = totalMillis / 60000 % 60;
        int seconds = totalMillis % 60000 / 1000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {

            startActivity(new Intent(getApplicationContext(), Piano_Main_Activity.class), ActivityOptions.makeSceneTransitionAnimation(Record_Piano_Main_Activity.this).toBundle());
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (OutOfMemoryError outofMemoryError) {
            outofMemoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The locale is changed before setContentView, so the layout and its strings are inflated in
     * the chosen language.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only when the language-choice flag is set, the code stored under the "gender" key is
        // used. It becomes the default Locale, is written to common.AppState.languageCode and is
        // applied to the resources configuration.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("shared_preferences", AppCompatActivity.MODE_PRIVATE);
            common.AppState.languageCode = prefs.getString("gender", "");
            Locale Locale = new Locale(prefs.getString("gender", ""));
            Locale.setDefault(Locale);
            Configuration conf = new Configuration();
            conf.locale = Locale;
            getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.records_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_textview = toolbar.findViewById(R.id.toolbar_title);
        toolbar_textview.setText(R.string.piano_recording);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setCustomView(null);
        ActionBar homeButton = this.getSupportActionBar();
        homeButton.setDisplayHomeAsUpEnabled(true);
        homeButton.setElevation(25);
        loadingLayout = findViewById(R.id.rlloading);
        // The task starts before emptyLayout, recyclerView and recordings are assigned. That works
        // because onPreExecute touches only loadingLayout, set just above, and onPostExecute runs
        // on this main thread only after onCreate returns.
        new LoadRecordingsTask().execute("");


        emptyLayout = findViewById(R.id.llempty);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A fresh list for every creation of the activity. It replaces the static list left by an
        // earlier instance, so rows are not duplicated.
        recordings = new ArrayList<common.RecordingItem>();

        // With no recordings, tapping the empty-state area opens the piano screen so the user can
        // record something.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    startActivity(new Intent(getApplicationContext(), PianoActivity.class), ActivityOptions.makeSceneTransitionAnimation(Record_Piano_Main_Activity.this).toBundle());
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                } catch (OutOfMemoryError outofMemoryError) {
                    outofMemoryError.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        emptyText = findViewById(R.id.tvnodate);
        emptyText.setText(getString(R.string.recording_piano_tune));

        // The AdView is created in code and gets its unit id before being added to the container.
        // loadBannerAd then sizes it and requests an ad.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (OutOfMemoryError outofMemoryError) {
            outofMemoryError.printStackTrace();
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
     * Home acts like back. Share sends the stored message and link as plain text. Rate opens the
     * store page for this package. The share and rate branches fall through to the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            } catch (OutOfMemoryError outofMemoryError) {
                outofMemoryError.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The shared text is the message followed directly by the link, with no separator
            // added here.
            String url = common.AppState.shareMessage + common.AppState.shareLink;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(intent);;


        } else if (item.getItemId() == R.id.rate_us) {
            final String appName = getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+appName)), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (NullPointerException e) {
                // Other failures are rethrown unchecked; ActivityNotFoundException, when nothing
                // can open the link, is only logged.
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (NoSuchFieldError e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds common.RecordingItem entries to rows. items is static, so every adapter instance
     * shares the last list passed to a constructor.
     */
    public static class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.ViewHolder> {
        public static ArrayList<common.RecordingItem> items;
        Context context;

        public RecordingsAdapter(Context context, ArrayList<common.RecordingItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.titleView.setText(items.get(position).getTitle());
            // Runs for every row as it is bound, so after scrolling this holds the title of the
            // last row bound. A tap overwrites it through the activity's listener.
            common.AppState.currentTitle = items.get(position).getTitle();
            holder.dateView.setText(items.get(position).getDate());
            holder.durationView.setText(items.get(position).getDuration());
            // The share target is the view with id time. The position is captured at bind time,
            // and the recording's content URI is sent with an audio wildcard type through a
            // chooser.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_STREAM, items.get(position).getUri());
                    context.startActivity(Intent.createChooser(intent, "Share Sound File"));
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recordings_list, parent, false);
            return new ViewHolder(itemView);
        }

        public interface OnItemClickListener {
            void onItemClick(int position, View v);
        }

        /**
         * Called from ViewHolder's item click; it is set by loadRecordings right after the adapter
         * is attached.
         */
        public OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Non-static inner class so its click handler can use the adapter's listener, items and
         * context.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView, dateView, durationView;
            View imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                dateView = itemView.findViewById(R.id.date);
                durationView = itemView.findViewById(R.id.duration);
                imageView = itemView.findViewById(R.id.time);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getAdapterPosition gives the row's current position in items, which is
                        // used for both the listener call and the URI lookup.
                        listener.onItemClick(getAdapterPosition(), v);
                        common.AppState.selectedUri = items.get(getAdapterPosition()).getUri();
                        common.AppState.playFromUri = true;
                        try {

                            // context is the one passed to the adapter, here the activity, so no
                            // new-task flag is needed; unlike the listener's launch, this one has
                            // no scene transition.
                            Intent intent = new Intent(context, Play_Audio_Piano_Dialog_Main_Activity.class);
                            context.startActivity(intent);
                        } catch (OutOfMemoryError | RuntimeException outofMemoryError) {
                            outofMemoryError.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    // Shows the loading view, then fills the list once back on the UI thread
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {

        /**
         * Does no work and returns at once. The media query and metadata reads therefore all run
         * on the UI thread, inside onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
//Do nothing
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The loading overlay is hidden before the list is filled, so any failure in
                // loadRecordings still leaves the screen usable.
                loadingLayout.setVisibility(View.GONE);

                loadRecordings();
            } catch (OutOfMemoryError | RuntimeException outofMemoryError) {
                outofMemoryError.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs synchronously inside execute, on the UI thread, which is why loadingLayout must
            // be found before the task is started.
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

}
