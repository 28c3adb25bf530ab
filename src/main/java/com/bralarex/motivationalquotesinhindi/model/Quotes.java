package com.bralarex.motivationalquotesinhindi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image quote of the home and popular grids, handed to the slideshow in a Bundle ("images").
 * image is kept as imageUrl, cname as category, author as source, type as tag and bgcolor (a
 * colour or an ad link) as link; the name is not kept.
 */
public class Quotes implements Parcelable {
    public int id;
    public String imageUrl;
    public String text;
    public String category;
    public String source;
    public String tag;
    public String link;

    public Quotes(int id, String name, String text, String image, String bgcolor, String cname, String type, String author) {
        this.id = id;
        this.text = text;
        this.imageUrl = image;
        this.link = bgcolor;
        this.category = cname;
        this.tag = type;
        this.source = author;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(text);
        out.writeString(imageUrl);
        out.writeString(link);
        out.writeString(category);
        out.writeString(tag);
        out.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quotes> CREATOR = new Creator<Quotes>() {
        @Override
        public Quotes createFromParcel(Parcel in) {
            return new Quotes(in.readInt(), null, in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public Quotes[] newArray(int size) {
            return new Quotes[size];
        }
    };
}
