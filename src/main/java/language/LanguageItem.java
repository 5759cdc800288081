/*
 * Holds one row of the language picker. flagRes, name and code are fixed at construction. iconRes
 * and color have setters, so a row's selection look can be changed in place and then redrawn.
 */
package language;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A language on the picker: its flag, name, check icon, code and the colour of a marked row. */
public final class LanguageItem {
    private final int flagRes;
    private final String name;
    private int iconRes;
    private final String code;
    private String color;

    public LanguageItem(int flagRes, String name, int iconRes, String code, String color) {
        this.flagRes = flagRes;
        this.name = name;
        this.iconRes = iconRes;
        this.code = code;
        this.color = color;
    }

    // Kotlin default-argument constructor: bit 16 of the mask leaves the colour unset
    public LanguageItem(int flagRes, String name, int iconRes, String code, String color, int mask,
                        DefaultConstructorMarker marker) {
        // Example: a mask of 16 gives a null colour whatever was passed, which LanguageAdapter
        // draws as black text; a mask of 0 keeps the given colour. Other mask bits are ignored.
        this(flagRes, name, iconRes, code, (mask & 16) != 0 ? null : color);
    }

    public int getFlagRes() {
        return flagRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
