package app.quotes.model;

public class QuoteMeta {
    public int id;
    public String text;
    public String author;

    /**
     * Sets id, text and author; there is no no-argument constructor here.
     */
    public QuoteMeta(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;

    }
}
