/*
 * Picasso target that runs once the story image bitmap arrives. It builds a share message from the
 * story entry, saves the bitmap as a PNG file and opens the system share chooser with both. The
 * failure and placeholder callbacks do nothing, so a failed load shares nothing.
 */
package app.quotes.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;

import androidx.core.content.FileProvider;

import app.quotes.model.StoryEntry;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.bralarex.motivationalquotesinhindi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageTarget implements Target {

    public final StoryAdapter host;
    public final StoryEntry item;

    public ShareImageTarget(StoryAdapter host, StoryEntry item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The body text comes from item.imageUrl, cut to at most 600 characters. For a
        // 1000-character field, the first 600 are kept and "..." is added before HTML rendering.
        String shareContent = this.item.imageUrl.substring(0, Math.min(600, this.item.imageUrl.length()));
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        StringBuilder shareText = new StringBuilder();
        shareText.append(this.item.source);
        shareText.append("\n\n--- ");
        shareText.append(this.item.author);
        shareText.append(" ---\n\n");
        // Html.fromHtml renders the markup as styled text, and append keeps only its characters.
        shareText.append(Html.fromHtml(shareContent + "..."));
        shareText.append("\n\n");
        shareText.append(this.host.context.getString(R.string.strAppComplete));
        shareText.append(" : \n");
        share_intent.putExtra(Intent.EXTRA_TEXT, shareText.append(this.host.appLink).append(" \n").toString());
        share_intent.setType("image/*");
        // the bitmap is written to the app's pictures folder and shared through the FileProvider
        Uri imageUri = null;
        try {
            File file = new File(this.host.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();
            // The authority string must match a provider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(this.host.context, "com.bralarex.motivationalquotesinhindi.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If writing failed, imageUri stays null and the chooser still opens with the text.
        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        Context context = this.host.context;
        context.startActivity(Intent.createChooser(share_intent, context.getString(R.string.strShareImage)));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}
