/*
 * Holds the views of the language screen as public final fields: the top bar with its back and
 * done buttons, and the language list. getRoot returns the root layout. Every field is assigned
 * once, from views the caller has already found.
 */
package language;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_language. */
public final class LanguageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView btBack;
    public final ConstraintLayout ctTopBar;
    public final AppCompatImageView ivDone;
    public final RecyclerView rcLanguage;

    public LanguageBinding(ConstraintLayout rootView, AppCompatImageView btBack, ConstraintLayout ctTopBar,
                           AppCompatImageView ivDone, RecyclerView rcLanguage) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.ctTopBar = ctTopBar;
        this.ivDone = ivDone;
        this.rcLanguage = rcLanguage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
