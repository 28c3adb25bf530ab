/*
 * Fills a RecyclerView with one row per listed app. Rows are inflated in onCreateViewHolder, and
 * their three views are looked up once in ViewHolder. onBindViewHolder fills them from the entry
 * at that position each time a row is shown or reused.
 */
package app.quotes.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.model.MoreAppEntry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

/**
 * Binds each MoreAppEntry to a row of more_apps_item; a click on the row is handled by
 * StoreLinkClickListener for that entry.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    public Context context;
    public List<MoreAppEntry> apps;

    public class ViewHolder extends RecyclerView.ViewHolder {
    
        public TextView nameView;
        public TextView descView;
        public ImageView iconView;

        public ViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.appName);
            descView = v.findViewById(R.id.appDesc);
            iconView = v.findViewById(R.id.iconimage);
        }
    
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int index) {
        MoreAppEntry app = apps.get(index);
        // The name view shows the entry's text field and the description view its author field;
        // the icon comes from the category field.
        h.nameView.setText(app.text);
        h.descView.setText(app.author);
        // load the app icon, cached on disk
        Glide.with(context).load(app.category).diskCacheStrategy(DiskCacheStrategy.ALL).into(h.iconView);
        // A new listener is set on every bind because holders are reused for other positions; an
        // old listener would act on the wrong entry.
        h.itemView.setOnClickListener(new StoreLinkClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
    
    public MoreAppsAdapter(Context context, List<MoreAppEntry> apps) {
        this.context = context;
        this.apps = apps;
    }
    
}
