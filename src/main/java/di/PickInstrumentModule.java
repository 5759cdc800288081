/*
 * Dagger module that provides the PickInstrumentFragment it was built with, so bindings that need
 * the concrete fragment type can receive it.
 */
package di;

import com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument.PickInstrumentFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PickInstrumentModule {
    private final PickInstrumentFragment fragment;

    public PickInstrumentModule(PickInstrumentFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    PickInstrumentFragment provideFragment() {
        return fragment;
    }
}
