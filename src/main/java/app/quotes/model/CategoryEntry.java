/*
 * Holds a numbered entry with its text and author as public fields.
 */
package app.quotes.model;

public class CategoryEntry {
    public int id;
    public String text;
    public String author;

    public CategoryEntry(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;

    }
}
