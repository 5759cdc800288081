/*
 * Stores a chosen lowest and highest value of type T. The setters assign values as given, and
 * nothing here calls the listener.
 */
package music;

/** The range of notes of a tune to play along with, from a lowest to a highest note number. */
public class RangeSlider<T extends Number> {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSlider slider, Object minValue, Object maxValue);
    }

    private T selectedMin, selectedMax;

    public void setSelectedMinValue(T value) {
        selectedMin = value;
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = value;
    }
}
