package com.bralarex.motivationalquotesinhindi.more;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

import c.d.a.k.b_2;
import c.d.a.k.c_2;

/**
 * Opens the colour wheel for the gradient's bottom colour, seeded with the text colour. Cancel
 * keeps any colour previewed while dragging.
 */
public class SecondColorClickListener implements View.OnClickListener {
    public final GradientOptionsListener optionsListener;
    public final Button secondColorButton;

    @Override
    public void onClick(View v) {
        c_2 colorPickerBuilder = new c_2(optionsListener.activity);
        colorPickerBuilder.a.a.f = "Choose color";
        colorPickerBuilder.a(optionsListener.activity.textColor);
        colorPickerBuilder.a(c.d.a.c_2.b_2.FLOWER);
        colorPickerBuilder.c_4.setDensity(12);

        colorPickerBuilder.c_4.t.add(new SecondColorChangeListener(this));
        AlertController.b_2 alertParams = colorPickerBuilder.a.a;
        alertParams.i = "ok";
        alertParams.j = new b_2(colorPickerBuilder, new SecondColorAcceptListener(this));
        alertParams.k = "cancel";
        alertParams.l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        colorPickerBuilder.a().show();
    }

    public SecondColorClickListener(GradientOptionsListener optionsListener, Button secondColorButton) {
        this.optionsListener = optionsListener;
        this.secondColorButton = secondColorButton;
    }
}
