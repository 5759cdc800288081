/*
 * Lists the drum pad recordings found in the device media store and lets the user play, share or
 * delete each one. onCreate applies an optional saved locale, builds the toolbar and empty-state
 * views, and starts LoadRecordingsTask, whose callbacks show a loading view, hide it, and then
 * call loadRecordings on the main thread. loadRecordings fills the static recordings list and
 * attaches a RecordingsAdapter, whose row click runs the activity's listener and then records the
 * chosen URI in AppState. Tapping a row shows a loaded interstitial ad first, and the ad's dismiss
 * callback opens the player. Without a loaded ad the player opens at once.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.AppOpenManager;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.PlayAudioActivity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.drumset.DrumSetActivity;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;
import common.RecordingItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Activity that is entered from and returns to DrumSetActivity, and opens PlayAudioActivity for a
 * tapped recording.
 */
public class Records_DrumsetWindow extends AppCompatActivity
{
    RecyclerView recyclerView;
    /**
     * Static and replaced with a new empty list in every onCreate, then appended to by
     * loadRecordings. The adapter receives this same list object, not a copy, so both see the same
     * items.
     */
    public static ArrayList<RecordingItem> recordings;
    /**
     * Null means no ad is ready. showInterstitial then opens the player directly instead of
     * showing an ad.
     */
    public static InterstitialAd interstitialAd;
    LinearLayout emptyLayout;
    TextView emptyText;
    /**
     * Shown by LoadRecordingsTask.onPreExecute and hidden again in onPostExecute, so it must be
     * looked up before the task is executed.
     */
    RelativeLayout loadingLayout;
    private FrameLayout adContainer;
    private AdView bannerAd;

