package app.songs;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SongResourceIndex {
    private static String[] events;
    private static String[] actions;
    private static String[] tuneNamesThree;
    private static String[] conversions;
    private static String[] attributes;
    private static String[] metadata;
    private static String[] tags;
    private static Map<Integer, Integer> defaultSongs = new HashMap<>();
    private static Map<Integer, Integer> actionKeys = new HashMap<>();
    private static Map<Integer, Integer> folkSongIds = new HashMap<>();
    private static Map<Integer, Integer> classicalSongIds = new HashMap<>();
    private static Map<Integer, Integer> favoriteSongIds = new HashMap<>();
    private static Map<Integer, Integer> attributeKeys = new HashMap<>();
    private static Map<Integer, Integer> groupTwoSongs = new HashMap<>();
    private static Map<Integer, Integer> allSongs = new HashMap<>();
    private static SongResourceIndex instance =  null;
    private Context context;

    /**
     * Lazily creates one shared index; only the first caller's Context is kept and later arguments
     * are ignored. Synchronized so two threads cannot build it twice.
     */
    public static synchronized SongResourceIndex getInstance(Context context) {
        if (instance == null){
            instance = new SongResourceIndex(context);
        }
        return instance;
    }

    private SongResourceIndex(Context context){

        // Save context
        this.context = context;
        long startTime = System.currentTimeMillis();

        // The populate and load steps must run before the getters below, which size and fill their
        // arrays from these maps.
        populateSongResources();
        populateSongIds();
        populateBollywoodSongs();
        populateSongs();
        populateClassicalSongs();
        populatePopSongs();
        loadFavorites();
        populateFolkSongs();
        // Called to fill the static caches; the returned arrays are discarded here.
        getEvents();
        getMetadata();
        getActions();
        getTags();
        getConversions();
        getAttributes();
        getSortedNames();
        getVariables();
        long endTime = System.currentTimeMillis();
        long timeForTuneManager = endTime - startTime;
        Log.v("TuneManager", "timeForTuneManager - " + timeForTuneManager);

    }

    // Map keys are 1-based, so array slot i holds the title for key i + 1
    private String[] getEvents() {
        // An empty array counts as not cached, so an empty map rebuilds a zero-length array on
        // every call.
        if (events == null || events.length <= 0) {
            events = new String[defaultSongs.size()];
        } else {
            return events;
        }
        for (int i = 0; i < defaultSongs.size(); i++) {
            events[i] = readTitle(defaultSongs.get(i + 1));
        }
        return events;
    }

    /**
     * Like getEvents, this expects keys 1..size with no gaps.
     */
    private String[] getActions() {
        if (actions == null || actions.length <= 0) {
            actions = new String[actionKeys.size()];
        } else {
            return actions;
        }
        for (int i = 0; i < actionKeys.size(); i++) {
            actions[i] = readTitle(actionKeys.get(i + 1));
        }
        return actions;
    }

    private String[] getVariables() {
        if (tuneNamesThree == null || tuneNamesThree.length <= 0) {
            tuneNamesThree = new String[folkSongIds.size()];
        } else {
            return tuneNamesThree;
        }
        for (int i = 0; i < folkSongIds.size(); i++) {
            tuneNamesThree[i] = readTitle(folkSongIds.get(i + 1));
        }
        return tuneNamesThree;
    }
    private String[] getConversions() {
        if (conversions == null || conversions.length <= 0) {
            conversions = new String[classicalSongIds.size()];
        } else {
            return conversions;
        }
        for (int i = 0; i < classicalSongIds.size(); i++) {
            conversions[i] = readTitle(classicalSongIds.get(i + 1));
        }
        return conversions;
    }


    /**
     * Not cached: favorites are reloaded and their titles rebuilt on every call.
     */
    private String[] getSortedNames() {
        loadFavorites();
        // With no favorites, this falls back to all event titles in key order, unsorted.
        if (favoriteSongIds.size() == 0){
            return getEvents();
        }
        String[] favoritesResult = new String[favoriteSongIds.size()];
        int i = 0;
        for (Map.Entry<Integer, Integer> entry : favoriteSongIds.entrySet()) {

            Integer key = entry.getKey();
            Integer value = entry.getValue();
            // Every favorite key must exist in defaultSongs; a missing one fails with a
            // NullPointerException when unboxed to int.
            int index = defaultSongs.get(key);
            favoritesResult[i] = readTitle(index);
            i++;
        }
        // HashMap iteration order is unspecified, so sorting gives a fixed order. String ordering
        // is case-sensitive, so "Zed" sorts before "apple".
        Arrays.sort(favoritesResult);
        return favoritesResult;
    }

    private String[] getAttributes() {
        if (attributes == null || attributes.length <= 0) {
            attributes = new String[attributeKeys.size()];
        } else {
            return attributes;
        }
        for (int i = 0; i < attributeKeys.size(); i++) {
            attributes[i] = readTitle(attributeKeys.get(i + 1));
        }
        return attributes;
    }

    private String[] getMetadata() {
        if (metadata == null || metadata.length <= 0) {
            metadata = new String[groupTwoSongs.size()];
        } else {
            return metadata;
        }
        for (int i = 0; i < groupTwoSongs.size(); i++) {
            metadata[i] = readTitle(groupTwoSongs.get(i + 1));
        }
        return metadata;
    }

    private String[] getTags() {
        if (tags == null || tags.length <= 0) {
            tags = new String[allSongs.size()];
        } else {
            return tags;
        }
        for (int i = 0; i < allSongs.size(); i++) {
            tags[i] = readTitle(allSongs.get(i + 1));
        }
        return tags;
    }

}
