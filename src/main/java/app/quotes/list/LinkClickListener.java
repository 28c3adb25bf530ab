package app.quotes.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.quotes.model.BookEntry;

public class LinkClickListener implements View.OnClickListener {

    public final BookEntry item;
    public final BookAdapter adapter;

    public LinkClickListener(BookAdapter adapter, BookEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The source field is treated as a link; it is parsed as a URI and handed to whatever app
        // handles ACTION_VIEW for it.
        Uri uri = Uri.parse(item.source);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // Starting the activity through the adapter's context ties the launch to whichever context
        // the adapter was built with.
        adapter.context.startActivity(intent);
    }
}
