package app.quotes.list;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager over local image files, one inflated preview page per file, with no saved state.
 */
public class FullscreenPagerAdapter extends b.a0.a.a_2 {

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
    public int a() {
        return files.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View v = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
        ImageView view = (ImageView)v.findViewById(R.id.image_preview);
        // The image is loaded from the file path, so a file deleted after the list was built fails
        // here, not at construction.
        c.c.a.b_2.c(context).a(files.get(position).getPath()).a(view);
        // Inserted at index 0; the pager finds pages by the object returned, not by child order.
        container.addView(v, 0);
        return v;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        View v = (View)object;
        container.removeView(v);
    }

    @Override
    public boolean a(View view, Object object) {
        // The page object is the inflated view itself, so identity with the view is the match
        // test.
        return view.equals(object);
    }

    @Override
    public Parcelable c() {
        return null;
    }

    // every page is treated as changed, so all pages are recreated
    @Override
    public int a(Object object) {
        // Forces every page to be rebuilt on each data change, at the cost of reloading all
        // visible images.
        return -2;
    }

}
