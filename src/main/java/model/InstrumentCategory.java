/*
 * Groups a named list of SongItem instruments with an icon for the picker.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** A family of instruments in the picker, with its icon. */
public class InstrumentCategory {
    private final ArrayList<SongItem> instruments;
    private final String name;
    private final int iconRes;

    public InstrumentCategory(ArrayList<SongItem> instruments, String name, int iconRes) {
        this.instruments = instruments;
        this.name = name;
        this.iconRes = iconRes;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change the category.
     */
    public List<SongItem> getInstruments() {
        return instruments;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
