/*
 * Wraps a video list response: Gson reads the status int and a data array whose items become Video
 * objects, each holding an id, a type int, a digest string and a url.
 */
package com.lorvotix.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoEntity {
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("data")
    public ArrayList<Video> data;

    public class Video {
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("digest")
        public String digest;
        @Expose
        @SerializedName("url")
        public String url;
    }
}
