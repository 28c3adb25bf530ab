package com.bralarex.motivationalquotesinhindi.more;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import c.d.a.k.a_2;

/**
 * Applies the accepted bottom colour. The top colour stays whatever was picked last, or
 * transparent 0 if none was picked.
 */
public class SecondColorAcceptListener implements a_2 {

    public final SecondColorClickListener clickListener;

    public SecondColorAcceptListener(SecondColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        clickListener.optionsListener.activity.gradientSecondColor = selectedColor;
        clickListener.secondColorButton.setBackgroundColor(selectedColor);
        GradientDrawable grandientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                clickListener.optionsListener.activity.gradientFirstColor, clickListener.optionsListener.activity.gradientSecondColor});
        grandientDrawable.setCornerRadius(0f);
        clickListener.optionsListener.activity.canvasLayout.setBackground(grandientDrawable);
    }
}
