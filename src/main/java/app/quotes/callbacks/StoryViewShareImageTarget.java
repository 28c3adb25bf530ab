/*
 * Picasso target that, once a story image has loaded, writes it as a PNG into the app's external
 * pictures folder and opens a share chooser. The shared text combines the activity's title,
 * category name, a shortened plain-text story and the app link, and the image travels as a content
 * URI.
 */
package app.quotes.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StoryViewShareImageTarget implements Target {

    public final StoryViewActivity activity;

    public StoryViewShareImageTarget(StoryViewActivity storyViewActivity) {
        this.activity = storyViewActivity;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        // share at most the first 600 characters of the story
        String moreContent = this.activity.text.substring(0, Math.min(600, this.activity.text.length()));

        Intent share = new Intent(Intent.ACTION_SEND);
        // Html.fromHtml turns the story's markup into plain text, so tags are removed from the
        // shared message.
        share.putExtra(Intent.EXTRA_TEXT, this.activity.title + "\n\n--- " + this.activity.categoryName + " ---\n\n" + Html.fromHtml(moreContent + "...").toString() + "\n\n" + this.activity.getString(R.string.strAppComplete) + " : " + "\n" + this.activity.appLink + " \n");
        share.setType("image/*");
        Uri bmpUri = null;
        try {
            // The current time in milliseconds makes each file name distinct, so an earlier shared
            // image is not overwritten.
            File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(this.activity, "com.bralarex.motivationalquotesinhindi.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If writing the file failed, bmpUri is still null and the chooser opens with the text
        // only.
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        this.activity.startActivity(Intent.createChooser(share, this.activity.getString(R.string.strShareImage)));
    }

    /**
     * Nothing is shown while the image loads, and a failed load shares nothing.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}
