/*
 * Binds PickInstrumentFragment's annotated views and click handlers against a root view, then
 * clears them on unbind. The constructor fills the three view fields and wires the menu and
 * background-music buttons to the fragment's methods. It keeps those two buttons so unbind can
 * remove their listeners.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.realpianokeyboard.R;

public class PickInstrumentFragment_ViewBinding<T extends PickInstrumentFragment> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the click listener set here.
     */
    private View toolbarMenuBtn;
    private View backgroundMusicBtn;

    public PickInstrumentFragment_ViewBinding(final T fragment, View view) {
        this.target = fragment;
        fragment.cashValueTv = Utils.findRequiredViewAsType(view, R.id.pick_instrument_fragment_cash_ballance_tv, "field 'cashValueTv'", TextView.class);
        fragment.instrumentsRv = Utils.findRequiredViewAsType(view, R.id.pick_instrument_fragment_rv, "field 'instrumentsRv'", RecyclerView.class);
        fragment.instrumentBtn = Utils.findRequiredView(view, R.id.toolbar_pick_instrument_btn, "field 'instrumentBtn'");
        View view2 = Utils.findRequiredView(view, R.id.toolbar_menu_btn, "method 'backToMenu'");
        this.toolbarMenuBtn = view2;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so backToMenu is not
        // run twice for one double tap.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.backToMenu();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.toolbar_background_music_btn, "method 'onBackgroundMusicBtnClick'");
        this.backgroundMusicBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onBackgroundMusicBtnClick();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cashValueTv = null;
        target.instrumentsRv = null;
        target.instrumentBtn = null;
        toolbarMenuBtn.setOnClickListener(null);
        toolbarMenuBtn = null;
        backgroundMusicBtn.setOnClickListener(null);
        backgroundMusicBtn = null;
        // Cleared last, after the fragment fields and listeners, so a null target marks the
        // binding as released.
        this.target = null;
    }
}
