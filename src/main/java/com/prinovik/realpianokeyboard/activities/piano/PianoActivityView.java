/*
 * Wires the piano screen's bound views to its PianoActivity and the DefaultKeyboard. The
 * constructor has to run first, because ButterKnife fills every view field from the given root.
 * The activity then depends on setupControls and attachKeyboardListener to link things up. Two
 * seek bars adjust how many keys are shown and where they start; they are ignored while
 * SongCatalog.musicEnabled is true. A third bar drives the music stream volume and mirrors it into
 * AppState.volumeLevel. The toolbar buttons pass choices to activity.onSongSelected and are
 * skipped while activity.songBusy is set. Background music state is tracked in backgroundMusicOn
 * and the activity's mediaPlayer.
 */
package com.prinovik.realpianokeyboard.activities.piano;

import android.media.AudioManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.keyboard.DefaultKeyboard;

import app.util.SongCatalog;
import common.AppState;
import keyboardview.BaseKeyboardView;
import app.midi.MidiSoundPlayer;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
public class PianoActivityView {


    @BindView(R.id.piano_activity_keyboard)
    DefaultKeyboard defaultKeyboard;
    @BindView(R.id.piano_activity_size_seekbar)
    SeekBar sizeSeekBar;
    @BindView(R.id.piano_activity_position_seekbar)
    SeekBar positionSeekBar;
    @BindView(R.id.toolbar_background_music_btn)
    View backgroundMusicBtn;
    @BindView(R.id.toolbar_menu_btn)
    View menuBtn;

    @BindView(R.id.imgvol)
    ImageView imgvolume;
    @BindView(R.id.seekvol)
    SeekBar seekvolume;

    @BindView(R.id.toolbar_toogle_record_btn)
    View toggleRecordingBtn;

    @BindView(R.id.start_record)
    View pauseRecordingBtn;

    // toggleBackgroundMusic sets this to true together with the crossed icon, and
    // onBackgroundMusicBtnClick clears it before stopping or requesting music.
    private boolean backgroundMusicOn = false;

    private PianoActivity activity;


    PianoActivityView(PianoActivity pianoActivity, View view) {

        this.activity = pianoActivity;
        ButterKnife.bind(this, view);
    }


