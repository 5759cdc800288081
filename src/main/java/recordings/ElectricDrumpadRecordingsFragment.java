/*
 * Lists audio files from the media store whose stored path contains the electric drum folder path,
 * and shows each one's title, last-modified date and duration with play, share and delete actions.
 * onCreateView inflates the layout, resets the static recordings list and starts a
 * LoadRecordingsTask. That task's onPostExecute hides the loading view and calls loadRecordings,
 * which fills the list and either attaches a RecordingAdapter or shows the empty view. The
 * empty-view click and a row click both store their target in launchIntent and go through
 * showInterstitialThenStart. When an interstitial is loaded, its dismissal callback does the
 * start; otherwise the start happens at once.
 */
package recordings;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.AppOpenManager;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.djeletronicspads.Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.pianorecord.Play_Audio_Ele_Drum_Main_Activity;
import com.prinovik.realpianokeyboard.pianorecord.Recording_Fragment_Activity_Activity;

import common.AppState;
import common.RecordingItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ElectricDrumpadRecordingsFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Static, so one list is shared by every instance of this fragment and can be read from
     * outside it. onCreateView replaces it with a new list, loadRecordings appends to it, and the
     * adapter shows the same object.
     */
    public static ArrayList<RecordingItem> recordings;
    LinearLayout emptyLayout;
    TextView emptyText;
    RelativeLayout loadingLayout;
    /**
     * Null until InterstitialAd.load succeeds in onCreateView, and set back to null when a shown
     * ad is dismissed. showInterstitialThenStart chooses its path by checking this field for null.
     */
    private InterstitialAd interstitialAd;
    /**
     * The pending start target. It is a field rather than a parameter because the ad dismissal
     * callback reads it later, long after the click that chose it has returned.
     */
    Intent launchIntent;

    /**
     * Plays launchIntent, which every caller must assign before calling. Any failure, including
     * OutOfMemoryError, is rethrown as a RuntimeException. The empty-view click handler catches
     * that, but the row click handler does not.
     */
    private void startActivityWithTransition() {
        try {

            // The options bundle asks for a scene transition animation from the hosting activity
            // for this start.
            Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle();

            startActivity(launchIntent, options);
        } catch (ActivityNotFoundException ex) {
            throw new RuntimeException(ex);
        } catch (NullPointerException ex) {
            throw new RuntimeException(ex);
        } catch (OutOfMemoryError ex) {
            throw new RuntimeException(ex);
        } catch (RuntimeException ex) {
            throw new RuntimeException(ex);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * With interstitialAd set, the start is left to the callback registered in onCreateView, which
     * clears interstitialAd and then calls startActivityWithTransition. With it unset, the
     * activity starts at once.
     */
    private void showInterstitialThenStart() {
        if (interstitialAd != null) {
            // Both shared fields in AppOpenManager are reset before the interstitial is shown.
            AppOpenManager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;
            // show returns without starting anything. The activity starts only when the user
            // dismisses the ad and onAdDismissedFullScreenContent runs.
            interstitialAd.show(getActivity());
        } else {
            startActivityWithTransition();
        }
    }

    // Formats a duration given in milliseconds as mm:ss, or hh:mm:ss when it spans an hour or more.
    public String formatDuration(long duration) {
        // The value stays in milliseconds despite the name. For example, 3,725,000 gives
        // "01:02:05" and 125,000 gives "02:05".
        int durationInSeconds = (int) duration;
        int hours = durationInSeconds / 3600000;
        // Whole minutes modulo 60. With 3,725,000, the division 3,725,000 / 60,000 gives 62, and
        // 62 % 60 leaves 2.
        int minutes = (durationInSeconds / 60000) % 60;
        // The remainder within the current minute, truncated to whole seconds. 3,725,000 % 60,000
        // is 5,000, which gives 5, and any leftover milliseconds are dropped.
        int seconds = (durationInSeconds % 60000) / 1000;

        // A zero hour count drops that field, so 3,599,999 ms is the longest value shown in two
        // fields, as "59:59".
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Runs on the main thread from onPostExecute. It queries the media store, builds one
     * RecordingItem per matching row and appends it to recordings, then sets which of the list and
     * the empty view is visible. It relies on onCreateView having assigned recordings, emptyLayout
     * and recyclerView. When getActivity is null because the fragment is detached, the
     * NullPointerException lands in the outer catch and nothing changes on screen.
     */
    public void loadRecordings() {
        try {
            ContentResolver contentResolver = getActivity().getContentResolver();
            // Only the id, path and title come from the store. The duration is read later from the
            // file's own metadata.
            String[] projection = new String[]{MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.TITLE};
            Uri mediaTable;
            // VOLUME_EXTERNAL_PRIMARY exists only from API 29, so older releases use the fixed
            // external audio URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaTable = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                mediaTable = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            // LIKE with % on both sides matches any stored path that contains the drum folder path
            // anywhere, not only paths that start with it.
            String selection = MediaStore.Audio.AudioColumns.DATA + " like ?";
            String[] selectionArg = new String[]{"%" + Piano_Main_Activity.eleDrumFolderPath + "%"};
            // Rows come back sorted by title, highest first, and are added in that order.
            String sortOrder = MediaStore.Audio.Media.TITLE + " DESC";
            // query can return null, and the checks below treat that the same as a result with no
            // rows.
            Cursor cursor = contentResolver.query(mediaTable, projection, selection, selectionArg, sortOrder);
            // moveToFirst is false for an empty result, so the loop body never runs and recordings
            // keeps whatever it already held.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each row has its own try, so a row that fails is skipped and the rest still
                    // load. A file with no readable duration makes parseLong throw on a null
                    // value.
                    try {
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        RecordingItem recording = new RecordingItem();
                        recording.setTitle(title);
                        // The file is opened by the DATA path only to read its modification time.
                        // Everything else about the row goes through the content URI.
                        File file = new File(path);
                        Date date = new Date(file.lastModified());
                        // The date shown is the file's last-modified time, written as full month
                        // name, day and year.
                        String createdDateString = new SimpleDateFormat("MMMM dd, yyyy").format(date);
                        recording.setDate(createdDateString);
                        // Column 0 is _ID because it comes first in the projection, and the same
                        // id builds the URI used for metadata below.
                        recording.setUri(android.content.ContentUris.withAppendedId(mediaTable, cursor.getLong(0)));
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        metadataRetriever.setDataSource(getContext(), ContentUris.withAppendedId(mediaTable, cursor.getLong(0)));
                        // The duration comes back as text in milliseconds, or as null when the
                        // file has no such entry.
                        String durationText = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        metadataRetriever.release();
                        // For example, "125000" parses to 125,000 and formats as "02:05".
                        recording.setDuration(formatDuration(Long.parseLong(durationText)));
                        // The item is appended only after every field is set, so a row that fails
                        // partway leaves no partial item in the list.
                        recordings.add(recording);
                    } catch (OutOfMemoryError ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Both the null case and the empty case show the empty view and hide the list. The
            // adapter is made only when there is at least one row.
            if (recordings == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else if (recordings.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter keeps this same list object, so later changes to recordings show up
                // in items.
                RecordingAdapter adapter = new RecordingAdapter(getContext(), recordings);
                // Each successful load attaches a new adapter instead of updating one that already
                // exists.
                recyclerView.setAdapter(adapter);
            }

        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout supplies the loading view, the empty view, the prompt text and the
        // list, which are looked up by id below.
        View rootView = inflater.inflate(R.layout.fragmet_piano, container, false);
        try {
            loadingLayout = rootView.findViewById(R.id.rlloading);
            // onPreExecute runs right away on this thread and reads loadingLayout, so the line
            // above must come first. onPostExecute is posted to run after onCreateView returns, so
            // recordings and the views assigned below are set by the time loadRecordings reads
            // them.
            new LoadRecordingsTask().execute("");
            emptyLayout = rootView.findViewById(R.id.llempty);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            // A vertical list that is not reversed, so rows appear top to bottom in the
            // title-descending order of the query.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // recordings is static and loadRecordings only appends to it. A fresh list on each
            // view creation keeps rows from being added twice when the fragment is rebuilt.
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Tapping the empty view opens Electric_Drum_Activity, through the interstitial when one
        // is loaded. A RuntimeException rethrown by startActivityWithTransition is caught and
        // logged here, so a failed start leaves the user on this screen.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    launchIntent = new Intent(getContext(), Electric_Drum_Activity.class);
                    showInterstitialThenStart();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        emptyText = rootView.findViewById(R.id.tvnodate);
        // This runs before the loading task posts its result, so the list created above is still
        // empty here and the prompt text is shown.
        if (recordings.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("Recording Piano Tune");
        }
        // The ad load is asynchronous. Until onAdLoaded runs, interstitialAd stays null and clicks
        // start their activity directly.
        AdRequest adRequestInter = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getString(R.string.ad_id_interstitial), adRequestInter, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Once stored, later clicks go through interstitialAd until the callback
                        // below clears it again.
                        interstitialAd = ad;
                        // The dismissal callback is attached before the ad can be shown, so each
                        // dismissal of a shown ad leads to exactly one start.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                // launchIntent is read at dismissal time, so the start goes to
                                // whichever screen the most recent click chose.
                                startActivityWithTransition();
                            }
                        });
                    }
                });
        return rootView;
    }

    /**
     * doInBackground does no work. The task only defers loadRecordings until after onCreateView,
     * with the loading view shown in between.
     */
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... sUrl) {
            // The returned string is passed to onPostExecute, which ignores it.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The loading view is hidden first, whatever loadRecordings then finds or throws.
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            } catch (RuntimeException ex) {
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
     * Binds recording items to rows inflated from recordings_list_frag. Tapping the header plays
     * the item, the share view sends its URI, and the delete view asks for confirmation. Each
     * click handler captures the bound position and looks the item up in items when the click
     * happens.
     */
    public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.RecordingViewHolder> {

        Context context;
        public ArrayList<RecordingItem> items;

        public RecordingAdapter(Context context, ArrayList<RecordingItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Holds the row's views so each bind avoids lookups. The share action is attached to the
         * view with id time.
         */
        public class RecordingViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            TextView dateText;
            TextView durationText;
            LinearLayout shareLayout;
            LinearLayout deleteLayout;
            RelativeLayout headerLayout;

            public RecordingViewHolder(View view) {

                super(view);
                titleText = view.findViewById(com.karumi.dexter.R.id.title);
                dateText = view.findViewById(R.id.date);
                durationText = view.findViewById(R.id.duration);
                shareLayout = view.findViewById(com.karumi.dexter.R.id.time);
                deleteLayout = view.findViewById(R.id.lldel);
                headerLayout = view.findViewById(R.id.rlheader);
            }
        }

        @Override
        public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View v = inflater.inflate(R.layout.recordings_list_frag, parent, false);
            return new RecordingViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecordingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.titleText.setText(items.get(position).getTitle());
            // This runs on every bind, so currentTitle ends up holding whichever row was bound
            // last. The click handler below sets it again for the row actually tapped.
            AppState.currentTitle = items.get(position).getTitle();
            holder.dateText.setText(items.get(position).getDate());
            holder.durationText.setText(items.get(position).getDuration());
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared AppState fields for the tapped row before the start.
                    // playFromUri is true and selectedUri is the content URI that was built at
                    // load time.
                    AppState.playMode = 0;
                    AppState.currentTitle = items.get(position).getTitle();
                    AppState.selectedUri = items.get(position).getUri();
                    AppState.playFromUri = true;
                    // launchIntent is shared with the empty-view click, so the most recent
                    // assignment decides what the deferred start opens.
                    launchIntent = new Intent(getContext(), Play_Audio_Ele_Drum_Main_Activity.class);
                    showInterstitialThenStart();
                }
            });
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_SEND with a wildcard audio type, wrapped in a chooser titled
                        // "Share Sound File" so the user picks the receiving app.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("audio/*");
                        i.putExtra(Intent.EXTRA_STREAM, items.get(position).getUri());
                        // Started through the adapter's context rather than through the fragment's
                        // startActivity.
                        context.startActivity(Intent.createChooser(i, "Share Sound File"));
                    } catch (OutOfMemoryError ex) {
                        ex.printStackTrace();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both shared fields in AppOpenManager are reset before the dialog is shown.
                    AppOpenManager.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to delete this recording?");
                    builder.setTitle("Delete Alert");
                    // The dialog cannot be dismissed outside its buttons, so Yes or No must be
                    // chosen.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        try {
                            // The URI is read from the row when Yes is pressed, not when the
                            // dialog opened. It is also stored in AppState.selectedUri.
                            Uri uri = items.get(position).getUri();
                            AppState.selectedUri = uri;
                            deleteRecording(uri.toString());
                            notifyDataSetChanged();
                            // After the delete call, it starts
                            // Recording_Fragment_Activity_Activity with a scene transition and
                            // then closes the dialog.
                            Intent intent = new Intent(getContext(), Recording_Fragment_Activity_Activity.class);
                            Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle();
                            startActivity(intent, options);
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
                    builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        /**
         * Chooses the deletion route by the string's prefix. A content URI goes to
         * ContentResolver.delete with no selection and gives no feedback. Anything else is treated
         * as a filesystem path: the result is shown as a toast, and a missing file is only logged.
         */
        public void deleteRecording(String recording) {
            if (recording.startsWith("content://")) {
                getActivity().getContentResolver().delete(Uri.parse(recording), null, null);
            } else {
                File file = new File(recording);
                if (file.exists()) {
                    if (file.delete())
                        Toast.makeText(getContext(), "File deleted", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getContext(), "Failed to delete file", Toast.LENGTH_SHORT).show();
                } else
                    Log.e("logText", "File not exist!");
            }
        }
    }
}
