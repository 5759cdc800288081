/*
 * Language picker screen. Through BaseActivity.onCreate it marks the stored current language,
 * fills a RecyclerView from LanguageRepository and shows a banner ad. Tapping a row goes to the
 * adapter listener, which unchecks all items, checks the tapped one and keeps it in the static
 * selectedLanguage. The tick button saves that language's code to AppPreferences and to
 * "shared_preferences" under "gender", sets AppState.languageCode, applies the Locale to resources
 * and starts Piano_Main_Activity. selectCurrentLanguage must run before setupLanguageList, because
 * it replaces the list the adapter receives.
 */
package com.prinovik.realpianokeyboard.languages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import language.LanguageAdapter;
import language.LanguageBinding;
import language.LanguageItem;

import common.AppState;

public class Activity_Select_Language extends BaseActivity<LanguageBinding> {

   /**
    * Initialised when the class loads; getInstance throws if no AppPreferences has been
    * constructed by then.
    */
   public static AppPreferences prefs = AppPreferences.Companion.getInstance();
   /**
    * Static, so the choice is shared by every instance and outlives recreation of the activity.
    * Both the list listener and the tick handler read it.
    */
   public static LanguageItem selectedLanguage;

   private AdView adView;


   private FrameLayout adContainer;


   private LanguageAdapter adapter;
   private List<LanguageItem> languages = new ArrayList<>();

   public static Intent launchIntent;


