/*
 * Turns a list of song paths into list rows, each showing a title taken from the file name and a
 * play button. onBindViewHolder builds the title from the text between the last path separator and
 * the last dot, then shortens it by the SongCatalog pattern and separator rules. Tapping a row's
 * play view passes the row's full path to the SongClickListener. A null list shows no rows.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SongCatalog;

import com.prinovik.realpianokeyboard.R;

import java.io.File;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.SongViewHolder> {

    private SongClickListener clickListener;

    // The adapter keeps the caller's list as given and reads it on every bind.
    private List<String> songs;

    SongsAdapter(SongClickListener clickListener,
                 List<String> songs) {

        this.clickListener = clickListener;
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return (null != songs ? songs.size() : 0);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {

        // Example: "sounds/song.mid" gives "song". A name with no dot makes the end index -1, and
        // substring then throws.
        String path = songs.get(position);
        String title = path.substring(path.lastIndexOf
                (File.separator) + 1, path.lastIndexOf("."));

        // names matching the catalog pattern show only their second dash-separated part
        if (title.matches(SongCatalog.fileNamePattern)) {
            // Shows the text after the first dash, so the pattern must guarantee at least one
            // dash.
            holder.titleView.setText(title.split("-")[1]);
        } else {
            holder.titleView.setText(title);
        }
        // Applied after the branch above and overrides it: when the separator appears after the
        // first character, only the text before its last occurrence is shown.
        if (title.lastIndexOf(SongCatalog.separator)
                > 0) {
            holder.titleView.setText(title.substring(0,
                    title.lastIndexOf(SongCatalog.separator)));
        }
        // Reset on every bind, so a recycled holder plays the path of its current row, not an
        // earlier one.
        holder.playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onSongClicked(path);
            }
        });
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.entry_pick_background_music,
                        parent,
                        false
                ));
    }

    public interface SongClickListener {
        void onSongClicked(String path);
    }

    // Looks up the title and play views once per holder, so binds do not search the row again.
    public class SongViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        View playView;

        public SongViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.entry_pick_background_music_song_namt_tv);
            playView = itemView.findViewById(R.id.entry_pick_background_music_play_ib);
        }
    }
}
