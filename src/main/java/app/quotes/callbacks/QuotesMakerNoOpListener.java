package app.quotes.callbacks;

import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * Dialog button listener that does nothing besides closing the dialog.
 */
public class QuotesMakerNoOpListener implements DialogInterface.OnClickListener {

    public final QuotesMakerActivity activity;

    public QuotesMakerNoOpListener(QuotesMakerActivity activity) {
        this.activity=activity;
    }

    /**
     * Does nothing; the dialog dismisses itself on the button press.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
