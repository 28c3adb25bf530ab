package app.quotes.model;

/**
 * Plain holder for a quote's id, text and author; fields are public and mutable.
 */
public class QuoteInfo {
    public int id;
    public String text;
    public String author;

    public QuoteInfo() {
    }

    public QuoteInfo(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;
    }
}
