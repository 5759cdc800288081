/*
 * Shows a searchable list of songs backed by SongListAdapter, with an adaptive banner ad under it.
 * onCreate can apply a stored language before inflating the layout, then wires the back arrow, the
 * search toggle and a text watcher that filters the adapter on each edit. Before the screen goes
 * away, in back, pause or stop, the code loops until Piano_Song_Activity.isPlaying is false,
 * setting the shared stopRequested flag and stopping the player every 50 ms. Pressing back also
 * starts Piano_Song_Activity with a scene transition.
 */
package com.prinovik.realpianokeyboard.piano_song.activities;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;

import songlist.SongListAdapter;

import app.songs.SongPlayer;

import java.util.Locale;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak",
        "ClickableViewAccessibility"})
public class List_Instrument_Song_Activity extends ListActivity implements View.OnClickListener {

    // Player from SongPlayer.getInstance; here it is used only to stop sound before leaving.
    private SongPlayer player;
    private SongListAdapter songAdapter;

    private EditText searchEditText;

    private ListView listView;
    ImageView search,cancel;
    RelativeLayout mSearchResultLayout;
    private FrameLayout adContainerView;
    private AdView adView;
    // Search bar state for the toggle: 0 while the search layout is treated as hidden, 1 while
    // shown.
    int search_visibile=0;



    // Turns the screen width from pixels into dp by dividing by density and truncating, e.g. 1080
    // px at density 2.75 gives 392 dp. That width yields an anchored adaptive banner size for the
    // current orientation.
    private AdSize getAdSize(){
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Needs adView already created and given its unit id, as onCreate does before calling it.
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    public void stopPlayback() {
        // Returns only once Piano_Song_Activity.isPlaying is false. Each pass raises
        // stopRequested, stops the player and rechecks every 50 ms, so the calling thread blocks
        // until then.
        while (Piano_Song_Activity.isPlaying) {
            Piano_Song_Activity.stopRequested = true;
            if (player != null) {
                player.stop();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.finish();
    }

    // stopPlayback already calls finish, so the song screen below is started only after this one
    // is finishing and the player is silent.
    public void onBackPressed() {
        stopPlayback();
        super.onBackPressed();
        try {
            // Any failure to start the song screen, including out of memory, is rethrown wrapped
            // in a RuntimeException.
            startActivity(new Intent(getApplicationContext(), Piano_Song_Activity.class), ActivityOptions.makeSceneTransitionAnimation(List_Instrument_Song_Activity.this).toBundle());
        }catch (android.content.ActivityNotFoundException e){
            throw new RuntimeException(e);
        }catch (NullPointerException e){
            throw new RuntimeException(e);
        }catch (OutOfMemoryError e){
            throw new RuntimeException(e);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back arrow is handled; clicks from any other view do nothing.
        if (id == R.id.back_arrow_view) {
            onBackPressed();
            return;
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the language flag is set, the code stored under the "gender" key is saved to
        // AppState and made the default locale. This runs before setContentView so the layout
        // inflates with resources for that language.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = sharedPreferences.getString("gender", "");
            Locale locale = new Locale(sharedPreferences.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.instrument_list_activity);

        searchEditText = findViewById(R.id.editTextInput);

        View backView = findViewById(R.id.back_arrow_view);
        backView.setOnClickListener(this);

        player = SongPlayer.getInstance(this);
        search = findViewById(R.id.searchsong);
        cancel = findViewById(R.id.ivClearSearchText);
        mSearchResultLayout = findViewById(R.id.rlsearch);



        // Fast scroll shows a thumb for quick moves through a long song list.
        listView = getListView();
        listView.setFastScrollEnabled(true);

        songAdapter = new SongListAdapter(this);
        setListAdapter(songAdapter);
        // put focus to currently selected tune
        final ListView list = listView;
        list.clearFocus();
        // Posting defers setSelection until the list has been attached and laid out, so the jump
        // to the current tune index takes effect.
        list.post(new Runnable() {
            public void run() {
                // move focus to currently selected tune
                list.setSelection(Piano_Song_Activity.getTuneIndex());
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                // Lowercased with the default locale, which may be the one set above, so the
                // adapter gets a case-folded query. An empty field passes an empty string.
                final String string = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                songAdapter.filter(string);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between shown and hidden on each tap and keeps search_visibile in step.
                if (search_visibile == 0){
                    mSearchResultLayout.setVisibility(View.VISIBLE);
                    search_visibile =1;
                }else{
                    mSearchResultLayout.setVisibility(View.GONE);
                    search_visibile = 0;
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, so the adapter is filtered again with
                // an empty query.
                searchEditText.setText("");
            }
        });
        // Ad setup errors, even OutOfMemoryError, are printed and swallowed so the list still
        // opens without a banner.
        try {
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainerView.addView(adView);
            loadAd();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // Logs the tapped position and defers to ListActivity; no song is chosen here.
    public void onListItemClick(ListView listView, View view, int i, long j) {
        Log.v("onListItemClick", "onListItemClick position:" + i);
        super.onListItemClick(listView, view, i, j);
    }

    public void onPause() {
        Log.v("SongListActivity", "onPause called.");
        // Same wait as stopPlayback but without finishing. It blocks the UI thread in 50 ms steps
        // until the song screen clears isPlaying.
        while (Piano_Song_Activity.isPlaying) {
            Piano_Song_Activity.stopRequested = true;
            if (player != null) {
                player.stop();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    public void onStop() {
        Log.v("SongListActivity", "onStop called.");
        // Repeats the wait in case playback started again between pause and stop.
        while (Piano_Song_Activity.isPlaying) {
            Piano_Song_Activity.stopRequested = true;
            if (player != null) {
                player.stop();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }
}
