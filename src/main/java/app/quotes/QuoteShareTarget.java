/*
 * Picasso target that shares a downloaded image with a text summary of one favourite entry. On
 * success it builds the message from prname, cname set between dashes, a shortened form of text,
 * and the adapter's share link. It then saves the bitmap through the adapter to get a stream URI
 * and opens a chooser. The failure and preparation callbacks do nothing.
 */
package app.quotes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;

import com.bralarex.motivationalquotesinhindi.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class QuoteShareTarget implements Target {

    public final QuotesAdapter adapter;
    public final FavoriteEntry quote;
    
    
    public QuoteShareTarget(QuotesAdapter adapter, FavoriteEntry quote) {
        this.adapter = adapter;
        this.quote = quote;
    }
    
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // At most the first 600 characters of text are kept, and "..." is always appended. A
        // 1000-character text gives 600 characters plus "...", while a 50-character text gives all
        // 50 plus "...". Html.fromHtml then turns any markup into plain text.
        String snippet = quote.text.substring(0, Math.min(600, quote.text.length()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder shareMsg = new StringBuilder();
        shareMsg.append(quote.prname);
        shareMsg.append("\n\n--- ");
        shareMsg.append(quote.cname);
        shareMsg.append(" ---\n\n");
        shareMsg.append(Html.fromHtml(snippet + "...").toString());
        shareMsg.append("\n\n");
        shareMsg.append(adapter.context.getString(R.string.strAppComplete))
                                               .append(" : \n");
        shareMsg.append(adapter.appShareLink).append(" \n");
        intent.putExtra(Intent.EXTRA_TEXT, shareMsg.toString());
        intent.setType("image/*");
        Uri uri = adapter.saveShareImage(bitmap);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.strShareImage)));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable) {
    }

}
