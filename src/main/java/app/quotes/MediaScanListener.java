package app.quotes;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback that does nothing; the task argument is not kept.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(QuotesAdapter.ImageDownloadTask task) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
    }

}
