/*
 * Previews each color the gradient picker moves to as the bottom color, before ok is pressed: the
 * activity stores it, the second color button shows it, and the canvas gets a fresh top-to-bottom
 * gradient.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.OnColorChangedListener;

public class SecondColorChangeListener implements OnColorChangedListener {

    public final SecondColorClickListener clickListener;

    public SecondColorChangeListener(SecondColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onColorChanged(int selectedColor) {
        clickListener.optionsListener.activity.gradientSecondColor = selectedColor;
        clickListener.secondColorButton.setBackgroundColor(selectedColor);
        // A new drawable is built on every change; corner radius 0 keeps the canvas corners
        // square.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                clickListener.optionsListener.activity.gradientFirstColor, clickListener.optionsListener.activity.gradientSecondColor});
        gradientDrawable.setCornerRadius(0f);
        clickListener.optionsListener.activity.canvasLayout.setBackground(gradientDrawable);
    }
}
