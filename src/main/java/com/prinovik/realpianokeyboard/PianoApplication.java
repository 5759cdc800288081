/*
 * Sets up process-wide state when the app starts. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate builds and injects the dependency component and stores the application
 * in static and instance fields. It then loads the song and category name arrays from resources
 * into SongCatalog, records first-launch data in AppSettings and creates the storage directories.
 * Last, it starts the Mobile Ads SDK and creates an AppOpenManager.
 */
package com.prinovik.realpianokeyboard;

import di.AppComponent;
import di.DaggerAppComponent;
import di.AppModule;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Environment;

import com.google.android.gms.ads.MobileAds;

import app.util.ScreenUtils;
import app.util.SongCatalog;

import settings.AppSettings;

import json.JsonSerializer;

import com.prinovik.realpianokeyboard.languages.AppPreferences;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import androidx.multidex.MultiDex;

import java.io.File;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class PianoApplication extends Application {

    // Static reference assigned in onCreate; null until then.
    private static PianoApplication instance;
    private static AppOpenManager appOpenManager;
    private AppComponent component;
    // Set to the application itself in onCreate; initPreferences and createDirectories read it, so
    // they must run after that assignment.
    private Context context;

    private void createDirectories() {

        File dir;

        // Create the data directory
        dir = new File(context.getFilesDir().getPath() + File.separator + SongCatalog.backgroundMusicDir);
        // mkdir creates only the final directory, which works here because getFilesDir already
        // exists.
        if (!dir.exists())
            dir.mkdir();

        // Create the sounds directory
        dir = new File(context.getFilesDir().getPath() + File.separator + SongCatalog.midiDownloadDir);
        if (!dir.exists())
            dir.mkdir();

        // create the Piano directory
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Piano");
        if (!dir.exists())
            dir.mkdir();
    }

    private void initAssets() {
        ScreenUtils.updateScreenSize();
    }

    private void initPreferences() {
        AppSettings pref = AppSettings.getInstance(context);
        // First-launch data is written only while the settings report they are uninitialized, so
        // later launches keep the first timestamp.
        if (!pref.isInitialized()) {
            try {
                pref.putKey(SongCatalog.firstLaunchKey);
                pref.putBoolean(true);
                pref.putLong(System.currentTimeMillis());
            } catch (
                    ActivityNotFoundException
                            | IllegalArgumentException
                            | NoSuchFieldError
                            | NoSuchMethodError
                            | IllegalStateException
                            | OutOfMemoryError
                            | NullPointerException exception) {
                exception.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void initComponent() {
        component = createComponent();
        component.inject(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on older platform versions.
        MultiDex.install(this);
    }

    public AppComponent createComponent() {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built and injected before instance and context are assigned.
        initComponent();

        instance = this;
        context = this;

        // Both arrays are reloaded from resources on every launch, before the category build that
        // follows.
        SongCatalog.songNames = getResources().getStringArray(R.array.GENERAL_MIDI_NAMES);
        SongCatalog.categoryNames = getResources().getStringArray(R.array.MIDI_CATEGORIES);

        SongCatalog.buildCategories(context);

        initAssets();

        initPreferences();

        createDirectories();

        SongCatalog.initProgramNumbers();
        SongCatalog.loadSongPrefixes(context);
        /** Initialize the Mobile Ads SDK */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        appOpenManager = new AppOpenManager(this);

        // The new instance is not kept in any field here.
        new AppPreferences(this, new JsonSerializer());

    }
}
