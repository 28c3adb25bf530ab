/*
 * Error handler for ImageViewActivity that, like ImageViewErrorListener, shows the Volley error's
 * text in a short toast and changes nothing else.
 */
package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

public class ImageViewToastErrorListener implements com.android.volley.Response.ErrorListener
{

	public final ImageViewActivity activity;

	public ImageViewToastErrorListener(ImageViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error)
	{
		Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
	}
}
