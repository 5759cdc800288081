/*
 * A plain holder for one recording's fields, set and read through accessors that do no checks.
 */
package common;

import android.net.Uri;

/** One recording row: its title, date, duration and content uri. */
public class RecordingItem {
    private String title;
    private String date;
    private Uri uri;
    /**
     * The duration and date are kept as display strings, not numbers.
     */
    private String duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Name and title are one field: getName returns the title, and setName overwrites it.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
