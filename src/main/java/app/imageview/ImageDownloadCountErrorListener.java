package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the download count request that shows the error text to the user.
 */
public class ImageDownloadCountErrorListener implements Response.ErrorListener {
    public final ImageViewActivity activity;

    public ImageDownloadCountErrorListener(ImageViewActivity imageviewActivity) {
        activity =imageviewActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast is anchored to the activity given at construction.
        Toast.makeText(activity,error.toString(),Toast.LENGTH_SHORT).show();
    }
}
