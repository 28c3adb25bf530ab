package app.quotes.model;

/**
 * Holder for a quote's id, text and author, with an empty constructor too.
 */
public class QuoteBrief {
    public int id;
    public String text;
    public String category;

    public QuoteBrief() {
    }

    public QuoteBrief(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.category = author;
    }
}
