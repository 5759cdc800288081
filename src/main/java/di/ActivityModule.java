/*
 * Supplies the piano screen with its fragment manager, the audio service, a timestamp format and a
 * calendar, all taken from or made for the one activity the module is built with.
 */
package di;

import android.content.Context;
import android.media.AudioManager;

import androidx.fragment.app.FragmentManager;

import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dagger.Module;
import dagger.Provides;

/** What the piano screen is injected with. */
@Module
public class ActivityModule {
    private final PianoActivity activity;

    public ActivityModule(PianoActivity activity) {
        this.activity = activity;
    }

    @Provides
    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Provides
    AudioManager provideAudioManager() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    SimpleDateFormat provideDateFormat() {
        // The provider is unscoped, so each injection gets a new formatter. Locale.US keeps the
        // digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    }

    @Provides
    Calendar provideCalendar() {
        // Calendar.getInstance captures the time of the injection.
        return Calendar.getInstance();
    }
}
