/*
 * Exposes one process-wide connector that passes app events to a measurement backend and keeps at
 * most one listener wrapper per origin. getInstance builds it lazily under double-checked locking.
 * When the settings carry a default-collection flag, it subscribes to data-collection state
 * events, which switch measurement on or off on the live instance, and it passes the flag to the
 * backend factory in a bundle. logEvent and registerListener then share the backend and the
 * listeners map.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.h2_2;
import com.google.firebase.analytics.connector.internal.a_2;
import com.google.firebase.analytics.connector.internal.d_2;
import com.google.firebase.analytics.connector.internal.f_2;

import events.EventPublisher;

import core.AppSettings;
import core.DataCollectionState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.Preconditions;

import metrics.MeasurementApi;

/**
 * Firebase Analytics implementation.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * Volatile so the unlocked null check in getInstance sees either null or a fully built
   * connector, never a half-built one.
   */
  private static volatile AnalyticsConnector instance;

  private final MeasurementApi measurement;

  /**
   * Keyed by origin. registerListener adds an entry only when the origin has none, so each origin
   * maps to at most one wrapper.
   */
  final Map<String, Object> listeners;

  private AnalyticsConnectorImpl(MeasurementApi measurement) {
    Preconditions.checkNotNull(measurement);
    this.measurement = measurement;
    this.listeners = new ConcurrentHashMap<>();
  }

  public static AnalyticsConnector getInstance(
      AppSettings appSettings, Context context, EventPublisher subscriber) {
    Preconditions.checkNotNull(appSettings);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          Bundle bundle = new Bundle(1);
          if (appSettings.hasDefaultCollection()) {
            subscriber.subscribe(
                DataCollectionState.class,
                Runnable::run,
                event -> {
                  boolean enabled = event.getData().enabled;
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance))
                        .measurement.setMeasurementEnabled(enabled);
                  }
                });

            bundle.putBoolean(
                "dataCollectionDefaultEnabled",
                appSettings.isDefaultCollectionEnabled());
          }
          // The bundle stays empty when the settings have no default-collection flag.
          instance = new AnalyticsConnectorImpl(h2_2.g(context, null, null, null, bundle).y());
        }
      }
    }
    return instance;
  }

  private boolean hasListener(String origin) {
    return !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
  }

  @Override
  public void logEvent(
      String origin,
      String name,
      Bundle extras) {
    // A null bundle becomes an empty one, so the checks below always receive an object.
    if (extras == null) {
      extras = new Bundle();
    }
    // Each failed check returns silently, so a rejected event is dropped with no error.
    if (!a_2.f(origin)) {
      return;
    }

    if (!a_2.c(name, extras)) {
      return;
    }

    if (!a_2.d(origin, name, extras)) {
      return;
    }

    a_2.b(origin, name, extras);
    measurement.n(origin, name, extras);
  }

  @Override
  public synchronized Registration registerListener(String origin, final AnalyticsListener listener) {
    Preconditions.checkNotNull(listener);
    if (!a_2.f(origin)) {
      return null;
    }

    // A second registration for the same origin returns null and leaves the first wrapper in
    // place.
    if (hasListener(origin)) {
      return null;
    }

    Object listener1 = null;
    MeasurementApi delegate = measurement;
    if ("fiam".equals(origin)) {
      listener1 = new d_2(delegate, listener);
    } else if ("clx".equals(origin)) {
      listener1 = new f_2(delegate, listener);
    }
    // Origins other than the two named above store nothing and get null.
    if (listener1 != null) {
      listeners.put(origin, listener1);
      return new Registration() {};
    }
    return null;
  }
}
