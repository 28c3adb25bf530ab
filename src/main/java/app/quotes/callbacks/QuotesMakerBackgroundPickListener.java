package app.quotes.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * This is the listener on the dialog color picker for background.
 * It hides the image and applies the selected color to the background.
 */
public class QuotesMakerBackgroundPickListener implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public final QuotesMakerActivity activity;

    public QuotesMakerBackgroundPickListener(QuotesMakerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // This writes the background colour into textColor too, so text colour state is
        // overwritten by background picks.
        activity.textColor=selectedColor;
        // Hides the image so the solid background colour is visible behind the text.
        activity.imageView.setVisibility(View.INVISIBLE);
        activity.canvasLayout.setBackgroundColor(selectedColor);
    }
}
