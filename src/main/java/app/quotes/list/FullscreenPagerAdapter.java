/*
 * ViewPager adapter with one page per image file, each page showing its file through Glide in a
 * full-screen preview layout. Each page view serves as its own key: instantiateItem returns the
 * inflated view, isViewFromObject compares by equality, and destroyItem removes that view. No page
 * state is saved or restored.
 */
package app.quotes.list;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.imageview.FullImageClickListener;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

import java.io.File;
import java.util.ArrayList;

public class FullscreenPagerAdapter extends PagerAdapter {

    public FullImageActivity activity;
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;


    public FullscreenPagerAdapter(Context context, ArrayList<File> files, FullImageActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added to the container explicitly
        // below.
        View v = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
        ImageView view = v.findViewById(R.id.image_preview);
        // The page position is used directly as the list index, so any change to files must be
        // followed by notifyDataSetChanged before the pager asks for pages again.
        com.bumptech.glide.Glide.with(context).load(files.get(position).getPath()).into(view);
        view.setOnClickListener(new FullImageClickListener(activity));
        container.addView(v, 0);
        return v;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View)object;
        container.removeView(v);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    // every page is treated as changed, so all pages are recreated
    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, for example when files changes, the pager destroys and
        // rebuilds its pages instead of keeping stale ones.
        return POSITION_NONE;
    }

}
