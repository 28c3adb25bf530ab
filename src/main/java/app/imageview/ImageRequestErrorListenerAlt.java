package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import c.a.b.q.a_2;
import c.a.b.u;

/**
 * Error callback for the alternate image request that shows the error text in a short toast.
 */
public class ImageRequestErrorListenerAlt implements a_2 {
    public final ImageViewActivity activity;

    public ImageRequestErrorListenerAlt(ImageViewActivity imageviewActivity) {
        activity =imageviewActivity;
    }
    @Override
    public void a(u error) {
        // Uses the activity kept at construction as the toast's context.
        Toast.makeText(activity,error.toString(),Toast.LENGTH_SHORT).show();
    }
}
