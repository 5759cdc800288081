/*
 * Reuses the piano recordings player, changing only the shared recording type and the folder it
 * lists.
 */
package com.prinovik.realpianokeyboard;

import android.os.Bundle;

import com.prinovik.realpianokeyboard.pianorecord.Play_Audio_Piano_Main_Activity;

import common.AppState;

/** Player of the learn-piano recordings: the piano player over the Learn PianoMusic folder. */
public class Play_Piano_Song_Main_Audio_Activity extends Play_Audio_Piano_Main_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // no instrument type: the player's title is the learn-piano one
        AppState.recordingType = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String folderPath() {
        // Overrides the parent's folder hook with the static learn-piano path held by
        // Piano_Main_Activity.
        return Piano_Main_Activity.learnPianoFolderPath;
    }
}
