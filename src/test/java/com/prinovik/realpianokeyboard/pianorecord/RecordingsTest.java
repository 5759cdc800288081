/*
 * Exercises the tabbed recordings screen against FakeMediaStore, which holds two piano takes and
 * one electric drum take, each 65 s long. Its ViewPager shows piano recordings at tab 0, the
 * electric drum pad at tab 1 and the drum pad at tab 2. tabs builds the screen, switches page and
 * idles the main looper; tab and list then find a created fragment and lay out its RecyclerView so
 * that row view holders exist. The tests cover listing, playing with wrap-around, refused and
 * allowed deletes, sharing and the empty-tab shortcut. nextStarted reads the intents that rows
 * start, because Robolectric does not launch them.
 */
package com.prinovik.realpianokeyboard.pianorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinovik.realpianokeyboard.Piano_Main_Activity;
import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.drumset.DrumSetActivity;
import com.prinovik.realpianokeyboard.testing.FakeMediaStore;
import com.prinovik.realpianokeyboard.testing.Fields;

import org.junit.Before;
import recordings.DrumPadRecordingsFragment;
import recordings.ElectricDrumpadRecordingsFragment;
import recordings.PianoRecordingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** The recordings tabs, their rows and the players they open. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    /**
     * Uris of the added rows, kept to compare with what the player and the share intent carry.
     */
    private Uri pianoTake1, pianoTake2, drumTake;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        Robolectric.buildActivity(Piano_Main_Activity.class).setup();
        FakeMediaStore.install();
        // Added b before a; lists keep this order, so Piano_b is row 0 and Piano_a row 1.
        pianoTake1 = FakeMediaStore.addAudio(Piano_Main_Activity.pianoFolderPath + "/Piano_b.mp3", "Piano_b");
        pianoTake2 = FakeMediaStore.addAudio(Piano_Main_Activity.pianoFolderPath + "/Piano_a.mp3", "Piano_a");
        drumTake = FakeMediaStore.addAudio(Piano_Main_Activity.eleDrumFolderPath + "/Electro_1.mp3", "Electro_1");
    }

    private Recording_Fragment_Activity_Activity tabs(int tab) {
        Recording_Fragment_Activity_Activity screen = Robolectric.buildActivity(Recording_Fragment_Activity_Activity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        // Runs work posted to the main thread before the test inspects the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Fragment tab(Recording_Fragment_Activity_Activity screen, Class<?> type) {
        // Only fragments the ViewPager has created are here: the current page and, since it keeps
        // one page on each side by default, its neighbours; tab 0 therefore also has the electric
        // drum pad fragment.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        // The requested fragment was never created, for example a page two or more away from the
        // current one.
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView list(Recording_Fragment_Activity_Activity screen, Class<?> type) {
        RecyclerView rows = tab(screen, type).getView().findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    private static Intent nextStarted() {
        // Pops the next intent passed to startActivity on the application; gives null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachTabListsItsFolder() {
        Recording_Fragment_Activity_Activity screen = tabs(0);
        RecyclerView piano = list(screen, PianoRecordingsFragment.class);
        assertEquals(2, piano.getAdapter().getItemCount());
        assertEquals("Piano_b", ((TextView) piano.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText());
        // The 65000 ms from the media info provider is 65 s, shown as minutes and seconds: 01:05.
        assertEquals("01:05", ((TextView) piano.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duration)).getText());
        // The fake store filters rows by path, so only Electro_1 falls under the electric drum
        // folder.
        assertEquals(1, list(screen, ElectricDrumpadRecordingsFragment.class).getAdapter().getItemCount());
        assertTrue(FakeMediaStore.allCursorsClosed());
    }

    @Test
    public void tappingARowPlaysThatRecordingAndNextAndPreviousWrap() {
        RecyclerView piano = list(tabs(0), PianoRecordingsFragment.class);
        // Clicks the row header of Piano_a, the second row, which is pianoTake2.
        piano.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlheader).performClick();
        Intent open = nextStarted();
        assertEquals(Play_Audio_Piano_Main_Activity.class.getName(), open.getComponent().getClassName());
        ActivityController<Play_Audio_Piano_Main_Activity> screen = Robolectric.buildActivity(Play_Audio_Piano_Main_Activity.class, open).setup();
        Play_Audio_Piano_Main_Activity player = screen.get();
        MediaPlayer media = Fields.read(player, "mediaPlayer");
        assertEquals(DataSource.toDataSource(player, pianoTake2), shadowOf(media).getDataSource());
        assertTrue(media.isPlaying());
        assertEquals(player.getString(R.string.play_piano_recording), ((TextView) player.findViewById(R.id.toolbar_title)).getText());

        player.findViewById(R.id.next).performClick();
        assertEquals(DataSource.toDataSource(player, pianoTake2), shadowOf(media).getDataSource());
        player.findViewById(R.id.next).performClick();                       // past the end: back to the first
        assertEquals(DataSource.toDataSource(player, pianoTake1), shadowOf(media).getDataSource());
        player.findViewById(R.id.prev).performClick();                       // before the first: the last
        assertEquals(DataSource.toDataSource(player, pianoTake2), shadowOf(media).getDataSource());

        screen.pause().stop().destroy();                                      // left without Back
        // END is the state ShadowMediaPlayer takes on release, so destroying the activity, even
        // without Back, released its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    @Test
    public void deleteAsksAndRemovesTheRecording() {
        RecyclerView drums = list(tabs(1), ElectricDrumpadRecordingsFragment.class);
        // With this set, FakeMediaStore.delete throws SecurityException; the confirmed delete must
        // survive that and keep the row.
        FakeMediaStore.refuseDeletes = true;                                  // refused: kept, no crash
        drums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lldel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still three rows: both piano takes and Electro_1 are in the store.
        assertEquals(3, FakeMediaStore.size());
        FakeMediaStore.refuseDeletes = false;
        // The same view holder is clicked again, this time with deletes allowed.
        drums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lldel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Electro_1 is gone; the two piano rows remain.
        assertEquals(2, FakeMediaStore.size());
    }

    @Test
    public void shareSendsTheRecordingsUri() {
        RecyclerView drums = list(tabs(1), ElectricDrumpadRecordingsFragment.class);
        // The time view of a row acts as its share control.
        drums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time).performClick();
        Intent chooser = nextStarted();
        // Intent.createChooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the row's content uri, the same one addAudio returned.
        assertEquals(drumTake, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anEmptyTabOpensItsInstrument() {
        // The drum pad folder has no rows in the store, so this tab shows its empty view.
        Recording_Fragment_Activity_Activity screen = tabs(2);
        Fragment drumPad = tab(screen, DrumPadRecordingsFragment.class);
        View empty = drumPad.getView().findViewById(R.id.llempty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Clicking the empty view opens the drum set screen.
        empty.performClick();
        assertEquals(DrumSetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
