/*
 * Click handler that opens QuotesMakerActivity for one CategoryQuotesAdapter quote, passing the
 * quote's author field as the string extra named quote.
 */
package app.quotes.list;

import android.content.Intent;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

import app.quotes.model.QuoteFull;

public class CategoryMakerClickListener implements View.OnClickListener {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull quote;

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity, so it must be able to launch activities, as
        // an Activity context can.
        Intent composer = new Intent(owner.context, QuotesMakerActivity.class);
        composer.putExtra("quote", quote.author);
        owner.context.startActivity(composer);
    }

    public CategoryMakerClickListener(CategoryQuotesAdapter owner, QuoteFull quote) {
        super();
        this.owner = owner;
        this.quote = quote;
    }
}
