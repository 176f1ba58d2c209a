/*
 * Gson model for a response holding a status and two lists of sections under "data" and "detail".
 */
package com.sollatec.hot.video2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sollatec.hot.video2.model.Section;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoListResponse implements Serializable{

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    /**
     * Returns null rather than an empty list when "data" was absent from the JSON.
     */
    public ArrayList<Section> getData() {
        return data;
    }

    public ArrayList<Section> getDetail() {
        return detail;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<Section> data = null;

    /**
     * Parsed the same way as data; null when the "detail" key is missing.
     */
    @SerializedName("detail")
    @Expose
    private ArrayList<Section> detail = null;

}
