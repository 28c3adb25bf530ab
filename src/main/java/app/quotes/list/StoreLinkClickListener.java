/*
 * Opens another app's store page when clicked. It first starts a market: URI, which a store app
 * handles, and if no activity can take it, falls back to the web store page for the same package.
 * The entry's source field supplies the package id in both cases, and the activity is started
 * through the adapter's context.
 */
package app.quotes.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.quotes.model.MoreAppEntry;

public class StoreLinkClickListener implements View.OnClickListener {
    public final MoreAppsAdapter outerAdapter;
    public final MoreAppEntry quote;

    public StoreLinkClickListener(MoreAppsAdapter moreAppsAdapter, MoreAppEntry quoteExtra) {
        this.outerAdapter = moreAppsAdapter;
        this.quote = quoteExtra;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + this.quote.source);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // no history, new document, multiple task
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            this.outerAdapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Context context = this.outerAdapter.context;
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.quote.source));
            context.startActivity(webIntent);
        }
    }
}
