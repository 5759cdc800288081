/*
 * Shows saved recordings on a screen of four swipeable tabs, one fragment per tab, with an
 * adaptive banner ad below a toolbar. onCreate first applies a saved language choice and then
 * inflates the layout, so every string read afterwards uses that locale. It then builds the banner
 * and wires the tab strip to the pager. loadBannerAd takes its size from computeAdSize and relies
 * on adView already existing with its unit id set. The toolbar's up arrow and the back key both
 * lead to onBackPressed, which also opens the main piano screen, and the menu adds sharing and a
 * store rating link.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import recordings.DrumPadRecordingsFragment;
import recordings.ElectricDrumpadRecordingsFragment;
import recordings.LearnPianoRecordingsFragment;
import recordings.PianoRecordingsFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Recording_Fragment_Activity_Activity extends AppCompatActivity {

    /**
     * The banner is created in onCreate and added to adContainer before loadBannerAd runs; it
     * stays null if creating it throws.
     */
    private AdView adView;
    private FrameLayout adContainer;

    // Banner size from the screen width in dp; width 0 when it cannot be measured.
    private AdSize computeAdSize () {
        // Converts the width from pixels to dp: for example, 1080 px at density 2.75 gives 392.7,
        // which is truncated to 392.
        int adWidth;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            adWidth = (int) (widthPixels / density);
        } catch (NullPointerException e) {
            e.printStackTrace();
            adWidth = 0;
        }catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
            adWidth = 0;
        }
        // The anchored adaptive size picks a banner height that suits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }

    /**
     * Requires adView to exist with its ad unit id set, and onCreate calls this only after both.
     * The size is set before loadAd so the view has one when the load starts. Any exception,
     * including a null adView, is only logged, so the screen still opens without an ad.
     */
    private void loadBannerAd () {
        try {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
            adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    } catch (NullPointerException e) {
        e.printStackTrace();

    }catch(OutOfMemoryError | Exception e){
        e.printStackTrace();
    }
    }



    /**
     * Tab order follows the addFragment order: piano keyboard, electric drum pad, drum pad, learn
     * piano. The titles come from string resources, so they follow the locale applied in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        Recording_Fragment_Activity_Activity.TabPagerAdapter adapter = new Recording_Fragment_Activity_Activity.TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PianoRecordingsFragment(), getString(R.string.piano_keyboard));
        adapter.addFragment(new ElectricDrumpadRecordingsFragment(), getString(R.string.electric_drumpad));
        adapter.addFragment(new DrumPadRecordingsFragment(), getString(R.string.drum_pad));
        adapter.addFragment(new LearnPianoRecordingsFragment(), getString(R.string.learn_piano));

        // Attaching the adapter here lets setupWithViewPager later create one tab per page from
        // getPageTitle.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the main piano screen is started
        // explicitly, so leaving by the back key or by the up arrow returns there. A failure to
        // start it is logged and ignored.
        super.onBackPressed();
        try {
            startActivity(new Intent(getApplicationContext(), Piano_Main_Activity.class));
        } catch (NullPointerException | ActivityNotFoundException | IllegalStateException e) {
            e.printStackTrace();
        } catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply the saved language when one has been chosen.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            // The language code is read from the "gender" key of the "shared_preferences" file, is
            // empty when missing, and is kept in AppState.languageCode.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("shared_preferences",
                    Context.MODE_PRIVATE);
            AppState.languageCode = prefs.getString("gender", "");

            Locale locale = new Locale(prefs.getString("gender", ""));
            Locale.setDefault(locale);
            // A fresh Configuration carrying only the locale is pushed into this activity's
            // resources. This must happen before setContentView so the inflated layout and later
            // getString calls use the chosen language.
            Configuration config = new Configuration();
            config.locale = locale;
            this.getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.records_fragment_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title goes into the toolbar's own TextView rather than into the action bar title.
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.show_recording));
        super.setSupportActionBar(toolbar);
        super.getSupportActionBar().setCustomView(null);
        ActionBar supportActionBar = super.getSupportActionBar();
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setElevation(25.0f);
        try {
            // Ad setup is wrapped so that a failure here, such as a missing container, is only
            // logged and the tabs below are still set up.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch(OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
        ViewPager viewPager = findViewById(R.id.viewpager);

        TabLayout tabs = findViewById(R.id.tabs);

        // The pager is filled only when the layout contains it.
        if (viewPager != null) {
            this.setupViewPager(viewPager);
        }
        // Builds the tab strip from the adapter's titles and keeps the selected tab and the shown
        // page in step.
        tabs.setupWithViewPager(viewPager);
        // Both listeners have empty bodies, so tab and page events cause nothing beyond that
        // syncing.
        tabs.addOnTabSelectedListener(new Recording_Fragment_Activity_Activity.EmptyTabSelectedListener());

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new Recording_Fragment_Activity_Activity.EmptyPageChangeListener());
        }


    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The up arrow reuses the back-key path, and every outcome returns true, so the event
        // counts as handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (NullPointerException e) {
                e.printStackTrace();
                return true;
            }catch(OutOfMemoryError | Exception e){
                e.printStackTrace();
                return true;
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // Shares AppState.shareMessage followed directly by AppState.shareLink through a
            // plain-text send intent. After starting it, the item still falls through to the
            // superclass call.
            String msg = AppState.shareMessage + AppState.shareLink;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(sendIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                // Opens this app's store listing by appending its package name to the details URL.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } catch (NullPointerException e) {
                // Unlike the other handlers here, failures opening the store page are rethrown
                // unchecked; only a missing store app (ActivityNotFoundException) is logged.
                throw new RuntimeException(e);
            }catch(android.content.ActivityNotFoundException e){
                e.printStackTrace();
            }catch(NoSuchFieldError | Exception e){
                throw new RuntimeException(e);
            }
        }

        // Reached for share, rate and any other item; the superclass decides the returned value.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps titles and fragments in two parallel lists, so index i of each belongs to the same
     * tab. addFragment is the only method that adds to them, and it adds to both.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<String> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();


        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at 4 to match the four addFragment calls in setupViewPager; adding or removing
            // a tab means changing this count too, or getItem and getPageTitle index past the
            // lists.
            return 4;
        }

        @Override
        public CharSequence getPageTitle (int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem (int position) {
            // Returns the instance made in setupViewPager for that position rather than creating a
            // new one.
            return fragments.get(position);
        }

        void addFragment (Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

    }

    /**
     * Implements every pager callback with an empty body, so registering it changes no behaviour.
     */
    class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected (int position) {

        }

        @Override
        public void onPageScrollStateChanged (int state) {

        }
    }

    /**
     * Implements every tab callback with an empty body, so registering it changes no behaviour.
     */
    class EmptyTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected (TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected (TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected (TabLayout.Tab tab) {

        }
    }
}
