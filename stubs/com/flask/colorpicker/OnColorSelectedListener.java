/* Stand-in for the QuadFlask colorpicker library (not served on Maven Central): the members the settings screen calls. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
