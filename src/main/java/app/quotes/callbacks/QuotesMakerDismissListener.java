package app.quotes.callbacks;

import android.content.DialogInterface;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

/**
 * Dialog button listener that does nothing besides closing the dialog.
 */
public class QuotesMakerDismissListener implements DialogInterface.OnClickListener {

    public final QuotesMakerActivity activity;

    public QuotesMakerDismissListener(QuotesMakerActivity activity) {
        this.activity=activity;
    }

    /**
     * Empty on purpose: the dialog closes on any button without further action.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
