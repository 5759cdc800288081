/*
 * Runs the app's home screen, which opens the piano, drum, kids-piano, song, recording and
 * language screens and puts a full-screen ad in front of most of those navigations when a network
 * is up. A tap stores its target in pendingIntent, shows loadingDialog and posts an
 * AdStartRunnable. After 1500 ms, showInterstitialOrStart either shows the interstitial or calls
 * startPendingActivity at once; dismissing the ad also calls startPendingActivity. onCreate
 * applies the saved locale, creates the Music subfolders, loads a native ad that replaces
 * mainLayout on success, and fills the public static screen-size and path fields. The back key
 * opens a bottom exit dialog instead of closing the activity.
 */
package com.prinovik.realpianokeyboard;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.infinitebanner.InfiniteBannerView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravodor.kidspiano.MainActivity;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;
import com.prinovik.realpianokeyboard.djeletronicspads.Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.drumset.DrumSetActivity;
import com.prinovik.realpianokeyboard.languages.Activity_Select_Language;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.piano_song.activities.Piano_Song_Activity;
import com.prinovik.realpianokeyboard.pianorecord.Recording_Fragment_Activity_Activity;

import common.AppState;
import common.BannerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.Locale;

/**
 * Most configuration here is public static, so any class in the app can read it once onCreate has
 * filled it in; the values persist for the life of the process, not of this activity.
 */
public class Piano_Main_Activity extends AppCompatActivity {
    /**
     * Set in onCreate to Environment.DIRECTORY_MUSIC plus a separator, i.e. "Music/".
     */
    public static String musicPathPrefix;
    /**
     * Briefly holds the relative "Music/Piano" and is then replaced, in both SDK branches of
     * onCreate, by the absolute public Music/Piano path.
     */
    public static String pianoFolderPath;
    /**
     * Absolute path of the "Ele Drum" folder on Android Q and later, or of the "Drum" folder below
     * Q.
     */
    public static String eleDrumFolderPath;
    public static String drumPadFolderPath;
    public static String learnPianoFolderPath;
    /**
     * Only ever set to true, from smallestScreenWidthDp in onCreate; nothing in this class resets
     * them to false.
     */
    public static boolean is10InchDevice;
    public static boolean is7InchDevice;
    /**
     * Recomputed on each onCreate from the size bits of Configuration.screenLayout.
     */
    public static boolean isXLargeScreen;
    public static boolean isLargeScreen;
    public static boolean isPhoneLayout = true;
    /**
     * Scale string picked in onCreate: "2.0" at 720dp smallest width or more, "1.5" from 600dp,
     * otherwise "1.0".
     */
    public static String uiScale = "1.0";
    public static boolean keyHighlightEnabled = true;
    public static boolean sustainEnabled = false;

    public static boolean animationEnabled = true;
    public static boolean soundEnabled = true;
    /**
     * Holds 1.0 until onCreate copies DisplayMetrics.density into it.
     */
    public static float density = 1.0f;
    public static int defaultNoteNamesIndex = 2;
    public static int defaultTuneIndex;
    public static int defaultKeyGroup;
    public static int defaultGrayColor = Color.DKGRAY;
    public static String[] sensitivityLabels = {"Off", "Very Light", "Light", "Medium", "Strong"};
    public static String[] noteNameLabels = {"Off", "Standard Tab (c4/C4)", "Sharps (C4/C#4)", "Solfege (Do/Di)",
            "Indian Hindusthani (S/r)"};
    public static String defaultVolume = "100";
    public static String defaultSpeed = "100";
    public static String defaultSensitivity = "Very Light";
    public static String defaultNotation = "Off";
    /**
     * Default SharedPreferences, reassigned on every onCreate and used to store the first-launch
     * timestamp.
     */
    private static SharedPreferences preferences = null;
    /**
     * Millisecond time of the first launch, read back from preferences; it stays 0 on the very
     * first launch because that branch only writes the value.
     */
    public long firstPlayTimestamp;
    RelativeLayout rotatingLayout;
    RelativeLayout mainLayout;
    RelativeLayout pianoLayout;
    /**
     * Static "Loading Ad." dialog, shown by each ad-gated tap and cancelled in
     * startPendingActivity just before the target opens.
     */
    static ProgressDialog loadingDialog;
    int startupState;
    int pendingAction;
    /**
     * Target of the last ad-gated tap; a second tap before the ad finishes overwrites it, so only
     * the latest target opens.
     */
    Intent pendingIntent;
    ImageView languageButton;
    FrameLayout adPlaceholder;
    /**
     * Currently displayed native ad, destroyed when a newer one arrives in the load listener.
     */
    private NativeAd nativeAd;

