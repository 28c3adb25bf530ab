/*
 * Handles the share popup for a CategoryQuotesAdapter row. The image choice briefly shows the
 * watermark and hides the maker button, then renders the row's text background into a bitmap. It
 * saves that bitmap as a PNG in the app's external pictures folder and offers it with the app link
 * through a share chooser, then restores both views. The text choice shares the quote's author
 * field followed by the same link. Other menu items are not consumed.
 */
package app.quotes.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.bralarex.motivationalquotesinhindi.R;

import app.quotes.model.QuoteFull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ItemShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CategoryQuotesAdapter owner;
    public final QuoteFull quote;
    public final CategoryQuotesAdapter.QuotesViewHolder holder;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.sub_image: {
                // The views are swapped before drawing, so the captured image carries the
                // watermark and not the maker button.
                holder.watermarkImage.setVisibility(View.VISIBLE);
                holder.quoteMakerImage.setVisibility(View.INVISIBLE);
                // The bitmap takes the view's current size; a view that has not been laid out has
                // a width or height of 0, and createBitmap throws on that.
                Bitmap bitmap = Bitmap.createBitmap(holder.textBackground.getWidth(), holder.textBackground.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // draw paints the view and its children into the off-screen bitmap without
                // changing what is on screen.
                holder.textBackground.draw(canvas);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard MIME type lets any app that accepts generic content appear in the
                // chooser alongside the text extra.
                intent.setType("*/*");
                Uri bmpUri = null;
                // Save the rendered quote to app storage and expose it through the FileProvider
                try {
                    // The millisecond timestamp gives each share its own file,
                    // share_image_<millis>.png, so an earlier image is not overwritten.
                    File file = new File(owner.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // A FileProvider content URI lets the receiving app read a file in this app's
                    // folder; the authority string must equal the one declared for the provider.
                    bmpUri = FileProvider.getUriForFile(owner.context, "com.bralarex.motivationalquotesinhindi.provider", file);
                } catch (FileNotFoundException e) {
                    // On either exception the stack trace is printed and bmpUri keeps its initial
                    // null.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                // The text extra holds the localized app link label, then a colon, then the link
                // on its own line.
                intent.putExtra(Intent.EXTRA_TEXT, owner.context.getString(R.string.strAppLink) + " : \n" + owner.appLinkUrl + " \n");
                // startActivity returns at once, so the views are restored while the chooser is
                // still open; the bitmap was already captured and does not change.
                owner.context.startActivity(Intent.createChooser(intent, owner.context.getString(R.string.strShareImage)));
                holder.watermarkImage.setVisibility(View.INVISIBLE);
                holder.quoteMakerImage.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.sub_text: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                StringBuilder shareText = new StringBuilder();
                // The body is the quote's author field, a blank line, then the link block: for a
                // field value Q it reads Q, an empty line, label : , link.
                shareText.append(quote.author);
                shareText.append("\n\n").append(owner.context.getString(R.string.strAppLink)).append(" : \n").append(owner.appLinkUrl).append(" \n");
                intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                intent.putExtra(Intent.EXTRA_SUBJECT, "Premium Quotes");
                owner.context.startActivity(Intent.createChooser(intent, owner.context.getString(R.string.strShareText)));
                break;
            }
            default: {
                // Returning false leaves other item ids to the menu's remaining handlers; the true
                // below marks both share items as consumed.
                return false;
            }
        }
        return true;
    }

    public ItemShareMenuListener(CategoryQuotesAdapter owner, QuoteFull quote, CategoryQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
