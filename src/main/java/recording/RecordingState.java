/*
 * One static field shared across the app; every reader sees the last value written.
 */
package recording;

/** Which recordings list was opened last (1: the electric drum pads). */
public class RecordingState {
    public static int mode;
}
