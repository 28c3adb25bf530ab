/*
 * Picasso target that shares a loaded bitmap. It builds a send intent that carries the app's store
 * link as text and whatever the fragment's saveShareImage returns for the bitmap as the stream,
 * then opens a chooser.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.bralarex.motivationalquotesinhindi.R;

public class ShareImageListener implements Target {

    public final ImageSliderFragment fragment;

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The store link is built from the running package's name, so it follows the installed
        // application id.
        String appLink = "https://play.google.com/store/apps/details?id="
                + fragment.getActivity().getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.strAppLink) + " : \n" + appLink + " \n");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fragment.saveShareImage(bitmap));
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.strShareImage)));
    }

    /**
     * A failed load does nothing, so no share sheet opens.
     */
    @Override
    public void onBitmapFailed(Exception exception, Drawable errorDrawable) {
    }

    public ShareImageListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }
}
