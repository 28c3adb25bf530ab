package app.notification.quotes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Sends the user to a store listing, treating quote.url as a package id.
 */
public class RateAppListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public RateAppListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + quote.url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        adapter.context.startActivity(goToMarket);
    }
}
