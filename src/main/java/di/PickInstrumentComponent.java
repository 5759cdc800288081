/*
 * Dagger component that injects PickInstrumentFragment from a PickInstrumentModule and a
 * FragmentModule, both built by its caller.
 */
package di;

import com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument.PickInstrumentFragment;

import dagger.Component;
import modules.FragmentModule;

@Component(modules = {PickInstrumentModule.class, FragmentModule.class})
public interface PickInstrumentComponent {
    void inject(PickInstrumentFragment fragment);
}
