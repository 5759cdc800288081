/*
 * Checks, for four instruments, that each recordings list shows only the media-store rows of its
 * folder that have a duration, that tapping a row starts that instrument's player on the tapped
 * recording, and that deleting a piano recording restarts the piano list. Every test works on
 * FakeMediaStore, with AsyncTask work run inline and every MediaPlayer reporting 65 s.
 * tapSecondRowAndPlay carries the shared path: it adds three rows, opens the list, idles the main
 * looper and lays out the rows. It then clicks, builds the player from the intent the click
 * started, and checks its media, its list, the cursors and Back.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.PlayAudioActivity;
import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.Play_Piano_Song_Main_Audio_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.Recording_Electric_Drum_Activity;
import com.prinovik.realpianokeyboard.djeletronicspads.Play_Electric_Ele_Drum_AudioActivity;
import com.prinovik.realpianokeyboard.testing.FakeMediaStore;
import com.prinovik.realpianokeyboard.testing.Fields;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** Each instrument's own recordings list plays the tapped recording in that instrument's player. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentRecordingsTest {

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread, so a list's loading has finished by the time
        // the activity's setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every MediaPlayer data source reports 65000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        // The main screen is set up before install, which clears the store's rows, so each test's
        // rows are only the ones it adds.
        Robolectric.buildActivity(Piano_Main_Activity.class).setup();
        FakeMediaStore.install();
    }

    private void tapSecondRowAndPlay(Class<? extends Activity> list, String folder, Class<? extends Activity> player) {
        FakeMediaStore.addAudio(folder + "/take_b.mp3", "take_b");
        Uri second = FakeMediaStore.addAudio(folder + "/take_a.mp3", "take_a");
        // No duration metadata is registered for this row, so the list leaves it out and shows two
        // rows, while the player's own list still shows all three.
        FakeMediaStore.addAudioWithoutDuration(folder + "/take_0.mp3", "take_0");
        Activity screen = Robolectric.buildActivity(list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // RecyclerView makes no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows keep the store's order, take_b then take_a, so position 1 is take_a, the uri kept
        // as second.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started activity without launching it, so the test builds the
        // player itself from this intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(player.getName(), open.getComponent().getClassName());
        Activity playing = Robolectric.buildActivity(player, open).setup().get();
        // Reads the player's private mediaPlayer field by reflection, searching up its class
        // chain.
        MediaPlayer media = Fields.read(playing, "mediaPlayer");
        assertEquals(DataSource.toDataSource(playing, second), shadowOf(media).getDataSource());
        // The player lists the recording without a duration too, and every query is closed.
        assertEquals(3, ((RecyclerView) playing.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(FakeMediaStore.allCursorsClosed());
        // Back leaves the player for good: it finishes, not only releases its media player.
        playing.onBackPressed();
        assertTrue(playing.isFinishing());
    }

    @Test
    public void pianoRecordings() {
        tapSecondRowAndPlay(Recording_Piano_Activity.class, Piano_Main_Activity.pianoFolderPath, Play_Audio_Piano_Activity.class);
    }

    @Test
    public void deletingAPianoRecordingReopensTheListInPlaceOfTheOldOne() {
        FakeMediaStore.addAudio(Piano_Main_Activity.pianoFolderPath + "/take_a.mp3", "take_a");
        Activity screen = Robolectric.buildActivity(Recording_Piano_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // Clicks the delete control of the only row, then confirms in the alert dialog it shows.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete, the piano list activity is started anew and the current one finishes,
        // instead of updating in place.
        assertEquals(Recording_Piano_Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drumSetRecordings() {
        tapSecondRowAndPlay(Records_DrumsetWindow.class, Piano_Main_Activity.drumPadFolderPath, PlayAudioActivity.class);
    }

    @Test
    public void learnPianoRecordings() {
        tapSecondRowAndPlay(Records_Piano_Song_Activity.class, Piano_Main_Activity.learnPianoFolderPath,
                Play_Piano_Song_Main_Audio_Activity.class);
    }

    @Test
    public void electricDrumRecordings() {
        tapSecondRowAndPlay(Recording_Electric_Drum_Activity.class, Piano_Main_Activity.eleDrumFolderPath,
                Play_Electric_Ele_Drum_AudioActivity.class);
    }
}
