package app.quotes.model;

/**
 * Holder for a More section category's id, name and type, with an empty constructor too.
 */
public class MoreCategoryEntry {
    public int id;
    public String text;
    public String category;

    public MoreCategoryEntry() {
    }

    public MoreCategoryEntry(int id, String text, String type) {
        this.id = id;
        this.text = text;
        this.category = type;
    }
}
