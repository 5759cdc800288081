/* Stand-in for the QuadFlask colorpicker library (not served on Maven Central): the members the settings screen calls. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
