/*
 * Lists audio recordings whose MediaStore path contains the drum pad folder, and lets each row be
 * played, shared or deleted. onCreateView resets the shared static list, shows the loading layout
 * and starts a task. When that task completes on the main thread, it calls loadRecordings, which
 * fills the list and chooses between the list and the empty view. Navigation goes through
 * nextIntent and showAdThenLaunch, which shows a loaded interstitial first and launches from its
 * dismiss callback, or launches at once. The chosen recording reaches other screens through
 * AppState fields.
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
import android.net.Uri;
import android.os.AsyncTask;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prinovik.realpianokeyboard.AppOpenManager;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.PlayAudioActivity;
import com.prinovik.realpianokeyboard.pianorecord.Recording_Fragment_Activity_Activity;
import com.prinovik.realpianokeyboard.drumset.DrumSetActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import common.AppState;
import common.RecordingItem;

/**
 * Its callbacks use getActivity and getContext for queries, toasts, ads and launches, so they
 * expect the fragment to be attached when they run.
 */
public class DrumPadRecordingsFragment extends Fragment {

    /**
     * Views found in onCreateView; loadRecordings switches recyclerView and emptyLayout between
     * VISIBLE and INVISIBLE.
     */
    RecyclerView recyclerView;
    TextView emptyText;
    LinearLayout emptyLayout;

    RelativeLayout loadingLayout;

