/*
 * Runs the launch screen: it makes sure the runtime permissions for this API level are granted,
 * then waits three seconds and opens either onboarding or the main piano screen, depending on a
 * stored language flag. On API 33 and up it asks for RECORD_AUDIO and READ_MEDIA_AUDIO; on API 23
 * to 32 it asks for storage access plus RECORD_AUDIO; below 23 it goes straight to the timed
 * start. Refusing permission brings up a dialog that either sends the user to the app's settings
 * page, whose return reruns the check, or closes the screen. Along every path the AppOpenManager
 * static fields are reset so that app-open ads are turned off and the held ad is dropped.
 */
package com.prinovik.realpianokeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.prinovik.realpianokeyboard.languages.AppPreferences;
import com.prinovik.realpianokeyboard.languages.LanguageRepository;
import com.prinovik.realpianokeyboard.onboadingOne.OnBoardingDesignOne;

import common.AppState;

import java.util.List;
import java.util.Locale;

public class SplashScreen extends AppCompatActivity {

    /**
     * Singleton preferences holder; navigateToNextScreen reads the KEY_CHOOSE_LANGUAGE_JDK flag
     * from it to pick the destination.
     */
    private AppPreferences languageSettings = AppPreferences.Companion.getInstance();


    /**
     * The Runnable that scheduleStart posts; once the delay has passed it hands off to
     * navigateToNextScreen.
     */
    class DelayedStartTask implements Runnable {

        @Override
        public void run() {
            navigateToNextScreen();
        }
    }

    private void scheduleStart() {
        AppOpenManager.appOpenAdEnabled = false;
        AppOpenManager.appOpenAd = null;
        // Handler() binds to the looper of the calling thread, and the task is posted with a delay
        // of 3000 ms, which is three seconds. Each call posts a separate task.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedStartTask(), 3000);
    }

    private void requestAudioPermissions() {
        AppOpenManager.appOpenAdEnabled = false;
        AppOpenManager.appOpenAd = null;
        // Dexter asks for both permissions together and reports the outcome for the pair in a
        // single callback.
        Dexter.withActivity(this).withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        AppOpenManager.appOpenAdEnabled = false;
                        AppOpenManager.appOpenAd = null;
                        // Continues without showing any rationale of its own, so the system
                        // permission prompt is shown again right away.
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // A denial of either permission leads to the denied dialog, and only a
                        // full grant schedules the start, so only one of the two branches acts on
                        // any given report.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        } else {
                            AppOpenManager.appOpenAdEnabled = false;
                            AppOpenManager.appOpenAd = null;
                            showPermissionDeniedDialog();
                        }
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            scheduleStart();
                        }
                    }
                })
                .check();
    }

    private void requestStoragePermissions() {
        AppOpenManager.appOpenAdEnabled = false;
        AppOpenManager.appOpenAd = null;
        // This permission set is used below API 33. It adds RECORD_AUDIO to the two storage
        // permissions that onCreate checks.
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        AppOpenManager.appOpenAdEnabled = false;
                        AppOpenManager.appOpenAd = null;
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // Same handling as the audio request: any denial shows the dialog, and
                        // only a full grant moves on to the timed start.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        } else {
                            AppOpenManager.appOpenAdEnabled = false;
                            AppOpenManager.appOpenAd = null;
                            showPermissionDeniedDialog();
                        }
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            scheduleStart();
                        }
                    }
                })
                .check();
    }

    public void openAppSettings() {
        AppOpenManager.appOpenAdEnabled = false;
        AppOpenManager.appOpenAd = null;
        // Opens the system details page for this package; request code 123 is what
        // onActivityResult matches on to run the check again.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri fromParts = Uri.fromParts("package", getPackageName(), null);
        intent.setData(fromParts);
        startActivityForResult(intent, 123);
    }

    public void showPermissionDeniedDialog() {
        // Positive button goes to settings; negative button finishes the activity, so the app
        // closes without moving past the splash screen.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.permission));
        dialogBuilder.setMessage(getString(R.string.permission_des));
        dialogBuilder.setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                openAppSettings();
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                AppOpenManager.appOpenAdEnabled = false;
                AppOpenManager.appOpenAd = null;
                finish();
            }
        });

        dialogBuilder.show();
    }

    public void navigateToNextScreen() {
        AppOpenManager.appOpenAdEnabled = false;
        AppOpenManager.appOpenAd = null;
        // The flag defaults to false, so a first run with nothing stored goes to onboarding. The
        // splash screen is finished on both paths.
        if (!languageSettings.getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            startActivity(new Intent(this, OnBoardingDesignOne.class));
            finish();
        } else {
            startActivity(new Intent(this, Piano_Main_Activity.class));
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            // Re-check the permission set that applies to this API level
            if (Build.VERSION.SDK_INT >= 33) {
                requestAudioPermissions();
            } else {
                requestStoragePermissions();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Both branches for API 33 and up return early, and so does the branch for missing storage
        // permission. The scheduleStart call and the locale block below are reached only below API
        // 23, or on API 23 to 32 when storage access is already granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 33) {
                AppOpenManager.appOpenAdEnabled = false;
                AppOpenManager.appOpenAd = null;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    scheduleStart();
                } else {
                    requestAudioPermissions();
                }
                return;
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermissions();
                return;
            }
        }
        scheduleStart();


        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            // Reads the stored language code from the "shared_preferences" file under the key
            // "gender", copies it into AppState.languageCode and applies it as the default locale
            // and as the resource configuration.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = sharedPreferences.getString("gender", "");
            Locale locale = new Locale(sharedPreferences.getString("gender", ""));
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }

    }

    @Override
    @SuppressLint({"Override"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 leads to scheduleStart here; other codes do nothing beyond the
        // superclass call.
        if (requestCode == 101) {
            scheduleStart();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the settings page, so the locale is
        // applied again each time the screen comes back.
        super.onResume();

        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
            AppState.languageCode = sharedPreferences.getString("gender", "");
            Locale locale = new Locale(sharedPreferences.getString("gender", ""));


            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } else {
        // With no saved language, the device language code is the locale in effect when onResume returns.
        Locale locale = new Locale(LanguageRepository.INSTANCE.getDeviceLanguageCode());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
    }


}
