// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which is not served here.
// Own code, with only the members the app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Told the chosen colour when the picker dialog's positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
