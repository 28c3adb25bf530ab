package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

/**
 * Shows the raw error text in a short toast; nothing else on the screen is updated on failure.
 */
public class ImageViewErrorListener implements c.a.b.q.a_2
{

  public final ImageViewActivity activity;

  public ImageViewErrorListener(ImageViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(c.a.b.u error)
  {
    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
  }
}
