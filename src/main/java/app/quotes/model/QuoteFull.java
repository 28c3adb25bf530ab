/*
 * Holds one quote with its tags and image URL as public fields, filled by the eight-argument
 * constructor with no checks on any value, so null strings are stored as given.
 */
package app.quotes.model;

public class QuoteFull {
    public int id;
    public String text;
    public String author;
    public String source;
    public String category;
    public String tags;
    public String imageUrl;

    // the fourth argument is accepted but not stored
    public QuoteFull(int id, String text, String author, String ignored, String source, String category, String tags, String imageUrl) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.source = source;
        this.category = category;
        this.tags = tags;
        this.imageUrl = imageUrl;
    }
}
