/*
 * Handles the two share choices in a quote's popup menu: plain text or a picture of the quote
 * card. The text choice sends the quote text with the adapter's share link. The image choice
 * renders the holder's backgroundLayout into a PNG in the app's external pictures folder, exposes
 * it through FileProvider, and shares it with the link. Both choices consume the click by
 * returning true, while any other item returns false so the menu can handle it.
 */
package app.quotes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bralarex.motivationalquotesinhindi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import androidx.appcompat.widget.PopupMenu;

public class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final QuotesAdapter adapter;
    public final FavoriteEntry quote;
    public final QuotesAdapter.TextViewHolder views;
    
    
    public ShareMenuListener(QuotesAdapter adapter, FavoriteEntry quote, QuotesAdapter.TextViewHolder views) {
        this.adapter = adapter;
        this.quote = quote;
        this.views = views;
    }
    
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch(item.getItemId()) {

        case R.id.sub_text: {
                
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            StringBuilder shareMsg = new StringBuilder();
            shareMsg.append(quote.text).append("\n\n");
            shareMsg.append(adapter.context.getString(R.string.strAppLink))
                                            .append(" : \n");
            shareMsg.append(adapter.appShareLink).append(" \n");
            intent.putExtra(Intent.EXTRA_TEXT, shareMsg.toString());
            intent.putExtra(Intent.EXTRA_SUBJECT, "Quotes");
            adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.strShareText)));
            return true;
             
            }

        case R.id.sub_image: {

                // show the watermark only while the quote is drawn into the bitmap
                views.watermarkImage.setVisibility(View.VISIBLE);
                // The bitmap takes the layout's current size, so the layout must already be
                // measured; a zero width or height makes createBitmap throw.
                Bitmap bmp = Bitmap.createBitmap(views.backgroundLayout.getWidth(), views.backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                // draw renders the layout and its visible children, including the watermark just
                // made visible, into the bitmap.
                views.backgroundLayout.draw(canvas);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                Uri uri = null;
                try {
                    // The timestamp gives each share its own file name, so earlier shared images
                    // are not overwritten.
                    File file = new File(adapter.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream stream = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    // The stream is not closed if compress throws, and an I/O failure leaves uri
                    // null so nothing is shared and the user is told.
                    stream.close();
                    // getUriForFile returns a content URI that other apps can read. The authority
                    // must match a FileProvider declared for the app, and its paths must cover
                    // this folder, or the call throws IllegalArgumentException.
                    uri = FileProvider.getUriForFile(adapter.context, "com.bralarex.motivationalquotesinhindi.provider", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The watermark is hidden again on this early return, so the on-screen card looks
                // as it did before.
                if (uri == null) {
                    views.watermarkImage.setVisibility(View.INVISIBLE);
                    Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                    return true;
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                StringBuilder shareMsg = new StringBuilder();
                shareMsg.append(adapter.context.getString(R.string.strAppLink))
                                                .append(" : \n");
                shareMsg.append(adapter.appShareLink).append(" \n");
                intent.putExtra(Intent.EXTRA_TEXT, shareMsg.toString());
                adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.strShareImage)));
                // The watermark is hidden after startActivity returns; the file is already saved,
                // so hiding it does not change what is shared.
                views.watermarkImage.setVisibility(View.INVISIBLE);
                return true;

             }

        default:
            return false;

        }
    
    }

}
