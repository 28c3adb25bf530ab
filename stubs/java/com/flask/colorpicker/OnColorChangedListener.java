/* Stand-in for the colour picker library com.flask.colorpicker (not served by the registry). */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
