/*
 * A Dagger component that fills the piano screen's injected members from ActivityModule.
 */
package di;

import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;

import dagger.Component;

@Component(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(PianoActivity activity);
}
