/*
 * Pairs a title with its notes in order; the list is held by reference, so the tune reflects later
 * changes to it.
 */
package music;

import java.util.List;

/** A song of the learn-songs screen: its title and its notes in order. */
public class Tune {
    private final String title;
    private final List<Note> notes;

    public Tune(String title, List<Note> notes) {
        this.title = title;
        this.notes = notes;
    }

    public String getTitle() {
        return title;
    }

    public List<Note> getNotes() {
        return notes;
    }
}
