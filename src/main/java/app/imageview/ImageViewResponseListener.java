package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

/**
 * Success callback for the image view request; the reply body is not read.
 */
public class ImageViewResponseListener implements c.a.b.q.b_2<String>
{
  public final ImageViewActivity activity;

  public ImageViewResponseListener(ImageViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(String response)
  {
    // The response is ignored.
  }
}
