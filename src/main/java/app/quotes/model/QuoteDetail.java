/*
 * Holds one quote with its id, text, author, source and category as public, mutable fields.
 */
package app.quotes.model;

public class QuoteDetail {
    public int id;
    public String text;
    public String author;
    public String source;
    public String category;

    /**
     * Leaves id at 0 and every string field null until the caller assigns them.
     */
    public QuoteDetail() {
    }

    public QuoteDetail(int id, String text, String author, String source, String category) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.source = source;
        this.category = category;
    }
}
