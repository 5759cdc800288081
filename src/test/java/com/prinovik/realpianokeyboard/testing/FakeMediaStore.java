/*
 * Serves a fake media store content provider under MediaStore.AUTHORITY, backed by static lists,
 * so rows, handed-out cursors and the delete switch are shared by every instance until install
 * resets them. Tests call install, then add rows; each row is {id, path, title}, and its content
 * uri is built from the id. addAudio also registers 65 s of duration metadata with
 * ShadowMediaMetadataRetriever for that uri. query returns a three-column cursor of the rows whose
 * path contains its first selection argument and records the cursor so that allCursorsClosed can
 * check it. delete removes the row whose id the uri carries.
 */
package com.prinovik.realpianokeyboard.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Test helper: the audio rows of the device's media store, as the recordings screens query them. */
public class FakeMediaStore extends ContentProvider {
    private static final List<Object[]> rows = new ArrayList<>();
    private static final List<Cursor> cursors = new ArrayList<>();
    /**
     * Not reset by install, so ids, and the uris built from them, keep rising across tests and
     * never repeat within one run.
     */
    private static long nextId = 1;
    /** Set to refuse deletions, as for recordings this app no longer owns. */
    public static boolean refuseDeletes;

    public static void install() {
        rows.clear();
        cursors.clear();
        refuseDeletes = false;
        // Registers a new instance under the media store's authority, so resolver calls on
        // MediaStore uris reach it; all instances share the static state.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a recording at this path, with a duration of 65 s; returns its content uri. */
    public static Uri addAudio(String path, String title) {
        Uri uri = addAudioWithoutDuration(path, title);
        // Keyed by the data source built from the application and the content uri, the same key a
        // retriever set to that uri uses, so only rows added here report 65000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(), uri),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        return uri;
    }

    /** Adds a recording whose file has no duration metadata. */
    public static Uri addAudioWithoutDuration(String path, String title) {
        long id = nextId++;
        rows.add(new Object[]{id, path, title});
        // The id becomes the last path segment of the external primary volume's audio uri, which
        // delete parses back.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id);
    }

    /** Whether every cursor handed out since install has been closed. */
    public static boolean allCursorsClosed() {
        // Also true when no query was made.
        return cursors.stream().allMatch(Cursor::isClosed);
    }

    public static int size() {
        return rows.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE});
        // Only the first selection argument counts, with every % removed: "%abc%" keeps rows with
        // abc in their path. With no arguments, part is empty, which every path contains.
        // Projection, selection text and sort order are ignored, and rows come out in insertion
        // order.
        String part = args != null && args.length > 0 ? args[0].replace("%", "") : "";
        for (Object[] row : rows) {
            if (((String) row[1]).contains(part)) cursor.addRow(row);
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Thrown before any lookup, so a refused delete removes nothing.
        if (refuseDeletes) throw new SecurityException(uri + " is not owned by this app");
        long id = ContentUris.parseId(uri);
        // Gives 1 when a row with the uri's id was removed, else 0.
        return rows.removeIf(row -> (long) row[0] == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/*";
    }
}
