/*
 * Dagger module that hands out the PianoApplication it was built with whenever a Context is
 * requested, so injected code receives the application context.
 */
package di;

import android.content.Context;

import com.prinovik.realpianokeyboard.PianoApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final PianoApplication application;

    public AppModule(PianoApplication application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }
}
