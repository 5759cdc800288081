/*
 * Lists the piano recordings found in the device's MediaStore audio collection whose file path
 * contains the piano folder path, showing each with its title, modified date and duration, and
 * lets the user play, share or delete one. onCreateView inflates the layout, starts
 * LoadRecordingsTask, creates the shared static list and requests an interstitial ad. The task's
 * onPostExecute then calls loadRecordings, which queries MediaStore, fills the list and binds a
 * RecordingsAdapter. Row clicks pass their choice to other screens through static AppState fields,
 * and navigation goes through the intent field and showAdThenLaunch so a loaded ad can show before
 * the launch.
 */
package recordings;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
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

import com.airbnb.lottie.LottieAnimationView;
import com.prinovik.realpianokeyboard.AppOpenManager;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;
import com.prinovik.realpianokeyboard.pianorecord.Play_Audio_Piano_Main_Activity;
import com.prinovik.realpianokeyboard.pianorecord.Recording_Fragment_Activity_Activity;

import common.AppState;
import common.RecordingItem;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class PianoRecordingsFragment extends Fragment {
    /**
     * Shared slot between the click handlers and launchIntent. The handler that ran last decides
     * what is started, including by the ad-dismiss callback, so every caller assigns it right
     * before showAdThenLaunch.
     */
    Intent intent;
    LottieAnimationView animationView;
    /**
     * Null until the load callback in onCreateView delivers an ad, and reset to null on dismissal.
     * showAdThenLaunch uses this nullness to choose between showing the ad and launching at once.
     */
    private InterstitialAd interstitialAd;
    /**
     * This list is static, so it is shared by every instance of this fragment and replaced by a
     * new list in each onCreateView.
     */
    public static ArrayList<RecordingItem> recordings;
    /**
     * These views are assigned only in onCreateView, and both LoadRecordingsTask and
     * loadRecordings read them, so neither may run before that method has set them.
     */
    TextView noDataText;
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    RelativeLayout loadingLayout;

    /**
     * Starts whatever Intent the caller last stored in the intent field, so callers must assign it
     * before calling. Every failure is rethrown unchecked, so a failed launch propagates instead
     * of being swallowed.
     */
    private void launchIntent() {
        try {
            // The transition bundle needs the host activity, so this must run while the fragment
            // is attached. OutOfMemoryError is an Error, yet it also comes out wrapped in a
            // RuntimeException.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this.getActivity()).toBundle());
        } catch (ActivityNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NullPointerException e) {
            throw new RuntimeException(e);
        } catch (OutOfMemoryError e) {
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With an ad loaded, launching is deferred: the dismiss callback set in onCreateView clears
     * the ad and calls launchIntent. The ad is loaded once per onCreateView, so after one display
     * every later click launches directly.
     */
    private void showAdThenLaunch() {
        if (interstitialAd != null) {
            AppOpenManager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;
            // Nothing is launched here. The launch happens later, in the dismiss callback that was
            // set when the ad loaded.
            interstitialAd.show(getActivity());
        } else {
            launchIntent();
        }
    }

    /**
     * Holds a reference to the list it is given, which is the static recordings list itself rather
     * than a copy. Each row has three click targets: the header plays, the time area shares and
     * the delete area asks for confirmation.
     */
    public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.RecordingViewHolder> {
        Context context;
        public ArrayList<RecordingItem> items;

        public RecordingsAdapter(Context context, ArrayList<RecordingItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecordingViewHolder view, final @SuppressLint("RecyclerView") int position) {
            view.titleText.setText(items.get(position).getTitle());
            // This runs on every bind, so currentTitle holds the last bound row's title until a
            // header click overwrites it with the clicked row's title.
            AppState.currentTitle = items.get(position).getTitle();
            view.dateText.setText(items.get(position).getDate());
            view.durationText.setText(items.get(position).getDuration());

            view.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These static fields are the only inputs this screen hands the player: play
                    // mode 0, the row's title and URI, playFromUri true and recordingType 1. The
                    // intent itself carries no extras.
                    AppState.playMode = 0;
                    AppState.currentTitle = items.get(position).getTitle();
                    AppState.selectedUri = items.get(position).getUri();
                    AppState.playFromUri = true;
                    AppState.recordingType = 1;
                    // Stored in the field rather than a local because launchIntent may run later
                    // from the ad's dismiss callback.
                    intent = new Intent(getContext(), Play_Audio_Piano_Main_Activity.class);
                    showAdThenLaunch();
                }
            });

            view.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        // Shares the item's content URI, not a file path. Failures from the
                        // chooser are logged and ignored.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, items.get(position).getUri());
                        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                    } catch (OutOfMemoryError | RuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            view.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppOpenManager.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                    // selectedUri is the hand-off to onDeleteConfirmed, which reads it when Yes is
                    // pressed rather than taking the row directly.
                    AppState.selectedUri = items.get(position).getUri();
                    // Built with the adapter's context, which is the fragment's getContext()
                    // passed in by loadRecordings.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to delete this recording?");
                    builder.setTitle("Delete");
                    // The dialog cannot be dismissed by Back or an outside tap, so it closes only
                    // through Yes or No.
                    builder.setCancelable(false);
                    // The adapter is passed along so the confirm handler can notify it after
                    // deleting.
                    builder.setPositiveButton("Yes", (dialog, which) -> onDeleteConfirmed(RecordingsAdapter.this, dialog, which));
                    builder.setNegativeButton("No", (dialog, which) -> onDeleteCancelled(dialog, which));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

            });
        }

        @Override
        public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // passed only for layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.recordings_list_frag, parent, false);
            return new RecordingViewHolder(view);
        }

        public class RecordingViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView dateText;
            TextView durationText;
            LinearLayout timeLayout;
            LinearLayout deleteLayout;
            RelativeLayout headerLayout;


            public RecordingViewHolder(View itemView) {
                super(itemView);

                this.titleText = itemView.findViewById(R.id.title);
                dateText = itemView.findViewById(R.id.date);
                this.durationText = itemView.findViewById(R.id.duration);
                this.timeLayout = itemView.findViewById(R.id.time);
                this.deleteLayout = itemView.findViewById(R.id.lldel);
                this.headerLayout = itemView.findViewById(R.id.rlheader);


                // A tap on the row outside its three targets only updates AppState and starts no
                // screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // Unlike the row listeners, this reads the position at click time.
                            // getAdapterPosition can return -1 for a detached holder, and the
                            // resulting IndexOutOfBoundsException is caught and logged.
                            AppState.selectedUri = RecordingsAdapter.this.items.get(getAdapterPosition()).getUri();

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

    private void onDeleteConfirmed(RecordingsAdapter adapter, DialogInterface dialog, int which) {
        try {
            deleteFile(AppState.selectedUri.toString());

            adapter.notifyDataSetChanged();
            Intent intent = new Intent(adapter.context.getApplicationContext(), Recording_Fragment_Activity_Activity.class);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());

            dialog.cancel();
        } catch (android.content.ActivityNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NullPointerException e) {
            throw new RuntimeException(e);
        } catch (OutOfMemoryError e) {
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static because it needs no fragment state and only closes the dialog.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public void deleteFile(String uri) {
        if (uri.startsWith("content://")) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            Uri contentUri = Uri.parse(uri);
            contentResolver.delete(contentUri, null, null);
        } else {
            File file = new File(uri);

            if (file.exists()) {
                if (file.delete()) {
                    Toast.makeText(getContext(), "File deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Failed to delete file", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("logText", "File not exist!");
            }
        }
    }

    /**
     * The background step does no work. The task only shows the loading layout first and then runs
     * loadRecordings on the main thread in onPostExecute, which is posted after onCreateView
     * returns, so recordings and noDataText are assigned by then.
     */
    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            // The returned string is never read by onPostExecute.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Only the text is hidden here. The animation view keeps the visibility set in
                // onCreateView.
                noDataText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the main thread after onCreateView, because it touches views and appends to the
     * static list created there. It asks MediaStore audio for _id, _data and title, builds one
     * RecordingItem per row, then chooses between the empty layout and the list. The whole body is
     * in one try, so a failure in the query itself is logged and the views keep their current
     * state.
     */
    public void loadRecordings() {

        try {
            ContentResolver contentResolver = getActivity().getContentResolver();

            String[] projection = {
                    "_id",
                    "_data",
                    "title"
            };
            // Matches rows whose _data path contains pianoFolderPath anywhere. The % wildcards are
            // added around the value, and the value itself goes in as a bound argument.
            String selection = "_data like ?";
            String[] selectionArgs = new String[]{
                    "%" + Piano_Main_Activity.pianoFolderPath + "%"
            };

            // Titles compare as strings, so in descending order "Rec 9" comes before "Rec 10".
            String sortOrder = "title DESC";

            Uri contentUri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 or above have scoped storage

                contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            } else {
                // Android Version is less than Android 10

                contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            }


            // Both branches above yield an external audio collection URI. The item URIs below are
            // built from whichever one was chosen, so deletion and playback address the same
            // collection.
            Cursor cursor = contentResolver
                    .query(contentUri, projection, selection, selectionArgs, sortOrder);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Failures are caught per row, so one unreadable file (for example a
                        // missing duration, where parseLong throws) skips only that row and the
                        // loop continues.
                        try {
                            // TITLE and DATA name the "title" and "_data" columns in the
                            // projection, so getColumnIndex finds both.
                            String title = cursor.getString(
                                    cursor
                                            .getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String filePathString = cursor.getString(
                                    cursor
                                            .getColumnIndex(MediaStore.Audio.Media.DATA));
                            RecordingItem recordingItem = new RecordingItem();

                            recordingItem.setTitle(title);
                            // The date comes from the file on disk and not from MediaStore. If the
                            // path does not exist, lastModified returns 0 and the row shows the
                            // epoch day in the device's time zone.
                            File file = new File(filePathString);
                            Date lastModified = new Date(file.lastModified());
                            // The formatter is created for every row and uses the default locale,
                            // giving the full month name, a two-digit day and a four-digit year.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                            String date = dateFormat.format(lastModified);
                            recordingItem.setDate(date);
                            // Index 0 is _id because it is first in the projection. The same
                            // content URI is used both for the item and as the metadata source.
                            recordingItem.setUri(ContentUris.withAppendedId(contentUri, cursor.getLong(0)));
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            // The duration is read from the media itself through the content URI,
                            // so every row opens its file once while the list loads.
                            mmr.setDataSource(getContext(), ContentUris.withAppendedId(contentUri, cursor.getLong(0)));
                            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            mmr.release();
                            recordingItem.setDuration(formatDuration(Long.parseLong(durationStr)));


                            // Rows are appended to the shared static list and never cleared here.
                            recordings.add(recordingItem);

                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A null or empty list shows the empty layout. Otherwise a new adapter is bound to the
            // same list instance.
            if (recordings == null) {

                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);

            } else if (recordings.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

                // A new adapter is made on every call, and it shares the static list rather than
                // copying it.
                RecordingsAdapter recordingsAdapter = new RecordingsAdapter(getContext(), recordings);
                recyclerView.setAdapter(recordingsAdapter);
            }
        } catch (OutOfMemoryError | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public String formatDuration(long duration) {

        // The value is narrowed to int, so only durations up to Integer.MAX_VALUE ms (about 596
        // hours) format correctly. Hours are not wrapped at 24.
        int durationInt = (int) duration;
        int hours = durationInt / 3600000;
        // Minutes wrap at 60, and leftover milliseconds are dropped, not rounded. For example,
        // 65,999 ms still gives "01:05".
        int minutes = (durationInt / 60000) % 60;
        int seconds = durationInt % 60000 / 1000;
        // Hours are shown only when nonzero. For example, 3,725,000 ms gives 1 h, 2 min and 5 s,
        // formatted as "01:02:05", and 65,000 ms gives "01:05".
        if (hours > 0)
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format("%02d:%02d", minutes, seconds);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragmet_piano, container, false);

        try {
            loadingLayout = view.findViewById(R.id.rlloading);
            // The task is started before recordings is assigned below. This works because
            // onPostExecute cannot run until this method has returned.
            new LoadRecordingsTask().execute("");

            animationView = view.findViewById(R.id.animation_view);
            emptyLayout = view.findViewById(R.id.llempty);

            recyclerView = view.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(defaultItemAnimator);
            // This replaces the static reference for every instance. An adapter built earlier
            // keeps its own reference to the old list.
            recordings = new ArrayList<>();
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Tapping the empty area opens PianoActivity through the same ad-gated path that rows use
        // for playback.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    intent = new Intent(getContext(), PianoActivity.class);
                    showAdThenLaunch();
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Assigned after the task is started but before this method returns, so it is set by the
        // time onPostExecute hides it.
        noDataText = view.findViewById(R.id.tvnodate);

        // The list was just created, so this always shows the placeholder text and animation.
        // onPostExecute hides the text once loading runs.
        if (recordings.isEmpty()) {

            noDataText.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.VISIBLE);
            noDataText.setText("Recording Piano Tune");
        }

        // An ad is requested on every onCreateView. Only onAdLoaded is handled, so when loading
        // fails the field stays null and clicks launch directly.
        AdRequest adRequest = new AdRequest.Builder().build();
        String adunitId = getString(R.string.ad_id_interstitial);
        InterstitialAd.load(getContext(), adunitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.

                        PianoRecordingsFragment.this.interstitialAd = interstitialAd;
                        // The launch at dismissal reads the intent field as it is then, which is
                        // the one set by the click that showed the ad.
                        PianoRecordingsFragment.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                PianoRecordingsFragment.this.interstitialAd = null;
                                launchIntent();
                            }
                        });

                    }
                });

        // The ad load and the loading task may still be pending when the view is returned; both
        // finish through callbacks.
        return view;
    }
}
