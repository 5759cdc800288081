package com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prinovik.realpianokeyboard.R;

import w1.c_2;

/**
 * Binds the fragment's views and clicks. As with the activity binding, unbind may run only once.
 */
public class PickBackgroundMusicFragment_ViewBinding<T extends PickBackgroundMusicFragment> implements Unbinder {
  protected T target;

  private View menuBtnView;

  private View pickInstrumentBtnView;

  public PickBackgroundMusicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cashValueTv = c_2.c(source, R.id.pick_background_music_fragment_cash_ballance_tv, "field 'cashValueTv'", TextView.class);
    target.songsList = c_2.c(source, R.id.pick_background_music_fragment_list_rv, "field 'songsList'", RecyclerView.class);
    // pickBackgroundMusicBtn is only stored. No click listener is attached to it here.
    target.pickBackgroundMusicBtn = c_2.b(source, R.id.toolbar_background_music_btn, "field 'pickBackgroundMusicBtn'");
    view = c_2.b(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    menuBtnView = view;
    view.setOnClickListener(new w1.b_2() {
      @Override
      public void b(View clicked) {
        target.backToMenu();
      }
    });
    view = c_2.b(source, R.id.toolbar_pick_instrument_btn, "method 'onPickInstrumentButtonClick'");
    pickInstrumentBtnView = view;
    view.setOnClickListener(new w1.b_2() {
      @Override
      public void b(View clicked) {
        target.onPickInstrumentButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cashValueTv = null;
    target.songsList = null;
    target.pickBackgroundMusicBtn = null;

    // Only the two views that got listeners are tracked for clearing. The target's fields are just
    // nulled above.
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    pickInstrumentBtnView.setOnClickListener(null);
    pickInstrumentBtnView = null;

    this.target = null;
  }
}
