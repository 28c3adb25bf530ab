package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import c.a.b.q.a_2;
import c.a.b.u;

/**
 * Error callback for an image request that shows the error text to the user.
 */
public class ImageRequestErrorListener implements a_2 {
    public final ImageViewActivity activity;

    public ImageRequestErrorListener(ImageViewActivity imageviewActivity) {
        activity =imageviewActivity;
    }
    @Override
    public void a(u error) {
        // The toast is anchored to the activity given at construction.
        Toast.makeText(activity,error.toString(),Toast.LENGTH_SHORT).show();
    }
}
