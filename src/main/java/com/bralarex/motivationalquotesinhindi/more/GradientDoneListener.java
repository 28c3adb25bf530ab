/*
 * Closes the gradient panel by hiding its card and, with it, the picked-image view. INVISIBLE
 * keeps both in the layout, and picking a new image makes the view visible again.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.view.View;

public class GradientDoneListener implements View.OnClickListener {

    public final GradientOptionsListener optionsListener;

    public GradientDoneListener(GradientOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(View v) {
        optionsListener.activity.gradientCardView.setVisibility(View.INVISIBLE);
        optionsListener.activity.imageView.setVisibility(View.INVISIBLE);
    }
}
