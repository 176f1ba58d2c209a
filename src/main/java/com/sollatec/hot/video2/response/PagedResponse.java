/*
 * Gson model for a page of video items, with a status string and a "next" value for requesting the
 * following page.
 */
package com.sollatec.hot.video2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sollatec.hot.video2.model.VideoItem;

import java.io.Serializable;
import java.util.List;

public class PagedResponse implements Serializable{

    @SerializedName("status")
    @Expose

    private String status;

    @SerializedName("next")
    @Expose

    private String next;

    public List<VideoItem> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getNext() {
        return next;
    }

    /**
     * Stays null when the response has no "data" key, so callers must null-check getData().
     */
    @SerializedName("data")
    @Expose
    private List<VideoItem> data = null;

}
