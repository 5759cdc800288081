/*
 * Fills static lookup tables for a keyboard of 35 white keys and 60 notes, and lists sprite names
 * whose array position is their index. Notes count semitones up from the first C, and white key i
 * sits in octave i / 7 at step WHITE_STEPS[i % 7]. noteKeyIndex inverts both key tables, giving
 * each note the white key it is drawn on or beside.
 */
package com.bravodor.kidspiano;

/**
 * The kids keyboard: 5 octaves, notes 0..59, 35 white keys from C; notes 60..68 are the drum
 * pads. Also the names of the stage's sprites, in the order the stage indexes them.
 */
public class KeyLayout {

    /**
     * The semitone offsets of C, D, E, F, G, A and B within an octave.
     */
    private static final int[] WHITE_STEPS = {0, 2, 4, 5, 7, 9, 11};

    /** The note of each white key. */
    public static final int[] whiteKeyNotes = new int[35];

    /** The black key to the right of each white key, or -1 after E and B. */
    public static final int[] blackKeyNotes = new int[35];

    /** The white key of each note; for a black note, the white key on its left. */
    public static final int[] noteKeyIndex = new int[60];

    /** Which of the 12 notes of an octave are white. */
    public static final boolean[] isWhiteNote = {true, false, true, false, true, true, false, true, false, true, false, true};

    /** How far each black key sits left of the boundary after white key C..B, in black-key widths. */
    public static final float[] blackKeyOffsets = {0.6F, 0.4F, 0.5F, 0.65F, 0.5F, 0.35F, 0.5F};

    static {
        for (int i = 0; i < 35; i++) {
            // White key 8 is in octave 1 at step 2, so its note is 14; white key 34 gives 59, the
            // last note.
            whiteKeyNotes[i] = 12 * (i / 7) + WHITE_STEPS[i % 7];
            // Values 2 and 6 of i % 7 are E and B, which have no black key to their right. White
            // key 8 gets black note 15.
            blackKeyNotes[i] = (i % 7 == 2 || i % 7 == 6) ? -1 : whiteKeyNotes[i] + 1;
            noteKeyIndex[whiteKeyNotes[i]] = i;
            // A black note shares the index of the white key to its left, so noteKeyIndex[15] is
            // 8, the same as noteKeyIndex[14].
            if (blackKeyNotes[i] != -1) noteKeyIndex[blackKeyNotes[i]] = i;
        }
    }

    /**
     * Positions are fixed. The sprite for drum pad p sits at 22 + 2 × (p - 60) with its hit sprite
     * right after it, so pad 64 is at 30. The name of white key i is at 40 + i. An entry whose
     * name carries a number, such as kp_unused_107, sits at that index. Inserting an entry
     * therefore shifts every later index.
     */
    public static final String[] spriteNames = {
            "kp_staff_on", "kp_staff_off", "kp_toggle", "kp_unused_3", "kp_unused_4", "kp_unused_5",
            "kp_label_red", "kp_label_orange", "kp_label_yellow", "kp_label_green", "kp_label_blue", "kp_label_indigo", "kp_label_violet",
            "kp_panel_red", "kp_panel_orange", "kp_panel_yellow", "kp_panel_green", "kp_panel_blue", "kp_panel_indigo", "kp_panel_violet",
            "kp_ledger", "kp_cover",
            "kp_drum_60", "kp_drum_60_hit", "kp_drum_61", "kp_drum_61_hit", "kp_drum_62", "kp_drum_62_hit",
            "kp_drum_63", "kp_drum_63_hit", "kp_drum_64", "kp_drum_64_hit", "kp_drum_65", "kp_drum_65_hit",
            "kp_drum_66", "kp_drum_66_hit", "kp_drum_67", "kp_drum_67_hit", "kp_drum_68", "kp_drum_68_hit",
            "kp_name_00", "kp_name_01", "kp_name_02", "kp_name_03", "kp_name_04", "kp_name_05", "kp_name_06",
            "kp_name_07", "kp_name_08", "kp_name_09", "kp_name_10", "kp_name_11", "kp_name_12", "kp_name_13",
            "kp_name_14", "kp_name_15", "kp_name_16", "kp_name_17", "kp_name_18", "kp_name_19", "kp_name_20",
            "kp_name_21", "kp_name_22", "kp_name_23", "kp_name_24", "kp_name_25", "kp_name_26", "kp_name_27",
            "kp_name_28", "kp_name_29", "kp_name_30", "kp_name_31", "kp_name_32", "kp_name_33", "kp_name_34",
            "kp_search_shift", "kp_search_lower", "kp_search_caps",
            "kp_search_key_1", "kp_search_key_2", "kp_search_key_3", "kp_search_key_4", "kp_search_key_5",
            "kp_black_key", "kp_black_key_down", "kp_white_key", "kp_white_key_down", "kp_slider",
            "kp_hit_c", "kp_hit_d", "kp_hit_e", "kp_hit_f", "kp_hit_g", "kp_hit_a", "kp_hit_b", "kp_hit_sharp",
            "kp_head_c", "kp_head_d", "kp_head_e", "kp_head_f", "kp_head_g", "kp_head_a", "kp_head_b",
            "kp_staff", "kp_sharp", "kp_picker", "kp_picker_selector", "kp_unused_107", "kp_unused_108",
            "kp_star", "kp_unused_110", "kp_top_overlay", "kp_strip_1", "kp_strip_2", "kp_strip_3",
            "kp_mode_1", "kp_mode_2", "kp_mode_3", "kp_row_on", "kp_row_off", "kp_particle",
            "kp_floater_1", "kp_floater_2", "kp_floater_3", "kp_floater_4", "kp_floater_5", "kp_floater_6", "kp_floater_7",
            "kp_unused_128", "kp_staff_marker"};
}
