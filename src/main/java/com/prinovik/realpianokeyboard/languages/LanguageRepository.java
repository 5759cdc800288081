/*
 * Fixed catalogue of 25 selectable languages, plus device language resolution. getLanguages builds
 * new LanguageItem objects on every call, so icon or colour changes one caller makes are not seen
 * by the next call. getDeviceLanguageCode reads the first system locale and returns its language
 * code if the catalogue has it, otherwise "en". findDefaultLanguage returns the catalogue item for
 * that code.
 */
package com.prinovik.realpianokeyboard.languages;

import android.content.res.Resources;
import android.text.TextUtils;

import com.prinovik.realpianokeyboard.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import language.LanguageItem;

public final class LanguageRepository {
    public static final LanguageRepository INSTANCE=new LanguageRepository();
   /**
    * Read when the class loads, so an AppPreferences must already exist or getInstance throws.
    */
   private static AppPreferences prefs = AppPreferences.Companion.getInstance();

   private LanguageRepository() {
   }

   // Supported languages
    public final List<LanguageItem> getLanguages() {
        // List order is the order shown on screen. A code matches only when it equals exactly the
        // string the device locale's getLanguage returns.
        List<LanguageItem> list = new ArrayList<>();
           list.add(new LanguageItem(R.drawable.ic_norve, "English", R.drawable.ic_disable, "en",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Arabic", R.drawable.ic_disable, "ar",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Bulgarian", R.drawable.ic_disable, "bg",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Chinese (Simplified)", R.drawable.ic_disable, "zh",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Czech", R.drawable.ic_disable, "cs",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Polish", R.drawable.ic_disable, "pl",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Dutch", R.drawable.ic_disable, "nl",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "French (France)", R.drawable.ic_disable, "fr",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "German", R.drawable.ic_disable, "de",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Greek", R.drawable.ic_disable, "el",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Hindi", R.drawable.ic_disable, "hi",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Japan", R.drawable.ic_disable, "ja",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Italian", R.drawable.ic_disable, "it",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Indonesian", R.drawable.ic_disable, "in",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Korean", R.drawable.ic_disable, "ko",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Russian", R.drawable.ic_disable, "ru",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Romanian", R.drawable.ic_disable, "ro",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Swedish", R.drawable.ic_disable, "sv",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Spanish (Spain)", R.drawable.ic_disable, "es",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Thai", R.drawable.ic_disable, "th",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Portuguese (Portugal)", R.drawable.ic_disable, "pt",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Vietnamese", R.drawable.ic_disable, "vi",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Ukrain", R.drawable.ic_disable, "uk",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Turkey", R.drawable.ic_disable, "tr",null,16, null));
           list.add(new LanguageItem(R.drawable.ic_norve, "Norve", R.drawable.ic_disable, "nb",null,16, null));
           return list;
    }


   // Default English for any non-supported device language
   public final LanguageItem findDefaultLanguage() {
      // Linear search for the item whose code equals getDeviceLanguageCode(). Example: a German
      // device gives "de" and the German item; a device language missing from the catalogue gives
      // "en" and English. Since "en" is listed, the null branch is not reached.
      Iterator<LanguageItem> iterator = this.getLanguages().iterator();
      LanguageItem element;
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }

         element = iterator.next();
      } while (!Intrinsics.areEqual(element.getCode(), INSTANCE.getDeviceLanguageCode()));

      return element;
   }

   // Returns device language if supported, else English
   public  String getDeviceLanguageCode() {
      // Reading Resources.getSystem() gives the device's first preferred locale, not this app's
      // resources, which the activities override with the chosen language.
      Locale deviceLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
      String userLang = deviceLocale.getLanguage();
      // An empty language code, like an unsupported one, falls through to "en".
      if (!TextUtils.isEmpty(userLang)) {
         if (this.isSupported(userLang)) {
            return userLang;
         }
      }
      return Locale.ENGLISH.getLanguage();
   }

   // Helpers
   private boolean isSupported(String code) {
      // Builds the full catalogue on each call and matches codes exactly, so case matters.
      for (LanguageItem element : this.getLanguages()) {
         if (Intrinsics.areEqual(element.getCode(), code)) {
            return true;
         }
      }

      return false;
   }

}
