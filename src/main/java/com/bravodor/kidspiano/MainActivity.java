/*
 * Makes the stage the whole content of a full-screen window with no title, and passes resume,
 * pause, destroy and back presses on to it.
 */
package com.bravodor.kidspiano;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/** Hosts the kids piano stage full screen and hands it the activity's lifecycle. */
public class MainActivity extends Activity {
    MainStage stage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        stage = new MainStage(this, null);
        setContentView(stage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stage.onResume();
        // On resume the countdown starts only after the stage has resumed.
        stage.startCountdown();
    }

    @Override
    protected void onPause() {
        // The game stops before the stage pauses, and play comes back only through a fresh
        // countdown.
        stage.stopGame();
        stage.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stage.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when handleBack returns true; otherwise the stage keeps the
        // press.
        if (stage.handleBack()) super.onBackPressed();
    }
}
