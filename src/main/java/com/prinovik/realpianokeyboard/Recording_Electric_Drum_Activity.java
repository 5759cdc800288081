/*
 * Shows a list of audio recordings taken from the MediaStore and opens the drum player for the
 * chosen one, showing a full-screen ad first when one is loaded. onCreate applies the saved
 * language and builds the screen, then starts LoadRecordingsTask, whose onPostExecute calls
 * loadRecordings on the main thread. loadRecordings fills the static recordings list and binds it
 * through RecordingsAdapter. Row clicks, share and delete pass data to the rest of the app through
 * static fields of common.AppState, such as selectedUri, playFromUri, currentTitle and
 * startPosition. onResume loads an interstitial, and dismissing it is what opens the player.
 */
package com.prinovik.realpianokeyboard;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prinovik.realpianokeyboard.djeletronicspads.Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.djeletronicspads.Play_Electric_Ele_Drum_AudioActivity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Recording_Electric_Drum_Activity extends AppCompatActivity {

    LinearLayout emptyLayout;
    TextView emptyText;
    RelativeLayout loadingLayout;
    /**
     * Filled only by loadRecordings; RecordingsAdapter's own static recordings field is given this
     * same list object.
     */
    public static ArrayList<common.RecordingItem> recordings;

    RecyclerView recyclerView;


    /**
     * Stays null until the load started in onResume succeeds, and goes back to null once a shown
     * ad is dismissed, so each loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;

    private FrameLayout adContainer;
    private AdView bannerAd;

    /**
     * Converts the screen width from pixels to density-independent units, e.g. 1080 px at density
     * 2.75 gives 392.7, cast to 392; if reading the display throws, the width stays 0.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The adaptive size is set before loadAd because the AdView needs a size before it can load;
     * errors, including OutOfMemoryError, are only printed.
     */
    private void loadBannerAd() {
        try {
            // Construct a generic request to load an ad for the current user.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Load a banner ad based on the adsize.
            AdSize adSize = getAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);

        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    public void openPlayAudio() {
        try {
            Intent intent = new Intent(getApplicationContext(), Play_Electric_Ele_Drum_AudioActivity.class);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Recording_Electric_Drum_Activity.this);
            startActivity(intent, options.toBundle());
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so that the layout and the getString calls below resolve
        // resources under the new locale. The language code is read from the "gender" key and is
        // also stored in common.AppState.languageCode.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            common.AppState.languageCode = sharedPreferences.getString("gender", "");
            Locale newLocale = new Locale(sharedPreferences.getString("gender", ""));
            Locale.setDefault(newLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = newLocale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        setContentView(R.layout.records_activity);


        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("Electro Drumpad Record");
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(25f);


        loadingLayout = findViewById(R.id.rlloading);
        // onPreExecute runs at once and shows the loading view, but onPostExecute is posted to the
        // main thread and cannot run until onCreate returns, so recordings, emptyLayout and
        // recyclerView are assigned by the time loadRecordings uses them.
        new LoadRecordingsTask().execute("");


        emptyLayout = findViewById(R.id.llempty);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new empty list on each create, so recordings left over in the static field from an
        // earlier instance are dropped before the query adds rows.
        recordings = new ArrayList<>();


        emptyText = findViewById(R.id.tvnodate);
        // The list was created just above and is still empty, so this always takes the first
        // branch and shows the prompt text.
        if (recordings.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.create_electric_drum_tune));
        } else {
            emptyText.setVisibility(View.GONE);
        }

        // Tapping the empty-state area opens the drum screen so the user can make a recording.
        emptyLayout.setOnClickListener(view -> {
            try {
                Intent i = new Intent(getApplicationContext(), Electric_Drum_Activity.class);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Recording_Electric_Drum_Activity.this);
                startActivity(i, options.toBundle());
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        });


        // The banner view is built in code with the unit id from resources and added to the
        // container before loadBannerAd sizes and loads it.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(bannerAd);
            loadBannerAd();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Binds RecordingItem rows and handles per-row play, share and delete. The host activity
     * supplies the play behaviour through OnItemClickListener, and context must be an Activity
     * because the delete path casts it to finish it.
     */
    public static class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.RecordingViewHolder> {
        public static ArrayList<common.RecordingItem> recordings;
        Context context;

        public OnItemClickListener listener;

        public interface OnItemClickListener {
            void onItemClick(int position, View v);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Assigning through this still sets the static field, so every adapter instance sees the
         * list most recently passed in.
         */
        public RecordingsAdapter(Context context, ArrayList<common.RecordingItem> recordings) {
            this.context = context;
            this.recordings = recordings;
        }

        @Override
        public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.recordings_list, parent, false);
            return new RecordingViewHolder(v);
        }

        public class RecordingViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            LinearLayout deleteButton;
            TextView dateText;
            TextView durationText;
            LinearLayout shareButton;

            public RecordingViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.title);
                deleteButton = view.findViewById(R.id.del);
                dateText = view.findViewById(R.id.date);
                durationText = view.findViewById(R.id.duration);
                shareButton = view.findViewById(R.id.time);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs first, but starting the player is asynchronous, so
                        // selectedUri is already set when the player activity starts.
                        listener.onItemClick(getAdapterPosition(), view);
                        common.AppState.selectedUri = recordings.get(getAdapterPosition()).getUri();
                        common.AppState.playFromUri = true;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(final RecordingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.titleText.setText(recordings.get(position).getTitle());
            // Overwritten each time a row is bound, so it holds whichever row was bound last; the
            // activity's click listener sets it again for the row actually tapped.
            common.AppState.currentTitle = recordings.get(position).getTitle();
            holder.dateText.setText(recordings.get(position).getDate());
            holder.durationText.setText(recordings.get(position).getDuration());


            // position is captured when the row is bound, so share and delete act on the item that
            // was at that position then.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("audio/*");
                    // The item's content Uri is offered as the stream for any app that accepts
                    // audio.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, recordings.get(position).getUri());
                    context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppOpenManager.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;

                    // The Uri is kept in shared state and read back from there when the user
                    // confirms in the dialog.
                    common.AppState.selectedUri = recordings.get(position).getUri();

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to delete this recording?");
                    builder.setTitle("Delete Alert");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        try {
                            deleteRecording(common.AppState.selectedUri.toString());
                            notifyDataSetChanged();
                            // The list is rebuilt by starting this activity again in place of
                            // this one, which runs the MediaStore query afresh.
                            Intent intent = new Intent(context.getApplicationContext(), Recording_Electric_Drum_Activity.class);
                            context.startActivity(intent);
                            ((android.app.Activity) context).finish();
                            dialog.cancel();
                        } catch (OutOfMemoryError | Exception e) {
                            // For example the media store refuses the deletion.
                            e.printStackTrace();
                        }
                    });
                    builder.setNegativeButton("No", (dialog, which) -> {
                        dialog.cancel();
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            });
        }

        public void deleteRecording(String uri) {
            if (uri.startsWith("content://")) {
                context.getContentResolver().delete(Uri.parse(uri), null, null);
            } else {
                File file = new File(uri);
                if (file.exists()) {
                    if (file.delete()) {
                        Toast.makeText(context, "File deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Failed to delete file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("logText", "File not exist!");
                }
            }
        }

        @Override
        public int getItemCount() {
            return recordings.size();
        }
    }

    /**
     * doInBackground does no work and returns a fixed string; its only effect is to show the
     * loading view before, and hide it after, loadRecordings runs on the main thread.
     */
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... voids) {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Queries the audio table for files whose path contains the drum folder path, turns each row
     * into a RecordingItem with title, modified date, content Uri and formatted duration, then
     * shows either the list or the empty view.
     */
    public void loadRecordings() {
        try {
            ContentResolver cResolver = getContentResolver();
            String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};

            Uri uri;
            // From Android Q the primary external volume is named explicitly; older versions use
            // the fixed external content Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // The LIKE pattern wraps the folder path in percent signs, so any stored path
            // containing it matches; rows come back sorted by title in descending order.
            @SuppressLint("Recycle") Cursor c = cResolver.query(uri, projection, MediaStore.Audio.Media.DATA + " like ?", new String[]{"%" + Piano_Main_Activity.eleDrumFolderPath + "%"}, MediaStore.Audio.Media.TITLE + " DESC");

            if (c != null && c.moveToFirst()) {
                do {
                    try {
                        String title = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                        common.RecordingItem recordingItem = new common.RecordingItem();
                        recordingItem.setTitle(title);
                        File file = new File(path);
                        // File.lastModified returns 0 when the path cannot be read, so such a row
                        // shows the epoch as its date.
                        Date lastModDate = new Date(file.lastModified());

                        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
                        String date = sdf.format(lastModDate);

                        recordingItem.setDate(date);
                        // Column 0 is _ID because it comes first in the projection; appending it
                        // to the volume Uri gives the row's content Uri.
                        recordingItem.setUri(ContentUris.withAppendedId(uri, c.getLong(0)));


                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(this, ContentUris.withAppendedId(uri, c.getLong(0)));
                        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mmr.release();
                        // If the duration metadata is missing, parseLong throws before add, so the
                        // catch below skips just this row and the loop goes on.
                        recordingItem.setDuration(formatDuration(Long.parseLong(durationStr)));
                        recordings.add(recordingItem);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

            // Only a list with at least one item gets an adapter; otherwise the empty layout stays
            // visible over an invisible list.
            if (recordings == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else if (recordings.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

                RecordingsAdapter mAdapter = new RecordingsAdapter(this, recordings);
                recyclerView.setAdapter(mAdapter);

                // Runs before the row's own click code sets common.AppState.selectedUri and
                // playFromUri; it records the title, resets the start position to 0 and starts the
                // ad-then-player path.
                mAdapter.setOnItemClickListener(new RecordingsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        common.AppState.currentTitle = recordings.get(position).getTitle();

                        try {
                            common.AppState.startPosition = 0;
                            showAdThenOpenPlayer();
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With a loaded ad the player is opened later by the dismissal callback set in onResume;
     * without one it opens right away.
     */
    public void showAdThenOpenPlayer() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            openPlayAudio();
        }
    }

    /**
     * Works in int arithmetic. For 3,725,000 ms: h is 1, m is 62 % 60 = 2, s is 5000 / 1000 = 5,
     * giving 01:02:05. For 125,000 ms h is 0, so the short form 02:05 is used. Inputs above
     * Integer.MAX_VALUE do not survive the cast.
     */
    public String formatDuration(long milliseconds) {
    int ms = (int) milliseconds;
    int h = (ms / 3600000);
    int m = (ms / (60000) % 60);
    int s = (ms % (60000) / 1000);
    if (h > 0) {
        return String.format("%02d:%02d:%02d", h, m, s);
    }
    else {
        return String.format("%02d:%02d", m, s);
    }
    }

    /**
     * super is not called, so this activity is not finished; the drum screen is started on top of
     * it.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this.getApplicationContext(), Electric_Drum_Activity.class);
            startActivity(intent);
        } catch (OutOfMemoryError | Exception e) {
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
        // The toolbar's up arrow uses the same route as the back key and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The share text is the shared message followed by the link, both from
            // common.AppState; this branch then falls through to super.
            String shareBody = common.AppState.shareMessage + common.AppState.shareLink;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        }

        else if (item.getItemId() == R.id.rate_us) {
            try {
                // Opens the store listing for this app's package name; any failure to start it is
                // rethrown as a RuntimeException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Recording_Electric_Drum_Activity.this);
                startActivity(intent, options.toBundle());
            } catch (NoSuchFieldError | Exception e) {
                throw new RuntimeException(e);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            // A new interstitial is requested on every resume, including after coming back from
            // the player, so a fresh ad can be ready for the next play.
            InterstitialAd.load(getApplicationContext(), getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared before opening the player so the dismissed ad is not shown
                            // again.
                            interstitialAd = null;
                            openPlayAudio();
                        }
                    });
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

}
