/*
 * Opens the color picker for the gradient's top color when the first color button is tapped. This
 * listener is handed to the change and ok listeners so they can reach both the activity's gradient
 * fields and that button.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class FirstColorClickListener implements View.OnClickListener {
    public final GradientOptionsListener optionsListener;
    public final Button firstColorButton;

    @Override
    public void onClick(View v) {
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(optionsListener.activity);
        colorPickerBuilder.setTitle("Choose color");
        colorPickerBuilder.initialColor(optionsListener.activity.textColor);
        colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerBuilder.density(12);

        // The change listener updates the canvas live while the wheel moves; the ok listener
        // stores the final pick.
        colorPickerBuilder.setOnColorChangedListener(new FirstColorChangeListener(this));
        colorPickerBuilder.setPositiveButton("ok", new FirstColorAcceptListener(this));
        // Cancel only closes the dialog.
        colorPickerBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        colorPickerBuilder.build().show();
    }

    /**
     * Built by GradientOptionsListener with the button it is attached to.
     */
    public FirstColorClickListener(GradientOptionsListener optionsListener, Button firstColorButton) {
        this.optionsListener = optionsListener;
        this.firstColorButton = firstColorButton;
    }
}
