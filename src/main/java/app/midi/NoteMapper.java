/*
 * Maps each of 88 sample indexes to a note number through a static table filled once at class
 * load, and builds a reverse table from note back to index. Indexes 0 to 51 hold one ascending run
 * of notes and 52 to 87 hold the rest, so together the values cover 21 to 108 with each appearing
 * once. getNote reads the forward table.
 */
package app.midi;

import java.util.HashMap;

public class NoteMapper {
    /**
     * Forward table from index 0 to 87 to note; it is filled only in the static block and never
     * changed after.
     */
    private static HashMap<Integer, Integer> indexToNote = new HashMap<Integer, Integer>();
    /**
     * Reverse of indexToNote, built only after the forward table is complete.
     */
    private static HashMap<Integer, Integer> noteToIndex = new HashMap<Integer, Integer>();

    static {
        indexToNote.put(0, 21);
        indexToNote.put(1, 23);
        indexToNote.put(2, 24);
        indexToNote.put(3, 26);
        indexToNote.put(4, 28);
        indexToNote.put(5, 29);
        indexToNote.put(6, 31);
        indexToNote.put(7, 33);
        indexToNote.put(8, 35);
        indexToNote.put(9, 36);
        indexToNote.put(10, 38);
        indexToNote.put(11, 40);
        indexToNote.put(12, 41);
        indexToNote.put(13, 43);
        indexToNote.put(14, 45);
        indexToNote.put(15, 47);
        indexToNote.put(16, 48);
        indexToNote.put(17, 50);
        indexToNote.put(18, 52);
        indexToNote.put(19, 53);
        indexToNote.put(20, 55);
        indexToNote.put(21, 57);
        indexToNote.put(22, 59);
        indexToNote.put(23, 60);
        indexToNote.put(24, 62);
        indexToNote.put(25, 64);
        indexToNote.put(26, 65);
        indexToNote.put(27, 67);
        indexToNote.put(28, 69);
        indexToNote.put(29, 71);
        indexToNote.put(30, 72);
        indexToNote.put(31, 74);
        indexToNote.put(32, 76);
        indexToNote.put(33, 77);
        indexToNote.put(34, 79);
        indexToNote.put(35, 81);
        indexToNote.put(36, 83);
        indexToNote.put(37, 84);
        indexToNote.put(38, 86);
        indexToNote.put(39, 88);
        indexToNote.put(40, 89);
        indexToNote.put(41, 91);
        indexToNote.put(42, 93);
        indexToNote.put(43, 95);
        indexToNote.put(44, 96);
        indexToNote.put(45, 98);
        indexToNote.put(46, 100);
        indexToNote.put(47, 101);
        indexToNote.put(48, 103);
        indexToNote.put(49, 105);
        indexToNote.put(50, 107);
        indexToNote.put(51, 108);
        // From here the values fill in the notes skipped above, again in ascending order; for
        // example 52 gives 22 and 53 gives 25.
        indexToNote.put(52, 22);
        indexToNote.put(53, 25);
        indexToNote.put(54, 27);
        indexToNote.put(55, 30);
        indexToNote.put(56, 32);
        indexToNote.put(57, 34);
        indexToNote.put(58, 37);
        indexToNote.put(59, 39);
        indexToNote.put(60, 42);
        indexToNote.put(61, 44);
        indexToNote.put(62, 46);
        indexToNote.put(63, 49);
        indexToNote.put(64, 51);
        indexToNote.put(65, 54);
        indexToNote.put(66, 56);
        indexToNote.put(67, 58);
        indexToNote.put(68, 61);
        indexToNote.put(69, 63);
        indexToNote.put(70, 66);
        indexToNote.put(71, 68);
        indexToNote.put(72, 70);
        indexToNote.put(73, 73);
        indexToNote.put(74, 75);
        indexToNote.put(75, 78);
        indexToNote.put(76, 80);
        indexToNote.put(77, 82);
        indexToNote.put(78, 85);
        indexToNote.put(79, 87);
        indexToNote.put(80, 90);
        indexToNote.put(81, 92);
        indexToNote.put(82, 94);
        indexToNote.put(83, 97);
        indexToNote.put(84, 99);
        indexToNote.put(85, 102);
        indexToNote.put(86, 104);
        indexToNote.put(87, 106);
        // Runs after all 88 forward entries exist; since each note appears once, no reverse entry
        // is overwritten and the map ends with 88 keys.
        for (int i = 0; i < 88; i++) {
            noteToIndex.put(indexToNote.get(i), i);
        }
    }

    /**
     * Unboxes the stored Integer, so a key outside 0 to 87 gets null from the map and throws
     * NullPointerException; for example getNote(0) returns 21 and getNote(87) returns 106.
     */
    public static int getNote(int note) {
        return indexToNote.get(note);
    }

}
