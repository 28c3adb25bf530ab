package app.quotes.model;

/**
 * Plain holder for an author's id, name (text) and image url (author); fields are public and mutable.
 */
public class AuthorEntry {
    public int id;
    public String text;
    public String author;

    public AuthorEntry() {
    }

    public AuthorEntry(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;
    }
}
