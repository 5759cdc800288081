/*
 * Builds lookup maps for a keyboard whose white keys are numbered first and whose black keys are
 * numbered after them: one map from white key to MIDI note, and one from white key to the black
 * key on its right.
 */
package app.notes;

import app.midi.NoteMapper;

import java.util.HashMap;
import java.util.Map;

/** Tables of the 88-key keyboard: white keys are indexes 0..51 from A0, black keys follow from 52. */
public class NoteTables {

    /** The MIDI note of each white key. */
    public static Map<Integer, Integer> buildPitchMap(int whiteKeys) {
        Map<Integer, Integer> pitches = new HashMap<>();
        for (int i = 0; i < whiteKeys; i++) {
            pitches.put(i, NoteMapper.getNote(i));
        }
        return pitches;
    }

    /**
     * Each white key that has a black key to its right (A, C, D, F and G), mapped to that black
     * key's index; into is the map to fill, or null for a new one.
     */
    public static Map<Integer, Integer> buildKeyMap(int blackKeys, int whiteKeys, Map<Integer, Integer> into) {
        Map<Integer, Integer> keys = into != null ? into : new HashMap<>();
        int black = 0;
        for (int white = 0; white < whiteKeys && black < blackKeys; white++) {
            int letter = white % 7;   // 0 = A, 1 = B, 2 = C ... 6 = G
            if (letter != 1 && letter != 4) {
                // Black indexes count on from whiteKeys. With 52 white and 36 black keys, white 0
                // (an A) gets 52 and white 2 (a C) gets 53. White 49 takes the 36th black, index
                // 87, which ends the loop, so white 51 gets none.
                keys.put(white, whiteKeys + black++);
            }
        }
        return keys;
    }
}
