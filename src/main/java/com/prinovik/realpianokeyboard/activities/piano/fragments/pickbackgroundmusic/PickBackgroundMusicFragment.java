/*
 * Lists the song assets under the "sounds" folder, shows them in a list and hands a tapped song to
 * the host activity as a File. onAttach takes the host as the PickedSongListener, and onCreate
 * injects the progress dialog through Dagger. onCreateView then binds the views, starts
 * SongsLoaderTask and adds an adaptive banner ad. The task fills songFiles in the background and
 * calls showSongs on the UI thread, which sets the adapter, dismisses the dialog and clears the
 * activity's songBusy flag. songFiles is the state shared by the background step and the UI step.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import settings.AppSettings;
import app.util.SongCatalog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;

import di.DaggerFragmentComponent;
import di.DialogModule;
import javax.inject.Inject;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import modules.FragmentModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class PickBackgroundMusicFragment extends Fragment
        implements
        SongsAdapter.SongClickListener {

    @BindView(R.id.pick_background_music_fragment_cash_ballance_tv)
    TextView cashValueTv;
    @BindView(R.id.pick_background_music_fragment_list_rv)
    RecyclerView songsList;
    @BindView(R.id.toolbar_background_music_btn)
    View pickBackgroundMusicBtn;

    // Set by the Dagger injection in requestStoragePermission; if that injection fails it stays
    // null.
    @Inject ProgressDialog progressDialog;

    private AdView adView;
    private FrameLayout adContainer;

    // Null until the first scan; any scan replaces it with a new list, which the next showSongs
    // passes to the adapter.
    private List<String> songFiles;

    private PickBackgroundMusicFragment.PickedSongListener listener;
    private SongsAdapter.SongClickListener songClickListener;

    boolean loaded;

    // Keeps any asset name that contains SongCatalog.midExtension anywhere, not only at the end.
    // If listing fails, the list stays empty or partly filled.
    private void loadSongFiles() {
        songFiles = new ArrayList<>();
        try {
            String[] sounds = getContext().getAssets().list("sounds");
            for (String sound : sounds) {
                if (sound.contains(SongCatalog.midExtension)) {
                    songFiles.add(sound);
                }
            }
            // Written only after the whole listing succeeds, so a failed scan leaves the reload
            // condition in loadSongsInBackground true for the next call.
            AppSettings.getInstance(getContext()).setLastLoadTime(System.currentTimeMillis());
        } catch (IllegalArgumentException
                | IllegalStateException
                | SecurityException
                | OutOfMemoryError
                | NullPointerException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize buildAdSize() {
        // screen width in dp, used as the ad width
        Display display =
                getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px wide at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    @OnClick
    public void backToMenu() {
        // The menu button just delegates to the activity's back handling.
        getActivity().onBackPressed();
    }

    // Injects this fragment's @Inject fields; any failure is only printed, so later use of
    // progressDialog must cope with it being null.
    private void requestStoragePermission() {
        try {
            DaggerFragmentComponent.builder()
                    .fragmentModule(new FragmentModule(this))
                    .dialogModule(new DialogModule(this))
                    .build()
                    .inject(PickBackgroundMusicFragment.this);
        } catch (IllegalArgumentException
                | IllegalStateException
                | SecurityException
                | OutOfMemoryError
                | NullPointerException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // adView must already exist with its ad unit id set; the size is applied before the request is
    // loaded.
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadSongsInBackground() {
        // reload the song list when it is missing or outdated
        if (((AppSettings.getInstance(getContext()).getLastUpdateTime() > AppSettings.getInstance(getContext()).getLastLoadTime())
                || songFiles == null))
            try {
                // Example: update time 200 and load time 100 reload the list; loadSongFiles then
                // stores the current time, so later calls skip until the update time passes it
                // again.
                loadSongFiles();
            } catch (IllegalArgumentException
                    | IllegalStateException
                    | SecurityException
                    | OutOfMemoryError
                    | NullPointerException err) {
                err.printStackTrace();
            } catch (RuntimeException err) {
                err.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public boolean isLoaded() {
        return loaded;
    }

    // listener is null if the host does not implement PickedSongListener (see onAttach), and this
    // call then throws.
    @Override
    public void onSongClicked(String path) {
        listener.onSongPicked(new File(path));
    }

    // Assumes the host is a PianoActivity; any other host fails the cast.
    @OnClick
    public void onPickInstrumentButtonClick() {
        ((PianoActivity) getActivity()).onSongSelected(1002);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is only logged, leaving listener null.
        try {
            listener = (PickedSongListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the progress dialog exists before onCreateView starts the loader
        // that later dismisses it.
        requestStoragePermission();
        // The adapter is given this reference in showSongs, so song taps come back to
        // onSongClicked.
        songClickListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_pick_background_music,
                container,
                false
        );

        // Must come before any use of the bound fields below, which are null until then.
        ButterKnife.bind(this, view);

        // Dims the toolbar's background-music button to 30% opacity on this screen.
        pickBackgroundMusicBtn.setAlpha(0.3f);

        songsList.setLayoutManager(
                new LinearLayoutManager(
                        getContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                ));

        // Started before the ad block, so a failure while setting up the ad does not stop the song
        // list from loading.
        new SongsLoaderTask().execute();

        try {
            adContainer = view.findViewById(R.id.ad_view_container);

            adView = new AdView(getContext());
            // The unit id is read from resources and must be set before loadAd runs.
            adView.setAdUnitId(getString(R.string.ad_id_banner) );

            adContainer.addView(adView);

            loadAd();
        } catch (NullPointerException
                | IllegalStateException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    // Runs on the UI thread after the scan. Steps after a failing one are skipped: if dismiss
    // throws, songBusy stays true.
    private void showSongs() {
        try {
            songsList.setAdapter(
                    new SongsAdapter(
                            songClickListener,
                            this.songFiles
                    ));
            progressDialog.dismiss();
            ((PianoActivity) getActivity()).songBusy = false;

        } catch (IllegalArgumentException
                | IllegalStateException
                | SecurityException
                | OutOfMemoryError
                | NullPointerException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Implemented by the host activity, which gets the picked song as a File built from the
    // adapter's path.
    public interface PickedSongListener {
        void onSongPicked(File songPath);
    }

    // A non-static inner task, so it holds this fragment and reads its songFiles; doInBackground
    // runs off the UI thread and onPostExecute on it.
    class SongsLoaderTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            loadSongsInBackground();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showSongs();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
