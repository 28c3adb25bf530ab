/*
 * Commits the color chosen with the gradient picker's ok button as the gradient's bottom color: it
 * stores the color on the activity, paints the second color button with it, and sets the canvas
 * background to a new top-to-bottom gradient.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class SecondColorAcceptListener implements ColorPickerClickListener {

    public final SecondColorClickListener clickListener;

    public SecondColorAcceptListener(SecondColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        clickListener.optionsListener.activity.gradientSecondColor = selectedColor;
        clickListener.secondColorButton.setBackgroundColor(selectedColor);
        // The first color is read from the activity, so the top of the gradient keeps its last
        // pick.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                clickListener.optionsListener.activity.gradientFirstColor, clickListener.optionsListener.activity.gradientSecondColor});
        gradientDrawable.setCornerRadius(0f);
        clickListener.optionsListener.activity.canvasLayout.setBackground(gradientDrawable);
    }
}
