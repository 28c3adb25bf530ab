package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the share count request that shows the error text in a short toast.
 */
public class ImageShareCountErrorListener implements Response.ErrorListener {
    public final ImageViewActivity activity;

    public ImageShareCountErrorListener(ImageViewActivity imageviewActivity) {
        activity =imageviewActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the activity kept at construction as the toast's context.
        Toast.makeText(activity,error.toString(),Toast.LENGTH_SHORT).show();
    }
}
