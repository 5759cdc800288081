/*
 * Supplies the rows of a song list from the titles given by Piano_Song_Activity, keeping the full
 * title array and a filtered copy in static fields shared by every instance. The constructor loads
 * the titles, builds a map from each first letter to the first song that starts with it for
 * fast-scroll sections, and loads preferences and the two star icons. filter rebuilds the filtered
 * list by case-insensitive substring match and refreshes the view. getView shows each row's title
 * and favorite star from default SharedPreferences. Tapping a title turns the filtered position
 * back into a full-list index, sets it as the tune index and stops playback in the host activity;
 * tapping the star flips and saves the favorite flag.
 */
package songlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.piano_song.activities.List_Instrument_Song_Activity;
import com.prinovik.realpianokeyboard.piano_song.activities.Piano_Song_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class SongListAdapter extends BaseAdapter implements Filterable, SectionIndexer {

    private Context context;
    private LayoutInflater inflater;
    private  static String selectedSong = "";
    private static String[] songs = new String[900];
    private static ArrayList<String> filteredSongs= new ArrayList<String>();
    private String[] sectionLetters;  // section list
    private HashMap<String, Integer> indexMap; // maps a letter to an index
    private static SharedPreferences preferences;
    private static int currentIndex = 0;
    private static Drawable favoriteIcon;
    private static Drawable favoriteDarkIcon;

    public SongListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The array is static, so a new adapter replaces the titles every other instance sees.
        SongListAdapter.songs = Piano_Song_Activity.getTuneTitles();
        // The context must be a List_Instrument_Song_Activity, or the cast throws. Returning here
        // leaves indexMap and sectionLetters null and keeps the earlier filtered list.
        if (songs == null || songs.length == 0) {
            ((List_Instrument_Song_Activity) this.context).stopPlayback();
            return;
        }
        // A null title stops playback and construction, as an empty list does.
        for (int i = 0; i < SongListAdapter.songs.length; i++) {
            if (SongListAdapter.songs[i] ==  null) {
                ((List_Instrument_Song_Activity) this.context).stopPlayback();
                return;
            }
        }

        // Copied into a new ArrayList because the list from Arrays.asList is fixed-size, and
        // filter calls clear on this list.
        filteredSongs = new ArrayList<>(Arrays.asList(SongListAdapter.songs));

        currentIndex = Piano_Song_Activity.getTuneIndex();

        // map each first letter to the position of the first song starting with it
        indexMap = new HashMap<String, Integer>();
        for (int i = 0; i < songs.length; i++) {
            // Titles "Air", "Ballad" and "amazing" give A→0 and B→1; "amazing" also becomes "A",
            // which is already mapped, so it is not recorded.
            String section = songs[i].substring(0,1).toUpperCase();
            // record the first occurrence of each section
            if (!indexMap.containsKey(section)) {
                indexMap.put(section, i);
            }
        }

        // this creates the sectionLetters string[] from indexMap.
        ArrayList<String> letterList = new ArrayList<String>(indexMap.keySet());
        // Sorted so the fast-scroll letters run in alphabetical order, not in HashMap order.
        Collections.sort(letterList);
        sectionLetters = new String[letterList.size()];
        System.arraycopy(letterList.toArray(), 0, sectionLetters, 0, letterList.size());

        // These static fields are read by getView and its star listener, so rows can only be bound
        // after a constructor has got this far.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        favoriteIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.favorite);
        favoriteDarkIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.favorite_dark);
    }

    public void filter(String charText) {
        Log.v( "SongListAdapter", "filter charText:" + charText);

        // Titles are lowercased with the same default locale, so the query "OO" matches "Moon".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing matters for the search branch, which adds to this same list; an empty query
        // replaces it with a full copy in the original order.
        SongListAdapter.filteredSongs.clear();
        if (charText.length() == 0) {
            SongListAdapter.filteredSongs = new ArrayList<>(Arrays.asList(SongListAdapter.songs));
        } else {
            for (int i = 0; i < SongListAdapter.songs.length; i++) {
                if (SongListAdapter.songs[i].toLowerCase(Locale.getDefault()).contains(charText)) {
                    SongListAdapter.filteredSongs.add(SongListAdapter.songs[i]);
                }
            }
        }
        notifyDataSetChanged();
    }

    // Constant Time Section indexer
    @Override
    public int getPositionForSection(int section) {
        // A section index at or past the end falls back to the first letter's position.
        if (section >= sectionLetters.length) {
            Log.v("SongListAdapter", "Defensive programming sections.length:" + sectionLetters.length + " section:" + section);
            section = 0;
        }
        return indexMap.get(sectionLetters[section]);
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 1;
    }

    @Override
    public int getCount() {
        // Positions in getCount and getItem refer to the filtered list, not the full array.
        return filteredSongs.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return filteredSongs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    // Holds a row's child views and is stored as the row's tag, so recycled rows skip
    // findViewById.
    static class ViewHolder {
        TextView titleView;
        ImageView favoriteView;
        RelativeLayout lineItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Log.v("SongListAdapter", "getView position:" + position + " idx:" + currentIndex);
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_all_content, parent, false);
            holder.favoriteView = convertView.findViewById(R.id.favoriteImage);
            holder.titleView = convertView.findViewById(R.id.textLine);
            holder.titleView.setSelected(true);
            holder.lineItem = convertView.findViewById(R.id.lineItem);

            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }

        // Preference keys are built from the title; a song with no stored favorite flag reads as
        // 0, not a favorite.
        selectedSong = filteredSongs.get(position);
        final String songName = "song_" + selectedSong;
        int savedItemClicked = preferences.getInt(songName, 1);
        final String favoriteName = "favorite_" + selectedSong;
        int savedFavoriteClicked = preferences.getInt(favoriteName, 0);

        //Assign song name to TextView
        holder.titleView.setText(selectedSong);
        //Set icon visible
        holder.favoriteView.setVisibility(View.VISIBLE);
        if (savedFavoriteClicked == 1){
            holder.favoriteView.setImageDrawable(favoriteIcon);
        } else {
            holder.favoriteView.setImageDrawable(favoriteDarkIcon);
        }

        // A new listener is set on each bind because recycled rows are reused for other positions.
        holder.titleView.setOnClickListener(new View.OnClickListener (){
            @Override
            public void onClick(final View view) {
                // When the filtered list is as long as the full array it holds the same titles in
                // order, so the position is already the full-list index. Otherwise the titles are
                // compared ignoring case, and if several match, the last one sets the index.
                if (songs.length == SongListAdapter.filteredSongs.size()) {
                    Piano_Song_Activity.setTuneIndex(position);
                } else {
                    String filteredSelectedSong = SongListAdapter.filteredSongs.get(position);
                    for (int i=0; i < songs.length; i++) {
                        if (filteredSelectedSong.equalsIgnoreCase(songs[i])) {
                            Piano_Song_Activity.setTuneIndex(i);
                        }
                    }
                }
                ((List_Instrument_Song_Activity) context).stopPlayback();
            }
        });

        holder.favoriteView.setOnClickListener(new View.OnClickListener (){
            @Override
            public void onClick(final View v) {
                String favoriteName = "favorite_" + filteredSongs.get(position);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // The new state is taken from the icon now shown, not from the stored preference:
                // a dark icon becomes a favorite (1), any other icon clears it (0).
                if (holder.favoriteView.getDrawable().getConstantState().equals(favoriteDarkIcon.getConstantState())) {
                    holder.favoriteView.setImageDrawable(favoriteIcon);
                    editor.putInt(favoriteName, 1);
                } else {
                    holder.favoriteView.setImageDrawable(favoriteDarkIcon);
                    editor.putInt(favoriteName, 0);
                }
                // apply writes the change in the background without blocking the click.
                editor.apply();
            }
        });

        return convertView;
    }

}
