/*
 * Gson model for one video entry; Serializable and read-only after parsing.
 */
package com.sollatec.hot.video2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoItem  implements Serializable{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key is "thumbnil" and must match the server's spelling exactly, or Gson leaves
     * thumbnail null.
     */
    @SerializedName("thumbnil")
    @Expose
    private String thumbnail;
    /**
     * Gson fills videoId from the key "vID", matched case-sensitively.
     */
    @SerializedName("vID")
    @Expose
    private String videoId;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoId() {
        return videoId;
    }
}
