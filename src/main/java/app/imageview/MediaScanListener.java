/*
 * Media-scan completion callback that does nothing; the constructor accepts the download task but
 * keeps no reference to it.
 */
package app.imageview;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	public MediaScanListener(ImageViewActivity.DownloadImageTask downloadImageTask) {
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}
}
