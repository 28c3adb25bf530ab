/*
 * Share popup handler for MoreQuotesAdapter rows that works on the holder's background, watermark
 * and makerButton views. The image choice swaps the watermark in and the maker button out, renders
 * the background into a bitmap and stores it as a PNG under the app's external pictures folder. It
 * shares the file's FileProvider URI with the app link. The text choice shares the quote's source
 * field with the same link. Each share that starts ends with a toast naming the choice.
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

/**
 * Share menu for MoreQuotesAdapter rows that also shows a toast for each choice.
 */
public class ToastShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MoreQuotesAdapter owner;
    public final QuoteDetail quote;
    public final MoreQuotesAdapter.QuoteViewHolder holder;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.sub_image: {
                // Done before drawing, so the saved image includes the watermark and omits the
                // maker button.
                holder.watermark.setVisibility(View.VISIBLE);
                holder.makerButton.setVisibility(View.INVISIBLE);
                // The size comes from the laid-out background view; a width or height of 0 makes
                // createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(holder.background.getWidth(), holder.background.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // draw renders the background and its children into the bitmap without touching
                // the screen.
                holder.background.draw(canvas);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets the chooser list apps that accept any content, since both
                // a stream and text are attached.
                intent.setType("*/*");
                Uri bmpUri = null;
                // Save the rendered quote to app storage and expose it through the FileProvider
                try {
                    // The millisecond timestamp in the name gives each share a new file in the
                    // app-specific pictures folder.
                    File file = new File(owner.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 does not change the file.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // The content URI gives the receiving app access through the provider; its
                    // authority string has to equal the provider's declared one.
                    bmpUri = FileProvider.getUriForFile(owner.context, "com.bralarex.motivationalquotesinhindi.provider", file);
                } catch (FileNotFoundException e) {
                    // Both catch blocks only print the trace, which leaves bmpUri null for the
                    // check below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Stays null if the write failed; then the card gets its normal look back, the
                // user is told and no chooser opens.
                if (bmpUri == null) {
                    holder.watermark.setVisibility(View.INVISIBLE);
                    holder.makerButton.setVisibility(View.VISIBLE);
                    // The early return still marks the item as handled, so the menu does not pass
                    // it on.
                    Toast.makeText(owner.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                    return true;
                }
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                // owner.appLink is appended after the localized label, a colon and a line break.
                intent.putExtra(Intent.EXTRA_TEXT, owner.context.getString(R.string.strAppLink) + " : \n" + owner.appLink + " \n");
                // startActivity does not wait for the chooser, so the restore and the toast below
                // run at once on the already captured image.
                owner.context.startActivity(Intent.createChooser(intent, owner.context.getString(R.string.strShareImage)));
                holder.watermark.setVisibility(View.INVISIBLE);
                Toast.makeText(owner.context, "Share as Image", Toast.LENGTH_SHORT).show();
                holder.makerButton.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.sub_text: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                StringBuilder shareText = new StringBuilder();
                // Text shares start from the quote's source field, then a blank line and the app
                // link block; a field value S gives S, an empty line, label : , link.
                shareText.append(quote.source);
                shareText.append("\n\n").append(owner.context.getString(R.string.strAppLink)).append(" : \n").append(owner.appLink).append(" \n");
                intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                intent.putExtra(Intent.EXTRA_SUBJECT, "Premium Quotes");
                owner.context.startActivity(Intent.createChooser(intent, owner.context.getString(R.string.strShareText)));
                Toast.makeText(owner.context, "Share as Text", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // Other item ids return false, so this listener does not consume them.
                return false;
            }
        }
        return true;
    }

    public ToastShareMenuListener(MoreQuotesAdapter owner, QuoteDetail quote, MoreQuotesAdapter.QuoteViewHolder holder) {
        super();
        this.owner = owner;
        this.quote = quote;
        this.holder = holder;
    }
}
