/*
 * Opens the category's quote list when the link line of a "text" row is tapped. It starts
 * CategoriesQuotesViewActivity with the category id as an int, the quote's image URL and its title
 * as the category name.
 */
package app.notification.quotes;

import android.content.Intent;
import android.view.View;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

public class CategoryOpenListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationQuotes quote;

    public CategoryOpenListener(NotificationAdapter adapter, NotificationQuotes quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CategoriesQuotesViewActivity.class);

        // catId must hold a decimal integer; otherwise, null included, parseInt throws
        // NumberFormatException.
        intent.putExtra("id", Integer.parseInt(quote.catId));
        intent.putExtra("imageurl", quote.image);
        intent.putExtra("catname", quote.title);
        adapter.context.startActivity(intent);
    }
}
