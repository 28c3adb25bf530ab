/*
 * Shares the image FullImageActivity currently shows, together with a fixed text line, directly to
 * the app with package com.whatsapp.
 */
package app.imageview;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

import java.io.File;

public class WhatsAppShareClickListener implements View.OnClickListener {
	public final FullImageActivity activity;

	public WhatsAppShareClickListener(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// button click listener for sharing image
		String path = activity.imageFiles.get(activity.position).getPath();

		// The authority must match a FileProvider declared in the manifest, and the file must lie
		// under that provider's configured paths, or getUriForFile throws.
		Uri uriImageToShare = FileProvider.getUriForFile(activity, "com.bralarex.motivationalquotesinhindi.provider", new File(path));
		Intent whatsappShareIntent = new Intent();
		String shareMessage = "Motivational Quotes in Hindi - Quotes Guru" + "\n" + "https://play.google.com/store/apps/details?id=com.bralarex.motivationalquotesinhindi" + " \n";
		whatsappShareIntent.setAction(Intent.ACTION_SEND);
		// Targeting one package means no chooser appears; if that app is missing, startActivity
		// throws and the catch shows a centered not-installed toast.
		whatsappShareIntent.setPackage("com.whatsapp");
		whatsappShareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		whatsappShareIntent.putExtra(Intent.EXTRA_STREAM, uriImageToShare);
		whatsappShareIntent.setType("image/*");
		// Without this grant the receiving app could not open the content URI.
		whatsappShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivity(whatsappShareIntent);
		} catch (Exception ex) {
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.strWhatsappNotInstalled), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
