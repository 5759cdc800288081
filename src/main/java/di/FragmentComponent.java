/*
 * Dagger component that injects PickBackgroundMusicFragment; its caller must supply a
 * FragmentModule and a DialogModule, each built with a fragment.
 */
package di;

import com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;

import dagger.Component;
import modules.FragmentModule;

@Component(modules = {FragmentModule.class, DialogModule.class})
public interface FragmentComponent {
    void inject(PickBackgroundMusicFragment fragment);
}
