package app.notification.quotes;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One received push message, a row of table notificationquotes: its type (text, image, app,
 * author, story, promotion) and the fields that type carries.
 */
@Entity(tableName = "notificationquotes")
public class NotificationQuotes {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String type;
    public String title;
    public String body;
    public String image;
    @ColumnInfo(name = "catid")
    public String catId;
    public String url;
    @ColumnInfo(name = "imageid")
    public String imageId;
    @ColumnInfo(name = "imagename")
    public String imageName;
    @ColumnInfo(name = "promotionurl")
    public String promotionUrl;
    @ColumnInfo(name = "promotionimage")
    public String promotionImage;
    @ColumnInfo(name = "authorid")
    public String authorId;
    @ColumnInfo(name = "authorname")
    public String authorName;
    @ColumnInfo(name = "storycatid")
    public String storyCatId;
    @ColumnInfo(name = "storycatname")
    public String storyCatName;
    @ColumnInfo(name = "storytitle")
    public String storyTitle;
}
