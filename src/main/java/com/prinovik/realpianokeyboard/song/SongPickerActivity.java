/*
 * Queries the device's audio media sorted by title and shows the titles in a list. Tapping one
 * returns that entry's path to the caller as the result and finishes.
 */
package com.prinovik.realpianokeyboard.song;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinovik.realpianokeyboard.R;

import java.util.ArrayList;
import java.util.List;

/** Lists the songs on the device; picking one returns its file path as "song_uri". */
public class SongPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_picker);
        List<String> titles = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // DATA is the file path column, and that path, not a content uri, is what goes into the
        // "song_uri" extra.
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Audio.Media.TITLE + " ASC")) {
            // If query returns a null cursor, both lists stay empty and the empty view shows
            // instead.
            while (cursor != null && cursor.moveToNext()) {
                titles.add(cursor.getString(0));
                // titles and paths are filled in step, so one list position indexes both.
                paths.add(cursor.getString(1));
            }
        }
        ListView list = findViewById(R.id.song_list);
        list.setEmptyView(findViewById(R.id.song_list_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("song_uri", paths.get(position)));
            finish();
        });
    }
}
