/*
 * Binds a list of StoryEntry records to item_story cards: author fills the category label,
 * category the date label, source the title, and tags is loaded by Glide as the picture. Each bind
 * queries the favourites Room database on the main thread to pick a filled or white bookmark icon,
 * then hands share and save clicks to ShareClickListener and FavoriteClickListener together with
 * the adapter, story and holder. Taps on the card body reach the optional OnStoryActionListener by
 * adapter position. queue() builds one Volley queue on first use and returns it afterwards.
 */
package app.quotes.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.squareup.picasso.Target;

import app.quotes.model.StoryEntry;

import java.util.List;

/**
 * Raw adapter type, so onBindViewHolder receives the base ViewHolder and casts it;
 * onCreateViewHolder builds only StoryViewHolder, so the cast holds.
 */
public class StoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<StoryEntry> stories;
    /**
     * Static, shared by all StoryAdapter instances; it is a separate field from
     * MoreQuotesAdapter's but opened on the same "myfavdb" name.
     */
    public static FavoriteDatabase database;

    /**
     * Optional; while it is null, taps on a card body do nothing.
     */
    public OnStoryActionListener listener;
    public String appLink = "https://links.example/app";
    public Target shareTarget;
    public RequestQueue requestQueue;
    /** The adapter's one request queue for its counters, made on the first request. */
    public RequestQueue queue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        return requestQueue;
    }

    public StoryAdapter(Context context, List<StoryEntry> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View dataViewHolder = LayoutInflater.from(context).inflate(R.layout.item_story, viewGroup, false);
        return new StoryViewHolder(dataViewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) vh;
        StoryEntry story = stories.get(position);

        // The database is built on the first bind and kept, and main-thread queries are allowed so
        // the favourite lookup below can run synchronously.
        if (database == null) database = Room.databaseBuilder(context, FavoriteDatabase.class, "myfavdb").allowMainThreadQueries().build();
        final int storyId = story.id;

        if (!(storyViewHolder instanceof StoryViewHolder)) return;

            storyViewHolder.categoryText.setText(story.author);
            storyViewHolder.dateText.setText(story.category);
            storyViewHolder.titleText.setText(story.source);

            // Re-chosen on every bind because holders are recycled; a count of exactly 1 means the
            // story id is in the favourites table.
            if (database.favoriteDao().countById(storyId) == 1) {
                storyViewHolder.saveButton.setImageResource(R.drawable.ic_baseline_bookmark_24);
            } else {
                storyViewHolder.saveButton.setImageResource(R.drawable.ic_baseline_bookmark_24_white);
            }

            // The tags field is what Glide loads; image_2 shows until it arrives, and both
            // original and transformed images are disk-cached.
            Glide.with(context)
                    .load(story.tags)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_2)
                    .into(storyViewHolder.storyImage);

            // New listeners are attached on every bind so a recycled holder acts on the story it
            // now shows.
            storyViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, story, storyViewHolder));

            storyViewHolder.saveButton.setOnClickListener(new FavoriteClickListener(this, storyViewHolder, story));
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnStoryActionListener {
        void onItemClick(int position);
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText, dateText, titleText;
        public View parentLayout;
        public ImageView storyImage, shareButton, saveButton;

        public StoryViewHolder(View itemView) {
            super(itemView);
            storyImage = itemView.findViewById(R.id.storyImage);
            shareButton = itemView.findViewById(R.id.iv_share);
            saveButton = itemView.findViewById(R.id.iv_save);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            categoryText = itemView.findViewById(R.id.storyCategory);
            dateText = itemView.findViewById(R.id.storyDate);
            titleText = itemView.findViewById(R.id.storyTitle);
            // Attached once when the holder is created; the position is read at click time, so it
            // stays correct after items move.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StoryAdapter.this.listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition gives NO_POSITION while the holder is being removed
                        // or before a pending layout, so such taps are dropped instead of
                        // reporting a stale index.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
