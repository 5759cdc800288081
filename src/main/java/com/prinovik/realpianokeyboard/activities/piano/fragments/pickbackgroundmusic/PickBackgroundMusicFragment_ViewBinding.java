/*
 * Connects the background-music picker layout to a PickBackgroundMusicFragment: it fills the
 * fragment's text view, list and toolbar button fields and attaches click handlers to the menu and
 * pick-instrument buttons. The constructor does the lookups and wiring, and unbind clears the
 * fields and detaches both listeners. A missing id raises an error that includes the description
 * string.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prinovik.realpianokeyboard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickBackgroundMusicFragment_ViewBinding<T extends PickBackgroundMusicFragment> implements Unbinder {
  protected T target;

  /**
   * Held only here, because the menu button has no field on the fragment, so that unbind can
   * remove its listener.
   */
  private View menuBtnView;

  private View pickInstrumentBtnView;

  public PickBackgroundMusicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cashValueTv = Utils.findRequiredViewAsType(source, R.id.pick_background_music_fragment_cash_ballance_tv, "field 'cashValueTv'", TextView.class);
    target.songsList = Utils.findRequiredViewAsType(source, R.id.pick_background_music_fragment_list_rv, "field 'songsList'", RecyclerView.class);
    target.pickBackgroundMusicBtn = Utils.findRequiredView(source, R.id.toolbar_background_music_btn, "field 'pickBackgroundMusicBtn'");
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    menuBtnView = view;
    // Debounced, so a quick double tap calls backToMenu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backToMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_instrument_btn, "method 'onPickInstrumentButtonClick'");
    pickInstrumentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPickInstrumentButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cashValueTv = null;
    target.songsList = null;
    target.pickBackgroundMusicBtn = null;

    // Removing the listeners drops the views' references to the fragment captured by the anonymous
    // classes.
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    pickInstrumentBtnView.setOnClickListener(null);
    pickInstrumentBtnView = null;

    this.target = null;
  }
}
