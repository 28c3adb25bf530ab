package app.quotes.callbacks;

import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * This is the listener on the dialog color picker for text.
 * It applies the selected color to the text.
 */
public class QuotesMakerColorPickListener implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public final QuotesMakerActivity activity;

    public QuotesMakerColorPickListener(QuotesMakerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Keeps textColor in step with the edit text so later reads see the chosen colour.
        activity.textColor=selectedColor;
        activity.editText.setTextColor(selectedColor);
    }
}
