/*
 * Wraps one MediaPlayer behind a play icon, a select button and a slide-out controls panel. create
 * builds the controller and wires the view's buttons. load takes a file path, resets the player
 * and prepares it synchronously, and togglePlay then starts or pauses it. The songReady flag gates
 * playback: it turns true only in the prepared listener, and it turns false on error, on stop or
 * when a new song loads.
 */
package app.song;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.song.SongPickerActivity;

/**
 * The background song bar under an instrument: play/pause a song picked from the device, open
 * the picker, and show or hide the panel. It owns its player.
 */
public class PlayerController {
    private final Activity activity;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private ImageView playIconView;
    private View controlsView;
    private boolean songReady;

    private PlayerController(Activity activity) {
        this.activity = activity;
        // The flag is set only here, so a failed prepare leaves it false and togglePlay refuses to
        // start.
        mediaPlayer.setOnPreparedListener(player -> songReady = true);
        mediaPlayer.setOnCompletionListener(player -> playIconView.setImageResource(R.mipmap.play));
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            playIconView.setImageResource(R.mipmap.play);
            songReady = false;
            return false;
        });
    }

    public static PlayerController create(Activity activity, View view) {
        PlayerController controller = new PlayerController(activity);
        controller.playIconView = view.findViewById(R.id.play);
        controller.playIconView.setOnClickListener(v -> controller.togglePlay());
        controller.controlsView = view.findViewById(R.id.play_controls);
        // Switches between VISIBLE and INVISIBLE, so the hidden panel keeps its layout space.
        view.findViewById(R.id.controls_slider).setOnClickListener(v -> controller.controlsView.setVisibility(
                controller.controlsView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
        view.findViewById(R.id.btn_select_files).setOnClickListener(v -> {
            // while a song plays this button stops it; otherwise it opens the picker
            if (controller.mediaPlayer.isPlaying()) {
                controller.mediaPlayer.stop();
                // A stopped MediaPlayer must be prepared again before it can start, so the flag
                // stays down until the next load.
                controller.songReady = false;
                controller.playIconView.setImageResource(R.mipmap.play);
            } else {
                activity.startActivityForResult(new Intent(activity, SongPickerActivity.class), 0);
            }
        });
        return controller;
    }

    private void togglePlay() {
        if (!songReady) {
            Toast.makeText(activity, "No song selected to play", Toast.LENGTH_SHORT).show();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playIconView.setImageResource(R.mipmap.play);
        } else {
            mediaPlayer.start();
            playIconView.setImageResource(R.mipmap.pause);
        }
    }

    /** Loads the song at this path, ready to play. */
    public void load(String path) {
        songReady = false;
        // reset drops any song that is playing and returns the player to its idle state, the only
        // state in which setDataSource is accepted.
        mediaPlayer.reset();
        playIconView.setImageResource(R.mipmap.play);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            // Any failure leaves songReady false, so the play button shows the no-song toast
            // instead of starting.
            Toast.makeText(activity, "Song not ready or selected!", Toast.LENGTH_SHORT).show();
        }
    }
}