    /**
     * The screen the next click leads to. Each click handler assigns it before calling
     * showAdThenLaunch, because the launch may happen later from the ad dismiss callback, which
     * reads whatever is stored here at that moment.
     */
    Intent nextIntent;
    /**
     * Null until InterstitialAd.load succeeds, and null again after an ad is dismissed.
     * showAdThenLaunch uses it to choose between showing the ad first and launching directly.
     */
    private InterstitialAd interstitialAd;
    /**
     * Starts whatever nextIntent holds, with a scene transition from the hosting activity; it must
     * be set before this runs.
     */
    private void launchNextActivity() {
        try {
            // Every caught throwable is rethrown wrapped in a RuntimeException, so a failed launch
            // still reaches the caller.
            startActivity(nextIntent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } catch (ActivityNotFoundException e) {
            throw new RuntimeException(e);
        }catch (NullPointerException e) {
            throw new RuntimeException(e);
        }    catch (OutOfMemoryError e) {
            throw new RuntimeException(e);
        }     catch (RuntimeException e) {
            throw new RuntimeException(e);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    private void showAdThenLaunch() {
        if (interstitialAd != null) {
            // Clears the app-open ad state before the interstitial shows. The launch then happens
            // in onAdDismissedFullScreenContent instead of here.
            AppOpenManager.appOpenAd=null;
            AppOpenManager.isShowingAd=false;
            // show needs the hosting activity. The ad stays in interstitialAd until its dismiss
            // callback clears it.
            interstitialAd.show(getActivity());
        } else {
            launchNextActivity();
        }
    }

    /**
     * A static list shared by every instance. onCreateView replaces it with a new empty list, and
     * loadRecordings only appends to it.
     */
    public static ArrayList<RecordingItem> recordings;

    /**
     * Takes the string form of a URI or a file path. For a path, a toast reports success or
     * failure, and a missing file is only logged. The content branch shows nothing and does not
     * look at the row count that delete returns.
     */
    public void deleteRecording(String fName) {

        // Content URIs are deleted through the ContentResolver with no toast. Anything else is
        // treated as a file path.
        if (fName.startsWith("content://")) {
            Uri fileUri = Uri.parse(fName);
            ContentResolver contentResolver = getActivity().getContentResolver();
            contentResolver.delete(fileUri, null, null);
        } else {


            File f=new File(fName);
            if(f.exists()) {
                boolean deleted = f.delete(); // delete the file
                if (deleted) {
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
     * Appends matching rows to the static recordings list, then chooses between the list and the
     * empty layout. It uses the views and the list that onCreateView sets up, so it must run after
     * them. Calling it twice without a reset lists every recording twice.
     */
    public void loadRecordings() {

        try{
            ContentResolver contentResolver = getActivity().getContentResolver();
            // _ID comes first, so the getLong(0) call below reads the row id.
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA
                    , MediaStore.Audio.Media.TITLE};

            Cursor cursor=null;

            Uri collection;
            // On Q and later, the primary external volume collection is queried. Older versions
            // use EXTERNAL_CONTENT_URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY );
            } else {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String selection = MediaStore.Audio.Media.DATA + " like ?";
            // Rows come back ordered by title, descending.
            String sortOrder = MediaStore.Audio.Media.TITLE + " DESC";
            // The % on both sides matches any DATA path that contains the folder path anywhere in
            // it.
            String[] selectionArgs = new String[]{"%" + Piano_Main_Activity.drumPadFolderPath + "%"};
            // A null cursor skips the loop and leaves the list empty, so the empty layout is
            // shown.
            cursor = contentResolver.query(collection,projection,selection,selectionArgs,sortOrder);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A recording that fails to load is skipped; the others are still listed
                    try {
                        // If a column is missing from the cursor, getColumnIndex returns -1,
                        // getString throws, and the row is skipped.
                        String name = cursor.getString(
                                cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String data = cursor.getString(
                                cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        RecordingItem item = new RecordingItem();
                        item.setTitle(name);
                        File file = new File(data);
                        // lastModified returns 0 for a path that cannot be read, so that row gets
                        // a date at the epoch instead of failing.
                        Date lastModDate = new Date(file.lastModified());
                        // The month is spelled out in the default locale, followed by a two-digit
                        // day and the year.
                        DateFormat formater = new SimpleDateFormat("MMMM dd, yyyy");
                        String date_modify = formater.format(lastModDate);
                        item.setDate(date_modify);

                        // Builds the row's content URI by appending its _ID to the collection URI;
                        // id 42, for example, gives the collection URI followed by /42. Play,
                        // share and delete all use this URI, not the DATA path.
                        Uri uri = ContentUris.withAppendedId(
                                collection, cursor.getLong(0));
                        item.setUri(uri);
                        android.media.MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
                        // The duration is read from the media itself through the content URI, so
                        // media that cannot be read throws here and its row is skipped.
                        mmr.setDataSource(getContext(), uri);
                        String durationStr = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mmr.release();
                        // A missing duration gives null and parseLong throws. The inner catch then
                        // skips this recording.
                        long duration = Long.parseLong(durationStr);
                        item.setDuration(formatDuration(duration));
                        // Adding is the last step, so an item that throws part way is never listed
                        // half-filled.
                        recordings.add(item);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            // A null list and an empty list both show the empty layout and hide the list.
            if (recordings == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else if (recordings.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                emptyLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter keeps this same list object. Later appends through the static field
                // reach it only until onCreateView assigns a new list to that field.
                RecordingsAdapter adapter = new RecordingsAdapter(getContext(), recordings);
                recyclerView.setAdapter(adapter);
            }
        }
        catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        catch (RuntimeException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats milliseconds as mm:ss, adding hh: only when at least one hour is present. For
     * example, 3725000 gives 1 h, 2 min, 5 s, which is "01:02:05", and 65000 gives "01:05". The
     * cast assumes the value fits in an int.
     */
    public String formatDuration(long duration) {
        int intDur = (int) duration;
        int hours = intDur/3600000 ;

        // Minutes wrap at 60 because whole hours are shown separately.
        int minutes = (intDur / 60000) % 60;
        // Leftover milliseconds are dropped, so 65999 shows "01:05" rather than rounding up.
        int seconds = (intDur % 60000) / 1000;
        String durationStr;
        if (hours > 0){
            // %02d only pads; 100 hours prints in full, as "100:00:00".
            durationStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }else{
            durationStr = String.format("%02d:%02d", minutes, seconds);

        }
        return durationStr;
    }

    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated outside the try, so a failed inflate reaches the caller, while failures in the
        // setup below are only logged.
        View view = inflater.inflate(R.layout.fragmet_piano, container, false);
        try{

            loadingLayout= view.findViewById(R.id.rlloading);
            // onPreExecute runs at once on this thread and shows loadingLayout, so that view must
            // be found before execute. onPostExecute is posted to the main thread and runs only
            // after onCreateView returns, by which time recordings and the views below are set.
            new RecordingsLoadTask().execute("");

            emptyLayout = view.findViewById(R.id.llempty);
            recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Resets the shared list before the posted load runs, so rows are not duplicated
            // across view creations.
            recordings = new ArrayList<>();
        }
        catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        catch (RuntimeException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Tapping the empty state goes to the drum set screen, through the interstitial if one has
        // loaded.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    nextIntent = new Intent(getContext(), DrumSetActivity.class);
                    showAdThenLaunch();
                }
                catch(OutOfMemoryError e){
                    e.printStackTrace();
                }
                catch (RuntimeException e){
                    e.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();

                }
            }


        });

        emptyText = view.findViewById(R.id.tvnodate);
        // The list was just reset above, so this normally holds on every creation. Loading happens
        // later.
        if(recordings.isEmpty()) {

            emptyText.setVisibility(View.VISIBLE);

            emptyText.setText("Recording Drumpad tune" );
        }



        // Create the request object for loading an ad.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously. Until onAdLoaded runs, showAdThenLaunch launches without an
        // ad.
        InterstitialAd.load(getContext(), getString(R.string.ad_id_interstitial), interstitialAdRequest, new InterstitialAdLoadCallback() {


            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Drops the ad that was just shown, so the next click launches directly
                        // until another ad is loaded.
                        interstitialAd = null;
                        launchNextActivity();
                    }
                });
            }
        });
        return view;
    }


    /**
     * onPreExecute runs on the thread that calls execute, doInBackground on a worker thread and
     * onPostExecute on the main thread. So loadRecordings and its view changes run on the main
     * thread.
     */
    private class RecordingsLoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // No background work is done. The task only delays loadRecordings until after view
            // creation, with the loading layout shown in the meantime.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try{
                // The loader is hidden before loadRecordings runs, not after it finishes.
                loadingLayout.setVisibility(View.GONE);
                loadRecordings();

            }
            catch(OutOfMemoryError e){
                e.printStackTrace();
            }
            catch (RuntimeException e){
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds each RecordingItem to a row showing its title, date and duration, and gives the row
     * play, share and delete actions. It is an inner class so it can call the fragment's
     * showAdThenLaunch, deleteRecording and startActivity.
     */
    public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.RecordingViewHolder>  {
        Context context;
        /**
         * Holds the same list reference that was passed in. This field shadows the outer static
         * list inside the adapter.
         */
        public ArrayList<RecordingItem> recordings;

        public RecordingsAdapter(Context context, ArrayList<RecordingItem>
                recordings) {
            this.context = context;
            this.recordings = recordings;

        }


        /**
         * Row views. The header opens playback, while the rest of the row only records the choice.
         */
        public class RecordingViewHolder extends RecyclerView.ViewHolder {

            TextView titleText, dateText, durationText;
            LinearLayout shareButton,deleteButton;
            RelativeLayout headerLayout;


            public RecordingViewHolder(View view) {
                super(view);
                titleText = view.findViewById(com.karumi.dexter.R.id.title);
                dateText = view.findViewById(R.id.date);
                durationText = view.findViewById(R.id.duration);
                headerLayout = view.findViewById(R.id.rlheader);
                shareButton = view.findViewById(com.karumi.dexter.R.id.time);
                deleteButton = view.findViewById(R.id.lldel);

                // A tap on the row outside the header, share and delete controls stores the
                // recording's URI and playFromUri in AppState without opening any screen.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            // getAdapterPosition returns NO_POSITION (-1) while the row is being
                            // laid out or removed. get then throws IndexOutOfBoundsException,
                            // which the RuntimeException catch logs.
                            AppState.selectedUri = recordings.get(getAdapterPosition()).getUri();
                            AppState.playFromUri = true;
                        }
                        catch(OutOfMemoryError e){
                            e.printStackTrace();
                        }
                        catch (RuntimeException e){
                            e.printStackTrace();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });



            }

        }


        @Override
        public int getItemCount() {
            // Reads the adapter's own field, which is the list it was built with.
            return recordings.size();
        }


        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecordingViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.titleText.setText(recordings.get(position).getTitle());
            // Set on every bind, so this holds the last bound row's title until a header click
            // sets it at 396.
            AppState.currentTitle = recordings.get(position).getTitle();
            holder.dateText.setText(recordings.get(position).getDate());
            holder.durationText.setText(recordings.get(position).getDuration());

            // Sets playbackMode to 0 and stores the title and URI in AppState before routing
            // through the ad. The order matters because the launch may only happen after the ad is
            // dismissed. position is the one captured at bind time.
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    AppState.playbackMode=0;
                    AppState.currentTitle=recordings.get(position).getTitle();
                    AppState.selectedUri = recordings.get(position).getUri();
                    AppState.playFromUri = true;

                    nextIntent = new Intent(getContext(), PlayAudioActivity.class);
                    showAdThenLaunch();
                }
            });

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{


                        // Sends the MediaStore content URI as EXTRA_STREAM, with an audio MIME
                        // type, through a chooser so the user picks the target app.
                        Intent imageintent = new Intent(android.content.Intent.ACTION_SEND);
                        imageintent.setType("audio/*");
                        // Shares the MediaStore content URI, not a file path.
                        imageintent.putExtra(Intent.EXTRA_STREAM, recordings.get(position).getUri());
                        context.startActivity(Intent.createChooser(imageintent, "Share Sound File"));
                    }
                    catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }
                    catch (RuntimeException e){
                        e.printStackTrace();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Clears the same app-open ad state as showAdThenLaunch, then asks for confirmation
            // before deleting.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppOpenManager.appOpenAd=null;
                    AppOpenManager.isShowingAd=false;
                    // The target is kept in AppState and read back when Yes is pressed.
                    AppState.selectedUri = recordings.get(position).getUri();
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage("Do you want to delete this recording?");
                    alert.setTitle("Delete Alert");
                    // The dialog closes only through Yes or No.
                    alert.setCancelable(false);

                    // On Yes, the recording is deleted and Recording_Fragment_Activity_Activity is
                    // opened with a scene transition. dialog.cancel runs only if that start
                    // succeeds. Launch failures are rethrown wrapped, and other runtime failures
                    // are only logged.
                    alert.setPositiveButton("Yes", (dialog, which) -> {

                        try {
                            // Item URIs are built with ContentUris.withAppendedId on a content
                            // collection, so this string takes the ContentResolver branch of
                            // deleteRecording.
                            deleteRecording(AppState.selectedUri.toString());
                            // The backing list is not edited here, so the deleted row's item stays
                            // in the list.
                            notifyDataSetChanged();
                            // The application context only builds the intent; the start goes
                            // through the fragment, using the activity's transition bundle.
                            Intent intent = new Intent(context.getApplicationContext(), Recording_Fragment_Activity_Activity.class);
                            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());

                            dialog.cancel();
                        }
                        catch (ActivityNotFoundException e) {
                            throw new RuntimeException(e);
                        }catch (NullPointerException e) {
                            throw new RuntimeException(e);
                        }    catch (OutOfMemoryError e) {
                            throw new RuntimeException(e);
                        }     catch (RuntimeException e) {
                            // For example the media store refuses the deletion.
                            e.printStackTrace();
                        }
                        catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }); // positive button text and action

                    // No only closes the dialog; AppState.selectedUri keeps the row's URI.
                    alert.setNegativeButton("No", (dialog, which) -> {
                        dialog.cancel();
                    }); // negative button text and action
                    alert.create().show();
                }
            });
        }

        /**
         * Inflates each row from recordings_list_frag with the context the adapter was given.
         */
        @Override
        public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(context).inflate(
                            R.layout.recordings_list_frag, parent, false);
            return new RecordingViewHolder(view);
        }

    }

}
