/*
 * Toggles the activity's MediaPlayer through its package-private fields, and swaps the button icon
 * to show the action the next tap will take.
 */
package com.prinovik.realpianokeyboard;

import android.view.View;

/** Play/pause of the drum-pad player: pauses a playing recording, or resumes it with the visualizer bound. */
class PauseClickListener implements View.OnClickListener {
    private final PlayAudioActivity activity;

    PauseClickListener(PlayAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        } else {
            // The visualizer is attached again each time playback resumes, before start.
            activity.attachVisualizer();
            activity.mediaPlayer.start();
            activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }
    }
}
