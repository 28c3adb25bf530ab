/*
 * Handles the two share choices in a quote card's popup menu for QuotesAdapter, using the quote
 * and view holder captured at construction plus the adapter's context and app link. A text share
 * sends the quote source and the link through a chooser. An image share renders the card into a
 * PNG, exposes it through FileProvider and sends it with the link text. Other menu items are left
 * unhandled.
 */
package app.quotes.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.bralarex.motivationalquotesinhindi.R;

import app.quotes.model.QuoteDetail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final QuoteDetail quote;
    public final QuotesAdapter.QuoteViewHolder holder;
    public final QuotesAdapter owner;

    public ShareMenuListener(QuotesAdapter adapter, QuoteDetail quote, QuotesAdapter.QuoteViewHolder holder) {
        owner = adapter;
        this.quote = quote;
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the two handled ids and false for any other, so PopupMenu treats the
        // rest as not consumed.
        switch (item.getItemId()) {
            case R.id.sub_text:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Text is the source, a blank line, the strAppLink label, " : " and a newline, the
                // link, then " \n"; for a quote "Be kind" it starts "Be kind\n\n".
                StringBuilder builderText = new StringBuilder();
                builderText.append(quote.source);
                builderText.append("\n\n");
                builderText.append(owner.context.getString(R.string.strAppLink));
                builderText.append(" : \n");
                builderText.append(owner.appLink);
                builderText.append(" \n");
                intent.putExtra(Intent.EXTRA_TEXT, builderText.toString());
                intent.putExtra(Intent.EXTRA_SUBJECT, "Premium Quotes");
                owner.context.startActivity(Intent.createChooser(intent, owner.context.getString(R.string.strShareText)));
                Toast.makeText(owner.context, "Share as Text", Toast.LENGTH_SHORT).show();
                break;
            case R.id.sub_image:
                // The watermark shows and the maker image hides only while the card is drawn, so
                // the shared picture carries the watermark and not the maker button.
                holder.watermarkImage.setVisibility(View.VISIBLE);
                holder.makerImage.setVisibility(View.INVISIBLE);
                // Sized from the card's current layout; createBitmap throws for a zero width or
                // height, so the card must already be laid out.
                Bitmap bitmap = Bitmap.createBitmap(holder.backgroundLayout.getWidth(),
                        holder.backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                holder.backgroundLayout.draw(canvas);
                Intent image = new Intent(Intent.ACTION_SEND);
                image.setType("*/*");

                Uri imageUri = null;
                try {
                    // Written to the app's own external Pictures folder as share_image_ plus the
                    // millisecond clock, so every share creates a separate file.
                    File file = new File(owner.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    // The authority must match a FileProvider declared for this app; the content
                    // URI it returns lets the receiving app read the PNG.
                    imageUri = FileProvider.getUriForFile(owner.context,
                            "com.bralarex.motivationalquotesinhindi.provider", file);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If writing the file threw, imageUri is still null here and the chooser opens
                // with a null stream extra.
                image.putExtra(Intent.EXTRA_STREAM, imageUri);

                StringBuilder imageBuilder = new StringBuilder();
                imageBuilder.append(owner.context.getString(R.string.strAppLink));
                imageBuilder.append(" : \n");
                imageBuilder.append(owner.appLink);
                imageBuilder.append(" \n");
                image.putExtra(Intent.EXTRA_TEXT, imageBuilder.toString());
                owner.context.startActivity(Intent.createChooser(image, owner.context.getString(R.string.strShareImage)));
                // The bitmap was captured before the chooser started, so restoring the card's
                // on-screen look now leaves the shared picture unchanged.
                holder.watermarkImage.setVisibility(View.INVISIBLE);
                Toast.makeText(owner.context, "Share as Image", Toast.LENGTH_SHORT).show();
                holder.makerImage.setVisibility(View.VISIBLE);
                break;
            default:
                return false;
        }
        return true;
    }
}
