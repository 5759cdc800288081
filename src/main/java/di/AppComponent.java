/*
 * Dagger component that injects PianoApplication with the bindings AppModule provides.
 */
package di;

import com.prinovik.realpianokeyboard.PianoApplication;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(PianoApplication application);
}
