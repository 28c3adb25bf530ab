/*
 * Confirms and then deletes the image that FullImageActivity is currently showing. A click opens a
 * yes/no dialog. Yes deletes the file at activity.position, and only if that filesystem delete
 * succeeds does it remove the entry from imageFiles, refresh the pager and show a centered toast.
 */
package app.imageview;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

public class DeleteImageClickListener implements View.OnClickListener {

	public final FullImageActivity activity;

	public DeleteImageClickListener(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
		builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// delete the current image
				if (activity.imageFiles.get(activity.position).delete()) {
					FullImageActivity imageActivity = activity;
					// The entry is removed only after the file is gone, and before
					// notifyDataSetChanged, so the adapter sees the new count. A failed delete
					// leaves everything unchanged and shows no message.
					imageActivity.imageFiles.remove(imageActivity.position);
					imageActivity.pagerAdapter.notifyDataSetChanged();
					Toast toast = Toast.makeText(imageActivity,
							imageActivity.getResources().getString(R.string.file_deleted),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// With no files left there is nothing to page through, so the screen goes back
					// through the back dispatcher.
					if (imageActivity.imageFiles.size() == 0) {
						imageActivity.getOnBackPressedDispatcher().onBackPressed();
					}
				}
			}
		});
		builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		androidx.appcompat.app.AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
		alertDialog.show();
	}
}
