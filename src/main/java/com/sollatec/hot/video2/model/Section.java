/*
 * Gson model for one section entry, reading the JSON keys "name", "link" and "image" into
 * read-only fields.
 */
package com.sollatec.hot.video2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a parsed section can be passed whole between Android components.
 */
public class Section  implements Serializable{

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("image")
     @Expose
    private String image;

    public String getName() {
    return name;
}

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
