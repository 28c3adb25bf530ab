/*
 * Holds one text entry with its author, source and category as public fields.
 */
package app.quotes.model;

public class MoreAppEntry {
    public String text;
    public String author;
    public String source;
    public String category;

    /**
     * The id argument is accepted but not stored, since this type has no id field.
     */
    public MoreAppEntry(int id, String text, String author, String source, String category) {
        this.text = text;
        this.author = author;
        this.source = source;
        this.category = category;
    }
}
