/*
 * Singleton that writes named events to logcat. Companion.init creates the instance only on its
 * first call and ignores later ones. getInstance returns that instance or null, logging a debug
 * line when it is null, so callers such as the language tick handler must check for null. logEvent
 * writes "logEvent: " plus the name under tag "android_log". It catches its own exceptions, so
 * logging never throws to the caller.
 */
package com.prinovik.realpianokeyboard.languages;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventLogger {
   public static EventLogger instance;
   public static final Companion Companion = new Companion(null);
   private final Context context;

   public EventLogger(Context context, DefaultConstructorMarker marker) {
      this(context);
   }

   private EventLogger(Context context) {
      this.context = context;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final EventLogger getInstance() {
         if (EventLogger.instance == null) {
            Log.d("EventLogger", "getInstance: EventLogger - NULL");
         }

         return EventLogger.instance;
      }


      public final void init(Context context) {
         // Repeated init calls keep the first context passed in.
         if (EventLogger.instance == null) {
            EventLogger.instance = new EventLogger(context, null);
         }

      }
   }


   public final void logEvent(String value) {
      try {
         Log.d("android_log", "logEvent: " + value);
         Bundle bundle = new Bundle();
         bundle.putString("EVENT", value);
         // Throws NullPointerException when the context is null; the catch below prints it instead
         // of passing it on.
         Intrinsics.checkNotNull(this.context);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


}
