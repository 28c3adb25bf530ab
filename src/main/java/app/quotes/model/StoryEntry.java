package app.quotes.model;

public class StoryEntry {
    public int id;
    public String text;
    public String author;
    public String source;
    public String category;
    public String tags;
    public String imageUrl;

    public StoryEntry() {
    }

    /**
     * Unlike QuoteFull, arguments map one-to-one onto fields in declaration order, with no skipped
     * slot. The story lists pass (id, catid, catname, title, date, image, text), so a story's
     * catid is in text, catname in author, title in source, date in category, image URL in tags
     * and HTML text in imageUrl; every reader uses these fields.
     */
    public StoryEntry(int id, String text, String author, String source, String category, String tags, String imageUrl) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.source = source;
        this.category = category;
        this.tags = tags;
        this.imageUrl = imageUrl;
    }

}
