package app.quotes.callbacks;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * This is the listener on the dialog color picker for background.
 * It hides the image and applies the selected color to the background.
 */
public class QuotesMakerBackgroundChangeListener implements com.flask.colorpicker.OnColorChangedListener {

    public final QuotesMakerActivity activity;

    public QuotesMakerBackgroundChangeListener(QuotesMakerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onColorChanged(int color) {
        // As with the picker, textColor receives the background colour here.
        activity.textColor=color;
        activity.imageView.setVisibility(View.INVISIBLE);
        activity.canvasLayout.setBackgroundColor(color);
    }
}
