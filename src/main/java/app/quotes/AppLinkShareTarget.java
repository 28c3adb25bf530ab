/*
 * Picasso calls this target when an image load ends, and on success it shares the bitmap with text
 * that links to this app's store page. The bitmap goes through the adapter's saveShareImage to get
 * a stream URI, and a chooser is started from the adapter's context. The failure and preparation
 * callbacks do nothing, so no chooser opens if the image cannot load.
 */
package app.quotes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bralarex.motivationalquotesinhindi.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AppLinkShareTarget implements Target {

    public final QuotesAdapter adapter;
    
    
    public AppLinkShareTarget(QuotesAdapter adapter) {
        this.adapter = adapter;
    }
    
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String root = "https://play.google.com/store/apps/details?id=";
        String appPackageName = adapter.context.getPackageName();
        StringBuilder builder = new StringBuilder();
        // The link is the fixed store prefix followed by getPackageName(), so it follows whatever
        // package the app is installed under.
        builder.append(root).append(appPackageName);
        String shareBody = builder.toString();
        builder = new StringBuilder();
        builder.append(adapter.context.getString(R.string.strAppLink)).append(" : \n");
        builder.append(shareBody).append(" \n");
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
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
