package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * This is the listener on the dialog color picker for text.
 * It applies the selected color to the text.
 */
public class QuotesMakerColorChangeListener implements com.flask.colorpicker.OnColorChangedListener {

    public final QuotesMakerActivity activity;

    public QuotesMakerColorChangeListener(QuotesMakerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onColorChanged(int color) {
        // Stores and applies the colour together so the field and the view never differ.
        activity.textColor=color;
        activity.editText.setTextColor(color);
    }
}
