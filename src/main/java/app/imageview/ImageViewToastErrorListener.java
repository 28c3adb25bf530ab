package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

/**
 * Reports the raw error text in a short toast.
 */
public class ImageViewToastErrorListener implements c.a.b.q.a_2
{

	public final ImageViewActivity activity;

	public ImageViewToastErrorListener(ImageViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(c.a.b.u error)
	{
		Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
	}
}
