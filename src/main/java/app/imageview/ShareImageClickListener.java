package app.imageview;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

/**
 * Shares the current image and a store link through the system chooser.
 */
public class ShareImageClickListener implements View.OnClickListener {
	public final FullImageActivity activity;

	public ShareImageClickListener(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// button click listener for sharing image
		String path = activity.imageFiles.get(activity.position).getPath();
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			String ShareSub = "Motivational Quotes in Hindi - Quotes Guru";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareSub + "\n" + "https://play.google.com/store/apps/details?id=com.bralarex.motivationalquotesinhindi" + " \n");
			// The file is first copied into the media store so other apps get a content uri; a
			// null result makes parsing throw, and the catch tells the user.
			sharingIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse(MediaStore.Images.Media.insertImage(
							activity.getContentResolver(), path, "", null)));
			sharingIntent.setType("image/*");
			activity.startActivity(Intent.createChooser(sharingIntent, activity
					.getResources().getString(R.string.strShareImage)));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
		}
	}
}