   /**
    * Converts the screen width to dp for an adaptive banner. Example: 1080 px at density 2.625
    * gives 411 dp. If reading the metrics throws, 0 is passed on.
    */
   private AdSize buildAdSize() {
      int adWidth = 0;
      try {
         Display display = getWindowManager().getDefaultDisplay();
         DisplayMetrics outMetrics = new DisplayMetrics();
         display.getMetrics(outMetrics);

         float widthPixels = outMetrics.widthPixels;
         float density = outMetrics.density;

         adWidth = (int) (widthPixels / density);
      } catch (Exception e) {
         e.printStackTrace();
      }


      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), adWidth);
   }

   @Override
   public LanguageBinding createBinding() {
      // Inflates with no parent and checks each required child in turn. missingId is set before
      // each lookup, so the exception names the first absent view; if iv_done is missing, for
      // example, its resource name is reported.
      View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
      int missingId = R.id.bt_back;
      AppCompatImageView btBack = ViewBindings.findChildViewById(view, R.id.bt_back);
      if (btBack != null) {
         missingId = R.id.ct_top_bar;
         ConstraintLayout ctTopBar = ViewBindings.findChildViewById(view, R.id.ct_top_bar);
         if (ctTopBar != null) {
            missingId = R.id.iv_done;
            AppCompatImageView ivDone = ViewBindings.findChildViewById(view, R.id.iv_done);
            if (ivDone != null) {
               missingId = R.id.rc_language;
               RecyclerView rcLanguage = ViewBindings.findChildViewById(view, R.id.rc_language);
               if (rcLanguage != null) {
                  return new LanguageBinding((ConstraintLayout) view, btBack, ctTopBar, ivDone, rcLanguage);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }


   private void updateTickVisibility() {
      // Show the back button only once a language has been chosen
      boolean hasSelected = prefs.getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false);
      if (!hasSelected) {
         binding.btBack.setVisibility(View.GONE);
      } else {
         binding.btBack.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void initViews() {
      // Apply current saved language
      if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
         // The code stored under "gender" is the one the tick handler saved, so a chosen language
         // is applied again before the list is built.
         SharedPreferences sp = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
         AppState.languageCode = sp.getString("gender", "");
         Locale locale = new Locale(sp.getString("gender", ""));
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;
         getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
      }

      // Loads the catalogue and marks the saved language before the adapter is created with that
      // list.
      selectCurrentLanguage();
      setupLanguageList();
      updateTickVisibility();
      getSharedPreferences("shared_preferences", MODE_PRIVATE);


      // banner ad
      adContainer = findViewById(R.id.fr_ad);

      // The AdView is created in code, placed in the fr_ad container, and sized and requested in
      // loadAd.
      adView = new AdView(getApplicationContext());
      adView.setAdUnitId(getString(R.string.ad_id_banner));

      adContainer.addView(adView);

      loadAd();

   }


   private void setupLanguageList() {
      adapter = new LanguageAdapter(languages, this);
      // Every item is reset to the unchecked icon, and the previous selection loses its colour,
      // before a "KEY_LANGUAGE" action checks the tapped item (args[0]). This way only one row
      // ends up checked before refresh.
      adapter.setListener((action, args) -> {

         for (LanguageItem item : adapter.getItems()) {
            if (item != null) {
               item.setIconRes(R.drawable.ic_disable);
            }
            if (selectedLanguage != null)
               selectedLanguage.setColor(null);

         }
         if (Intrinsics.areEqual(action, "KEY_LANGUAGE")) {
            selectedLanguage = (LanguageItem) args[0];
            if (selectedLanguage != null)
               selectedLanguage.setIconRes(R.drawable.ic_checked);
            if (selectedLanguage != null)
               selectedLanguage.setColor("#7C40FB");
            adapter.refresh();
         }

      });
      binding.rcLanguage.setLayoutManager(new LinearLayoutManager(this));
      binding.rcLanguage.setAdapter(adapter);
   }


   /**
    * Compares each code with the stored KEY_CURRENT_LANGUAGE_JDK, which falls back to the device
    * language code, and marks the first match. If nothing matches, selectedLanguage keeps whatever
    * value the static field already held.
    */
   public final void selectCurrentLanguage() {
      languages = LanguageRepository.INSTANCE.getLanguages();
      int languagesSize=languages.size();
      for (int i = 0; i < languagesSize; i++) {
         if (Intrinsics.areEqual(languages.get(i).getCode(), prefs.getString("KEY_CURRENT_LANGUAGE_JDK", LanguageRepository.INSTANCE.getDeviceLanguageCode()))) {
            selectedLanguage = languages.get(i);
            if (selectedLanguage != null)
               selectedLanguage.setColor("#7C40FB");
            languages.get(i).setIconRes(R.drawable.ic_checked);
            break;
         }
      }
   }

   @Override
   public void bindListeners() {
      binding.btBack.setOnClickListener(v -> finish());
      // Logs the click only when EventLogger has been initialised, since getInstance can return
      // null.
      binding.ivDone.setOnClickListener(v -> {
         EventLogger eventLogger = EventLogger.Companion.getInstance();
         if (eventLogger != null) {
            eventLogger.logEvent("click_language_tick");

         }

         // The fallback cannot be null. getDeviceLanguageCode returns only a code in the catalogue
         // or "en", and "en" is in the catalogue.
         if (selectedLanguage == null) {
            selectedLanguage = LanguageRepository.INSTANCE.findDefaultLanguage();
         }

         // Persist language
         prefs.putString("KEY_CURRENT_LANGUAGE_JDK", selectedLanguage.getCode());
         // The flag makes BaseActivity and initViews apply the stored language on later starts and
         // shows the back button.
         prefs.putBoolean("KEY_CHOOSE_LANGUAGE_JDK", true);
         AppState.languageCode = selectedLanguage.getCode();
         // The same code also goes to "shared_preferences" under "gender", which
         // BaseActivity.onCreate and initViews read back. apply writes in the background.
         SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPref.edit();
         editor.putString("gender", AppState.languageCode);
         editor.apply();
         // Apply locale to activity context immediately
         Locale locale = new Locale(selectedLanguage.getCode());
         // Updates the default Locale and this activity's resources so the next screen starts in
         // the chosen language.
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;
         getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

         // This activity is not finished, so it stays on the back stack under the main screen.
         launchIntent = new Intent(getApplicationContext(), Piano_Main_Activity.class);
         startActivity(launchIntent);
      });
   }

   private void loadAd() {

      try {
         AdRequest adRequest = new AdRequest.Builder().build();


         // The size is set before loadAd because the AdView needs it to make a request. Exceptions
         // are only logged, so an ad failure leaves the screen working.
         AdSize adSize = buildAdSize();
         adView.setAdSize(adSize);

         adView.loadAd(adRequest);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
