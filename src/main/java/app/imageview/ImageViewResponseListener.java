/*
 * Success callback for ImageViewActivity requests that holds the activity but discards the reply
 * body.
 */
package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

public class ImageViewResponseListener implements com.android.volley.Response.Listener<String>
{
  public final ImageViewActivity activity;

  public ImageViewResponseListener(ImageViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response)
  {
    // The response is ignored.
  }
}
