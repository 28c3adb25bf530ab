/*
 * Implements the media-scanner completion callback; the constructor keeps nothing from its task
 * argument and the callback takes no action.
 */
package app.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletedListener(ImageSliderFragment.DownloadImageTask downloadImageTask) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
