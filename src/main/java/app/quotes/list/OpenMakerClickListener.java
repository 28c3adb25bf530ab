/*
 * Click handler for a TextQuotesAdapter row that opens QuotesMakerActivity and passes the quote's
 * author field as the quote extra.
 */
package app.quotes.list;

import android.content.Intent;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

import app.quotes.model.QuoteFull;

public class OpenMakerClickListener implements View.OnClickListener {
    public final TextQuotesAdapter owner;
    public final QuoteFull quote;

    @Override
    public void onClick(View v) {
        // The launch goes through the adapter's context, so that context must be able to start
        // activities, as an Activity does.
        Intent composer = new Intent(owner.context, QuotesMakerActivity.class);
        composer.putExtra("quote", quote.author);
        owner.context.startActivity(composer);
    }

    public OpenMakerClickListener(TextQuotesAdapter owner, QuoteFull quote) {
        super();
        this.owner = owner;
        this.quote = quote;
    }
}
