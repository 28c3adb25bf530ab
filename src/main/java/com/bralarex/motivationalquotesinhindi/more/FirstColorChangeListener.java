/*
 * Previews each color the gradient picker moves to as the top color, before ok is pressed: the
 * activity stores it, the first color button shows it, and the canvas gets a fresh top-to-bottom
 * gradient.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.OnColorChangedListener;

public class FirstColorChangeListener implements OnColorChangedListener {

    public final FirstColorClickListener clickListener;

    public FirstColorChangeListener(FirstColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onColorChanged(int selectedColor) {
        clickListener.optionsListener.activity.gradientFirstColor = selectedColor;
        clickListener.firstColorButton.setBackgroundColor(selectedColor);
        // A new drawable is built on every change; corner radius 0 keeps the canvas corners
        // square.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                clickListener.optionsListener.activity.gradientFirstColor, clickListener.optionsListener.activity.gradientSecondColor});
        gradientDrawable.setCornerRadius(0f);
        clickListener.optionsListener.activity.canvasLayout.setBackground(gradientDrawable);
    }
}
