/*
 * Holds the app preferences as a process-wide singleton. Every constructor call passes the context
 * and its package name to BasePreferences and registers itself with Companion, so the most
 * recently built instance wins. Companion.getInstance returns it or throws
 * UninitializedPropertyAccessException. An AppPreferences must therefore exist before any code
 * calls it, including the static fields of Activity_Select_Language and LanguageRepository when
 * those classes load.
 */
package com.prinovik.realpianokeyboard.languages;

import android.content.Context;

import json.JsonSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import language.BasePreferences;

public final class AppPreferences extends BasePreferences {

   public static AppPreferences instance;
   private final Context context;
   private final JsonSerializer serializer;

   public static final Companion Companion = new Companion(null);

   public AppPreferences(Context context,
                         JsonSerializer serializer) {
      super(context, context.getPackageName());


      this.context = context;
      this.serializer = serializer;
      // Registration happens in the constructor, so creating the object is the only way to make
      // getInstance succeed.
      Companion.setInstance(this);
   }

   // Kotlin default-argument constructor: bit 2 of the mask selects a new serializer
   public AppPreferences(Context context,
                         JsonSerializer serializer, int mask,
                         DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? new JsonSerializer() : serializer);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public AppPreferences getInstance() {
         AppPreferences current = AppPreferences.instance;
         if (current != null) {
            return current;
         }
         // This call always throws, so the null return after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("instance");
         return null;
      }


      public void setInstance(AppPreferences value) {
         AppPreferences.instance = value;
      }
   }
}
