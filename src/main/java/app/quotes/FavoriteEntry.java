package app.quotes;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One favourite of any kind (type "text", "image" or "story"), a row of table favoritelist.
 * prname holds the title or name, cname the category, bgcolor a text quote's colour or a story's
 * date, and author a quote's author or a story's category id.
 */
@Entity(tableName = "favoritelist")
public class FavoriteEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String image;
    public String prname;
    public String cname;
    public String type;
    public String bgcolor;
    public String text;
    public String author;
}
