/*
 * Opens the gradient panel and wires its three buttons. Each color button gets a picker listener
 * that holds this object and its own button, and Done gets a listener that hides the panel again.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.view.View;
import android.widget.Button;

import com.bralarex.motivationalquotesinhindi.R;

public class GradientOptionsListener implements View.OnClickListener {

    public final QuotesMakerActivity activity;

    public GradientOptionsListener(QuotesMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gradientCardView.setVisibility(View.VISIBLE);

        Button gradientFirstColorButton = activity.findViewById(R.id.gradientFirstColorButton);
        Button gradientSecondColorButton = activity.findViewById(R.id.gradientSecoundColorButton);


        // Each time the panel opens, new listeners replace any set on an earlier open.
        gradientFirstColorButton.setOnClickListener(new FirstColorClickListener(this, gradientFirstColorButton));


        gradientSecondColorButton.setOnClickListener(new SecondColorClickListener(this, gradientSecondColorButton));

        Button gradientDoneButton = activity.findViewById(R.id.gradientDoneButton);
        gradientDoneButton.setOnClickListener(new GradientDoneListener(this));
    }
}
