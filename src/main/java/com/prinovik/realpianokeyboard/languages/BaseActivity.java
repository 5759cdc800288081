/*
 * Base for activities that draw through a ViewBinding. onCreate runs a fixed order: apply the
 * stored locale, create the binding, apply the language again, set context, set the content view,
 * then run the subclass's initViews and bindListeners. Each activity is also a CoroutineScope on
 * the main dispatcher, tied to a Job made in onCreate. onResume hides the system bars every time
 * the screen returns.
 */
package com.prinovik.realpianokeyboard.languages;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import common.AppState;

public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity implements CoroutineScope {

   public Context context;
   public B binding;


   private Job job;



   public abstract  B createBinding();
   public void setRootView() {


      setContentView(binding.getRoot());
   }

   /**
    * When a language has been chosen, uses the stored code, falling back to the device language
    * code; otherwise uses the device code, which is a supported code or "en".
    */
   public void applyLanguage() {
      if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
         Locale locale = new Locale(AppPreferences.Companion.getInstance().getString("KEY_CURRENT_LANGUAGE_JDK", LanguageRepository.INSTANCE.getDeviceLanguageCode()));
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;
         getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
      } else {
         Locale locale = new Locale(LanguageRepository.INSTANCE.getDeviceLanguageCode());
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;

         getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
      }
   }

   public void logScreen(String activityName) {

   }

   public abstract void initViews();
   public abstract void bindListeners();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Runs before super.onCreate, so the locale from "gender" is in place before the activity's
      // setup begins.
      if (AppPreferences.Companion.getInstance().getBoolean("KEY_CHOOSE_LANGUAGE_JDK", false)) {
         SharedPreferences sp = getApplicationContext().getSharedPreferences("shared_preferences", MODE_PRIVATE);
         AppState.languageCode = sp.getString("gender", "");
         Locale locale = new Locale(sp.getString("gender", ""));
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;
         getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
      }


      super.onCreate(savedInstanceState);
      job = JobKt.Job(null);
      // The binding must exist before setRootView reads its root view.
      binding = this.createBinding();

      applyLanguage();
      setContext(this);
      setRootView();
      // initViews comes after setContentView so subclasses can use findViewById, as the language
      // screen does for its ad container.
      initViews();
      bindListeners();

      String activityName = this.getClass().getSimpleName();
      logScreen(activityName);
   }


   @Override
   public void onDestroy() {
      super.onDestroy();
      logScreen(getClass().getSimpleName() + " destroyed");
   }

   @Override
   public void onPostResume() {
      super.onPostResume();
      (new Handler()).postDelayed(new Runnable() {

         @Override
         public final void run() {
         }
      }, 600L);
   }

   @Override
   public void onResume() {
      // Hiding is repeated on each resume because the bars can return while the activity is away.
      // With this behaviour a swipe shows them only for a short time.
      WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
      windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
      windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
      super.onResume();
   }


   public final void setContext(Context context) {
      this.context = context;
   }


   @Override
   public CoroutineContext getCoroutineContext() {
      // This throws UninitializedPropertyAccessException while job is null, before onCreate.
      Job currentJob = job;
      if (currentJob == null) {
         Intrinsics.throwUninitializedPropertyAccessException("job");
         currentJob = null;
      }
      // Coroutines launched in this scope run on the main thread, under the Job created in
      // onCreate.
      return Dispatchers.getMain().plus(currentJob);
   }



}
