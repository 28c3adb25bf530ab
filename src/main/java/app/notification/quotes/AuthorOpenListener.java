/*
 * Opens the author's quote screen for an "author" notification row. On click it starts
 * QuoteAuthorActivity from the adapter's context, passing the author id as an int and the author
 * name.
 */
package app.notification.quotes;

import android.content.Intent;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.more.QuoteAuthorActivity;

public class AuthorOpenListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public AuthorOpenListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuoteAuthorActivity.class);

        // parseInt throws NumberFormatException when authorId is null or not a decimal integer, so
        // the tap fails before any screen opens.
        intent.putExtra("id", Integer.parseInt(quote.authorId));
        intent.putExtra("authorname", quote.authorName);
        adapter.context.startActivity(intent);
    }

}
