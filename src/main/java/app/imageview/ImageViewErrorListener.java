/*
 * Error handler for ImageViewActivity requests that shows the Volley error's toString text in a
 * short toast; no activity state is touched.
 */
package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

public class ImageViewErrorListener implements com.android.volley.Response.ErrorListener
{

  public final ImageViewActivity activity;

  public ImageViewErrorListener(ImageViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
  }
}
