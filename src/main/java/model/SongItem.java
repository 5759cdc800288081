/*
 * Plain holder with public mutable fields; id and volume are stored as given, with no range
 * checks.
 */
package model;

/** An instrument of the picker: its General MIDI program number (id), name and volume. */
public class SongItem {
    public String name;
    public int id;
    public int volume;

    public SongItem(String name, int id, int volume) {
        this.name = name;
        this.id = id;
        this.volume = volume;
    }
}
