package app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.j.b.d0;
import c.j.b.u;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Picasso target that shares a loaded image along with the app's store link. Load-start and
 * failure are ignored.
 */
public class ShareImageListener implements d0 {

    public final ImageSliderFragment fragment;

    @Override
    public void a(Drawable placeholderDrawable) {
    }

    @Override
    public void a(Bitmap bitmap, u.d_2 loadedFrom) {
        Intent intent = new Intent("android.intent.action.SEND");
        String appLink = "https://play.google.com/store/apps/details?id="
                + fragment.h().getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.strAppLink) + " : \n" + appLink + " \n");
        intent.setType("image/*");
        // The stream URI comes from saveShareImage.
        intent.putExtra(Intent.EXTRA_STREAM, fragment.saveShareImage(bitmap));
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.strShareImage)));
    }

    @Override
    public void a(Exception exception, Drawable errorDrawable) {
    }

    public ShareImageListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }
}
