/*
 * Runs the piano settings screen. It reads the default SharedPreferences into seek bars, check
 * boxes, labels and a color swatch, and writes each change back under the same keys through one
 * shared editor with a synchronous commit. onCreate applies a saved locale, inflates the layout,
 * makes this activity the listener for the bars, boxes and buttons, loads the stored values and
 * starts an adaptive ad banner. onProgressChanged, onCheckedChanged and onClick branch on the view
 * id to find the setting. The two choice dialogs pass the tapped row through the static
 * AppState.selectedIndex, so it is set before each dialog opens.
 */
package com.prinovik.realpianokeyboard.piano_song.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.languages.AppPreferences;

import common.AppState;

import app.songs.HapticFeedback;

import java.util.Arrays;
import java.util.Locale;

/**
 * The activity is the single listener for every bar, box and button on the screen, so each
 * callback must tell its sources apart by view id.
 */
@SuppressLint({"WrongConstant","ResourceType","LongLogTag","NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Piano_Settings_Activity extends Activity implements SeekBar.OnSeekBarChangeListener, Button.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SeekBar keySizeSeekBar, volumeSeekBar, speedSeekBar;
    private TextView keySizeLabel, volumeLabel, speedLabel, vibrationLabel, noteNamesLabel;
    // Key size, volume, speed and haptic mode are kept as strings because they are stored as
    // strings. Key size holds a float scale such as "1.0", while volume and speed hold whole
    // percentages.
    private String keySizeValue, playAlongVolume, playAlongSpeed, hapticFeedback;
    private Button noteNamesChangeButton, vibrationChangeButton, resetButton;
    private boolean highlightFirstNoteEnabled, highlightAllNotesEnabled, autoscrollEnabled, noteCounterEnabled;
    // Holds the row chosen in Piano_Main_Activity.noteNameLabels. It stays 0 when no index has
    // been saved.
    private int noteNamesIndex;
    private SharedPreferences preferences;
    private CheckBox highlightFirstNoteCheckBox, highlightAllNotesCheckBox, autoscrollCheckBox, noteCounterCheckBox;
    private FrameLayout adContainer;
    private Resources resources;
    // Holds the ARGB note-name color shown in the swatch and passed to the picker as its starting
    // color. It is 0 until a saved color is loaded or one is picked.
    private int textColor;
    ImageView textColorImage;
    // Every handler adds its value to this single editor and commits at once. Values put without a
    // commit are written by the next commit on the same editor.
    private SharedPreferences.Editor preferencesEditor;



    // Builds the screen and fills the controls from saved preferences. Listeners are attached
    // before the stored values are applied, so each setProgress or setChecked that changes a
    // control also fires the matching callback, which writes the value back. Settings with no
    // saved key keep the state set in the layout.
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved language is applied only when the flag in AppPreferences is set. The code is
        // read from the "gender" key of the "shared_preferences" file and copied into
        // AppState.languageCode.
        if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {

            SharedPreferences sp = getApplicationContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
          AppState.languageCode=sp.getString("gender","");

                // Apply the saved language
                Locale locale = new Locale(sp.getString("gender",""));
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                // The locale is applied before setContentView so that the layout and its strings
                // are inflated in the chosen language.
                getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        setContentView(R.layout.activity_settings);

        resources = getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();

        keySizeSeekBar = findViewById(R.id.keySizeSeekBar);
        keySizeSeekBar.setOnSeekBarChangeListener(this);

        keySizeLabel = findViewById(R.id.keySizePercentage);
         volumeSeekBar = findViewById(R.id.volumeSeekBar);
        volumeLabel = findViewById(R.id.volumePercentage);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        speedSeekBar = findViewById(R.id.speedSeekBar);
        speedLabel = findViewById(R.id.speedPercentage);
        speedSeekBar.setOnSeekBarChangeListener(this);

        vibrationLabel = findViewById(R.id.vibrationTextView);
        noteNamesLabel = findViewById(R.id.noteNamesTextView);
        textColorImage = findViewById(R.id.textcolorimg);

        highlightFirstNoteCheckBox = findViewById(R.id.highlightFirstNoteCheckBox);
        highlightFirstNoteCheckBox.setOnCheckedChangeListener(this);

        highlightAllNotesCheckBox = findViewById(R.id.highlightAllNotesCheckBox);
        highlightAllNotesCheckBox.setOnCheckedChangeListener(this);

        autoscrollCheckBox = findViewById(R.id.autoscrollCheckBox);
        autoscrollCheckBox.setOnCheckedChangeListener(this);

        noteCounterCheckBox = findViewById(R.id.noteCounterCheckBox);
        noteCounterCheckBox.setOnCheckedChangeListener(this);

        vibrationChangeButton = findViewById(R.id.vibrationChangebutton);
        vibrationChangeButton.setOnClickListener(this);

        Button textColorButton= findViewById(R.id.textcolorbtn);
        textColorButton.setOnClickListener(this);

        noteNamesChangeButton = findViewById(R.id.noteNamesChangebutton);
        noteNamesChangeButton.setOnClickListener(this);

        resetButton = findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        findViewById(R.id.back_arrow_view).setOnClickListener(this);

        // Key size is the only setting that falls back to a default, Piano_Main_Activity.uiScale,
        // when no value is saved. This is why keySizeValue is never null when it is parsed below.
        if (preferences.contains("Key_Size")) {
            keySizeValue = preferences.getString("Key_Size", Piano_Main_Activity.uiScale);
        }
        else {
            keySizeValue = Piano_Main_Activity.uiScale;
        }

        // Turns the scale into bar progress by the inverse of onProgressChanged. A scale of "1.0"
        // gives 1.0 * 100 / 2 = 50, which is half of a bar with a max of 100.
        keySizeSeekBar.setProgress((int) (Float.parseFloat(keySizeValue) * 100 / 2));

        if (preferences.contains("Play_Along_Volume")) {
            playAlongVolume = preferences.getString("Play_Along_Volume", Piano_Main_Activity.defaultVolume);
            volumeSeekBar.setProgress(Integer.parseInt(playAlongVolume));
        }

        if (preferences.contains("Play_Along_Speed")) {
            playAlongSpeed = preferences.getString("Play_Along_Speed", Piano_Main_Activity.defaultSpeed);
            // Stored speed is twice the bar progress, so it is halved here. A saved "100" gives
            // progress 50.
            speedSeekBar.setProgress((int) (Integer.parseInt(playAlongSpeed) / 2f));
        }

        if (preferences.contains("Key_Haptic_Feedback")) {
            hapticFeedback = preferences.getString("Key_Haptic_Feedback", Piano_Main_Activity.defaultSensitivity);
            vibrationLabel.setText(hapticFeedback);
        }

        if (preferences.contains("Highlight_First_Note")) {
            highlightFirstNoteEnabled = preferences.getBoolean("Highlight_First_Note", Piano_Main_Activity.keyHighlightEnabled);
            highlightFirstNoteCheckBox.setChecked(highlightFirstNoteEnabled);
        }

        if (preferences.contains("Highlight_All_Notes")) {
            highlightAllNotesEnabled = preferences.getBoolean("Highlight_All_Notes", Piano_Main_Activity.sustainEnabled);
            highlightAllNotesCheckBox.setChecked(highlightAllNotesEnabled);
        }

        if (preferences.contains("Autoscroll")) {
            autoscrollEnabled = preferences.getBoolean("Autoscroll", Piano_Main_Activity.animationEnabled);
            autoscrollCheckBox.setChecked(autoscrollEnabled);
        }

        if (preferences.contains("Key_Note_Names_Idx")) {
            noteNamesIndex = preferences.getInt("Key_Note_Names_Idx", Piano_Main_Activity.defaultNoteNamesIndex);
            // The saved index is used directly as an index into noteNameLabels, so it must lie
            // within that array.
            noteNamesLabel.setText(Piano_Main_Activity.noteNameLabels[noteNamesIndex]);
        }

        if (preferences.contains("Key_Note_Names_Textcolor")) {
            textColor = preferences.getInt("Key_Note_Names_Textcolor", Piano_Main_Activity.defaultGrayColor);
            textColorImage.setBackgroundColor(textColor);

        }

        if (preferences.contains("Note_Counter")) {
            noteCounterEnabled = preferences.getBoolean("Note_Counter", Piano_Main_Activity.isPhoneLayout);
            noteCounterCheckBox.setChecked(noteCounterEnabled);
        }

    // Ad setup is wrapped so that a failure to create or load the banner, including running out of
    // memory, is logged and the home button below is still wired.
    try{
        // Ad banner
        adContainer= findViewById(R.id.ad_view_container);
        // The AdView is built in code and added to the container before loadAdBanner, which must
        // run after the ad unit id is set.
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(adView);
        loadAdBanner();

    }catch (OutOfMemoryError | RuntimeException e){
        e.printStackTrace();
    }catch (Exception ex){
        ex.printStackTrace();
    }


        // Home button opens the main screen
        findViewById(R.id.ivhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main screen with a scene transition. Any exception from the launch is
                // wrapped and thrown again as a RuntimeException.
                try {
                    Intent intent=new Intent(getApplicationContext(), Piano_Main_Activity.class);
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Piano_Settings_Activity.this).toBundle());
                } catch (ActivityNotFoundException ex) {
                    throw new RuntimeException(ex);
                } catch (NullPointerException ex) {
                    throw new RuntimeException(ex);
                } catch (IllegalArgumentException ex) {
                    throw new RuntimeException(ex);
                }catch (RuntimeException ex) {
                    throw new RuntimeException(ex);
                }catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

    }

    private AdView adView;

    // Works out an anchored adaptive banner size for the current orientation from the screen width
    // in density-independent pixels. For example, 1080 px at density 2.75 gives 392 dp.
    private AdSize getAdSize(){
        Display display =getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics=new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels=outMetrics.widthPixels;
        float density=outMetrics.density;
        int adwidth=(int)(widthPixels/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adwidth);
    }

    // Sets the size first and then requests an ad, because the banner size has to be set before
    // loadAd.
    private void loadAdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize=getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    // Maps each bar position to a stored value and its percentage label, and commits it. The
    // method runs both for user drags and for programmatic setProgress calls from onCreate and
    // reset, since fromUser is not checked.
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int seekBarId = seekBar.getId();

        if (seekBarId == keySizeSeekBar.getId()) {
            int max = seekBar.getMax();
            // Key size is progress / max * 2, so it spans 0 to 2.0. With max 100, progress 50
            // gives 0.5 * 2 = 1.0 and the label "100%".
            float progressRatio = (progress * 1f) / max;
            float keySizeProgress = progressRatio * 2;

            // Low values are raised to 0.3. Progress 10 of 100 gives 0.2, which is stored as "0.3"
            // and shown as "30%".
            if (keySizeProgress < 0.3f) { // Keep a minimum key size
                keySizeProgress = 0.3f;
            }

            Log.v("SettingsActivity", "SettingsActivity keySizeSeekBar seekBarId:" + seekBarId + " max:" + max + " progressRatio:" + progressRatio);

            // Show text about percentage of piano keyboard...
            int progressPercentage = (int) (keySizeProgress * 100);
            keySizeLabel.setText(progressPercentage + "%");

            // The float is stored as its string form, such as "1.0", which onCreate reads back
            // with Float.parseFloat.
            preferencesEditor.putString("Key_Size", "" + keySizeProgress);
            preferencesEditor.commit();

        } else if (seekBarId == volumeSeekBar.getId()) {
            int max = seekBar.getMax();
            int adjustedVolProgress = seekBar.getProgress();
            // Volume is the raw progress with a floor of 10. Progress 4 is stored as "10" and
            // shown as "10%".
            adjustedVolProgress = (adjustedVolProgress < 10) ? 10 : adjustedVolProgress;

            Log.v("SettingsActivity", "SettingsActivity volumeSeekBar seekBarId:" + seekBarId + " max:" + max + " adjustedVolProgress:" + adjustedVolProgress);

            volumeLabel.setText(adjustedVolProgress + "%");
            preferencesEditor.putString("Play_Along_Volume", "" + adjustedVolProgress);
            preferencesEditor.commit();

        } else if (seekBarId == speedSeekBar.getId()) {
            int max = seekBar.getMax();
            // Speed is twice the progress with a floor of 10. Progress 40 gives "80", progress 3
            // gives 6, which is raised to "10".
            int adjustedSpeedProgress = seekBar.getProgress() * 2;
            adjustedSpeedProgress = (adjustedSpeedProgress < 10) ? 10 : adjustedSpeedProgress;

            Log.v("SettingsActivity", "SettingsActivity speedSeekBar seekBarId:" + seekBarId + " max:" + max + " adjustedSpeedProgress:" + adjustedSpeedProgress);
            speedLabel.setText(adjustedSpeedProgress + "%");
            preferencesEditor.putString("Play_Along_Speed", "" + adjustedSpeedProgress);
            preferencesEditor.commit();
        }
    }

    // No action is needed when a drag starts, because values are saved on every progress change.
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    // No action is needed when a drag ends, because the last progress change has already been
    // committed.
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Stores each check box under its own boolean key and mirrors the value in the matching field.
    // Calling setChecked with the state the box already has does not fire this listener again, so
    // the call inside each branch causes no loop.
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (buttonView.getId() == R.id.highlightFirstNoteCheckBox) {
            try {
                highlightFirstNoteCheckBox.setChecked(checked);
                highlightFirstNoteEnabled = checked;
                preferencesEditor.putBoolean("Highlight_First_Note", checked);
                preferencesEditor.commit();
            }catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e){
                e.printStackTrace();
            }

        } else if (buttonView.getId() == R.id.highlightAllNotesCheckBox) {
            try{
                highlightAllNotesCheckBox.setChecked(checked);
                highlightAllNotesEnabled = checked;
                preferencesEditor.putBoolean("Highlight_All_Notes", checked);
                preferencesEditor.commit();
            }catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e){
                e.printStackTrace();
            }

        } else if (buttonView.getId() == R.id.autoscrollCheckBox) {
            try{
                autoscrollCheckBox.setChecked(checked);
                autoscrollEnabled = checked;
                preferencesEditor.putBoolean("Autoscroll", checked);
                preferencesEditor.commit();
            }catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e){
                e.printStackTrace();
            }

        } else if (buttonView.getId() == R.id.noteCounterCheckBox) {
            try{
                noteCounterCheckBox.setChecked(checked);
                noteCounterEnabled = checked;
                preferencesEditor.putBoolean("Note_Counter", checked);
                preferencesEditor.commit();
            }catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | Resources.NotFoundException | NullPointerException | StackOverflowError | IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    // Dispatches every button on the screen by view id. Each branch either changes preferences at
    // once or opens a dialog whose Ok button does the saving.
    @SuppressLint("WrongConstant")
    public void onClick(View view) {

        if(view.getId() == R.id.back_arrow_view){
            onBackPressed();
        }
        else if(view.getId() == R.id.textcolorbtn){
            ColorPickerDialogBuilder
                    .with(this)
                   .setTitle(R.string.color_dialog_title)
                    .initialColor(textColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorChangedListener(new OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int color) {
                            // Live color changes are only logged. Nothing is stored until Ok is
                            // pressed.
                            Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
                        }
                    })
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // Ok saves the chosen color, updates the field so the next picker
                            // opens on it, and repaints the swatch.
                            textColor=selectedColor;
                            preferencesEditor.putInt("Key_Note_Names_Textcolor", selectedColor);
                            preferencesEditor.commit();
                            textColorImage.setBackgroundColor(selectedColor);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();

        }
        else if (view.getId() == R.id.resetButton) {
            // Reset keyboard size
            keySizeSeekBar.setProgress((int) (Float.parseFloat(Piano_Main_Activity.uiScale) * 100 / 2));

            // Reset play along volume
            volumeSeekBar.setProgress(Integer.parseInt(Piano_Main_Activity.defaultVolume));

            // Reset play along speed
            speedSeekBar.setProgress((int) (Integer.parseInt(Piano_Main_Activity.defaultSpeed) / 2f));

            // Reset haptic feedback
            vibrationLabel.setText(Piano_Main_Activity.defaultSensitivity);
            // Haptic mode and note-name index are not tied to controls with listeners, so they are
            // written and committed directly.
            preferencesEditor.putString("Key_Haptic_Feedback", Piano_Main_Activity.defaultSensitivity);
            preferencesEditor.commit();

            // Reset Note Names Index
            noteNamesLabel.setText(Piano_Main_Activity.noteNameLabels[Piano_Main_Activity.defaultNoteNamesIndex]);
            preferencesEditor.putInt("Key_Note_Names_Idx", Piano_Main_Activity.defaultNoteNamesIndex);
            preferencesEditor.commit();

            // Reset note names text color
            textColorImage.setBackgroundColor(Piano_Main_Activity.defaultGrayColor);
            preferencesEditor.putInt("Key_Note_Names_Textcolor", Piano_Main_Activity.defaultGrayColor);
            preferencesEditor.commit();

            // Reset checkboxes
            highlightFirstNoteCheckBox.setChecked(Piano_Main_Activity.keyHighlightEnabled);
            preferencesEditor.putBoolean("Highlight_First_Note", Piano_Main_Activity.keyHighlightEnabled);
            highlightAllNotesCheckBox.setChecked(Piano_Main_Activity.sustainEnabled);
            preferencesEditor.putBoolean("Highlight_All_Notes", Piano_Main_Activity.sustainEnabled);
            autoscrollCheckBox.setChecked(Piano_Main_Activity.animationEnabled);
            preferencesEditor.putBoolean("Autoscroll", Piano_Main_Activity.animationEnabled);
            noteCounterCheckBox.setChecked(Piano_Main_Activity.isPhoneLayout);
            preferencesEditor.putBoolean("Note_Counter", Piano_Main_Activity.isPhoneLayout);

            // Reset index of saved tune, and key group selection
            preferencesEditor.putInt("Tune_Titles_Idx",Piano_Main_Activity.defaultTuneIndex);
            preferencesEditor.putInt("Key_Group_Idx", Piano_Main_Activity.defaultKeyGroup);

            // Actually save changes to SharedPreferences
            preferencesEditor.commit();
        }
        else if (view.getId() == R.id.vibrationChangebutton) {
         // Ok keeps the preselected setting when no other item is tapped
         AppState.selectedIndex = Arrays.asList(Piano_Main_Activity.sensitivityLabels).indexOf(hapticFeedback);
         Dialog   dialog=new AlertDialog.Builder(this,R.style.MyAlertDialogStylesetting).setTitle("Select Haptic Setting")
                    .setSingleChoiceItems(Piano_Main_Activity.sensitivityLabels, Arrays.asList(Piano_Main_Activity.sensitivityLabels).indexOf(hapticFeedback), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Taps only record the row in the shared AppState.selectedIndex.
                            // Nothing is saved until Ok.
                            AppState.selectedIndex=i;

                        }
                    }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // Set haptic feedback setting
                         String selectedOption = Piano_Main_Activity.sensitivityLabels[AppState.selectedIndex];
                         vibrationLabel.setText(selectedOption);
                         hapticFeedback = selectedOption;
                         preferencesEditor.putString("Key_Haptic_Feedback", selectedOption);
                         preferencesEditor.commit();

                         // Besides storing the label, the new mode is passed to HapticFeedback so
                         // that it applies without a restart.
                         HapticFeedback.setMode(selectedOption);

                         // Close dialog
                         dialog.dismiss();
                     }
                 }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // Close dialog
                         dialog.dismiss();
                     }
                 }).create();

         // The dialog is not shown while the activity is finishing, because its window is being
         // removed.
         if(isFinishing()==false) {
                dialog.show();
            }
        }
        else if (view.getId() == R.id.noteNamesChangebutton) {
            // The index is seeded with the current choice so that pressing Ok without tapping a
            // row keeps the existing setting.
            AppState.selectedIndex = noteNamesIndex;
            Dialog dialog=new AlertDialog.Builder(this,R.style.MyAlertDialogStylesetting).setTitle("Select Note Names Setting").setSingleChoiceItems(Piano_Main_Activity.noteNameLabels, noteNamesIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AppState.selectedIndex=i;
                }
            }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The label, the field and the stored index are all taken from the same
                    // selectedIndex, so they stay in step.
                    noteNamesLabel.setText(Piano_Main_Activity.noteNameLabels[AppState.selectedIndex]);
                    noteNamesIndex = AppState.selectedIndex;
                    preferencesEditor.putInt("Key_Note_Names_Idx", AppState.selectedIndex);
                    preferencesEditor.commit();

                    // Close dialog
                    dialog.dismiss();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Close dialog
                    dialog.dismiss();
                }
            }).create();
            // As with the haptic dialog, the dialog is skipped if the activity is already
            // finishing.
            if(isFinishing()==false) {
                dialog.show();
            }
        }


    }

}
