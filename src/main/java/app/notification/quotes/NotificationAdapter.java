/*
 * Shows stored push notifications as a RecyclerView list. Each row is inflated from
 * item_notification, and its views are cached once in NotificationViewHolder. onBindViewHolder
 * picks one of six branches by the quote's type string: "text", "image", "author", "story",
 * "promotion", or any other value. Each branch sets the caption and body, hides the views its type
 * does not use, and builds the highlighted link line. It then attaches a new click listener that
 * holds this adapter and reads its context to start screens or reach the clipboard.
 */
package app.notification.quotes;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The list is held by reference and read directly by getItemCount and onBindViewHolder, so
     * whoever changes it must notify the adapter.
     */
    public List<NotificationQuotes> items;
    /**
     * Only the text and image branches write this field, leaving it at the last title bound; the
     * author and story branches declare a local of the same name instead.
     */
    public String currentText;
    /**
     * Used for colours and Glide here, and by every listener to start activities or get the
     * clipboard.
     */
    public Context context;
    /**
     * These strings frame the orange name in the link line; span ends come from their lengths, so
     * changing the wording needs no index edits.
     */
    public String moreQuotesPrefix = "More Quotes from ";
    public String categorySuffix = " Category";
    public String viewQuotesByPrefix = "View Quotes By ";
    public String viewStoryPrefix = "View More Story from ";

    public NotificationAdapter(List<NotificationQuotes> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent's context
        // keeps its theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        // type is compared with equals in every branch test, so it must be non-null or binding
        // throws NullPointerException.
        final NotificationQuotes quote = items.get(position);
        // Views are recycled, so each bind shows these three again and the branches below hide
        // the ones their type does not use.
        holder.quoteText.setVisibility(View.VISIBLE);
        holder.copyRelative.setVisibility(View.VISIBLE);
        holder.quoteImage.setVisibility(View.VISIBLE);

        if (quote.type.equals("text")) {
            // For title "Love": "More Quotes from " is black at 0–17, "Love" is orange at 17–21,
            // and " Category" is black at 21–30, giving "More Quotes from Love Category".
            SpannableStringBuilder builder = new SpannableStringBuilder();
            currentText = quote.title;
            SpannableString prefixSpan = new SpannableString(moreQuotesPrefix);
            prefixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, moreQuotesPrefix.length(), 0);
            builder.append(prefixSpan);
            SpannableString nameSpan = new SpannableString(currentText);
            nameSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_orange_500)),
                    0, currentText.length(), 0);
            builder.append(nameSpan);
            SpannableString suffixSpan = new SpannableString(categorySuffix);
            suffixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, categorySuffix.length(), 0);
            builder.append(suffixSpan);

            holder.typeText.setText("Text Quotes");

            holder.quoteText.setText(quote.body);
            // Text rows hide the image; the body and copy area stay visible from the reset above.
            holder.quoteImage.setVisibility(View.GONE);
            holder.quotesCat.setText(builder, TextView.BufferType.SPANNABLE);

            // A new listener per bind replaces the one a recycled row still held, so a tap acts on
            // the quote now shown.
            holder.quotesCat.setOnClickListener(new CategoryOpenListener(this, quote));
            holder.copyText.setOnClickListener(new CopyQuoteListener(this, quote));
        } else if (quote.type.equals("image")) {
            // Builds the same link line as text rows, but the tap opens the image screen instead
            // of the category.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            currentText = quote.title;
            SpannableString prefixSpan = new SpannableString(moreQuotesPrefix);
            prefixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, moreQuotesPrefix.length(), 0);
            builder.append(prefixSpan);
            SpannableString nameSpan = new SpannableString(currentText);
            nameSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_orange_500)),
                    0, currentText.length(), 0);
            builder.append(nameSpan);
            SpannableString suffixSpan = new SpannableString(categorySuffix);
            suffixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, categorySuffix.length(), 0);
            builder.append(suffixSpan);
            holder.typeText.setText("Image Quotes");
            holder.copyRelative.setVisibility(View.GONE);
            holder.quoteText.setVisibility(View.GONE);
            // Glide shows image_2 until the URL loads, then caches the result on disk under the
            // ALL strategy.
            Glide.with(context).load(quote.image).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_2).into(holder.quoteImage);
            holder.quotesCat.setText(builder, TextView.BufferType.SPANNABLE);
            holder.quotesCat.setOnClickListener(new ImageOpenListener(this, quote));
        } else if (quote.type.equals("author")) {
            // Author rows show a fixed Hindi sentence around the author's name and a link line
            // "View Quotes By <name>" with no suffix.
            holder.quoteImage.setVisibility(View.GONE);
            holder.copyRelative.setVisibility(View.GONE);
            holder.typeText.setText("New Author Quotes");
            holder.quoteText.setText("महान " + quote.authorName + " के अनमोल विचार डाले गए है");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // This local shadows the currentText field.
            String currentText = quote.authorName;
            SpannableString prefixSpan = new SpannableString(viewQuotesByPrefix);
            prefixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, viewQuotesByPrefix.length(), 0);
            builder.append(prefixSpan);
            SpannableString nameSpan = new SpannableString(currentText);
            nameSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_orange_500)),
                    0, currentText.length(), 0);
            builder.append(nameSpan);
            holder.quotesCat.setText(builder, TextView.BufferType.SPANNABLE);

            holder.quotesCat.setOnClickListener(new AuthorOpenListener(this, quote));
        } else if (quote.type.equals("story")) {
            // Story rows show the story title as body and "View More Story from <category>
            // Category" as the link.
            holder.typeText.setText("Motivational Story or Biography");
            holder.quoteImage.setVisibility(View.GONE);
            holder.copyRelative.setVisibility(View.GONE);
            holder.quoteText.setText(quote.storyTitle);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String currentText = quote.storyCatName;

            SpannableString prefixSpan = new SpannableString(viewStoryPrefix);
            prefixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, viewStoryPrefix.length(), 0);
            builder.append(prefixSpan);

            SpannableString nameSpan = new SpannableString(currentText);
            nameSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_orange_500)),
                    0, currentText.length(), 0);
            builder.append(nameSpan);

            SpannableString suffixSpan = new SpannableString(categorySuffix);
            suffixSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, categorySuffix.length(), 0);
            builder.append(suffixSpan);
            holder.quotesCat.setText(builder, TextView.BufferType.SPANNABLE);

            holder.quotesCat.setOnClickListener(new StoryOpenListener(this, quote));

        } else if (quote.type.equals("promotion")) {
            // Promotion rows keep quoteImage visible for the promotion picture and use plain
            // orange text instead of spans.
            holder.typeText.setText("Promotion");
            holder.copyRelative.setVisibility(View.GONE);
            holder.quoteText.setText(quote.body);
            Glide.with(context).load(quote.promotionImage).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_2).into(holder.quoteImage);
            holder.quotesCat.setTextColor(context.getResources().getColor(R.color.deep_orange_500));
            holder.quotesCat.setText("Click here to View");
            holder.quotesCat.setOnClickListener(new LinkOpenListener(this, quote));
        } else {
            // Any type matching none of the five above lands here, including an unknown one, and
            // sends the user to the store page named by quote.url.
            holder.typeText.setText("App Update or Rate Us");
            holder.quoteImage.setVisibility(View.GONE);
            holder.copyRelative.setVisibility(View.GONE);
            holder.quoteText.setText(quote.body);
            holder.quotesCat.setTextColor(context.getResources().getColor(R.color.deep_orange_500));
            holder.quotesCat.setText("Click here for Update or rating");
            holder.quotesCat.setOnClickListener(new RateAppListener(this, quote));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once when it is created, so each bind reuses them instead of
     * searching the view tree.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView title, quoteText, copyText, typeText, quotesCat;
        public LinearLayout deleteLayout;
        public ImageView quoteImage;
        public RelativeLayout copyRelative;

        public NotificationViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            typeText = view.findViewById(R.id.typeText);
            quoteText = view.findViewById(R.id.txtQuote);
            quotesCat = view.findViewById(R.id.quotesCat);
            copyText = view.findViewById(R.id.quotesCopyText);
            quoteImage = view.findViewById(R.id.quotesimages);
            copyRelative = view.findViewById(R.id.copyRelative);
            deleteLayout = view.findViewById(R.id.linearLayoutDelete);
        }
    }
}
