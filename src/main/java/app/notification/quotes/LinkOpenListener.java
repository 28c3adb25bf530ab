/*
 * Opens a promotion's link by parsing promotionUrl into a Uri and firing an ACTION_VIEW intent, so
 * the system picks the app that handles it.
 */
package app.notification.quotes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class LinkOpenListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public LinkOpenListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(quote.promotionUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can handle the Uri, startActivity throws ActivityNotFoundException.
        adapter.context.startActivity(goToMarket);
    }
}
