/*
 * Lists audio files from the media store whose stored path contains the learn-piano folder path,
 * and shows title, last-modified date and duration, with play, share and delete actions on each
 * row. onCreateView inflates the layout, replaces the static recordings list and starts a
 * LoadRecordingsTask. That task's onPostExecute calls loadRecordings, which fills the list and
 * attaches a RecordingsAdapter or shows the empty view. The empty-view click and row clicks both
 * store their target in nextIntent and go through showInterstitialThenLaunch, so a loaded
 * interstitial runs first and its dismissal callback does the launch. A confirmed delete removes
 * the item from the shared list and rebinds the rows.
 */
package recordings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.AppOpenManager;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.piano_song.activities.Piano_Song_Activity;
import com.prinovik.realpianokeyboard.Play_Piano_Song_Main_Audio_Activity;

import common.AppState;
import common.RecordingItem;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LearnPianoRecordingsFragment extends Fragment
{

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    RelativeLayout loadingLayout;
    /**
     * Static, so every instance of this fragment and any outside reader share one list. The
     * adapter holds this same object, so removals made there change it too.
     */
    public static ArrayList<RecordingItem> recordings;
    TextView noDateText;

    /**
     * Null until the ad load in onCreateView succeeds, and null again after a shown ad is
     * dismissed. showInterstitialThenLaunch branches on this check.
     */
    private InterstitialAd interstitialAd;
    /**
     * Null until a click assigns it. launchWithTransition reads it either straight from the click
     * or later from the ad dismissal callback.
     */
    Intent nextIntent = null;

    /**
     * Starts whatever nextIntent currently holds, so callers must set nextIntent first. Any
     * failure, including a missing target activity, is rethrown unchecked to the caller.
     */
    private void launchWithTransition()
    {
        try
        {
            // The options bundle requests a scene transition animation from the hosting activity
            // for every launch.
            startActivity(nextIntent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
        catch (final ActivityNotFoundException e)
        {
            throw new RuntimeException(e);
        }
        catch (final NullPointerException e)
        {
            throw new RuntimeException(e);
        }
        catch (final OutOfMemoryError e)
        {
            throw new RuntimeException(e);
        }
        catch (final RuntimeException e)
        {
            // Because ActivityNotFoundException and NullPointerException are caught earlier, this
            // branch sees only the other runtime failures, and all of them are wrapped the same
            // way.
            throw new RuntimeException(e);
        }
        catch (final Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * When an interstitial is held, the launch is deferred to the callback registered in
     * onCreateView. That callback clears the field and calls launchWithTransition, so the launch
     * happens once either way.
     */
    private void showInterstitialThenLaunch()
    {
        if (interstitialAd != null)
        {
            // Both shared fields in AppOpenManager are reset before the interstitial is shown.
            AppOpenManager.appOpenAd=null;
            AppOpenManager.isShowingAd=false;
            // show does not launch anything itself. The launch follows only when the ad is
            // dismissed.
            interstitialAd.show(getActivity());
        }
        else
        {
            {
                launchWithTransition();

            }
        }
    }
    public void deleteFile(String filePath)
    {
        // Content URIs are deleted through the resolver and show no toast. Only plain filesystem
        // paths report the result to the user.
        if (filePath.startsWith("content://"))
        {
            // No selection is passed, so the URI alone identifies the single row to delete.
            getActivity().getContentResolver().delete(Uri.parse(filePath), null, null);
        }
        else
        {
            File file = new File(filePath);
            // A missing file is only logged, and no toast appears.
            if (file.exists())
            {
                if (file.delete())
                {
                    Toast.makeText(getContext(), "File deleted", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getContext(), "Failed to delete file", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Log.e("logText", "File not exist!");
            }
        }
    }
    /**
     * Runs on the main thread from onPostExecute. It builds one RecordingItem per media store row
     * that matches the folder, appends each to recordings, and then switches between the list and
     * the empty view. It relies on onCreateView having already assigned recordings, emptyLayout
     * and recyclerView. Failures outside a single row, such as a null activity, are caught at the
     * end and leave the screen as it was.
     */
    public void loadRecordings() {
        try
        {
            // Query for all audio recordings
            ContentResolver cr = getActivity().getContentResolver();
            // _ID is listed first, and the URI building below relies on that when it reads column
            // 0.
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
            String selection = MediaStore.Audio.Media.DATA + " like ?";
            String[] selectionArgs = new String[]{"%" + Piano_Main_Activity.learnPianoFolderPath + "%"};
            // VOLUME_EXTERNAL_PRIMARY needs API 29 (Q). Earlier releases use the fixed external
            // audio URI instead.
            Uri uri =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)?MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    :android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // LIKE with '%' on both sides matches any DATA path that contains the folder path
            // anywhere. Rows come sorted by title, descending.
            Cursor cursor = cr.query(uri, projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " DESC");

            // moveToFirst is false for an empty result, so no rows are added and recordings keeps
            // its current contents.
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    // Each row has its own try, so a row whose file or metadata cannot be read is
                    // skipped and the remaining rows still load. For example, a missing duration
                    // makes Long.parseLong throw.
                    try
                    {
                        // Both columns are in the projection, so getColumnIndex finds them by
                        // name.
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        // Create a RecordingItem object and add it to the recordings ArrayList
                        RecordingItem recording = new RecordingItem();
                        recording.setTitle(title);
                        File file = new File(filePath);
                        // File.lastModified returns 0 for a missing file, so such a row shows the
                        // epoch date rather than failing.
                        Date lastModDate = new Date(file.lastModified());
                        DateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                        String date = formatter.format(lastModDate);
                        recording.setDate(date);
                        // Column 0 is _ID because it comes first in the projection. The item
                        // stores a content URI, not the file path.
                        recording.setUri(ContentUris.withAppendedId(uri, cursor.getLong(0)));

                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        // The duration is read from the file's own metadata through the content
                        // URI, because the projection has no duration column.
                        retriever.setDataSource(getContext(), ContentUris.withAppendedId(uri, cursor.getLong(0)));
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        retriever.release();
                        // For example, "200000" parses to 200,000 and formats as "03:20".
                        long timeInMillisec = Long.parseLong(durationText);
                        String duration = formatDuration(timeInMillisec);
                        recording.setDuration(duration);

                        // The item is appended only after every field is set, so a row that throws
                        // partway leaves nothing in the list.
                        recordings.add(recording);
                    }
                    catch (final OutOfMemoryError | Exception e)
                    {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Null and empty both show the empty view. Only a non-empty list gets a new adapter,
            // built around this same list object.
            if (recordings == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
            else if (recordings.size() != 0) {
                // Set the adapter for the RecyclerView and update the UI
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                RecordingsAdapter adapter = new RecordingsAdapter(getContext(), recordings);
                recyclerView.setAdapter(adapter);

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
        }
        catch (final OutOfMemoryError | NullPointerException | IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (final RuntimeException e)
        {
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Splits a duration into hours, minutes and seconds, and drops the hour field when it is zero.
     * For example, 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05". The int cast applies
     * to milliseconds before each division, so inputs must fit in an int (about 24.8 days).
     */
    public String formatDuration(long milliseconds) {
        int hour = (int) milliseconds / 3600000;
        // For 3,725,000, the division 3,725,000 / 60,000 gives 62, and 62 % 60 leaves 2.
        int min = (int) milliseconds / 60000 % 60;
        // 3,725,000 % 60,000 is 5,000, and dividing by 1000 gives 5. Leftover milliseconds are
        // dropped.
        int sec = (int) milliseconds % 60000 / 1000;
        if (hour > 0)
        {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        }
        else
        {
            return String.format("%02d:%02d", min, sec);
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inflated layout supplies the loading view, empty view, prompt text and list that are
        // looked up by id below.
        View view=inflater.inflate(R.layout.fragmet_piano, container, false);


        try
        {
            loadingLayout = view.findViewById(R.id.rlloading);
            // onPreExecute runs inside execute(), so loadingLayout must be assigned before this
            // call. onPostExecute is posted to the main thread, so loadRecordings runs after
            // onCreateView has finished and assigned emptyLayout, recyclerView and recordings.
            new LoadRecordingsTask().execute("");
            emptyLayout =view.findViewById(R.id.llempty);
            // Initialize the RecyclerView and set its layout manager.
            recyclerView = view.findViewById( R.id.recycler_view);
            // A vertical list that is not reversed, so rows show top to bottom in the
            // title-descending query order.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            // Initialize the recordings ArrayList
            recordings = new ArrayList<>();
        }
        catch (final OutOfMemoryError | Exception e)
        {
            e.printStackTrace();
        }

        // Tapping the empty view opens Piano_Song_Activity, through the interstitial when one is
        // loaded. A RuntimeException rethrown by the launch is caught and logged here, so the user
        // stays on this screen.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    nextIntent = new Intent(getContext(), Piano_Song_Activity.class);
                    showInterstitialThenLaunch();
                }
                catch (final OutOfMemoryError | Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
        noDateText = view.findViewById(R.id.tvnodate);
        // Loading has not run yet at this point and the list has just been replaced by an empty
        // one, so this text is shown whenever the view is created.
        if (recordings.isEmpty()) {
            noDateText.setVisibility(View.VISIBLE);
            noDateText.setText("Recording Piano Tune");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback keeps the loaded instance so that showInterstitialThenLaunch can use it.
        // Until the load completes, clicks launch directly.
        InterstitialAd.load(getContext(), getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The field is qualified with the outer class because the callback's parameter has
                // the same name.
                LearnPianoRecordingsFragment.this.interstitialAd = interstitialAd;
                LearnPianoRecordingsFragment.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before launching so the same instance is not shown again on the
                        // next click.
                        LearnPianoRecordingsFragment.this.interstitialAd = null;
                        launchWithTransition();
                    }
                });
            }
        });

        return view;
    }

    private class LoadRecordingsTask extends AsyncTask<String, Void, String> {

        /**
         * The background step does no work. The task only sequences the loading view around
         * loadRecordings, which runs on the main thread in onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            // The returned string is passed to onPostExecute, which ignores it.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try
            {
                // Hidden before loading starts, so an exception in loadRecordings still leaves the
                // spinner hidden.
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();
            }
            catch (final OutOfMemoryError | Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // The loading view stays visible until onPostExecute hides it.
            loadingLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The adapter's recordings field holds the fragment's static list, not a copy, so a removal
     * here also shrinks the shared list. Each click handler captures the bound position and reads
     * the list when the click happens.
     */
    public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.RecordingViewHolder> {

        Context context;
        public ArrayList<RecordingItem> recordings;

        public RecordingsAdapter(Context context, ArrayList<RecordingItem> recordings) {
            this.context = context;
            this.recordings = recordings;
        }

        @Override
        public int getItemCount() {
            // The count is read from the shared list, so a removal lowers it as soon as the
            // adapter is notified.
            return recordings.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecordingsAdapter.RecordingViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.titleText.setText(recordings.get(position).getTitle());
            // Binding overwrites the shared selected title for every row that scrolls into view,
            // so the click handler below sets it again for the clicked row.
            AppState.currentTitle = recordings.get(position).getTitle();
            holder.dateText.setText(recordings.get(position).getDate());
            holder.durationText.setText(recordings.get(position).getDuration());

            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the shared AppState fields for the tapped row. playFromUri is true, and
                    // selectedUri is the content URI built at load time.
                    AppState.playMode = 0;
                    AppState.currentTitle = recordings.get(position).getTitle();
                    AppState.selectedUri = recordings.get(position).getUri();
                    AppState.playFromUri = true;
                    // Stored in the fragment field, so the deferred launch in the interstitial
                    // callback opens this screen.
                    nextIntent = new Intent(getContext(), Play_Piano_Song_Main_Audio_Activity.class);
                    showInterstitialThenLaunch();

                }
            });

            // The share action is attached to the row view with id time.
            holder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        // Code to share the recording
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        // Shares the content URI stored at load time, so the receiving app reads
                        // the file through the media store.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, recordings.get(position).getUri());
                        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                    }
                    catch (final OutOfMemoryError | Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both shared fields in AppOpenManager are reset before the dialog is shown.
                    AppOpenManager.appOpenAd=null;
                    AppOpenManager.isShowingAd=false;
                    // The URI is kept in shared state so that the Yes handler reads the row chosen
                    // when the dialog opened.
                    AppState.selectedUri = recordings.get(position).getUri();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage("Do you want to delete this recording?");
                    alertDialog.setTitle("Delete Alert");
                    // Not cancelable, so the dialog can only be closed with Yes or No.
                    alertDialog.setCancelable(false);

                    alertDialog.setPositiveButton(
                            "Yes",
                            (dialog, which) -> {
                                try
                                {
                                    deleteFile(AppState.selectedUri.toString());
                                    // Removes the item at the position captured at bind time. For
                                    // example, with three rows, deleting position 0 moves the
                                    // other two to positions 0 and 1, and notifyDataSetChanged
                                    // rebinds the rows so their handlers capture the new
                                    // positions.
                                    recordings.remove(position);
                                    RecordingsAdapter.this.notifyDataSetChanged();
                                    dialog.cancel();
                                }
                                catch (final ActivityNotFoundException e)
                                {
                                    throw new RuntimeException(e);
                                }
                                catch (final NullPointerException e)
                                {
                                    throw new RuntimeException(e);
                                }
                                catch (final OutOfMemoryError e)
                                {
                                    throw new RuntimeException(e);
                                }
                                catch (final RuntimeException e)
                                {
                                    // For example the media store refuses the deletion.
                                    e.printStackTrace();
                                }
                                catch (final Exception e)
                                {
                                    throw new RuntimeException(e);
                                }
                            });

                    alertDialog.setNegativeButton(
                            "No",
                            (dialog, which) -> dialog.cancel());

                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            });
        }

        @NonNull
        @Override
        public RecordingsAdapter.RecordingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(context).inflate(R.layout.recordings_list_frag,
                    parent, false);

            // Here we create the ViewHolder with the inflated layout
            return new RecordingsAdapter.RecordingViewHolder(v);
        }

        /**
         * Holds the row's views so each bind reuses them instead of looking them up again.
         */
        public class RecordingViewHolder extends RecyclerView.ViewHolder {
            TextView titleText, dateText, durationText;
            RelativeLayout headerLayout;
            LinearLayout timeLayout, deleteLayout;

            public RecordingViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.title);
                dateText = itemView.findViewById(R.id.date);
                durationText = itemView.findViewById(R.id.duration);
                // timeLayout is the view that carries the share click in onBindViewHolder.
                timeLayout = itemView.findViewById(R.id.time);
                deleteLayout = itemView.findViewById(R.id.lldel);
                headerLayout = itemView.findViewById(R.id.rlheader);


            }
        }
    }
}