    /**
     * Placeholder shown while the native ad loads; both native-ad callbacks hide it.
     */
    RelativeLayout adShimmerLayout;
    private ShimmerFrameLayout shimmerLayout;


    int savedAction = -1;


    /**
     * Final step of every ad-gated navigation: closes the loading dialog and opens pendingIntent.
     * It is reached from the dismissal callback or from showInterstitialOrStart when no ad is
     * ready.
     */
    private void startPendingActivity() {
        try {
            // loadingDialog must already have been set by the tap that stored pendingIntent; if it
            // is null, the NullPointerException jumps to its catch before startActivity runs, and
            // no screen opens.
            loadingDialog.cancel();

            startActivity(pendingIntent);


        } catch (final android.content.ActivityNotFoundException ane) {
            ane.printStackTrace();


        } catch (final IllegalArgumentException iae) {
            iae.printStackTrace();

        } catch (final NoSuchFieldError nsfe) {
            nsfe.printStackTrace();

        } catch (final NoSuchMethodError nsme) {
            nsme.printStackTrace();

        } catch (final IllegalStateException ise) {
            ise.printStackTrace();

        } catch (final OutOfMemoryError oome) {
            oome.printStackTrace();

        } catch (final NullPointerException npe) {
            npe.printStackTrace();

        } catch (final RuntimeException re) {
            re.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers each asset view of the inflated layout with the NativeAdView and fills it from the
     * ad. Optional assets the ad leaves null are hidden. setNativeAd is called last, after every
     * view is registered.
     */
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide each optional asset the ad does not provide.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the asset's space in the layout, so the card keeps its shape when
            // the body is missing.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // Unlike the other assets, a missing icon uses GONE, so the neighbouring views close
            // the gap it leaves.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double and is narrowed with floatValue for RatingBar, e.g. 4.5
        // becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attaching the ad after all asset views are registered lets the SDK associate it with the
        // complete view set.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Called by AdStartRunnable once the 1500 ms delay has passed; if the interstitial has not
     * finished loading by then, the target opens with no ad.
     */
    private void showInterstitialOrStart() {
        if (interstitialAd != null) {
            // Clears AppOpenManager's static ad and showing flag before the interstitial is
            // presented.
            AppOpenManager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;
            interstitialAd.show(Piano_Main_Activity.this);
        } else {
            startPendingActivity();
        }
    }

    /**
     * Set by the load callback in loadInterstitialAd and cleared when the ad is dismissed; while
     * it is null, ad-gated taps go straight to startPendingActivity.
     */
    private InterstitialAd interstitialAd;


    /**
     * Opens Electric_Drum_Activity, with the ad step only when isNetworkConnected is true.
     */
    public void drumpad(View view) {

        pendingAction = 3;
        if (isNetworkConnected()) {
            loadingDialog = ProgressDialog.show(Piano_Main_Activity.this, "", "Loading Ad.", true);
            loadingDialog.show();

            pendingIntent = new Intent(getApplicationContext(), Electric_Drum_Activity.class);
            // The Handler is created on the UI thread, so AdStartRunnable also runs there, 1500 ms
            // later, while the loading dialog stays up.
            new Handler().postDelayed(new AdStartRunnable(), 1500);
        } else {

            // Offline path: no dialog and no ad; the activity starts at once.
            pendingIntent = new Intent(getApplicationContext(), Electric_Drum_Activity.class);
            startActivity(pendingIntent);

        }

    }

    /**
     * Deferred step of every ad-gated tap; it holds no state and reads interstitialAd and
     * pendingIntent only when it runs.
     */
    public class AdStartRunnable implements Runnable {
        @Override
        public void run() {

            showInterstitialOrStart();
        }
    }

    /**
     * Same ad-gated flow as drumpad, with MainActivity from the kidspiano package as the target.
     */
    public void kidspiano(View view) {

        if (isNetworkConnected()) {
            loadingDialog = ProgressDialog.show(this, "", "Loading Ad.", true);
            loadingDialog.show();

            pendingIntent = new Intent(getApplicationContext(), MainActivity.class);
            new Handler().postDelayed(new AdStartRunnable(), 1500);
        } else {

            pendingIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(pendingIntent);

        }
    }

    /**
     * Same flow for Activity_Select_Language; languageButton's click listener in onCreate repeats
     * this logic.
     */
    public void language(View view) {

        if (isNetworkConnected()) {
            loadingDialog = ProgressDialog.show(this, "", "Loading Ad.", true);
            loadingDialog.show();

            pendingIntent = new Intent(getApplicationContext(), Activity_Select_Language.class);
            new Handler().postDelayed(new AdStartRunnable(), 1500);
        } else {
            pendingIntent = new Intent(getApplicationContext(), Activity_Select_Language.class);
            startActivity(pendingIntent);

        }
    }


    /**
     * getActiveNetworkInfo returns null when no network is active, and that case counts as
     * disconnected, just like a network that exists but is not connected.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Requests one interstitial from onCreate; the result lands in interstitialAd only when
     * onAdLoaded fires, and a failed load leaves the field null.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stores the loaded ad and attaches the dismissal callback before any tap
                        // can show it.
                        Piano_Main_Activity.this.interstitialAd = interstitialAd;
                        Piano_Main_Activity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field first means a later tap takes the no-ad path;
                                // nothing in this class loads another interstitial afterwards.
                                Piano_Main_Activity.this.interstitialAd = null;
                                startPendingActivity();
                            }
                        });
                    }
                });
    }

    /**
     * Replaces the default back action with an exit dialog, since super.onBackPressed is never
     * called; the activity only closes through the dialog's remind button.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_app_dailog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes so only width, height and gravity
        // change below.
        lp.copyFrom(dialog.getWindow().getAttributes());
        TextView rate = dialog.findViewById(R.id.rate);
        TextView nothanks = dialog.findViewById(R.id.nothanks);
        TextView remind = dialog.findViewById(R.id.remind);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // openPlayStoreListing rethrows any failure as a RuntimeException, which lands
                    // in the RuntimeException catch here and is wrapped again, e.g.
                    // ActivityNotFoundException becomes
                    // RuntimeException(RuntimeException(ActivityNotFoundException)). In that case
                    // dismiss is skipped.
                    openPlayStoreListing();


                    dialog.dismiss();
                } catch (final android.content.ActivityNotFoundException ane) {
                    throw new RuntimeException(ane);

                } catch (final NullPointerException npe) {
                    throw new RuntimeException(npe);

                } catch (final OutOfMemoryError oome) {
                    throw new RuntimeException(oome);

                } catch (final RuntimeException re) {
                    throw new RuntimeException(re);
                } catch (final Exception e) {
                    throw new RuntimeException(e);
                }

            }

        });
        nothanks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Closes only the dialog, leaving the home screen open.
                dialog.cancel();


            }

        });
        remind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Finishes this activity and every activity below it in the same task with the
                // same affinity.
                finishAffinity();


            }
        });
        // Full width, content height, pinned to the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);

        // A transparent window background lets the dialog layout's own background show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Sets up locale, storage folders, ads, the banner, the first-launch timestamp, screen-size
     * statics and click listeners, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved language is applied before super.onCreate and setContentView, so the layout
        // inflated below uses resources for that locale. The code is read from the "gender" key.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);

            AppState.languageCode = sharedPreferences.getString("gender", "");


            Locale locale = new Locale(sharedPreferences.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_main);
        startupState = 0;


        // The return value of mkdir is kept in success but never checked, so a folder that already
        // exists or cannot be created does not stop startup.
        File folder = new File(Environment.getExternalStorageDirectory() +
                File.separator + "Piano");
        boolean success = folder.mkdir();
        musicPathPrefix = Environment.DIRECTORY_MUSIC + File.separator;
        pianoFolderPath = musicPathPrefix + "Piano";
        // Both branches create the same four folders under public Music and differ only in the
        // electric-drum folder name: "Ele Drum" from Q on, "Drum" before.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            File pianoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Piano");
            if (!pianoFolder.exists()) {
                pianoFolder.mkdirs();
            }
            pianoFolderPath = pianoFolder.toString();
            // Asks the media scanner to index the folder, so files saved there can show up in
            // media apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(pianoFolder.toString())));
            sendBroadcast(intent);
            File drumPadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "DrumPad");
            if (!drumPadFolder.exists()) {
                drumPadFolder.mkdirs();
            }
            drumPadFolderPath = drumPadFolder.toString();
            Intent drumPadIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            drumPadIntent.setData(Uri.fromFile(new File(drumPadFolder.toString())));
            sendBroadcast(drumPadIntent);


            // On Q and later the electric-drum recordings go to "Ele Drum".
            File DrumFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Ele Drum");
            if (!DrumFolder.exists()) {
                DrumFolder.mkdirs();
            }
            eleDrumFolderPath = DrumFolder.toString();
            Intent eledrumIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            eledrumIntent.setData(Uri.fromFile(new File(DrumFolder.toString())));
            sendBroadcast(eledrumIntent);
            File LearnPianoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Learn PianoMusic");
            if (!LearnPianoFolder.exists()) {
                LearnPianoFolder.mkdirs();
            }
            learnPianoFolderPath = LearnPianoFolder.toString();
            Intent learnPianoIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            learnPianoIntent.setData(Uri.fromFile(new File(LearnPianoFolder.toString())));
            sendBroadcast(learnPianoIntent);

        } else {
            File pianoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Piano");
            if (!pianoFolder.exists()) {
                pianoFolder.mkdirs();
            }
            pianoFolderPath = pianoFolder.toString();
            Intent pianointent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            pianointent.setData(Uri.fromFile(new File(pianoFolder.toString())));
            sendBroadcast(pianointent);

            File drumPadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "DrumPad");
            if (!drumPadFolder.exists()) {
                drumPadFolder.mkdirs();
            }
            drumPadFolderPath = drumPadFolder.toString();
            Intent drumPadIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            drumPadIntent.setData(Uri.fromFile(new File(drumPadFolder.toString())));
            sendBroadcast(drumPadIntent);


            // Below Q the same static, eleDrumFolderPath, points to a folder named "Drum" instead.
            File DrumFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Drum");
            if (!DrumFolder.exists()) {
                DrumFolder.mkdirs();
            }
            eleDrumFolderPath = DrumFolder.toString();
            Intent drumIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            drumIntent.setData(Uri.fromFile(new File(DrumFolder.toString())));
            sendBroadcast(drumIntent);
            File LearnPianoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Learn PianoMusic");
            if (!LearnPianoFolder.exists()) {
                LearnPianoFolder.mkdirs();
            }
            learnPianoFolderPath = LearnPianoFolder.toString();
            Intent learnPianoIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            learnPianoIntent.setData(Uri.fromFile(new File(LearnPianoFolder.toString())));
            sendBroadcast(learnPianoIntent);
        }


        // mainLayout and the native ad placeholder are shown in turn: whichever ad callback fires
        // decides which one stays visible.
        mainLayout = findViewById(R.id.main);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // Builds the native ad request. The listeners below touch adShimmerLayout, which is
        // assigned only further down this method, so they rely on being delivered after onCreate
        // has finished.
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getString(R.string.ad_id_native));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd newNativeAd) {
                        // Destroys the previous ad before replacing it, so only one NativeAd is
                        // held at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = newNativeAd;
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ads_native_admob, null);
                        bindNativeAdView(newNativeAd, adView);
                        // Clears old content first, so a repeat load shows one ad view, not two.
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                        adPlaceholder.setVisibility(View.VISIBLE);
                        // On success the ad takes the place of mainLayout, and the shimmer is
                        // hidden.
                        mainLayout.setVisibility(View.GONE);
                        adShimmerLayout.setVisibility(View.GONE);
                    }
                });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On failure the placeholder and the shimmer give way to mainLayout.
                adPlaceholder.setVisibility(View.GONE);
                // On failure the placeholder and the shimmer both give way to mainLayout.
                adShimmerLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);

            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        // Starts loading asynchronously; the interstitial is requested separately near the end of
        // onCreate.
        adLoader.loadAd(new AdRequest.Builder().build());


        InfiniteBannerView infiniteBannerView0 = findViewById(R.id.infinite_banner_0);
        // The banner uses BannerAdapter for pages and FadePageTransformer for their fade.
        infiniteBannerView0.setAdapter(new BannerAdapter());
        infiniteBannerView0.setPageTransformer(new FadePageTransformer(this));


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The first launch stores the current time; later launches read it back and log the
        // elapsed milliseconds.
        if (preferences.contains("First_Play_Timestamp")) {


            Log.v("pianohome", "SharedPreference does contain KEY_FIRST_PLAY_TIMESTAMP");

            firstPlayTimestamp = preferences.getLong("First_Play_Timestamp", System.currentTimeMillis());
            long msSinceLaunch = System.currentTimeMillis() - firstPlayTimestamp;

            // The three-day figure is 3*24*60*60*1000 = 259,200,000 ms, which still fits in an
            // int.
            Log.v("pianohome", "msSinceLaunch:" + msSinceLaunch + " 3 days:" + (3 * 24 * 60 * 60 * 1000));

        } else {


            Log.v("pianohome", "SharedPreference does NOT contain KEY_FIRST_PLAY_TIMESTAMP");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("First_Play_Timestamp", System.currentTimeMillis());
            // commit writes synchronously, so the timestamp is on disk before onCreate goes on.
            editor.commit();


        }
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        Configuration config = getResources().getConfiguration();

        // Masks the size bits out of screenLayout, so these flags compare only the size class and
        // ignore the other layout bits.
        isXLargeScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        isLargeScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;


        // Diagonal size in inches by Pythagoras on pixels over dpi; e.g. 1080 px at 400 xdpi and
        // 1920 px at 400 ydpi give sqrt(2.7² + 4.8²) ≈ 5.51.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);

        double screenInches = Math.sqrt(x + y);
        int smallestWidth = getResources().getConfiguration().smallestScreenWidthDp;
        // The bucket is chosen by smallestScreenWidthDp alone; e.g. 640 dp fails the 720 test,
        // passes 600, sets is7InchDevice and makes uiScale "1.5".
        if (smallestWidth >= 720) {
            is10InchDevice = true;
            uiScale = "2.0";
            Log.v("pianohome", "10 inch device smallestWidth:" + smallestWidth);
        } else if (smallestWidth >= 600) {
            is7InchDevice = true;
            uiScale = "1.5";

            Log.v("pianohome", "7 inch device smallestWidth:" + smallestWidth);
        } else {
            Log.v("pianohome", "phone device smallestWidth:" + smallestWidth);
            uiScale = "1.0";
        }


        rotatingLayout = findViewById(R.id.rlrotatenew);
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.round_anim);
        rotatingLayout.startAnimation(rotate);
        // The repeat count is set on the Animation object after startAnimation, making the
        // rotation repeat indefinitely.
        rotate.setRepeatCount(Animation.INFINITE);

        shimmerLayout = findViewById(R.id.shimmerLayout);

        adShimmerLayout = findViewById(R.id.ad_view_shimer_main);
        // While online, the shimmer stands in for mainLayout until a native-ad callback swaps it
        // out; offline, mainLayout is shown at once because no ad will be requested successfully.
        if (isNetworkConnected()) {
            adShimmerLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        } else {
            adShimmerLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
        // The shimmer effect starts whether or not its container is visible.
        shimmerLayout.startShimmer();

        // Requested here so it has time to load before the 1500 ms delay of a user's first tap
        // runs out.
        loadInterstitialAd();

        pianoLayout = findViewById(R.id.layout1);

        // The main piano card follows the same ad-gated flow, with PianoActivity as the target.
        pianoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (isNetworkConnected()) {
                    loadingDialog = ProgressDialog.show(Piano_Main_Activity.this, "", "Loading Ad.", true);
                    loadingDialog.show();

                    pendingIntent = new Intent(getApplicationContext(), PianoActivity.class);
                    new Handler().postDelayed(new AdStartRunnable(), 1500);
                } else {
                    pendingIntent = new Intent(getApplicationContext(), PianoActivity.class);
                    startActivity(pendingIntent);

                }

            }

        });
        languageButton = findViewById(R.id.iv_lang);

        // Same flow as language(View) for the language icon.
        languageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isNetworkConnected()) {

                    loadingDialog = ProgressDialog.show(Piano_Main_Activity.this, "", "Loading Ad.", true);
                    loadingDialog.show();

                    pendingIntent = new Intent(getApplicationContext(), Activity_Select_Language.class);
                    new Handler().postDelayed(new AdStartRunnable(), 1500);
                } else {
                    pendingIntent = new Intent(getApplicationContext(), Activity_Select_Language.class);
                    startActivity(pendingIntent);

                }
            }

        });


    }

    /**
     * Returning true makes the inflated menu_main show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {


        Log.v("pianohome", "onDestroy selected");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {


        super.onResume();

    }

    /**
     * Fades banner pages by position; the constructor argument is not stored.
     */
    public class FadePageTransformer implements InfiniteBannerView.PageTransformer {

        public FadePageTransformer(Piano_Main_Activity piano_Main) {
        }

        @Override
        public void transformPage(View page, float position) {
            // Alpha is the square of (1 + position): a centred page (0) gets 1, a page half off to
            // the left (-0.5) gets 0.25, and one fully off (-1) gets 0.
            page.setAlpha((1.0f + position) * (1.0f + position));
        }
    }


    /**
     * Opens the app's store page in a viewer activity with a scene-transition bundle; every
     * failure is rethrown wrapped in a RuntimeException, so callers receive the original cause
     * nested inside.
     */
    public void openPlayStoreListing() {
        try {
            startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (final OutOfMemoryError oome) {
            throw new RuntimeException(oome);

        } catch (final IllegalArgumentException iae) {
            throw new RuntimeException(iae);

        } catch (final RuntimeException re) {
            throw new RuntimeException(re);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same store-page intent as openPlayStoreListing, using the application context's package
     * name, with the same rethrow-and-wrap handling.
     */
    public void rateApp(View v) {

        try {
            startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (final NullPointerException npe) {
            throw new RuntimeException(npe);

        } catch (final OutOfMemoryError oome) {
            throw new RuntimeException(oome);

        } catch (final RuntimeException re) {
            throw new RuntimeException(re);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Opens the recording screen directly, with no network check or ad, using a scene transition.
     */
    public void recording(View v) {
        pendingIntent = new Intent(getApplicationContext(), Recording_Fragment_Activity_Activity.class);
        startActivity(pendingIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

    }

    /**
     * Despite its name, this opens DrumSetActivity through the ad-gated flow.
     */
    public void recordingList(View v) {
        pendingAction = 2;
        if (isNetworkConnected()) {
            loadingDialog = ProgressDialog.show(Piano_Main_Activity.this, "", "Loading Ad.", true);
            loadingDialog.show();

            pendingIntent = new Intent(getApplicationContext(), DrumSetActivity.class);
            new Handler().postDelayed(new AdStartRunnable(), 1500);
        } else {

            pendingIntent = new Intent(getApplicationContext(), DrumSetActivity.class);
            startActivity(pendingIntent);

        }

    }

    /**
     * Clears AppOpenManager's static ad state, then shares the app as plain text; any failure is
     * only printed.
     */
    public void shareapp(View view) {
        try {

            AppOpenManager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;

            // The shared text is AppState.shareMessage followed directly by AppState.shareLink,
            // with no separator added.
            String shareBody = AppState.shareMessage + AppState.shareLink;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    shareBody);
            startActivity(sharingIntent);

        } catch (final ActivityNotFoundException ane) {
            ane.printStackTrace();


        } catch (final IllegalArgumentException iae) {
            iae.printStackTrace();

        } catch (final NoSuchFieldError nsfe) {
            nsfe.printStackTrace();

        } catch (final NoSuchMethodError nsme) {
            nsme.printStackTrace();

        } catch (final IllegalStateException ise) {
            ise.printStackTrace();

        } catch (final OutOfMemoryError oome) {
            oome.printStackTrace();

        } catch (final NullPointerException npe) {
            npe.printStackTrace();

        } catch (final RuntimeException re) {
            re.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same ad-gated flow for Piano_Song_Activity; only the online branch is wrapped in the try.
     */
    public void song_piano(View view) {

        if (isNetworkConnected()) {

            // Any exception in showing the dialog or posting the runnable is printed, and nothing
            // opens.
            try {
                loadingDialog = ProgressDialog.show(Piano_Main_Activity.this, "", "Loading Ad.", true);
                loadingDialog.show();

                pendingIntent = new Intent(getApplicationContext(), Piano_Song_Activity.class);
                new Handler().postDelayed(new AdStartRunnable(), 1500);
            } catch (final ActivityNotFoundException ane) {
                ane.printStackTrace();


            } catch (final IllegalArgumentException iae) {
                iae.printStackTrace();

            } catch (final NoSuchFieldError nsfe) {
                nsfe.printStackTrace();

            } catch (final NoSuchMethodError nsme) {
                nsme.printStackTrace();

            } catch (final IllegalStateException ise) {
                ise.printStackTrace();

            } catch (final OutOfMemoryError oome) {
                oome.printStackTrace();

            } catch (final NullPointerException npe) {
                npe.printStackTrace();

            } catch (final RuntimeException re) {
                re.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {

            // Offline path: Piano_Song_Activity starts at once, outside the try, so a failure here
            // is not caught.
            pendingIntent = new Intent(getApplicationContext(), Piano_Song_Activity.class);
            startActivity(pendingIntent);

        }


    }


}
