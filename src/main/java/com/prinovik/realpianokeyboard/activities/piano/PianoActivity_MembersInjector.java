package com.prinovik.realpianokeyboard.activities.piano;

import android.media.AudioManager;

import androidx.fragment.app.e_2;
import androidx.fragment.app.m_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fills PianoActivity's injected fields from the given providers. Each get() runs once per
 * injection, not at construction.
 */
public final class PianoActivity_MembersInjector implements a9.a_2<PianoActivity> {
    private final a9.a_2<e_2> activityInjector;

    private final e8.e_2<m_2> fragmentManagerProvider;

    private final e8.e_2<AudioManager> audioManagerProvider;

    private final e8.e_2<SimpleDateFormat> dateFormatProvider;

    private final e8.e_2<Calendar> calendarProvider;

    public PianoActivity_MembersInjector(a9.a_2<e_2> activityInjector,
                                         e8.e_2<m_2> fragmentManagerProvider, e8.e_2<AudioManager> audioManagerProvider, e8.e_2<SimpleDateFormat> dateFormatProvider, e8.e_2<Calendar> calendarProvider
    ) {
        this.activityInjector = activityInjector;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.audioManagerProvider = audioManagerProvider;
        this.dateFormatProvider = dateFormatProvider;
        this.calendarProvider = calendarProvider;
    }

    public static a9.a_2<PianoActivity> create(a9.a_2<e_2> activityInjector,
                                                e8.e_2<m_2> fragmentManagerProvider, e8.e_2<AudioManager> audioManagerProvider, e8.e_2<SimpleDateFormat> dateFormatProvider, e8.e_2<Calendar> calendarProvider
    ) {
        return new PianoActivity_MembersInjector(activityInjector, fragmentManagerProvider, audioManagerProvider, dateFormatProvider, calendarProvider);
    }

    @Override
    public void h(PianoActivity instance) {
        // Any exception stops injection at that step. The fields after it stay unset, and the
        // error is only printed.
        try {
            if (instance == null) {
                // The catch below swallows this as well, so a null instance reaches the caller as
                // no exception at all.
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // activityInjector runs first, so a failure there leaves all four fields below unset.
            activityInjector.h(instance);
            instance.fragmentManager = fragmentManagerProvider.get();
            instance.audioManager = audioManagerProvider.get();
            instance.dateFormat = dateFormatProvider.get();
            instance.calendar = calendarProvider.get();

        } catch (IllegalStateException
                | OutOfMemoryError
                | NullPointerException err) {
            err.printStackTrace();
        } catch (RuntimeException err) {
            err.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
