package app.quotes.list;

import android.view.View;

import app.quotes.model.StoryEntry;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;

/**
 * Records a share on the server, then loads the image so it can be shared.
 */
public class ShareClickListener implements View.OnClickListener {


    public final StoryAdapter host;
    public final StoryEntry item;
    public final StoryAdapter.StoryViewHolder holder;

    public ShareClickListener(StoryAdapter host, StoryEntry item, StoryAdapter.StoryViewHolder holder) {
        this.host = host;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ShareStoryRequest shareRequest = new ShareStoryRequest(this.host, Request.Method.POST,
                "https://quotes-backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyshare",
                new IgnoringStringListener(this.host), new ShareErrorListener(this.host), this.item.id);
        // The count is sent whether or not the image loads or the share finishes.
        this.host.queue().add(shareRequest);
        // item.tags is used as the image URL; ShareImageTarget does the sharing once the bitmap
        // arrives. Picasso holds targets weakly: the adapter's shareTarget keeps this one.
        Picasso.get().load(this.item.tags).into(this.host.shareTarget = new ShareImageTarget(this.host, this.item));
    }
}
