/*
 * Dagger module that builds a fresh ProgressDialog with a fixed "Loading..." message on every
 * request, using the context of its fragment.
 */
package di;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

/** The loading dialog a picker shows while it reads its list. */
@Module
public class DialogModule {
    private final Fragment fragment;

    public DialogModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    ProgressDialog provideProgressDialog() {
        // requireContext throws if the fragment is not attached, so the dialog can only be
        // provided while it is.
        ProgressDialog dialog = new ProgressDialog(fragment.requireContext());
        dialog.setMessage("Loading...");
        return dialog;
    }
}
