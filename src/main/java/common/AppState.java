/*
 * Every field is static, so a value one screen writes is what the next screen reads, for as long
 * as the process lives.
 */
package common;

import android.net.Uri;

/**
 * State shared between screens: the recording a list hands to its player, the chosen language,
 * the recordings-screen hints and the share text.
 */
public class AppState {

    // the recording a list hands to its player
    public static Uri selectedUri;
    public static boolean playFromUri;
    public static String currentTitle;

    // start positions reset by the lists and players
    public static int startPosition, playbackPosition, playbackOffset, songPosition, notePosition;
    public static int playMode, playbackMode, playerMode;

    /**
     * Play_Piano_Song_Main_Audio_Activity sets this to 0 before its player is created.
     */
    public static int recordingType;
    /**
     * The screen, tab, sort and filter choices of the recordings lists, kept as plain ints.
     */
    public static int recordingScreen, recordingsTab, recordingsSort, recordsTab, recordsSortOrder, recordsFilter;
    public static int volumeLevel, volume;
    public static int selectedIndex;
    /**
     * These boxed Booleans start as false, not null.
     */
    public static Boolean interstitialDue = false;
    public static Boolean playTimerStarted = false;

    // the language code read from "gender"
    public static String languageCode;

    // the share text: a message and the store link
    public static final String shareMessage = "Play piano, drums and songs with Real Piano Keyboard: ";
    public static final String shareLink = "https://play.google.com/store/apps/details?id=com.prinovik.realpianokeyboard";
}
