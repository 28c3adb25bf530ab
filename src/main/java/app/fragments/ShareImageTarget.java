/*
 * Picasso target used for sharing. When the bitmap arrives, it saves the bitmap through the
 * fragment's saveShareImage and opens a chooser with an ACTION_SEND intent. The intent carries
 * that image and a text with the app's store link, and is limited to one target package. The
 * prepare and failure callbacks do nothing, so a failed load shares nothing.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bralarex.motivationalquotesinhindi.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ShareImageTarget implements Target {
  public final ImageSliderFragment fragment;

  public ShareImageTarget(ImageSliderFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onPrepareLoad(Drawable errorDrawable) {

  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);

    String PLAY_STORE_APP_URL = "https://play.google.com/store/apps/details?id=";
    // The store link is built from this app's own package name.
    String strAppLink = PLAY_STORE_APP_URL + fragment.getActivity().getPackageName();
    shareIntent.putExtra(Intent.EXTRA_TEXT,fragment.getString(R.string.strAppLink) + " : \n" + strAppLink + " \n");

    shareIntent.setType("image/*");
    shareIntent.setPackage("com.whatsapp");
    // If saving failed, this URI is null and the intent carries no image.
    Uri imageUri = fragment.saveShareImage(bitmap);
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.strShareImage)));
  }

  @Override
  public void onBitmapFailed(Exception e, Drawable placeHolderDrawable) {

  }
}