    /**
     * doInBackground does no work. The task only orders the steps: onPreExecute shows the loading
     * view, and onPostExecute later runs on the main thread, where the media store query and
     * metadata reads in loadRecordings happen.
     */
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... tasks) {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                loadingLayout.setVisibility(View.GONE);
                // Runs once per onCreate against the freshly created list, so items are not added
                // twice for one activity instance.
                loadRecordings();
            } catch (OutOfMemoryError | RuntimeException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The width is passed to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize in dp: pixel
     * width divided by density, for example 1080 px at density 2.75 gives 392.
     */
    private AdSize buildAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * bannerAd must already be created and added to its container in onCreate before this is
     * called.
     */
    private void loadBannerAd() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        // The ads library requires the size to be set on an AdView before loadAd is called.
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Resets both playback counters to zero so the player starts at the beginning. Reached either
     * directly from showInterstitial or from the interstitial's dismiss callback.
     */
    public void openPlayer() {
        try {
            AppState.playbackPosition = 0;
            AppState.playbackOffset = 0;
            Intent intent = new Intent(getApplicationContext(), PlayAudioActivity.class);
            startActivity(intent);
        } catch (OutOfMemoryError | RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queries the media store, turns each row into a RecordingItem, then shows either the list or
     * the empty layout. A failure on one row skips only that row.
     */
    public void loadRecordings() {
        try {
            ContentResolver musicResolver = getContentResolver();
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE};
            // The same musicUri is used again below to build each item's content URI from its ID,
            // so the query and the item URIs always refer to the same volume.
            Uri musicUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // only audio files whose path contains the drum pad recordings folder
            Cursor musicCursor = musicResolver.query(musicUri, projection, "_data like ?",
                    new String[]{"%" + Piano_Main_Activity.drumPadFolderPath + "%"}, MediaStore.Audio.Media.TITLE + " DESC");
            // A null cursor (failed query) or a moveToFirst that returns false (no rows) skips the
            // loop. The result is the empty layout, unless the list already holds items.
            if (musicCursor != null && musicCursor.moveToFirst()) {
                do {
                    // Per-row guard: a row with an unreadable file, a missing duration or a
                    // failing retriever is logged and left out, and the loop continues with the
                    // next row.
                    try {
                        String title = musicCursor.getString(musicCursor
                                .getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String filePath = musicCursor.getString(musicCursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA));
                        RecordingItem newItem = new RecordingItem();
                        newItem.setTitle(title);
                        // File.lastModified returns 0 for a path that does not exist, which makes
                        // the displayed date the epoch date rather than an error.
                        File file = new File(filePath);
                        Date date = new Date(file.lastModified());
                        // Gives the full month name, a two-digit day and a four-digit year.
                        // Because the default Locale is used, the month name follows any language
                        // applied in onCreate.
                        DateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                        String dateToStr = formatter.format(date);
                        newItem.setDate(dateToStr);
                        newItem.setUri(ContentUris.withAppendedId(musicUri,
                                musicCursor.getLong(0)));
                        MediaMetadataRetriever metadataRetriever =
                                new MediaMetadataRetriever();
                        metadataRetriever.setDataSource(Records_DrumsetWindow.this,
                                ContentUris.withAppendedId(musicUri,
                                        musicCursor.getLong(0)));
                        // Returns the length in milliseconds as a string, or null when the file
                        // has no duration tag. In that case parseLong throws and the row is
                        // skipped by the catch below.
                        String duration = metadataRetriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        metadataRetriever.release();
                        long dur = Long.parseLong(duration);
                        newItem.setDuration(formatDuration(dur));
                        recordings.add(newItem);
                    } catch (OutOfMemoryError | Exception ex) {
                        ex.printStackTrace();
                    }
                } while (musicCursor.moveToNext());
            }
            if (musicCursor != null) {
                musicCursor.close();
            }
            // Only a non-empty list gets an adapter. Otherwise emptyLayout, which links to the
            // drum set screen, is shown in place of the list.
            if (recordings != null && recordings.size() != 0) {
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                Records_DrumsetWindow.RecordingsAdapter adapter = new Records_DrumsetWindow.RecordingsAdapter(this, recordings);
                recyclerView.setAdapter(adapter);
                // Runs before the view holder stores the row's URI in AppState. This handler
                // resets the offset, stores the title, and hands off to the ad-or-player choice.
                adapter.setOnItemClickListener(new Records_DrumsetWindow.RecordingsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        try {
                            AppState.playbackOffset = 0;
                            AppState.currentTitle = recordings.get(position).getTitle();
                            showInterstitial();
                        } catch (OutOfMemoryError | NullPointerException | IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
        } catch (OutOfMemoryError | NullPointerException | IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With an ad loaded, the player is not opened here; the FullScreenContentCallback set in
     * onCreate opens it when the ad is dismissed.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(Records_DrumsetWindow.this);
        } else {
            openPlayer();
        }
    }

    /**
     * Splits milliseconds into h/m/s. Hours are not wrapped, minutes wrap at 60, and seconds come
     * from the remainder. For example, 3725000 gives 1 h, 62 % 60 = 2 min and 5000 / 1000 = 5 s,
     * so "01:02:05". 65000 has zero hours, so it gives the short form "01:05".
     */
    public String formatDuration(long difference) {
        int milliSecondsDiff = (int) difference;
        int hoursLeft = milliSecondsDiff / (60 * 60 * 1000);
        int minutesLeft = (milliSecondsDiff / (60 * 1000)) % 60;
        int secondsLeft = ((milliSecondsDiff % (60 * 1000)) / 1000);
        if (hoursLeft > 0) {
            return String.format("%02d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft);
        } else {
            return String.format("%02d:%02d", minutesLeft, secondsLeft);
        }
    }

    /**
     * super finishes this activity, and DrumSetActivity is then started explicitly. The toolbar's
     * up button reaches the same path through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Intent intent = new Intent(getApplicationContext(), DrumSetActivity.class);
            startActivity(intent);
        } catch (OutOfMemoryError | RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied only when this flag is set. The code is read from the
        // "gender" key of the "shared_preferences" file and also copied into
        // AppState.languageCode.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("shared_preferences",
                    MODE_PRIVATE);
            AppState.languageCode = prefs.getString("gender", "");
            Locale locale = new Locale(prefs.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // This is done before setContentView, so the layout and every getString call below
            // resolve against the chosen locale.
            getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.records_activity);
        androidx.appcompat.widget.Toolbar toolbar =
                findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.drumpad_recording));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setElevation(25.0F);
        try {
            emptyLayout = findViewById(R.id.llempty);
            emptyText = findViewById(R.id.tvnodate);
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Because the list was just created, the following check always takes the first branch
            // and sets the prompt text. Whether that text is seen depends on emptyLayout, which
            // loadRecordings toggles.
            recordings = new ArrayList<>();
            if (recordings.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.recording_drumset_tune));
            } else {
                emptyText.setVisibility(View.GONE);
            }
            // Must be assigned before execute: AsyncTask runs onPreExecute on the calling thread
            // inside execute, and onPreExecute uses this view.
            loadingLayout = findViewById(R.id.rlloading);
            new Records_DrumsetWindow.LoadRecordingsTask().execute("");
        } catch (OutOfMemoryError | RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This is outside the try above. It relies on emptyLayout having been found there, which
        // is the first lookup in that block.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getApplicationContext(),
                            DrumSetActivity.class);
                    startActivity(intent);
                } catch (OutOfMemoryError | RuntimeException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // A separate try, so a failure creating or loading the banner does not stop the
        // interstitial load below.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(bannerAd);
            loadBannerAd();
        } catch (OutOfMemoryError | RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // interstitialAd is static and is set only in this load callback. The listener's onAdDismissedFullScreenContent() sets
        // it back to null before calling openPlayer, so a loaded object is used for one item click
        // at most.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                openPlayer();
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed, so it finishes this screen and opens
        // DrumSetActivity exactly as the back key does.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }
        // The shared text is AppState.shareMessage followed directly by AppState.shareLink, with
        // no separator added here.
        if (item.getItemId() == R.id.share_app) {
            String extraText = AppState.shareMessage + AppState.shareLink;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, extraText);
            startActivity(intent);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName())),
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (NullPointerException ex) {
                throw new RuntimeException(ex);
            } catch (IllegalArgumentException ex) {
                throw new RuntimeException(ex);
            } catch (NoSuchFieldError ex) {
                throw new RuntimeException(ex);
            } catch (RuntimeException ex) {
                throw new RuntimeException(ex);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        // The share and rate branches also fall through to the superclass, whose result is
        // returned. Only the up-arrow branch returns true by itself.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds RecordingItem rows to recordings_list views. The context is used for inflation,
     * dialogs, starting activities and the content resolver, and it is cast to an Activity in the
     * delete handler.
     */
    static class RecordingsAdapter
            extends RecyclerView.Adapter<Records_DrumsetWindow.RecordingsAdapter.RecordingViewHolder> {

        public ArrayList<RecordingItem> recordings;
        /**
         * Set through setOnItemClickListener after construction. It is called first in every row
         * click.
         */
        public RecordingsAdapter.OnItemClickListener listener;
        Context context;

        public class RecordingViewHolder extends RecyclerView.ViewHolder {
            TextView dateView;
            TextView titleView;
            TextView durationView;
            LinearLayout deleteButton;
            LinearLayout shareButton;

            public RecordingViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                dateView = itemView.findViewById(R.id.date);
                durationView = itemView.findViewById(R.id.duration);
                deleteButton = itemView.findViewById(R.id.del);
                shareButton = itemView.findViewById(R.id.time);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The listener runs first. AppState.selectedUri and
                            // openedFromRecordings are assigned only after onItemClick returns. If
                            // no listener was set, the resulting exception is caught below.
                            listener.onItemClick(getAdapterPosition(), v);
                            // getAdapterPosition can be NO_POSITION (-1) while the row is being
                            // removed. The get then throws, and the catch below logs it.
                            AppState.selectedUri = recordings.get(getAdapterPosition()).getUri();
                            AppState.playFromUri = Boolean.TRUE;
                        } catch (OutOfMemoryError | RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        public RecordingsAdapter(Context ctx, ArrayList<RecordingItem> modelrecordings) {
            context = ctx;
            recordings = modelrecordings;
        }

        @Override
        public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.recordings_list, parent, false);
            Records_DrumsetWindow.RecordingsAdapter.RecordingViewHolder viewHolder =
                    new Records_DrumsetWindow.RecordingsAdapter.RecordingViewHolder(v);
            return viewHolder;
        }

        /**
         * Each bind replaces the share and delete listeners. Each listener captures this bind's
         * position, which is why the position parameter is final.
         */
        @Override
        public void onBindViewHolder(Records_DrumsetWindow.RecordingsAdapter.RecordingViewHolder holder,
                                     @SuppressLint("RecyclerView") final int position) {
            TextView textView = holder.titleView;
            textView.setText(recordings.get(position).getTitle());
            // currentTitle is overwritten on every bind, so after scrolling it holds the last
            // bound row's title.
            AppState.currentTitle = recordings.get(position).getTitle();
            holder.dateView.setText(recordings.get(position).getDate());
            holder.durationView.setText(recordings.get(position).getDuration());
            // Sends the item's content URI as EXTRA_STREAM with a generic audio type, through a
            // system chooser titled "Share Sound File".
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                recordings.get(position).getUri());
                        context.startActivity(Intent.createChooser(shareIntent,
                                "Share Sound File"));
                    } catch (OutOfMemoryError | RuntimeException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AppOpenManager's static ad reference and showing flag are cleared when
                    // delete is tapped, before the dialog is built.
                    AppOpenManager.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                    // Stored in static AppState, and the Yes handler reads it back from there. The
                    // URI deleted is therefore whatever selectedUri holds when Yes is pressed.
                    AppState.selectedUri = recordings.get(position).getUri();
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to delete this recording?");
                    builder.setTitle("Delete Alert");
                    // Not cancelable, so only the Yes or No buttons close the dialog.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes",
                            (DialogInterface.OnClickListener) (dialog, which) -> {
                                try {
                                    deleteRecording(AppState.selectedUri.toString());
                                    // The list object is not changed by the delete. The refresh
                                    // comes from restarting this activity, whose onCreate reloads
                                    // from the media store, and then finishing the current
                                    // instance.
                                    notifyDataSetChanged();
                                    Intent intent = new Intent(context
                                            .getApplicationContext(),
                                            Records_DrumsetWindow.class);
                                    context.startActivity(intent);
                                    ((android.app.Activity) context).finish();
                                    dialog.cancel();
                                } catch (ActivityNotFoundException ex) {
                                    throw new RuntimeException(ex);
                                } catch (NullPointerException ex) {
                                    throw new RuntimeException(ex);
                                } catch (OutOfMemoryError ex) {
                                    throw new RuntimeException(ex);
                                } catch (RuntimeException ex) {
                                    // For example the media store refuses the deletion.
                                    ex.printStackTrace();
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            });
                    // No only closes the dialog, and nothing is deleted.
                    builder.setNegativeButton("No",
                            (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        public void setOnItemClickListener(RecordingsAdapter.OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so its size must not change without a matching
            // notify call.
            return recordings.size();
        }

        public interface OnItemClickListener {
            void onItemClick(int position, View v);
        }

        public void deleteRecording(String filePath) {
            if (filePath.startsWith("content://")) {
                context.getContentResolver().delete(Uri.parse(filePath),
                        null, null);
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (deleted) {
                        Toast.makeText(context, "File deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Failed to delete file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("logText", "File not exist!");
                }
            }
        }
    }
}