    // Puts back the plain background music icon, the counterpart to the crossed icon set in
    // toggleBackgroundMusic. It does nothing when the bound view is not an ImageButton.
    private void updateBackgroundMusicIcon() {

        if (this.backgroundMusicBtn instanceof ImageButton) {
            try {
                Picasso.get().load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into((ImageButton) this.backgroundMusicBtn);
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    @OnClick
    public void onPickInstrumentButtonClick() {

        // Ignored while activity.songBusy is set, so a new pick cannot start while a song
        // operation is still in progress.
        if (!this.activity.songBusy) {
            try {
                this.activity.onSongSelected(1002);
            } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick
    public void rateapp() {

        // Tries the store app's market scheme first and falls back to the store's web page when no
        // app can handle that scheme. NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK
        // opens the page in its own task, which leaves no history entry behind.
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }

    void attachKeyboardListener() {

        BaseKeyboardView keyboard = this.defaultKeyboard;
        if (keyboard != null) {
            try {
                // The activity itself receives the keyboard's key events; nothing is attached if
                // the keyboard view was not bound.
                keyboard.setKeyboardListener(this.activity);
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

     void setupControls() {

        // The order matters. syncSizeSeekBar first removes the listeners from both bars, so
        // setting max and progress in code does not trigger keyboard updates. Each listener is
        // attached only after its bar has been synced.
        syncSizeSeekBar();
        setupSizeListener();
        syncPositionSeekBar();
        setupPositionListener();
        setupVolumeControl();
    }


    private void setupPositionListener() {

        try {
            this.positionSeekBar.setOnSeekBarChangeListener(new PositionSeekBarListener());
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void syncPositionSeekBar() {


        try {
            // Because the listener is detached at this point, the keyboard position is set
            // directly from the bar's progress. For example, an instrument low index of 5 gives
            // progress 5 and setKeysPosition(5), clamped by the bar when the index exceeds
            // getKeysPositionRange.
            this.positionSeekBar.setMax(this.defaultKeyboard.getKeysPositionRange());
            this.positionSeekBar.setProgress(this.defaultKeyboard.getInstrument().getLowIndex());
            this.defaultKeyboard.setKeysPosition(this.positionSeekBar.getProgress());
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class PositionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // While music is enabled the bar still moves, but the keyboard stays where it is.
            if (!SongCatalog.musicEnabled) {
                PianoActivityView.this.defaultKeyboard.setKeysPosition(progress);
            }
        }
    }


    private void setupSizeListener() {

        this.sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener());
    }


    private void syncSizeSeekBar() {

        try {
            // Both listeners are removed here, not just this bar's, because syncPositionSeekBar
            // runs right after and needs the position listener off as well.
            this.sizeSeekBar.setOnSeekBarChangeListener(null);
            this.positionSeekBar.setOnSeekBarChangeListener(null);
            this.sizeSeekBar.setMax(this.defaultKeyboard.getKeysCountRange());
            // The size seek bar starts at 8 keys
            this.sizeSeekBar.setProgress(this.defaultKeyboard.getInstrument().getRange() - 8);
            // Converts back with the same 8 offset. For example, an instrument range of 20 gives
            // progress 12 and then setKeysCount(20); a range above 8 plus getKeysCountRange is
            // clamped by the bar to its max.
            this.defaultKeyboard.setKeysCount(this.sizeSeekBar.getProgress() + 8);
        } catch (ActivityNotFoundException | IllegalArgumentException | NoSuchFieldError | NoSuchMethodError | IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (!SongCatalog.musicEnabled) {
                try {
                    // A change in key count changes how far the keys can be shifted, so the
                    // position bar's max is recalculated right after. For example, progress 4
                    // shows 12 keys.
                    PianoActivityView.this.defaultKeyboard.setKeysCount(progress + 8);
                    PianoActivityView.this.positionSeekBar.setMax(PianoActivityView.this.defaultKeyboard.getKeysPositionRange());
                } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void setupVolumeControl() {

        try {
            // The music stream is read here and also written in the listener, so the bar's range
            // matches the stream it controls.
            final int streamMaxVolume = this.activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int streamVolume = this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.seekvolume.setMax(streamMaxVolume);
            this.seekvolume.setProgress(streamVolume);
            try {
                this.seekvolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Flags 0 means the system volume panel is not shown. The new level is
                        // also copied into AppState.volumeLevel.
                        PianoActivityView.this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                        AppState.volumeLevel = progress;
                        // Zero shows the sound-off icon, and any value above zero shows the
                        // sound-on icon.
                        if (progress == 0) {
                            PianoActivityView.this.imgvolume.setBackgroundResource(R.drawable.sound_off);
                        } else if (progress < 1) {
                        } else {
                            PianoActivityView.this.imgvolume.setBackgroundResource(R.drawable.sound_on);
                        }
                    }
                });
            } catch (OutOfMemoryError | RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onBackgroundMusicBtnClick() {
        // Skipped while activity.songBusy is set. If no player exists, music is requested through
        // onSongSelected(1004); otherwise stopPlayback decides between stopping and requesting.
        // The icon is reset to the plain one in both cases.
        if (!this.activity.songBusy) {
            try {
                if (backgroundMusicOn) {
                    try {
                        backgroundMusicOn = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (this.activity.mediaPlayer != null) {
                    try {
                        stopPlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        this.activity.onSongSelected(1004);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                updateBackgroundMusicIcon();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopPlayback() {

        try {
            // A playing player is stopped and reset, and the method returns. A player that is not
            // playing, or whose stop throws IllegalStateException, falls through to
            // onSongSelected(1004).
            if (this.activity.mediaPlayer.isPlaying()) {
                try {
                    this.activity.mediaPlayer.stop();
                    this.activity.mediaPlayer.reset();
                    return;
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                }
            }
            this.activity.onSongSelected(1004);
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setInstrument(MidiSoundPlayer midiSoundPlayer) {

        try {
            // refresh follows setInstrument so the keyboard redraws for the new instrument.
            this.defaultKeyboard.setInstrument(midiSoundPlayer);
            this.defaultKeyboard.refresh();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void toggleBackgroundMusic() {


        try {
            // Marks music as on, shows the crossed icon, pops the top fragment off the activity's
            // back stack, redraws the keyboard and clears songBusy so the toolbar buttons respond
            // again.
            this.backgroundMusicOn = true;
            if (this.backgroundMusicBtn instanceof ImageButton) {
                try {
                    Picasso.get().load(R.drawable.backgroundmusic_crossed).placeholder(R.drawable.backgroundmusic_crossed).into((ImageButton) this.backgroundMusicBtn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.activity.fragmentManager.popBackStack();
            this.defaultKeyboard.refresh();
            this.activity.songBusy = false;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldError | NoSuchMethodError e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void showRecordingControls() {
        // Shows the pause and record toggle buttons and hides the menu button. Each view is
        // null-checked and wrapped on its own, so one missing view does not stop the others from
        // changing.
        View pauseView = this.pauseRecordingBtn;
        if (pauseView != null) {
            try {
                pauseView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        View toggleView = this.toggleRecordingBtn;
        if (toggleView != null) {
            try {
                toggleView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        View menuView = this.menuBtn;
        if (menuView != null) {
            try {
                menuView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
