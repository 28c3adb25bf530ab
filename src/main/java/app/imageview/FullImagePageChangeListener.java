/*
 * Keeps FullImageActivity.position in step with the pager's selected page; the delete and share
 * listeners read that position to pick the current file. Scroll callbacks are ignored.
 */
package app.imageview;

import androidx.viewpager.widget.ViewPager;

import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

public class FullImagePageChangeListener implements ViewPager.OnPageChangeListener {

	public final FullImageActivity activity;

	public FullImagePageChangeListener(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Selecting page 2, for example, sets position to 2 and prints that file's path to
		// standard output.
		activity.position = position;
		System.out.println("Current position==" + activity.position);
        System.out.println("Path=="
				+ activity.imageFiles.get(activity.position).getPath());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
