/*
 * Commits the color chosen with the gradient picker's ok button as the gradient's top color: it
 * stores the color on the activity, paints the first color button with it, and sets the canvas
 * background to a new top-to-bottom gradient.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class FirstColorAcceptListener implements ColorPickerClickListener {

    public final FirstColorClickListener clickListener;

    public FirstColorAcceptListener(FirstColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        clickListener.optionsListener.activity.gradientFirstColor = selectedColor;
        clickListener.firstColorButton.setBackgroundColor(selectedColor);
        // The second color is read back from the activity, so the other end of the gradient keeps
        // its last pick.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                clickListener.optionsListener.activity.gradientFirstColor, clickListener.optionsListener.activity.gradientSecondColor});
        gradientDrawable.setCornerRadius(0f);
        clickListener.optionsListener.activity.canvasLayout.setBackground(gradientDrawable);
    }
}
