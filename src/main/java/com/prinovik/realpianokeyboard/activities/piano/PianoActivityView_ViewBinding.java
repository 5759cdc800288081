/*
 * Connects the piano screen's layout to a PianoActivityView: it fills the target's seek bar,
 * image, keyboard and button fields from the source view and attaches click handlers to three
 * toolbar buttons. The constructor does all the lookups and wiring in one pass, and unbind
 * reverses it. The three private View fields keep the clickable views so unbind can detach their
 * listeners after the target's own fields have been nulled. Each lookup is a required one, and its
 * description string names the field or method in the error raised when the id is missing from the
 * layout.
 */
package com.prinovik.realpianokeyboard.activities.piano;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.keyboard.DefaultKeyboard;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PianoActivityView_ViewBinding<T extends PianoActivityView> implements Unbinder {
  protected T target;

  /**
   * Kept here, not only on the target, so unbind can still reach the view after it clears
   * target.backgroundMusicBtn.
   */
  private View backgroundMusicBtnView;

  private View toggleRecordingBtnView;

  /**
   * The pick-instrument button has no target field and is held only here, for its listener to be
   * removed later.
   */
  private View pickInstrumentBtnView;

  public PianoActivityView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.seekvolume = Utils.findRequiredViewAsType(source, R.id.seekvol, "field 'seekvolume'", SeekBar.class);
    target.imgvolume = Utils.findRequiredViewAsType(source, R.id.imgvol, "field 'seekvolume'", ImageView.class);
    target.defaultKeyboard = Utils.findRequiredViewAsType(source, R.id.piano_activity_keyboard, "field 'defaultKeyboard'", DefaultKeyboard.class);
    target.sizeSeekBar = Utils.findRequiredViewAsType(source, R.id.piano_activity_size_seekbar, "field 'sizeSeekBar'", SeekBar.class);
    target.positionSeekBar = Utils.findRequiredViewAsType(source, R.id.piano_activity_position_seekbar, "field 'positionSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_background_music_btn, "field 'backgroundMusicBtn' and method 'onBackgroundMusicBtnClick'");
    target.backgroundMusicBtn = view;
    backgroundMusicBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so the handler does
    // not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundMusicBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_toogle_record_btn, "field 'toggleRecordingBtn' and method 'toggleRecording'");
    target.toggleRecordingBtn = view;
    toggleRecordingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rateapp();
      }
    });
    // Only a click handler is bound here, so the description names just the method.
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
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekvolume = null;
    target.imgvolume = null;
    target.defaultKeyboard = null;
    target.sizeSeekBar = null;
    target.positionSeekBar = null;
    target.backgroundMusicBtn = null;
    target.toggleRecordingBtn = null;

    // Each anonymous listener captured target, so removing them drops the views' references to it.
    backgroundMusicBtnView.setOnClickListener(null);
    backgroundMusicBtnView = null;
    toggleRecordingBtnView.setOnClickListener(null);
    toggleRecordingBtnView = null;
    pickInstrumentBtnView.setOnClickListener(null);
    pickInstrumentBtnView = null;

    // Cleared last: a null target marks the binding as released for the check at the top.
    this.target = null;
  }
}
