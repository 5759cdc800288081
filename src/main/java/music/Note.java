/*
 * Converts between note names, key numbers 1..37, key view ids and four display notations. Every
 * conversion goes through toKeyNumber, so the name format it parses is the only one accepted. An
 * instance pairs a name with a duration string, which is parsed only when asked for.
 */
package music;

import com.prinovik.realpianokeyboard.R;

/**
 * A note of a tune on the 37-key learn-songs keyboard, C3 to C6. Its name is the key-label
 * notation: a lower-case letter for a white key ("c4" is C4) and an upper-case one for the sharp
 * above it ("C4" is C#4), followed by the octave.
 */
public class Note {
    /**
     * LETTERS gives a white key's index and WHITE_SEMITONES its offset within the octave; for
     * example 'e' is index 2 and semitone 4.
     */
    private static final String LETTERS = "cdefgab";
    private static final int[] WHITE_SEMITONES = {0, 2, 4, 5, 7, 9, 11};
    /**
     * These arrays are indexed by semitone, 0 for C up to 11 for B.
     */
    private static final String[] SOLFEGE = {"Do", "Di", "Re", "Ri", "Mi", "Fa", "Fi", "Sol", "Si", "La", "Li", "Ti"};
    private static final String[] SARGAM = {"S", "r", "R", "g", "G", "m", "M", "P", "d", "D", "n", "N"};
    private static final String[] SHARPS = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    /** The keys in key-number order: key n (1..37) is KEY_IDS[n - 1]. */
    private static final int[] KEY_IDS = {
            R.id.bottom_c, R.id.bottom_c_s, R.id.bottom_d, R.id.bottom_d_s, R.id.bottom_e, R.id.bottom_f,
            R.id.bottom_f_s, R.id.bottom_g, R.id.bottom_g_s, R.id.bottom_a, R.id.bottom_a_s, R.id.bottom_b,
            R.id.middle_c, R.id.middle_c_s, R.id.middle_d, R.id.middle_d_s, R.id.middle_e, R.id.middle_f,
            R.id.middle_f_s, R.id.middle_g, R.id.middle_g_s, R.id.middle_a, R.id.middle_a_s, R.id.middle_b,
            R.id.high_c, R.id.high_c_s, R.id.high_d, R.id.high_d_s, R.id.high_e, R.id.high_f,
            R.id.high_f_s, R.id.high_g, R.id.high_g_s, R.id.high_a, R.id.high_a_s, R.id.high_b,
            R.id.double_high_c};

    private final String name;
    private final String duration;

    public Note(String name, String duration) {
        this.name = name;
        this.duration = duration;
    }

    /** The key number of a name: C3 is 1, C#3 is 2 ... C6 is 37. */
    public static int toKeyNumber(String name) {
        // Example: "C4" gives white 0, sharp 1 and octave 4, so (1 * 12) + 0 + 1 + 1 = 14; "c6"
        // gives 36 + 1 = 37. Only the last character is read as the octave, so the octave is a
        // single digit. A letter outside c..b gives -1 and the array lookup throws.
        int white = LETTERS.indexOf(Character.toLowerCase(name.charAt(0)));
        int sharp = Character.isUpperCase(name.charAt(0)) ? 1 : 0;
        int octave = Character.getNumericValue(name.charAt(name.length() - 1));
        return (octave - 3) * 12 + WHITE_SEMITONES[white] + sharp + 1;
    }

    /** The name of key number 1..37. */
    public static String fromKeyNumber(int number) {
        // Example: 14 gives semitone 1 and octave 4. SHARPS[1] is "C#", which is two characters
        // long, so the result keeps the upper-case "C", giving "C4". 37 gives semitone 0 and
        // octave 6, so "C" is lowered to "c6".
        int semitone = (number - 1) % 12, octave = 3 + (number - 1) / 12;
        String letter = SHARPS[semitone].substring(0, 1);
        return (SHARPS[semitone].length() > 1 ? letter : letter.toLowerCase()) + octave;
    }

    public int getKeyNumber() {
        return toKeyNumber(name);
    }

    public int getViewId() {
        // Key 1 maps to index 0; a name outside C3..C6 falls outside the array and throws.
        return KEY_IDS[getKeyNumber() - 1];
    }

    /** How long the note lasts, in milliseconds. */
    public int getDuration() {
        // Surrounding spaces are trimmed; any other non-numeric text throws NumberFormatException.
        return Integer.parseInt(duration.trim());
    }

    public String getNameMode1() {
        return toNameMode1(name);
    }

    public String getNameMode2() {
        return toNameMode2(name);
    }

    public String getNameMode3() {
        return toNameMode3(name);
    }

    public String getNameMode4() {
        return toNameMode4(name);
    }

    /** Standard Tab: the key-label name itself (c4 / C4). */
    public static String toNameMode1(String name) {
        return name;
    }

    /** Sharps: C4 / C#4. */
    public static String toNameMode2(String name) {
        int semitone = (toKeyNumber(name) - 1) % 12;
        // Example: "C4" is key 14, semitone 1, so the result is "C#" plus the name's last
        // character, "C#4".
        return SHARPS[semitone] + name.charAt(name.length() - 1);
    }

    /** Solfege: Do Di Re ... Ti. */
    public static String toNameMode3(String name) {
        // Example: "c4" gives "Do" and "C4" gives "Di"; the octave is dropped.
        return SOLFEGE[(toKeyNumber(name) - 1) % 12];
    }

    /** Indian Hindusthani: S r R g G m M P d D n N. */
    public static String toNameMode4(String name) {
        return SARGAM[(toKeyNumber(name) - 1) % 12];
    }
}
